/*
 * Shows a server-side list of entries in one of two modes, chosen by the "name" extra of the
 * launching intent. A non-empty name sends one search request. An empty name switches to a paged
 * list with pull-to-refresh and load-more. Both paths parse the reply into DeadbeatListBean, keep
 * it in the bean field and hand its data to the adapter. checkdata_length then shows either the
 * list or the message view. The page field is shared by onRefresh, onLoadMore and the list
 * request's callbacks, which move it forward and back.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.DeadbeatListAdapter;
import cn.quabeza.quabeza.bean.DeadbeatListBean;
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

public class SearchResultDBActivity extends BaseActivity implements PullListView.OnRefreshListener {

    @BindView(R.id.nav_title)
    TextView nav_title;

    /**
     * Set to "list" only in paged mode; onRefresh and onLoadMore send a request only when it
     * matches, so search mode ignores pull gestures.
     */
    private String type = "";

    /**
     * One-based page number sent with each list request: reset to 1 by onRefresh, raised by
     * onLoadMore, lowered again when a request fails.
     */
    private int page = 1;
    private int per = 15;

    private String name, number;

    @BindView(R.id.list)
    PullListView list;
    private DeadbeatListAdapter adapter;

    @BindView(R.id.message_txt)
    TextView message_txt;

    private DeadbeatListBean bean;

    /**
     * initView calls equals on name, and getSearchData does the same on number, so callers pass
     * non-null strings; an empty name selects list mode.
     */
    public static void toMe(Context context, String name, String number) {
        Intent intent = new Intent(context, SearchResultDBActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_db2);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("老赖榜单");
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        number = intent.getStringExtra("number");

        // A non-empty name means a one-shot search; anything else loads the paged list.
        if (!name.equals("")) {
            getSearchData();
        } else {
            type = "list";

            // The refresh listener is registered only in list mode, so search results get no
            // refresh or load-more callbacks.
            list.setonRefreshListener(this);
            getlistData();
        }
        // The adapter is created after the request has been sent; the reply arrives later through
        // the callback, which then fills it.
        adapter = new DeadbeatListAdapter(this);
        list.setAdapter(adapter);
    }

    private void getlistData() {
        // Opens the refresh state before each list request; both callbacks close it with
        // onRefreshComplete.
        list.onOpenRefresh();

        Map<String, String> params = new HashMap<>();
        // The city filter is sent only when an address has been stored; otherwise the request
        // carries just paging.
        if (!SpUtils.getInstance(this).getAddress().equals("")) {
            Log.e("city：", SpUtils.getInstance(this).getAddress());
            params.put("city", SpUtils.getInstance(this).getAddress());
        }
        params.put("per", per + "");
        params.put("page", page + "");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getLocalBeat(), params, new BaseListener() {
            @Override
            public void onFailure(String resultMessageException) {
                list.onRefreshComplete();
                // Undoes the increment from onLoadMore so the same page is asked for again: if
                // loading page 3 fails, page falls back to 2 and the next load-more asks for 3
                // again. Page never drops below 1 here.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response) {
                list.onRefreshComplete();
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only status 1 is handled; any other status leaves the adapter and the
                    // visibility unchanged.
                    if (obj.getInt("status") == 1) {
                        bean = new Gson().fromJson(response, DeadbeatListBean.class);
                        // Page 1 replaces the data and rechecks for an empty result; later pages
                        // go through set_Data and skip the check, so an empty later page keeps the
                        // list visible.
                        if (page == 1) {
                            adapter.setData(bean.getData());

                            checkdata_length();
                        } else {
                            adapter.set_Data(bean.getData());
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getSearchData() {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // The number filter is optional and is sent only when non-empty.
        if (!number.equals("")) {
            params.put("number", number);
        }
        OkHttpUtils.getInstance().post(UrlManager.getInstance().DeadBeatSearch(), params, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("status") == 1) {
                        bean = new Gson().fromJson(response, DeadbeatListBean.class);
                        adapter.setData(bean.getData());
                        adapter.notifyDataSetChanged();

                        checkdata_length();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMessageException) {
                Toast.makeText(SearchResultDBActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the bean field, so it must run only after a successful reply has assigned it. Zero
     * items hides the list and shows message_txt; otherwise the reverse.
     */
    private void checkdata_length() {
        if (bean.getData().size() == 0) {
            message_txt.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        } else {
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
        // Going back to page 1 makes the next reply replace the adapter's data rather than take
        // the later-page path.
        page = 1;
        if (type.equals("list")) {
            getlistData();
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        if (type.equals("list")) {
            getlistData();
        }
    }
}
