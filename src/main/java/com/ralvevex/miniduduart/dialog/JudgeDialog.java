/*
 * Builds a fresh AlertDialog on the given activity for each showView call and passes the user's
 * choice to the BaseInfoUpdate callback. A dialog closed without a button, for example by the back
 * key, calls neither branch.
 */
package com.ralvevex.miniduduart.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ralvevex.miniduduart.base.BaseInfoUpdate;

/**
 * Asks a yes/no question: 确定 answers true to the listener, 取消 false.
 */
public class JudgeDialog {

    private Activity activity;
    /**
     * Gets one update call per button press, and the dialog closes itself after either button.
     */
    private BaseInfoUpdate infoUpdate;

    public JudgeDialog(Activity activity, BaseInfoUpdate infoUpdate) {
        this.activity = activity;
        this.infoUpdate = infoUpdate;
    }

    public void showView(View anchor, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        infoUpdate.update(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        infoUpdate.update(false);
                    }
                })
                .show();
    }
}
