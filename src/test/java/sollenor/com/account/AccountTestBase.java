package sollenor.com.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sollenor.com.AppTest;
import sollenor.com.utils.SharePreferenceUtils;

/** Shared steps of the account tests: logging in as the app does, typing, clicking, picking a picture. */
abstract class AccountTestBase extends AppTest {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds and shows a screen; it is destroyed after the test (HomeActivity stays on EventBus till then). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
    }

    JSONObject user(int id) {
        return backend.store.find("users", id);
    }

    /** Stores what the password login stores, with a token from the backend. */
    void logIn(int id) {
        logIn(backend, id);
    }

    static boolean loggedIn() {
        return SharePreferenceUtils.getBoolean(app(), "login", false);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The screen's content is shown and its clicks are wired (after the screen's first reply). */
    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.hasOnClickListeners();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps the view, which asks for the camera and storage and opens the camera/album sheet; picks "相册"
     * and hands back a PNG file as the picture chosen in the album; returns once the upload was answered.
     */
    static void pickPicture(Activity a, int id) throws IOException {
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // screens started earlier
        }
        // The picker takes an opening within 800 ms of the last one for a double tap and ignores it.
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(a, id);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册") != null);
        clickInDialog("相册");
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        File f = File.createTempFile("pick", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(PNG);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(f.getPath());
        Intent data = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, data);
        // The screen shows its loading dialog while the picture uploads, and hides it on the reply.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }
}
