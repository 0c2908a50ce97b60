/*
 * Links a social-login identity to a phone number verified by SMS code. toMe puts the platform,
 * unionid, screen name and avatar URL into the intent, and initView reads them back. The SMS
 * button checks the number's format, posts it with the push registration id, and locks itself for
 * a 60-second countdown. The register button, wired by the binding class, re-reads both inputs
 * through checkData and, if both are filled, posts phone, code and the social identity. A status
 * of 1 stores the returned token and user id, then closes the screen.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Last trimmed phone input. onClick and checkData refresh it; sendSms and Register read it, so
     * it must be set before either request is built.
     */
    private String phoneNum = "";
    private String code_str = "";

    private RegisterDataBean bean;
    /**
     * Reset by every checkData call and read right after it in Register. It is true only when both
     * inputs are non-empty after trimming.
     */
    private boolean isCheckOk = false;

    /**
     * Filled by initView from the extras that toMe writes. Any of these is null if the starting
     * intent lacks that extra, and they are put into the register map unchanged.
     */
    private String platform;
    private String unionid;
    private String name;
    private String imgurl;
    /** The SMS countdown; cancelled when the screen closes. */
    private CountDownTimer timer;

    @BindView(R.id.getsms)
    TextView getsms;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.code)
    EditText code;

    /**
     * Platform strings callers can pass to toMe; this class only forwards whatever platform string
     * it receives.
     */
    public static final String QQ = "qq";
    public static final String WX = "wechat";
    public static final String WEIBO = "weibo";

    /**
     * These extra keys must match the ones initView reads. The name travels as "screen_name" and
     * the avatar as "profile_image_url".
     */
    public static void toMe(Context context, String platform, String name, String unionid, String imgurl) {
        Intent intent = new  Intent(context, BindPhoneActivity.class);
        intent.putExtra("platform",platform);
        intent.putExtra("unionid",unionid);
        intent.putExtra("screen_name",name);
        intent.putExtra("profile_image_url",imgurl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Binding must come first, because initView calls setOnClickListener on getsms, which
        // stays null until bound.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        Intent intent = getIntent();
        platform = intent.getStringExtra("platform");
        unionid = intent.getStringExtra("unionid");
        name = intent.getStringExtra("screen_name");
        imgurl = intent.getStringExtra("profile_image_url");
        // Only getsms uses this activity's onClick; the register view gets its listener from the
        // binding class.
        getsms.setOnClickListener(this);
    }

    protected void sendSms() {
        Map<String , String> map = new HashMap<>();
        map.put("mobile",phoneNum);
        // The push registration id is read from the static field at send time, so it is whatever
        // MyApplication holds at that moment.
        map.put("jpush_regid", MyApplication.jpush_regid);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().sendSms(), map, new BaseListener() {
            @Override
            public void onResponse(String data) {
                try {
                    // The server's msg is shown for any parseable reply. A reply without msg goes
                    // to the catch, which only prints the trace.
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(BindPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String e) {
                L.e(e);
                Toast.makeText(BindPhoneActivity.this,"获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.register)
    public void Register(){
        // checkData re-reads both inputs, so the request uses what is on screen at tap time, not
        // the number from the SMS request.
        checkData();
        if(isCheckOk){
            Map<String ,String >map=new HashMap<>();
            map.put("mobile",phoneNum);
            map.put("code",code_str);
            map.put("platform",platform);
            // The social unionid is sent under the openid key.
            map.put("openid",unionid);
            map.put("name",name);
            map.put("userpic",imgurl);
            OkHttpUtils.getInstance().post(UrlManager.getInstance().registerNew(),map, new BaseListener() {
                @Override
                public void onResponse(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int status = jsonObject.getInt("status");
                        // Only status 1 is success. The same body is then parsed again with Gson
                        // to read data.token and data.userid.
                        if (status == 1){
                            bean = new Gson().fromJson(data,RegisterDataBean.class);
                            SpUtils.getInstance(BindPhoneActivity.this).setToken(bean.getData().getToken());
                            SpUtils.getInstance(BindPhoneActivity.this).setUserid(bean.getData().getUserid());
                            // The token is also copied to MyApplication.token so in-memory callers
                            // see it without reading preferences.
                            MyApplication.token=bean.getData().getToken();
                            Toast.makeText(BindPhoneActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }else {
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(BindPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that isn't valid JSON and a network failure both end in the same
                        // generic failure toast.
                        Toast.makeText(BindPhoneActivity.this,"失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String e) {
                    L.e(e);
                    Toast.makeText(BindPhoneActivity.this,"失败",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    protected void checkData(){
        // Checks emptiness only, because the format check lives on the SMS path in onClick. For
        // example, a phone input of "  " trims to "", so isCheckOk becomes false and the toast
        // shows.
        phoneNum = phone.getText().toString().trim();
        code_str = code.getText().toString().trim();

        if(!phoneNum.equals("") &&
                !code_str.equals("")){
            isCheckOk = true;
        }else{
            isCheckOk = false;
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.getsms:
                phoneNum = phone.getText().toString().trim();
                // The empty check runs first; isMobileNO decides whether any other input is a
                // valid number.
                if(phoneNum.equals("") || !CommonMethod.isMobileNO(phoneNum)){
                    Toast.makeText(this, "输入正确的电话号码", Toast.LENGTH_SHORT).show();
                }else{
                    sendSms();
                    // Making the view unclickable and removing the listener both block repeat taps
                    // during the countdown, and onFinish restores both. So only one timer runs at
                    // a time.
                    getsms.setClickable(false);
                    getsms.setOnClickListener(null);
                    getsms.setBackgroundColor(Color.parseColor("#EAEAEA"));
                    // 60000 ms total with 1000 ms ticks. onTick shows whole seconds by integer
                    // division, e.g. 59500 / 1000 = 59.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            getsms.setText(""+millisUntilFinished/1000);
                        }

                        @Override
                        public void onFinish() {
                            getsms.setText("验证码");
                            getsms.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            getsms.setClickable(true);
                            getsms.setOnClickListener(BindPhoneActivity.this);
                        }
                    }.start();
                }

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until a valid number is first submitted. Cancelling stops onTick and
        // onFinish from touching getsms after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
