/*
 * Compares a server VersionNode with the application's localVersion and, if the node is newer,
 * asks the user to update. On confirm, download copies the APK from the node's URL into a file on
 * a pool thread. It then returns to the UI thread to toast a failure or to call install, which
 * opens the file in the package installer through the FileProvider.
 */
package com.ralvevex.miniduduart.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvevex.miniduduart.api.ThreadPoolDo;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.main.BaseApplication;
import com.ralvevex.miniduduart.node.VersionNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Offers a newer version of the app: shows its name and details and, on confirm, downloads it into
 * the download folder and hands it to the installer.
 */
public class VersionUtil {

    public void checkVersion(final Activity activity, final VersionNode node) {
        // Only a strictly higher version code prompts. With localVersion 5, code 5 shows nothing
        // and code 6 shows the dialog.
        if (node == null || node.getVersionCode() <= ((BaseApplication) activity.getApplication()).localVersion) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + node.getVersionName())
                .setMessage(node.getVersionDetail())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity, node);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(final Activity activity, final VersionNode node) {
        ToastUtils.showLong("正在下载新版本...");
        ThreadPoolDo.getInstance().executeThread(new Thread() {
            @Override
            public void run() {
                // The file name carries the version code, for example miniduduart_6.apk.
                // Downloading the same version again truncates and overwrites that file.
                final File file = new File(Constants.PATH_DOWNLOAD, "miniduduart_" + node.getVersionCode() + ".apk");
                try {
                    file.getParentFile().mkdirs();
                    // try-with-resources closes both streams before install runs, so the installer
                    // gets the complete file.
                    try (InputStream in = new URL(node.getDownloadUrl()).openStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a malformed URL or a failed read, shows a toast and
                    // returns, so install is not reached.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong("下载失败");
                        }
                    });
                    return;
                }
                // install starts an activity, so it is posted back to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        install(activity, file);
                    }
                });
            }
        });
    }

    private void install(Activity activity, File file) {
        // The authority, packageName + ".fileprovider", must match a provider declared in the
        // manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The READ grant lets the installer open the content URI, and NEW_TASK starts the
        // installer as its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
