/*
 * VIP membership purchase screen. A radio group sets payType to "wxpay", "alipay" or "unionpay".
 * Once a method is picked and the agreement box is ticked, commit posts pay_type to the pay
 * endpoint. A status of 1 stores the returned data as the order string and calls toPay, where the
 * alipay case runs the payment on a worker thread and sends the result map to mHandler. The
 * handler shows success and closes on status "9000"; otherwise it shows a failure message.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.PayResult;
import cn.quabeza.quabeza.manage.UrlManager;

import com.alipay.sdk.app.PayTask;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.xieyi)
    CheckBox xieyi;
    private final String WX = "wxpay";
    private final String ALI = "alipay";
    private final String UN = "unionpay";

    public static void toMe(Context context) {
        context.startActivity(new Intent(context, VipActivity.class));
    }

    private String payType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("VIP会员");
        ((RadioGroup) findViewById(R.id.pay_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than pay_wx or pay_ali falls through to unionpay; checking
                // pay_ali, for example, yields "alipay".
                payType = checkedId == R.id.pay_wx ? WX : checkedId == R.id.pay_ali ? ALI : UN;
            }
        });
    }

    @OnClick(R.id.commit)
    public void commit() {
        // payType stays empty until a radio button is checked, so the payment-method check comes
        // before the agreement check.
        if (payType.equals("")) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
        } else {
            if (!xieyi.isChecked()) {
                Toast.makeText(this, "请查看协议内容并同意", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("pay_type", payType);
                OkHttpUtils.getInstance().post(UrlManager.getInstance().pay(), map, new BaseListener() {
                    @Override
                    public void onFailure(String s) {

                    }

                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("status") == 1) {
                                // data is the order string that toPay hands to the payment SDK, so
                                // it has to be set before toPay runs.
                                data = jsonObject.getString("data");
                                toPay();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }

    }


    /**
     * Tag that lets handleMessage tell the payment result apart from any other message.
     */
    private final int SDK_PAY_FLAG = 1;


    /**
     * The handler is created on the main thread while the activity is constructed, so it runs
     * messages there, where toasts and finish are allowed.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Closing only on success keeps the screen open for another attempt after
                        // a failure.
                        finish();
                    } else {
                        Toast.makeText(VipActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private String data = "";

    private void toPay() {
        switch (payType) {
            case UN:
                break;
            case ALI:
                // Copied into a final local so the Runnable can capture it.
                final String orderInfo = data;   // 订单信息

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks until the payment flow ends. That is why it runs on its own
                        // thread and reports back through mHandler instead of touching views
                        // directly.
                        PayTask alipay = new PayTask(VipActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case WX:
                break;
        }
    }

    @OnClick(R.id.xieyi_txt)
    public void toOpenXieyi() {
        Map<String, String> map = new HashMap<>();
        // Requests agreement id 1690, not the 1692 used on the identity screen.
        map.put("id", "1690");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().Xieyi(), map, new BaseListener() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onResponse(String s) {

            }
        });
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

}
