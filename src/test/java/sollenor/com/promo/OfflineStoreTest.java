package sollenor.com.promo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import sollenor.com.R;
import sollenor.com.second.user.activity.UserOfflineStoreApplyActivity;

/** The offline store (share live room) application; name and phone are both needed. */
public class OfflineStoreTest extends PromoTestBase {
    @Test
    public void applyWithNameAndPhone() {
        logIn();
        UserOfflineStoreApplyActivity apply = Robolectric.buildActivity(UserOfflineStoreApplyActivity.class).setup().get();
        // A field left empty: nothing is sent.
        ((EditText) apply.findViewById(R.id.et_mobile)).setText("13800000009");
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("姓名手机号为必填项", toast());

        ((EditText) apply.findViewById(R.id.et_name)).setText("小明");
        apply.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !rows("share_applies").isEmpty());
        JSONObject row = rows("share_applies").get(0);
        assertEquals(1, row.getIntValue("user_id"));
        assertEquals("小明", row.getString("name"));
        assertEquals("13800000009", row.getString("phone"));
        assertEquals(1, rows("share_applies").size());
        // The reply is shown and the form closes.
        waitFor(apply::isFinishing);
        assertEquals("申请已提交，请等待审核", toast());
    }
}
