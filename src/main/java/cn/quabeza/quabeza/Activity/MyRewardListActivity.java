/*
 * Shows the logged-in user's reward list in a pull-to-refresh list, 15 items per request, and lets
 * the user pay for an item. initdata() posts per and page to the reward-list URL; on status 1 it
 * builds the adapter or replaces or appends its data. onRefresh, onLoadMore and onResume set page
 * before calling it. payId(), the OpenPay callback this activity passes to the adapter, opens a
 * bottom popup. The button chosen there sets payType, Pay() asks the server for order data, and
 * toPay() hands that data to the matching payment SDK. Alipay results return through mHandler and
 * UnionPay results through onActivityResult.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.RewardPersonResultAdapter;
import cn.quabeza.quabeza.bean.PayResult;
import cn.quabeza.quabeza.bean.RewardPersonListBean;
import cn.quabeza.quabeza.bean.WxPayInfo;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.PullListView;
import com.yanglucode.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRewardListActivity extends BaseActivity implements PullListView.OnRefreshListener, RewardPersonResultAdapter.OpenPay {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.list)
    PullListView list;
    @BindView(R.id.message_txt)
    TextView message_txt;
    private RewardPersonResultAdapter adapter;
    /**
     * Holds the most recent successful list response; checkdata_length() reads its item count.
     */
    private RewardPersonListBean bean;
    /**
     * orderinfo and info carry the Pay() response into toPay(); only the one matching the current
     * payType is written on each response.
     */
    private String orderinfo;
    private WxPayInfo info;
    @BindView(R.id.my_reward_ll)
    LinearLayout my_reward_ll;
    private final String WX = "wxpay";
    private final String ALI = "alipay";
    private final String UN = "unionpay";
    private final int SDK_PAY_FLAG = 1;
    /**
     * Set by a popup button before Pay(id) is called, and read again when the pay response arrives
     * and in toPay().
     */
    private String payType = "";
    /**
     * per is the page size sent with every request. page starts at 1, is reset to 1 by refresh and
     * resume, and is incremented by load-more.
     */
    private int per = 15, page = 1;

    public static void toMe(Context context) {
        Intent intent = new Intent(context, MyRewardListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward_list);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        nav_title.setText("悬赏列表");
        // An empty token means no login: no refresh listener is attached and no request is sent,
        // so only the message shows.
        if (SpUtils.getInstance(MyRewardListActivity.this).getToken().equals("")) {
            message_txt.setVisibility(View.VISIBLE);
            message_txt.setText("登录后查看悬赏列表");
        } else {
            list.setonRefreshListener(this);
            initdata();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back (after paying, say) reloads from page 1, and only for a logged-in user.
        if (!SpUtils.getInstance(this).getToken().equals("")) {
            page = 1;
            initdata();
        }
    }

    protected void initdata() {
        // Every request enters the refresh state here, and both callbacks call
        // onRefreshComplete(), so it ends on failure too.
        list.onOpenRefresh();
        Map<String, String> params = new HashMap<>();
        params.put("per", per + "");
        params.put("page", page + "");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getMyRewardList(), params, new BaseListener() {
            @Override
            public void onFailure(String result) {
                list.onRefreshComplete();
            }

            @Override
            public void onResponse(String result) {
                list.onRefreshComplete();
                // status stays 0 when the body is not JSON or has no status, so such a reply is
                // ignored like any status other than 1.
                int status = 0;

                try {
                    JSONObject object = new JSONObject(result);
                    status = object.getInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (status == 1) {
                    bean = new Gson().fromJson(result, RewardPersonListBean.class);
                    // The first successful reply creates the adapter in ME mode with this activity
                    // as its pay callback; later replies reuse it.
                    if (adapter == null) {
                        adapter = new RewardPersonResultAdapter(MyRewardListActivity.this, bean.getData(), RewardPersonResultAdapter.ME, MyRewardListActivity.this);
                        list.setAdapter(adapter);
                        checkdata_length();
                    } else {
                        // Page 1 replaces the data and rechecks emptiness; later pages go to
                        // setData() without a recheck. For example, refresh leads to page 1 and
                        // setNewData(), then two load-mores lead to page 3 and setData().
                        if (page == 1) {
                            adapter.setNewData(bean.getData());
                            checkdata_length();
                        } else {
                            adapter.setData(bean.getData());
                        }
                        adapter.notifyDataSetChanged();

                    }
                }
            }
        });
    }

    /**
     * With 0 items the message is shown and the list is GONE; with 1 or more items it is the
     * reverse.
     */
    private void checkdata_length() {
        if (bean.getData().size() == 0) {
            message_txt.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        } else {
            message_txt.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initdata();
    }

    @Override
    public void onLoadMore() {
        // page advances before the request is sent, so a load-more after page 2 asks for page 3.
        page++;
        initdata();
    }

    @Override
    public void payId(String id) {
        showPop(id);
    }

    /**
     * Builds a full-width popup at the bottom of my_reward_ll's window. Each payment button
     * records its type, sends the order request and closes the popup; cancel only closes it.
     */
    private void showPop(final String id) {
        final PopupWindow popupWindow = new PopupWindow(MyRewardListActivity.this);
        View view = LayoutInflater.from(MyRewardListActivity.this).inflate(R.layout.pay_window, null);
        TextView wxButton = view.findViewById(R.id.wx);
        TextView aliButton = view.findViewById(R.id.ali);
        TextView unionpayButton = view.findViewById(R.id.unionpay);
        TextView cancelButton = view.findViewById(R.id.cancel);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(my_reward_ll, Gravity.BOTTOM, 0, 0);

        aliButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // payType must be set before Pay(id), because Pay() sends it as pay_type and its
                // response branches on it.
                payType = ALI;
                Pay(id);
                popupWindow.dismiss();
            }
        });
        wxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = WX;
                Pay(id);
                popupWindow.dismiss();
            }
        });
        unionpayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = UN;
                Pay(id);
                popupWindow.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Posts pay_type and item_id to the pay URL. The failure callback is empty, so a failed
     * request leaves the screen unchanged.
     */
    private void Pay(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_type", payType);
        map.put("item_id", id);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().pay(), map, new BaseListener() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On status 1, Alipay keeps the data string as order info, WeChat parses the
                    // whole reply into WxPayInfo, and UnionPay stores nothing, before toPay()
                    // runs. A JSON error skips toPay().
                    if (jsonObject.getInt("status") == 1) {
                        if (payType.equals(ALI)) {
                            orderinfo = jsonObject.getString("data");
                        }
                        if (payType.equals(WX)) {
                            info = new Gson().fromJson(result, WxPayInfo.class);
                        }
                        toPay();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    private void toPay() {
        String finalOrderInfo;
        Runnable payRunnable;
        switch (payType) {
            case ALI:
                // The order string is copied into a local the background Runnable captures, so a
                // later Pay() reply cannot change it during this payment.
                finalOrderInfo = orderinfo;
                payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 waits for the payment to finish, so it runs on a new thread, and
                        // its result map is posted to mHandler with SDK_PAY_FLAG.
                        PayTask alipay = new PayTask(MyRewardListActivity.this);
                        Map<String, String> result = alipay.payV2(finalOrderInfo, true);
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
                PayReq reg = new PayReq();
                // Copies the parsed WeChat fields into a PayReq, turns the numeric timestamp into
                // a String by concatenation, and sends the request through the app-wide msgApi.
                reg.appId = info.getData().getAppid();
                reg.partnerId = info.getData().getPartnerid();
                reg.prepayId = info.getData().getPrepayid();
                reg.packageValue = info.getData().getPackageX();
                reg.nonceStr = info.getData().getNoncestr();
                reg.timeStamp = "" + info.getData().getTimestamp();
                reg.sign = info.getData().getSign();
                MyApplication.msgApi.sendReq(reg);
                break;
            case UN:
                // The UnionPay outcome comes back to this activity through onActivityResult.
                UPPayAssistEx.startPay(MyRewardListActivity.this, null, null, "", "01");
                break;
        }
    }

    /**
     * Created on the main thread as a field of the activity, so handleMessage runs there. Only
     * SDK_PAY_FLAG is acted on, and success reloads the list with the current page value.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2 on the pay thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyRewardListActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        initdata();
                    } else {
                        Toast.makeText(MyRewardListActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // A result with no Intent is ignored.
        if (data == null) {
            return;
        }

        // pay_result is matched against success, fail and cancel without regard to case; any other
        // value shows nothing. The success toast appears only when result_data is also present.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String resultData = data.getExtras().getString("result_data");
                Toast.makeText(MyRewardListActivity.this, " 支付成功！ ", Toast.LENGTH_SHORT).show();

            }
        } else if (str.equalsIgnoreCase("fail")) {
            Toast.makeText(MyRewardListActivity.this, " 支付失败！ ", Toast.LENGTH_SHORT).show();
        } else if (str.equalsIgnoreCase("cancel")) {
            Toast.makeText(MyRewardListActivity.this, " 你已取消了本次订单的支付！ ", Toast.LENGTH_SHORT).show();
        }
    }
}
