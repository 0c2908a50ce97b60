/*
 * WeChat callback activity built on the share SDK's WXCallbackActivity; onCreate lets the base
 * class run first and then shows its own layout.
 */
package cn.quabeza.quabeza.wxapi;

import android.os.Bundle;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.WXBean;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    private static final String  APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String AppSecret="YOUR_WECHAT_APP_SECRET";
    private WXBean wxBean ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
    }

}
