/*
 * Phone-number login on a single screen that both requests a verification code and submits it.
 * initview asks for storage write permission and shows the agreement dialog while the SP_AGREEMENT
 * flag is false. Tapping verifyLl validates the number and, guarded by isSend, requests a code;
 * success starts a 60-second countdown on verifyTv, and its end clears isSend. Tapping loginBtn
 * validates the number and a 4-character code and posts them with device details. The returned
 * UserNode is stored in UserInfo and as JSON in shared preferences, then the screen goes to
 * NewUserActivity or MainActivity and closes.
 */
package com.ralvevex.miniduduart.pages.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.dialog.AgreementDialog;
import com.ralvevex.miniduduart.main.BaseApplication;
import com.ralvevex.miniduduart.node.UserNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;
import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginNewActivity extends BaseActivity {
    @BindView(R.id.telephone_et)
    EditText telephoneET;
    @BindView(R.id.verifyEt)
    EditText verifyEt;
    @BindView(R.id.verifyTv)
    TextView verifyTv;
    /**
     * Blocks repeat code requests. It is set before the request goes out and cleared by a failed
     * response, a request error, or the end of the countdown.
     */
    private boolean isSend = false;
    /**
     * Created on the first successful code request and reused after that; onDestroy cancels it.
     */
    private CountDownTimer timer;

    @Override
    public int layoutView() {
        return R.layout.activity_new_login;
    }

    @Override
    public void initview() {
        super.initview();
        verifyStoragePermissions(this);
        // With the false default, the dialog appears on each start until the stored flag reads
        // true.
        boolean isAgree = (boolean) SharedPreferencesHelper.getSharedPreference(this, Constants.SP_AGREEMENT, false);
        if (!isAgree) {
            new AgreementDialog(this).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is still null when no code was ever sent successfully. Cancelling it stops onTick
        // from updating verifyTv after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick({R.id.verifyLl, R.id.loginBtn, R.id.privacy_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.privacy_tv: {
                Intent intent = new Intent(activity, HtmlWebActivity.class);
                intent.putExtra("Url", UrlData.getPrivacyUrl());
                startActivity(intent);
                break;
            }
            case R.id.verifyLl: {
                String phoneNum = telephoneET.getText().toString();
                if (StringUtils.isEmpty(phoneNum)) {
                    ToastUtils.showLong("请输入手机号");
                    return;
                }
                if (phoneNum.length() != 11) {
                    ToastUtils.showLong("请输入正确手机号");
                    return;
                }

                // A tap while a request or countdown is in progress returns without a toast or a
                // new request.
                if (isSend) {
                    return;
                }
                // The flag is set before the network call, so a second tap that arrives before the
                // reply is ignored.
                isSend = true;
                verifyDo(phoneNum);
                break;
            }
            case R.id.loginBtn: {
                String phoneNum = telephoneET.getText().toString();
                String verifyCode = verifyEt.getText().toString();
                if (StringUtils.isEmpty(phoneNum)) {
                    ToastUtils.showLong("请输入手机号");
                    return;
                }
                if (phoneNum.length() != 11) {
                    ToastUtils.showLong("请输入正确手机号");
                    return;
                }
                // The code must be exactly 4 characters. "123" or "12345" gets a toast, and there
                // is no digit check.
                if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
                    ToastUtils.showLong("请输入正确验证码");
                    return;
                }
                loginDo(phoneNum, verifyCode);
                break;
            }
        }

    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     */
    private void verifyDo(String phoneNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNum);
        RetrofitServiceUtil.getAPIService()
                .sendVerifyData(map)
                .compose(new RxHelper<Response>("获取验证码...").io_main(this))
                .subscribe(new RxSubscriber<Response>() {
                    @Override
                    public void _onNext(Response response) {
                        if (response != null && response.isSuccess()) {
                            // Only a successful send starts the countdown. The flag stays set, so
                            // the button remains blocked until the countdown clears it.
                            timerStart();
                        } else if (response != null) {
                            isSend = false;
                            ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        isSend = false;
                    }
                });
    }

    private void loginDo(String phoneNum, String verifyCode) {
        // PhoneType is "2" for phones and "22" when isPad reports a large or larger screen.
        String phoneType = "2";
        if (isPad(this)) {
            phoneType = "22";
        }
        LogUtils.i("The phone model:" + Build.MODEL);
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNum);
        map.put("verifyCode", verifyCode);
        map.put("PhoneType", phoneType);
        map.put("PhoneModel", Build.MODEL);
        // The version is read from the application object, which is cast to BaseApplication.
        map.put("APPVersion", ((BaseApplication) getApplication()).versionName);
        RetrofitServiceUtil.getAPIService()
                .loginDo(map)
                .compose(new RxHelper<Response<UserNode>>("登陆中...").io_main(this))
                .subscribe(new RxSubscriber<Response<UserNode>>() {
                    @Override
                    public void _onNext(Response<UserNode> response) {
                        if (response != null && response.isSuccess()) {
                            // A success with no returned object falls to the inner else and shows
                            // the server's message instead.
                            if (response.getReturnObj() != null) {
                                UserNode user = response.getReturnObj();
                                UserInfo.getInstance().setUserNode(user);
                                Gson gson = new Gson();
                                String json = gson.toJson(UserInfo.getInstance().getUserNode());
                                // Saves the JSON under SP_USER_INFO, the key
                                // LoginActivity.initData reads to skip login on a later start.
                                SharedPreferencesHelper.putSharedPreference(activity, Constants.SP_USER_INFO, json);
                                SharedPreferencesHelper.putSharedPreference(activity, Constants.SP_USER_NEW, user.getIsNeedImproveInfo());
                                // An isNeedImproveInfo of 1 routes to NewUserActivity; any other
                                // value goes to MainActivity. The value is also saved under
                                // SP_USER_NEW.
                                if (user.getIsNeedImproveInfo() == 1) {
                                    Intent userIntent = new Intent(activity, NewUserActivity.class);
                                    startActivity(userIntent);
                                } else {
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    // FLAG_ACTIVITY_SINGLE_TOP reuses a MainActivity already on
                                    // top of the stack instead of stacking a second one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                    // RESULT_OK with the original intent is set only on the
                                    // MainActivity path. The NewUserActivity path finishes without
                                    // setting a result.
                                    setResult(RESULT_OK, getIntent());
                                }
                                // Both branches close the login screen, so Back does not return to
                                // it.
                                finish();
                            } else if (response != null) {
                                ToastUtils.showLong(response.getMessage());
                            }
                        } else if (response != null) {
                            ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }

    /**
     * 倒计时
     */
    private void timerStart() {
        if (timer == null) {
            // Runs 60,000 ms in 1,000 ms ticks. Integer division drops the remainder, so 59,800 ms
            // left displays "59s".
            timer = new CountDownTimer(60 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    long sec = millisUntilFinished / 1000;
                    verifyTv.setText(sec + "s");
                    verifyTv.setTextColor(getResources().getColor(R.color.red));
                    // If a tick lands with under a second left, sec is 0 and the label resets early;
                    // onFinish then repeats the same reset.
                    if (sec == 0) {
                        isSend = false;
                        verifyTv.setText("获取验证码");
                        verifyTv.setTextColor(getResources().getColor(R.color.color_F7B52D));
                    }
                }

                public void onFinish() {
                    // 倒计时结束后允许重新获取验证码
                    isSend = false;
                    verifyTv.setText("获取验证码");
                    verifyTv.setTextColor(getResources().getColor(R.color.color_F7B52D));
                }
            }.start();
        } else {
            // Each later successful request restarts the same timer from the full 60 seconds.
            timer.start();
        }
    }

    /**
     * 根据配置文件的大小来判断是否为平板
     */
    public static boolean isPad(Context context) {
        // The mask keeps only the screen-size bits of screenLayout. Size constants rise from small
        // through xlarge, so LARGE and XLARGE satisfy the comparison and SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with request code 123 only when it is not yet granted.
     * Nothing in this class reads the result of that request.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
    }
}
