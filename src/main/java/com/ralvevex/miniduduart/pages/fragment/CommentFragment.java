/*
 * Lists the student's courses with Status 1 in a pull-to-refresh list that loads Limit rows per
 * page and opens a course's detail screen on tap. getCourseList builds the request from the
 * current Page and a type flag: 0 for the first load, 1 for pull-to-refresh and 2 for load-more.
 * The flag decides which spinner is stopped. Refresh resets Page to 1 and load-more increments it
 * before the request. setDatas then replaces or appends rows depending on Page, and turns
 * load-more on or off from the server's total count.
 */
package com.ralvevex.miniduduart.pages.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fly.refresh.ArrowRefreshLayout;
import com.fly.refresh.BaseRefreshLayout;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.adapter.CourseCommentAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.CourseNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseFragment;
import com.ralvevex.miniduduart.pages.activity.course.CourseDetailActivity;
import com.ralvevex.miniduduart.response.ListResponse;
import com.ralvevex.miniduduart.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    ArrowRefreshLayout refreshLayout ;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView ;
    private CourseCommentAdapter courseCommentAdapter ;
    /**
     * Page size sent to the server and used by the load-more check in setDatas.
     */
    private final int Limit = 10 ;
    /**
     * One-based page number shared by the listeners, the request and setDatas; it must already
     * hold the page being requested when getCourseList runs.
     */
    private int Page = 1 ;
    @Override
    public int layoutView() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initview(View view) {
        super.initview(view);
        initRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
        getCourseList(0);
    }


    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Page = 1 ;
                getCourseList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Page++ ;
                getCourseList(2);
            }
        });
    }
    private void initRecyclerView(){
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until setDatas learns from a response that more rows exist.
        refreshLayout.setEnableLoadMore(false);
        // The adapter shows this view whenever the list is empty, including after a response with
        // no items.
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_course, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity)) ;
        courseCommentAdapter = new CourseCommentAdapter(activity) ;
        courseCommentAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(courseCommentAdapter);
        courseCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseNode courseNode = (CourseNode) adapter.getItem(position);
                Intent intent = new Intent(activity , CourseDetailActivity.class);
                // HomeFragment sends the course id under the same "CuorseId" key.
                intent.putExtra("CuorseId" , courseNode.getCourseId());
                startActivity(intent);
            }
        });
    }


    /**
     * Type 0 stops no spinner, because the first load is not started by a gesture.
     */
    private void getCourseList(final int type){

        Map<String, Object> map = new HashMap<>();
        map.put("StuId", UserInfo.getInstance().getUserNode().getStuId());
        map.put("page", Page);
        map.put("limit", Limit);
        map.put("Status", 1);
        RetrofitServiceUtil.getAPIService().getCourses(map)
                .compose(new RxHelper<Response<ListResponse<CourseNode>>>("").io_no_fragment(this))
                .subscribe(new RxSubscriber<Response<ListResponse<CourseNode>>>() {
                    @Override
                    public void _onNext(Response<ListResponse<CourseNode>> listResponse) {

                        if(type == 1){
                            refreshLayout.setRefreshing(false);
                        }else if(type == 2) {
                            refreshLayout.setLoadMore(false);
                        }

                        // When the response or its returnObj is null, the rows, the load-more
                        // state and Page are all left unchanged, so after a load-more Page keeps
                        // its advanced value.
                        if(listResponse!= null && listResponse.getReturnObj() != null){
                            setDatas(listResponse.getReturnObj().getItemList() , listResponse.getReturnObj().getTotCount());
                        }

                    }

                    @Override
                    public void _onError(String error) {
                        // The page that failed is asked for again by the next load-more.
                        if(type == 1){
                            refreshLayout.setRefreshing(false);
                        }else if(type == 2) {
                            refreshLayout.setLoadMore(false);
                            Page-- ;
                        }
                    }
                });
    }
    /**
     * A null item list is treated as empty: on page 1 it clears the list and shows the empty view,
     * and on later pages it adds nothing.
     */
    private void setDatas(List<CourseNode> courseNodes , int totalCount){
        if(courseNodes == null){
            courseNodes = new ArrayList<CourseNode>() ;
        }
        // Page 1 covers both the first load and a refresh, so old rows are replaced rather than
        // kept.
        if(Page == 1) {
            courseCommentAdapter.setNewData(courseNodes);
        }else{
            courseCommentAdapter.addData(courseNodes);
        }

        // Rows shown so far are this page's rows plus Limit per earlier page. Example: on page 3 with
        // 4 rows and a total of 24, 4 + 20 = 24 ≥ 24, so load-more is switched off.
        if(courseNodes.size() + ((Page - 1) * Limit) >= totalCount){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }

    }
}
