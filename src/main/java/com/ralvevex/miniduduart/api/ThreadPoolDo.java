/*
 * One lazily made instance holds a pool of four core threads (ten at most, with extras dropped
 * after three idle seconds); because its queue is unbounded, extra work waits instead of adding
 * threads, and a passed Thread's run method executes on a pool thread.
 */
package com.ralvevex.miniduduart.api;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolDo {

    private static ThreadPoolDo mThreadPoolDo;
    private ThreadPoolExecutor threadPool = null;

    private ThreadPoolDo() {
        threadPool = new ThreadPoolExecutor(4, 10, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static ThreadPoolDo getInstance() {
        if (mThreadPoolDo == null) {
            mThreadPoolDo = new ThreadPoolDo();
        }
        return mThreadPoolDo;
    }

    /**
     * 执行某一个线程
     * @param thread
     */
    public void executeThread(Thread thread){
        threadPool.execute(thread);
    }

}
