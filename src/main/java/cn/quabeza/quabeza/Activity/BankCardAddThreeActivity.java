/*
 * Final step of adding a card: it receives name, card, phone and code as Intent extras and asks
 * for a payment password twice. onCreate copies the extras into fields before binding views.
 * next() runs check(), which trims both entries and compares them, showing a toast and returning
 * false on the first problem found.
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

import com.yanglucode.BaseActivity;

public class BankCardAddThreeActivity extends BaseActivity {


    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.et_pwd_three_bc)
    EditText et_pwd_three_bc;
    @BindView(R.id.et_pwd1_three_bc)
    EditText et_pwd1_three_bc;


    /**
     * Each argument travels under a key equal to its name, and onCreate reads the same four keys
     * back.
     */
    public static void toMe(Context context,String name,String card,String phone,String code) {
        Intent intent = new Intent(context, BankCardAddThreeActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("card",card);
        intent.putExtra("phone",phone);
        intent.putExtra("code",code);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_add_three);

        // getStringExtra returns null for a missing key, which replaces the empty-string defaults
        // below.
        name = getIntent().getStringExtra("name");
        card = getIntent().getStringExtra("card");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        ButterKnife.bind(this);
        nav_title.setText("银行卡");
    }


    /*返回*/
    @OnClick(R.id.btn_left)
    void back() {
        finish();
    }

    /*下一步*/
    @OnClick(R.id.tv_next_three_bc)
    void next() {
        // check() reports any failure by toast; when it passes, nothing further runs here.
        if(!check()){
            return;
        }
    }

    String name = "";
    String card = "";
    String phone = "";
    String code = "";
    String pwd = "";
    String pwdAgain = "";

    private boolean check() {
        pwd = et_pwd_three_bc.getText().toString().trim();
        pwdAgain = et_pwd1_three_bc.getText().toString().trim();
        if (pwd.equals("")) {
            Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pwdAgain.equals("")) {
            Toast.makeText(this, "请再次输入支付密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!pwd.equals(pwdAgain)) {
            Toast.makeText(this, "两次输入的密码不同", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
