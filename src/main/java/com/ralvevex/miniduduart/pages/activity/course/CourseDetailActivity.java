/*
 * Shows one course's details for the current student and lets them either join its live class or
 * upload work for it. Each onResume fetches the course by the id from the launching intent, and
 * setViewsData fills the views and keeps the result in detailNode, which the button listeners and
 * the class launch read later. Joining runs a fixed chain: device permission check, a server check
 * that entry is allowed, a signature request, a TIC login, then starting the class screen. A
 * progress dialog stays open from the allowed check until the login resolves or a later step
 * fails. Camera, microphone and storage permissions are also requested at setup, and the screen
 * observer started there is shut down in onDestroy.
 */
package com.ralvevex.miniduduart.pages.activity.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.adapter.WorkPicsAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.dialog.DialogHelper;
import com.ralvevex.miniduduart.node.CourseDetailNode;
import com.ralvevex.miniduduart.node.CourseEnterNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseTicActivity;
import com.ralvevex.miniduduart.pages.activity.picture.PictureShowActivity;
import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.utils.SettingUtil;
import com.tencent.tic.core.TICManager;
import com.tencent.tic.module.activities.TICClassMainActivity;
import com.tencent.tic.module.utils.ScreenObserver;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailActivity extends BaseTicActivity {

    @BindView(R.id.title_tv)
    TextView titleTV;//课程标题
    @BindView(R.id.goals_tv)
    TextView goalsTV;//教学目标
    @BindView(R.id.goalsLL)
    LinearLayout goalsLL; //教学目标
    @BindView(R.id.cover_iv)
    ImageView coverIV;//头部图标
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTV;//老师姓名
    @BindView(R.id.work_name_tv)
    TextView workNameTV;//作品名字
    @BindView(R.id.work_description_tv)
    TextView workDescriptionTV;//作品描述
    @BindView(R.id.teacher_head_iv)
    ImageView teacherHeadIV;//老师头像
    @BindView(R.id.work_comment_tv)
    TextView workCommentTV;//作品评论内容
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoPlaying;//视频播放器
    @BindView(R.id.body_kchg_ll)
    LinearLayout bodyKCHG;//课程回顾区域【显示所有信息】
    @BindView(R.id.body_wdzp_ll)
    LinearLayout bodyWDZP;//我的作品区域
    @BindView(R.id.body_lspy_ll)
    LinearLayout bodyLSPY;//老师的评语区域
    @BindView(R.id.login_btn)
    Button loginBtn;//[单个按钮：上课，上传作品]
    @BindView(R.id.material_tv)
    TextView materialTV;//所需材料
    @BindView(R.id.materialLL)
    LinearLayout materialLL; //所需材料
    @BindView(R.id.material_iv)
    ImageView materialIV;//所需材料图片
    @BindView(R.id.wdzp_ry)
    RecyclerView wdzpRY;//我的作品中的图片[recycler view]
    @BindView(R.id.videoplayer_rl)
    RelativeLayout videoplayerRL;//视频控件区域
    @BindView(R.id.topic_name_tv)
    TextView topicNameTV;//话题名字
    @BindView(R.id.name_tv)
    TextView nameTV;//课程名字
    @BindView(R.id.starttime_tv)
    TextView starttimeTV;//课程时间

    private ScreenObserver screenObserver;

    /**
     * Read from the launching intent in initview and sent as CourseId on every detail request.
     */
    private String courseId;
    private WorkPicsAdapter workPicsAdapter;
    /**
     * Latest server result; null until the first load succeeds, and read at click time by both
     * button listeners and by launcherClassroomLiveActivity.
     */
    private CourseDetailNode detailNode;
    /**
     * Image URLs in the same order as the adapter's list, so an adapter position is also an index
     * here; it is replaced only when a load has a non-null picture list.
     */
    private String[] workPics;


    @Override
    public int layoutView() {
        return R.layout.activity_course_info;
    }

    @Override
    public void initview() {
        super.initview();
        // The caller must use the exact extra key "CuorseId"; a missing extra leaves courseId
        // null.
        courseId = getIntent().getStringExtra("CuorseId");
        initRecyclerView();
        initObserver();
        // Asks up front for the permissions the live class needs; StartWorkClick checks camera and
        // microphone again before joining.
        checkCameraAndMicPermission();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the page each time it returns to the
        // foreground, for example after the upload page closes.
        getCourseDetailsData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Work pictures scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wdzpRY.setLayoutManager(layoutManager);

        workPicsAdapter = new WorkPicsAdapter(this);
        wdzpRY.setAdapter(workPicsAdapter);
        workPicsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CourseDetailActivity.this,PictureShowActivity.class);
                // Passes the tapped position with the whole URL array, so the picture viewer can
                // open at that image.
                intent.putExtra("Index",position);
                intent.putExtra("Pictures",workPics);
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.back_iv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video when the page leaves the foreground so playback does not continue behind
        // other screens.
        JCVideoPlayer.releaseAllVideos();//停止videoplay播放
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the observer is only created in initview.
        if (null != screenObserver) screenObserver.shutdownObserver();
    }

    private void initObserver() {
        screenObserver = new ScreenObserver(this);
        screenObserver.startObserver(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                LogUtils.i("Come into onScreenOn");
            }

            @Override
            public void onScreenOff() {
                LogUtils.i("Come into onScreenOff");
            }

            @Override
            public void onUserPresent() {
                LogUtils.i("Come into onScreenOff");
            }
        });
    }

    /**
     * Views are only ever switched to VISIBLE or GONE here, never back, so a reload cannot hide a
     * section that an earlier load showed.
     */
    private void setViewsData(CourseDetailNode node) {
        detailNode = node;
        if (detailNode.getStatus() == 2) {//课程结束
            titleTV.setText("课程回顾");
            bodyKCHG.setVisibility(View.VISIBLE);
            // Sections for goals and material are hidden when the text is empty; otherwise they
            // keep their layout visibility.
            if (TextUtils.isEmpty(detailNode.getTeachingGoals()))
                goalsLL.setVisibility(View.GONE);

            if (TextUtils.isEmpty(detailNode.getMaterialRequire()))
                materialLL.setVisibility(View.GONE);

            // The work section appears if either the work name or its description has text.
            if (!TextUtils.isEmpty(detailNode.getWorkDescription()) || !TextUtils.isEmpty(detailNode.getWorkName())) {
                bodyWDZP.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(detailNode.getWorkComment())) {
                bodyLSPY.setVisibility(View.VISIBLE);
            }
            // The upload button appears only when isWorkComment() is false; otherwise loginBtn
            // keeps its layout state.
            if (!detailNode.isWorkComment()) {
                loginBtn.setText("上传作品");
                loginBtn.setVisibility(View.VISIBLE);
                loginBtn.setOnClickListener(submitWorkClick);
            }
        } else {//正在直播和即将直播
            titleTV.setText("课程详情");
            loginBtn.setText("上课");
            loginBtn.setVisibility(View.VISIBLE);
            // A new listener is made on each load, capturing the course number as the room id and
            // the course name as the room name.
            loginBtn.setOnClickListener(new StartWorkClick(detailNode.getCourseNum(),detailNode.getCourseName()));
        }
        Glide.with(activity).load(detailNode.getCoverImg()).into(coverIV);

        if (!TextUtils.isEmpty(detailNode.getCourseTopicName())) {
            topicNameTV.setText(detailNode.getCourseTopicName());
            topicNameTV.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(detailNode.getCourseName())) {
            nameTV.setText(detailNode.getCourseName());
            nameTV.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(detailNode.getStrStartTime())) {
            starttimeTV.setText(detailNode.getStrStartTime());
            starttimeTV.setVisibility(View.VISIBLE);
        }

        goalsTV.setText(detailNode.getTeachingGoals());
        teacherNameTV.setText(detailNode.getTeacherName());
        workNameTV.setText(detailNode.getWorkName());
        workDescriptionTV.setText(detailNode.getWorkDescription());
        workCommentTV.setText(detailNode.getWorkComment());

        // Logs 0 instead of failing when the picture list is null.
        LogUtils.i("The pic length:"+(null == detailNode.getWorkPicPath() ? 0 : detailNode.getWorkPicPath().size()));

        if(null != detailNode.getWorkPicPath()){
            // Example: three pictures give an array of three URLs; tapping position 1 opens the
            // viewer at the second URL.
            workPics = new String[detailNode.getWorkPicPath().size()];
            for(int i = 0; i < detailNode.getWorkPicPath().size(); i++){
                workPics[i] = detailNode.getWorkPicPath().get(i).getImageUrl();
            }
        }

        // The adapter receives the same list the array was built from, keeping positions aligned.
        workPicsAdapter.setNewData(detailNode.getWorkPicPath());

        materialTV.setText(detailNode.getMaterialRequire());

        if (!TextUtils.isEmpty(detailNode.getMaterialRequireImg())) {
            // Glide's RoundedCorners takes a radius in pixels, here 20.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
            Glide.with(activity).load(detailNode.getMaterialRequireImg()).apply(options).into(materialIV);
            materialIV.setVisibility(View.VISIBLE);
        }

        Glide.with(activity).load(detailNode.getTeacherHeadImgUrl()).into(teacherHeadIV);

        // The player and its container are set up only when a video URL is present.
        if (!TextUtils.isEmpty(detailNode.getVideoUrl())) {
            videoplayerRL.setVisibility(View.VISIBLE);
            videoPlaying.setUp(detailNode.getVideoUrl(), 0, "");
        }
    }

    /**
     * Reads detailNode when clicked, so it always uses the course-student id from the latest load.
     */
    private View.OnClickListener submitWorkClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(activity, HtmlWebActivity.class);
            // The upload page is a web page whose URL is built from the course-student id and
            // passed under the "Url" extra.
            String url = UrlData.getUploadWorksUrl(detailNode.getCourseStudenId());
            intent.putExtra("Url", url);
            startActivity(intent);
        }
    };

    /**
     * Holds the room number and name from the load that created it, while the course-student id is
     * read from detailNode when clicked.
     */
    private class StartWorkClick implements View.OnClickListener {
        private int room;
        private String roomName;

        public StartWorkClick(int room,String name) {
            this.room = room;
            roomName = name;
        }

        @Override
        public void onClick(View view) {
            //判断摄像头、麦克风权限
            if (!SettingUtil.isCameraCanUse()) {
                // Each failed check shows a toast and opens the app's settings page, then returns
                // without contacting the server.
                ToastUtils.showLong("请开启应用使用摄像头权限");
                SettingUtil.getAppDetailSettingIntent(CourseDetailActivity.this);
                return;
            }
            if (!SettingUtil.isVoicePermission()) {
                ToastUtils.showLong("请开启应用使用麦克风权限");
                SettingUtil.getAppDetailSettingIntent(CourseDetailActivity.this);
                return;
            }
            // Starts the server side of joining; nothing further happens until that request
            // answers.
            getAllowEnterRoomStatus(detailNode.getCourseStudenId(),room,roomName);
        }
    }

    /**
     * Logs into TIC only when both the signature and the student id are non-empty. Both callbacks,
     * and a missing signature or id, close the progress dialog opened in getAllowEnterRoomStatus.
     */
    private void startTICM(String userSig,int room,String roomName) {
        // Captured by the login callbacks, which reuse it for the class launch and the error
        // toast.
        String userId = UserInfo.getInstance().getUserNode().getStuId();
        if (!(TextUtils.isEmpty(userSig) || TextUtils.isEmpty(userId))) {
            mTicManager.login(userId, userSig, new TICManager.TICCallback() {
                @Override
                public void onSuccess(Object data) {
                    DialogHelper.stopProgressDlg();
                    postToast("您已成功进入直播课堂", true);
                    // Runs only after a successful login, so the class screen always gets a user
                    // id and signature that TIC accepted.
                    onJoinClassroomClick(userId, userSig, roomName, room);
                }

                @Override
                public void onError(String module, final int errCode, final String errMsg) {
                    DialogHelper.stopProgressDlg();
                    postToast(userId + ":登录失败, err:" + errCode + "  msg: " + errMsg);
                }
            });
        } else {
            DialogHelper.stopProgressDlg();
            ToastUtils.showLong("获取学员上课签名失败!");
        }
    }

    private void getCourseDetailsData() {
        // The server expects these exact keys; TerminalType is always sent as "2".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("CourseId", courseId);
        map.put("StuId", UserInfo.getInstance().getUserNode().getStuId());
        map.put("TerminalType", "2");
        RetrofitServiceUtil.getAPIService().getCourseDetail(map).compose(new RxHelper<Response<CourseDetailNode>>("加载数据中...").io_main(this)).subscribe(new RxSubscriber<Response<CourseDetailNode>>() {
            @Override
            public void _onNext(Response<CourseDetailNode> response) {
                // A null response or return object leaves the page as it was, and since _onError
                // is empty, a failed request does too.
                if (null != response && null != response.getReturnObj())
                    setViewsData(response.getReturnObj());
            }

            @Override
            public void _onError(String msg) {
            }
        });
    }

    /**
     * courseid carries the course-student id from detailNode and is sent under the key
     * CourseStudentId.
     */
    private void getAllowEnterRoomStatus(String courseid,int room,String roomName) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("CourseStudentId", courseid);
        RetrofitServiceUtil.getAPIService().getEnterRoomStatus(map).compose(new RxHelper<Response<CourseEnterNode>>("").io_no_main(this)).subscribe(new RxSubscriber<Response<CourseEnterNode>>() {
            @Override
            public void _onNext(Response<CourseEnterNode> response) {
                if (null != response && null != response.getReturnObj()) {
                    CourseEnterNode enterRoomNode = response.getReturnObj();
                    // Only a value of 1 allows entry and opens the progress dialog; any other
                    // value shows the server's reason and ends the chain with no dialog open.
                    if (enterRoomNode.getIsAllowEnterClassroom() == 1) {
                        DialogHelper.showProgressDlg(CourseDetailActivity.this, "进入课堂中...");
                        getUserSignData(room,roomName);
                    } else {
                        ToastUtils.showLong(enterRoomNode.getReason());
                    }
                }
            }

            @Override
            public void _onError(String msg) {
            }
        });
    }

    private void getUserSignData(int room,String roomName) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("StuId", UserInfo.getInstance().getUserNode().getStuId());
        // The response is untyped, so the return object must be a String signature for the cast
        // below to succeed.
        RetrofitServiceUtil.getAPIService().getUserSign(map).compose(new RxHelper<Response>("").io_no_main(this)).subscribe(new RxSubscriber<Response>() {
            @Override
            public void _onNext(Response response) {
                if (null != response && null != response.getReturnObj()) {
                    String usersign = (String)response.getReturnObj();
                    startTICM(usersign,room,roomName);
                }else{
                    // Closes the dialog opened in getAllowEnterRoomStatus, since startTICM will
                    // not run to close it.
                    DialogHelper.stopProgressDlg();
                    ToastUtils.showLong("获取学员上课签名失败!");
                }
            }

            @Override
            public void _onError(String msg) {
                DialogHelper.stopProgressDlg();
            }
        });
    }

    public void onJoinClassroomClick(String userId, String userSign, String roomName, int roomId) {
        // mRoomId is set before the class screen starts, so it already holds the room being
        // joined.
        mRoomId = roomId;
        launcherClassroomLiveActivity(userId, userSign, roomName, roomId);
        postToast("正在进入课堂，请稍等。。。", true);
    }

    /**
     * The teacher number and course-student id come from detailNode, so a detail load must have
     * completed before this runs.
     */
    private void launcherClassroomLiveActivity(final String userId, String userSign, final String roomName, int roomId) {
        Intent mainIntent = new Intent(this, TICClassMainActivity.class);
        mainIntent.putExtra("USER_ID", userId);
        mainIntent.putExtra("USER_SIG", userSign);
        mainIntent.putExtra("USER_ROOM", roomId);
        mainIntent.putExtra("ROOM_NAME", roomName);
        mainIntent.putExtra("TEACHER_ID", detailNode.getTeacherNum());
        mainIntent.putExtra("CourseStudenId", detailNode.getCourseStudenId());
        startActivity(mainIntent);
    }

    //权限检查
    protected void checkCameraAndMicPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;//API版本在23以下不需要检查权限

        // Collects only missing permissions; for example, with camera granted but audio and
        // storage missing, the request asks for RECORD_AUDIO and WRITE_EXTERNAL_STORAGE.
        List<String> permissions = new ArrayList<>();

        //检查是否有录音权限，如果没有获取录音权限
        if (!checkPermissionAudioRecorder()) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        //检查是否有Camera权限，如果没有获取Camera权限
        if (!checkPermissionCamera()) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (!checkPermissionStorage()) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.size() < 1) return;//权限都已经有了，不需要再检查
        // Constants.REQUEST_CODE must match the case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(CourseDetailActivity.this, permissions.toArray(new String[0]), Constants.REQUEST_CODE);
    }

    //检查录音权限
    private boolean checkPermissionAudioRecorder() {
        // Each check helper returns true only for PERMISSION_GRANTED, so any other state counts as
        // missing.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)) {
            return true;
        } else {
            return false;
        }
    }

    //检查Camera权限
    private boolean checkPermissionCamera() {
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkPermissionStorage() {
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        } else {
            return false;
        }
    }

    //权限申请的Request回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only Constants.REQUEST_CODE is handled, and super is called only for that code. A toast
        // appears only for a denied permission whose rationale may still be shown, not for one set
        // to never ask again.
        switch (requestCode) {
            case Constants.REQUEST_CODE:
                // permissions and grantResults are index-aligned; an interrupted request can
                // return empty arrays, which produce no toast.
                for (int i = 0; i < grantResults.length; ++i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            ToastUtils.showLong(permissions[i] + " 权限未申请");
                        }
                    }
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            default:
        }
    }
}
