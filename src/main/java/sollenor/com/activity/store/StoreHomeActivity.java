/*
 * Shows a host's store page: a header with avatar, name, ID, VIP badge and a watch-live button,
 * plus a banner, viewer avatars and a two-tab pager of goods and replays. allowData reads the "id"
 * extra, fetches the host data and stores its data object in map, showing content on success or
 * the empty state otherwise. initView and the share click both read map, so they depend on that
 * request having succeeded first. initClick wires the live button, the collapsing-toolbar title
 * and status-bar switch, and WeChat sharing.
 */
package sollenor.com.activity.store;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import sollenor.com.R;
import sollenor.com.activity.video.WatchLiveActivity;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.ActivityCollector;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.domain.Ban;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.Shared;
import sollenor.com.fragment.StoreGoodFragment;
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

public class StoreHomeActivity extends BaseCordinActivity {
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.scroll)
    CoordinatorLayout scroll;
    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_shared)
    ImageView img_shared;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.pile_layout)
    PileLayout pile;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ctb)
    CollapsingToolbarLayout ctb;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.ll_ctb)
    LinearLayout llCtb;
    /**
     * Host id from the launching intent. It is used for the request, both tab fragments, the
     * watch-live intent and the share path.
     */
    private String id;
    /**
     * Data object of the host request, converted to a map. It is null until a successful response.
     */
    private Map<String, Object> map;
    private ArrayList<Fragment> fragmentList;
    private TabLayoutFragmentAdapter adapter;

    @Override
    public void allowData() {
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        new Api(mContext).anchorCenter(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // The response envelope's status decides the outcome: only
                // Constan.PHPRequest.SUCCESS fills map and shows content.
                RestFul stful = JsonUtil.toObject(response, RestFul.class);
                if (stful.getStatus() == Constan.PHPRequest.SUCCESS) {
                    map = JsonUtil.toMap(stful.getData());
                    statusLayoutManager.showContent();
                } else {
                    statusLayoutManager.showEmptyData();
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                statusLayoutManager.showEmptyData();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        StatusBarUtils.translucent(mContext, getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarLightMode(mContext);
        // The "live" object supplies the title and header fields, and "banners" must be a JSON
        // array of Ban records.
        JSONObject live = (JSONObject) map.get("live");
        setTitle((String) live.get("nickname"));
        List<Ban> banners = ((JSONArray) map.get("banners")).toJavaList(Ban.class);
        initTab();
        initBanner(banners);
        initUi(live);
        initReader();
    }

    private void initReader() {
        // The viewers list is optional. When it is absent no avatars are added, and otherwise each
        // entry adds one avatar to the pile.
        JSONArray viewers = (JSONArray) map.get("viewers");

        if (viewers != null) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            for (Object v : viewers) {
                // Inflated against pile with attachToRoot false so pile's layout params apply,
                // then added explicitly below.
                CircleImageView icon = (CircleImageView) mInflater.inflate(R.layout.item_praise, pile, false);
                JSONObject json = (JSONObject) v;
                GlideUtils.into(mContext, json.get("avatar") + "", icon, R.drawable.df);
                pile.addView(icon);
            }
        }
    }

    private void initBanner(List<Ban> banners2) {
        HomeBannerAdapter adapter1 = new HomeBannerAdapter(banners2);
        banner.setAdapter(adapter1);
    }

    private void initTab() {

        fragmentList = new ArrayList<>();
        // Fragment order must match the titles list: goods first, replays second. Both fragments
        // receive the host id.
        fragmentList.add(new StoreGoodFragment(id));
        fragmentList.add(new StoreLiveReplayFragment(id));
        List<String> titles = new ArrayList<>();
        titles.add("宝贝");
        titles.add("回放");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        vpContent.setAdapter(adapter);

        tabLayout.setViewPager(vpContent);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to the same index.
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initUi(JSONObject live) {
        GlideUtils.into(mContext, (String) live.get("avatar"), img, R.drawable.df);
        tvName.setText((String) live.get("nickname"));
        // These casts expect id and level_id as integers. A level_id of 1 shows the VIP badge.
        tvId.setText("ID: " + (Integer) live.get("id"));
        Integer vip = (Integer) live.get("level_id");
        imgVip.setVisibility(vip == 1 ? View.VISIBLE : View.GONE);
        // total_nums is expected to arrive as a string.
        tv_count.setText((String) map.get("total_nums"));
        Integer status = (Integer) live.get("live_status");
        // A live_status of 2 shows the watch-live button, the same value the search list uses to
        // open a live room.
        tvNext.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing WatchLiveActivity found through ActivityCollector is finished first,
                // so the new one opens for this host instead of sitting on top of the old one.
                WatchLiveActivity watch = ActivityCollector.getActivity(WatchLiveActivity.class);
                if (watch != null) {
                    watch.finish();
                }
                startActivity(new Intent(mContext, WatchLiveActivity.class).putExtra("id", id));
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset grows negative as the bar collapses. With a scroll range of 600,
                // an offset of -600 counts as fully collapsed: the title shows and the status bar
                // turns dark. Any smaller offset hides the title and restores light mode.
                if ((Math.abs(verticalOffset)) >= appBarLayout.getTotalScrollRange()) {
                    StatusBarUtils.setStatusBarDarkMode(mContext);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.INVISIBLE);
                    StatusBarUtils.setStatusBarLightMode(mContext);
                }
            }
        });
        UIHelper.preventRepeatedClick(img_shared, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject live = (JSONObject) map.get("live");
                Shared shared = new Shared();
                // The share entry uses the host's cover and title, a mini-program path carrying
                // this id, type 1 and the WeChat platform. It is passed to MobUtils as a
                // one-element list.
                shared.setImageUrl(live.get("cover") + "");
                shared.setWxPath("/live/pages/live_homepage/index?live_id=" + id);
                shared.setTitle(live.get("title") + "");
                shared.setType(1);
                shared.setPlatFormName(Wechat.NAME);
                ArrayList<Shared> list = new ArrayList<>();
                list.add(shared);
                MobUtils.show(new BottomSheet.BottomGridSheetBuilder(StoreHomeActivity.this), list);
            }
        });


    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_store_home;
    }
}
