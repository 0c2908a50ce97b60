/*
 * Collects the first step of an identity form and passes it on: a name, an ID or credit code, two
 * free-text fields and, for companies, a phone number. onCreate reads the type extra and, when it
 * is "2", shows the phone row and relabels the four inputs for a company. A tap on next runs
 * check(), which copies the trimmed input into the String fields. If it passes, next() forwards
 * those fields together with property and type to ChooseIdCardActivity.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.manage.MyApplication;

import com.yanglucode.BaseActivity;

public class InputPersonOneActivity extends BaseActivity {

    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.et_name_po)
    EditText et_name_po;
    @BindView(R.id.et_idcard_po)
    EditText et_idcard_po;
    @BindView(R.id.et_hangye_po)
    EditText et_hangye_po;
    @BindView(R.id.et_zhiwei_po)
    EditText et_zhiwei_po;
    @BindView(R.id.tv_next_po)
    TextView tv_next_po;
    @BindView(R.id.code_txt)
    TextView code_txt;
    @BindView(R.id.name_txt)
    TextView name_txt;
    @BindView(R.id.hangye_txt)
    TextView hangye_txt;
    @BindView(R.id.zhiye_txt)
    TextView zhiye_txt;
    @BindView(R.id.phone_ll)
    LinearLayout phone_ll;
    @BindView(R.id.phone)
    EditText phone;

    /**
     * Trimmed form values. check() fills them and next() reads them, so they are only current
     * right after check() returns true.
     */
    String property="";
    String type="";
    String name="";
    String idCard="";
    String hangYe="";
    String zhiYe="";
    String phone_str="";
    /**
     * Entry point for this screen. type must be given, or onCreate throws; property may be omitted
     * and then stays null.
     */
    public static void toMe(Context context,String property,String type){
        Intent intent=new Intent(context,InputPersonOneActivity.class);
        intent.putExtra("property",property);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ming_step_three);
        ButterKnife.bind(this);
        // Fails fast when the caller started this activity without the type extra, instead of
        // failing later on type.equals.
        if(!getIntent().hasExtra("type")){
            throw new IllegalArgumentException("必须包涵type参数");
        }
        property=getIntent().getStringExtra("property");
        type=getIntent().getStringExtra("type");

        // Only type "2" switches to the company wording and shows the phone row. Any other value
        // keeps the layout's labels, hints and phone-row visibility.
        if(type.equals("2")){
            phone_ll.setVisibility(View.VISIBLE);
            name_txt.setText("公司全称");
            code_txt.setText("统一社会信用代码");
            et_name_po.setHint("请输入公司全称");
            et_idcard_po.setHint("请输入统一社会信用代码");
            hangye_txt.setText("联系人");
            et_hangye_po.setHint("请输入联系人");
            zhiye_txt.setText("联系地址");
            et_zhiwei_po.setHint("请输入联系地址");
        }
        nav_title.setText("用户身份认证");


    }

    @OnClick(R.id.btn_left)
    void back(){
        finish();
    }

    @OnClick(R.id.tv_next_po)
    void next(){
        if(check()){
            // Registers this activity with MyApplication under the key "input" before moving on.
            // It is not finished here, so back returns to it.
            MyApplication.addDestoryActivity(this,"input");
            ChooseIdCardActivity.toMe(this,property,type,name,idCard,hangYe,zhiYe,phone_str);
        }
    }

    /**
     * Validates in the order name, idCard, hangYe, zhiYe, then phone. The first empty one shows a
     * toast worded for the current type and returns false. Example: type "1" with a name of "  "
     * trims to "", so the name toast shows and nothing else is checked.
     */
    private boolean check(){
        name=et_name_po.getText().toString().trim();
        idCard=et_idcard_po.getText().toString().trim();
        hangYe=et_hangye_po.getText().toString().trim();
        zhiYe=et_zhiwei_po.getText().toString().trim();
        phone_str=phone.getText().toString().trim();
        if(name.length()==0){
            if(type.equals("2")){
                Toast.makeText(this,"请输入公司全称",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this,"请输入姓名",Toast.LENGTH_SHORT).show();
            }

            return false;
        }
        if(idCard.length()==0){
            if(type.equals("2")){
                Toast.makeText(this,"请输入公司统一社会信用代码",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this,"请输入身份证",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if(hangYe.length()==0){
            if(type.equals("2")){
                Toast.makeText(this,"请输入联系人",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this,"请输入行业",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if(zhiYe.length()==0){
            if(type.equals("2")){
                Toast.makeText(this,"请输入联系地址",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this,"请输入职业",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        // The phone row is read for every type but is required only for companies (type "2").
        if(type.equals("2")&&phone_str.length()==0){
            Toast.makeText(this,"请输入联系电话",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
