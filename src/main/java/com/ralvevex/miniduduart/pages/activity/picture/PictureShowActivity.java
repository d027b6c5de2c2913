/*
 * Full-screen picture viewer. It reads the URL array and start index from the intent, shows each
 * URL as one page through the inner PagerAdapter, and keeps the position label in step through a
 * page-change listener. The sure button closes the screen.
 */
package com.ralvevex.miniduduart.pages.activity.picture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;

/**
 * Pages through the "Pictures" extra, starting at "Index"; the label shows the page as "i/n".
 */
public class PictureShowActivity extends BaseActivity {

    @BindView(R.id.page_index_tv)
    TextView indexTV;
    @BindView(R.id.pic_vp)
    ViewPager viewPager;

    private String[] pictures;

    @Override
    public int layoutView() {
        return R.layout.activity_picture_show;
    }

    @Override
    public void initview() {
        super.initview();
        pictures = getIntent().getStringArrayExtra("Pictures");
        // A missing extra becomes an empty array, so getCount and the label need no null checks;
        // the label then reads 1/0.
        if (pictures == null) {
            pictures = new String[0];
        }
        int index = getIntent().getIntExtra("Index", 0);
        viewPager.setAdapter(new PicturePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndexText(position);
            }
        });
        // When the index is 0 the pager is already on that page and reports no selection, so the
        // label is also set directly afterwards.
        viewPager.setCurrentItem(index);
        setIndexText(index);
    }

    private void setIndexText(int position) {
        // Positions start at 0, so the first of three pictures reads 1/3.
        indexTV.setText((position + 1) + "/" + pictures.length);
    }

    @OnClick(R.id.sure_btn)
    public void sureBtnClick(View view) {
        finish();
    }

    /**
     * Each page is a new ImageView filled by Glide. The view itself is the key object, so
     * isViewFromObject compares identity and destroyItem removes that same view.
     */
    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictures.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // Glide is tied to the activity, so loads stop when the activity is destroyed; a
            // failed load shows error_pic.
            Glide.with(activity).load(pictures[position]).error(R.drawable.error_pic).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
