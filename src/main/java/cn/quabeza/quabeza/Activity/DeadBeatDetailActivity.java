/*
 * Shows one person's entry, chosen by the "id" extra: name, number, province, a list of records
 * and a follow toggle. getData posts the id, parses the body with Gson into DeadBeatDetailBean and
 * stores is_favorite. That value sets the follow label and later decides which toast Favorite
 * shows. Favorite posts the same id with model "deadbeat" and, on status 1, calls getData again,
 * so the label and is_favorite reflect the server's new state. The adapter is created in onCreate
 * before the first load, because the response hands it the records.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.DeadbeatDetailAdapter;
import cn.quabeza.quabeza.bean.DeadBeatDetailBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老赖详情: the person, their records (a row opens LaywerDetailActivity) and the follow toggle.
 */
public class DeadBeatDetailActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.record_list)
    RecyclerView record_list;

    private String id;
    /**
     * 1 means followed. Any other value, including the default 0 before the first load, shows the
     * follow prompt.
     */
    private int is_favorite;
    /**
     * Created once in onCreate; each successful load replaces its data.
     */
    private DeadbeatDetailAdapter adapter;

    public static void toMe(Context context, String id) {
        Intent intent = new Intent(context, DeadBeatDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dead_beat_detail);
        ButterKnife.bind(this);
        nav_title.setText("老赖详情");
        id = getIntent().getStringExtra("id");
        record_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DeadbeatDetailAdapter(this);
        record_list.setAdapter(adapter);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getDeadBeatDetail(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") == 1) {
                        // Gson parsing happens only for status 1; any other reply shows its msg.
                        DeadBeatDetailBean bean = new Gson().fromJson(response, DeadBeatDetailBean.class);
                        name.setText(bean.getData().getName());
                        number.setText(bean.getData().getNumber());
                        province.setText(bean.getData().getProvince());
                        is_favorite = bean.getData().getIs_favorite();
                        // For example, is_favorite 1 shows 已关注 (followed), and 0 shows +关注
                        // (follow).
                        follow.setText(is_favorite == 1 ? "已关注" : "+关注");
                        // notifyDataSetChanged must follow setData so the list redraws with the
                        // new records.
                        adapter.setData(bean.getData().getRecord());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(DeadBeatDetailActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed load says nothing and leaves the previous values on screen.
            @Override
            public void onFailure(String info) {

            }
        });
    }

    //关注 / 取消关注
    @OnClick(R.id.follow)
    public void Favorite() {
        // When the stored token equals the empty string, the method prompts for log-in and sends
        // nothing.
        if (SpUtils.getInstance(this).getToken().equals("")) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The body carries only model and id, with no target state, so the direction of the toggle
        // is left to the server.
        map.put("model", "deadbeat");
        map.put("id", id);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().setFavorite(), map, new BaseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 1) {
                        // is_favorite still holds the value from the last load, so 1 here means
                        // this click unfollowed.
                        if (is_favorite == 1) {
                            Toast.makeText(DeadBeatDetailActivity.this, "取消关注", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DeadBeatDetailActivity.this, "关注", Toast.LENGTH_SHORT).show();
                        }
                        // Reloading updates both the label and is_favorite before the next click.
                        getData();
                    } else {
                        Toast.makeText(DeadBeatDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed toggle is silent, and the label keeps its old text.
            @Override
            public void onFailure(String s) {

            }
        });
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }
}
