/*
 * Bottom sheet holding a single text field that takes focus each time the sheet is shown; tapping
 * outside the sheet or pressing back closes it.
 */
package sollenor.com.second.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import sollenor.com.R;

public class InputDialog extends BottomSheetDialog {

    EditText pop_editText;

    public InputDialog(Context context, String w) {
        super(context, R.style.BottomSheetStyle);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.popup_edittext, null));
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show, when the field is part of the displayed window.
        pop_editText.setFocusable(true);
        pop_editText.setFocusableInTouchMode(true);
        pop_editText.requestFocus();
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // The constructor's setContentView call is where the layout arrives, so the field is
        // looked up here; show depends on it being set.
        pop_editText = findViewById(R.id.pop_editText);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

}
