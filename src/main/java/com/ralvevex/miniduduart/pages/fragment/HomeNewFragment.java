/*
 * Home tab. initview loads the avatar and sets up the course list; initData requests the banner
 * and the home courses; every resume requests the unread message count. All three requests go
 * through RxHelper.io_no_fragment, so each runs on io, reports on the main thread, ends with the
 * fragment and shows no progress dialog. Pull-to-refresh reloads the count and the courses but not
 * the banner. Each request and the avatar read the student from UserInfo, which must hold a
 * UserNode before this tab opens.
 */
package com.ralvevex.miniduduart.pages.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fly.refresh.ArrowRefreshLayout;
import com.fly.refresh.BaseRefreshLayout;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.adapter.CourseItemAdapter;
import com.ralvevex.miniduduart.adapter.ImageBannerAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.BannerNode;
import com.ralvevex.miniduduart.node.CourseItemNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseFragment;
import com.ralvevex.miniduduart.pages.activity.course.CourseDailyActivity;
import com.ralvevex.miniduduart.pages.activity.course.CourseDetailNewActivity;
import com.ralvevex.miniduduart.pages.activity.course.CourseMoreActivity;
import com.ralvevex.miniduduart.pages.activity.message.MessageActivity;
import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.response.ResponseNew;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：avatar, unread messages, banner, the knowledge hall and study schedule entries, and the
 * courses picked for the home page.
 */
public class HomeNewFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    ArrowRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.head_img_iv)
    ImageView userHeadIV;
    @BindView(R.id.msg_count_tv)
    TextView msgCountTV;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Created in initRecyclerView; every successful courses reply replaces its whole list through
     * setNewData.
     */
    private CourseItemAdapter itemAdapter;

    @Override
    public int layoutView() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initview(View view) {
        super.initview(view);
        // The avatar comes straight from UserInfo, so it shows without waiting for any request.
        loadHeadImg();
        initRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
        getBannerList();
        getCoursesForIndex();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so a message read in MessageActivity lowers the count.
        getUnreadCount();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The refresh spinner is stopped by the courses request, on success or error, not by the
        // count request.
        refreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUnreadCount();
                getCoursesForIndex();
            }
        });
    }

    @Override
    public void onEventThread(EventBusCarrier eventBusCarrier) {
        super.onEventThread(eventBusCarrier);
        // A null event is ignored here after the base class has seen it.
        if (eventBusCarrier == null) return;
        // 头像更新
        if (Constants.UPDATE_HEAD_IMG.equals(eventBusCarrier.getEventType())) {
            loadHeadImg();
        }
    }

    private void loadHeadImg() {
        // circleCropTransform crops the avatar to a circle; unlike the list covers, no error image
        // is set.
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(activity).load(UserInfo.getInstance().getUserNode().getFullHeadImgUrl()).apply(options).into(userHeadIV);
    }

    @OnClick({R.id.head_img_iv, R.id.msg_iv, R.id.knowledge_ll, R.id.daily_ll})
    public void click(View view) {
        // The avatar posts a PAGE_USER event instead of starting a screen; each of the other three
        // ids opens one activity.
        switch (view.getId()) {
            case R.id.head_img_iv:
                // The avatar leads to the user tab.
                EventBusCarrier event = new EventBusCarrier();
                event.setEventType(Constants.PAGE_USER);
                EventBus.getDefault().post(event);
                break;
            case R.id.msg_iv:
                startActivity(new Intent(activity, MessageActivity.class));
                break;
            case R.id.knowledge_ll:
                startActivity(new Intent(activity, CourseMoreActivity.class));
                break;
            case R.id.daily_ll:
                startActivity(new Intent(activity, CourseDailyActivity.class));
                break;
        }
    }

    private void initRecyclerView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        itemAdapter = new CourseItemAdapter(activity);
        // The empty view appears whenever the adapter holds no items, including before the first
        // reply arrives.
        itemAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty, null));
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is the CourseItemNode bound to the tapped row, and its course id is the
                // only extra passed to CourseDetailNewActivity.
                CourseItemNode node = (CourseItemNode) adapter.getItem(position);
                Intent intent = new Intent(activity, CourseDetailNewActivity.class);
                intent.putExtra("CourseId", node.getCourseId());
                startActivity(intent);
            }
        });
    }

    private void initBanner(final List<BannerNode> bannerNodes) {
        // A null list from the server leaves the banner untouched.
        if (bannerNodes == null) return;
        banner.setAdapter(new ImageBannerAdapter(activity, bannerNodes));
        banner.setIndicator(new CircleIndicator(activity));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                LogUtils.i("The banner click position:" + position);
                Intent intent = new Intent(activity, HtmlWebActivity.class);
                // position indexes bannerNodes, the same list the adapter pages through, so each
                // page opens its own link.
                intent.putExtra("Url", bannerNodes.get(position).getLinkUrl());
                startActivity(intent);
            }
        });
        // Auto-play is started only after the adapter, indicator and click listener are in place.
        banner.start();
    }

    private void getUnreadCount() {
        Map<String, Object> map = new HashMap<>();
        // This endpoint takes the id as StuId, while the courses endpoint takes it as studentId;
        // both come from the same user node.
        map.put("StuId", UserInfo.getInstance().getUserNode().getStuId());
        RetrofitServiceUtil.getAPIService().getUnreadCount(map)
                .compose(new RxHelper<Response<Integer>>("").io_no_fragment(this))
                .subscribe(new RxSubscriber<Response<Integer>>() {
                    @Override
                    public void _onNext(Response<Integer> response) {
                        // Failed replies and errors leave the badge as it was.
                        if (response != null && response.isSuccess() && response.getReturnObj() != null) {
                            int count = response.getReturnObj();
                            // A count of 0 clears the badge instead of showing 0, so 3 shows "3"
                            // and 0 shows an empty label.
                            msgCountTV.setText(count > 0 ? String.valueOf(count) : "");
                        }
                    }

                    @Override
                    public void _onError(String error) {
                    }
                });
    }

    private void getCoursesForIndex() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", UserInfo.getInstance().getUserNode().getStuId());
        RetrofitServiceUtil.getAPIService().getCoursesForIndex(map)
                .compose(new RxHelper<List<CourseItemNode>>("").io_no_fragment(this))
                .subscribe(new RxSubscriber<ResponseNew<List<CourseItemNode>>>() {
                    @Override
                    public void _onNext(ResponseNew<List<CourseItemNode>> response) {
                        // The spinner is stopped here and in _onError, so it ends whether or not
                        // the reply is a success.
                        refreshLayout.setRefreshing(false);
                        if (response != null && response.isSuccess()) {
                            // The whole list is replaced, so pulling to refresh does not add
                            // duplicate rows.
                            itemAdapter.setNewData(response.getData());
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void getBannerList() {
        RetrofitServiceUtil.getAPIService().getBannerList()
                .compose(new RxHelper<Response<List<BannerNode>>>("").io_no_fragment(this))
                .subscribe(new RxSubscriber<Response<List<BannerNode>>>() {
                    @Override
                    public void _onNext(Response<List<BannerNode>> listResponse) {
                        // The banner is built only from a successful reply; errors are ignored and
                        // the banner area stays as laid out.
                        if (listResponse != null && listResponse.isSuccess())
                            initBanner(listResponse.getReturnObj());
                    }

                    @Override
                    public void _onError(String error) {
                    }
                });
    }
}
