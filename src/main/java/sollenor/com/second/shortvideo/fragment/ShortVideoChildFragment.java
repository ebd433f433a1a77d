/*
 * Plays one short video, identified by the id passed to its constructor, and links to that video's
 * goods. initView requests the video detail. On a success status it reads nickname, title, video
 * address and goods id from the returned data, fills the labels and starts the player. A tap on
 * the goods row opens the goods detail screen for the stored goods id, or shows a message when
 * there is none.
 */
package sollenor.com.second.shortvideo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.Map;

public class ShortVideoChildFragment extends BaseFragment {


    @BindView(R.id.player)
    JzvdStd player;
    @BindView(R.id.ll_good)
    LinearLayout ll_good;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;

    /**
     * Decoded detail data. It is kept on the instance, so a view created again can be filled
     * without waiting for the request.
     */
    private Map<String, Object> map;
    /**
     * Goods id from the last successful detail response; stays null until one arrives.
     */
    private String goods;
    private String mId;

    public ShortVideoChildFragment() {
    }

    /**
     * The id is also put in the arguments because the system rebuilds fragments with the
     * no-argument constructor.
     */
    public ShortVideoChildFragment(Context mContext,String id) {
        this.mId = id;
        this.mContext = mContext;
        Bundle args = new Bundle();
        args.putString("mId", mId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            mId = getArguments().getString("mId");
        }
    }

    @Override
    public void initView() {
        new Api(mContext).getVideoDetail(mId, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul data = JsonUtil.toObject(response, RestFul.class);
                Logger.e(response);
                // Any other status leaves the views empty and goods unset, so the goods tap shows
                // the message.
                if (data.getStatus() == Constan.PHPRequest.SUCCESS) {
                    map = JsonUtil.toMap(data.getData());
                    // The nickname gets a leading "@", so nickname abc displays as @abc.
                    tv_name.setText("@"+map.get("nickname"));
                    tv_good_name.setText((String) map.get("title"));
                    initVideo((String) map.get("cover"), (String) map.get("video"));
                    // A cast to String, so a goods value of any other JSON type would throw here.
                    goods = (String) map.get("goods");

                }
                    }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
        // The request above finishes later, so this branch only runs when map was already filled
        // on an earlier pass.
        if (map != null) {
            tv_name.setText("@"+map.get("nickname"));
            tv_good_name.setText((String) map.get("title"));
            initVideo((String) map.get("cover"), (String) map.get("video"));
            goods = (String) map.get("goods");

        }
    }

    @Override
    public void initClick() {
        // Wrapped by UIHelper.preventRepeatedClick so quick repeated taps are throttled.
        UIHelper.preventRepeatedClick(ll_good, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null goods id both count as no goods.
                if (TextUtils.isEmpty(goods)){
                    UIHelper.showMsg("暂无视频商品");
                }else {
                    // Playback is paused before the goods screen opens so it does not keep playing
                    // behind it.
                    player.onStatePause();
                    startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id",""+goods));
                }

            }
        });
    }

    private void initVideo(String thumb, String playUrl) {
        // Back button, battery level and bottom progress bar are hidden, leaving only the video
        // surface and the remaining controls.
        player.backButton.setVisibility(View.GONE);
        player.batteryLevel.setVisibility(View.GONE);
        player.progressBar.setVisibility(View.GONE);

        // Only playUrl reaches the player, with an empty title; playback begins at once.
        player .setUp(playUrl, "", 0);
        player.startVideo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_shortvideo_child_fragment;
    }

    @Override
    protected void initData() {

    }
}
