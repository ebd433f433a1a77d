/*
 * Bottom sheet whose options are bound to the live screen's streamer: a pick writes the option's
 * child index as the filter, and show checks the option for the current filter, so the sheet opens
 * on the value in use.
 */
package sollenor.com.second.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import sollenor.com.R;
import sollenor.com.second.live.activity.LiveStreamerActivity;
import sollenor.com.utils.UIHelper;

/**
 * Bottom sheet for choosing the camera filter of the live push. The choice (the option's index in
 * the layout's RadioGroup, 0 = none) goes to the activity's streamer at once.
 */
public class VideoFilterDialog extends BottomSheetDialog {

    protected LiveStreamerActivity mActivity;
    private RadioGroup rg_filter;

    public VideoFilterDialog(@NonNull Context context, LiveStreamerActivity mLiveStreamerActivity) {
        super(context);
        // Set before setContentView, whose listeners read mActivity.
        this.mActivity = mLiveStreamerActivity;
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_filter, null));
        // design_bottom_sheet is the Material sheet's own container; the app's drawable replaces
        // its default background.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottom_dialog);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        rg_filter = contentView.findViewById(R.id.rg_filter);
        ImageView img_close = contentView.findViewById(R.id.img_close);
        UIHelper.preventRepeatedClick(img_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rg_filter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked view's index among all the group's children is the filter, so a
                // non-button child placed before the options shifts every value; the third option
                // gives 2.
                View checked = group.findViewById(checkedId);
                if (checked != null && mActivity.mStreamer != null) {
                    mActivity.mStreamer.setFilter(group.indexOfChild(checked));
                }
            }
        });
    }

    @Override
    public void show() {
        // Shows the streamer's current filter as checked.
        if (mActivity.mStreamer != null) {
            // Past the last child getChildAt returns null and the instanceof check skips it;
            // checking a button here fires the listener above, which writes the same value back.
            View current = rg_filter.getChildAt(mActivity.mStreamer.getFilter());
            if (current instanceof RadioButton) {
                ((RadioButton) current).setChecked(true);
            }
        }
        super.show();
    }
}
