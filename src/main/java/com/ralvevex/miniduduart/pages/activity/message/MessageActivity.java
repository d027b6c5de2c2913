/*
 * Shows the signed-in student's messages as a paged list with pull-to-refresh and load-more. Every
 * request goes through getMsgData with a type code: 0 for a plain reload, 1 for pull-to-refresh
 * and 2 for load-more. The type decides which indicator to stop and whether a failed page is
 * rolled back. Page and Limit are shared by the request and by setDatas, which replaces or appends
 * rows and decides whether more pages remain.
 */
package com.ralvevex.miniduduart.pages.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fly.refresh.ArrowRefreshLayout;
import com.fly.refresh.BaseRefreshLayout;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.adapter.MessageAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.MessageNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.response.ListResponse;
import com.ralvevex.miniduduart.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity{


    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.refresh_layout)
    ArrowRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private MessageAdapter messageAdapter;
    /**
     * Rows per request; Page is 1-based and read by setDatas to choose between replacing and
     * appending.
     */
    private final int Limit=20;
    private int Page=1;

    @Override
    public int layoutView() {
        return R.layout.activity_message;
    }

    @Override
    public void initview() {
        super.initview();
        titleTV.setText("消息中心");

        initRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every return to the screen. Type 0 clears no refresh indicator.
        Page=1;
        getMsgData(0);
    }

    @Override
    public void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts again from page 1 so setDatas replaces the list instead of appending to
                // it.
                Page=1;
                getMsgData(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page is raised before the request so getMsgData sends the next page number.
                Page++;
                getMsgData(2);
            }
        });
    }

    @OnClick({R.id.back_iv})
    public void click(View v) {
        if(v.getId()==R.id.back_iv) {
            finish();
        }
    }

    private void initRecyclerView() {
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until setDatas sees that rows remain beyond the loaded pages.
        refreshLayout.setEnableLoadMore(false);

        // Inflated without a parent and handed to the adapter as its empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_message, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        messageAdapter=new MessageAdapter(this);
        messageAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(messageAdapter);
    }


    private void getMsgData(final int type) {

        Map<String,Object> params=new HashMap<>();
        params.put("StuId", UserInfo.getInstance().getUserNode().getStuId());
        params.put("page", Page);
        params.put("limit", Limit);

        RetrofitServiceUtil.getAPIService().getMessages(params)
                .compose(new RxHelper<Response<ListResponse<MessageNode>>>("加载数据中...").io_main(this))
                .subscribe(new RxSubscriber<Response<ListResponse<MessageNode>>>(){
                    @Override
                    public void _onNext(Response<ListResponse<MessageNode>> messageNodeResponse) {

                        // The indicator is stopped even when the response reports failure; rows
                        // change only on success.
                        if(type==1) { //下拉刷新
                            refreshLayout.setRefreshing(false);
                        } else if(type==2){ //加载更多
                            refreshLayout.setLoadMore(false);
                        }

                        if(messageNodeResponse!=null&&messageNodeResponse.isSuccess())
                            //更新Item
                            setDatas(messageNodeResponse.getReturnObj().getItemList(),messageNodeResponse.getReturnObj().getTotCount());
                    }

                    @Override
                    public void _onError(String message) {
                        // The page that failed is asked for again by the next load-more.
                        if(type==1) {
                            refreshLayout.setRefreshing(false);
                        } else if(type==2){
                            refreshLayout.setLoadMore(false);
                            Page--;
                        }
                    }
                });
    }

    private void setDatas(List<MessageNode> list,int totCount) {

        if(list==null) {
            list=new ArrayList<>();
        }

        // Page 1 replaces all rows, so a refresh that returns a null list leaves the list empty;
        // later pages append.
        if(Page==1) {
            messageAdapter.setNewData(list);
        } else {
            messageAdapter.addData(list);
        }

        // Rows loaded so far are this page's size plus the full earlier pages: on page 2 with 15
        // rows and a total of 35, 15+20=35 reaches the total and load-more turns off, while 20
        // rows on page 1 of 35 keep it on.
        if(list.size()+(Page-1)*Limit>=totCount) {
            //已全部加载，关闭加载更多
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

    }

}
