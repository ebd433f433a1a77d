/*
 * Bottom sheet of four room tools plus a close button, opened for LiveStreamerActivity. The
 * constructor copies the activity's room info, inflates pop_tool and, through the overridden
 * setContentView, binds the view fields with ButterKnife. onCreate then connects each tool row to
 * the activity's shared clickListener, so the activity decides what each tap does.
 */
package sollenor.com.second.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import sollenor.com.R;
import sollenor.com.second.live.activity.LiveStreamerActivity;
import sollenor.com.second.live.bean.LiveInfoBean;
import sollenor.com.utils.UIHelper;

public class LiveRoomToolDialog extends BottomSheetDialog {
    @BindView(R.id.ll_jinyan)
    protected LinearLayout ll_jinyan;
    @BindView(R.id.ll_lahei)
    protected LinearLayout ll_lahei;
    @BindView(R.id.ll_fenxiang)
    protected LinearLayout ll_fenxiang;
    @BindView(R.id.ll_fahongbao)
    protected LinearLayout ll_fahongbao;
    @BindView(R.id.img_close)
    protected ImageView img_close;

    protected LiveInfoBean mLiveInfoBean;
    protected LiveStreamerActivity mActivity;

    protected Unbinder mUnbinder;

    public LiveRoomToolDialog(@NonNull Context context, LiveStreamerActivity mLiveStreamerActivity) {
        super(context);
        // The reference is captured once here, so if the activity later assigns a new
        // mLiveInfoBean, this dialog keeps the old one.
        this.mLiveInfoBean = mLiveStreamerActivity.mLiveInfoBean;
        this.mActivity = mLiveStreamerActivity;
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.pop_tool, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottom_dialog);
        UIHelper.preventRepeatedClick(img_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // All four rows share one activity listener, which receives the clicked view. Nothing here
        // closes the sheet after these taps.
        UIHelper.preventRepeatedClick(ll_fenxiang, mActivity.clickListener);
        UIHelper.preventRepeatedClick(ll_lahei, mActivity.clickListener);
        UIHelper.preventRepeatedClick(ll_jinyan, mActivity.clickListener);
        UIHelper.preventRepeatedClick(ll_fahongbao, mActivity.clickListener);


    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // The constructor calls this, so the fields are bound before onCreate attaches their
        // listeners.
        mUnbinder = ButterKnife.bind(this, contentView);
    }

}
