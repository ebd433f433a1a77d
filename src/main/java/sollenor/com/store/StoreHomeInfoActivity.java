/*
 * Store home page. allowData loads store details for the intent's id and keeps the response map in
 * a field. initView and its helpers read that map to fill a collapsing header: banner, logo, name,
 * id, notice, visitor count, collect state and viewer avatars. They also build three tabs for
 * goods, a live replay and categories. This setup depends on the request having succeeded first.
 * The header also offers a keyword search forwarded to the goods tab, a WeChat share sheet, and a
 * collect toggle that calls the server and then flips its icon.
 */
package sollenor.com.store;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.domain.Ban;
import sollenor.com.domain.Shared;
import sollenor.com.fragment.StoreCategoryFragment;
import sollenor.com.fragment.StoreGoodsFragment;
import sollenor.com.fragment.StoreLiveReplayFragment;
import sollenor.com.second.live.adapter.HomeBannerAdapter;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.MobUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.CircleImageView;
import sollenor.com.widget.CustomSlidingTablayout;
import sollenor.com.widget.PileLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreHomeInfoActivity extends BaseCordinActivity {

    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_gg)
    TextView tv_gg;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_ctb)
    LinearLayout llCtb;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.ctb)
    CollapsingToolbarLayout ctb;
    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.scroll)
    CoordinatorLayout scroll;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.img_shared)
    ImageView img_shared;
    @BindView(R.id.pile_layout)
    PileLayout pile;

    /**
     * Store id from the intent extra "id". It is used for the detail request, the share path and
     * the goods and category tabs.
     */
    private String id;
    /**
     * Store details from a successful detail request. It stays null until then, and every header
     * and tab setup method reads from it.
     */
    private Map<String, Object> map;
    private ArrayList<Fragment> fragmentList;
    private TabLayoutFragmentAdapter adapter;
    /**
     * Collected state. It is first read from is_collect, then inverted locally after each
     * successful collect request.
     */
    private boolean collect;
    /**
     * Goods tab, kept so the search box can pass keywords to it. It is assigned only in initTab.
     */
    private StoreGoodsFragment fragment;


    @Override
    public int setResLayout() {
        return R.layout.aty_store_home_info;
    }

    @Override
    public void initClick() {

        // verticalOffset is 0 when the app bar is fully open and grows negative as it collapses.
        // Example: with a scroll range of 300, offset -300 counts as collapsed, so the title shows
        // and the status bar switches to dark mode. Offset -120 hides the title and sets light
        // mode.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    StatusBarUtils.setStatusBarDarkMode(mContext);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.INVISIBLE);
                    StatusBarUtils.setStatusBarLightMode(mContext);
                }
            }
        });

        // On any editor action the field loses focus, the pager jumps to the goods tab at position
        // 0, and the trimmed text goes to that fragment. Returning false leaves the event
        // unconsumed, so default handling still runs.
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                ed_content.clearFocus();
                vpContent.setCurrentItem(0);
                fragment.setKeyword(ed_content.getText().toString().trim());
                return false;
            }
        });

        //分享按钮
        UIHelper.preventRepeatedClick(img_shared, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds one share entry from the details map: the live cover as image, a path
                // carrying the store id as live_id, and the store name as title. map.get("live")
                // must be a JSONObject. A missing cover or name is concatenated as the text
                // "null".
                ArrayList<Shared> addArr = new ArrayList<>();
                Shared shareBean = new Shared();
                JSONObject jsonObject = (JSONObject) map.get("live");
                shareBean.setImageUrl(jsonObject.get("cover") + "");//图片url
                shareBean.setWxPath("/live/pages/live_homepage/index?live_id=" + id);
                shareBean.setTitle(map.get("name") + "");
                shareBean.setType(1);
                shareBean.setPlatFormName(Wechat.NAME);//表示微信好友
                addArr.add(shareBean);
                MobUtils.show(new BottomSheet.BottomGridSheetBuilder(StoreHomeInfoActivity.this), addArr);
            }
        });


        //收藏的点击事件

        UIHelper.preventRepeatedClick(img_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same request is sent whether or not the store is currently collected. On
                // success the response data is not read; the local flag and icon are simply
                // inverted. Failures show the server message, while cancel and network errors
                // change nothing.
                new Api(mContext).storecollectDel(map.get("id") + "", new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response_json) {
                        UIHelper.FormatHttp(response_json, new HttpState() {
                            @Override
                            public void Fail(String msg) {
                                UIHelper.showMsg(msg);
                            }

                            @Override
                            public void Success(String data, Map<String, Object> map) {

                                collect = !collect;
                                img_collect.setImageResource(collect ? R.drawable.collect_t : R.drawable.collect_f);


                            }
                        });
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                    }
                });


            }
        });

    }

    @Override
    public void allowData() {
        // The id is read before the request. Fail shows the empty state; cancel and error show the
        // error state.
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        new Api(mContext).merchDetail(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response_json) {
                UIHelper.FormatHttp(response_json, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showEmptyData();
                    }

                    @Override
                    public void Success(String data, Map<String, Object> map) {
                        // The callback's own map parameter shadows the field, so the outer
                        // instance is named explicitly to store it.
                        StoreHomeInfoActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }
        });
    }

    @Override
    public void initView() {
        // initTab sets fragment and reads map, and initBanner and initUi read map too. map must
        // already hold the details here, or the first map.get throws NullPointerException.
        setStatus(rl_home);
        StatusBarUtils.translucent(mContext, this.getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarLightMode(mContext);
        initTab();

        // The banners value is turned back into JSON text and parsed again as a list of Ban
        // objects for the banner adapter.
        initBanner(JsonUtil.toList(JsonUtil.toJsonString(map.get("banners")), Ban.class));


        initUi();

    }

    private void initBanner(List<Ban> list) {

        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(list);
        banner.setAdapter(homeBannerAdapter);

    }

    /**
     * 初始化头部信息
     */
    private void initUi() {
        ed_content.setHint("关键字");
        GlideUtils.into(mContext, (String) map.get("logo"), img, R.drawable.df);
        tvTitle.setText(map.get("name") + "");
        tvName.setText(map.get("name") + "");
        tvId.setText("店铺ID: " + map.get("id"));
        tv_gg.setText("公告: " + map.get("notice"));
        tvCount.setText(map.get("visit_user_num") + "");

        // Unboxes is_collect directly, so the details must contain it as a Boolean; a missing
        // value throws NullPointerException.
        collect = (boolean) map.get("is_collect");
        img_collect.setImageResource(collect ? R.drawable.collect_t : R.drawable.collect_f);


        initReader();

    }

    private void initReader() {

        // viewers may be absent, and then no avatars are added. Each entry must be a JSONObject,
        // and its avatar is loaded into its own circle view.
        JSONArray recommend_user = (JSONArray) map.get("viewers");


        if (recommend_user != null) {


            LayoutInflater inflater = LayoutInflater.from(this);
            for (Object o : recommend_user) {

                // Inflated with attachToRoot false, so the pile's layout params apply and the view
                // is added explicitly below.
                CircleImageView circleImageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pile, false);
                JSONObject userBean = (JSONObject) o;
                GlideUtils.into(mContext, userBean.get("avatar") + "", circleImageView, R.drawable.df);
                pile.addView(circleImageView);
            }
        }
    }

    private void initTab() {
        // The live object must be present, since its id is passed to the replay tab. The goods and
        // category tabs take the store id.
        JSONObject jsonObject = (JSONObject) map.get("live");
        fragmentList = new ArrayList<>();
        // The assignment inside add keeps a reference to the goods tab for the search box.
        fragmentList.add(fragment = new StoreGoodsFragment(id));
        fragmentList.add(new StoreLiveReplayFragment(jsonObject.get("id") + ""));
        fragmentList.add(new StoreCategoryFragment(id));
        List<String> mTitles = new ArrayList<>();
        mTitles.add("宝贝");
        mTitles.add("回放");
        mTitles.add("分类");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        vpContent.setAdapter(adapter);
        tabLayout.setViewPager(vpContent);
        // A tab tap moves the pager to the same position. Reselecting is ignored.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    @Override
    public boolean isFullScreen() {
        return false;
    }
}
