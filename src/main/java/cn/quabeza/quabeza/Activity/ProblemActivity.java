/*
 * Shows the help list. initView sets up a vertical RecyclerView with an empty ProblemListAdapter,
 * then requests the list once from getHelpList. When the reply has status 1, the parsed list
 * replaces the adapter's data, and message_txt is shown only if that list is empty. Any other
 * status, unparseable JSON or a network failure leaves the list empty and message_txt as the
 * layout set it.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.ProblemListAdapter;
import cn.quabeza.quabeza.bean.ProblemListBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常见问题: the help list; a row opens its page through ProblemListAdapter.
 */
public class ProblemActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.problem_list)
    RecyclerView problem_list;
    @BindView(R.id.message_txt)
    TextView message_txt;

    private ProblemListAdapter adapter;

    public static void toMe(Context context) {
        context.startActivity(new Intent(context, ProblemActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("常见问题");
        problem_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with an empty list so the RecyclerView has an adapter before the reply arrives;
        // getData swaps the rows in later.
        adapter = new ProblemListAdapter(this, new ArrayList<ProblemListBean.DataBean>());
        problem_list.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // The request carries no parameters; the empty map is still sent with post.
        Map<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getHelpList(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") == 1) {
                        ProblemListBean bean = new Gson().fromJson(response, ProblemListBean.class);
                        // setNewData replaces the rows with the server list, and
                        // notifyDataSetChanged is then called so the RecyclerView redraws them.
                        adapter.setNewData(bean.getData());
                        adapter.notifyDataSetChanged();
                        // An empty list shows message_txt instead of a blank screen; a non-empty
                        // one hides it. Example: three entries mean three rows and no message.
                        if (bean.getData().size() == 0) {
                            message_txt.setVisibility(View.VISIBLE);
                        } else {
                            message_txt.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // Unparseable JSON is only printed; the screen keeps its empty list.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String info) {

            }
        });
    }

    @OnClick(R.id.btn_left)
    public void back() {
        // Closes the screen and returns to whichever activity opened it.
        finish();
    }
}
