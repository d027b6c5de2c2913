/*
 * Lists course videos in a RecyclerView that does not scroll by itself, and opens the video screen
 * for a tapped item, but only for a formal student. The list content comes from outside through
 * setDatas. The fragment fetches the student record itself in initData to learn the guest flag.
 * Until that fetch succeeds the record is null, and every tap is refused with a toast.
 */
package com.ralvevex.miniduduart.pages.fragment.course;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.adapter.VideosAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.UserInfoNode;
import com.ralvevex.miniduduart.node.VideoItemNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseFragment;
import com.ralvevex.miniduduart.pages.activity.course.CourseVideoActivity;
import com.ralvevex.miniduduart.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCatalogFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerView, so setDatas must not be called before initview has run.
     */
    private VideosAdapter videosAdapter;
    /**
     * Null until the student fetch succeeds; the item click handler reads it to decide access.
     */
    private UserInfoNode userInfoNode;

    @Override
    public int layoutView() {
        return R.layout.fragment_course_catalog;
    }

    @Override
    public void initview(View view) {
        super.initview(view);
        //初始化Recycler View
        initRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
        getUserInfoData();
    }

    /**
     * Replaces the adapter's whole list with the given videos.
     */
    public void setDatas(List<VideoItemNode> datas) {
        videosAdapter.setNewData(datas);
    }

    /**********************************Intial Views******************************************/
    private void initRecyclerView() {
        // Vertical scrolling is switched off, so the list lays out its items without scrolling on
        // its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity){
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        videosAdapter = new VideosAdapter(activity);
        videosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断是否是正式学员
                if(userInfoNode == null || userInfoNode.getIsGuest() == 1) {
                    ToastUtils.showLong("该课程仅对正式学员开放，请稍后再试");
                    return;
                }
                // The tapped item's unit id and cover image are passed to the video screen as the
                // UnitId and UnitImg extras.
                VideoItemNode node = (VideoItemNode) adapter.getItem(position);
                Intent intent = new Intent(activity, CourseVideoActivity.class);
                intent.putExtra("UnitId",node.getUnitId());
                intent.putExtra("UnitImg",node.getCoverImg());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(videosAdapter);
    }

    /***************************************Data Request************************************/
    private void getUserInfoData() {
        Map<String,Object> map  = new HashMap<>();
        // Same student-info request as the profile page, keyed by the StuID from the UserInfo
        // singleton.
        map.put("StuID", UserInfo.getInstance().getUserNode().getStuId());
        RetrofitServiceUtil.getAPIService().getStuInfo(map).
                compose(new RxHelper<Response<UserInfoNode>>("").io_no_fragment(this)).subscribe(new RxSubscriber<Response<UserInfoNode>>() {
            @Override
            public void _onNext(Response<UserInfoNode> response) {
                if(response != null && response.isSuccess()) {
                    // Only the record is stored and nothing is redrawn, because the record is used
                    // only when an item is tapped.
                    userInfoNode = response.getReturnObj();
                }else if(response != null) {
                    ToastUtils.showLong(response.getMessage());
                }
            }

            // Errors are ignored, which leaves the record null, so every item stays locked.
            @Override
            public void _onError(String e) {
            }
        });
    }
}
