/*
 * Shows each picture of a course detail as a rounded image: Glide loads the picture URL, applies a
 * rounded-corner transform, and shows the error drawable if loading fails.
 */
package com.ralvevex.miniduduart.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.node.CourseDetailNode;

public class WorkPicsAdapter extends BaseQuickAdapter<CourseDetailNode.PictureNode, BaseViewHolder> {

    private Context context;
    public WorkPicsAdapter(Context context){
        super(R.layout.item_work_pic);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailNode.PictureNode item) {
        // RoundedCorners takes its radius in pixels, so the 30 looks larger on low-density screens
        // than on high-density ones.
        Glide.with(context).load(item.getImageUrl()).apply(RequestOptions.bitmapTransform(
                new RoundedCorners(30)).error(R.drawable.error_pic))
                .into((ImageView) helper.getView(R.id.item_iv));
    }
}
