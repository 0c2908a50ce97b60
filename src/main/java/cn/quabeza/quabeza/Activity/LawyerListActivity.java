/*
 * Shows a paged list of questions and answers in a PullListView, loaded by POST with is_self, per
 * and page. Two tab handlers switch between everyone's entries (is_self 0) and the user's own
 * (is_self 1); the own tab needs a stored token. onRefresh, onLoadMore and the tab handlers all
 * change page or is_self and then call initdata(). The response callback reads those same fields
 * to decide whether to replace or add rows. Tapping an item opens AnsweDetailActivity with its id.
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
import cn.quabeza.quabeza.adapter.AnswerlistAdapter;
import cn.quabeza.quabeza.bean.AnswerListBean;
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
 * 律师咨询列表
 */

public class LawyerListActivity extends BaseActivity implements PullListView.OnRefreshListener, AnswerlistAdapter.ItemClickCallBack {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.answerList)
    PullListView answerList;
    @BindView(R.id.message_txt)
    TextView message_txt;

    /**
     * Replaced by each successful response; only the latest page's data is held here.
     */
    private AnswerListBean bean;
    private AnswerlistAdapter adapter;
    /**
     * per is fixed at 15 rows. page is 1-based. is_self picks all entries (0) or the user's own
     * (1).
     */
    private int per = 15;
    private int page = 1;
    private int is_self = 0;

    public static void toMe(Context context) {
        Intent intent = new Intent(context, LawyerListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("律师答疑");
        btn_right.setText("发起提问");
        answerList.setonRefreshListener(this);

        initdata();
    }


    protected void initdata() {
        // Shows the refresh indicator on every request. onResponse and onFailure close it.
        answerList.onOpenRefresh();
        Map<String, String> map = new HashMap<>();
        map.put("is_self", is_self + "");
        map.put("per", per + "");
        map.put("page", page + "");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getAnswerList(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                answerList.onRefreshComplete();
                // status stays 0 when the body is not JSON or lacks a numeric status, so such a
                // response is dropped with no toast.
                int status = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    status = jsonObject.getInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (status == 1) {
                    String s = "";
                    // If the body contains "data":[] it is parsed as is, and other [] in it are
                    // left too. Otherwise every [] anywhere in the text becomes {}. Example:
                    // {"status":1,"data":[{"a":[]}]} is parsed as {"status":1,"data":[{"a":{}}]}.
                    if (response.contains("\"data\":[]")){
                        s=response;
                    }else if (response.contains("[]")){
                        s = response.replace("[]", "{}");
                    }else {
                        s=response;
                    }
                    bean = new Gson().fromJson(s, AnswerListBean.class);
                    // The first successful response creates the adapter, and shows the layout's
                    // empty-list message when it has no rows. Later page-1 loads set the message.
                    if (adapter == null) {
                        adapter = new AnswerlistAdapter(LawyerListActivity.this, bean.getData(), LawyerListActivity.this);
                        answerList.setAdapter(adapter);
                        if (bean.getData().size() == 0) {
                            message_txt.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Page 1 replaces all rows. When it comes back empty, the message text
                        // follows is_self: one wording for the all tab, another for the own tab.
                        if (page == 1) {
                            adapter.setNewData(bean.getData());
                            if (bean.getData().size() == 0) {
                                message_txt.setVisibility(View.VISIBLE);
                                if (is_self == 0) {
                                    message_txt.setText("暂无问答信息");
                                } else {
                                    message_txt.setText("暂无提问信息");
                                }

                            } else {
                                message_txt.setVisibility(View.GONE);
                            }
                        } else {
                            // Pages after the first are handed to adapter.setData, and the message
                            // view is left as it is.
                            adapter.setData(bean.getData());
                        }
                        // Runs after both the replace and the later-page branch, so the list
                        // redraws either way.
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                // A failed load-more gives its page back, so the next one asks for it again.
                answerList.onRefreshComplete();
                if (page > 1) {
                    page--;
                }
                Toast.makeText(LawyerListActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(String id) {
        AnsweDetailActivity.toMe(this, id);
    }


    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_right)
    public void right() {
        AddAnswerActivity.toMe(this);
    }
    /**
     * Returns to everyone's entries from page 1 and shows the list before the request.
     */
    @OnClick(R.id.answer_list)
    public void mAnswerList(){
        page = 1;
        is_self = 0;
        answerList.setVisibility(View.VISIBLE);
        message_txt.setVisibility(View.GONE);
        initdata();
    }
    @OnClick(R.id.my_answer)
    public void myAnswer(){
        page=1;
        is_self=1;
        // An empty stored token skips the request and shows a login message in place of the list.
        // page and is_self have already been changed, so the next request asks for own entries
        // from page 1.
        if (SpUtils.getInstance(this).getToken().equals("")){
            message_txt.setVisibility(View.VISIBLE);
            message_txt.setText("登录后查看提问列表");
            answerList.setVisibility(View.GONE);
        }else{
            answerList.setVisibility(View.VISIBLE);
            message_txt.setVisibility(View.GONE);
            initdata();
        }
    }
    @Override
    public void onRefresh() {
        page=1;
        initdata();
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request; onFailure takes it back.
        page++;
        initdata();
    }
}
