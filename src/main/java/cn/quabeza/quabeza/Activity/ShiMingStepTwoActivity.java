/*
 * Second identity step: it receives the role chosen in step one as the "type" extra and asks the
 * user to pick personal ("1") or company ("2") into type_next. initView relabels the two options
 * for role "1" or "2" and colours part of the two hint lines orange. next registers this screen
 * under "two" and opens InputPersonOneActivity with both values. Starting the activity without the
 * extra makes onCreate throw.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.manage.MyApplication;

import com.yanglucode.BaseActivity;
import com.yanglucode.ui.CircleImageView;

//实名认证
public class ShiMingStepTwoActivity extends BaseActivity {

    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_geren_smrz_two)
    TextView tv_geren_smrz_two;
    @BindView(R.id.tv_gs_smrz_two)
    TextView tv_gs_smrz_two;
    @BindView(R.id.iv_geren_smrz_two)
    CircleImageView iv_geren_smrz_two;
    @BindView(R.id.iv_gs_smrz_two)
    CircleImageView iv_gs_smrz_two;
    @BindView(R.id.iv_geren_checked)
    ImageView iv_geren_checked;
    @BindView(R.id.iv_gs_checked)
    ImageView iv_gs_checked;

    /**
     * Role from step one. Any value other than "1" or "2" leaves both option labels as the layout
     * defines them.
     */
    String type = "";
    /**
     * Empty until geRen or gongSi runs; next checks it to stop the user going on without a pick.
     */
    String type_next = "";

    /**
     * Launching through this method is what supplies the "type" extra that onCreate requires.
     */
    public static void toMe(Context context, String type) {
        Intent intent = new Intent(context, ShiMingStepTwoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ming_step_two);
        ButterKnife.bind(this);
        // The check comes after binding because initView writes to the bound views.
        if (getIntent().hasExtra("type")) {

            type = getIntent().getStringExtra("type");
            initView();
        } else {
            throw new IllegalArgumentException("必须包涵type参数");
        }


    }

    private void initView() {
        nav_title.setText("用户身份认证");
        if (type.equals("1")) {
            tv_geren_smrz_two.setText("个人悬赏方");
            tv_gs_smrz_two.setText("公司悬赏方");
        } else if (type.equals("2")) {
            tv_geren_smrz_two.setText("个人举报方");
            tv_gs_smrz_two.setText("公司举报方");
        }


        SpannableString one = new SpannableString("个人债权请选择个人债权方进行认证");
        SpannableString two = new SpannableString("公司债权请选择公司债权方进行认证");
        // Indices 7 to 12 cover the characters at positions 7 through 11, which is 个人债权方 in the
        // first line and 公司债权方 in the second, since both 16-character strings share the same
        // layout. With the inclusive-exclusive flag, text inserted at position 7 would take the
        // colour, while text inserted at 12 would not.
        one.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_orange)), 7, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        two.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_orange)), 7, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_one.setText(one);
        tv_two.setText(two);
    }


    @OnClick(R.id.btn_left)
    void back() {

        finish();
    }

    @OnClick(R.id.iv_geren_smrz_two)
    void geRen() {
        // Sets the personal choice and redraws both options, so only one stays checked and
        // highlighted whatever order the user taps them in.
        type_next = "1";
        iv_geren_smrz_two.setBackgroundResource(R.mipmap.one);
        iv_gs_smrz_two.setBackgroundResource(R.mipmap.real_bg);
        iv_geren_checked.setVisibility(View.VISIBLE);
        iv_gs_checked.setVisibility(View.INVISIBLE);
        tv_geren_smrz_two.setTextColor(Color.BLACK);
        tv_gs_smrz_two.setTextColor(Color.GRAY);
    }

    @OnClick(R.id.iv_gs_smrz_two)
    void gongSi() {
        // Mirror of geRen for the company choice "2".
        type_next = "2";
        iv_gs_smrz_two.setBackgroundResource(R.mipmap.otherone);
        iv_geren_smrz_two.setBackgroundResource(R.mipmap.real_bg);
        iv_geren_checked.setVisibility(View.INVISIBLE);
        iv_gs_checked.setVisibility(View.VISIBLE);
        tv_geren_smrz_two.setTextColor(Color.GRAY);
        tv_gs_smrz_two.setTextColor(Color.BLACK);
    }

    @OnClick(R.id.tv_next_smrz_two_act)
    void next() {
        if (type_next.equals("")) {
            Toast.makeText(this, "请选择身份", Toast.LENGTH_SHORT).show();
        } else {
            // Unlike step one, nothing is cleared before this screen registers under "two". Both
            // the role and the sub-choice are forwarded.
            MyApplication.addDestoryActivity(this,"two");
            InputPersonOneActivity.toMe(this, type, type_next);
        }
    }

}
