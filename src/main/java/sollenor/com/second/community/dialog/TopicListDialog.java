/*
 * Shows a bottom sheet listing topics as buttons and passes taps to a listener supplied by the
 * caller. The constructor sets the content view, and the overridden setContentView binds the views
 * right away, so they already exist when onCreate styles the sheet, sets the title, wires the
 * close icon and builds the adapter. refreshList refills the single list the adapter also holds
 * and tells the adapter to redraw. The adapter is only created in onCreate, so refreshList must
 * not be called before the dialog has been created.
 */
package sollenor.com.second.community.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.second.community.bean.CommunityTopicBean;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表底部弹出框
 */
public class TopicListDialog extends BottomSheetDialog {
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<CommunityTopicBean> mCommunityTopicBeans = new ArrayList<>();
    private View.OnClickListener mOnClickListener;
    @BindView(R.id.img_close)
    protected ImageView img_close;
    @BindView(R.id.sw_rcy)
    protected SwipeRecyclerView sw_rcy;
    protected Unbinder mUnbinder;
    @BindView(R.id.tv_title)
    protected TextView tv_title;
    private BaseRecyclerAdapter<CommunityTopicBean> mBanAdapter;

    public void refreshList(List<CommunityTopicBean> communityTopicBeans){
        // Clearing and refilling keeps the adapter's reference valid; a null argument makes addAll
        // throw after the list has already been emptied.
        mCommunityTopicBeans.clear();
        mCommunityTopicBeans.addAll(communityTopicBeans);
        mBanAdapter.notifyDataSetChanged();
    }

    public TopicListDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
        // This goes through the overridden setContentView below, so binding happens here in the
        // constructor.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_black, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the background of the Material bottom sheet container with the app's own
        // drawable.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottom_dialog);
        tv_title.setText("话题列表");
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
        // Binding here means every view passed to setContentView gets its fields assigned.
        mUnbinder = ButterKnife.bind(this,contentView);

    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mBanAdapter = new BaseRecyclerAdapter<CommunityTopicBean>(getContext(), mCommunityTopicBeans, R.layout.item_topic) {
            @Override
            public void convert(BaseRecyclerHolder holder, final CommunityTopicBean item, int position, boolean isScrolling) {
                Button btn_tag = (Button) holder.getView(R.id.btn_tag);
                // A topic titled "Travel" shows as "#Travel".
                btn_tag.setText("#" + item.getTitle());
                // All buttons share one listener, so the listener reads the tag to tell which
                // topic was tapped.
                btn_tag.setTag(item);
                btn_tag.setOnClickListener(mOnClickListener);
            }
        };
        sw_rcy.setAdapter(mBanAdapter);
    }
}
