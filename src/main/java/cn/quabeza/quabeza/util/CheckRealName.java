package cn.quabeza.quabeza.util;

import android.content.Context;
import android.widget.Toast;

import cn.quabeza.quabeza.Activity.ShiMingStepOneActivity;
import cn.quabeza.quabeza.bean.RealNameBean;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;

import com.google.gson.Gson;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.L;

import java.util.HashMap;

/**
 * Real-name check before publishing: only verified users may stay on the screen registered as
 * "publish".
 */
public class CheckRealName {

    /**
     * Asks isrealName and reads the reply as MeFragment does: a body containing "[]" means nothing
     * was submitted, otherwise data.status is "0" pending, "1" verified, "-1" rejected. Verified
     * users hear nothing. Otherwise a toast says why, the "publish" screen is closed, and, unless
     * the verification is pending, the verification flow opens.
     */
    public static void is_realName(final Context context) {
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(UrlManager.getInstance().isrealName(), map, new BaseListener() {
            @Override
            public void onResponse(String json) {
                String status = json.contains("[]") ? ""
                        : new Gson().fromJson(json, RealNameBean.class).getData().getStatus();
                if (status.equals("1")) {
                    return;
                }
                if (status.equals("0")) {
                    Toast.makeText(context, "实名认证正在审核，通过后才可以发布", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "请先完成实名认证", Toast.LENGTH_LONG).show();
                    ShiMingStepOneActivity.toMe(context);
                }
                MyApplication.destoryActivity("publish");
            }

            @Override
            public void onFailure(String message) {
                L.e("CheckRealName：" + message);
            }
        });
    }
}
