/*
 * Bottom sheet that lists users from a list of Common items and lets the streamer lift one entry's
 * block. The constructor inflates the layout, and the overridden setContentView binds the view
 * fields through ButterKnife, so those fields exist before onCreate sets the title, the close
 * button and the adapter. Callers push data through refreshList. Each row's action dismisses the
 * sheet and calls Api.black with the activity's room id, the user's uid and 0, and the result goes
 * to the activity's callback.
 */
package sollenor.com.second.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class BanListDialog extends BottomSheetDialog {
    protected Unbinder mUnbinder;
    @BindView(R.id.sw_rcy)
    protected SwipeRecyclerView sw_rcy;
    @BindView(R.id.img_close)
    protected ImageView img_close;
    @BindView(R.id.tv_title)
    protected TextView tv_title;
    private BaseRecyclerAdapter<Common> mBanAdapter;
    /**
     * Created once and refilled in place by refreshList; the same list object is handed to the
     * adapter in initRcy.
     */
    private List<Common> mBanList = new ArrayList<>();
    protected LiveStreamerActivity mActivity;
    public BanListDialog(@NonNull Context context, LiveStreamerActivity activity) {
        super(context);
        this.mActivity = activity;
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_black, null));
    }

    /**
     * Replaces every shown row with Data. It must run after onCreate, because mBanAdapter is only
     * assigned there, and Data must not be null, since addAll is called on it.
     */
    public void refreshList(List<Common> Data) {
        mBanList.clear();
        mBanList.addAll(Data);
        mBanAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the Material bottom-sheet container that holds the content the bottom_dialog
        // background.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottom_dialog);
        tv_title.setText("拉黑列表");
        UIHelper.preventRepeatedClick(img_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initRcy();
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // The constructor calls this, so the @BindView fields are filled before onCreate uses
        // them; mUnbinder keeps the binding so it can be released later.
        mUnbinder = ButterKnife.bind(this, contentView);
    }

    private void initRcy() {

        sw_rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mBanAdapter = new BaseRecyclerAdapter<Common>(getContext(), mBanList, R.layout.item_user) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                XUIRelativeLayout xui = holder.getView(R.id.xui);
                // Rounds each row card and gives it a shadow; the radius and elevation are given
                // in dp and converted to pixels, with a shadow alpha of 0.9.
                xui.setRadiusAndShadow(DensityUtils.dp2px(5), DensityUtils.dp2px(2), 0.9f);
                holder.setImageByUrl(R.id.img_head, item.getAvatar(), R.drawable.df);
                holder.setText(R.id.tv_name, item.getNickname());
                holder.setText(R.id.tv_next, "解除黑名单");
                holder.setViewClickLisenter(R.id.tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet closes first, then the request is sent with the room id and
                        // the row's uid converted to strings and 0 as the third argument; the
                        // outcome is handled by the activity's shared callback, not here.
                        dismiss();
                        new Api(mContext).black("" + mActivity.mLiveInfoBean.getId(), "" + item.getUid(), 0, mActivity.callback);
                    }
                });
            }
        };
        sw_rcy.setAdapter(mBanAdapter);

    }
}
