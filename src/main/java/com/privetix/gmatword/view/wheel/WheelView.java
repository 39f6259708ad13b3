/*
 * NumberPicker that shows a list of strings and uses its value directly as the list index.
 */
package com.privetix.gmatword.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮选择器：显示一组文字，getCurrentIndex为选中的下标
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus for the picker's inner text field so the value cannot be typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setEntries(List<String> entries) {
        // 先清空旧的文字，防止新的范围越界
        setDisplayedValues(null);
        setMinValue(0);
        // A range of 0 to size - 1 makes each value equal its index.
        setMaxValue(entries.size() - 1);
        setDisplayedValues(entries.toArray(new String[0]));
        setValue(0);
    }

    public int getCurrentIndex() {
        return getValue();
    }

    public void setCurrentIndex(int index) {
        // With wrapping off, NumberPicker clamps out-of-range values to the nearest end.
        setValue(index);
    }
}
