/*
 * Launch screen that decides where to go from saved preferences. If a user JSON string is stored,
 * it parses it into the UserInfo singleton, opens either the new-user form or the main screen
 * depending on the new-user flag, and finishes at once. With no saved user, it waits three seconds
 * and then opens the login screen through a delayed handler message.
 */
package com.ralvevex.miniduduart.pages.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.UserNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;
import com.ralvevex.miniduduart.utils.GsonUtils;
import com.ralvevex.miniduduart.utils.SharedPreferencesHelper;

/**
 * 启动画面
 */
public class SplashActivity extends BaseActivity {

    /**
     * Created on the main thread, so message 1 runs there; it starts the login screen and finishes
     * the splash.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Intent intent = new Intent(SplashActivity.this, LoginNewActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void initview() {
        super.initview();

        // The defaults of 0 and an empty string mean that a first launch takes the delayed login
        // path.
        int userNew = (Integer) SharedPreferencesHelper.getSharedPreference(this, Constants.SP_USER_NEW, 0);
        String user = (String) SharedPreferencesHelper.getSharedPreference(this, Constants.SP_USER_INFO, "");
        LogUtils.i("The user info is:" + user);
        if (!TextUtils.isEmpty(user)) {
            UserNode userNode = (UserNode) GsonUtils.jsonToBean(user, UserNode.class);
            UserInfo.getInstance().setUserNode(userNode);
            // Only the value 1 opens the new-user form; any other value, including the default 0,
            // goes to the main screen.
            if (userNew == 1)
                startActivity(new Intent(this, NewUserActivity.class));
            else
                startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {//延时3秒跳转至登录画面
            // The delay is 3000 ms, and onDestroy removes this message.
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onDestroy() {
        // Leaving before the delay ends drops the hop to login.
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public int layoutView() {
        return R.layout.activity_splash;
    }
}
