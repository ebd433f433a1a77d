package sollenor.com.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import sollenor.com.AppTest;

/** Helpers for the live, video and community tests: logging in as the app's login does, finding views. */
final class LiveTests {
    private LiveTests() {
    }

    /** Stores what the app's login stores for the user with this id; returns the user's row. */
    static JSONObject login(Backend backend, int id) {
        AppTest.logIn(backend, id);
        return backend.store.find("users", id);
    }

    /** The number of rows of a table, read under the store's lock (the server may be creating the table). */
    static int count(Backend backend, String table) {
        synchronized (backend.store) {
            return backend.store.table(table).size();
        }
    }

    /** The views under root that are of this type and pass the test, in layout order. */

    /** Runs the main looper's clock ahead, so that animations (a list's refresh header) finish. */
    static void advance() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /** After a tap that offers 拍照/相册: chooses 相册 and returns a small JPEG from the gallery picker. */
    static void pickPicture(android.app.Activity screen) throws java.io.IOException {
        AppTest.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && AppTest.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("相册"));
        press("相册");
        java.io.File picture = java.io.File.createTempFile("pic", ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 0x10});
        android.content.Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getPath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(picked));
    }

    /** Presses the latest dialog's button with this text (e.g. "确定"). */
    static void press(String text) {
        List<android.app.Dialog> shown = new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
        java.util.Collections.reverse(shown);
        for (android.app.Dialog d : shown) {
            if (!d.isShowing()) continue;
            List<android.widget.TextView> b = AppTest.find(d.getWindow().getDecorView(), android.widget.TextView.class,
                    t -> text.equals(t.getText().toString()) && t.isShown());
            if (!b.isEmpty()) {
                b.get(0).performClick();
                return;
            }
        }
        throw new AssertionError("no shown dialog with " + text);
    }

    /** Clicks the row (the nearest enclosing view with this id) that shows this text. */
    static void clickRow(View root, String text, int rowId) {
        View v = AppTest.find(root, android.widget.TextView.class, t -> text.equals(t.getText().toString())).get(0);
        while (v.getId() != rowId) v = (View) v.getParent();
        v.performClick();
    }

    /** The first view with this id under root that is shown (a recycler's rows are laid out first). */
    static View byId(View root, int id) {
        AppTest.layout(root);
        List<View> all = AppTest.find(root, View.class, v -> v.getId() == id && v.isShown());
        if (all.isEmpty()) throw new AssertionError("no shown view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        return all.get(0);
    }

    /**
     * waitFor that also lets the main looper's clock run, so that a list's pull-to-refresh animation
     * ends and the refresh a change starts can run (10 s).
     */
    static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives the server time to answer requests that change nothing on the screen. */
    static void settle() {
        settle(500);
    }

    /** Lets this much time pass on the main looper (a second tap on a throttled view needs 1 s). */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) AppTest.waitFor(() -> true);
    }

}
