// Stand-in for the Tencent TIC (live classroom) SDK's TICManager, without the service: a singleton holding the IM
// status listeners; login succeeds for a non-empty user id and signature and fails otherwise.
package com.tencent.tic.core;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TICManager {

    public interface TICIMStatusListener {
        void onTICForceOffline();

        void onTICUserSigExpired();
    }

    public interface TICCallback<T> {
        void onSuccess(T data);

        void onError(String module, int errCode, String errMsg);
    }

    private static final TICManager INSTANCE = new TICManager();
    private final List<TICIMStatusListener> statusListeners = new CopyOnWriteArrayList<>();

    public static TICManager getInstance() {
        return INSTANCE;
    }

    public void addIMStatusListener(TICIMStatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) statusListeners.add(listener);
    }

    public void removeIMStatusListener(TICIMStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void login(String userId, String userSig, TICCallback<?> callback) {
        if (callback == null) return;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig))
            callback.onError("TICManager", -1, "userId and userSig must not be empty");
        else
            callback.onSuccess(null);
    }
}
