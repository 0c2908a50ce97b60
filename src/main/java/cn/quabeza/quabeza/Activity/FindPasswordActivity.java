/*
 * Resets a password by phone number. getCode asks the server to send an SMS code and starts a
 * 60-second countdown on the button. commit checks all four inputs locally before posting the
 * phone, code and new password. timer is the only shared state: it is non-null while a countdown
 * runs and is set back to null in onFinish, which lets getCode run again. Server messages are
 * shown as they arrive, and only a commit reply with status 1 closes the screen.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;

import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.CommonMethod;
import com.yanglucode.utils.L;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码 / 修改密码: phone, SMS code and the new password twice.
 */
public class FindPasswordActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getsms)
    TextView getsms;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_again)
    EditText password_again;

    /**
     * Null when no countdown is running; getCode creates it and onFinish clears it.
     */
    private CountDownTimer timer;

    public static void toMe(Context context) {
        context.startActivity(new Intent(context, FindPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        nav_title.setText("找回密码");
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.getsms)
    public void getCode() {
        // The label is a number while the countdown runs.
        if (timer != null) {
            return;
        }
        // The phone check comes after the timer check, so a tap during the countdown never reaches
        // validation.
        String phoneNum = phone.getText().toString().trim();
        if (!CommonMethod.isMobileNO(phoneNum)) {
            Toast.makeText(this, "输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        // The push registration id held in MyApplication is sent along with the phone number.
        map.put("jpush_regid", MyApplication.jpush_regid);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().sendSms(), map, new BaseListener() {
            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The msg is shown whatever the status, so both acceptance and refusal
                    // messages reach the user.
                    Toast.makeText(FindPasswordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String e) {
                L.e(e);
                Toast.makeText(FindPasswordActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The button greys out and the countdown starts as soon as the request is queued, whatever
        // its outcome.
        getsms.setBackgroundColor(Color.parseColor("#EAEAEA"));
        // Runs for 60000 ms in 1000 ms ticks. onTick shows whole seconds left: 45900 ms remaining
        // shows 45, because integer division drops the fraction.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getsms.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                getsms.setText("验证码");
                getsms.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // Setting the field to null re-enables getCode. CountDownTimer delivers its
                // callbacks on the thread that created it, here the UI thread, so the view updates
                // are allowed.
                timer = null;
            }
        }.start();
    }

    @OnClick(R.id.commit)
    public void commit() {
        String phoneNum = phone.getText().toString().trim();
        String code_str = code.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        String pwd2 = password_again.getText().toString().trim();
        // All four fields are checked for emptiness first, so the format and match checks never
        // see an empty value.
        if (phoneNum.equals("") || code_str.equals("") || pwd.equals("") || pwd2.equals("")) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonMethod.isMobileNO(phoneNum)) {
            Toast.makeText(this, "输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The comparison uses the trimmed text, so passwords that differ only by leading or
        // trailing spaces count as equal.
        if (!pwd.equals(pwd2)) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("code", code_str);
        map.put("password", pwd);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().findPassword(), map, new BaseListener() {
            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The msg toast comes before the status test, so it shows on both outcomes,
                    // and only status 1 closes the screen.
                    Toast.makeText(FindPasswordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getInt("status") == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String e) {
                L.e(e);
                // A transport failure is logged, and the screen stays open with the inputs intact
                // for another try.
                Toast.makeText(FindPasswordActivity.this, "失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
