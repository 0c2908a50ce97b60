package cn.quabeza.quabeza.manage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanglucode.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {
    public static final String WX_APP_ID = "wx_quabeza";
    /** The login token, "" when logged out; kept in step with SpUtils. */
    public static String token = "";
    /** The push registration id; no push service is bundled, so it stays "". */
    public static String jpush_regid = "";
    public static IWXAPI msgApi;
    private static Context context;
    /** Screens registered under a key, so that a later screen can close them. */
    private static final Map<String, Activity> activities = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        token = SpUtils.getInstance(this).getToken();
        msgApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        msgApi.registerApp(WX_APP_ID);
    }

    public static Context getContext() {
        return context;
    }

    public static void addDestoryActivity(Activity activity, String key) {
        activities.put(key, activity);
    }

    /** Finishes and forgets the screen registered under key, if any. */
    public static void destoryActivity(String key) {
        Activity activity = activities.remove(key);
        if (activity != null) {
            activity.finish();
        }
    }

    /** Forgets every registered screen without closing any. */
    public static void clearActivity() {
        activities.clear();
    }
}
