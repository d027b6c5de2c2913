/*
 * Inflates a layout resource through the application Context, without attaching it to a parent.
 */
package com.ralvevex.miniduduart.utils;

import android.view.View;

import com.blankj.utilcode.util.Utils;

public class UiUtils {

    /**
     * 用应用的 Context 加载布局
     */
    public static View inflate(int layoutId) {
        return View.inflate(Utils.getApp(), layoutId, null);
    }
}
