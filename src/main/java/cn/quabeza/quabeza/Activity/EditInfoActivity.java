/*
 * Edits a single profile value chosen by the "type" extra, with the title taken from the
 * "titlename" extra. initView sets the hint and, for type "2", the phone keyboard. save trims the
 * text, checks it, and posts it under the key mobile or nickname. Only a status of 1 finishes the
 * screen with a result; every other outcome leaves the screen open and shows a toast.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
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
import com.yanglucode.utils.CommonMethod;
import com.yanglucode.utils.L;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits one profile field: type "1" the nickname, "2" the phone. A saved value goes back to
 * SheZhiActivity with result code 110 and the extra "content".
 */
public class EditInfoActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.edit_content)
    EditText edit_content;

    /**
     * Read once in initView. "2" selects the phone path in both initView and save; any other
     * value, null included, selects the nickname path.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        nav_title.setText(intent.getStringExtra("titlename"));
        // Calling equals on the literal means a missing extra does not throw: "2".equals(null) is
        // false.
        if ("2".equals(type)) {
            edit_content.setHint("请输入手机号");
            edit_content.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            edit_content.setHint("请输入昵称");
        }
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.save)
    public void save() {
        // Declared final because the response callback puts this same text into the result intent.
        final String content = edit_content.getText().toString().trim();
        if (content.equals("")) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        if ("2".equals(type)) {
            // Only the phone path checks the format; a nickname is sent as typed, after trimming.
            if (!CommonMethod.isMobileNO(content)) {
                Toast.makeText(this, "输入正确的电话号码", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("mobile", content);
        } else {
            params.put("nickname", content);
        }
        OkHttpUtils.getInstance().post(UrlManager.getInstance().submitInfo(), params, new BaseListener() {
            @Override
            public void onFailure(String result) {
                L.e("EditInfoActivity：" + result);
                Toast.makeText(EditInfoActivity.this, "失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("status") == 1) {
                        Toast.makeText(EditInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // The caller receives the saved text as the "content" extra; nothing from
                        // the server's reply is passed back.
                        setResult(110, new Intent().putExtra("content", content));
                        finish();
                    } else {
                        Toast.makeText(EditInfoActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed leaves the screen open with no message.
                    e.printStackTrace();
                }
            }
        });
    }
}
