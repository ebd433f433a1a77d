/*
 * Shows a paged, pull-to-refresh list of guide entries for one category and sends taps on those
 * entries to screens, dialogs or web pages. The tag set before initData runs chooses the category.
 * Pull-to-refresh resets page to 1 and load-more raises it; both call loadData, and the response
 * lands in listCallback, which rebuilds or extends mMissionBeans and tells the adapter.
 * ViewTypeAdapter picks a row layout from each entry's type and the current category. Every click
 * handler it installs goes through myOnClick, which dispatches on a link type.
 */
package sollenor.com.second.user.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.Anchor.AnchorApplyActivity;
import sollenor.com.activity.LoginActivity;
import sollenor.com.activity.user.DidNotVertifyActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.RestFul;
import sollenor.com.second.base.NewWebViewAcitivty;
import sollenor.com.second.user.bean.MissionBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserGuideFragment extends BaseFragment {


    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    /**
     * Server category derived from mTag in initData; getItemViewType also reads it, so it must be
     * set before rows are bound.
     */
    private String category;
    private String type;
    /**
     * Chooses the category in initData: 1 newbee, 2 growup, 3 qa, 4 video, default 2. Any other
     * value leaves category null.
     */
    private int mTag = 2;

    /**
     * Has effect only if called before initData, since mTag is read there once.
     */
    public void setTag(int tag) {
        this.mTag = tag;
    }

    /**
     * Builds the refresh header and the list without loading anything; the first request starts
     * from initData.
     */
    @Override
    protected void initView() {
        initHead();
        initRcy();
    }

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    private void initHead() {
        // The classic header serves as both the header view and a UI handler, so it is registered
        // in both roles to show pull and refresh states.
        PtrClassicDefaultHeader mHeader = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(mHeader);
        ptrRefresh.addPtrUIHandler(mHeader);
        // Keeps sideways swipes from starting a pull-to-refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at the first page, and the callback clears the list
                // when page is 1.
                page = 1;
                loadData(category);
            }
        });
    }


    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        sw_rcy.setItemAnimator(null);
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page is raised before the request; onError lowers it again on failure, so the
                // next attempt asks for the same page.
                page++;
                loadData(category);
            }
        });
        // Starts load-more as not empty with more data (false, true) until the first response sets
        // the real state.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(adapter);
    }


    /**
     * The adapter reads mMissionBeans directly; the list is only cleared and appended in place,
     * never replaced.
     */
    private ViewTypeAdapter adapter = new ViewTypeAdapter();
    private List<MissionBean> mMissionBeans = new ArrayList<>();


    /**
     * One-based page number of the latest request, shared by refresh, load-more, listCallback and
     * onError.
     */
    private int page = 1;

    RxStringCallback listCallback = new RxStringCallback() {

        @Override
        public void onNext(Object tag, String response) {
            // Status is cast straight to int, so the parsed map must hold an Integer under status.
            Map map = JsonUtil.toMap(response);
            int status = (int) map.get("status");
            if (status == Constan.PHPRequest.SUCCESS) {
                // This inner data map carries the paging fields: last_page and a nested data array
                // of entries.
                Map str = (Map) map.get("data");
                // A first-page result replaces the list, and later pages append to it.
                if (page == 1) {
                    mMissionBeans.clear();
                }
                if (null != str.get("last_page")) {
                    // More pages remain unless the current page equals last_page. For example,
                    // page 2 with last_page 3 keeps load-more on, while page 3 turns it off; a
                    // missing last_page also turns it off.
                    sw_rcy.loadMoreFinish(false, (page == (int) str.get("last_page")) ? false : true);
                } else {
                    sw_rcy.loadMoreFinish(false, false);
                }
                List<MissionBean> list = JsonUtil.toList(JsonUtil.toJsonString(str.get("data")), MissionBean.class);
                // If the first entry of this batch has category growup, a synthetic entry typed
                // growup goes in ahead of the batch, and getItemViewType shows it as the growth
                // title row. This check runs on each page, not only the first.
                if (!list.isEmpty() && list.get(0).getCategory() != null&&list.get(0).getCategory().equalsIgnoreCase("growup")) {
                    MissionBean missionBean = new MissionBean();
                    missionBean.setType("growup");
                    mMissionBeans.add(missionBean);
                }
                mMissionBeans.addAll(list);
                adapter.notifyDataSetChanged();
                ptrRefresh.refreshComplete();

            } else {
                // On a failed status the server message is shown and load-more stops; the list
                // keeps its current contents.
                UIHelper.showMsg(map.get("msg") + "");
                sw_rcy.loadMoreFinish(false, false);
                ptrRefresh.refreshComplete();
            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Undoes the load-more increment so a retry requests the same page; page 1 is left as
            // it is.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            // Load-more stays enabled after an error so the user can pull up again to retry.
            sw_rcy.loadMoreFinish(false, true);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    /**
     * The parameter shadows the field, and callers pass the field; results arrive in listCallback.
     */
    private void loadData(String category) {

        new Api(mContext).getStrategyList(category, page, listCallback);
    }


    /**
     * After the category is set, autoRefresh fires onRefreshBegin, which loads page 1.
     */
    @Override
    protected void initData() {

        switch (mTag) {
            case 1:
                category = "newbee";
                break;
            case 2:
                category = "growup";
                break;
            case 3:
                category = "qa";
                break;
            case 4:
                category = "video";
                break;
        }
        ptrRefresh.autoRefresh();
    }

    /**
     * Set from the idcard field by the checkvertify callbacks and read right after it is set.
     */
    boolean isVertify;

    /**
     * Routes a tap by link type. miniapp handles two apply paths, popup shows link_image as a
     * share image, and webview2 and webview open NewWebViewAcitivty with link_path. A null or
     * unknown type does nothing.
     */
    private void myOnClick(String linkType, String link_path, String link_image) {

        if (linkType != null) {
            switch (linkType) {
                case "miniapp":

                    switch (link_path) {
                        case "/merch/pages/apply/index":

                            // A logged-out user goes to LoginActivity; otherwise verification
                            // status is fetched before any apply screen opens.
                            if (UIHelper.isLogin()) {
                                UIHelper.showLoading(activity);
                                new Api(mContext).checkvertify(new RxStringCallback() {


                                    @Override
                                    public void onNext(Object tag, String response) {
                                        Logger.e(response);
                                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                        // The loading dialog is hidden on both success and error.
                                        // A non-success status hides it and does nothing else.
                                        UIHelper.hideLoading();
                                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                            Map data = JsonUtil.toMap(restFul.getData());
                                            if (null != data) {
                                                String str = (String) data.get("idcard");
                                                // Verified means a non-empty idcard; for example, a
                                                // null or empty idcard leads to
                                                // DidNotVertifyActivity.
                                                isVertify = TextUtils.isEmpty(str) ? false : true;
                                            } else {
                                                isVertify = false;
                                            }

                                            if (isVertify) {

                                                startActivity(new Intent(mContext, AnchorApplyActivity.class));
                                            } else {
                                                startActivity(new Intent(mContext, DidNotVertifyActivity.class));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                                        UIHelper.hideLoading();
                                    }

                                    @Override
                                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                    }
                                });
                            } else {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }


                            break;
                        // Same verification flow as the merchant apply path, ending at the same
                        // two screens.
                        case "/live/pages/anchor-apply/index":


                            if (UIHelper.isLogin()) {
                                UIHelper.showLoading(activity);
                                new Api(mContext).checkvertify(new RxStringCallback() {


                                    @Override
                                    public void onNext(Object tag, String response) {
                                        Logger.e(response);
                                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                        UIHelper.hideLoading();
                                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                            Map data = JsonUtil.toMap(restFul.getData());
                                            if (null != data) {
                                                String str = (String) data.get("idcard");
                                                isVertify = TextUtils.isEmpty(str) ? false : true;
                                            } else {
                                                isVertify = false;
                                            }

                                            if (isVertify) {

                                                startActivity(new Intent(mContext, AnchorApplyActivity.class));
                                            } else {
                                                startActivity(new Intent(mContext, DidNotVertifyActivity.class));
                                            }

                                        }


                                    }

                                    @Override
                                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                                        UIHelper.hideLoading();
                                    }

                                    @Override
                                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                    }
                                });

                            } else {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                            break;
                    }
                    break;
                case "popup":

                    UIHelper.showShareBitmap(mContext, link_image);

                    break;
                case "webview2":
                    // webview2 passes link_path as HTML under the content extra, while webview
                    // below passes it under the url extra.
                    startActivity(new Intent(mContext, NewWebViewAcitivty.class).putExtra("name", "详情").putExtra("content", link_path));
                    break;
                case "webview":
                    startActivity(new Intent(mContext, NewWebViewAcitivty.class).putExtra("name", "详情").putExtra("url", link_path));
                    break;
            }


        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_user_guide_fragment;
    }

    @Override
    protected void initClick() {

    }


    /**
     * Maps each entry to one of six row layouts. The type constants and the numbers tested in
     * onCreateViewHolder must stay in step, because an unmatched number returns a null holder.
     */
    class ViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public static final int LIST_IMG = 1;
        public static final int LIST_MISSION = 2;
        public static final int LIST_GROWTH_TITLE = 3;  //增长
        public static final int LIST_GROWTH = 4;
        public static final int LIST_QUESTION = 5;//问题
        public static final int LIST_VIDEO = 6;


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (1 == viewType) {
                View view = inflater.inflate(R.layout.new_shop_type_right_item, parent, false);
                viewHolder = new OneViewHolder(view);
            } else if (2 == viewType) {
                View view = inflater.inflate(R.layout.new_user_guide_item_newer, parent, false);
                viewHolder = new TwoViewHolder(view);
            } else if (3 == viewType) {
                View view = inflater.inflate(R.layout.new_user_guide_item_growth, parent, false);
                viewHolder = new ThreeViewHolder(view);
            } else if (4 == viewType) {
                View view = inflater.inflate(R.layout.new_user_guide_item_growth2, parent, false);
                viewHolder = new FourViewHolder(view);
            } else if (5 == viewType) {
                View view = inflater.inflate(R.layout.new_user_guide_item_question, parent, false);
                viewHolder = new FiveViewHolder(view);
            } else if (6 == viewType) {
                View view = inflater.inflate(R.layout.new_user_guide_item_video, parent, false);
                viewHolder = new SixViewHolder(view);
            }
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Click handlers capture this entry, so each one acts on the entry last bound to its
            // holder.
            final MissionBean bean = mMissionBeans.get(position);
            if (holder instanceof OneViewHolder) {
                GlideUtils.into(mContext, mMissionBeans.get(position).getBanner(), ((OneViewHolder) holder).banner, R.drawable.df_zb);
            } else if (holder instanceof TwoViewHolder) {

                WebView webView = ((TwoViewHolder) holder).webView;
                Button btn_newer = ((TwoViewHolder) holder).btn_newer;

                // The entry's answer is rendered as HTML with no base URL.
                webView.loadDataWithBaseURL(null, bean.getAnswer(), "text/html", "utf-8", null);

                // The button is shown with its label only when the label is non-empty; otherwise
                // it is removed from layout.
                if (!bean.getButton().equalsIgnoreCase("")) {
                    btn_newer.setVisibility(View.VISIBLE);
                    btn_newer.setText(bean.getButton());
                } else {
                    btn_newer.setVisibility(View.GONE);
                }
                btn_newer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myOnClick(bean.getLink_type(), bean.getLink_path(), bean.getLink_image());
                    }
                });

            } else if (holder instanceof FourViewHolder) {
                GlideUtils.into(mContext, mMissionBeans.get(position).getBanner(), ((FourViewHolder) holder).banner, R.drawable.df_zb);

                TextView textView4 = ((FourViewHolder) holder).textView4;
                TextView textView5 = ((FourViewHolder) holder).textView5;
                Button btn_newer = ((FourViewHolder) holder).btn_newer;

                // Growth rows show the title, the button label and the pre_answer text, with the
                // banner above.
                textView4.setText(bean.getTitle());
                btn_newer.setText(bean.getButton());
                textView5.setText(bean.getPre_answer());

                btn_newer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myOnClick(bean.getLink_type(), bean.getLink_path(), bean.getLink_image());
                    }
                });


            } else if (holder instanceof FiveViewHolder) {

                TextView tv_title = ((FiveViewHolder) holder).tv_title;

                // A question group shows its group name from cate and a nested list built from the
                // entry's own sub-entries.
                tv_title.setText(mMissionBeans.get(position).getCate());

                SwipeRecyclerView question_rcy = ((FiveViewHolder) holder).question_rcy;

                // A new nested adapter is built on every bind, over this entry's list.
                BaseRecyclerAdapter<MissionBean> baseRecyclerAdapter = new BaseRecyclerAdapter<MissionBean>(mContext, mMissionBeans.get(position).getList(), R.layout.new_user_guide_item_question2) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, MissionBean item, int position, boolean isScrolling) {

                        TextView tv_title = holder.getView(R.id.tv_title);

                        // Items are numbered from 1; for example, position 0 shows "1," followed
                        // by the title.
                        int num = position + 1;
                        tv_title.setText(num + "," + item.getTitle());
                    }
                };

                baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // Finds the tapped sub-entry in the captured entry's list and opens its
                        // answer as HTML through the webview2 branch.
                        MissionBean missionBean = bean.getList().get(position);
                        myOnClick("webview2", missionBean.getAnswer(), missionBean.getLink_image());
                    }
                });

                question_rcy.setAdapter(baseRecyclerAdapter);


            } else if (holder instanceof SixViewHolder) {

                TextView tv_title = ((SixViewHolder) holder).tv_title;
                ImageView img_video = ((SixViewHolder) holder).img_video;

                LinearLayout ll_background = ((SixViewHolder) holder).ll_background;

                tv_title.setText(bean.getTitle());
                GlideUtils.into(mContext, bean.getBanner(), img_video, R.drawable.df_zb);
                // The whole row background is the tap target.
                ll_background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myOnClick(bean.getLink_type(), bean.getLink_path(), bean.getLink_image());
                    }
                });
            }

        }

        /**
         * Banner gives LIST_IMG and growup gives LIST_GROWTH_TITLE. A missing type gives
         * LIST_QUESTION, and any other type gives LIST_MISSION. question depends on category:
         * growup gives LIST_GROWTH, video gives LIST_VIDEO, and anything else gives LIST_MISSION.
         */
        @Override
        public int getItemViewType(int position) {

            if (null == mMissionBeans) {
                return LIST_MISSION;
            }
            // Entries with no type are treated as question groups.
            if (mMissionBeans.get(position).getType() == null)
                return LIST_QUESTION;
            String string = mMissionBeans.get(position).getType();

            switch (string) {
                case "banner":
                    return LIST_IMG;

                case "question":
                    // Category is compared ignoring case, so the same entry type can take a
                    // different layout in each category.
                    if (category.equalsIgnoreCase("growup")) {
                        return LIST_GROWTH;
                    } else if (category.equalsIgnoreCase("video")) {
                        return LIST_VIDEO;
                    } else
                        return LIST_MISSION;
                case "growup":
                    return LIST_GROWTH_TITLE;
                default:
                    return LIST_MISSION;


            }

        }

        @Override
        public int getItemCount() {
            if (null == mMissionBeans) {
                return 0;
            }
            return mMissionBeans.size();
        }


        //viewholder

        /***
         * 横幅
         */
        class OneViewHolder extends RecyclerView.ViewHolder {
            ImageView banner;

            public OneViewHolder(@NonNull View itemView) {
                super(itemView);
                banner = itemView.findViewById(R.id.img_tip);
            }
        }

        /***
         * 任务
         */
        class TwoViewHolder extends RecyclerView.ViewHolder {
            WebView webView;
            Button btn_newer;

            public TwoViewHolder(@NonNull View itemView) {
                super(itemView);
                webView = itemView.findViewById(R.id.webView);
                btn_newer = itemView.findViewById(R.id.btn_newer);
            }
        }

        /**
         * 增长标题
         */
        class ThreeViewHolder extends RecyclerView.ViewHolder {

            /**
             * The growth title row binds nothing; onBindViewHolder has no branch for it, so its
             * content comes only from the layout.
             */
            public ThreeViewHolder(@NonNull View itemView) {
                super(itemView);

            }
        }

        /**
         * 增长
         */
        class FourViewHolder extends RecyclerView.ViewHolder {
            ImageView banner;
            TextView textView4, textView5;
            Button btn_newer;

            public FourViewHolder(@NonNull View itemView) {
                super(itemView);
                banner = itemView.findViewById(R.id.imageView4);

                btn_newer = itemView.findViewById(R.id.btn_newer);
                textView4 = itemView.findViewById(R.id.textView4);
                textView5 = itemView.findViewById(R.id.textView5);
            }
        }


        /**
         * 疑问
         */
        class FiveViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title;
            SwipeRecyclerView question_rcy;

            public FiveViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                // Looks up sw_rcy inside this item view, not the fragment's list that shares the
                // id.
                question_rcy = itemView.findViewById(R.id.sw_rcy);
                // The layout manager is set once per holder, while the adapter is replaced on each
                // bind.
                question_rcy.setLayoutManager(new LinearLayoutManager(mContext));
            }
        }

        /**
         * 视频
         */
        class SixViewHolder extends RecyclerView.ViewHolder {

            TextView tv_title;
            ImageView img_video;
            LinearLayout ll_background;

            public SixViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                img_video = itemView.findViewById(R.id.img_video);
                ll_background = itemView.findViewById(R.id.ll_background);
            }
        }

    }
}
