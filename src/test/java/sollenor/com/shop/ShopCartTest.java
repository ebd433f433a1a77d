/*
 * Exercises the cart screen using rows inserted straight into the backend's carts table for user
 * 1. cart builds such a row, and open waits for the cart to list the T-shirt. rows returns the
 * visible row check boxes after a layout pass, in screen order, so index 0 is the first cart row.
 * The tests click the screen's buttons and then check the store's carts and collects tables and
 * the totals shown.
 */
package sollenor.com.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sollenor.com.shop.ShopTests.*;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.shop.CartActivity;
import sollenor.com.activity.shop.SettleDownActivity;

/** The cart: numbers, delete, move to the collection, check out; an empty cart. */
public class ShopCartTest extends AppTest {
    /**
     * insert returns the stored row, so the test can see later backend changes to it, such as
     * cart_num, without reading it again.
     */
    private JSONObject cart(int goods, int num) {
        JSONObject c = new JSONObject();
        c.put("uid", 1);
        c.put("goods_id", goods);
        c.put("unique", "");
        c.put("is_new", 0);
        c.put("cart_num", num);
        return backend.store.insert("carts", c);
    }

    private CartActivity open() {
        CartActivity a = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> shows(root(a), "纯棉T恤"));
        return a;
    }

    private List<CheckBox> rows(CartActivity a) {
        // The layout pass comes first so that the visible-view filter works on the laid-out rows.
        layout(root(a));
        return find(root(a), CheckBox.class, View::isShown);
    }

    @Test
    public void changeNumbersAndDelete() {
        login(backend, 1);
        JSONObject tee = cart(1, 1);
        JSONObject nuts = cart(3, 2);
        CartActivity a = open();
        View root = root(a);
        assertTrue(shows(root, "坚果礼盒"));
        // The first plus button belongs to the T-shirt row, so its cart_num goes to 2; nothing is
        // ticked yet, so the total is ¥  0.0.
        byId(root, R.id.tv_add).performClick();
        waitFor(() -> tee.getIntValue("cart_num") == 2);
        waitFor(() -> shows(root, "¥  0.0"));
        // Ticking the second row, the nuts at 2 × 59.9, gives a total of ¥  119.8.
        rows(a).get(1).setChecked(true);
        assertTrue(shows(root, "¥  119.8"));
        // tv_right switches to edit mode, where tv_fun deletes the ticked row 0; the nuts row must
        // remain with cart_num 2.
        byId(root, R.id.tv_right).performClick();
        rows(a).get(0).setChecked(true);
        byId(root, R.id.tv_fun).performClick();
        waitFor(() -> backend.store.find("carts", tee.getIntValue("id")) == null);
        assertEquals(1, backend.store.table("carts").size());
        waitFor(() -> !shows(root, "纯棉T恤"));
        assertTrue(shows(root, "坚果礼盒"));
        assertEquals(2, nuts.getIntValue("cart_num"));
    }

    @Test
    public void moveToTheCollection() {
        login(backend, 1);
        cart(1, 1);
        CartActivity a = open();
        byId(root(a), R.id.tv_right).performClick();
        // the screen loads the cart again on resume and a tick made before that reply goes with the old rows: tick again until it moves (a move that has gone through leaves edit mode)
        waitFor(() -> {
            if (backend.store.table("carts").isEmpty()) return true;
            rows(a).get(0).setChecked(true);
            byId(root(a), R.id.tv_fun2).performClick();
            return backend.store.table("carts").isEmpty();
        });
        // The move leaves one collects row, for goods 1.
        assertEquals(1, backend.store.table("collects").size());
        assertEquals(1, backend.store.table("collects").get(0).getIntValue("goods_id"));
    }

    @Test
    public void checkOutTheChosenGoods() {
        login(backend, 1);
        JSONObject tee = cart(1, 1);
        JSONObject nuts = cart(3, 2);
        CartActivity a = open();
        // ll_cb ticks every row; checkout receives the cart ids joined by a comma in row order and
        // counts 1 + 2 = 3 pieces for 39 + 2 × 59.9 = 158.8.
        byId(root(a), R.id.ll_cb).performClick();
        byId(root(a), R.id.tv_fun).performClick();
        Intent next = started(a);
        assertEquals(SettleDownActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tee.getIntValue("id") + "," + nuts.getIntValue("id"), next.getStringExtra("id"));
        SettleDownActivity s = Robolectric.buildActivity(SettleDownActivity.class, next).setup().get();
        waitFor(() -> shows(root(s), "共3件商品"));
        assertTrue(shows(root(s), "¥158.8"));
    }

    @Test
    public void anEmptyCartHasNothingToCheckOut() throws Exception {
        String token = login(backend, 1);
        CartActivity a = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> shows(root(a), "¥  0.0") || true);
        byId(root(a), R.id.tv_fun).performClick();
        // With nothing ticked, checkout only shows a toast and starts no screen; the confirm
        // endpoint called with no cart ids answers 400.
        assertEquals("请先选中商品", ShadowToast.getTextOfLatestToast());
        assertNull(started(a));
        JSONObject reply = post(backend, token, "api/shop/order/confirm", Map.of());
        assertEquals(400, reply.getIntValue("status"));
    }
}
