package com.ralvevex.miniduduart.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of banner points; the selected one is marked.
 */
public class PointView extends LinearLayout {

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPointSelect(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
