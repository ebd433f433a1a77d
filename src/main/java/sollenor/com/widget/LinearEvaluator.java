/*
 * Interpolates linearly between two points. Every call overwrites and returns the same PointF
 * instance, so a caller must copy the result to keep it.
 */
package sollenor.com.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class LinearEvaluator implements TypeEvaluator<PointF> {

    private PointF point = new PointF();

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        point.x = startValue.x + (endValue.x - startValue.x) * fraction;
        point.y = startValue.y + (endValue.y - startValue.y) * fraction;
        return point;
    }
}
