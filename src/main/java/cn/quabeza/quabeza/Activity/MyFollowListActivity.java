/*
 * Shows the signed-in user's followed items in three tabs, all of which are filled from one
 * request. An empty login token shows a message and sends no request. Otherwise initdata fetches
 * the follow list. A successful first-page response is parsed into bean, the three adapters are
 * fed, and changeData then picks the list and adapter for the current tab. The tab buttons only
 * change type and re-run changeData, with no network call. Pull-to-refresh and the adapter's
 * refresh callback both fetch the list again.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.DeadbeatListAdapter;
import cn.quabeza.quabeza.adapter.RewardLiveResultAdapter;
import cn.quabeza.quabeza.adapter.RewardResultAdapter;
import cn.quabeza.quabeza.bean.MyFavoriteBean;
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

/**
 * Both listener interfaces lead back into initdata: onRefresh comes from the pull lists and
 * refeshList from the live adapter.
 */
public class MyFollowListActivity extends BaseActivity implements PullListView.OnRefreshListener, RewardLiveResultAdapter.RefreshListCallBack {

    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.followList)
    PullListView followList;
    @BindView(R.id.list)
    PullListView list;
    @BindView(R.id.type_radiogroup)
    RadioGroup type_radiogroup;
    @BindView(R.id.message_txt)
    TextView message_txt;
    /**
     * reward_adapter and live_adapter are created on the first successful response and then
     * reused, receiving each later list through setNewData.
     */
    private RewardResultAdapter reward_adapter;
    private RewardLiveResultAdapter live_adapter;
    public static void toMe(Context context) {
        Intent intent = new Intent(context, MyFollowListActivity.class);
        context.startActivity(intent);
    }

    private int per = 15;
    /**
     * Nothing in this class raises page above 1: onRefresh sets it to 1, and the response handler
     * only applies data while it is 1.
     */
    private int page = 1;
    /**
     * Selects the tab that changeData shows: 1 is the getTask list, 2 the getScene list, and 3 the
     * getDeadbeat list.
     */
    private int type = 1;
    private DeadbeatListAdapter dd_adapter;
    /**
     * Holds the last successful response. It is null until the first one, and changeData returns
     * early in that case.
     */
    private MyFavoriteBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("我的关注");
        followList.setonRefreshListener(this);
        list.setonRefreshListener(this);
        // Created here rather than in the response handler, because it takes its data later
        // through setData.
        dd_adapter = new DeadbeatListAdapter(this);

        String token = SpUtils.getInstance(this).getToken();
        // An empty token means the user is not logged in, so both lists are hidden and initdata is
        // never called.
        if (token.equals("")) {
            message_txt.setVisibility(View.VISIBLE);
            message_txt.setText("登录后查看关注内容");
            followList.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
        } else {
            initdata();
        }

    }

    protected void initdata() {
        //刷新
        followList.onOpenRefresh();
        // The map is left empty, so the whole follow list for all three tabs arrives in one
        // response.
        Map<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getMyFavoriteList(), map, new BaseListener() {
            @Override
            public void onFailure(String info) {
                // Both lists are stopped because either one may be the list on screen.
                followList.onRefreshComplete();
                list.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                followList.onRefreshComplete();
                list.onRefreshComplete();
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    // A status other than 1 leaves bean as it was, and changeData below re-renders
                    // the previous data.
                    if (status == 1 && page == 1) {
                        bean = new Gson().fromJson(response, MyFavoriteBean.class);
                        // The constructors already receive the lists; the setNewData calls that
                        // follow are needed for later responses, when the adapters already exist.
                        if(reward_adapter==null){
                            reward_adapter = new RewardResultAdapter(MyFollowListActivity.this, bean.getData().getTask(),MyFollowListActivity.this);
                        }
                        if(live_adapter==null){
                            live_adapter = new RewardLiveResultAdapter(MyFollowListActivity.this,bean.getData().getScene(),"",MyFollowListActivity.this);
                        }
                        reward_adapter.setNewData(bean.getData().getTask());
                        live_adapter.setNewData(bean.getData().getScene());
                        dd_adapter.setData(bean.getData().getDeadbeat());
                    }
                    // Runs for any status, so the current tab is redrawn from whatever bean holds.
                    changeData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 切换数据源
     */
    private void changeData() {
        // nothing loaded yet
        if (bean == null) {
            return;
        }
        // Each tab either shows message_txt with its own empty text or shows one list. Tasks and
        // scenes share followList, while deadbeats use the separate list.
        switch (type) {
            case 1:
                if (bean.getData().getTask().size() == 0) {
                    message_txt.setText("暂无关注悬赏内容");
                    message_txt.setVisibility(View.VISIBLE);
                    followList.setVisibility(View.GONE);
                    list.setVisibility(View.GONE);
                } else {
                    message_txt.setVisibility(View.GONE);
                    followList.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                    // The adapter is set again on every call because followList switches between
                    // reward_adapter and live_adapter.
                    followList.setAdapter(reward_adapter);
                }
                break;
            case 2:
                if (bean.getData().getScene().size() == 0) {
                    message_txt.setText("暂无关注执行现场内容");
                    message_txt.setVisibility(View.VISIBLE);
                    followList.setVisibility(View.GONE);
                    list.setVisibility(View.GONE);
                } else {
                    message_txt.setVisibility(View.GONE);
                    followList.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                    followList.setAdapter(live_adapter);
                }
                break;
            case 3:
                if (bean.getData().getDeadbeat().size() == 0) {
                    message_txt.setText("暂无关注老赖内容");
                    message_txt.setVisibility(View.VISIBLE);
                    followList.setVisibility(View.GONE);
                    list.setVisibility(View.GONE);
                } else {
                    message_txt.setVisibility(View.GONE);
                    followList.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    list.setAdapter(dd_adapter);
                }
                break;
        }
    }
    @OnClick(R.id.reward)
    public void reward() {
        // Switching tabs reuses the cached bean. When logged out it is skipped, so the login
        // message stays visible.
        type = 1;
        String token = SpUtils.getInstance(this).getToken();
        if (!token.equals("")) {
            changeData();
        }
    }

    @OnClick(R.id.live)
    public void live() {
        type = 2;
        String token = SpUtils.getInstance(this).getToken();
        if (!token.equals("")) {
            changeData();
        }
    }

    @OnClick(R.id.deadbeat)
    public void deadbeat() {
        type = 3;
        String token = SpUtils.getInstance(this).getToken();
        if (!token.equals("")) {
            changeData();
        }
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initdata();
    }

    @Override
    public void onLoadMore() {
        // No paging exists here, so load-more only ends the spinner on both lists.
        followList.onRefreshComplete();
        list.onRefreshComplete();
    }

    @Override
    public void refeshList(int i) {
        // The index is ignored and the whole follow list is fetched again.
        initdata();
    }
}
