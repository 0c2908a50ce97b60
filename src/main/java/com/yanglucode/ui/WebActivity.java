/*
 * Shows a title bar over a WebView. toMe passes data and title in the Intent, and onCreate either
 * loads data as an address or renders it as an HTML string, depending on its prefix. The back
 * button closes the screen.
 */
package com.yanglucode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.quabeza.quabeza.R;

import com.yanglucode.BaseActivity;

/**
 * 网页/协议详情：标题栏显示 title，打开网址 data，或显示 data 这段内容。
 */
public class WebActivity extends BaseActivity {

    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_TITLE = "title";

    public static void toMe(Context context, String data, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /** time 不用。 */
    public static void toMe(Context context, String data, String title, int time) {
        // Delegates so that both overloads open the same screen with the same extras.
        toMe(context, data, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.nav_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        String data = getIntent().getStringExtra(EXTRA_DATA);
        if (data.startsWith("http")) {
            webView.loadUrl(data);
        } else {
            // 不是网址时，data 就是要显示的内容
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }
}
