/*
 * Shares the start-up and tear-down of the other activity bases, built on the TIC module's Rx
 * activity: hides the title, sets the layout, styles both bars with the app background colour
 * unless disabled, binds views, registers for bus events and runs initview, initData, initListener
 * in that order. onDestroy unbinds and unregisters before the superclass teardown.
 */
package com.ralvevex.miniduduart.pages.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.tencent.tic.module.activities.BaseRxActvity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTicActivity extends BaseRxActvity {

    protected Activity activity;
    Unbinder unbinder;

    protected boolean isSetNavigationBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is added, here before setContentView
        // below; calling it later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(layoutView());
        activity =this;

        // Read once here, so a subclass must call setNavigationBar(true) before super.onCreate to
        // keep its own bar colours.
        if (!isSetNavigationBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 设置底部导航条颜色
            getWindow().setNavigationBarColor(getResources().getColor(R.color.appBg));
            // 设置状态条颜色
            getWindow().setStatusBarColor(getResources().getColor(R.color.appBg));
        }
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initview();
        initData();
        initListener();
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
    /**
     * Empty default handler; it gives the class a subscriber method, so registering in onCreate
     * succeeds even when a subclass declares none.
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
