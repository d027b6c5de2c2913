/*
 * Second login step. It shows the phone number passed in the intent, runs a 60-second resend
 * countdown, and signs in once four characters are typed. A text watcher calls verifyDo, which
 * posts the phone number and code; a successful reply with a user saves that user to the UserInfo
 * singleton and as JSON in shared preferences, then opens the main screen. The resend link calls
 * getVerifyCode, and on success it swaps the link for the timer label and restarts the countdown.
 * A single CountDownTimer serves both starts and is cancelled in onDestroy.
 */
package com.ralvevex.miniduduart.pages.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.UserNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 新版验证码验证
 */
public class VerifyActivity extends BaseActivity {

    @BindView(R.id.phone_num_tv)
    TextView phoneNoTV;
    @BindView(R.id.verify_et)
    EditText verifyET;
    @BindView(R.id.timer_tv)
    TextView timerTV;
    @BindView(R.id.resend_tv)
    TextView resendTV;
    /**
     * Created once by timerStart and reused, so later calls restart the same timer.
     */
    private CountDownTimer timer;

    /**
     * Read from the "PhoneNo" extra; it is null if the extra is absent, and it is sent as given in
     * both requests.
     */
    private String phoneNo;
    @Override
    public void initview() {
        super.initview();
        phoneNo = getIntent().getStringExtra("PhoneNo");
        if (!TextUtils.isEmpty(phoneNo)) {
            phoneNoTV.setText(phoneNo);
        }
        // The first countdown starts as soon as the screen opens, without a code request from this
        // screen.
        timerStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views after the screen is gone.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public int layoutView() {
        return R.layout.activity_verify;
    }

    @OnClick({R.id.back_iv, R.id.resend_tv})
    public void click(View view){
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.resend_tv:
                // Resends to the phone number taken from the intent.
                getVerifyCode(phoneNo);
                break;
        }
    }

    private TextWatcher verifyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            LogUtils.i("The edit verify no length:" + editable.length());
            String str = editable.toString();
            // Fires on every edit that leaves exactly four characters, so deleting one and
            // retyping it sends another request; five or more characters never submit.
            if (str.length() == 4) {
                verifyDo(str);
            }
        }
    };
    @Override
    public void initListener() {
        super.initListener();
        // Removing before adding means repeated calls leave one watcher, so each edit triggers at
        // most one verify.
        if (verifyET != null) {
            verifyET.removeTextChangedListener(verifyWatcher);
        }
        verifyET.addTextChangedListener(verifyWatcher);
    }

    /**
     * The guard repeats the four-character check for any other caller.
     */
    private void verifyDo(String code) {
        if (TextUtils.isEmpty(code) || code.length() != 4)
            return;
        //验证验证码
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phoneNumber", phoneNo);
        paramsMap.put("verifyCode", code);

        RetrofitServiceUtil.getAPIService()
                .loginDo(paramsMap)
                .compose(new RxHelper<Response<UserNode>>("登陆中...").io_main(this))
                .subscribe(new RxSubscriber<Response<UserNode>>() {
                    @Override
                    public void _onNext(Response<UserNode> response) {
                        // Success needs both a success flag and a non-null user; otherwise the
                        // server message is shown in a toast and the screen stays.
                        if (response != null && response.isSuccess()) {
                            if (response.getReturnObj() != null) {
                                UserInfo.getInstance().setUserNode(response.getReturnObj());
                                // The JSON saved here is what SplashActivity reads on the next
                                // launch to skip login.
                                String userInfo = new Gson().toJson(UserInfo.getInstance().getUserNode());
                                SharedPreferencesHelper.putSharedPreference(activity, Constants.SP_USER_INFO, userInfo);

                                Intent intent = new Intent(activity, MainActivity.class);
                                // SINGLE_TOP reuses a main screen that is already on top instead
                                // of creating another.
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                setResult(RESULT_OK,getIntent());
                                finish();
                            } else  {
                                if (response != null)
                                    ToastUtils.showLong(response.getMessage());
                            }
                        } else {
                            if (response != null)
                                ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    public void _onError(String error) {
                    }
                });

    }

    /**
     * 获取验证码
     * @param phoneNumber 手机号码
     */
    private void getVerifyCode(String phoneNumber){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phoneNumber", phoneNumber);
        RetrofitServiceUtil.getAPIService()
                .sendVerifyData(paramsMap)
                .compose(new RxHelper<Response>("获取验证码...").io_main(this))
                .subscribe(new RxSubscriber<Response>() {
                    @Override
                    public void _onNext(Response response) {
                        // Only a successful send hides the link and restarts the countdown; a
                        // failure leaves the link showing.
                        if (response != null && response.isSuccess()) {
                            resendTV.setVisibility(View.GONE);
                            timerTV.setVisibility(View.VISIBLE);
                            timerStart();
                        } else {
                            if (response != null)
                                ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    public void _onError(String error) {
                    }
                });
    }

    private void timerStart() {
        if (timer == null) {
            // Runs 60000 ms in total in 1000 ms steps, so the label counts down from about 59 or
            // 60 seconds.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 59999 ms shows 59.
                    long sec = millisUntilFinished / 1000;
                    timerTV.setText(sec + "秒后重新发送");
                    // A tick with under one second left shows 0 and already swaps the label for
                    // the resend link.
                    if (sec == 0) {
                        timerTV.setVisibility(View.GONE);
                        resendTV.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish() {
                    // The last tick may come with a second or more left, so the end shows the link.
                    timerTV.setVisibility(View.GONE);
                    resendTV.setVisibility(View.VISIBLE);
                }
            }.start();
        } else {
            // CountDownTimer.start restarts from the full 60 seconds and keeps the same callbacks.
            timer.start();
        }
    }
}
