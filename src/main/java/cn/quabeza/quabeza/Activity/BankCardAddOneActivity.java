/*
 * Collects the cardholder name and card number as the first step of adding a card. next() runs
 * check(), which reads and trims both fields into name and card. Only when both are non-empty does
 * it open BankCardAddTwoActivity with them. The back button closes the screen.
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

public class BankCardAddOneActivity extends BaseActivity {


    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.et_name_one_bc)
    EditText et_name_one_bc;
    @BindView(R.id.et_card_one_bc)
    EditText et_card_one_bc;


    public static void toMe(Context context) {
        Intent intent = new Intent(context, BankCardAddOneActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_add_one);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("银行卡");
    }

    /*返回*/
    @OnClick(R.id.btn_left)
    void back() {
        finish();
    }

    /*下一步*/
    @OnClick(R.id.tv_next_one_bc)
    void next() {
        if(check()){
            // name and card are filled by check() just above, so they hold current input only
            // after it returns true.
            BankCardAddTwoActivity.toMe(this,name,card);
        }
    }

    String name = "";
    String card = "";

    /**
     * The name is tested first, so when both are blank only the name toast shows; a field holding
     * only spaces trims to length 0 and counts as blank.
     */
    private boolean check() {
        name = et_name_one_bc.getText().toString().trim();
        card = et_card_one_bc.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
            return false;
        } else if (card.length() == 0) {
            Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
