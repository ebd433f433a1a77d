/*
 * Binds comment rows for a recycler list. Each row gets a rounded background chosen by its
 * position, a skeleton placeholder when its entry is null, and otherwise the author's avatar and
 * nickname, the post time, the text and a like count. Tapping the like button sends a like request
 * through Api. When the reply's data is a map, the item's liked flag is flipped, its count is
 * replaced with the returned "zans" value and the whole list is redrawn, which refreshes the
 * button through the normal bind path.
 */
package sollenor.com.second.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.community.bean.CommunityCommentBean;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;

import java.util.List;
import java.util.Map;

public class CommunityCommentAdapter extends BaseRecyclerAdapter<CommunityCommentBean> {
    Context mContext;

    public CommunityCommentAdapter(Context context, List<CommunityCommentBean> data) {
        super(context, data, R.layout.new_community_comment_item);
        mContext = context;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final CommunityCommentBean item, int position, boolean isScrolling) {
        // The first check wins, so in a one-item list (size 1) position 0 gets the top background
        // even though it is also the last row.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white1);
        } else if (position == getList().size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white3);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.recycle_cor5_white2);
        }
        ImageView img_head = (ImageView) holder.getView(R.id.img_head);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        Button btn_like = (Button) holder.getView(R.id.btn_like);

        // A null entry stands for a loading placeholder; returning here keeps the rest of the bind
        // from dereferencing it.
        if (null == item) {
            BroccoliManager.initRecyclerView(holder.itemView, img_head, tv_title, tv_time, tv_content, btn_like);//骨架屏
            return;
        } else {
            // Clears any skeleton left on a recycled holder; exceptions from this are ignored so
            // binding continues.
            try {
                BroccoliManager.byItemViewClear(holder.itemView);
            } catch (Exception e) {

            }
        }
        btn_like.setText(item.getZans());
        // The listener is set again on every bind so it captures the item this recycled holder now
        // shows.
        btn_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点赞
                new Api(mContext).communityDoReplayLike(item.getId() + "", new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
                        // An unparsable reply, or one whose data is not a map, leaves the item
                        // unchanged.
                        if (baseBean == null || !(baseBean.getData() instanceof Map)) {
                            return;
                        }
                        Map map = (Map) baseBean.getData();
                        // The liked state is toggled locally; only the count comes from the reply.
                        item.setIs_zan(!item.getIs_zan());
                        item.setZans((String) map.get("zans"));
                        // Rebinding every row applies the new count and the selected state set at
                        // the end of convert.
                        notifyDataSetChanged();


                    }

                    // Errors and cancellations are ignored, so the item keeps its previous state.
                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }
                });

            }
        });
        // Without a user, the avatar and nickname views keep whatever they showed before.
        if (null != item.getUser()) {
            GlideUtils.into(mContext, item.getUser().getAvatar(), img_head, R.drawable.ic_placeholder);
            tv_title.setText(item.getUser().getNickname());
        }
        tv_time.setText(item.getCreated_at());
        tv_content.setText(item.getWords());
        btn_like.setSelected(item.getIs_zan());
    }
}
