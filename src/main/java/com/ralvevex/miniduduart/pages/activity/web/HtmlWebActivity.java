/*
 * Shows a web page in a ProgressWebView inside a screen with a title bar, a back icon and a close
 * button. initview reads the "Title" and "Url" extras, asks for camera and storage permissions,
 * then connects the web view to this activity and loads the page. Back presses, from the icon or
 * the hardware key, step back through web history before the screen closes. Camera and file-picker
 * results, and permission request 3, are passed back to the web view.
 */
package com.ralvevex.miniduduart.pages.activity.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.widget.ProgressWebView;

import java.util.HashMap;

/**
 * 加载网页的活动
 */
public class HtmlWebActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.close_btn)
    TextView closeBtn;
    @BindView(R.id.webview)
    ProgressWebView webView;

    /**
     * Page address from the "Url" extra; it may be null, and then nothing is loaded.
     */
    private String url;
    /**
     * Starts as an empty string, but initview replaces it with the "Title" extra, which may be
     * null.
     */
    private String title = "" ;


    @Override
    public int layoutView() {
        return R.layout.activity_web_html;
    }

    @Override
    public void initview() {
        super.initview();
        title = getIntent().getStringExtra("Title") ;
        url = getIntent().getStringExtra("Url");
        LogUtils.i("The url is:"+url);
        // The title bar text is replaced only when a non-empty title was passed; otherwise the
        // layout's own text stays.
        if(!TextUtils.isEmpty(title)){
            titleTV.setText(title);
        }
        // requestPermissions does not block, so initWebView runs and the page starts loading
        // before the user answers the dialog.
        getPermission();
        initWebView();
    }

    @OnClick(R.id.back_iv)
    public void backClick(View view){
        // After the first step back the close button is shown, so the user can leave with one tap
        // instead of walking back through every page.
        if (webView.canGoBack()) {
            webView.goBack();
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }
    @OnClick(R.id.close_btn)
    public void closeClick(View view){
        finish();
    }

    /**
     * The web view gets a reference to itself, the title view and this activity; the result
     * callbacks below call into it, so this setup must already have run when they arrive.
     */
    private void initWebView(){
        // 绑定浏览器
        webView.setWebView(webView);
        webView.setTitleTV(titleTV);
        webView.setActivity(this);
        // The map passed along with the URL stays empty.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url, params);
        }
    }
    /**
     * 返回键拦截，网页可回退时先回退网页
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) only while web history exists; any other key,
        // and back on the first page, goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            closeBtn.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 触发相机回调，
     *
     * @param requestCode 请求编号
     * @param resultCode  回调编号
     * @param data        回调数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Code 1 reports a camera capture with no URI,
        // and code 2 passes the picked content URI. For code 2 a missing Intent is ignored
        // silently, while an Intent without data shows a toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                webView.onActivityCallBack(true, null);
            } else if (requestCode == 2) {
                if (data != null) {
                    Uri result = data.getData();
                    if (result != null) {
                        webView.onActivityCallBack(false, result);
                    } else {
                        Toast.makeText(this, "获取数据为空", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * 权限回调设置，请求编号为3时启动相机
     *
     * @param requestCode  请求编号
     * @param permissions  集合数据
     * @param grantResults 返回权限状态
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is checked here; grantResults is not read before toCamera is
        // called.
        if(requestCode == 3){
            webView.toCamera() ;
        }
    }


    /**
     * 申请camera和读取存储的使用权限
     */
    private void getPermission() {
        // Runtime permission checks apply only from API 23 (M); older versions grant manifest
        // permissions at install time. If either permission is missing, both are requested
        // together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                        },
                        103);
            }
        }
    }
}
