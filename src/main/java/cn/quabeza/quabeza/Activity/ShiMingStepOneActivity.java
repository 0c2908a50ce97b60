/*
 * Lets the user pick one of two identity roles as the first step of verification and hands that
 * choice to ShiMingStepTwoActivity. Tapping either image stores "1" or "2" in type and restyles
 * both images so only the picked one looks checked. The next button will not continue until type
 * is set. Before moving on, it clears MyApplication's tracked activities and registers itself
 * under "one". A separate link posts agreement id 1692 and opens the returned text in a
 * WebActivity.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.yanglucode.ui.CircleImageView;
import com.yanglucode.ui.WebActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiMingStepOneActivity extends BaseActivity {

    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.iv_xuanshang)
    CircleImageView iv_xuanshang;
    @BindView(R.id.iv_xuanshang_checked)
    ImageView iv_xuanshang_checked;
    @BindView(R.id.iv_jubao)
    CircleImageView iv_jubao;
    @BindView(R.id.iv_jubao_checked)
    ImageView iv_jubao_checked;
    @BindView(R.id.xuanshang_txt)
    TextView xuanshang_txt;
    @BindView(R.id.jubao_txt)
    TextView jubao_txt;


    public static void toMe(Context context) {
        Intent intent = new Intent(context, ShiMingStepOneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Empty until xuanShang or juBao runs; next tests this to block moving on without a choice.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ming_step_one);
        // Binding has to run before initView, since nav_title is null until ButterKnife assigns
        // it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("用户身份认证");

    }

    @OnClick(R.id.btn_left)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_next_smrz_act)
    void next() {
        if (type.equals("")) {
            Toast.makeText(this, "请选择身份", Toast.LENGTH_SHORT).show();
        } else {
            // The tracked list is cleared first and this screen is added afterwards under "one".
            // The chosen type then goes to step two as an extra.
            MyApplication.clearActivity();
            MyApplication.addDestoryActivity(this, "one");
            ShiMingStepTwoActivity.toMe(this, type);
        }
    }

    @OnClick(R.id.iv_xuanshang)
    void xuanShang() {
        // Sets role "1" and redraws both sides, so tapping back and forth always leaves one image
        // checked, its label black and the other label gray.
        type = "1";
        iv_xuanshang.setBackgroundResource(R.mipmap.one);
        iv_jubao.setBackgroundResource(R.mipmap.real_bg);
        iv_jubao_checked.setVisibility(View.INVISIBLE);
        iv_xuanshang_checked.setVisibility(View.VISIBLE);
        xuanshang_txt.setTextColor(Color.BLACK);
        jubao_txt.setTextColor(Color.GRAY);
    }

    @OnClick(R.id.iv_jubao)
    void juBao() {
        // Mirror of xuanShang for role "2".
        type = "2";
        iv_jubao.setBackgroundResource(R.mipmap.otherone);
        iv_xuanshang.setBackgroundResource(R.mipmap.real_bg);
        iv_jubao_checked.setVisibility(View.VISIBLE);
        iv_xuanshang_checked.setVisibility(View.INVISIBLE);
        xuanshang_txt.setTextColor(Color.GRAY);
        jubao_txt.setTextColor(Color.BLACK);
    }

    @OnClick(R.id.xieyi)
    public void XieYi() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "1692");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().Xieyi(), map, new BaseListener() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onResponse(String s) {
                // Only a status of 1 opens the agreement. Any other status, a failed request or
                // unparseable JSON leaves the screen unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 1) {
                        String content = jsonObject.getString("data");
                        WebActivity.toMe(ShiMingStepOneActivity.this, content, "协议详情");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
