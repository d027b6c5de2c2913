// Stand-in for Android-PickerView's OptionsPickerView: a one-level option picker shown as a framework AlertDialog
// (title + one row per option, toString of each); choosing a row reports its index and closes the dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;
    private List<T> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setTitleText(String text) {
        title = text;
    }

    public void setPicker(List<T> optionsItems) {
        options = optionsItems == null ? new ArrayList<T>() : optionsItems;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options.get(i));
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels, (d, which) -> {
                    if (listener != null) listener.onOptionsSelect(which, 0, 0, dialog[0].getListView());
                    d.dismiss();
                })
                .create();
        dialog[0].show();
    }
}
