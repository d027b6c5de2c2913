/*
 * Fills each course-video row from a VideoItemNode: Glide loads the cover image URL into the row's
 * image with the stored context, and the unit name and creation-time text go into the two text
 * views. No click handling is set here.
 */
package com.ralvevex.miniduduart.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.node.VideoItemNode;

public class VideosAdapter extends BaseQuickAdapter<VideoItemNode, BaseViewHolder> {

    private Context context;

    public VideosAdapter(Context context){
        super(R.layout.item_course_video);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemNode item) {
        Glide.with(context).load(item.getCoverImg())
                .into((ImageView) helper.getView(R.id.itemIV));
        helper.setText(R.id.nameTV, item.getUnitName());
        helper.setText(R.id.timeTV, item.getStrCreateTime());
    }
}
