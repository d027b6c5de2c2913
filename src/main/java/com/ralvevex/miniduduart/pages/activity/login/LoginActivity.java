/*
 * Phone-number login screen that can skip itself for a returning user. initData reads saved user
 * JSON from shared preferences; if any exists, it restores the user into UserInfo and goes
 * straight to MainActivity. Otherwise the user enters an 11-character number and taps login. That
 * asks the server to send a verification code and, on success, opens VerifyActivity for a result.
 * A RESULT_OK reply under Constants.REQUEST_CODE closes this screen. The class also opens the
 * privacy page and holds a check for audio, camera and storage permissions, with a toast for each
 * denial.
 */
package com.ralvevex.miniduduart.pages.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.UserNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;
import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.utils.GsonUtils;
import com.ralvevex.miniduduart.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Assigned by LoginActivity_ViewBinding when views are bound, and read by loginClick.
     */
    @BindView(R.id.telephone_et)
    EditText telephoneET;

    @Override
    public int layoutView() {
        return R.layout.activity_login;
    }

    @Override
    public void initview() {
        super.initview();
    }

    @Override
    public void initData() {
        super.initData();
        // When nothing is stored under SP_USER_INFO, the "" default makes TextUtils.isEmpty true,
        // and the login form stays on screen.
        String json = (String) SharedPreferencesHelper.getSharedPreference(this, Constants.SP_USER_INFO, "");
        LogUtils.i("The user info is:" + json);
        if (!TextUtils.isEmpty(json)) {
            // Expects the JSON of a serialized UserNode, the form LoginNewActivity writes with
            // Gson after a successful login.
            UserNode userNode = (UserNode) GsonUtils.jsonToBean(json, UserNode.class);
            UserInfo.getInstance().setUserNode(userNode);
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the login screen, so Back from MainActivity does not return to it.
            finish();
        }
    }

    @OnClick(R.id.login_btn)
    public void loginClick(View view) {
        String phoneNum = telephoneET.getText().toString();
        // Emptiness and length are the only checks here. "1381234567" (10 characters) gets a
        // toast, while any 11 characters pass on to verifyDo without a digit check.
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.showLong("请输入手机号");
            return;
        }
        if (phoneNum.length() != 11) {
            ToastUtils.showLong("请输入正确手机号");
            return;
        }
        verifyDo(phoneNum);
    }

    @OnClick({R.id.privacy_tv})
    public void click(View view) {
        // Only privacy_tv is bound to this method, so the switch has a single case, keyed on the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.privacy_tv:
                Intent intent = new Intent(activity, HtmlWebActivity.class);
                intent.putExtra("Url", UrlData.getPrivacyUrl());
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     */
    private void verifyDo(String phoneNum) {
        Map<String, Object> map = new HashMap<>();
        // The body sent to sendVerifyData carries only the phone number, under the key
        // phoneNumber.
        map.put("phoneNumber", phoneNum);
        RetrofitServiceUtil.getAPIService()
                .sendVerifyData(map)
                .compose(new RxHelper<Response>("获取验证码...").io_main(this))
                .subscribe(new RxSubscriber<Response>() {
                    @Override
                    public void _onNext(Response response) {
                        // On success the number is passed on as "PhoneNo" so the next screen knows
                        // which phone the code went to. A failed response shows the server's
                        // message, and a null response shows nothing.
                        if (response != null && response.isSuccess()) {
                            Intent intent = new Intent(LoginActivity.this, VerifyActivity.class);
                            intent.putExtra("PhoneNo", phoneNum);
                            // Constants.REQUEST_CODE is what onActivityResult matches to close this
                            // screen.
                            startActivityForResult(intent, Constants.REQUEST_CODE);
                        } else if (response != null) {
                            ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. If VerifyActivity returns any other
        // result, this screen stays open for another attempt.
        if (requestCode == Constants.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * 检查 相机 录音 写入存储的权限
     */
    protected void checkCameraAndMicPermission() {
        // Android 6.0以下，不需要检查权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        // Collects only the permissions not yet granted, so nothing is requested when all three
        // are already held.
        List<String> permissions = new ArrayList<>();
        if (!checkPermissionAudioRecorder()) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!checkPermissionCamera()) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (!checkPermissionStorage()) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.size() < 1)
            return;
        // Shares Constants.REQUEST_CODE with the verify request; permission results come through a
        // separate callback, so the two do not collide.
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), Constants.REQUEST_CODE);
    }

    private boolean checkPermissionAudioRecorder() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionCamera() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionStorage() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限申请结果：被拒绝的权限给出提示
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Constants.REQUEST_CODE) {
            // Walks grantResults alongside permissions by index. A denied permission gets a toast
            // only when shouldShowRequestPermissionRationale is true. That method returns false
            // once the user has chosen not to be asked again, so no toast appears then.
            for (int result = 0; result < grantResults.length; result++) {
                if (grantResults[result] != PackageManager.PERMISSION_GRANTED) {
                    //用户不同意权限被拒绝
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[result])) {
                        ToastUtils.showLong(permissions[result] + " 权限未申请");
                    }
                }
            }
            // super is reached only for Constants.REQUEST_CODE, so results for any other request
            // code end in this method without it.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
