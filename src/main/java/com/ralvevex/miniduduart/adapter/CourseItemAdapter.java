/*
 * Fills each item_course_item row from a CourseItemNode. The cover loads through Glide, with
 * error_pic on failure, and two of the texts are built by joining several fields.
 */
package com.ralvevex.miniduduart.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.node.CourseItemNode;

/**
 * Knowledge-hall course rows: cover, name, age group and category, number of units.
 */
public class CourseItemAdapter extends BaseQuickAdapter<CourseItemNode, BaseViewHolder> {

    private Context context;

    public CourseItemAdapter(Context context) {
        super(R.layout.item_course_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemNode item) {
        Glide.with(context).load(item.getCoverImg()).error(R.drawable.error_pic)
                .into((ImageView) helper.getView(R.id.item_iv));
        helper.setText(R.id.name_tv, item.getCourseName());
        // Age group and category are joined by one space, so "A" and "B" show as "A B".
        helper.setText(R.id.info_tv, item.getStrAgeGroup() + " " + item.getCategoryName());
        // The unit count gets the 课时 suffix by plain concatenation, so 12 shows as 12课时.
        helper.setText(R.id.count_tv, item.getUnitCount() + "课时");
    }
}
