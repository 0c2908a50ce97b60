/*
 * Shows the signed-in user's reports as a paged list. When logged out only a message appears and
 * no listener or request is set up. initdata_live posts per and page; on status 1 it parses
 * RewardLiveListBean, creates and attaches the adapter the first time, and later replaces or
 * extends the adapter's data depending on the page. A failed request moves page back by one and
 * shows a toast.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.RewardLiveResultAdapter;
import cn.quabeza.quabeza.bean.RewardLiveListBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.PullListView;
import com.yanglucode.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReportListActivity extends BaseActivity implements PullListView.OnRefreshListener, RewardLiveResultAdapter.RefreshListCallBack {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.message_txt)
    TextView message_txt;
    @BindView(R.id.list)
    PullListView list;
    public static void toMe(Context context) {
        Intent intent = new Intent(context, MyReportListActivity.class);
        context.startActivity(intent);
    }
    private RewardLiveListBean liveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        nav_title.setText("举报列表");
        String token = SpUtils.getInstance(this).getToken();
        if(token.equals("")){
            message_txt.setVisibility(View.VISIBLE);
            message_txt.setText("登录后查看举报列表");
        }else{
            // The refresh listener is registered only in the logged-in branch.
            list.setonRefreshListener(this);
            initdata_live();
        }
    }

    private RewardLiveResultAdapter adapter_live;

    private int per = 15;
    /**
     * Starts at 1; onLoadMore raises it, while onRefresh and refeshList reset it.
     */
    private int page = 1;

    protected void initdata_live() {
        //刷新
        list.onOpenRefresh();

        Map<String, String> map = new HashMap<>();
        map.put("per", per + "");
        map.put("page", page + "");

        OkHttpUtils.getInstance().post(UrlManager.getInstance().getReportList(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                list.onRefreshComplete();
                // Defaults to 0, so a response that cannot be parsed is treated as unsuccessful
                // instead of reaching Gson.
                int status = 0;
                try {
                    JSONObject object = new JSONObject(response);
                    status = object.getInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (status == 1) {
                    liveBean = new Gson().fromJson(response, RewardLiveListBean.class);
                    // On the first success the adapter is created with the data and attached, so
                    // no notify call is needed on that path.
                    if (adapter_live == null) {
                        adapter_live = new RewardLiveResultAdapter(MyReportListActivity.this, liveBean.getData(), "me", MyReportListActivity.this);
                        list.setAdapter(adapter_live);
                        // The empty check runs only on the first load and on page 1, so an empty
                        // later page leaves the list visible.
                        checkdata_length();
                    } else {
                        if (page == 1) {
                            adapter_live.setNewData(liveBean.getData());
                            checkdata_length();
                        } else {
                            // Pages after the first go through setData rather than setNewData.
                            adapter_live.setData(liveBean.getData());
                        }
                        adapter_live.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String info) {
                list.onRefreshComplete();
                // For example, if load-more raised page to 3 and the request failed, page returns
                // to 2; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(MyReportListActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkdata_length() {
        if(liveBean.getData().size()==0){
            message_txt.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }else{
            message_txt.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initdata_live();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; for example, the first load-more asks for page
        // 2. A failed request takes it back.
        page++;
        initdata_live();
    }

    @Override
    public void refeshList(int i) {
        // The index is ignored. The list is reloaded from page 1.
        page = 1;
        initdata_live();
    }
}
