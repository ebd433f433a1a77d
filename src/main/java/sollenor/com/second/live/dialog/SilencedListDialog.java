/*
 * Shows the muted users of the streamer's room in a bottom sheet and lifts a mute from a row. The
 * constructor inflates the layout through the overridden setContentView, which binds the view
 * fields with ButterKnife. Then onCreate, which runs when the dialog is first created, styles the
 * sheet, wires the close button and builds the adapter over mBlackList. After that, refreshList
 * swaps the list contents, and each row's button hands its request result to the activity's
 * callback.
 */
package sollenor.com.second.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.domain.Common;
import sollenor.com.second.live.activity.LiveStreamerActivity;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the users in mBlackList (the room's muted users). Each row has a button that
 * sends a shutup request lifting the mute of that user in the live room of mActivity.
 */
public class SilencedListDialog extends BottomSheetDialog {

    @BindView(R.id.img_close)
    protected ImageView img_close;

    @BindView(R.id.sw_rcy)
    protected SwipeRecyclerView sw_rcy;

    @BindView(R.id.tv_title)
    protected TextView tv_title;
    protected Unbinder mUnbinder;

    /**
     * Assigned only in initRcy, so it stays null until onCreate has run.
     */
    private BaseRecyclerAdapter<Common> blackAdapter;
    private List<Common> mBlackList = new ArrayList<>();
    protected LiveStreamerActivity mActivity;

    public SilencedListDialog(Context context, LiveStreamerActivity act) {
        super(context);
        mActivity = act;
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_black, null));
    }

    /**
     * Replaces the contents in place rather than reassigning mBlackList, because the adapter holds
     * this same list; it needs onCreate to have run first, since blackAdapter is created there.
     */
    public void refreshList(List<Common> list) {
        mBlackList.clear();
        mBlackList.addAll(list);
        blackAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // design_bottom_sheet is the Material bottom sheet container around the content, so this
        // replaces its default background with the drawable.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottom_dialog);//设置背景

        tv_title.setText("禁言列表");
        UIHelper.preventRepeatedClick(img_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initRcy();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding here, inside the constructor's setContentView call, is what makes img_close,
        // sw_rcy and tv_title non-null by the time onCreate uses them.
        mUnbinder = ButterKnife.bind(this, view);
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        blackAdapter = new BaseRecyclerAdapter<Common>(getContext(), mBlackList, R.layout.item_user) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                XUIRelativeLayout xui = (XUIRelativeLayout) holder.getView(R.id.xui);
                xui.setRadiusAndShadow(DensityUtils.dp2px(5), DensityUtils.dp2px(2), 0.9f);
                holder.setImageByUrl(R.id.img_head, item.getAvatar(), R.drawable.df);
                holder.setText(R.id.tv_name, item.getNickname());
                holder.setText(R.id.tv_next, "解除黑名单");
                // The dialog closes first. The request takes the room id from
                // mActivity.mLiveInfoBean and this row's uid, both turned into strings, with 0 as
                // the third argument, and mActivity.callback handles the outcome rather than this
                // dialog.
                holder.setViewClickLisenter(R.id.tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        Api api = new Api(mContext);
                        api.shutup(mActivity.mLiveInfoBean.getId() + "", item.getUid() + "", 0, mActivity.callback);
                    }
                });
            }
        };
        sw_rcy.setAdapter(blackAdapter);
    }
}
