/*
 * Hosts the app's four main tab pages and switches between them from the radio group or from
 * event-bus messages. Setup first sends a user without stored student data to the login screen and
 * stops. Otherwise it builds the fragments, starts push with the user's alias, then asks the
 * server for a newer app version. Pages are hidden and shown rather than replaced, so each keeps
 * its state, and currentIndex and preFragment track the visible one. The back key needs two
 * presses within two seconds to close the screen.
 */
package com.ralvevex.miniduduart.pages.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.main.BaseApplication;
import com.ralvevex.miniduduart.node.VersionNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.pages.activity.base.BaseFragment;
import com.ralvevex.miniduduart.pages.activity.login.LoginActivity;
import com.ralvevex.miniduduart.pages.fragment.CommentFragment;
import com.ralvevex.miniduduart.pages.fragment.HomeNewFragment;
import com.ralvevex.miniduduart.pages.fragment.ReportFragment;
import com.ralvevex.miniduduart.pages.fragment.UserNewFragment;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.version.VersionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.course_tab)
    RadioButton tabCourse;
    @BindView(R.id.user_tab)
    RadioButton tabUser;

    /**
     * Tab pages in index order: 0 home, 1 the comment page behind the course tab, 2 report, 3
     * user; filled once by initFragment, which must run before changefragment.
     */
    private List<BaseFragment> fragments;
    /**
     * Index of the visible page; it starts at -1 so the first changefragment(0) is never skipped.
     */
    private int currentIndex=-1;
    private BaseFragment preFragment; //记录前一个选择的Fragment

    @Override
    public int layoutView() {
        return R.layout.activity_main;
    }

    @Override
    public void initview() {
        super.initview();

        // checkUserData may call finish(), and the isFinishing check then skips fragment and push
        // setup, which both read the user node.
        checkUserData();
        if (isFinishing()) return;
        initFragment();
        initJpush();

    }

    @Override
    public void initData() {
        super.initData();
        // Same guard as initview: a screen already sent to login makes no version request.
        if (isFinishing()) return;
        getVersionData();
    }

    private void checkUserData() {
        if(UserInfo.getInstance().getUserNode()==null||TextUtils.isEmpty(UserInfo.getInstance().getUserNode().getStuId())) {
            //没有用户数据则直接跳转登录
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onEventThread(EventBusCarrier eventBusCarrier) {
        super.onEventThread(eventBusCarrier);

        if(eventBusCarrier==null) return;


        // setChecked fires the radio group listener, which calls changefragment again with the
        // same index; the currentIndex check turns that second call into a no-op.
        if(Constants.PAGE_KCHG.equals(eventBusCarrier.getEventType())) {
            changefragment(1);
            tabCourse.setChecked(true);
        } else if(Constants.PAGE_USER.equals(eventBusCarrier.getEventType())) {
            changefragment(3);
            tabUser.setChecked(true);
        }

    }

    private void  initFragment() {

        fragments=new ArrayList<>();
        fragments.add(new HomeNewFragment());
        fragments.add(new CommentFragment());
        fragments.add(new ReportFragment());
        fragments.add(new UserNewFragment());

        changefragment(0);
    }

    /**
     * 切换fragment
     */
    protected void changefragment(int index) {

        if(currentIndex==index)
            return;

        LogUtils.i("Come into checked change index:"+index);
        //使用隐藏显示而不用替换的原因，用户每次进入Fragment时，数据不用再刷新，保持上次的状态
        FragmentTransaction fragmentTransaction=  getSupportFragmentManager().beginTransaction();

        BaseFragment fragment=fragments.get(index);

        // preFragment is null only on the first switch, when nothing is on screen yet.
        if(preFragment!=null) {
            //隐藏上一个Fragment
            fragmentTransaction.hide(preFragment);
        }

        // A page is added to the frame once, on its first visit; later visits show the existing
        // instance and call its onResume directly.
        if(!fragment.isAdded()) {
            LogUtils.i("Come into fragment add");
            fragmentTransaction.add(R.id.framelayout,fragment);
        } else {
            LogUtils.i("Come into fragment show");
            fragment.onResume();
            fragmentTransaction.show(fragment);
        }

        fragmentTransaction.commit();
        // Recorded after the commit so the next switch hides this page, e.g. going from 0 to 3
        // hides home and shows user.
        preFragment=fragment;
        currentIndex=index;
    }


    @Override
    public void initListener() {
        super.initListener();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                LogUtils.i("Come into checked change");

                // Maps each tab id to its page index; the course tab leads to index 1, the second
                // page in the list.
                switch (checkedId) {
                    case R.id.course_tab:
                        changefragment(1);
                        break;
                    case R.id.home_tab:
                        changefragment(0);
                        break;
                    case R.id.report_tab:
                        changefragment(2);
                        break;
                    case R.id.user_tab:
                        changefragment(3);
                        break;
                }
            }
        });

    }




    /**
     * 双击退出应用程序
     */
    private boolean isExit = false;
    /**
     * Message 1 arrives 2000 ms after the first back press and clears isExit, closing the window
     * for a second press.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                isExit = false;
            }
        }
    };



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super stops the default back handling, so the screen
        // closes only through exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void exit() {
        // The first press arms isExit and shows a hint; a second press before the delayed message
        // 1 arrives finishes the activity, and a later one starts over.
        if (!isExit) {
            isExit = true;
            ToastUtils.showLong("再按一次退出程序");
            handler.sendEmptyMessageDelayed(1, 2000);
        } else {
            finish();
        }
    }


    private void initJpush() {

        // Resumes push if it was stopped, else initialises it; either way the alias is then set
        // from the user node, whose presence checkUserData has already confirmed.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.init(this);
        }



        LogUtils.i("The phoneNum is:"+UserInfo.getInstance().getUserNode().getAlias());
        //别名
        JPushInterface.setAlias(this, 0, UserInfo.getInstance().getUserNode().getAlias());
    }


    private void getVersionData() {

        Map<String,Object> params=new HashMap<>();
        // Sends the student id and the locally stored version code; errors are ignored, and only a
        // successful response reaches VersionUtil, which gets this activity and the returned node.
        params.put("StuId", UserInfo.getInstance().getUserNode().getStuId());
        params.put("VersionCode", ((BaseApplication)getApplication()).localVersion);

        RetrofitServiceUtil.getAPIService().getNewVersion(params)
                .compose(new RxHelper<Response<VersionNode>>("").io_no_main(this))
                .subscribe(new RxSubscriber<Response<VersionNode>>(){
                    @Override
                    public void _onNext(Response<VersionNode> versionNodeResponse) {

                        if(versionNodeResponse!=null&&versionNodeResponse.isSuccess())
                            //检查版本更新
                            new VersionUtil().checkVersion(activity,versionNodeResponse.getReturnObj());
                    }

                    @Override
                    public void _onError(String message) {
                    }
                });
    }




}
