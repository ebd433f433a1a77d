/*
 * Stand-in for XUI's com.xuexiang.xui.widget.picker.widget.OptionsPickerView, written from the
 * app's calls: one to three linked wheels; the second level lists the children of the item chosen
 * on the first, the third those of the item chosen on the second.
 */
package com.xuexiang.xui.widget.picker.widget;

import android.view.View;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder mBuilder;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;
    private List<T> mOptions1 = Collections.emptyList();
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.title, builder.isDialog, builder.dividerColor);
        mBuilder = builder;
        mWheel1 = addWheel(builder.textColorCenter, builder.textSizeContent);
        mWheel2 = addWheel(builder.textColorCenter, builder.textSizeContent);
        mWheel3 = addWheel(builder.textColorCenter, builder.textSizeContent);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mBuilder.isRestoreItem) {
                mWheel2.setValue(0);
                mWheel3.setValue(0);
            }
            updateLowerLevels();
        });
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mBuilder.isRestoreItem) {
                mWheel3.setValue(0);
            }
            updateLowerLevels();
        });
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        mOptions1 = options1 != null ? options1 : Collections.<T>emptyList();
        mOptions2 = options2;
        mOptions3 = options3;
        mWheel2.setVisibility(options2 != null ? View.VISIBLE : View.GONE);
        mWheel3.setVisibility(options3 != null ? View.VISIBLE : View.GONE);
        setTexts(mWheel1, texts(mOptions1));
        mWheel1.setValue(Math.min(mBuilder.option1, mWheel1.getMaxValue()));
        updateLowerLevels();
        mWheel2.setValue(Math.min(mBuilder.option2, mWheel2.getMaxValue()));
        updateLowerLevels();
        mWheel3.setValue(Math.min(mBuilder.option3, mWheel3.getMaxValue()));
    }

    private void updateLowerLevels() {
        int i1 = index(mWheel1, mOptions1);
        List<?> level2 = child(mOptions2, i1);
        setTexts(mWheel2, texts(level2));
        int i2 = index(mWheel2, level2);
        setTexts(mWheel3, texts(child(child(mOptions3, i1), i2)));
    }

    @Override
    protected void onConfirm(View confirmButton) {
        int i1 = index(mWheel1, mOptions1);
        List<?> level2 = child(mOptions2, i1);
        int i2 = index(mWheel2, level2);
        int i3 = index(mWheel3, child(child(mOptions3, i1), i2));
        if (!mBuilder.listener.onOptionsSelect(confirmButton, i1, i2, i3)) {
            dismiss();
        }
    }

    /** The wheel's value as an index into the list (0 for an empty list). */
    private static int index(NumberPicker wheel, List<?> list) {
        return Math.max(0, Math.min(wheel.getValue(), list.size() - 1));
    }

    private static List<?> child(List<?> parent, int index) {
        if (parent == null || index >= parent.size() || !(parent.get(index) instanceof List)) {
            return Collections.emptyList();
        }
        return (List<?>) parent.get(index);
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewItem ? ((IPickerViewItem) item).getPickerViewText()
                    : String.valueOf(item);
        }
        return texts;
    }
}
