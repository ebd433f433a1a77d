package sollenor.com.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import sollenor.com.AppTest;

/** Shared steps of the store and money tests: logging in as the app does, finding, typing, clicking, picking pictures. */
abstract class StoreTestBase extends AppTest {
    /** The seeded store owner (store 1) and a buyer whose inviter is the owner; user 1 has no store. */
    static final int OWNER = 31, BUYER = 32, USER = 1;

    JSONObject row(String table, int id) {
        return backend.store.find(table, id);
    }

    /** Stores what the password login stores, with a token from the backend. */
    void logIn(int id) {
        logIn(backend, id);
    }

    /** The screen of this type that the activity started (passing over pickers and permission screens), built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        try {
            waitFor(() -> {
                for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                    if (type.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + type.getSimpleName() + " started; last message: " + ShadowToast.getTextOfLatestToast(), e);
        }
        return open(type, found[0]);
    }

    /** Runs the main looper on through delayed posts (screens that load after a pause). */
    static void pause(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the lists' pull-to-refresh headers under root have closed (a new refresh starts only then). */
    static void settled(View root) {
        waitFor(() -> {
            pause(100);
            return find(root, PtrFrameLayout.class, p -> true).stream().allMatch(p -> !p.isRefreshing() && p.getContentView().getTop() == 0);
        });
    }

    static void waitShows(View root, String text) {
        waitFor(() -> shows(root, text));
    }

    /** Clicks the shown view with this text in the list row that shows the title, once it shows. */
    static void clickInRow(View root, String title, String text) {
        waitShows(root, title);
        View row = find(root, TextView.class, t -> t.isShown() && title.contentEquals(t.getText())).get(0);
        List<TextView> hit;
        do {
            row = (View) row.getParent();
            hit = find(row, TextView.class, t -> t.isShown() && text.contentEquals(t.getText()));
        } while (hit.isEmpty());
        hit.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with this id once the screen shows it (its content comes with the screen's first reply). */
    static void click(Activity a, int id) {
        waitFor(() -> a.findViewById(id) != null);
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the field with this hint once it shows, and leaves it, as a user moving on does. */
    static void fill(View root, String hint, String text) {
        Predicate<EditText> p = e -> e.isShown() && e.getHint() != null && hint.contentEquals(e.getHint());
        waitFor(() -> {
            layout(root);
            return !find(root, EditText.class, p).isEmpty();
        });
        EditText e = find(root, EditText.class, p).get(0);
        e.setText(text);
        if (e.getOnFocusChangeListener() != null) e.getOnFocusChangeListener().onFocusChange(e, false);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast with this text. */
    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A PNG file on the device, as the album hands back. */
    static LocalMedia picture() throws IOException {
        File f = File.createTempFile("pick", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(PNG);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(f.getPath());
        return media;
    }

    /** After a tap that opens the camera/album sheet: picks "相册" and hands back PNG pictures as chosen there. */
    static void pickFromAlbum(Activity a, int count) throws IOException {
        // the sheet of this screen (it opens once the permissions are granted)
        waitFor(() -> sheet(a) != null);
        // the picker opens once in a short while (it takes a second tap within it for a double tap)
        sleep(1000);
        clickText(sheet(a).getWindow().getDecorView(), "相册");
        ShadowActivity.IntentForResult picker;
        do {
            picker = shadowOf(a).getNextStartedActivityForResult();
            if (picker == null) throw new AssertionError("no picture picker opened");
        } while (!picker.intent.getComponent().getClassName().contains("PictureSelector"));
        List<LocalMedia> chosen = new ArrayList<>();
        for (int i = 0; i < count; i++) chosen.add(picture());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown camera/album sheet of this screen, or null. */
    static Dialog sheet(Activity a) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            boolean mine = d.getOwnerActivity() == null || d.getOwnerActivity() == a;
            if (mine && d.isShowing() && shows(d.getWindow().getDecorView(), "相册")) return d;
        }
        return null;
    }
}
