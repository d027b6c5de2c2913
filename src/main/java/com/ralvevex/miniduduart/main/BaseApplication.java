/*
 * Initialises the utility library with this application, reads the installed version code and name
 * from the package manager, and keeps the classroom service manager so activities can reach it
 * through getTICManager.
 */
package com.ralvevex.miniduduart.main;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.tencent.tic.core.TICManager;

/**
 * The app: the installed version (compared with the server's newest one) and the classroom
 * service manager.
 */
public class BaseApplication extends Application {

    public int localVersion;
    public String versionName;
    private TICManager mTicManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // If the lookup fails, localVersion keeps its default of 0 and versionName stays null.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            localVersion = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mTicManager = TICManager.getInstance();
    }

    public TICManager getTICManager() {
        return mTicManager;
    }
}
