/*
 * Hosts two report forms, one for a person and one for a car, as fragments in a single container.
 * The launch intent decides which form is shown and whether the user may switch between them.
 * Callers use toMe with a task id and a type of T_PERSON, T_CAR or All. An optional file path goes
 * to the chosen form in place of the task id. The radio buttons switch forms only for All; for a
 * single type they snap back and explain where switching is possible. Leaving through the back key
 * or the top-left button asks for confirmation when either form reports edits.
 */
package cn.quabeza.quabeza.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.fragment.fragments.ReportCarFrament;
import cn.quabeza.quabeza.fragment.fragments.ReportPersonFrament;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.util.CheckRealName;

import com.yanglucode.BaseActivity;
import com.yanglucode.utils.SpUtils;

public class ReportActivity extends BaseActivity {
    /**
     * Values of the type extra: T_PERSON and T_CAR lock the screen to one form, and All allows
     * switching.
     */
    public static String T_PERSON = "person";
    public static String T_CAR = "car";
    public static String All = "all";
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.type_radiogroup)
    RadioGroup type_radiogroup;
    /**
     * Both forms are added together, and showing one means hiding the other.
     */
    private ReportPersonFrament PersonFrament;
    private ReportCarFrament CarFrament;
    private String type, task_id;
    private String filePath;

    public static void toMe(Context context, String task_id, String type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("task_id", task_id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * With filePath set, initView passes it to the matching form and gives that form an empty task
     * id.
     */
    public static void toMe(Context context, String task_id, String type, String filePath) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("task_id", task_id);
        intent.putExtra("type", type);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        // Without a token only a dialog is shown, and the forms still load. With a token,
        // clearActivity runs, this activity is registered under "publish", and
        // CheckRealName.is_realName is called.
        if (SpUtils.getInstance(this).getToken().equals("")) {//如果没有登录
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ReportActivity.this);
            builder.setMessage("登录后才可以发布内容");
            builder.setPositiveButton("确定", null);
            builder.create().show();
        } else {
            MyApplication.clearActivity();
            MyApplication.addDestoryActivity(ReportActivity.this, "publish");
            CheckRealName.is_realName(this);
        }
        nav_title.setText("发布举报");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        task_id = intent.getStringExtra("task_id");
        filePath = intent.getStringExtra("filePath");
        // For T_PERSON the person form gets the file path or the task id, and the car form starts
        // empty. For example, task "5" with no path gives ("5", "") for the person form and ("",
        // "") for the car form.
        if (task_id != null && type != null && type.equals(ReportActivity.T_PERSON)) {
            if (filePath != null) {
                PersonFrament = ReportPersonFrament.newInstance("", filePath);
            } else {
                PersonFrament = ReportPersonFrament.newInstance(task_id, "");
            }
            CarFrament = ReportCarFrament.newInstance("", "");
        } else if (task_id != null && type != null && type.equals(ReportActivity.T_CAR)) {
            if (filePath != null) {
                CarFrament = ReportCarFrament.newInstance("", filePath);
            } else {
                CarFrament = ReportCarFrament.newInstance(task_id, "");
            }
            PersonFrament = ReportPersonFrament.newInstance("", "");
        } else if (task_id != null && type != null && type.equals(ReportActivity.All)) {
            PersonFrament = ReportPersonFrament.newInstance("", "");
            CarFrament = ReportCarFrament.newInstance("", "");
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // When the screen is recreated, the fragment manager has already brought back both
        // fragments, with their input and which one is shown, so those are used and none is added.
        if (getSupportFragmentManager().findFragmentByTag("person") != null) {
            PersonFrament = (ReportPersonFrament) getSupportFragmentManager().findFragmentByTag("person");
            CarFrament = (ReportCarFrament) getSupportFragmentManager().findFragmentByTag("car");
            return;
        }
        // Both forms share the R.id.fragment container and are toggled with show and hide instead
        // of replace, so each keeps its input while hidden.
        fragmentTransaction.add(R.id.fragment, PersonFrament, "person");
        fragmentTransaction.add(R.id.fragment, CarFrament, "car");
        // The radio button is checked to match the shown form; any type other than T_CAR shows the
        // person form.
        if (type != null && type.equals(ReportActivity.T_PERSON)) {
            fragmentTransaction.show(PersonFrament);
            fragmentTransaction.hide(CarFrament);
            type_radiogroup.check(R.id.report_people);
        } else if (type != null && type.equals(ReportActivity.T_CAR)) {
            fragmentTransaction.show(CarFrament);
            fragmentTransaction.hide(PersonFrament);
            type_radiogroup.check(R.id.report_car);
        } else {
            fragmentTransaction.show(PersonFrament);//默认上面的人
            fragmentTransaction.hide(CarFrament);
            type_radiogroup.check(R.id.report_people);
        }
        fragmentTransaction.commit();
    }

    /**
     * For All, the person form is shown. For T_CAR, the car button is checked again, undoing the
     * tap, and a dialog says where to switch. For T_PERSON nothing changes, since that form is
     * already shown.
     */
    @OnClick(R.id.report_people)
    public void showpeople() {
        if (type.equals(ReportActivity.All)) {//可以切换
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(PersonFrament);
            fragmentTransaction.hide(CarFrament);
            fragmentTransaction.commit();
        }
        if (type.equals(ReportActivity.T_CAR)) {//不可以切换
            type_radiogroup.check(R.id.report_car);
            AlertDialog.Builder builder = new AlertDialog.Builder(ReportActivity.this);
            builder.setTitle("温馨提示");
            builder.setMessage("请切换到主页面 老赖查询-->举报老赖 进入可切换举报");
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }

    }

    /**
     * Mirror of showpeople: for All the car form is shown, and for T_PERSON the person button is
     * checked again with the same dialog.
     */
    @OnClick(R.id.report_car)
    public void showcar() {
        if (type.equals(ReportActivity.All)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(CarFrament);
            fragmentTransaction.hide(PersonFrament);
            fragmentTransaction.commit();
        }
        if (type.equals(ReportActivity.T_PERSON)) {
            type_radiogroup.check(R.id.report_people);
            AlertDialog.Builder builder = new AlertDialog.Builder(ReportActivity.this);
            builder.setTitle("温馨提示");
            builder.setMessage("请切换到主页面 老赖查询-->举报老赖 进入可切换举报");
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }

    }

    @OnClick(R.id.btn_left)
    public void back() {
        showDialog();
    }

    /**
     * For the back key, super is not called and false is returned, so the activity does not close
     * on its own; showDialog decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If either form's is_edit() is true, a dialog asks first, and only "确定" finishes the activity
     * while "取消" just closes the dialog. With no edits the screen closes at once.
     */
    private void showDialog() {
        if (PersonFrament.is_edit() || CarFrament.is_edit()) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ReportActivity.this);
            builder.setMessage("确定放弃本次编辑？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ReportActivity.this.finish();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        } else {
            this.finish();
        }
    }
}
