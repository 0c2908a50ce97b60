/*
 * Shows a paged, pull-to-refresh list of reminders from the server, with a right-hand nav button
 * that opens RemindEditActivity. page and datalist are shared state. onRefresh and every resume or
 * visibility change reset page to 1 and reload; onLoadMore adds one. initData's reply replaces
 * datalist on page 1 or appends to it on later pages, then hands it to RemindAdapter. When signed
 * out, initView shows a login message in place of the list and makes no request.
 */
package cn.quabeza.quabeza.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.Activity.RemindEditActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.RemindAdapter;
import cn.quabeza.quabeza.bean.RemindListBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.google.gson.Gson;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.L;
import com.yanglucode.utils.PullListView;
import com.yanglucode.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindFragment extends Fragment implements PullListView.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View view;
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.btn_left)
    TextView btn_left;
    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.remind_list)
    PullListView remind_list;
    @BindView(R.id.message_txt)
    TextView message_txt;
    private RemindAdapter adapter;
    /**
     * One-based page number sent with each request; refresh and every return to the screen reset
     * it to 1.
     */
    private int page = 1;
    /**
     * Page size sent as per with every request; never changed.
     */
    private int per = 15;
    private RemindListBean bean;
    /**
     * Rows gathered across pages. Page 1 swaps in the parsed list object itself, so the adapter is
     * handed datalist through setNewData on every load.
     */
    private List<RemindListBean.DataBean> datalist = new ArrayList<>();

    public RemindFragment() {
    }

    public static RemindFragment newInstance(String param1, String param2) {
        RemindFragment fragment = new RemindFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        L.e("RemindFragment");
        view = inflater.inflate(R.layout.fragment_remind, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Runs once per view creation, building a new adapter and registering this fragment as the
     * list's refresh listener.
     */
    protected void initView() {
        btn_left.setVisibility(View.GONE);
        btn_right.setClickable(true);
        btn_right.setBackgroundResource(R.mipmap.edit);
        nav_title.setText("查封提醒");
        adapter = new RemindAdapter(getActivity());
        remind_list.setAdapter(adapter);
        remind_list.setonRefreshListener(this);
        // When signed out, a login prompt replaces the list.
        if (SpUtils.getInstance(getActivity()).getToken().equals("")) {
            message_txt.setVisibility(View.VISIBLE);
            message_txt.setText("登录后查看查封提醒");
            remind_list.setVisibility(View.GONE);
        } else {
            initData();
        }

    }

    protected void initData() {
        // Shows the refresh indicator before the request; both reply paths call onRefreshComplete
        // to hide it.
        remind_list.onOpenRefresh();
        Map<String, String> map = new HashMap<String, String>();
        // For example, the second load-more after a refresh sends page 3 with per 15.
        map.put("per", per + "");
        map.put("page", page + "");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getRemindList(), map, new BaseListener() {
            @Override
            public void onResponse(String json) {
                // The indicator is hidden first, so it stops even if parsing below throws.
                remind_list.onRefreshComplete();
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    if (status == 1) {
                        // A body containing "[]" leaves datalist untouched on later pages, so
                        // earlier pages stay on screen.
                        if (!json.contains("[]")) {
                            bean = new Gson().fromJson(json, RemindListBean.class);
                            // Page 1 replaces the earlier rows, and later pages append: two pages
                            // of 15 rows give 30 rows.
                            if (page == 1) {
                                datalist = bean.getData();
                            } else {
                                datalist.addAll(bean.getData());
                            }
                            adapter.setNewData(datalist);
                            adapter.notifyDataSetChanged();
                        } else if (page == 1) {
                            // An empty first page clears the reminders shown before.
                            datalist.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Runs for any parsed status, so a non-1 status still switches between the
                    // empty message and the list based on what datalist already holds.
                    if (datalist.size() == 0){
                        message_txt.setVisibility(View.VISIBLE);
                        remind_list.setVisibility(View.GONE);
                    }else {
                        message_txt.setVisibility(View.GONE);
                        remind_list.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String error) {
                // A failed load-more gives its page back, so the next one asks for it again.
                remind_list.onRefreshComplete();
                if (page > 1) {
                    page--;
                }
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_right)
    public void edit() {
        RemindEditActivity.toMe(getActivity());
    }


    @Override
    public void onRefresh() {
        // A pull-down restarts at the first page.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        page = page + 1;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back reloads from page 1, as do the visibility callbacks below.
        page = 1;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // remind_list is null until onCreateView binds views, so a hint that arrives earlier is
        // ignored.
        if (isVisibleToUser && null != remind_list) {
            page = 1;
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses the same null guard as setUserVisibleHint, for fragments that are shown and hidden
        // rather than paged.
        if (!hidden && null != remind_list) {
            page = 1;
            initData();
        }
    }
}
