/*
 * Dialog fragment with a form whose next button sends an amount, a count and a type to
 * Api.sendPacket. The type is 1 when rb_guabi is checked and 2 otherwise, and the fourth argument
 * is always 2. When a response arrives, the server's message is shown and the dialog closes.
 * Cancellations and errors leave it open and show no message.
 */
package sollenor.com.second.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

public class SendHongbaoDialog extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_live_send_hongbao, container, false);
        final EditText et_money = v.findViewById(R.id.et_money);
        final EditText et_num = v.findViewById(R.id.et_num);
        final RadioButton rb_guabi = v.findViewById(R.id.rb_guabi);
        final RadioButton rb_yue = v.findViewById(R.id.rb_yue);
        Button btn_next = v.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = et_money.getText().toString();
                if (TextUtils.isEmpty(money)) {

                }
                String num = et_num.getText().toString();
                // An empty count stops here with a prompt, and no request is sent.
                if (TextUtils.isEmpty(num)) {
                    UIHelper.showMsg("请输入红包个数");
                    return;
                }
                // Example: with rb_guabi checked, type is 1 and the string 1 is sent; with rb_yue
                // or neither button checked, 2 is sent.
                int type = rb_guabi.isChecked() ? 1 : 2;
                Api api = new Api(getContext());
                api.sendPacket(money, num, type + "", "2", new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        // The message is shown and the dialog closes whatever the response says,
                        // including when the server rejects the request.
                        BaseBean b = JsonUtil.toObject(response, BaseBean.class);
                        UIHelper.showMsg(b.getMsg());
                        dismiss();
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }

                    // Failures give no feedback; the form stays open with its input intact.
                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });
        return v;
    }

}
