/*
 * Shows one question thread, chosen by the "id" extra: the question text and time at the top, the
 * replies in a pull-to-refresh list, and an input box for adding a reply. getData posts the id
 * and, on status 1, parses the whole body into AnswerDetailBean, fills the header, replaces the
 * list and scrolls to its last row. A pull to refresh and a successful send both call getData
 * again, so the id read in onCreate is shared by every request. initRefresh must run before the
 * first getData, because the response handler writes into mAdapter.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.AnswerDetailBean;
import cn.quabeza.quabeza.manage.UrlManager;
import cn.quabeza.quabeza.viewholder.AnswerDetailViewHolder;
import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;
import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.CustomMultiTypeAdapter;
import cn.lemon.view.adapter.IViewHolderFactory;

import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.CommonMethod;
import com.yanglucode.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答详情: the question, the replies of the lawyers and of the user, and a reply box.
 */
public class AnsweDetailActivity extends BaseActivity {
    /**
     * Created in initRefresh; every reply row is added with view type 0.
     */
    CustomMultiTypeAdapter mAdapter;
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.question_content)
    TextView question_content;
    @BindView(R.id.question_time)
    TextView question_time;
    @BindView(R.id.refresh_answer)
    RefreshRecyclerView refresh_answer;
    @BindView(R.id.input_answer)
    EditText input_answer;

    /**
     * Thread id taken from the launching intent. It is sent with both the detail request and the
     * reply request, and it is null if the extra was missing.
     */
    private String id;

    /**
     * Callers must pass the thread id; it travels as the "id" string extra.
     */
    public static void toMe(Context context, String id) {
        Intent intent = new Intent(context, AnsweDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answe_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initRefresh();
        getData();
    }

    private void initRefresh() {
        nav_title.setText("问答详情");
        refresh_answer.setSwipeRefreshColors(0xff437845, 0xffE44F98, 0xff2FAC21);
        refresh_answer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CustomMultiTypeAdapter(this);
        // The factory maps view type 0, the type getData passes to addAll, to
        // AnswerDetailViewHolder; any other type yields null.
        mAdapter.setViewHolderFactory(new IViewHolderFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public <V extends BaseViewHolder> V getViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 0:
                        return (V) new AnswerDetailViewHolder(parent);
                }
                return null;
            }
        });
        // A swipe reloads the whole thread instead of appending a page.
        refresh_answer.addRefreshAction(new Action() {
            @Override
            public void onAction() {
                getData();
            }
        });
        refresh_answer.setAdapter(mAdapter);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getAnswerDetail(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                // The spinner is stopped before parsing, so it stops whether or not the body
                // parses.
                refresh_answer.dismissSwipeRefresh();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") == 1) {
                        // The body is parsed twice: once as a JSONObject to read status, and once
                        // by Gson into the bean for the fields.
                        AnswerDetailBean bean = new Gson().fromJson(response, AnswerDetailBean.class);
                        question_content.setText(bean.getData().getContent());
                        // addtime holds seconds and is multiplied by 1000 for the millisecond
                        // formatter; for example, "1000" becomes 1000000 ms.
                        question_time.setText(CommonMethod.formatDate(Long.valueOf(bean.getData().getAddtime()) * 1000, "yyyy年MM月dd日 HH:mm:ss"));
                        // Clearing before addAll makes each load replace the list instead of
                        // appending the same replies again.
                        mAdapter.clear();
                        mAdapter.addAll(bean.getData().getReply(), 0);
                        // Scrolls to the newest reply, which is last; with 5 replies the target
                        // position is 4.
                        refresh_answer.getRecyclerView().scrollToPosition(mAdapter.getItemCount() - 1);
                    } else {
                        Toast.makeText(AnsweDetailActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String info) {
                // On a failed request only the spinner is stopped, and the old content stays on
                // screen.
                refresh_answer.dismissSwipeRefresh();
            }
        });
    }

    @OnClick(R.id.btn_left)
    void back() {
        finish();
    }

    @OnClick(R.id.send_answer)
    void send() {
        // When the stored token equals the empty string, the method asks the user to log in and
        // sends nothing.
        if (SpUtils.getInstance(this).getToken().equals("")) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String content = input_answer.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The reply is tied to the thread by the same id that was used to load it.
        map.put("id", id);
        map.put("content", content);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().addReply(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") == 1) {
                        Toast.makeText(AnsweDetailActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                        // After a successful send, the box is cleared, the keyboard is closed and
                        // the thread is reloaded, so the new reply appears at the bottom.
                        input_answer.setText("");
                        CommonMethod.closeInput(AnsweDetailActivity.this);
                        getData();
                    } else {
                        Toast.makeText(AnsweDetailActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed send shows nothing, and the typed text stays in the box.
            @Override
            public void onFailure(String info) {

            }
        });
    }
}
