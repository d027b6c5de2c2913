/*
 * Keeps at most one progress dialog app-wide in a static field. Showing a new one first dismisses
 * any earlier one, and stopping clears the field even when no dialog was showing.
 */
package com.ralvevex.miniduduart.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a request runs.
 */
public class DialogHelper {

    private static ProgressDialog progressDlg;

    public static void showProgressDlg(Context context, String msg) {
        stopProgressDlg();
        progressDlg = new ProgressDialog(context);
        progressDlg.setMessage(msg);
        progressDlg.setCancelable(false);
        progressDlg.show();
    }

    public static void stopProgressDlg() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        progressDlg = null;
    }
}
