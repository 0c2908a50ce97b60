/*
 * Collects a reminder entry and posts it to the server: a category, an optional bank account, a
 * start date, an end date derived from it, and a deadline in days. initView fills two spinners
 * whose listeners record the choices in type_s, type and day_str. The start-date picker fills the
 * end date from type_s. A commit click checks the login token, then runs checkData, which reads
 * the views and sets isHadNull. commitdata then sends only if isHadNull is false. Without a token
 * the commit button is greyed out and commit does nothing.
 */
package cn.quabeza.quabeza.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.manage.UrlManager;

import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.DateUtils;
import com.yanglucode.utils.SpUtils;
import com.yanglucode.utils.TimePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindEditActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.car_model)
    EditText car_model;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.month)
    Spinner month;
    @BindView(R.id.days)
    EditText days;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.day_ll)
    LinearLayout day_ll;
    @BindView(R.id.type)
    Spinner type_spinner;
    @BindView(R.id.bank_number)
    EditText bank_number;
    /**
     * Filled from the views when the form is checked. They start as empty strings, so the checks
     * and the request map never see null.
     */
    private String start_time_str = "", end_time_str = "", car_num_str = "", car_model_str = "", day_str = "", bank_number_str = "";
    private List<String> datalist,typelist;
    /**
     * type is 1 when the deadline in days is typed into days, and 0 when a month choice has fixed
     * it. type_s is the selected category position, where 0 means no category has been chosen yet.
     */
    private int type = 1, type_s = 0;
    /**
     * Set by checkData and checkisNull, read by commitdata. True means a check failed and nothing
     * may be sent.
     */
    private boolean isHadNull = false;

    public static void toMe(Context context) {
        Intent intent = new Intent(context, RemindEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_edit);
        ButterKnife.bind(this);
        // An empty token means no login. Here the button is only restyled and a dialog shown;
        // commit() repeats the token check itself.
        if (SpUtils.getInstance(this).getToken().equals("")) {//如果没有登录
            commit.setBackgroundResource(R.drawable.gray_btn_bg);
            commit.setTextColor(Color.parseColor("#999999"));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("登录后才可以发布内容");
            builder.setPositiveButton("确定", null);
            builder.create().show();

        }
        initView();

    }

    protected void initView() {
        nav_title.setText("查封提醒");
        // Position 0 is a prompt, so type_s 1 to 3 stand for the three real categories and 0
        // counts as unset.
        typelist = new ArrayList<>();
        typelist.add("选择类型");
        typelist.add("银行存款");
        typelist.add("动产");
        typelist.add("不动产");
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typelist);
        type_spinner.setAdapter(adapter1);
        type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==1){                   //1为银行存款
                    bank_number.setVisibility(View.VISIBLE);
                }else{
                    bank_number.setVisibility(View.GONE);
                }
                // Also recorded for position 0, so checkData can reject a missing category.
                type_s=i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Position 0 is again a prompt; choosing it means the user types the number of days.
        datalist = new ArrayList<>();
        datalist.add("选择期限");
        datalist.add("1个月");
        datalist.add("2个月");
        datalist.add("3个月");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, datalist);
        month.setAdapter(adapter);
        month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {       //type等于1是需要填写天数。
                    day_ll.setVisibility(View.VISIBLE);
                    days.setClickable(true);
                    type = 1;
                } else {
                    // A position i above 0 sets the deadline to i times 30 days, so the second
                    // entry gives day_str "60". INVISIBLE hides the days row but keeps its space.
                    type = 0;
                    day_ll.setVisibility(View.INVISIBLE);
                    days.setClickable(false);
                    day_str = i * 30 + "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Checks the category, bank account, start date and deadline in that order. It stops at the
     * first failure with a toast and leaves isHadNull true. isHadNull is reset first, so an
     * earlier failure does not block a later attempt. On success, the strings read here are what
     * commitdata sends.
     */
    protected void checkData() {
        isHadNull =false;
        if(type_s==0){
            isHadNull =true;
            Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // Read for every category but required only for position 1; otherwise whatever text is
        // present is sent.
        bank_number_str=bank_number.getText().toString().trim();
        if( type_s==1&&bank_number_str.equals("")){  //为银行存款的类型
            isHadNull =true;
            Toast.makeText(this, "请填写银行账户", Toast.LENGTH_SHORT).show();
            return;
        }
        // When a month was chosen, day_str already holds the value set by the spinner listener and
        // the typed days are not read.
        if (type == 1) {
            day_str = days.getText().toString().trim();
        }
        start_time_str = start_time.getText().toString().trim();
        checkisNull(start_time_str);
        if (isHadNull) {
            isHadNull = true;
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // The end date is read as displayed; only the start-date picker writes it.
        end_time_str = end_time.getText().toString();
        checkisNull(day_str);
        if (isHadNull) {
            Toast.makeText(this, "请选择期限或者填写最后期限", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Only ever sets isHadNull, never clears it, so the caller must reset it first, as checkData
     * does. Empty text and "请选择" both count as missing.
     */
    protected void checkisNull(String str) {
        if (str.equals("") || str.equals("请选择")) {
            isHadNull = true;
        }
    }

    /**
     * The picker opens only after a category is chosen, because the end date it derives depends on
     * type_s.
     */
    @OnClick(R.id.start_time)
    public void chooseSTime() {
        if (type_s==0) {
            Toast.makeText(this, "请先选择类型", Toast.LENGTH_SHORT).show();
        } else {
            gettime("start");
        }
    }

    /**
     * A click before any start date only shows a hint; end_time is otherwise written by the
     * start-date picker.
     */
    @OnClick(R.id.end_time)
    public void chooseETime() {
        if (start_time_str.equals("")) {
            Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }


    /**
     * Does nothing without a login token. checkData must run before commitdata, which relies on
     * the flag and strings it sets.
     */
    @OnClick(R.id.commit)
    public void commit() {
        if (!SpUtils.getInstance(this).getToken().equals("")) {
            checkData();
            commitdata();
        }
    }

    /**
     * Sends the form as POST fields: type is the category position, and deadline is the day count.
     */
    protected void commitdata() {
        if (!isHadNull) {
            Map<String,String> data=new HashMap<>();
            data.put("type", type_s+"");
            data.put("bank_number", bank_number_str);
            data.put("start_date", start_time_str);
            data.put("end_date", end_time_str);
            data.put("deadline", day_str);
            // Only status 1 shows the toast and closes the screen. Other statuses leave the form
            // open without a message; a reply that is not JSON, or a failure, says 提交失败.
            OkHttpUtils.getInstance().post(UrlManager.getInstance().addRemind(), data, new BaseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object =new JSONObject(response);
                        if(object.getInt("status")==1){
                            Toast.makeText(RemindEditActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                            RemindEditActivity.this.finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RemindEditActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(RemindEditActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * The parameter type hides the field of the same name, and only "start" is handled. The end
     * date is the start plus type_s years, so category 2 gives a date two years after the start.
     * Any other type_s leaves end_time empty.
     */
    protected void gettime(final String type) {
        new TimePickerDialog(RemindEditActivity.this, new TimePickerDialog.TimeCallback() {
            @Override
            public void time(String time) {
                if (type.equals("start")) {
                    start_time.setText(time);
                    start_time_str = time;
                    if (!start_time_str.equals("")) {
                        String end_time_end = "";
                        if(type_s==1){//默认的是一年
                            end_time_end = DateUtils.getTimeYearLater(start_time_str,1);
                        }else if(type_s==2){
                            end_time_end = DateUtils.getTimeYearLater(start_time_str,2);
                        }else if(type_s==3){
                            end_time_end = DateUtils.getTimeYearLater(start_time_str,3);
                        }
                        end_time.setText(end_time_end);
                    }
                }

            }
        });
    }
}
