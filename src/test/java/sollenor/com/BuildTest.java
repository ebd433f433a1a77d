/*
 * Checks that resources compiled by the build are reachable from a test: the base layout inflates
 * and its frame has the expected type.
 */
package sollenor.com;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's resources reach the app: aapt's R and resource package, loaded by Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    /**
     * A plain Application is configured so no app startup code runs before the inflation.
     */
    @Test
    public void activityBaseInflatesWithItsFrame() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_base, null);
        // A null here would mean the id and the layout come from different resource tables.
        View frame = root.findViewById(R.id.fl_main);
        assertNotNull(frame);
        assertTrue(frame instanceof FrameLayout);
    }
}
