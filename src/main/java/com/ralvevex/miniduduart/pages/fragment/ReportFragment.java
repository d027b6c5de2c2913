/*
 * Growth report tab. initview gives the web view its own reference, the title label and the
 * activity; initData then loads the report URL built from the logged-in student's id.
 */
package com.ralvevex.miniduduart.pages.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.pages.activity.base.BaseFragment;
import com.ralvevex.miniduduart.widget.ProgressWebView;

import java.util.HashMap;

/**
 * 成长报告：the student's growth report page.
 */
public class ReportFragment extends BaseFragment {
    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.webview)
    ProgressWebView webView;

    @Override
    public int layoutView() {
        return R.layout.fragment_report;
    }

    @Override
    public void initview(View view) {
        super.initview(view);
        webView.setWebView(webView);
        webView.setTitleTV(titleTV);
        webView.setActivity(activity);
    }

    @Override
    public void initData() {
        super.initData();
        // The empty header map adds no extra request headers, and UserInfo must already hold the
        // user node.
        webView.loadUrl(UrlData.getReportUrl(UserInfo.getInstance().getUserNode().getStuId()), new HashMap<String, String>());
    }
}
