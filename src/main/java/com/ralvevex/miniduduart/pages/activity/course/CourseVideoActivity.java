/*
 * Plays one course unit's video and lists related courses below it. initData reads the "UnitId"
 * extra and requests that unit together with the current student's id. A successful response sets
 * the title, unit name, header image and player source, and fills the course list, whose rows open
 * CourseDetailNewActivity. onDestroy calls the player library's releaseAllVideos when the screen
 * is destroyed.
 */
package com.ralvevex.miniduduart.pages.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.adapter.CourseItemAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.CourseItemNode;
import com.ralvevex.miniduduart.node.UnitInfoNode;
import com.ralvevex.miniduduart.node.VideoInfoNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.response.ResponseNew;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseVideoActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.unitNameTV)
    TextView unitNameTV;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoPlaying;

    /**
     * The unit this screen requests, read once from the intent in initData.
     */
    private String unitId;

    private CourseItemAdapter itemAdapter;

    @Override
    public int layoutView() {
        return R.layout.activity_course_video;
    }

    @Override
    public void initview() {
        super.initview();
        initRecycleView();
    }

    @Override
    public void initData() {
        super.initData();
        unitId = getIntent().getStringExtra("UnitId");
        getData(unitId);
    }


    @OnClick({R.id.back_iv})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    private void initRecycleView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        itemAdapter = new CourseItemAdapter(this);
        recyclerview.setAdapter(itemAdapter);

        // Rows open the same course detail screen as in CourseMoreActivity, passing the course id
        // under "CourseId".
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseItemNode node = (CourseItemNode) adapter.getItem(position);
                Intent in = new Intent(activity, CourseDetailNewActivity.class);
                in.putExtra("CourseId", node.getCourseId());
                startActivity(in);
            }
        });


    }


    private void setViewsData(VideoInfoNode node) {
        if (node == null) {
            return;
        }
        UnitInfoNode unitInfoNode = node.getUnitInfo();
        // The header fields and the player are filled only when unitInfo is present; the course
        // list below is set either way.
        if (unitInfoNode != null) {
            titleTV.setText(unitInfoNode.getUnitName());

            // The header image is loaded from the same full file path that is handed to the
            // player.
            Glide.with(activity).load(unitInfoNode.getFullFilePath()).into(titleIV);

            unitNameTV.setText(unitInfoNode.getUnitName());

            // setUp is given the full file path, 0 and an empty string. The cover image goes into
            // the player's thumbnail only when setUp returns true.
            boolean setUp = videoPlaying.setUp(unitInfoNode.getFullFilePath()
                    , 0, "");
            if (setUp) {
                Glide.with(this).load(unitInfoNode.getCoverImg()).into(videoPlaying.thumbImageView);
            }

        }

        List<CourseItemNode> list = node.getCourses();
        // Replaces any previous rows with the response's courses.
        itemAdapter.setNewData(list);


    }

    private void getData(String unitId) {
        Map<String, Object> data = new HashMap<>();
        // The student id is read through the UserInfo singleton's user node, so that node must be
        // present before this screen loads its data.
        data.put("studentId", UserInfo.getInstance().getUserNode().getStuId());
        data.put("unitId", unitId);

        RetrofitServiceUtil.getAPIService()
                .getUnitVideo(data)
                .compose(new RxHelper<VideoInfoNode>("加载数据中...").io_main(this))
                .subscribe(new RxSubscriber<ResponseNew<VideoInfoNode>>() {
                    @Override
                    public void _onNext(ResponseNew<VideoInfoNode> tResponseNew) {
                        // Null or unsuccessful responses leave the screen unfilled, and _onError
                        // takes no action on failures either.
                        if (tResponseNew == null || !tResponseNew.isSuccess()) {
                            return;
                        }
                        setViewsData(tResponseNew.getData());
                    }

                    @Override
                    public void _onError(String error) {

                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // A static call on the player class rather than on videoPlaying.
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
