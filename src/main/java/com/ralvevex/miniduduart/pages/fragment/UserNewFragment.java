/*
 * Shows the signed-in student's profile page: it fetches the student record by the id held in the
 * UserInfo singleton, then fills in the name, the points and the used and remaining lesson counts,
 * and draws the head image as a circle. The same fetch runs once from initData and again on each
 * pull-to-refresh, and its callback is the only place that stops the refresh spinner. Taps on the
 * menu rows post an event, open a web page whose URL comes from UrlData, or open the profile
 * editor. Logout goes through a confirm dialog whose answer arrives in logoutInfo, and a
 * head-image update event redraws only the picture.
 */
package com.ralvevex.miniduduart.pages.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fly.refresh.ArrowRefreshLayout;
import com.fly.refresh.BaseRefreshLayout;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.base.BaseInfoUpdate;
import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.dialog.JudgeDialog;
import com.ralvevex.miniduduart.node.UserInfoNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseFragment;
import com.ralvevex.miniduduart.pages.activity.login.LoginNewActivity;
import com.ralvevex.miniduduart.pages.activity.user.UserInfoActivity;
import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserNewFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    ArrowRefreshLayout refreshLayout;
    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.pointTV)
    TextView pointTV;
    @BindView(R.id.lessonUsedTV)
    TextView lessonUsedTV;
    @BindView(R.id.lessonLeftTV)
    TextView lessonLeftTV;
    /**
     * Last student record returned by a successful fetch; it is written only in getUserInfoData
     * and keeps its old value when a fetch fails.
     */
    private UserInfoNode userInfoNode;

    @Override
    public int layoutView() {
        return R.layout.fragment_user_new;
    }

    @Override
    public void initview(View view) {
        super.initview(view);
        // Pull-down refresh re-runs the profile fetch; loading more is turned off because the page
        // shows one record, not a list.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        getUserInfoData();
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfoData();
            }
        });
    }

    @Override
    public void onEventThread(EventBusCarrier event) {
        super.onEventThread(event);
        LogUtils.i("Come into event bus handle event");
        // A null event is ignored rather than dereferenced.
        if(event == null) {
            return;
        }
        // Only the head-image event is handled here: it reloads the picture from the singleton's
        // user node with the same circle crop as setViewsData and leaves the text fields
        // untouched.
        if(Constants.UPDATE_HEAD_IMG.equals(event.getEventType())) {
            RequestOptions options = RequestOptions.circleCropTransform();
            //加载图片
            Glide.with(activity)
                    .load(UserInfo.getInstance().getUserNode().getFullHeadImgUrl())
                    .apply(options)
                    .into(headIV);
        }
    }

    @OnClick({R.id.setting_iv, R.id.logoutBtn, R.id.kchgFL, R.id.czbgFL, R.id.ddxzsFL, R.id.gyxdhFL, R.id.ystkFL})
    public void click(View view) {
        // One Intent is created up front, and only the cases that start an activity fill it in;
        // the event case and the logout case leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            //课程回顾
            case R.id.kchgFL:
                //发送 page_kchg 事件
                EventBusCarrier event = new EventBusCarrier();
                // This row does not navigate by itself; it posts a PAGE_KCHG event on the default
                // EventBus so that whichever subscriber handles that type can act.
                event.setEventType(Constants.PAGE_KCHG);
                EventBus.getDefault().post(event);
                break;
            //成长报告
            case R.id.czbgFL:
                intent.setClass(activity,HtmlWebActivity.class);
                // The report URL is built from the student id in the UserInfo singleton, not from
                // the fetched userInfoNode.
                intent.putExtra("Url", UrlData.getReportUrl(UserInfo.getInstance().getUserNode().getStuId()));
                startActivity(intent);
                break;
            //小助手
            case R.id.ddxzsFL:
                intent.setClass(activity,HtmlWebActivity.class);
                intent.putExtra("Url", UrlData.getAssistantUrl());
                startActivity(intent);
                break;
            //关于嘟嘟
            case R.id.gyxdhFL:
                intent.setClass(activity,HtmlWebActivity.class);
                intent.putExtra("Url", UrlData.getAboutDuduUrl());
                startActivity(intent);
                break;
            //隐私条款
            case R.id.ystkFL:
                intent.setClass(activity,HtmlWebActivity.class);
                intent.putExtra("Url", UrlData.getPrivacyUrl());
                startActivity(intent);
                break;
            //基本资料
            case R.id.setting_iv:
                intent.setClass(activity,UserInfoActivity.class);
                startActivity(intent);
                break;
            //退出登录
            case R.id.logoutBtn:
                // The dialog does not log out by itself; it reports the user's choice to
                // logoutInfo.update, which acts only on true.
                new JudgeDialog(activity,logoutInfo).showView(view,"提示","是否确认退出?");
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    private BaseInfoUpdate logoutInfo = new BaseInfoUpdate() {
        @Override
        public void update(Object result) {
            // A null result does nothing; a non-null result is unboxed as a Boolean, and only true
            // logs out.
            if(result == null) {
                return;
            }
            if((boolean)result) {
                // Order matters: the stored user info is overwritten and push is stopped, then
                // every open activity is finished, and only after that is the login screen
                // started.
                SharedPreferencesHelper.putSharedPreference(activity,Constants.SP_USER_INFO,"");
                JPushInterface.stopPush(getContext().getApplicationContext());
                //关闭Activity页面
                ActivityUtils.finishAllActivities();
                Intent intent = new Intent(activity, LoginNewActivity.class);
                // With every activity finished there may be no activity left to start from, so
                // NEW_TASK lets the login screen open in a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            }
        }
    };

    /**
     * Fills the text views from the given record but loads the head image from the UserInfo
     * singleton's user node, not from the record, so the picture does not come from the fetched
     * data.
     */
    private void setViewsData(UserInfoNode userInfoNode) {
        // A null record leaves the views as they were.
        if(userInfoNode == null) {
            return;
        }
        nameTV.setText(userInfoNode.getStuName());
        // Prefixing "" turns each number into a String so setText receives text; if these getters
        // return int, passing the value directly would pick the overload that treats it as a
        // string resource id. For example, a point value of 12 is shown as "12".
        pointTV.setText(""+userInfoNode.getPoint());
        lessonUsedTV.setText(""+userInfoNode.getUsedLessonPeriod());
        lessonLeftTV.setText(""+userInfoNode.getLeftLessonPeriod());
        //图片加载设置
        RequestOptions options = RequestOptions.circleCropTransform();
        //加载图片
        Glide.with(activity)
                .load(UserInfo.getInstance().getUserNode().getFullHeadImgUrl())
                .apply(options)
                .into(headIV);
    }

    /************************************Data Request **********************************************/
    private void getUserInfoData() {
        // The request body is a single StuID entry taken from the UserInfo singleton, and the
        // response reaches the views through setViewsData.
        Map<String,Object> map  = new HashMap<>();
        map.put("StuID",UserInfo.getInstance().getUserNode().getStuId());
        RetrofitServiceUtil.getAPIService().getStuInfo(map).
                compose(new RxHelper<Response<UserInfoNode>>("").io_no_fragment(this)).subscribe(new RxSubscriber<Response<UserInfoNode>>() {
            @Override
            public void _onNext(Response<UserInfoNode> response) {
                // The spinner is stopped on every outcome, here and in _onError, so a pull never
                // leaves it spinning; the first load from initData also passes through this call.
                refreshLayout.setRefreshing(false);
                // On success the record is stored and redrawn; a failed but non-null response
                // shows the server message as a long toast; a null response only stops the
                // spinner.
                if(response != null && response.isSuccess()) {
                    userInfoNode = response.getReturnObj();
                    setViewsData(userInfoNode);
                }else if(response != null) {
                    ToastUtils.showLong(response.getMessage());
                }
            }

            @Override
            public void _onError(String e) {
                // Errors stop the spinner without showing a message and keep the data already on
                // screen.
                refreshLayout.setRefreshing(false);
            }
        });
    }

}
