/*
 * Gives each fragment a shared view setup: onCreateView inflates the subclass's layout, binds
 * views to it, registers for bus events at most once and calls initview, initListener, then
 * initData before returning the root. Listeners are set before data loads, the reverse of the
 * activity bases. onDestroy releases the binding and the bus registration.
 */
package com.ralvevex.miniduduart.pages.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.ralvevex.miniduduart.utils.UiUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends RxFragment {
    protected Activity activity;
      Unbinder unbinder;
    public BaseFragment() {
    }
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity= getActivity();
        rootView= UiUtils.inflate(layoutView());
        unbinder = ButterKnife.bind(this, rootView);
        // The view is made again when the fragment comes back from the back stack, still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initview(rootView);
        initListener();
        initData();
        return rootView;
    }
    /**
     * Logs every carrier event that reaches a subclass which does not override this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EventBusCarrier carrier) {
        LogUtils.i("Come into base event bus handle event");
    }

    /**
     * 返回布局id
     */
    public abstract int layoutView();

    /**
     * 初始化View
     */
    public void initview(View view) {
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

    @Override
    public void onDestroy() {

        // unbinder stays null if onCreateView never ran, for example when the fragment is
        // destroyed before its view is made.
        if (unbinder!=null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
