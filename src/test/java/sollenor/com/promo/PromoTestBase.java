package sollenor.com.promo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import sollenor.com.AppTest;
import sollenor.com.widget.BasePopupWindows;

/** Shared steps of the promotion tests: logging in as the app does, finding views, popups, time. */
abstract class PromoTestBase extends AppTest {

    /** Stores what the app's login stores for user 1. */
    JSONObject logIn() {
        logIn(backend, 1);
        return backend.store.find("users", 1);
    }

    /** A delivery address of user 1, as the address screens keep it. */
    int address() {
        return address(backend, "小明", 1).getIntValue("id");
    }

    /** Lets the main looper's clock run on (delayed posts, animations). */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Real time passing, for what counts it on the host's clock (the one-tap-a-second buttons). */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first visible TextView (or Button) under root showing exactly this text. */
    static TextView byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = byText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        TextView t = byText(root, text);
        if (t == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        t.performClick();
    }

    /** A private field of a screen (the popup it keeps, a list). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The content of the popup a screen keeps in its popupWindows field. */
    static View popup(Activity a) {
        BasePopupWindows p = field(a, "popupWindows");
        return p.getPopupWindow().getContentView();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    List<JSONObject> rows(String table) {
        return backend.store.table(table);
    }
}
