/*
 * Shows one course's detail screen. initData reads the "CourseId" extra and requests that course
 * from the API. A successful response fills the header views, gives the detail images to an info
 * fragment and gives the units to a catalog fragment. The two fragments sit in a two-page
 * ViewPager; tapping the infoTV or catalogTV label, or swiping between pages, goes through
 * setCurrentSel, which keeps selIndex and the label colours in step with the page shown.
 * setViewsData uses the fragment fields, and only initViewPager assigns them, so the page setup in
 * initview has to happen before a response is handled.
 */
package com.ralvevex.miniduduart.pages.activity.course;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.adapter.MyFragmentPagerAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.node.CourseDetailNewNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.pages.activity.base.BaseFragment;
import com.ralvevex.miniduduart.pages.fragment.course.CourseCatalogFragment;
import com.ralvevex.miniduduart.pages.fragment.course.CourseInfoFragment;
import com.ralvevex.miniduduart.response.ResponseNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailNewActivity extends BaseActivity {

    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.unitCountTV)
    TextView unitCountTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.courseNameTV)
    TextView courseNameTV;

    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.infoTV)
    TextView infoTV;
    @BindView(R.id.catalogTV)
    TextView catalogTV;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private MyFragmentPagerAdapter myPagerAdapter;

    private CourseInfoFragment infoFragment;
    private CourseCatalogFragment catalogFragment;

    /**
     * Index of the highlighted tab label, 0 for info and 1 for catalog. It starts at 0 to match
     * the page the pager opens on, and click uses it to ignore taps on the label that is already
     * active.
     */
    private int selIndex = 0;

    @Override
    public int layoutView() {
        return R.layout.activity_course_detail_new;
    }

    @Override
    public void initview() {
        super.initview();
        initViewPager();
    }

    @Override
    public void initData() {
        super.initData();
        String courseId = getIntent().getStringExtra("CourseId");
        getCourseInfoData(courseId);
    }


    @OnClick({R.id.back_iv, R.id.catalogTV, R.id.infoTV})
    public void click(View view) {
        // A tab tap updates the label first and then moves the pager. The pager's onPageSelected
        // then calls setCurrentSel again with the same index, which only repaints the same
        // colours.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.infoTV:
                if(selIndex == 0){
                    return;
                }
                setCurrentSel(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.catalogTV:
                if(selIndex == 1){
                    return;
                }
                setCurrentSel(1);
                viewPager.setCurrentItem(1);
                break;

        }
    }

    private void setCurrentSel(int index){
        selIndex = index;
        // Both labels are reset to the inactive colour before one is highlighted, so exactly one
        // stays highlighted for index 0 or 1, and any other index leaves both inactive.
        infoTV.setTextColor(getResources().getColor(R.color.color_9B9B9B));
        catalogTV.setTextColor(getResources().getColor(R.color.color_9B9B9B));
        if(index == 0){
            infoTV.setTextColor(getResources().getColor(R.color.color_F5C953));
        }else if (index == 1){
            catalogTV.setTextColor(getResources().getColor(R.color.color_F5C953));

        }
    }

    private void initViewPager() {
        // The order in which pages are added fixes the index mapping used by click and
        // setCurrentSel: position 0 is the info fragment and position 1 the catalog fragment.
        List<BaseFragment> fragments = new ArrayList<>();
        infoFragment = new CourseInfoFragment();
        catalogFragment = new CourseCatalogFragment();
        fragments.add(infoFragment);
        fragments.add(catalogFragment);

        myPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
        //设置默认加载的Page
        viewPager.setCurrentItem(0);
        // 添加Page改变的监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i("onPageSelected:" + position);
                // Keeps the labels in step when the user swipes rather than taps.
                setCurrentSel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    private void setViewsData(CourseDetailNewNode node) {
        if (node == null) {
            return;
        }
        //单位
        if (node.getUnitInfo() != null) {
            Glide.with(this).load(node.getUnitInfo().getCoverImg()).into(titleIV);
            String time = "";
            // Only the part before the first space is shown: a value "A B" gives "A", and a value
            // without a space is kept whole. An empty or null value leaves time empty, so the
            // label reads ". " followed by " 更新".
            if(!TextUtils.isEmpty(node.getUnitInfo().getStrCreateTime())){
                 time = node.getUnitInfo().getStrCreateTime().split(" ")[0];
            }

            timeTV.setText(". " + time + " 更新");
            unitCountTV.setText(". " + node.getUnitInfo().getUnitCount() + "课时");
            titleTV.setText(node.getUnitInfo().getCourseName());
            courseNameTV.setText(node.getUnitInfo().getCourseName());

            infoFragment.setDatas(node.getUnitInfo().getDetailImages());

        }

        // Units go to the catalog even when unitInfo is null, so the catalog can fill while the
        // header stays untouched.
        catalogFragment.setDatas(node.getUnits());


    }


    private void getCourseInfoData(String courseId) {
        Map<String, Object> data = new HashMap<>();
        // The course id is sent as read from the intent; a missing extra puts null under
        // "courseId".
        data.put("courseId", courseId);

        RetrofitServiceUtil.getAPIService()
                .getCourseInfo(data)
                .compose(new RxHelper<CourseDetailNewNode>("加载数据中").io_main(this))
                .subscribe(new RxSubscriber<ResponseNew<CourseDetailNewNode>>() {
                    @Override
                    public void _onNext(ResponseNew<CourseDetailNewNode> tResponseNew) {
                        // Null or unsuccessful responses are dropped here and _onError takes no
                        // action, so a failed load leaves the screen unfilled.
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


}
