/*
 * Dialog fragment that shows the outcome of a grab request. onCreateView finds the text views and
 * hides the sorry image. setGrab_id then calls Api.grab and fills the views from the response, or
 * shows the image and the error message on failure. Because the callbacks write into the view
 * fields, setGrab_id has to run after onCreateView has assigned them.
 */
package sollenor.com.second.live.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.utils.JsonUtil;

import java.util.Map;

public class GrabHongbaoDialog extends DialogFragment {
    ImageView img_sorry;
    TextView tv_type;
    TextView tv_num;
    TextView tv_title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_live_grab_hongbao, container, false);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        img_sorry = v.findViewById(R.id.img_sorry);
        // Hidden by default; onError is the only place that shows it.
        img_sorry.setVisibility(View.GONE);
        tv_title = v.findViewById(R.id.tv_title);
        tv_num = v.findViewById(R.id.tv_num);
        tv_type = v.findViewById(R.id.tv_type);
        Button btn_close = v.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    Integer grab_id;

    /**
     * Stores the id and starts the request at once. The id is sent as a string, so a null id
     * becomes the text null, and moContext is used only to build the Api.
     */
    public void setGrab_id(Integer grab_id, Context moContext) {
        this.grab_id = grab_id;
        Api api = new Api(moContext);
        api.grab(grab_id + "", new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                BaseBean b = JsonUtil.toObject(response, BaseBean.class);
                // The message is shown before data is inspected, so the title updates even when
                // data lacks the expected keys.
                Map data = (Map) b.getData();
                tv_title.setText(b.getMsg());
                try {
                    // A type of 2 or 1 fills the amount and picks one of two unit labels; any
                    // other type leaves both views unchanged. A null data map or a missing type or
                    // money key throws inside the try and leaves the views as they were.
                    if ("2".equalsIgnoreCase(data.get("type").toString())) {
                        tv_num.setText(data.get("money").toString());
                        tv_type.setText("余额");
                    } else if ("1".equalsIgnoreCase(data.get("type").toString())) {
                        tv_num.setText(data.get("money").toString());
                        tv_type.setText("瓜币");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                // Failures show the sorry image and put the error's message in the title.
                img_sorry.setVisibility(View.VISIBLE);
                tv_title.setText(e.getMessage());
            }
        });
    }

}
