/*
 * Displays up to five course pictures in fixed ImageView slots. The constructor inflates the info
 * layout and looks up the five slots. setDatas then has Glide load each URL into the slot that
 * matches its list index.
 */
package com.ralvevex.miniduduart.pages.activity.course.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.ralvevex.miniduduart.R;

import java.util.List;

public class CourseInfoView extends LinearLayout {
    private Context context;
    private ImageView item1IV;
    private ImageView item2IV;
    private ImageView item3IV;
    private ImageView item4IV;
    private ImageView item5IV;

    public CourseInfoView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.fragment_course_info, this);
        item1IV = findViewById(R.id.item1IV);
        item2IV = findViewById(R.id.item2IV);
        item3IV = findViewById(R.id.item3IV);
        item4IV = findViewById(R.id.item4IV);
        item5IV = findViewById(R.id.item5IV);
    }

    /**
     * 设置图片数据
     */
    public void setDatas(List<String> imgs) {
        // A null list returns before anything is logged or loaded, leaving every slot as it was.
        if (imgs == null) {
            return;
        }
        LogUtils.i("The picture size:" + imgs.size());
        // The list index picks the slot. For three URLs, indices 0, 1 and 2 fill item1IV to
        // item3IV, while item4IV and item5IV keep whatever they showed before. An entry at index 5
        // or higher matches no case and loads nowhere. An empty list logs size 0 and loads
        // nothing.
        for (int i = 0; i < imgs.size(); i++) {
            switch (i) {
                case 0:
                    Glide.with(context).load(imgs.get(i)).into(item1IV);
                    break;
                case 1:
                    Glide.with(context).load(imgs.get(i)).into(item2IV);
                    break;
                case 2:
                    Glide.with(context).load(imgs.get(i)).into(item3IV);
                    break;
                case 3:
                    Glide.with(context).load(imgs.get(i)).into(item4IV);
                    break;
                case 4:
                    Glide.with(context).load(imgs.get(i)).into(item5IV);
                    break;
            }

        }
    }
}
