/*
 * Shows one HTML page supplied by the server, chosen by the "type" extra. fetchData picks the
 * matching WebPresenter request, and the HTML reply is loaded into the WebView.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.webkit.WebView;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.listener.WebPageView;
import com.welvenix.funopenblindbox.mvp.presenter.WebPresenter;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页内容页："title" 为标题，"type" 为 agreement / privacy / rule / problem / contact。
 */
public class WebViewActivity extends BaseHeadMvpActivity<WebPresenter> implements WebPageView {

    private WebView mWebView;
    private String type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initBundleData() {
        String title = getIntent().getStringExtra("title");
        // A missing title shows an empty action bar title.
        mActionBar.setTitle(title == null ? "" : title);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void init() {
        mWebView = findViewById(R.id.web_view_content);
    }

    @Override
    protected void fetchData() {
        Map<String, Object> params = HttpUtils.buildSignedParams(new HashMap<String, String>());
        // Comparing from the constant side lets a null type through without failing; null and any
        // unrecognized type both load the agreement page.
        if ("privacy".equals(type)) {
            mPresenter.onLookPrivac(params);
        } else if ("rule".equals(type)) {
            mPresenter.onLookRule(params);
        } else if ("problem".equals(type)) {
            mPresenter.onLookProblem(params);
        } else if ("contact".equals(type)) {
            mPresenter.onLookContact(params);
        } else {
            mPresenter.onLookAgreement(params);
        }
    }

    @Override
    public void onLookRuleSuccess(String html) {
        // The HTML is loaded as data with no base URL, decoded as utf-8.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
