/*
 * Shows the student's course schedule as a paged list with pull-to-refresh and load-more. initData
 * fetches the first page, the refresh listener resets Page to 1 and the load-more listener raises
 * it, and each then calls getCourseList, which posts the student id, page and limit and hands the
 * result to setDatas. The shared Page field decides in setDatas whether the adapter's list is
 * replaced or appended to, and whether load-more stays enabled. Tapping a row opens the course
 * detail screen for that course.
 */
package com.ralvevex.miniduduart.pages.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fly.refresh.ArrowRefreshLayout;
import com.fly.refresh.BaseRefreshLayout;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.adapter.CourseDailyListAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.CourseNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.response.ListResponse;
import com.ralvevex.miniduduart.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDailyActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.refresh_layout)
    ArrowRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private CourseDailyListAdapter courseDailyAdapter; // 课程日程适配器

    /**
     * Page size sent as limit, and used in setDatas to count the rows held by earlier pages.
     */
    private final int Limit = 10;
    /**
     * 1-based page number of the current or last request; the listeners change it before calling
     * getCourseList, and a failed load-more steps it back.
     */
    private int Page = 1;

    @Override
    public int layoutView() {
        return R.layout.activity_course_daily;
    }

    @Override
    public void initData() {
        super.initData();
        // Type 0 leaves both indicators alone, since no gesture started this load.
        getCourseList(0);
    }

    @Override
    public void initview() {
        super.initview();
        titleTV.setText("学习日程表");

        initRecyclerView();
    }

    @Override
    public void initListener() {
        super.initListener();
        // 下拉刷新更多
        refreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so setDatas replaces the list instead of appending to
                // it.
                Page = 1;
                getCourseList(1);
            }
        });

        // 上拉加载更多
        refreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Page++;
                getCourseList(2);
            }
        });
    }

    @OnClick({R.id.back_iv})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    // 加载recyclerView
    private void initRecyclerView() {
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off and is only turned on by setDatas once a page shows more rows
        // remain.
        refreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        courseDailyAdapter = new CourseDailyListAdapter(activity);
        recyclerView.setAdapter(courseDailyAdapter);

        // 点击课程item的时候，跳转到课程详情
        courseDailyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's CourseNode supplies the id sent to the detail screen under the
                // key CuorseId.
                CourseNode node = (CourseNode) adapter.getItem(position);
                Intent intent = new Intent(activity, CourseDetailActivity.class);
                intent.putExtra("CuorseId", node.getCourseId());
                startActivity(intent);
            }
        });
    }

    /**
     * 加载课程列表
     *
     * @param type 0初始化；1刷新；2加载更多
     */
    private void getCourseList(final int type) {
        Map<String, Object> map = new HashMap<>();

        // Requires UserInfo to already hold a user node, as its student id is read directly.
        map.put("StuId", UserInfo.getInstance().getUserNode().getStuId());
        map.put("page", Page);
        map.put("limit", Limit);
        map.put("Status", 0);
        map.put("getall", 1);

        RetrofitServiceUtil.getAPIService()
                .getCourses(map)
                .compose(new RxHelper<Response<ListResponse<CourseNode>>>("").io_no_main(this))
                .subscribe(new RxSubscriber<Response<ListResponse<CourseNode>>>() {
                    @Override
                    public void _onNext(Response<ListResponse<CourseNode>> response) {
                        // The indicator the gesture started is stopped before the body is checked,
                        // so a null response still ends the spinner.
                        if (type == 1) refreshLayout.setRefreshing(false);
                        else if (type == 2) refreshLayout.setLoadMore(false);

                        // On an empty response the list and the load-more state stay as they were.
                        if (response == null || response.getReturnObj() == null) return;

                        setDatas(response.getReturnObj().getItemList(), response.getReturnObj().getTotCount());
                    }

                    @Override
                    public void _onError(String message) {
                        // The page that failed is asked for again by the next load-more.
                        if (type == 1) refreshLayout.setRefreshing(false);
                        else if (type == 2) {
                            refreshLayout.setLoadMore(false);
                            Page--;
                        }
                    }
                });
    }

    /**
     * 设置全部课程的信息
     */
    private void setDatas(List<CourseNode> courseNodes, int total) {
        // A null list counts as an empty page, so on page 1 the adapter is cleared and later pages
        // add nothing.
        if (courseNodes == null) courseNodes = new ArrayList<>();

        // Page 1 means a first load or a refresh.
        if (Page == 1) {
            // 如果是刷新或者第一次进来，加载一页的情况
            courseDailyAdapter.setNewData(courseNodes);
        } else {
            // 加载更多的情况
            courseDailyAdapter.addData(courseNodes);
        }

        // Rows shown so far are the full earlier pages plus this batch: with Page 2, Limit 10, 7
        // rows and total 17, 10+7=17 reaches total and load-more is turned off; with Page 1, 10
        // rows and total 25, 10 is below 25 so it stays on.
        if ((Page - 1) * Limit + courseNodes.size() >= total) {
            // 如果所有数据都加载完成了，就关掉加载更多
            refreshLayout.setEnableLoadMore(false);
        } else {
            // 还有数据的情况下，加载更多状态就保持打开
            refreshLayout.setEnableLoadMore(true);
        }
    }

}
