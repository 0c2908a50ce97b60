package cn.quabeza.quabeza.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.quabeza.quabeza.Activity.ShiMingStepOneActivity;
import cn.quabeza.quabeza.bean.RealNameBean;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.L;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Real-name check before publishing: only verified users may stay on the screen registered as
 * "publish".
 */
public class CheckRealName {

    /**
     * Asks isrealName and reads the reply as MeFragment does: a body containing "[]" means nothing
     * was submitted, otherwise data.status is "0" pending, "1" verified, "-1" rejected. Verified
     * users hear nothing. Otherwise a toast says why, the "publish" screen is closed, and, unless
     * the verification is still pending, the verification flow opens.
     */
    public static void is_realName(final Context context) {
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(UrlManager.getInstance().isrealName(), map, new BaseListener() {
            @Override
            public void onResponse(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    object.getInt("status");
                    String status = null;
                    if (!json.contains("[]")) {
                        RealNameBean bean = new Gson().fromJson(json, RealNameBean.class);
                        if (bean != null && bean.getData() != null) {
                            status = bean.getData().getStatus();
                        }
                    }
                    if ("1".equals(status)) {
                        return;
                    }
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        return;
                    }
                    if ("0".equals(status)) {
                        Toast.makeText(context, "实名认证正在审核，通过后才可以发布", Toast.LENGTH_LONG).show();
                    } else if ("-1".equals(status)) {
                        Toast.makeText(context, "实名认证被拒绝，请重新认证", Toast.LENGTH_LONG).show();
                        ShiMingStepOneActivity.toMe(context);
                    } else {
                        Toast.makeText(context, "请先完成实名认证", Toast.LENGTH_LONG).show();
                        ShiMingStepOneActivity.toMe(context);
                    }
                    MyApplication.destoryActivity("publish");
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                L.e("CheckRealName：" + message);
            }
        });
    }
}
