/*
 * Lets a logged-in user type a question and post it. The layout is bound in onCreate, and a click
 * on commit checks the stored token and the trimmed text before sending one POST whose only field
 * is "content". A reply whose JSON status is 1 shows a success toast and closes the screen. Any
 * other status shows the server's msg, and a transport failure shows a generic failure toast.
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
import cn.quabeza.quabeza.manage.UrlManager;

import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起提问: one question for the lawyers.
 */
public class AddAnswerActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.answer_content)
    EditText answer_content;

    /**
     * Starts the screen with no extras, because commit needs nothing but the typed text.
     */
    public static void toMe(Context context) {
        context.startActivity(new Intent(context, AddAnswerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_answer);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; nav_title is null before this line.
        ButterKnife.bind(this);
        nav_title.setText("发起提问");
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.commit)
    public void commit() {
        // When the stored token equals the empty string, the method shows a log-in prompt and
        // returns, so no request is sent.
        if (SpUtils.getInstance(this).getToken().equals("")) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimming makes input of only spaces count as empty: "   " becomes "" with length 0.
        String content = answer_content.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().addAnswer(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") == 1) {
                        Toast.makeText(AddAnswerActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // For any status other than 1, the server's msg is shown and the screen
                        // stays open, so the user can edit and submit again.
                        Toast.makeText(AddAnswerActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks status or msg, ends up here and the
                    // user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String info) {
                Toast.makeText(AddAnswerActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
