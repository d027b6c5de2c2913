/*
 * Gives each screen a shared start-up and tear-down: onCreate sets the subclass's layout,
 * optionally makes the status bar transparent with dark icons, binds views, registers for bus
 * events and calls initview, initData, initListener in that order. onDestroy releases the binding
 * and bus registration before the platform teardown.
 */
package com.ralvevex.miniduduart.pages.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxAppCompatActivity {

    protected Activity activity;
    Unbinder unbinder;

    protected boolean isSetNavigationBar = false;
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutView());
        // The flag is read only here, so setNavigationBar(true) must run before super.onCreate,
        // for example in a subclass initializer, to leave the bars untouched.
        if (!isSetNavigationBar) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  // 内容延伸到状态栏下
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // 状态栏使用深色图标
            );
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        activity =this;
        // Binding follows setContentView because the views exist only once the layout is set; the
        // hooks below then see bound fields.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initview();
        initData();
        initListener();
    }

    /**
     * 设置为true时，onCreate中不再修改状态栏的样式
     * @param isSetNavigationBar
     */
    public void setNavigationBar(boolean isSetNavigationBar){
        this.isSetNavigationBar = isSetNavigationBar;
    }
    /**
     * 返回布局id
     */
    public abstract int layoutView();

    private void setStatusBar() {
    }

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

    /**
     * Empty default handler; EventBus rejects registering a class with no subscriber method, so
     * this keeps register in onCreate from throwing when a subclass declares none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EventBusCarrier carrier) {
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
