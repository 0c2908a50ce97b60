/*
 * Shows the details of one reward listing, fetched from the server by the id in the launch intent,
 * across five panels picked by a tab group. onCreate binds the views and calls intitView, which
 * reads id and type, turns on the owner's edit button when type matches, sets up the image
 * adapters and calls initData; onResume calls initData again, so every return to the screen
 * reloads it. initData posts the id, and Gson turns a status-1 reply into bean, after which
 * setdata copies its fields into the views. bean is the shared state: the head image click, the
 * dial handler and tab e all read it. Tab clicks show one panel and hide the rest through
 * hindElse.
 */
package cn.quabeza.quabeza.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.ImgsAdapter;
import cn.quabeza.quabeza.adapter.RewardPersonResultAdapter;
import cn.quabeza.quabeza.bean.RewardPersonDetailBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.NoScrollGridView;
import com.yanglucode.ui.PreViewImgActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 类说明：失信人悬赏
 */
public class RewardDetailPersonActivity extends BaseActivity {

    @BindView(R.id.gridview)
    NoScrollGridView gridView;
    @BindView(R.id.gridviewe)
    NoScrollGridView gridViewe;

    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.nav_title)
    TextView nav_title;

    @BindView(R.id.check_radio)
    RadioGroup check_radio;
    @BindView(R.id.a_ll)
    LinearLayout a_ll;
    @BindView(R.id.b_ll)
    LinearLayout b_ll;
    @BindView(R.id.c_ll)
    LinearLayout c_ll;
    @BindView(R.id.d_ll)
    LinearLayout d_ll;
    @BindView(R.id.e_ll)
    LinearLayout e_ll;

    @BindView(R.id.debt)
    TextView debt;
    @BindView(R.id.reward_clue)
    TextView reward_clue;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.report_count)
    TextView report_count;

    @BindView(R.id.view_count)
    TextView view_count;
    @BindView(R.id.is_lost)
    TextView is_lost;
    @BindView(R.id.is_ability)
    TextView is_ability;
    @BindView(R.id.is_guarantee)
    TextView is_guarantee;
    @BindView(R.id.is_recover)
    TextView is_recover;

    @BindView(R.id.name_below)
    TextView name_below;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.susong)
    TextView susong;

    @BindView(R.id.failure_amount_str)
    TextView failure_amount_str;//失信强制履行金额

    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.address2)
    TextView address2;
    @BindView(R.id.address2_detail)
    TextView address2_detail;//详细地址

    @BindView(R.id.licence)
    TextView licence;
    @BindView(R.id.phone2)
    TextView phone2;

    @BindView(R.id.describe)
    TextView describe;
    @BindView(R.id.report)
    TextView report;
    @BindView(R.id.detial_shenpanfayuan)
    TextView detial_shenpanfayuan;

    /**
     * gridView shows the proof images (set in setdata) and gridViewe, through adapter_reward, the
     * reward images (set by tab e).
     */
    private ImgsAdapter adapter, adapter_reward;

    /**
     * Null until the first reply with status 1, then replaced on each reload; phone() and e()
     * check for null because they can run before that reply arrives.
     */
    private RewardPersonDetailBean bean;

    /**
     * Taken from the intent extra "id"; it is the request parameter and is also passed on to the
     * edit and report screens.
     */
    private String id;
    /**
     * The "" default is overwritten in intitView, and getStringExtra gives null when the first
     * toMe was used, so code reading this must allow null.
     */
    private String type = "";

    /**
     * Opens the screen for someone who is not the owner: no type extra, so the report link stays
     * and no edit button is set up.
     */
    public static void toMe(Context context, String id) {
        Intent intent = new Intent(context, RewardDetailPersonActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Only a type equal to RewardPersonResultAdapter.ME switches the screen to owner mode; any
     * other value behaves like the first toMe.
     */
    public static void toMe(Context context, String id, String type) {
        Intent intent = new Intent(context, RewardDetailPersonActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail_person);
        ButterKnife.bind(this);
        intitView();
    }

    // 初始化布局
    protected void intitView() {
        nav_title.setText("失信人悬赏详情");
        // Marks the first tab as selected; RadioGroup.check does not fire the @OnClick handlers,
        // so panel visibility at start is whatever the layout sets.
        check_radio.check(R.id.a);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");

        type = intent.getStringExtra("type");
        // Owner mode: the report link is hidden, the right button shows the edit image, and
        // tapping it opens PublishActivity in person mode for this same id.
        if (type != null && type.equals(RewardPersonResultAdapter.ME)) {
            report.setVisibility(View.GONE);
            btn_right.setBackgroundResource(R.mipmap.edit);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublishActivity.toMe(RewardDetailPersonActivity.this, id, PublishActivity.T_PERSON);
                }
            });
        }

        // adapter is attached to gridView only in setdata, after the proof list arrives;
        // adapter_reward is attached now and filled when tab e is tapped.
        adapter = new ImgsAdapter(this);
        adapter_reward = new ImgsAdapter(this);
        gridViewe.setAdapter(adapter_reward);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    // 初始化数据
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Only status 1 updates the screen. Other statuses leave the current views as they are; a
        // reply that is not JSON, or a network failure, also says 获取失败.
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getRewardDetail(), params, new BaseListener() {

            @Override
            public void onResponse(String response) {
                // A reply that comes after the screen has closed is dropped.
                if (isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when status is missing or not a number, which
                    // lands in the catch below and shows 获取失败.
                    int status = jsonObject.getInt("status");

                    if (status == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // getString returns the text of user whatever its type, and the tokener
                        // parses it again to see whether it is an array, for example "user": []
                        // rather than an object. A missing user key throws and goes to the catch.
                        String s = jsonObject1.getString("user");
                        JSONTokener jsonTokener = new JSONTokener(s);
                        Object nextValue = jsonTokener.nextValue();
                        String replace = response;
                        if (nextValue instanceof JSONArray) {
                            // The plain text match turns that exact text into an empty object, so
                            // Gson can map user onto an object field instead of failing on an
                            // array.
                            replace = response.replace("\"user\": []", "\"user\": {}");
                        }

                        Gson gson = new Gson();
                        // The whole reply, not only data, is parsed into the bean, so getData()
                        // below reads the same data object that was checked above.
                        bean = gson.fromJson(replace, RewardPersonDetailBean.class);
                        setdata();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RewardDetailPersonActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(RewardDetailPersonActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    // 设置数据
    protected void setdata() {
        // Status "2" hides the report link; any other status leaves its visibility as owner mode
        // or the layout set it.
        if (bean.getData().getStatus().equals("2")) {
            report.setVisibility(View.GONE);
        }
        code.setText(bean.getData().getId());
        reward_clue.setText(bean.getData().getReward_clue());
        debt.setText(bean.getData().getDebt());
        name.setText(bean.getData().getName());
        // Appending "" makes the argument a String whatever the getter returns, so setText shows
        // it as text; an int passed to setText would be read as a resource id.
        report_count.setText(bean.getData().getReport_count() + "");
        view_count.setText(bean.getData().getView_count());
        detial_shenpanfayuan.setText(bean.getData().getTrial_court());
        // The first picture, if any, is the head image. Tapping it previews the whole picture
        // list, starting at index 0.
        if (bean.getData().getPictures() != null && bean.getData().getPictures().size() > 0) {
            Glide.with(this).load(bean.getData().getPictures().get(0)).into(head);
        }
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreViewImgActivity.toMe(RewardDetailPersonActivity.this, bean.getData().getPictures(), 0);

            }
        });
        // When the amount is null the text from the layout, or from an earlier load, stays in
        // place.
        if (bean.getData().getFailure_amount() != null) {
            failure_amount_str.setText(bean.getData().getFailure_amount());
        }
        // Each of these four flags follows the same rule: "0" shows 否 in gray, and any other
        // value, for example "1", shows 是 in orange.
        if (bean.getData().getIs_lost().equals("0")) {
            is_lost.setText("否");
            is_lost.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            is_lost.setText("是");
            is_lost.setTextColor(getResources().getColor(R.color.text_orange));
        }

        if (bean.getData().getIs_guarantee().equals("0")) {
            is_guarantee.setText("否");
            is_guarantee.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            is_guarantee.setText("是");
            is_guarantee.setTextColor(getResources().getColor(R.color.text_orange));
        }

        if (bean.getData().getIs_ability().equals("0")) {
            is_ability.setText("否");
            is_ability.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            is_ability.setText("是");
            is_ability.setTextColor(getResources().getColor(R.color.text_orange));
        }

        if (bean.getData().getIs_recover().equals("0")) {
            is_recover.setText("否");
            is_recover.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            is_recover.setText("是");
            is_recover.setTextColor(getResources().getColor(R.color.text_orange));
        }

        // Without a user or a realname the line keeps its earlier text rather than showing the
        // label alone.
        if (bean.getData().getUser() != null && bean.getData().getUser().getRealname() != null) {
            name_below.setText("债权方姓名：" + bean.getData().getUser().getRealname());
        }

        // Hidden on every load whatever the data holds.
        address.setVisibility(View.GONE);

        if (bean.getData().getUser() != null) {
            phone.setText(bean.getData().getUser().getMobile());
        }
        name2.setText("债务方姓名：" + bean.getData().getName());
        // The three parts are joined with no separator; by Java string rules a null part is
        // printed as the text "null".
        address2.setText("现居住地址：" + bean.getData().getProvince() + bean.getData().getCity() + bean.getData().getCounty());
        address2_detail.setText("详细地址：" + bean.getData().getAddress());
        licence.setText("身份证号：" + bean.getData().getLicence());
        phone2.setText(bean.getData().getMobile());
        describe.setText(bean.getData().getDescription());
        // The proof list replaces the adapter's data, and the adapter is attached on every load,
        // so gridView always shows the latest reply.
        adapter.setNewData(bean.getData().getProof());
        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);
    }

    // 拨号
    @OnClick(R.id.phone)
    public void phone() {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission, asked for first
        // and then retried in onRequestPermissionsResult. The number dialled is the creditor's,
        // once the detail has loaded one.
        if (bean == null || bean.getData().getUser() == null) {
            return;
        }
        // The request code 1 is not checked in onRequestPermissionsResult; any granted result
        // there retries the call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getData().getUser().getMobile()));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so the length is checked
        // first; the retry calls phone() again, which repeats its bean and permission checks.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            phone();
        }
    }

    /**
     * Each tab handler shows its own panel and passes the other four to hindElse; the order of
     * those four makes no difference.
     */
    @OnClick(R.id.a)
    public void a() {
        a_ll.setVisibility(View.VISIBLE);
        hindElse(b_ll, c_ll, d_ll, e_ll);
    }

    @OnClick(R.id.b)
    public void b() {
        b_ll.setVisibility(View.VISIBLE);
        hindElse(a_ll, c_ll, d_ll, e_ll);
    }

    @OnClick(R.id.c)
    public void c() {
        c_ll.setVisibility(View.VISIBLE);
        hindElse(b_ll, a_ll, d_ll, e_ll);
    }

    @OnClick(R.id.d)
    public void d() {
        d_ll.setVisibility(View.VISIBLE);
        hindElse(b_ll, c_ll, a_ll, e_ll);
    }

    @OnClick(R.id.e)
    public void e() {
        e_ll.setVisibility(View.VISIBLE);
        hindElse(b_ll, c_ll, a_ll, d_ll);
        // Before the first response arrives, bean is null and the tab only switches panels.
        if (bean != null && bean.getData().getReward() != null) {
            adapter_reward.setNewData(bean.getData().getReward());
            adapter_reward.notifyDataSetChanged();
        }

    }

    /**
     * Hides all four panels it is given; the caller makes its own panel visible.
     */
    protected void hindElse(LinearLayout a, LinearLayout b, LinearLayout c, LinearLayout d) {
        a.setVisibility(View.GONE);
        b.setVisibility(View.GONE);
        c.setVisibility(View.GONE);
        d.setVisibility(View.GONE);
    }

    /**
     * Opens the report screen for this listing's id in person mode.
     */
    @OnClick(R.id.report)
    public void Report() {
        ReportActivity.toMe(this, id, ReportActivity.T_PERSON);
    }

    @OnClick(R.id.btn_left)
    public void back() {
        this.finish();
    }

}
