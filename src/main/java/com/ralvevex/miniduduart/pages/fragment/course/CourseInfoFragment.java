/*
 * Shows up to five course pictures in five fixed image views, loading them with Glide from the
 * list of URLs passed to setDatas.
 */
package com.ralvevex.miniduduart.pages.fragment.course;

import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.pages.activity.base.BaseFragment;

import java.util.List;

public class CourseInfoFragment extends BaseFragment {
    @BindView(R.id.item1IV)
    ImageView item1IV;
    @BindView(R.id.item2IV)
    ImageView item2IV;
    @BindView(R.id.item3IV)
    ImageView item3IV;
    @BindView(R.id.item4IV)
    ImageView item4IV;
    @BindView(R.id.item5IV)
    ImageView item5IV;

    @Override
    public int layoutView() {
        return R.layout.fragment_course_info;
    }

    /**
     * Position i of the list goes to the i-th image view. With seven URLs the first five load and
     * the last two are skipped; with three URLs the fourth and fifth views keep whatever they
     * showed before. A null list changes nothing, and the views must already be bound.
     */
    public void setDatas(List<String> datas) {
        if(datas == null) {
            return;
        }
        LogUtils.i("The picture size:" + datas.size());
        for(int i=0;i<datas.size();i++) {
            switch (i) {
                case 0:
                    Glide.with(activity).load(datas.get(i)).into(item1IV);
                    break;
                case 1:
                    Glide.with(activity).load(datas.get(i)).into(item2IV);
                    break;
                case 2:
                    Glide.with(activity).load(datas.get(i)).into(item3IV);
                    break;
                case 3:
                    Glide.with(activity).load(datas.get(i)).into(item4IV);
                    break;
                case 4:
                    Glide.with(activity).load(datas.get(i)).into(item5IV);
                    break;
                default:
                    break;
            }
        }
    }
}
