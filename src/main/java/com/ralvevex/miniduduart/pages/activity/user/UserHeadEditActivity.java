/*
 * Lets the student replace their head image. initData requests an upload token in the background
 * and keeps it in uploadNode. Tapping edit_btn opens the image picker with cropping on. The chosen
 * file is previewed, uploaded with that token, and the path that comes back is sent to
 * updateStuInfo. On success the shared user node gets the new full URL, an UPDATE_HEAD_IMG event
 * is posted, and the node is saved as JSON. The activity then finishes with RESULT_OK and the path
 * in the "Value" extra.
 */
package com.ralvevex.miniduduart.pages.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.api.PictureUpload;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.base.BaseInfoUpdate;
import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.UploadNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.utils.SharedPreferencesHelper;
import com.liuguangqiang.ipicker.IPicker;
import com.liuguangqiang.ipicker.crop.CropUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserHeadEditActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.head_iv)
    ImageView headIV;

    /**
     * Set only by getUploadToken's success callback, and only when the node is non-null. Both
     * uploadHeadPic and updateUserHeadImg read it.
     */
    private UploadNode uploadNode;

    @Override
    public void initview() {
        super.initview();

        titleTV.setText("修改头像");
        // Shows the current head image from the shared user node before any edit is made.
        Glide.with(this)
                .load(UserInfo.getInstance().getUserNode().getFullHeadImgUrl())
                .into(headIV);
    }

    @Override
    public void initData() {
        super.initData();

        // The token is requested up front because uploadHeadPic will not upload until uploadNode
        // holds a non-empty token.
        getUploadToken();
    }

    @OnClick(R.id.back_iv)
    public void backClick(View view) {
        finish();
    }

    @OnClick(R.id.edit_btn)
    public void editBtnClick(View view) {
        // Registers the selection callback and enables cropping before opening the picker, so the
        // selected file reaches PicItemSelectListener.onSelected.
        IPicker.setOnSelectedListener(new PicItemSelectListener());
        IPicker.setCropEnable(true);
        IPicker.open(this);
    }


    private void getUploadToken() {
        RetrofitServiceUtil.getAPIService().getUploadToken()
                .compose(new RxHelper<>("").io_no_main(this))
                .subscribe(new RxSubscriber<UploadNode>() {
                    @Override
                    public void _onNext(UploadNode node) {
                        if (node != null) {
                            uploadNode = node;
                        }
                    }

                    @Override
                    public void _onError(String error) {

                    }
                });
    }

    /**
     * Does nothing when there is no file. Without a token the user is told that the upload failed.
     */
    private void uploadHeadPic(File file) {
        if (file == null) {
            return;
        }
        // A pick made before the token has arrived, or after the token request failed, ends here
        // with a failure toast.
        if (uploadNode == null || TextUtils.isEmpty(uploadNode.getToken())) {
            ToastUtils.showLong("图片上传失败");
            return;
        }

        PictureUpload upload = new PictureUpload();
        upload.upload(file.getPath(), uploadNode.getToken(), new BaseInfoUpdate() {
            @Override
            public void update(Object result) {
                // A null result ends the chain without a message, so the profile is not updated.
                if (result == null) {
                    return;
                }

                String url = (String) result;
                LogUtils.i("Upload head img success:"+url);
                updateUserHeadImg(url);
            }
        });
    }

    /**
     * Sends the uploaded path under StuId and HeadImgUrl. The full URL kept in memory is the
     * upload domain, a slash, then the path, so domain "cdn" and path "a.jpg" give "cdn/a.jpg".
     */
    private void updateUserHeadImg(String imgurl) {
        Map<String, Object> params = new HashMap<>();
        params.put("StuId", UserInfo.getInstance().getUserNode().getStuId());
        params.put("HeadImgUrl", imgurl);

        RetrofitServiceUtil.getAPIService().updateStuInfo(params)
                .compose(new RxHelper<>("更新数据...").io_main(this))
                .subscribe(new RxSubscriber<Response>() {
                    @Override
                    public void _onNext(Response response) {
                        if (response != null && response.isSuccess()) {
                            // uploadNode is non-null here, because uploadHeadPic only starts an
                            // upload after checking it.
                            UserInfo.getInstance().getUserNode().setFullHeadImgUrl(uploadNode.getDomain()+"/"+imgurl);

                            EventBusCarrier carrier = new EventBusCarrier();
                            carrier.setEventType(Constants.UPDATE_HEAD_IMG);
                            EventBus.getDefault().post(carrier);

                            // Rewrites the whole user node as JSON under SP_USER_INFO, so the
                            // stored copy matches the updated in-memory node.
                            String userStr = new Gson().toJson(UserInfo.getInstance().getUserNode());
                            SharedPreferencesHelper.putSharedPreference(UserHeadEditActivity.this, Constants.SP_USER_INFO, userStr);

                            Intent intent = new Intent();
                            // The extra holds the bare path, not the domain-prefixed URL stored
                            // above.
                            intent.putExtra("Value", imgurl);
                            setResult(RESULT_OK, intent);

                            finish();
                        } else if (response != null) {
                            // A failed response shows the server message and leaves the activity
                            // open so the user can try again.
                            ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    public void _onError(String error) {

                    }
                });
    }

    @Override
    public int layoutView() {
        return R.layout.activity_user_head_edit;
    }

    private class PicItemSelectListener implements IPicker.OnSelectedListener {

        @Override
        public void onSelected(List<String> files) {
            // Null or empty selections are ignored, and only the first path is used.
            if(!(files == null || files.size() <= 0)) {
                String path = files.get(0);
                LogUtils.i("The select pic path:"+path);

                // The preview is shown before the upload, so it appears even if the upload or
                // update later fails.
                Glide.with(UserHeadEditActivity.this)
                        .load(path)
                        .into(headIV);

                Uri uri = Uri.parse(path);
                // Turns the picked path into a media URI and then into a File. The upload runs
                // only when that file exists.
                File cropPic = CropUtil.getFromMediaUri(UserHeadEditActivity.this, UserHeadEditActivity.this.getContentResolver(), uri);
                if(cropPic != null && cropPic.exists()) {
                    uploadHeadPic(cropPic);
                }
            }
        }
    }
}
