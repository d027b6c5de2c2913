/*
 * Lists courses filtered by a search keyword, an age group and a category, and opens the course
 * detail screen for a tapped course. initData requests the filter options and the course list. The
 * options response fills two horizontal option rows, each headed by a "全部" entry whose empty value
 * means no filter. Every filter tap, and the search action in searchET, calls getCourseListData,
 * which reads the current keyword and the values of ageSelNode and categorySelNode and replaces
 * the list with the response. The option click handlers, setConditionsData and the request builder
 * all share those two selection fields.
 */
package com.ralvevex.miniduduart.pages.activity.course;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.adapter.ConditionsAdapter;
import com.ralvevex.miniduduart.adapter.CourseItemAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.node.ConditionsNode;
import com.ralvevex.miniduduart.node.CourseItemNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.response.ResponseNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseMoreActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTV;

    @BindView(R.id.ageRV)
    RecyclerView ageRV;
    @BindView(R.id.categoryRV)
    RecyclerView categoryRV;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.searchET)
    EditText searchET;

    private CourseItemAdapter itemAdapter;

    private ConditionsAdapter ageAdapter;
    private ConditionsAdapter categoryAdapter;

    /**
     * Currently selected option in each filter row. It is null until the options arrive, and
     * getCourseListData treats null the same as the empty value of the "all" entry.
     */
    private ConditionsNode.ItemNode ageSelNode;
    private ConditionsNode.ItemNode categorySelNode;

    @Override
    public int layoutView() {
        return R.layout.activity_course_more;
    }

    @Override
    public void initview() {
        super.initview();
        titleTV.setText("嘟嘟知识馆");

        initAgeRecycleView();
        initCategoryRecycleView();


        initRecycleView();
    }

    @Override
    public void initData() {
        super.initData();
        // getCourseListData runs right after the options request is started, so unless the options
        // have already been applied, the first list goes out with an empty age and an empty
        // category.
        getConditionsData();
        getCourseListData();
    }

    @Override
    public void initListener() {
        super.initListener();
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs for the Enter key (action id 0 with its key event) and for the
                // keyboard's search action (id 3, which comes without one). Otherwise it returns
                // false and the action gets default handling.
                if ((actionId == 0 && event != null) || actionId == 3) {
                    getCourseListData();
                    return true;
                }
                return false;
            }
        });

    }


    @OnClick({R.id.back_iv})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * 课程列表
     */
    private void initRecycleView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        itemAdapter = new CourseItemAdapter(this);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's course id is passed under "CourseId", the key
                // CourseDetailNewActivity reads in initData.
                CourseItemNode node = (CourseItemNode) adapter.getItem(position);
                Intent in = new Intent(activity, CourseDetailNewActivity.class);
                in.putExtra("CourseId", node.getCourseId());
                startActivity(in);
            }
        });
        recyclerview.setAdapter(itemAdapter);
    }

    private void initAgeRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ageRV.setLayoutManager(manager);
        ageAdapter = new ConditionsAdapter(this);
        ageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the previous node before marking the new one keeps a single highlighted
                // age option. Tapping the option that is already selected clears it, marks it
                // again and still refetches.
                if (ageSelNode != null) {
                    ageSelNode.setSelect(false);
                }
                ConditionsNode.ItemNode node = (ConditionsNode.ItemNode) adapter.getItem(position);
                node.setSelect(true);
                ageSelNode = node;
                // notifyDataSetChanged redraws all rows so both the old and the new selection
                // state show.
                ageAdapter.notifyDataSetChanged();
                getCourseListData();
            }
        });
        ageRV.setAdapter(ageAdapter);
    }

    private void initCategoryRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryRV.setLayoutManager(manager);
        categoryAdapter = new ConditionsAdapter(this);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same selection handling as the age row, with the selected node kept in
                // categorySelNode.
                if (categorySelNode != null) {
                    categorySelNode.setSelect(false);
                }
                ConditionsNode.ItemNode node = (ConditionsNode.ItemNode) adapter.getItem(position);
                node.setSelect(true);
                categorySelNode = node;
                categoryAdapter.notifyDataSetChanged();
                getCourseListData();
            }
        });
        categoryRV.setAdapter(categoryAdapter);
    }

    private void setConditionsData(ConditionsNode node) {
        if (node == null) {
            return;
        }
        //年龄
        ConditionsNode.ItemNode ageAllNode = new ConditionsNode.ItemNode();
        ageAllNode.setValue("");
        ageAllNode.setKey("全部");
        ageAllNode.setSelect(true);
        List<ConditionsNode.ItemNode> ageList = node.getAgegroup();
        // A missing list from the server becomes an empty one, so the row still shows the "all"
        // entry on its own.
        if (ageList == null) {
            ageList = new ArrayList<>();
        }
        // Inserted at index 0 of the list the getter returns, which shifts the server's options to
        // positions 1 and up; the adapter positions used by the click handler index this same
        // list.
        ageList.add(0, ageAllNode);
        // Each time the options load, the selection resets to the "all" entry, replacing any node
        // picked earlier.
        ageSelNode = ageAllNode;
        ageAdapter.setNewData(ageList);

        //分类
        ConditionsNode.ItemNode categoryAllNode = new ConditionsNode.ItemNode();
        categoryAllNode.setValue("");
        categoryAllNode.setKey("全部");
        categoryAllNode.setSelect(true);
        List<ConditionsNode.ItemNode> categoryList = node.getCategory();
        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }
        categoryList.add(0, categoryAllNode);
        categorySelNode = categoryAllNode;
        categoryAdapter.setNewData(categoryList);


    }

    private void setListData(List<CourseItemNode> data) {
        // Replaces any earlier results with this response's list.
        itemAdapter.setNewData(data);
    }

    private void getConditionsData() {
        // The options request sends an empty parameter map.
        HashMap<String, Object> data = new HashMap<>();
        RetrofitServiceUtil.getAPIService()
                .getConditions(data)
                .compose(new RxHelper<ConditionsNode>("加载数据中...").io_main(this))
                .subscribe(new RxSubscriber<ResponseNew<ConditionsNode>>() {
                    @Override
                    public void _onNext(ResponseNew<ConditionsNode> tResponseNew) {
                        if (tResponseNew == null || !tResponseNew.isSuccess()) {
                            return;
                        }
                        setConditionsData(tResponseNew.getData());
                    }

                    @Override
                    public void _onError(String error) {
                    }
                });
    }


    private void getCourseListData() {
        // The keyword is the raw field text with no trimming, so surrounding spaces are sent too.
        String keyWord = searchET.getText().toString();
        String age = ageSelNode != null ? ageSelNode.getValue() : "";
        String category = categorySelNode != null ? categorySelNode.getValue() : "";

        Map<String, Object> data = new HashMap<>();
        data.put("keyword", keyWord);
        data.put("age", age);
        data.put("category", category);

        RetrofitServiceUtil.getAPIService()
                .getCourseList(data)
                .compose(new RxHelper<List<CourseItemNode>>("").io_no_main(this))
                .subscribe(new RxSubscriber<ResponseNew<List<CourseItemNode>>>() {
                    @Override
                    public void _onNext(ResponseNew<List<CourseItemNode>> tResponseNew) {
                        // Rejected or null responses leave the previous list in place, and because
                        // _onError is empty a failed refresh also keeps the old results.
                        if (tResponseNew == null || !tResponseNew.isSuccess()) {
                            return;
                        }
                        setListData(tResponseNew.getData());
                    }

                    @Override
                    public void _onError(String error) {

                    }
                });


    }


}
