/*
 * Binds each MaterialBean into an item_material row and sends every tap in the row through one
 * shared click listener. A null item shows a BroccoliManager placeholder instead of content. A
 * real item clears that placeholder, fills in author, time, avatar, topic tag, title, an image
 * grid and the like and comment counts, and nests a horizontal goods list built with
 * CommunityGoodsAdapter. Before setting the listener, convert stores on each clickable view a tag
 * that the listener later casts back, so the tag type for each view id must match in both places.
 * Liking calls the Api and, on a success status, flips the like flag, copies the new count and
 * refreshes the whole list.
 */
package sollenor.com.second.community.adapter;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DrawableUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.LoginActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.Constan;
import sollenor.com.domain.MaterialBean;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.community.activity.CommunityCommentActivity;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.ShowMoreTextView;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.Divider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 素材中心适配器
 */
public class CommunityMainAdapter extends BaseRecyclerAdapter<MaterialBean> {

    Context mContext;
    private RxStringCallback mCallback;
    /**
     * Clipboard service and the last copied clip, both assigned inside each confirmed copy rather
     * than at construction.
     */
    private ClipData mClipData;
    private ClipboardManager cm;

    /**
     * Rows inflate R.layout.item_material; the context is kept for inflating image children,
     * starting activities and showing dialogs.
     */
    public CommunityMainAdapter(Context context, List<MaterialBean> date, RxStringCallback callback) {
        super(context, date, R.layout.item_material);
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, MaterialBean item, int position, boolean isScrolling) {
        LinearLayout llMain = (LinearLayout) holder.getView(R.id.ll_main);
        ShowMoreTextView tvTitle = (ShowMoreTextView) holder.getView(R.id.sm_tv);
        Button btnLike = (Button) holder.getView(R.id.btn_like);
        Button btnSave = (Button) holder.getView(R.id.btn_save);
        Button btnCopy = (Button) holder.getView(R.id.btn_copy);
        Button btnComment = (Button) holder.getView(R.id.btn_comment);
        FlexboxLayout flex = (FlexboxLayout) holder.getView(R.id.flex);
        SwipeRecyclerView swRcy = (SwipeRecyclerView) holder.getView(R.id.sw_rcy);
        TextView tvMore = (TextView) holder.getView(R.id.textPlus);
        TextView tvTag = (TextView) holder.getView(R.id.tv_tag);

        // A null entry stands for a row still loading: the listed views get placeholder blocks and
        // the method returns before any data or listener is bound.
        if (item == null) {
            BroccoliManager.initRecyclerView(holder.itemView, holder.getView(R.id.tv_name), holder.getView(R.id.tv_time), holder.getView(R.id.img), holder
                    .getView(R.id.tv_tag), tvTitle, btnSave, btnCopy, btnLike, btnComment);
            return;
        }
        // Clears a placeholder that an earlier null binding of this recycled view may have left;
        // any exception is swallowed so binding continues.
        try {
            BroccoliManager.byItemViewClear(holder.itemView);
        } catch (Exception e) {

        }
        holder.setText(R.id.tv_name, item.getUsername());
        holder.setText(R.id.tv_time, item.getCreated_at());
        holder.setImageByUrl(R.id.img, item.getUserhead(), R.drawable.df);
        // Shown as a hashtag, so a topic titled "Summer" reads "#Summer"; hidden otherwise so a
        // recycled row does not keep the previous item's tag.
        if (item.getTopicInfo() != null) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("#" + item.getTopicInfo().getTitle());
        } else {
            tvTag.setVisibility(View.GONE);
        }
        tvTitle.setText(item.getTitle());
        // The grid is emptied first because a recycled holder still holds the previous item's
        // thumbnails; then one child is added per URL, so three URLs give three images.
        if (item.getImages() != null && item.getImages().size() > 0) {
            flex.removeAllViews();
            flex.setVisibility(View.VISIBLE);
            for (String imgUrl : item.getImages()) {
                View view = flexChild(imgUrl);
                flex.addView(view);
            }
        } else {
            flex.setVisibility(View.GONE);
        }
        // Appending an empty string turns the counts into text before they are set.
        holder.setText(R.id.btn_like, item.getZans() + "");
        btnComment.setText(item.getReplay_count() + "");
        btnLike.setSelected(item.getIs_zan());

        // The title view travels as the expand toggle's tag so the shared listener knows which
        // title to fold or unfold.
        tvMore.setTag(tvTitle);
        tvMore.setOnClickListener(onClickListener);

        btnCopy.setTag(item);
        btnCopy.setOnClickListener(onClickListener);

        // Saving needs both the row layout, to render as a bitmap, and the bean, for its id, so
        // both go in one list: index 0 is the view, index 1 the bean, an order the listener relies
        // on.
        List<Object> objList = new ArrayList<>();
        objList.add(llMain);
        objList.add(item);
        btnSave.setTag(objList);
        btnSave.setOnClickListener(onClickListener);
        btnLike.setTag(item);
        btnLike.setOnClickListener(onClickListener);

        btnComment.setTag(item);
        btnComment.setOnClickListener(onClickListener);

        // Tapping the row body behaves like the comment button.
        llMain.setTag(item);
        llMain.setOnClickListener(onClickListener);


        // A new layout manager and a new CommunityGoodsAdapter are set on every bind, so the
        // nested list always shows this item's goods.
        if (item.getGoodsinfo() != null && item.getGoodsinfo().size() > 0) {
            swRcy.setVisibility(View.VISIBLE);
            swRcy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            CommunityGoodsAdapter adapter = new CommunityGoodsAdapter(mContext, item.getGoodsinfo());
            // recycled item views keep their decoration, so add it only once
            if (swRcy.getItemDecorationCount() == 0) {
                // White divider of height 30 between the horizontal goods cards.
                swRcy.addItemDecoration(Divider.builder()
                        .height(30)
                        .color(mContext.getResources().getColor(R.color.white)).build());
            }
            swRcy.setAdapter(adapter);
        } else {
            swRcy.setVisibility(View.GONE);
        }

    }

    /**
     * Inflated with a null parent, so the FlexboxLayout gives it default layout params when it is
     * added; GlideUtils loads the URL with df_good as the placeholder.
     */
    private View flexChild(String url) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.flex_material, null);
        ImageView imageView = view.findViewById(R.id.img);
        GlideUtils.into(mContext, url, imageView, R.drawable.df_good);
        return view;
    }

    /**
     * A single listener shared by all rows dispatches on view id and gets the row data from the
     * tag set in convert, so the clicked view, not an adapter position, identifies the item.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textPlus://长文本展开折叠
                    ShowMoreTextView showMoreTextView = (ShowMoreTextView) v.getTag();
                    showMoreTextView.setStatus();
                    break;
                case R.id.btn_copy://文案复制
                    // Copying happens only after the user confirms the dialog; the clip holds the
                    // bean's title as plain text.
                    UIHelper.ShowDialog(mContext, "确定要复制文案吗", "文案", new ClickCallBack() {
                        @Override
                        public void doCallback(String pwd) {
                            cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            mClipData = ClipData.newPlainText("Label", ((MaterialBean) v.getTag()).getTitle());
                            cm.setPrimaryClip(mClipData);
                            UIHelper.showMsg("文案复制成功");
                        }
                    });
                    break;
                case R.id.btn_save:
                    // Once UIHelper.Permission runs the action for the storage permissions, the
                    // row layout is drawn into a bitmap and saved through PhotoUtil, with the
                    // material id as a string (id 42 gives "42") as the name argument.
                    String[] persimission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    UIHelper.Permission(mContext, persimission, new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            List<Object> objList = (List<Object>) v.getTag();
                            Bitmap bitmap = DrawableUtils.createBitmapFromView((View) objList.get(0));
                            PhotoUtil.saveImageToGallery(mContext, bitmap, ((MaterialBean) objList.get(1)).getId() + "");
                            UIHelper.showMsg("保存图片成功");
                        }
                    });
                    break;
                case R.id.btn_like:
                    // A user who is not logged in is sent to LoginActivity and no request is made.
                    if (UIHelper.isLogin()) {
                        MaterialBean materialBean = (MaterialBean) v.getTag();
                        new Api(mContext).doLike(materialBean.getId() + "", new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
                                // Either success code counts. The local flag is toggled rather
                                // than read from the response, and the new count comes from the
                                // "zans" entry of the response data; notifyDataSetChanged then
                                // rebinds every row.
                                if (baseBean.getStatus() == Constan.PHPRequest.SUCCESS || baseBean.getStatus() == Constan.PHPRequest.SUCCESS2) {
                                    materialBean.setIs_zan(!materialBean.getIs_zan());
                                    Map<String, String> map = (Map<String, String>) baseBean.getData();
                                    materialBean.setZans(map.get("zans"));
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Object tag, Throwable e) {

                            }

                            @Override
                            public void onCancel(Object tag, Throwable e) {

                            }
                        });
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                // Both the comment button and the row body open CommunityCommentActivity, passing
                // the id as extra "id" and the like count as extra "number", both as strings.
                case R.id.btn_comment:
                case R.id.ll_main:
                    mContext.startActivity(new Intent(mContext, CommunityCommentActivity.class).putExtra("id", ((MaterialBean) v.getTag()).getId() + "").putExtra
                            ("number", ((MaterialBean) v.getTag()).getZans() + ""));
                    break;
            }
        }
    };
}
