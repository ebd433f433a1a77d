package sollenor.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import sollenor.com.callback.OnTabCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of caller-made tab views. Tapping a tab (or setTab) selects it: the tab that
 * was selected before, if another, is set unselected and reported to Unselect; then the tab is set
 * selected and reported to select. Tapping the selected tab again reports select again.
 */
public class MindTabView extends LinearLayout {

    private final List<View> tabs = new ArrayList<>();
    private OnTabCallBack callBack;
    private int current = -1;

    public MindTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MindTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MindTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Adds the tab view at the end of the row; position is the index reported for it. */
    public void addTab(View tab, final int position) {
        while (tabs.size() <= position) {
            tabs.add(null);
        }
        tabs.set(position, tab);
        addView(tab);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(position);
            }
        });
    }

    public void setCallBack(OnTabCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTab(int position) {
        View tab = tabs.get(position);
        if (current != position && current >= 0) {
            View old = tabs.get(current);
            old.setSelected(false);
            if (callBack != null) {
                callBack.Unselect(current, old);
            }
        }
        current = position;
        tab.setSelected(true);
        if (callBack != null) {
            callBack.select(position, tab);
        }
    }
}
