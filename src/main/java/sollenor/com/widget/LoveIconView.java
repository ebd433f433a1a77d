/*
 * Floating-heart effect: addLoveIcon adds a new ImageView at the bottom centre of this frame and
 * runs five animations on it together for two seconds, then removes the icon when the set ends.
 * Several icons can be in flight at once, each with its own random drift.
 */
package sollenor.com.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Like animation area: each addLoveIcon puts an icon at the bottom centre, which floats up with a
 * sideways drift while fading out, and is removed when it ends.
 */
public class LoveIconView extends FrameLayout {

    private static final long DURATION = 2000;
    private final Random random = new Random();

    public LoveIconView(Context context) {
        super(context);
    }

    public LoveIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLoveIcon(int drawableRes) {
        final ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Distances come from the view's size at call time; before the first layout both are 0 and
        // the icon fades in place. In a view 500 px high and 300 px wide the icon rises 400 px and
        // drifts up to 90 px to either side.
        float rise = getHeight() * 0.8f;
        float drift = (random.nextFloat() - 0.5f) * getWidth() * 0.6f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(icon, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(icon, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(icon, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(icon, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(icon, "scaleY", 0.6f, 1f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each icon at the end keeps finished icons from piling up in the frame.
                removeView(icon);
            }
        });
        set.start();
    }
}
