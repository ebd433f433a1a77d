/*
 * School picker for the take-out store: the user picks a province and city in a two-level picker,
 * sees the schools in that area, and taps one to bind to it. allowData shows the current school
 * from the intent and requests the area list. Choosing an area stores its ids in pid and cid and
 * starts a refresh, whose handler asks for that area's schools. One shared callback answers all
 * three requests and tells them apart by comparing the tag with Api's request fields. The click
 * listener is also handed to the list adapter, and its tv_selected_school case reads a school bean
 * from the clicked view's tag.
 */
package sollenor.com.second.takeout.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.takeout.adapter.TakeOutSchoolListAdapter;
import sollenor.com.second.takeout.bean.TakeOutBean;
import sollenor.com.second.takeout.bean.TakeOutSchoolListBean;
import sollenor.com.second.takeout.bean.TakeOutSchoolSelectBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TakeOutStoreSchoolSelectActivity extends BaseCordinActivity {
    /**
     * First column of the picker; it is replaced wholesale when the area list arrives, while
     * mSelectBean2 holds each entry's child list at the same index.
     */
    protected List<TakeOutSchoolSelectBean> mSelectBean1 = new ArrayList<>();
    private List<List<TakeOutSchoolSelectBean>> mSelectBean2 = new ArrayList<>();
    private List<TakeOutSchoolListBean> mTakeOutSchoolListBeans = new ArrayList<>();
    private TakeOutSchoolListAdapter mTakeOutSchoolListAdapter;
    @BindView(R.id.tv_1)
    protected TextView tv_1;
    @BindView(R.id.tv_2)
    protected TextView tv_2;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    protected TakeOutBean.SchoolInfo mSchoolInfo;
    /**
     * Area ids sent with the school list request; both stay 0 until a picker choice, so a refresh
     * before that asks for area 0, 0.
     */
    private Integer pid = 0;
    private Integer cid = 0;

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
        // The extra "obj" must hold a SchoolInfo; its name is shown as the current school.
        mSchoolInfo = (TakeOutBean.SchoolInfo) getIntent().getSerializableExtra("obj");
        tv_2.setText(mSchoolInfo.getName());
        new Api(mContext).takeOutAreaList(callback);
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("选择自己所在学校");
        tv_1.setOnClickListener(listener);
        tv_2.setOnClickListener(listener);
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String areaId) {

            }
        });
        // The adapter gets the same listener that tv_1 and tv_2 use.
        mTakeOutSchoolListAdapter = new TakeOutSchoolListAdapter(mContext, mTakeOutSchoolListBeans, listener);
        sw_rcy.setAdapter(mTakeOutSchoolListAdapter);
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String areaId) {
                // Reads pid and cid at call time, so the values set by the picker just before
                // autoRefresh are the ones sent.
                new Api(mContext).takeOutAreaSchoolList(pid, cid, callback);
            }
        });
    }

    @Override
    public void initClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_school_select;
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only tv_1 and tv_selected_school have cases; other ids, tv_2 included, are ignored.
            switch (v.getId()) {
                case R.id.tv_1:
                    showPickerView(false);
                    break;
                case R.id.tv_selected_school:
                    UIHelper.showLoading(mContext);
                    TakeOutSchoolListBean takeOutSchoolListBean = (TakeOutSchoolListBean) v.getTag();
                    new Api(mContext).takeOutBandSchool(takeOutSchoolListBean.getId(), callback);
                    // The label changes as soon as the request is sent, before the server answers.
                    tv_2.setText(takeOutSchoolListBean.getName());
                    break;
            }
        }
    };
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // Every response, whichever request it answers, stops the spinner and closes the
            // loading dialog.
            ptrRefresh.refreshComplete();
            UIHelper.hideLoading();
            if (tag.toString().equalsIgnoreCase(new Api(mContext).takeOutAreaList)) {
                // Parent and child names that are null become empty strings before the picker uses
                // them, and each parent's child list is appended to mSelectBean2 in the same
                // order, keeping the two lists aligned by index.
                mSelectBean1 = ((JSONArray) baseBean.getData()).toJavaList(TakeOutSchoolSelectBean.class);
                for (TakeOutSchoolSelectBean takeOutSchoolSelectBean : mSelectBean1) {
                    if (takeOutSchoolSelectBean.getName() == null) {
                        takeOutSchoolSelectBean.setName("");
                    }
                    mSelectBean2.add(takeOutSchoolSelectBean.getChild());
                    for (TakeOutSchoolSelectBean item : takeOutSchoolSelectBean.getChild()) {
                        if (item.getName() == null) {
                            item.setName("");
                        }
                    }
                }

            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).takeOutAreaSchoolList)) {
                List<TakeOutSchoolListBean> list = ((JSONArray) baseBean.getData()).toJavaList(TakeOutSchoolListBean.class);
                // The new list, the response status, the recycler view and mTakeOutSchoolListBeans
                // all go to UIHelper.adapter, and the adapter is then told to redraw.
                UIHelper.adapter(1, mTakeOutSchoolListBeans, baseBean.getStatus(), list, sw_rcy);
                mTakeOutSchoolListAdapter.notifyDataSetChanged();
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).takeOutBandSchool)) {
                // The bind request only reports the server's message.
                UIHelper.showMsg("" + baseBean.getMsg());
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Errors show a message, stop the refresh spinner and close the loading dialog.
            UIHelper.showMsg("" + e);
            ptrRefresh.refreshComplete();
            UIHelper.hideLoading();
        }
    };

    private void showPickerView(boolean isDialog) {
        OptionsPickerView build = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                if (mSelectBean1.isEmpty() || mSelectBean2.get(options1).isEmpty()) {
                    return false;
                }
                pid = mSelectBean1.get(options1).getId();
                cid = mSelectBean2.get(options1).get(option2).getId();
                // pid and cid are assigned first because the refresh handler reads them.
                ptrRefresh.autoRefresh();
                tv_1.setText(mSelectBean1.get(options1).getName() + "," + mSelectBean2.get(options1).get(option2).getName());
                return false;
            }
        }).setTitleText("站点省市选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(isDialog)
                .setSelectOptions(0, 0)
                .build();
        // The second column for first-column entry i is mSelectBean2.get(i).
        build.setPicker(mSelectBean1, mSelectBean2);
        build.show();
    }
}
