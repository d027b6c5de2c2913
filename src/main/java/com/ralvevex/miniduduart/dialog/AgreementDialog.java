/*
 * Shows the privacy page in a web view inside a dialog. The dialog can only be closed through its
 * two buttons: accepting stores true under the agreement preference key and dismisses it, and
 * declining ends the process.
 */
package com.ralvevex.miniduduart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.utils.SharedPreferencesHelper;

public class AgreementDialog extends Dialog{
    private Context context;
    private WebView webview;

    public AgreementDialog(Context context) {
        super(context);
        // Kept so the click handler can write the preference on accept.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // Back presses and outside touches can't close the dialog, so the user must choose a
        // button.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        webview = findViewById(R.id.webview);
        /*加载隐私协议页面*/
        webview.loadUrl(UrlData.getPrivacyUrl());

        Button sureBtn = findViewById(R.id.sureBtn);
        Button cancelBtn = findViewById(R.id.cancelBtn);
        sureBtn.setOnClickListener(btnClickListener);
        cancelBtn.setOnClickListener(btnClickListener);
    }

    /**
     * Assigned during construction, so it is ready before onCreate attaches it to the buttons.
     */
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sureBtn:
                    // The flag is written before dismissing, so the choice is saved even if the
                    // dialog is gone.
                    SharedPreferencesHelper.putSharedPreference(context, Constants.SP_AGREEMENT, true);
                    dismiss();
                    break;
                case R.id.cancelBtn:
                    // Stops the whole process without writing the preference.
                    System.exit(0);
                    break;
            }
        }
    };



}
