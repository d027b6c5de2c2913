// Stand-in for the TIC demo module's BaseRxActvity: an RxAppCompatActivity giving its subclasses the TICManager,
// the room id and postToast (logged; shown as a Toast on the UI thread when asked).
package com.tencent.tic.module.activities;

import android.util.Log;
import android.widget.Toast;

import com.tencent.tic.core.TICManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class BaseRxActvity extends RxAppCompatActivity {

    protected TICManager mTicManager = TICManager.getInstance();
    protected int mRoomId;

    protected void postToast(String msg) {
        postToast(msg, false);
    }

    protected void postToast(final String msg, final boolean toast) {
        Log.i(getClass().getSimpleName(), msg);
        if (toast) runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }
}
