// Stand-in for the liuguangqiang IPicker image picker: open() starts IPickerActivity, which lets the system pick
// one image and hands its Uri string to the listener set here.
package com.liuguangqiang.ipicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IPicker {

    public interface OnSelectedListener {
        void onSelected(List<String> paths);
    }

    private static OnSelectedListener onSelectedListener;
    private static boolean cropEnable;

    public static void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    /** Kept only: the stand-in hands on the picked image as it is. */
    public static void setCropEnable(boolean enable) {
        cropEnable = enable;
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, IPickerActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void deliver(List<String> paths) {
        if (onSelectedListener != null) onSelectedListener.onSelected(paths);
    }
}
