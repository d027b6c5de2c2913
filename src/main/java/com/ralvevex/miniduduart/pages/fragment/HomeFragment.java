/*
 * Builds the home tab from several parts. It shows the user's round avatar and an image banner
 * whose slides open their link in HtmlWebActivity. Shortcut tiles open web pages or the message
 * screen, and a list of the student's Status 0 courses opens course detail on tap. initview loads
 * the avatar and sets up the list, and initData starts the banner and course requests without
 * either waiting on the other. Pull-to-refresh fetches the courses again but not the banner, and
 * an UPDATE_HEAD_IMG event reloads the avatar from UserInfo.
 */
package com.ralvevex.miniduduart.pages.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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
import com.ralvevex.miniduduart.adapter.CourseAdapter;
import com.ralvevex.miniduduart.adapter.ImageBannerAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.BannerNode;
import com.ralvevex.miniduduart.node.CourseNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseFragment;
import com.ralvevex.miniduduart.pages.activity.course.CourseDetailActivity;
import com.ralvevex.miniduduart.pages.activity.message.MessageActivity;
import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;
import com.ralvevex.miniduduart.response.ListResponse;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.widget.banner.PointView;
import com.ralvevex.miniduduart.widget.banner.ViewFlow;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    ArrowRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.head_img_iv)
    ImageView userHeadIV;
    private CourseAdapter courseAdapter;
    @BindView(R.id.banner)
    Banner banner;
    private PointView pointView;
    private int imgSize = 0;
    private ViewFlow.ViewSwitchListener imageSwitchListener = new ViewFlow.ViewSwitchListener() {
        @Override
        public void onSwitched(View view, int position) {
            if (imgSize == 0) return;
            int pointIndex = position % imgSize;
            if (pointView != null)
                pointView.setPointSelect(pointIndex);
        }
    };


    @Override
    public int layoutView() {
        return R.layout.fragment_home;
    }

    @Override
    public void initview(View view) {
        super.initview(view);
        initViewsData();
        initRecyclerView();

    }


    @Override
    public void initData() {
        super.initData();
        getBannerList();
        getCourseList();
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCourseList();
            }
        });

    }

    /**
     * Null carriers and other event types are ignored. For an avatar update the URL is read again
     * from the current user node, so UserInfo must already hold the new URL when the event is
     * posted.
     */
    @Override
    public void onEventThread(EventBusCarrier eventBusCarrier) {
        super.onEventThread(eventBusCarrier);
        LogUtils.i("Come into event bus handle event");
        if (eventBusCarrier == null) return;
        /**
         * 头像更新
         */
        if (Constants.UPDATE_HEAD_IMG.equals(eventBusCarrier.getEventType())) {
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(activity).load(UserInfo.getInstance().getUserNode().getFullHeadImgUrl()).apply(options).into(userHeadIV);
        }
    }

    private void initViewsData() {

        // circleCropTransform crops the avatar into a circle as Glide loads it into userHeadIV.
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(activity).load(UserInfo.getInstance().getUserNode().getFullHeadImgUrl()).apply(options).into(userHeadIV);
    }


    /**
     * The listed ids share this one handler, and the switch picks the target. The web tiles pass
     * only a "Url" extra, so HtmlWebActivity keeps its layout's title text.
     */
    @OnClick({R.id.kcyy_ll, R.id.kcjs_ll, R.id.szjs_ll, R.id.czbg_ll, R.id.msg_iv})
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.kcyy_ll:
                break;
            case R.id.kcjs_ll:
                intent.setClass(activity, HtmlWebActivity.class);
                intent.putExtra("Url", UrlData.getCourseIntroductionUrl());
                startActivity(intent);
                break;
            case R.id.szjs_ll:
                intent.setClass(activity, HtmlWebActivity.class);
                intent.putExtra("Url", UrlData.getTeacherIntroductionUrl());
                startActivity(intent);
                break;
            case R.id.czbg_ll:
                intent.setClass(activity, HtmlWebActivity.class);
                // The report page is specific to each student, because its URL is built from the
                // logged-in user's StuId.
                intent.putExtra("Url", UrlData.getReportUrl(UserInfo.getInstance().getUserNode().getStuId()));
                startActivity(intent);
                break;
            case R.id.msg_iv:
                intent.setClass(activity, MessageActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * A null list leaves the banner without an adapter and not started; an empty list still gets
     * an adapter and is started.
     */
    private void initBannerNew(List<BannerNode> bannerNodes) {
        if (bannerNodes == null) return;

        banner.setAdapter(new ImageBannerAdapter(activity, bannerNodes));
        banner.setIndicator(new CircleIndicator(activity));
        //设置指示器位置（指示器居中）
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        //设置指示器间距（单位：像素）
        banner.setIndicatorSpace((int) BannerUtils.dp2px(10));
        //设置指示器 margin（单位：像素）
        banner.setIndicatorMargins(new IndicatorConfig.Margins((int) BannerUtils.dp2px(10)));
        //设置indicator 宽高（非圆角矩形）单位，像素
        banner.setIndicatorWidth(10, 20);
        //点击banner的回调
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                //data就是banner你点击的数据源的数据
                //position是当前点击第几个数据源，下标从0开始
                LogUtils.i("The banner click position:" + position);
                Intent intent = new Intent();
                intent.setClass(activity, HtmlWebActivity.class);
                // position is a zero-based index into bannerNodes, the same list the adapter
                // shows, so the tap opens that slide's link.
                intent.putExtra("Url", bannerNodes.get(position).getLinkUrl());
                startActivity(intent);
            }
        });
        // The banner is started only after its adapter, indicator and click listener are all set.
        banner.start();

    }


    private void initRecyclerView() {
        refreshLayout.setEnableRefresh(true);
        // There is no paging here: one request fetches page 1 with a limit of 100.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty, null);
        courseAdapter = new CourseAdapter(activity);
        courseAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(courseAdapter);

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseNode courseNode = (CourseNode) adapter.getItem(position);
                Intent intent = new Intent(activity, CourseDetailActivity.class);
                intent.putExtra("CuorseId", courseNode.getCourseId());
                startActivity(intent);
            }
        });
    }


    /**
     * Calls the same getCourses endpoint as the comment tab, but with Status 0 and no page
     * tracking, so each call replaces the whole list.
     */
    private void getCourseList() {

        Map<String, Object> map = new HashMap<>();
        map.put("StuId", UserInfo.getInstance().getUserNode().getStuId());
        map.put("page", 1);
        map.put("limit", 100);
        map.put("Status", 0);
        RetrofitServiceUtil.getAPIService().getCourses(map)
                .compose(new RxHelper<Response<ListResponse<CourseNode>>>("").io_no_fragment(this))
                .subscribe(new RxSubscriber<Response<ListResponse<CourseNode>>>() {
                    @Override
                    public void _onNext(Response<ListResponse<CourseNode>> listResponse) {
                        // If the response or its returnObj is null, the old rows stay. The spinner
                        // is stopped either way, which is harmless on the first load when none is
                        // showing.
                        if (listResponse != null && listResponse.getReturnObj() != null) {
                            courseAdapter.setNewData(listResponse.getReturnObj().getItemList());
                        }
                        refreshLayout.setRefreshing(false);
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
                        // Slides are set up only when the response reports success; a failed or
                        // erroring request leaves the banner empty.
                        if (listResponse != null && listResponse.isSuccess())
                            initBannerNew(listResponse.getReturnObj());
                    }

                    @Override
                    public void _onError(String error) {

                    }
                });
    }
}
