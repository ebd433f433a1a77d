package sollenor.com;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's animation clock runs in real time, as on a device. Robolectric's clock stands still while the
 * main looper is idled, so a Scroller that re-posts itself until its time is up (ultra-ptr's auto refresh)
 * would never finish.
 */
@Implements(AnimationUtils.class)
public class RealTimeAnimationClock {
    private static final long START = System.nanoTime();

    @Implementation
    protected static long currentAnimationTimeMillis() {
        return SystemClock.uptimeMillis() + (System.nanoTime() - START) / 1000000;
    }
}
