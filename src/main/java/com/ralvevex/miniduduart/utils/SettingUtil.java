/*
 * Checks whether the camera and microphone are both permitted and really open, by briefly opening
 * and releasing each device. It also opens the system settings page for this app so the user can
 * grant them.
 */
package com.ralvevex.miniduduart.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Whether the camera and the microphone can really be used (granted, and they open), and the
 * app's settings screen where the user grants them.
 */
public class SettingUtil {

    /**
     * 摄像头能否打开
     */
    public static boolean isCameraCanUse() {
        // Without the permission Camera.open would throw, so the permission is checked first.
        if (!isGranted(Manifest.permission.CAMERA)) {
            return false;
        }
        Camera camera = null;
        try {
            // Camera.open returns null when the device has no back-facing camera, and that gives
            // false. A camera already held elsewhere throws, and the catch also gives false.
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                // The probe releases the camera on every path, so the app can open it afterwards.
                camera.release();
            }
        }
    }

    /**
     * 麦克风能否录音
     */
    public static boolean isVoicePermission() {
        if (!isGranted(Manifest.permission.RECORD_AUDIO)) {
            return false;
        }
        // getMinBufferSize returns a negative error code for an unsupported format. Math.max below
        // keeps the buffer at 1024 bytes or more.
        int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 1024));
            record.startRecording();
            // The state read right after starting tells whether the microphone actually began
            // recording. An uninitialized record throws IllegalStateException here, and the catch
            // turns that into false.
            boolean recording = record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            record.stop();
            return recording;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }

    private static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 打开应用详情设置页
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-activity context start the settings screen. The data URI has the
        // form package:<app package>.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
