/*
 * Shows one record's details. It reads the id extra, POSTs it to the DeadBeatRecordDetail endpoint
 * and, on status 1, parses the body with Gson into LaywerDetailBean. setData() then copies the
 * bean's fields into the text views. Failures and non-1 statuses leave the layout's default texts
 * in place.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.LaywerDetailBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LaywerDetailActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.view_count)
    TextView view_count;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.card)
    TextView card;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.fayuan)
    TextView fayuan;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.wenjian)
    TextView wenjian;
    @BindView(R.id.lian_time)
    TextView lian_time;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.situation)
    TextView situation;
    @BindView(R.id.yiwu)
    TextView yiwu;
    @BindView(R.id.gongshi_time)
    TextView gongshi_time;
    @BindView(R.id.qian_money)
    TextView qian_money;

    /**
     * Taken from the intent in initView and sent as the only request parameter; it is null if the
     * caller gave no id extra.
     */
    private String id;
    /**
     * Set only by a successful response, just before setData() reads it.
     */
    private LaywerDetailBean bean;

    public static void toMe(Context context, String id) {
        Intent intent = new Intent(context, LaywerDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laywer_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("法律文书");
        id = getIntent().getStringExtra("id");
        getData();
    }

    /**
     * Requires bean and bean.getData() to be non-null; getData() is called only after a status-1
     * parse.
     */
    private void setData() {
        view_count.setText("浏览次数：" + bean.getData().getView_count());
        name.setText(bean.getData().getName());
        card.setText(bean.getData().getNumber());
        // phone and address are always set to empty text rather than filled from the response.
        phone.setText("");
        address.setText("");
        fayuan.setText(bean.getData().getCourt());
        province.setText(bean.getData().getProvince());
        wenjian.setText(bean.getData().getDoc_number());
        lian_time.setText(bean.getData().getDate());
        code.setText(bean.getData().getCase_number());
        company.setText(bean.getData().getEx_department());
        // yiwu shows the execution status and situation shows the execution description.
        yiwu.setText(bean.getData().getExecution_status());
        situation.setText(bean.getData().getExecution_desc());
        gongshi_time.setText(bean.getData().getPublish_date());
        qian_money.setText(bean.getData().getFinal_duty());
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().DeadBeatRecordDetail(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when status is missing or not a number; the
                    // catch then drops the response and nothing is shown.
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        bean = new Gson().fromJson(response, LaywerDetailBean.class);
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }


}
