package com.yanglucode.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.quabeza.quabeza.R;

import com.yanglucode.BaseActivity;

/**
 * 网页/协议详情。
 * data 以 http:// 或 https:// 开头时当作网址打开，否则当作正文（HTML或纯文本）显示。
 * time 大于0时，标题栏右边显示阅读倒计时（秒），返回不受影响。
 */
public class WebActivity extends BaseActivity {

    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TIME = "time";

    private WebView webView;
    private TextView btn_right;
    private final Handler handler = new Handler();
    private int time;

    public static void toMe(Context context, String data, String title) {
        toMe(context, data, title, 0);
    }

    public static void toMe(Context context, String data, String title, int time) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TIME, time);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String data = getIntent().getStringExtra(EXTRA_DATA);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        time = getIntent().getIntExtra(EXTRA_TIME, 0);

        TextView nav_title = (TextView) findViewById(R.id.nav_title);
        nav_title.setText(title == null ? "" : title);
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_right = (TextView) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);

        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        load(data == null ? "" : data.trim());

        if (time > 0) {
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setClickable(false);
            countDown.run();
        }
    }

    private void load(String data) {
        if (isUrl(data)) {
            webView.loadUrl(data);
        } else {
            webView.loadDataWithBaseURL(null, toHtml(data), "text/html", "utf-8", null);
        }
    }

    private static boolean isUrl(String data) {
        String lower = data.toLowerCase();
        return (lower.startsWith("http://") || lower.startsWith("https://")) && !data.contains("\n")
                && !data.contains(" ");
    }

    /** 纯文本转成HTML（保留换行），本来就是HTML的原样返回 */
    private static String toHtml(String content) {
        String body;
        if (content.contains("<") && content.contains(">")) {
            body = content;
        } else {
            body = TextUtils.htmlEncode(content).replace("\r\n", "\n").replace("\n", "<br/>");
        }
        if (body.toLowerCase().contains("<html")) {
            return body;
        }
        return "<html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;padding:8px;}</style>"
                + "</head><body>" + body + "</body></html>";
    }

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (time <= 0) {
                btn_right.setVisibility(View.GONE);
                return;
            }
            btn_right.setText("请阅读" + time + "秒");
            time--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
