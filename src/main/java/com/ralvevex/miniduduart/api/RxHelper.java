/*
 * Each transformer subscribes the source on the io scheduler, delivers results on the main thread
 * and composes bindToLifecycle of the given activity or fragment, so the subscription ends with
 * that screen. The transformers differ in the owner type they accept and in whether a progress
 * dialog is shown.
 */
package com.ralvevex.miniduduart.api;

import com.ralvevex.miniduduart.dialog.DialogHelper;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the io thread, hands its result to the main thread and ends it with the
 * screen's lifecycle. io_main also shows the progress dialog with msg, which RxSubscriber closes.
 */
public class RxHelper<T> {

    /**
     * Message for the progress dialog; only io_main reads it.
     */
    private String msg;

    public RxHelper(String msg) {
        this.msg = msg;
    }

    public <R> Observable.Transformer<R, R> io_main(final RxAppCompatActivity activity) {
        return new Observable.Transformer<R, R>() {
            @Override
            public Observable<R> call(Observable<R> observable) {
                // The first subscribeOn decides where the source itself runs, so the request stays
                // on io even though a second subscribeOn follows.
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // doOnSubscribe runs on the thread chosen by the nearest
                                // subscribeOn below it, which is the main thread, so the dialog is
                                // created on the UI thread.
                                DialogHelper.showProgressDlg(activity, msg);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(activity.<R>bindToLifecycle());
            }
        };
    }

    public <R> Observable.Transformer<R, R> io_no_main(final RxAppCompatActivity activity) {
        return new Observable.Transformer<R, R>() {
            @Override
            public Observable<R> call(Observable<R> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(activity.<R>bindToLifecycle());
            }
        };
    }

    public <R> Observable.Transformer<R, R> io_no_fragment(final RxFragment fragment) {
        return new Observable.Transformer<R, R>() {
            @Override
            public Observable<R> call(Observable<R> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(fragment.<R>bindToLifecycle());
            }
        };
    }
}
