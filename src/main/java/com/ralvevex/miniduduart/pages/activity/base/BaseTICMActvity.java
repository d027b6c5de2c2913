/*
 * Base for screens that also follow the TIC manager's IM status. onCreate styles the bars unless
 * disabled, sets the layout, binds views, registers for bus events, runs the three init hooks and
 * only then fetches the manager from the application and adds itself as a listener. Forced-offline
 * and expired-signature callbacks go through postToast, which logs, moves to the UI thread,
 * optionally toasts and appends to an on-screen log.
 */
package com.ralvevex.miniduduart.pages.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.ralvevex.miniduduart.main.BaseApplication;
import com.tencent.tic.core.TICManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTICMActvity extends RxAppCompatActivity implements TICManager.TICIMStatusListener {

    Unbinder unbinder;
    protected Activity activity;
    protected TICManager mTicManager;
    protected String mUserID;
    protected String mUserSig;
    protected int mRoomId;
    protected boolean isSetNavigationBar = false;

    /**
     * Uses the runtime class, so log lines name the concrete subclass.
     */
    final String TAG = getClass().getSimpleName();


    /**
     * String keys for subclasses; nothing in this class reads or writes them.
     */
    protected static final String USER_ID = "USER_ID";
    protected static final String USER_SIG = "USER_SIG";
    protected static final String USER_ROOM = "USER_ROOM";
    protected static final String USER_ROLE = "USER_ROLE";


    static final int REQUEST_CODE = 1;

    String logMsg = "";
    TextView tvLog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activity= this;
        if (!isSetNavigationBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 设置底部导航条颜色
            getWindow().setNavigationBarColor(getResources().getColor(R.color.appBg));
            // 设置状态条颜色
            getWindow().setStatusBarColor(getResources().getColor(R.color.appBg));
        }
        setContentView(layoutView());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initview();
        initData();
        initListener();
        // Fetched after the hooks, so mTicManager is still null inside initview, initData and
        // initListener.
        mTicManager = ((BaseApplication) getApplication()).getTICManager();
        mTicManager.addIMStatusListener(this);

    }
    /**
     * 返回布局id
     */
    public abstract int layoutView();

    /**
     * 初始化View
     */
    public void initview() {

    }
    /**
     * 初始化数据
     */
    public void initData() {

    }
    /**
     * 初始化监听事件
     */
    public void initListener() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EventBusCarrier carrier) {
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mTicManager.removeIMStatusListener(this);
    }

    @Override
    public void onTICForceOffline() {
        postToast("您已被踢下线，请检查后重新登录", true);
    }

    @Override
    public void onTICUserSigExpired() {
        postToast("用户签名已过期！", true);
    }

    /**
     * Logs and appends to the on-screen log without a toast.
     */
    protected void postToast(String msg) {
        postToast(msg, false);
    }

    /**
     * The toast and log append touch views, so they are posted with runOnUiThread, which runs them
     * at once when already on the UI thread; the logcat line is written straight away on the
     * caller's thread.
     */
    protected void postToast(final String msg, final boolean toast) {
        Log.i(TAG, msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast)
                    ToastUtils.showLong(msg);
                addLog(msg);
            }
        });
    }

    /**
     * Keeps the whole history in logMsg and resets the text each time. Scroll example: 10 lines of
     * 40 px give offset 400; in a 300 px view it scrolls to y=100 so the last line shows, and at
     * offset up to the height nothing scrolls.
     */
    protected void addLog(String msg) {
        logMsg += "\r\n" + msg;
        tvLog.setText(logMsg + "\r\n");
        // 内容超出可见高度时滚动到底部
        int offset = tvLog.getLineCount() * tvLog.getLineHeight();
        if (offset > tvLog.getHeight()) {
            tvLog.scrollTo(0, offset - tvLog.getHeight());
        }
    }
    /**
     * 设置为true时，onCreate中不再修改状态栏和导航栏的样式
     * @param isSetNavigationBar
     */
    public void setNavigationBar(boolean isSetNavigationBar){
        this.isSetNavigationBar = isSetNavigationBar;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
