/*
 * Fills each item_course row from a CourseNode. The cover loads through Glide into item_iv, and
 * the four text views take the node's strings exactly as they come, with no formatting here.
 * CourseCommentAdapter and CourseDailyListAdapter reuse this binding unchanged.
 */
package com.ralvevex.miniduduart.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.node.CourseNode;

/**
 * Course rows: cover, course name, teacher, start time and status as the server words them.
 */
public class CourseAdapter extends BaseQuickAdapter<CourseNode, BaseViewHolder> {

    private Context context;

    public CourseAdapter(Context context) {
        super(R.layout.item_course);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseNode item) {
        // If the cover fails to load, error_pic is shown in its place.
        Glide.with(context).load(item.getFullImgUrl()).error(R.drawable.error_pic)
                .into((ImageView) helper.getView(R.id.item_iv));
        helper.setText(R.id.name_tv, item.getCourseName());
        helper.setText(R.id.teacher_tv, item.getTeacherName());
        helper.setText(R.id.time_tv, item.getStartTimeMsg());
        helper.setText(R.id.status_tv, item.getStatusMsg());
    }
}
