/*
 * Base subscriber that closes the shared progress dialog when a stream completes or fails, shows a
 * connection toast and a stack trace on failure, and then hands data to _onNext and the error text
 * to _onError.
 */
package com.ralvevex.miniduduart.api;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvevex.miniduduart.dialog.DialogHelper;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        DialogHelper.stopProgressDlg();
    }

    @Override
    public void onError(Throwable e) {
        DialogHelper.stopProgressDlg();
        ToastUtils.showLong("服务器连接异常！");
        e.printStackTrace();
        _onError(e.toString());
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    /**
     * 返回的正确的数据回调
     */
    public abstract void _onNext(T t);

    /**
     * 返回的错误数据异常回调
     */
    public abstract void _onError(String message);

}
