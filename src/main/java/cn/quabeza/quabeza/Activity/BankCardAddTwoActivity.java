/*
 * Second step of adding a card: it takes the name and card from the first step, collects a phone
 * number and a verification code, and passes all four to BankCardAddThreeActivity. Tapping the
 * code label starts a 29-second countdown shown on that label. The label's own text doubles as the
 * timer state, since only the idle text lets a new countdown begin. onPause resets the label and
 * stops the timer. Unlike the other steps, it extends Activity rather than BaseActivity.
 */
package cn.quabeza.quabeza.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;

public class BankCardAddTwoActivity extends Activity {


    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.et_phone_two_bc)
    EditText et_phone_two_bc;
    @BindView(R.id.code_two_bc)
    TextView code_two_bc;
    @BindView(R.id.et_code_two_bc)
    EditText et_code_two_bc;


    public static void toMe(Context context, String name, String card) {
        Intent intent = new Intent(context, BankCardAddTwoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("card", card);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_add_two);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("银行卡");

        name = getIntent().getStringExtra("name");
        card = getIntent().getStringExtra("card");
    }

    /*返回*/
    @OnClick(R.id.btn_left)
    void back() {
        finish();
    }

    /*获取验证码*/
    @OnClick(R.id.code_two_bc)
    void getCode() {
        String s = code_two_bc.getText().toString();
        // While counting, the label reads like "12s", so this check blocks a second timer until
        // onFinish restores the idle text.
        if (!s.equals("验证码")) {
            return;
        }
        countDownTimer = new CountDownTimer(29000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 15400 ms remaining shows "15s".
                code_two_bc.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                code_two_bc.setText("验证码");
            }
        };
        countDownTimer.start();
    }

    CountDownTimer countDownTimer;

    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            // onFinish is called directly to put the idle label back, so a code can be requested
            // again after returning; cancel then stops further ticks.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /*下一步*/
    @OnClick(R.id.tv_next_two_bc)
    void next() {
        if (check()) {
            BankCardAddThreeActivity.toMe(this, name, card, phone, code);
        }
    }

    String name = "";
    String card = "";
    String phone = "";
    String code = "";

    /**
     * The phone is checked before the code, and a blank or spaces-only entry fails; neither value
     * is checked for format.
     */
    private boolean check() {
        phone = et_phone_two_bc.getText().toString().trim();
        code = et_code_two_bc.getText().toString().trim();
        if (phone.length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (code.length() == 0) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
