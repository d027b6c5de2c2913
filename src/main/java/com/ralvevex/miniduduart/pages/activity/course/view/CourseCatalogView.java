/*
 * Shows a course's videos as a vertical list that does not scroll itself, inside a LinearLayout.
 * The constructor inflates the catalog layout into this view and installs a VideosAdapter. Tapping
 * a row opens CourseVideoActivity with that row's unit id. setDatas hands a new list to the
 * adapter, so it relies on construction having already created the adapter.
 */
package com.ralvevex.miniduduart.pages.activity.course.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.adapter.VideosAdapter;
import com.ralvevex.miniduduart.node.VideoItemNode;
import com.ralvevex.miniduduart.pages.activity.course.CourseVideoActivity;

import java.util.List;

public class CourseCatalogView extends LinearLayout {
    private RecyclerView recyclerView;
    private VideosAdapter videosAdapter;
    private Context context;

    public CourseCatalogView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.fragment_course_catalog, this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerview);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);

        videosAdapter = new VideosAdapter(context);
        videosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, and the cast expects every item
                // to be a VideoItemNode. Its unit id travels to the video screen under the
                // "UnitId" extra.
                VideoItemNode item = (VideoItemNode) adapter.getItem(position);
                Intent intent = new Intent(context, CourseVideoActivity.class);
                intent.putExtra("UnitId", item.getUnitId());
                context.startActivity(intent);
            }
        });

        recyclerView.setAdapter(videosAdapter);
    }

    /**
     * 设置视频数据
     */
    public void setDatas(List<VideoItemNode> datas) {
        // setNewData replaces the adapter's whole list rather than appending to it, so each call
        // shows exactly the list passed in.
        videosAdapter.setNewData(datas);
    }
}
