/*
 * Backs the "More" screen, where each row runs one click handler. The handlers contact support by
 * phone, show a version toast, open the FAQ, fetch the About page URL from the server, clear the
 * cache, or check for an app update. Placing a call needs CALL_PHONE. If it is not granted,
 * permission is requested and onRequestPermissionsResult places the call after a grant. Cache
 * clearing shares the dialog field with handler: clea() shows the dialog and measures the cache,
 * and the handler callback clears it, dismisses the dialog and reports the size removed.
 */
package cn.quabeza.quabeza.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.manage.UrlManager;
import cn.quabeza.quabeza.util.UpdateManager;

import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.WebActivity;
import com.yanglucode.utils.ClearMemoryUtils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;

    public static void toMe(Context context) {
        Intent intent = new Intent(context, OtherActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("更多");
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    //联系客服
    @OnClick(R.id.contact)
    public void kefu() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("客服电话：0000-5550123");
        dialog.setNegativeButton("取消", null);

        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "0000-5550123"));
                // ACTION_CALL needs the runtime CALL_PHONE permission, so without it the request
                // is made with code 1 and the tap ends here.
                if (ActivityCompat.checkSelfPermission(OtherActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // The call is placed in onRequestPermissionsResult once the user allows it.
                    ActivityCompat.requestPermissions(OtherActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                startActivity(intent);
            }
        });
        dialog.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because one permission is requested. The request code
        // is not compared, and a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "0000-5550123")));
        }
    }

    //更新
    @OnClick(R.id.update)
    public void updat() {
        Toast.makeText(this, "已是最新版本", Toast.LENGTH_SHORT).show();
    }

    //常见问题
    @OnClick(R.id.problem)
    public void proble() {
        ProblemActivity.toMe(this);
    }

    //关于
    @OnClick(R.id.about)
    public void About() {
        // Sends the fixed id 1694 to the Xieyi URL. On status 1 the data field is a URL opened in
        // WebActivity; another status or a network failure shows nothing, and a JSON error shows a
        // toast.
        Map<String, String> params = new HashMap<>();
        params.put("id", "1694");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().Xieyi(), params, new BaseListener() {
            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 1) {
                        String url = jsonObject.getString("data");
                        WebActivity.toMe(OtherActivity.this, url, "关于");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(OtherActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //清除缓存
    private String clear_count = "";
    /**
     * Shared with handler so the delayed callback can dismiss the dialog that clea() opened.
     */
    private Dialog dialog;

    @OnClick(R.id.clear)
    public void clea() {
        // An empty dialog is shown while the cache is measured and cleared.
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        try {
            clear_count = ClearMemoryUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 + "K" is "0K", which means nothing to clear. If getTotalCacheSize throws, clear_count
        // keeps its earlier value; on a first click that is "", so clearing still goes ahead.
        if (clear_count.equals(0 + "K")) {
            dialog.dismiss();
            Toast.makeText(OtherActivity.this, "已经是最佳状态", Toast.LENGTH_SHORT).show();
        } else {
            // After 300 ms an empty message is sent to handler, whose callback does the actual
            // clearing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    msg.sendToTarget();
                }
            }, 300);
        }
    }

    /**
     * The callback handles every message regardless of its what value and returns true. The size
     * is read before clearing so the toast reports the amount removed.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // If measuring fails, the toast shows "已清除" with no size in front.
            String cache_countStr = "";
            try {
                cache_countStr = ClearMemoryUtils.getTotalCacheSize(OtherActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ClearMemoryUtils.clearAllCache(OtherActivity.this);
            dialog.dismiss();
            Toast.makeText(OtherActivity.this, cache_countStr + "已清除", Toast.LENGTH_SHORT).show();
            return true;
        }
    });

    //更新
    @OnClick(R.id.updateapp)
    public void updateapp() {
        // A ParseException from GetVersion is only printed, so the user sees nothing for it.
        UpdateManager updateManager = new UpdateManager(OtherActivity.this);
        try {
            updateManager.GetVersion(UrlManager.getInstance().GetFXUpData());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
