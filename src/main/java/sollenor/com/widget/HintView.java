/*
 * Hosts views that slide in from the left and then remove themselves. insertView adds a view and
 * waits for its first global layout so that its real width is known. The view is then animated
 * from minus its width to 15 dp, and one second after the animation ends a weakly referenced
 * listener removes it. Detaching the container removes all of its children.
 */
package sollenor.com.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.xuexiang.xui.utils.DensityUtils;

import java.lang.ref.WeakReference;

public class HintView extends RelativeLayout {

    private int iconWidth;
    private int iconHeight;
    private LinearInterpolator interpolator;

    public HintView(Context context) {
        super(context);
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        interpolator = new LinearInterpolator();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeAllViews();
        super.onDetachedFromWindow();
    }

    /**
     * The listener unregisters itself after its first call, so the slide animation starts once per
     * inserted view, using the width measured at that moment.
     */
    public void insertView(final View view) {
        this.iconWidth = view.getWidth();
        this.iconHeight = view.getHeight();
        addView(view);
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                System.out.println("MainActivity.onCreate" + view.getWidth());

                startAnimator(view, view.getWidth());
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void startAnimator(final View view, int iconWidth) {
        // Moves the view from fully off the left edge, by its own width, to 15 dp right of its
        // start over 500 ms at constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -iconWidth, DensityUtils.dp2px(15));
        animator.setDuration(500);
        animator.setInterpolator(interpolator);
        animator.start();
        animator.addListener(new AnimatorListener(view, this));
    }

    /**
     * Holds the view and container weakly, so a removal still pending in the delayed runnable does
     * not keep either of them alive.
     */
    public static class AnimatorListener extends AnimatorListenerAdapter {
        private WeakReference<View> iv;
        private WeakReference<HintView> parent;

        public AnimatorListener(View view, HintView parent) {
            this.iv = new WeakReference<View>(view);
            this.parent = new WeakReference<>(parent);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A Handler created without arguments uses the calling thread's looper, so the removal
            // runs one second after the end on the thread that received the animation callback.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    //动画结束后移除视图
                    View view = iv.get();
                    HintView parent = AnimatorListener.this.parent.get();
                    if (view != null && parent != null) {
                        parent.removeView(view);
                    }
                }
            }, 1000);
        }
    }
}
