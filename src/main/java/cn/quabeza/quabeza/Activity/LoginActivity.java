/*
 * Signs the user in with a phone number and password posted to the login URL, or through a
 * third-party platform whose profile is handed to BindPhoneActivity. A successful password login
 * stores the token and user id through SpUtils and in MyApplication.token, then calls toMain().
 * onResume checks the stored token, so a login completed on another screen also ends here in
 * toMain(). Every way out of the screen (success, the title-bar back button and system back) goes
 * through toMain().
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.RegisterDataBean;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.CommonMethod;
import com.yanglucode.utils.L;
import com.yanglucode.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: phone + password, or a third-party account that BindPhoneActivity binds to a phone. Its
 * callers finish the main screen, so leaving (logged in or by back) always opens MainActivity.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;

    public static void toMe(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        nav_title.setText("登录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BindPhoneActivity only stores the token and finishes, so the login is picked up here.
        if (!SpUtils.getInstance(this).getToken().equals("")) {
            // Runs on every resume, the first one included. Opening this screen while a token is
            // already stored therefore goes straight on to MainActivity.
            toMain();
        }
    }

    @OnClick(R.id.login)
    public void login() {
        // Both inputs are trimmed, so a field of only spaces counts as empty and no request is
        // sent.
        String mobile = phone.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        if (mobile.equals("") || pwd.equals("")) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // CommonMethod.isMobileNO decides what counts as a phone number; a rejected number also
        // sends no request.
        if (!CommonMethod.isMobileNO(mobile)) {
            Toast.makeText(this, "输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", pwd);
        // Posts the form fields mobile and password. The JSON reply uses status 1 for success; any
        // other status carries a msg that is shown as a toast and leaves the screen open.
        OkHttpUtils.getInstance().post(UrlManager.getInstance().login(), map, new BaseListener() {
            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("status") == 1) {
                        // The body is parsed twice: JSONObject reads status and msg, then Gson
                        // maps the same text into RegisterDataBean to get the token and user id.
                        RegisterDataBean bean = new Gson().fromJson(data, RegisterDataBean.class);
                        // The token is saved to SpUtils before toMain(), because onResume here and
                        // PublishActivity read it from there; MyApplication.token is set as well.
                        SpUtils.getInstance(LoginActivity.this).setToken(bean.getData().getToken());
                        SpUtils.getInstance(LoginActivity.this).setUserid(bean.getData().getUserid());
                        MyApplication.token = bean.getData().getToken();
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        toMain();
                    } else {
                        Toast.makeText(LoginActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks status only prints a stack trace, and the
                    // user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String e) {
                // A network failure is logged and shown as a generic failure toast; the fields
                // keep their text for another try.
                L.e(e);
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.forget_password)
    public void forget() {
        FindPasswordActivity.toMe(this);
    }

    @OnClick(R.id.login_qq)
    public void qq() {
        platformLogin(SHARE_MEDIA.QQ, BindPhoneActivity.QQ);
    }

    @OnClick(R.id.login_wx)
    public void wx() {
        platformLogin(SHARE_MEDIA.WEIXIN, BindPhoneActivity.WX);
    }

    @OnClick(R.id.login_wb)
    public void weibo() {
        platformLogin(SHARE_MEDIA.SINA, BindPhoneActivity.WEIBO);
    }

    /**
     * Reads the account of the platform, then lets BindPhoneActivity bind it to a phone number.
     */
    private void platformLogin(SHARE_MEDIA media, final String platform) {
        // getPlatformInfo asks the chosen platform for the user's profile. On success, the name,
        // uid and iconurl entries of the result map go to BindPhoneActivity together with the
        // platform constant; Map.get gives null for any missing key. This screen stays open so
        // that onResume can pick up the token BindPhoneActivity stores.
        UMShareAPI.get(this).getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                BindPhoneActivity.toMe(LoginActivity.this, platform, map.get("name"), map.get("uid"), map.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_left)
    public void back() {
        toMain();
    }

    @Override
    public void onBackPressed() {
        // System back also goes to MainActivity rather than to whatever screen was below, matching
        // the title-bar button.
        toMain();
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing after the start removes this screen from the stack, so back from MainActivity
        // does not return here.
        finish();
    }
}
