/*
 * Runs a six-slot prize wheel. allowData fetches the wheel's images, rules and lottery id. A tap
 * on the start image asks the server for a result, spins the wheel, then rotates it to the slot of
 * the won prize. The isRunning flag and the id field gate each draw, so a tap counts only once the
 * info has loaded and no other draw is in flight. After the server answers, the loop animation
 * plays for two seconds. endAnimation then replaces it with a decelerating rotation, and when that
 * rotation ends a dialog can open LuckyListActivity for the same id.
 */
package sollenor.com.second.luckyturntable;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.second.live.myXUI.NormalDialog;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.Map;

public class CircleTurntableActivity extends BaseCordinActivity implements View.OnClickListener {


    @BindView(R.id.id_lucky_turntable)
    ImageView id_lucky_turntable;

    @BindView(R.id.id_start_btn)
    ImageView mStartBtn;
    @BindView(R.id.id_lucky_bg2)
    ImageView id_lucky_bg2;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.btn_record)
    Button btn_record;
    /**
     * Plays on the wheel while the draw is pending; it is loaded from a resource in initView.
     */
    private Animation mStartAnimation;
    /**
     * Rotation that lands the wheel on the prize; it is rebuilt for each draw in endAnimation.
     */
    private Animation mEndAnimation;
    /**
     * Prize sort value from the last draw response, expected from 1 to 6; it is one more than the
     * index into mPrizePosition.
     */
    private int mPrizeGrade = 2;
    private int mItemCount = 6;
    /**
     * Maps a prize sort to the number of slots to rotate: sort 1 stays at slot 0, sort 2 turns 5
     * slots, and so on down to sort 6 turning 1 slot.
     */
    private int[] mPrizePosition = {0, 5, 4, 3, 2, 1};
    /**
     * True from an accepted tap until the draw fails or the landing rotation ends; it blocks
     * repeat taps.
     */
    private boolean isRunning;
    /**
     * Lottery id from lotteryInfo; it stays null until that call succeeds, so start taps do
     * nothing before then.
     */
    private String id;
    private String rules;
    /**
     * Prize text from the draw, shown in the result dialog.
     */
    private String message;

    @Override
    public void allowData() {
        statusLayoutManager.showContent();

        // Only a success status fills the images, rules and id and wires the record button; any
        // other status only shows the server message.
        new Api(mContext).lotteryInfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Map maps = JsonUtil.toMap(response);
                if (Constan.PHPRequest.SUCCESS == (Integer) maps.get("status")) {

                    Map map = (Map) maps.get("data");
                    GlideUtils.intoNo(mContext, (String) map.get("img"), id_lucky_bg2);
                    GlideUtils.into(mContext, (String) map.get("turntable"), id_lucky_turntable,R.drawable.ic_placeholder);
                    GlideUtils.intoNo(mContext, (String) map.get("begin"), mStartBtn);

                    // Concatenation with "" turns whatever value is stored into text, so a missing
                    // key gives the text "null".
                    id = map.get("id")+"";
                    rules = map.get("rules")+"";

                    info.setText(rules);
                    // The record list is opened with the same lottery id, so it shows this
                    // lottery's wins.
                    btn_record.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {startActivity(new Intent(mContext,LuckyListActivity.class).putExtra("id",id));

                        }
                    });
                } else {
                    UIHelper.showMsg(maps.get("msg")+"");
                }

            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                UIHelper.showMsg(e+"");
            }
        });

    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("抽奖");
        mStartBtn.setOnClickListener(this);

        // Only the loop animation is set up here, and its listener does nothing; the handoff to
        // the landing rotation is timed by a delayed post in onClick instead.
        mStartAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        mStartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void initClick() {

    }

    @Override
    public void onClick(final View view) {
        // A tap is ignored while a draw is running or before the lottery id has loaded.
        if (!isRunning && id != null) {
            UIHelper.showLoading(CircleTurntableActivity.this);
            // Set before the request so taps during the network wait are ignored; every failure
            // path below clears it again.
            isRunning = true;

            new Api(mContext).lottery(id, new RxStringCallback() {

                @Override
                public void onNext(Object tag, String response) {
                    UIHelper.hideLoading();
                    Map map = JsonUtil.toMap(response);
                    switch ((Integer) map.get("status")) {
                        case Constan.PHPRequest.SUCCESS:
                            Map datas = (Map) map.get("data");

                            Map data = (Map) datas.get("goods");
                            // The sort value chooses the target slot in endAnimation; it must be 1
                            // to 6 to index the six-entry mPrizePosition.
                            mPrizeGrade = (Integer) (data.get("sort"));
                            message="" + data.get("award")+"";

                            // The reset lets the same loaded animation play again from its start
                            // on each draw.
                            mStartAnimation.reset();
                            id_lucky_turntable.startAnimation(mStartAnimation);
                            // A previous landing rotation is cancelled so only the new spin drives
                            // the wheel.
                            if (mEndAnimation != null) {
                                mEndAnimation.cancel();
                            }

                            // After 2000 ms of spinning, endAnimation swaps in the rotation that
                            // lands on the prize; isRunning stays true through this wait.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    endAnimation();
                                }
                            }, 2000);
                            break;

                        default:
                            UIHelper.showMsg(map.get("msg")+"");
                            isRunning = false;
                            break;
                    }

                }

                @Override
                public void onError(Object tag, Throwable e) {
                    UIHelper.hideLoading();
                    UIHelper.showMsg(e+"");
                    isRunning = false;

                }

                @Override
                public void onCancel(Object tag, Throwable e) {
                    UIHelper.hideLoading();
                    isRunning = false;

                }
            });
        }
    }

    /**
     * Builds the landing rotation around the wheel's centre. Worked example: sort 2 gives
     * mPrizePosition[1] = 5, so toDegrees = 60 * 5 + 1 = 301 and the rotation lasts 5 * 300 = 1500
     * ms. Sort 1 gives slot 0, 1 degree and a zero duration.
     */
    private void endAnimation() {
        int prizePosition = mPrizePosition[mPrizeGrade - 1];
        // 360 / mItemCount is integer division, which gives 60 for six slots. That result is
        // multiplied by the slot count, and one degree is added.
        float toDegrees = 360 / mItemCount * prizePosition + 1;
        int duration = prizePosition * 300;

        mEndAnimation = new RotateAnimation(0, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mEndAnimation.setDuration(duration);
        mEndAnimation.setRepeatCount(0);
        // Fill-after keeps the wheel drawn at its final angle after the rotation stops, instead of
        // snapping back to 0.
        mEndAnimation.setFillAfter(true);
        mEndAnimation.setInterpolator(new DecelerateInterpolator());
        mEndAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The draw counts as finished here, so a new tap is accepted even while the dialog
                // is open.
                isRunning = false;
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.setMessage("恭喜您抽中：" + message)
                        .setTitle("温馨提示")
                        .setSingle(true)
                        .setPositive("去领取")
                        .setNegtive("取消")
                        .setOnClickBottomListener(new NormalDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Claiming first calls liveFinish. Only its success opens the
                                // record list, and its response body is not read.
                                new Api(mContext).liveFinish(new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String response) {
                                        startActivity(new Intent(mContext,LuckyListActivity.class).putExtra("id",id));

                                    }

                                    @Override
                                    public void onCancel(Object tag, Throwable e) {

                                    }

                                    @Override
                                    public void onError(Object tag, Throwable e) {

                                    }
                                });
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        id_lucky_turntable.startAnimation(mEndAnimation);
        // The loop animation is cancelled only after the landing rotation has been attached to the
        // wheel.
        mStartAnimation.cancel();

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.activity_circle_turntable;
    }

    /**
     * Stops the wheel, clears its animation and resets isRunning, but only while a draw is
     * running.
     */
    private void stopAnimation() {
        if (isRunning) {
            mStartAnimation.cancel();
            id_lucky_turntable.clearAnimation();
            isRunning = false;
        }
    }


}
