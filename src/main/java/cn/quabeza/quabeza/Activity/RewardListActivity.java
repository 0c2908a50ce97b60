/*
 * Shows one paged reward list at a time, for persons, cars or lives, picked from the launching
 * intent's type and switched by the three tab buttons. Each tab has its own loader. The loader
 * posts per and page to the server, parses the JSON reply with Gson and feeds a lazily created
 * adapter for that tab into the single PullListView. The shared type field names the tab on
 * screen, and each reply checks it first, so a late reply for another tab is dropped; the shared
 * page field decides whether a reply replaces or extends the rows. Pull-to-refresh, load-more and
 * adapter callbacks all go back through these loaders, while a search bar toggled by the right
 * header button hands a keyword to SearchResultActivity.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.RewardCarResultAdapter;
import cn.quabeza.quabeza.adapter.RewardLiveResultAdapter;
import cn.quabeza.quabeza.adapter.RewardPersonResultAdapter;
import cn.quabeza.quabeza.bean.RewardLiveListBean;
import cn.quabeza.quabeza.bean.RewardPersonListBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.PullListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the list's refresh listener and as the callback the adapters use to ask for a reload.
 */
public class RewardListActivity extends BaseActivity implements PullListView.OnRefreshListener, RewardLiveResultAdapter.RefreshListCallBack {

    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.list)
    PullListView list;
    @BindView(R.id.type_radiogroup)
    RadioGroup type_radiogroup;
    @BindView(R.id.search_content)
    EditText search_content;
    @BindView(R.id.search_ll)
    LinearLayout search_ll;
    @BindView(R.id.message_txt)
    TextView message_txt;

    private String search_content_str;
    //0悬赏人员列表    2悬赏车辆列表   3悬赏直播列表
    private int type = 0;
    /**
     * Page size sent as the per parameter on every request, so each page asks for 15 rows.
     */
    private int per = 15;
    /**
     * Starts at 1. Tab clicks, pull-to-refresh and refeshList reset it to 1; load-more increments
     * it and a failed request takes it back. Page 1 replaces the adapter's rows; any other page
     * goes through setData instead.
     */
    private int page = 1;
    /**
     * Holds the last parsed person or car reply; both loaders write here, since both parse into
     * RewardPersonListBean.
     */
    private RewardPersonListBean personBean;
    /**
     * One adapter per tab, created on that tab's first reply and reused after, so switching tabs
     * swaps adapters on the list instead of rebuilding them.
     */
    private RewardPersonResultAdapter adapter_person;
    private RewardCarResultAdapter adapter_car;
    private RewardLiveResultAdapter adapter_live;
    private RewardLiveListBean liveBean;
    /**
     * Whether search_ll was last made visible by search(); it starts false to match the search
     * icon set in initView.
     */
    private boolean is_show = false;



    /**
     * Opens the screen on a tab: 0 for persons, 2 for cars, and any other value for lives, as
     * initdata maps it.
     */
    public static void toMe(Context context, int type) {
        Intent intent=new Intent(context,RewardListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_list);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The search icon set here is the closed state that search() toggles from, and the refresh
     * listener is set before the first load.
     */
    protected void initView() {
        nav_title.setText("悬赏列表");
        btn_right.setClickable(true);
        btn_right.setBackgroundResource(R.mipmap.search_white);
        list.setonRefreshListener(this);
        // A missing extra falls back to 0, the person tab.
        type=getIntent().getIntExtra("type",0);
        initdata();
    }


    /**
     * Marks the matching radio button and loads the current page for the tab in type; values other
     * than 0 and 2, such as 1 or 3, all land on lives. check only sets the button state, so the
     * click handlers below are not run and this load is the one request.
     */
    protected void initdata() {
        if (type==0){
            type_radiogroup.check(R.id.reward_people);
            initdata_person();
        }else if (type==2){
            type_radiogroup.check(R.id.reward_car);
            initdata_car();
        }else{
            type_radiogroup.check(R.id.reward_live);
            initdata_live();
        }
    }

    /**
     * Loads one page of persons for the current page value; the tab handlers, refresh, load-more
     * and refeshList set page before calling.
     */
    protected void initdata_person() {
        // Shows the refresh indicator before the request. onResponse, for the tab still shown,
        // ends it before touching the data, and onFailure ends it.
        list.onOpenRefresh();
        Map<String, String> map = new HashMap<>();
        map.put("type", "person");
        map.put("per", per + "");
        map.put("page", page + "");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getRewardList(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                // A reply for a tab the user has left is dropped.
                if (type != 0) {
                    return;
                }
                list.onRefreshComplete();
                personBean = new Gson().fromJson(response, RewardPersonListBean.class);
                // First reply for this tab: the adapter is built from these rows and attached,
                // whatever the page.
                if (adapter_person == null) {
                    adapter_person = new RewardPersonResultAdapter(RewardListActivity.this, personBean.getData(),RewardListActivity.this);
                    list.setAdapter(adapter_person);
                    // An empty result hides the list and shows message_txt instead; a non-empty
                    // one restores the list.
                    if (personBean.getData().size()==0){
                        message_txt.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    }else{
                        message_txt.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Page 1 comes from a tab click, a refresh or refeshList: the rows are
                    // replaced and the adapter is attached again, since the list may still be
                    // showing another tab's adapter.
                    if(page==1){
                        adapter_person.setNewData(personBean.getData());
                        list.setAdapter(adapter_person);
                        if (personBean.getData().size()==0){
                            message_txt.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        }else{
                            message_txt.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Later pages use setData and leave the visibility as page 1 set it.
                        adapter_person.setData(personBean.getData());
                    }
                    // Runs after either data change so the list redraws.
                    adapter_person.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String response) {
                loadFailed();
            }
        });
    }

    /**
     * Same flow as initdata_person with type car and the car adapter; the reply is also parsed as
     * the person bean and stored in personBean.
     */
    protected void initdata_car() {
        list.onOpenRefresh();
        Map<String, String> map = new HashMap<>();
        map.put("type", "car");
        map.put("per", per + "");
        map.put("page", page + "");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getRewardList(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                // 2 is the car tab; a reply that arrives after the user moved to another tab is
                // dropped.
                if (type != 2) {
                    return;
                }
                list.onRefreshComplete();
                personBean = new Gson().fromJson(response, RewardPersonListBean.class);
                if (adapter_car == null) {
                    adapter_car = new RewardCarResultAdapter(RewardListActivity.this, personBean.getData(),RewardListActivity.this);
                    list.setAdapter(adapter_car);
                    if (personBean.getData().size()==0){
                        message_txt.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    }else{
                        message_txt.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (page == 1) {
                        adapter_car.setNewData(personBean.getData());
                        list.setAdapter(adapter_car);
                        if (personBean.getData().size()==0){
                            message_txt.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        }else{
                            message_txt.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                        }
                    } else {
                        adapter_car.setData(personBean.getData());
                    }
                    adapter_car.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String response) {
                loadFailed();
            }
        });
    }

    /**
     * Same flow against the live list address, which gets no type parameter, only per and page.
     */
    protected void initdata_live() {
        list.onOpenRefresh();
        Map<String, String> map = new HashMap<>();
        map.put("per", per + "");
        map.put("page", page + "");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getRewardLiveList(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                // The live tab is any type other than 0 and 2, matching initdata, so only those
                // two tabs drop this reply.
                if (type == 0 || type == 2) {
                    return;
                }
                list.onRefreshComplete();
                liveBean = new Gson().fromJson(response, RewardLiveListBean.class);
                if (adapter_live == null) {
                    adapter_live = new RewardLiveResultAdapter(RewardListActivity.this, liveBean.getData(), "", RewardListActivity.this);
                    list.setAdapter(adapter_live);
                    if (liveBean.getData().size()==0){
                        message_txt.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    }else{
                        message_txt.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (page == 1) {
                        adapter_live.setNewData(liveBean.getData());
                        list.setAdapter(adapter_live);
                        if (liveBean.getData().size()==0){
                            message_txt.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        }else{
                            message_txt.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                        }
                    } else {
                        adapter_live.setData(liveBean.getData());
                    }
                    adapter_live.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String response) {
                loadFailed();
            }
        });
    }

    /** A failed list request ends the refresh, gives a load-more page back and says so. */
    private void loadFailed() {
        // Runs for whichever tab's request failed; unlike the success path, there is no type check
        // here.
        list.onRefreshComplete();
        // Example: load-more raised page from 2 to 3 and the request failed, so page returns to 2
        // and the next load-more asks for 3 again; page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called back by the adapters. flag uses 1 for persons, 2 for cars and 3 for lives, unlike
     * the type field, which uses 0 for persons. The list is reloaded from page 1.
     */
    @Override
    public void refeshList(int flag) {
        // Reset first so the reply takes the page-1 branch and replaces the rows. type is left as
        // is, so a flag for a tab not on screen still sends a request, but that loader's type
        // check drops the reply; an unknown flag only resets page.
        page = 1;
        switch (flag){
            case 1:
                initdata_person();
                break;
            case 2:
                initdata_car();
                break;
            case 3:
                initdata_live();
                break;
        }
    }


    //搜索跳转
    @OnClick(R.id.search_pic)
    public void toSearch() {
        // Trimmed so a query of only spaces counts as empty and shows the prompt instead of
        // opening the search.
        search_content_str = search_content.getText().toString().trim();
        if (!search_content_str.equals("")) {
           SearchResultActivity.toMe(this,search_content_str);
        } else {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.reward_car)
    public void car(){
        // type is set before the request so its reply passes the type check and any pending reply
        // for the earlier tab is dropped.
        type=2;
        page=1;
        initdata_car();
    }

    @OnClick(R.id.reward_people)
    public void person(){
        type=0;
        page=1;
        initdata_person();
    }

    @OnClick(R.id.reward_live)
    public void live(){
        type=3;
        page=1;
        initdata_live();
    }


    @OnClick(R.id.btn_left)
    public void back(){
        this.finish();
    }

    @OnClick(R.id.btn_right)
    public void search() {
        // Toggles the search bar and swaps the icon between the search image and the collapse
        // image.
        if (is_show) {
            search_ll.setVisibility(View.GONE);
            btn_right.setBackgroundResource(R.mipmap.search_white);
        } else {
            search_ll.setVisibility(View.VISIBLE);
            btn_right.setBackgroundResource(R.mipmap.shouqi);
        }
        is_show = !is_show;
    }


    @Override
    public void onRefresh() {
        // Refresh reloads page 1 of the tab in type.
        page = 1;
        initdata();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so that initdata asks for the next page of the current
        // tab. A failed request takes it back.
        page++;
        initdata();
    }
}
