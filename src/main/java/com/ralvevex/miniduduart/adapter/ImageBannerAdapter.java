/*
 * Supplies banner pages from a list of BannerNode. The base adapter holds the list, and each bound
 * page loads its node's image URL through Glide into the holder's ImageView, with error_pic when
 * loading fails.
 */
package com.ralvevex.miniduduart.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.node.BannerNode;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages, one image per BannerNode.
 */
public class ImageBannerAdapter extends BannerImageAdapter<BannerNode> {

    /**
     * Glide requests made in onBindView are tied to this context.
     */
    private Context context;

    public ImageBannerAdapter(Context context, List<BannerNode> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerNode data, int position, int size) {
        Glide.with(context).load(data.getImgUrl()).error(R.drawable.error_pic).into(holder.imageView);
    }
}
