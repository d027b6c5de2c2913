// Stand-in for the TIC demo module's ScreenObserver: listens for the screen-on / screen-off / user-present
// broadcasts and tells its ScreenStateListener.
package com.tencent.tic.module.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenObserver {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context context;
    private ScreenStateListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (listener == null) return;
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) listener.onScreenOn();
            else if (Intent.ACTION_SCREEN_OFF.equals(action)) listener.onScreenOff();
            else if (Intent.ACTION_USER_PRESENT.equals(action)) listener.onUserPresent();
        }
    };
    private boolean registered;

    public ScreenObserver(Context context) {
        this.context = context;
    }

    public void startObserver(ScreenStateListener listener) {
        this.listener = listener;
        if (registered) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void shutdownObserver() {
        if (!registered) return;
        context.unregisterReceiver(receiver);
        registered = false;
    }
}
