/*
 * Plays a single short video and links to its product. allowData fetches the video detail for the
 * "id" extra and stores it as a map, switching the status layout to content on success and to
 * empty data otherwise. initView reads the nickname, title, video and goods values from that map,
 * so the response must arrive before it runs. The lifecycle overrides pass back-presses to the
 * player first and release every player when the activity pauses.
 */
package sollenor.com.activity.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.orhanobut.logger.Logger;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.Map;

/**
 * Describe:视频播放
 */
public class GoodVideoActivity extends BaseCordinActivity {

    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.player)
    JzvdStd player;
    @BindView(R.id.ll_good)
    LinearLayout ll_good;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    /**
     * Raw detail fields; null until a successful response arrives.
     */
    private Map<String,Object> map;
    private String id;
    /**
     * Product id linked to the video; an empty or absent value makes the product row show a
     * message instead of navigating.
     */
    private String goods;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_shortvideo_child_fragment;
    }

    @Override
    public void allowData() {
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        new Api(mContext).getVideoDetail(id, new RxStringCallback() {
            @Override
            public void onError(Object tag, Throwable e) {
                statusLayoutManager.showEmptyData();
            }

            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                Logger.e(response);
                if (restFul.getStatus()==Constan.PHPRequest.SUCCESS){
                    map=JsonUtil.toMap(restFul.getData());
                    statusLayoutManager.showContent();
                }else {
                    statusLayoutManager.showEmptyData();
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(btn_back);
        setStatusBar(false);
        tv_name.setText("@"+map.get("nickname"));
        tv_good_name.setText((String) map.get("title"));
        initVideo((String) map.get("cover"),(String) map.get("video"));
        goods=(String)map.get("goods");
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(ll_good, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(goods)){
                    UIHelper.showMsg("暂无视频商品");
                }else {
                    // Pauses playback before opening the product page.
                    player.onStatePause();
                    startActivity(new Intent(mContext,GoodDetailActivity.class).putExtra("id",""+goods));
                }
            }
        });
        UIHelper.preventRepeatedClick(btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initVideo(String coverUrl, String videoUrl) {
        // Hides the player's own back button and battery indicator; btn_back handles leaving.
        player.backButton.setVisibility(View.GONE);
        player.batteryLevel.setVisibility(View.GONE);
        // Loads the video with an empty title and starts playback immediately.
        player.setUp(videoUrl, "", 0);
        player.startVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setState(4);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, for example to leave full screen; the activity
        // goes back only when the player does not consume it.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players, not just this one, whenever the activity pauses.
        JzvdStd.releaseAllVideos();
    }
}
