/*
 * Adds to WebView a thin progress bar, a title display and a file chooser for upload forms.
 * setWebView installs two clients: one keeps links in the view, the other drives the bar and title
 * and takes file requests. A pending request waits in filePathCallback until onActivityCallBack
 * answers it. The host must call setActivity before a page asks for a file, and must pass its
 * camera or gallery result back to onActivityCallBack.
 */
package com.ralvevex.miniduduart.widget;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A WebView with a progress line on top. It shows the page title in the given TextView and lets
 * upload pages choose a file from the camera (request code 1) or the gallery (request code 2);
 * the activity hands the result back through onActivityCallBack. Request code 3 asks for the
 * camera permission.
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;
    private TextView titleTV;
    private Activity activity;
    private ValueCallback<Uri[]> filePathCallback;
    private Uri cameraUri;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is a full-width child view at the top, 6 pixels high, because layout params are
        // in pixels.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /**
     * The clients go on the view passed in, but they update this view's bar, title and pending
     * callback.
     */
    public void setWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in the same view, and returning true keeps the system from
                // opening it elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less.
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleTV != null) {
                    titleTV.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // A request still waiting is answered with null first, so each callback gets one
                // answer before it is replaced.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                chooseFile();
                // Returning true tells WebView that the app shows the chooser and will answer the
                // callback itself.
                return true;
            }
        });
    }

    public void setTitleTV(TextView titleTV) {
        this.titleTV = titleTV;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void chooseFile() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera and item 1 the gallery, matching the order of the
                        // labels.
                        if (which == 1) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(intent, 2);
                        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Without the camera permission this only asks for it, and the
                            // callback stays pending until onActivityCallBack or a new chooser
                            // request answers it.
                            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
                        } else {
                            toCamera();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without a choice answers the page with no file.
                        onActivityCallBack(false, null);
                    }
                })
                .show();
    }

    /**
     * 打开相机拍照，照片存到应用的缓存目录
     */
    public void toCamera() {
        // The millisecond timestamp gives each photo a new file in the external cache directory.
        File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        // The URI is kept because the camera writes the photo there, and onActivityCallBack hands
        // it over when isCamera is true.
        cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 把拍照或相册选中的文件交给网页
     */
    public void onActivityCallBack(boolean isCamera, Uri uri) {
        if (filePathCallback == null) {
            return;
        }
        Uri result = isCamera ? cameraUri : uri;
        // A null result gives the page null, meaning no file. Clearing the callback afterwards
        // makes a later second result stop at the check above.
        filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
        filePathCallback = null;
    }
}
