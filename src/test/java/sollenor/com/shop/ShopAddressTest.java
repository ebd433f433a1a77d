/*
 * Exercises the shop's delivery address screens against the test backend. The managing list leads
 * to the add form, whose save creates an address row; an edit changes that same row, and a delete
 * removes it. A saved detail keeps its plus sign. At checkout, the list opened with Model true
 * picks a second address for the order. Both the form and api/address/store refuse missing fields.
 * Forms are filled by fillNewAddress, and the checks read the store's addresses and orders tables.
 */
package sollenor.com.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sollenor.com.shop.ShopTests.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.shop.SettleDownActivity;
import sollenor.com.activity.user.AddAddresssActivity;
import sollenor.com.second.user.activity.UserAddressListActivity;

/** Shop delivery addresses: add, edit, delete; the fields an address needs. */
public class ShopAddressTest extends AppTest {
    private UserAddressListActivity list(boolean choose) {
        // choose becomes the Model extra. The checkout starts the list with it set to true; here
        // it is false, for managing addresses.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserAddressListActivity.class).putExtra("Model", choose);
        return Robolectric.buildActivity(UserAddressListActivity.class, i).setup().get();
    }

    private void type(View root, int id, String text) {
        ((EditText) byId(root, id)).setText(text);
    }

    /** Fills the new-address form: 张三, 13800000001, the picker's first area, and detail. */
    private void fillNewAddress(View root, String detail) {
        type(root, R.id.ed_name, "张三");
        type(root, R.id.ed_phone, "13800000001");
        byId(root, R.id.tv_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The area can be set only through the picker dialog. Its 确定 button is found by text among
        // the dialog's buttons, which accepts whatever area the picker shows first.
        find(picker.getWindow().getDecorView(), Button.class, b -> b.getText().toString().equals("确定")).get(0).performClick();
        type(root, R.id.ed_address, detail);
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        login(backend, 1);
        UserAddressListActivity l = list(false);
        refreshed(root(l));
        byId(root(l), R.id.tv_next).performClick();
        Intent add = started(l);
        assertEquals(AddAddresssActivity.class.getName(), add.getComponent().getClassName());
        AddAddresssActivity a = Robolectric.buildActivity(AddAddresssActivity.class, add).setup().get();
        View root = root(a);
        fillNewAddress(root, "体育西路1号");
        ((CheckBox) byId(root, R.id.cb_default)).setChecked(true);
        byId(root, R.id.tv_save).performClick();
        // Saving goes through the backend, so the test waits for the row to appear instead of
        // checking at once.
        waitFor(() -> !backend.store.table("addresses").isEmpty());
        JSONObject row = backend.store.table("addresses").get(0);
        assertEquals("张三", row.getString("realname"));
        assertEquals(1, row.getIntValue("uid"));
        assertEquals(1, row.getIntValue("is_default"));
        // The province comes from the picker's default, so only its presence is checked, not its
        // value.
        assertTrue(row.getString("province").length() > 0);
        // The list shows the name and phone joined by three spaces; seeing 张三 there means the list
        // reloaded after the save.
        waitFor(() -> shows(root(l), "张三   13800000001"));
        refreshed(root(l));

        // byId finds the first ll_edit, which belongs to the only address in the list.
        byId(root(l), R.id.ll_edit).performClick();
        AddAddresssActivity e = Robolectric.buildActivity(AddAddresssActivity.class, started(l)).setup().get();
        type(root(e), R.id.ed_name, "李四");
        byId(root(e), R.id.tv_save).performClick();
        // The edit changes the same store row, so the JSONObject held from before sees the new
        // name; a size of 1 then shows no second address was made.
        waitFor(() -> "李四".equals(row.getString("realname")));
        assertEquals(1, backend.store.table("addresses").size());
        waitFor(() -> shows(root(l), "李四   13800000001"));
        refreshed(root(l));

        byId(root(l), R.id.ll_del).performClick();
        // widget_dialog_positive confirms the delete in the dialog that ll_del opens.
        byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.widget_dialog_positive).performClick();
        waitFor(() -> backend.store.table("addresses").isEmpty());
    }

    @Test
    public void anAddressKeepsAPlusSign() {
        login(backend, 1);
        AddAddresssActivity a = Robolectric.buildActivity(AddAddresssActivity.class).setup().get();
        View root = root(a);
        // The plus sign must reach the store unchanged, since in form encoding an unescaped +
        // would read back as a space.
        fillNewAddress(root, "科技园A座+1层");
        byId(root, R.id.tv_save).performClick();
        waitFor(() -> !backend.store.table("addresses").isEmpty());
        assertEquals("科技园A座+1层", backend.store.table("addresses").get(0).getString("address_info"));
    }

    @Test
    public void chooseTheAddressAtCheckout() {
        login(backend, 1);
        address(backend, "张三", 1);
        // 张三 is added with 1 and is shown first at checkout, so 王五, added with 0, has to be picked
        // from the list.
        JSONObject other = address(backend, "王五", 0);
        JSONObject c = new JSONObject();
        c.put("uid", 1);
        c.put("goods_id", 1);
        c.put("unique", "");
        c.put("is_new", 1);
        c.put("cart_num", 1);
        backend.store.insert("carts", c);
        // The settle screen is opened for this cart row, with the row's id passed as a string
        // extra.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettleDownActivity.class).putExtra("id", c.getString("id"));
        SettleDownActivity s = Robolectric.buildActivity(SettleDownActivity.class, i).setup().get();
        waitFor(() -> shows(root(s), "张三   13800000001"));
        byId(root(s), R.id.item_address2).performClick();
        Intent pick = started(s);
        // The settle screen must open the list in choosing mode, so that a row tap hands the
        // address back.
        assertTrue(pick.getBooleanExtra("Model", false));
        UserAddressListActivity l = Robolectric.buildActivity(UserAddressListActivity.class, pick).setup().get();
        waitFor(() -> shows(root(l), "王五"));
        // Index 1 is 王五's row, added after 张三; the wait that follows confirms the settle screen
        // now shows 王五.
        all(root(l), R.id.ll_main).get(1).performClick();
        waitFor(() -> shows(root(s), "王五   13800000001"));
        // tv_next opens a dialog, and tapping its list's first row places the order.
        byId(root(s), R.id.tv_next).performClick();
        ((androidx.recyclerview.widget.RecyclerView) byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.sw_rcy)).getChildAt(0).performClick();
        waitFor(() -> !orders(backend).isEmpty());
        // The order carries the chosen address's name, 王五, in real_name instead of the one shown
        // first.
        assertEquals("王五", orders(backend).get(0).getString("real_name"));
        assertEquals(other.getIntValue("id"), backend.store.table("addresses").get(1).getIntValue("id"));
    }

    @Test
    public void anAddressNeedsItsFields() throws Exception {
        String token = login(backend, 1);
        AddAddresssActivity a = Robolectric.buildActivity(AddAddresssActivity.class).setup().get();
        type(root(a), R.id.ed_name, "张三");
        byId(root(a), R.id.tv_save).performClick();
        // With only a name filled in, the form stops at the phone check and shows its toast.
        assertEquals("请输入收货人电话", ShadowToast.getTextOfLatestToast());
        // Posting directly tests the server's rule: a detail of a single space is refused with
        // status 400 and the empty-detail message.
        JSONObject reply = post(backend, token, "api/address/store", Map.of("id", "0", "realname", "张三", "mobile", "13800000001",
                "address[province]", "广东省", "address[city]", "广州市", "address_info", " "));
        assertEquals(400, reply.getIntValue("status"));
        assertEquals("详细地址不能为空", reply.getString("msg"));
        // Neither the refused form nor the refused post created a row.
        assertTrue(backend.store.table("addresses").isEmpty());
    }}
