/*
 * Hosts the person and the car reward forms, both added to one container and toggled with
 * show/hide so each keeps its input while hidden. The intent's type decides which form is shown
 * first and whether the radio buttons may switch between forms. The intent's id goes only to the
 * fragment of that type. Leaving through either back path asks for confirmation when either
 * fragment reports is_edit(). Without a stored token a notice dialog appears, but the forms are
 * still built.
 */
package cn.quabeza.quabeza.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.fragment.fragments.CarRewardFragment;
import cn.quabeza.quabeza.fragment.fragments.PersonRewardFragment;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.util.CheckRealName;

import com.yanglucode.BaseActivity;
import com.yanglucode.utils.SpUtils;

/**
 * 发布悬赏: hosts the person and the car reward forms in one container, as ReportActivity does. An id
 * edits that reward in the form of its type; "all" (no id) lets the user switch between the forms.
 */
public class PublishActivity extends BaseActivity {
    /**
     * Values for the type extra: T_PERSON and T_CAR edit one reward of that kind, and All opens a
     * new reward on which both forms can be switched.
     */
    public static String T_PERSON = "person";
    public static String T_CAR = "car";
    public static String All = "all";
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.type_radiogroup)
    RadioGroup type_radiogroup;
    private PersonRewardFragment PersonFrament;
    private CarRewardFragment CarFrament;
    private String type;

    /**
     * id is the reward to edit and type one of the three constants. type must be non-null, because
     * initView and both radio handlers call equals on it.
     */
    public static void toMe(Context context, String id, String type) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        if (SpUtils.getInstance(this).getToken().equals("")) {//如果没有登录
            AlertDialog.Builder builder = new AlertDialog.Builder(PublishActivity.this);
            builder.setMessage("登录后才可以发布内容");
            builder.setPositiveButton("确定", null);
            builder.create().show();
        } else {
            // Only the logged-in branch registers this screen under "publish" and runs
            // CheckRealName on it; the other branch only shows the notice.
            MyApplication.clearActivity();
            MyApplication.addDestoryActivity(PublishActivity.this, "publish");
            CheckRealName.is_realName(this);
        }
        nav_title.setText("发布悬赏");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        String id = intent.getStringExtra("id");
        // The fragments compare their id with "", so the one not being edited gets "", never null.
        PersonFrament = PersonRewardFragment.newInstance(type.equals(T_PERSON) ? id : "", "");
        CarFrament = CarRewardFragment.newInstance(type.equals(T_CAR) ? id : "", "");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both forms go into the same container and stay attached. The show/hide calls below pick
        // the visible one, so switching never recreates a fragment or drops what was typed.
        fragmentTransaction.add(R.id.fragment, PersonFrament);
        fragmentTransaction.add(R.id.fragment, CarFrament);
        // Any type other than T_CAR, All included, starts on the person form. Example: type "car"
        // with id 12 gives CarRewardFragment id 12, PersonRewardFragment an empty id, and the car
        // radio checked.
        if (type.equals(T_CAR)) {
            fragmentTransaction.show(CarFrament);
            fragmentTransaction.hide(PersonFrament);
            type_radiogroup.check(R.id.reward_car);
        } else {
            fragmentTransaction.show(PersonFrament);//默认上面的人
            fragmentTransaction.hide(CarFrament);
            type_radiogroup.check(R.id.reward_people);
        }
        fragmentTransaction.commit();
    }

    @OnClick(R.id.reward_people)
    public void showpeople() {
        // A tap has already checked the people radio when this runs. In All mode it switches
        // forms. When editing a car reward, the radio is set back to car. When editing a person
        // reward, nothing changes.
        if (type.equals(All)) {//可以切换
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(PersonFrament);
            fragmentTransaction.hide(CarFrament);
            fragmentTransaction.commit();
        } else if (type.equals(T_CAR)) {//编辑时不可以切换
            type_radiogroup.check(R.id.reward_car);
            Toast.makeText(this, "编辑悬赏时不能切换类型", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.reward_car)
    public void showcar() {
        // Mirror of showpeople for the car radio: it switches in All mode and, when editing a
        // person reward, sets the radio back to people.
        if (type.equals(All)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(CarFrament);
            fragmentTransaction.hide(PersonFrament);
            fragmentTransaction.commit();
        } else if (type.equals(T_PERSON)) {
            type_radiogroup.check(R.id.reward_people);
            Toast.makeText(this, "编辑悬赏时不能切换类型", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_left)
    public void back() {
        showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to showDialog and super is skipped, so the default back handling
        // does not finish the screen without the check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        // If neither fragment reports edits the screen closes at once. Otherwise the user must
        // confirm; the negative button only dismisses the dialog and keeps the screen.
        if (PersonFrament.is_edit() || CarFrament.is_edit()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PublishActivity.this);
            builder.setMessage("确定放弃本次编辑？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PublishActivity.this.finish();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        } else {
            this.finish();
        }
    }
}
