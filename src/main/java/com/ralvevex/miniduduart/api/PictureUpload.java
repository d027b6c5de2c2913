/*
 * Sends a local image file to Qiniu storage. The constructor builds one Configuration and
 * UploadManager with chunking, timeouts, a recorder and a fixed upload host from a string
 * resource; upload then stores the file under a time-based key with a caller-supplied token. The
 * result is reported by toast, and the key reaches the caller's BaseInfoUpdate only on success.
 */
package com.ralvevex.miniduduart.api;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.base.BaseInfoUpdate;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.Date;

import org.json.JSONObject;

public class PictureUpload{

    private UploadManager uploadManager;
    private Configuration config;

    public PictureUpload(){
        init();
    }

    /**
     * @功能:初始化类
     * */
    private void init(){
        // This recorder stores nothing: set and del are empty, and get hands back an empty array
        // for every key.
        final Recorder recorder = new Recorder() {
            @Override
            public void set(String s, byte[] bytes) { }

            @Override
            public byte[] get(String s) {
                return new byte[0];
            }

            @Override
            public void del(String s) { }
        };

        // With these sizes a 1 MB file passes the 512 KB threshold and goes up in 256 KB pieces,
        // while a 300 KB file is sent in one request.
        config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分块上传时，每块的体积
                .putThreshhold(512 * 1024)  //启用分块上传阀值
                .connectTimeout(10) //链接超时秒
                .responseTimeout(60) //服务器响应超时秒
                .recorder(recorder)  //断点纪录记录仪
                .recorder(recorder, null) //指定key文件建纪录仪
                .zone(new FixedZone(new String[]{Utils.getApp().getString(R.string.upload_host)})) //上传主机
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    /**
     * @功能: 上传文件到七牛空间
     * filePath 文件所在的路径
     * token 上传凭证
     * infoUpdate 自实现更新信息的接口
     * */
    public void upload(String filePath, String token, final BaseInfoUpdate infoUpdate){
        // The key is the current epoch milliseconds plus .png, e.g. 123 gives "123.png", whatever
        // the file's real type; two uploads started in the same millisecond get the same key.
        String key = new Date().getTime()+".png";
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if(info.isOK()) {
                    ToastUtils.showLong("图片上传成功");
                    // Only a stored file's key is handed on.
                    infoUpdate.update(key);
                }else{
                    // On failure the caller's BaseInfoUpdate is not called, so only the toast
                    // reports it.
                    ToastUtils.showLong("图片上传失败");
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Progress is only logged and does not reach the caller.
                LogUtils.i("The key:" + key + "  percent:" + percent);
            }
        }, null));
    }

}
