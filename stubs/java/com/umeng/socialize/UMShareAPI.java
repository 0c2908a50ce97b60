// Stand-in for the Umeng social SDK, written from this app's callers; its sign-in is made up.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Third-party sign-in that always succeeds with a made-up identity for the platform.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Calls onStart at once, then onComplete (action 0) on the main thread with "uid" (for QQ
     * "qq-demo-uid", WEIXIN "weixin-demo-uid", SINA "sina-demo-uid"), "name" ("qq-demo" ...) and
     * "iconurl" ("", no picture).
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        String key = platform.name().toLowerCase(Locale.ROOT);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", key + "-demo-uid");
        data.put("name", key + "-demo");
        data.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 0, data);
            }
        });
    }
}
