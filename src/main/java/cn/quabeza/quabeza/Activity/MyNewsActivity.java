/*
 * Shows the user's message list and lets them send a new message. When logged out only a message
 * is shown; otherwise initRefresh sets up the refreshing RecyclerView and getData loads a page. On
 * status 1, setData appends the items to the adapter and switches between the list and the empty
 * text. send posts the trimmed input, and on success it remembers a scroll position, clears the
 * adapter and fetches the list again.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.MyNewsBean;
import cn.quabeza.quabeza.manage.UrlManager;
import cn.quabeza.quabeza.viewholder.MyNewsViewHolder;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNewsActivity extends BaseActivity {
    /**
     * Assigned only in initRefresh, so it stays null when the activity opens logged out.
     */
    CustomMultiTypeAdapter mAdapter;
    @BindView(R.id.refresh_my_follow)
    RefreshRecyclerView refresh_my_follow;
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.input_my_follow)
    EditText input_my_follow;
    @BindView(R.id.message_txt)
    TextView message_txt;

    public static void toMe(Context context) {
        Intent intent = new Intent(context, MyNewsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Replaced by the item list of each successful response; it does not collect items across
     * responses.
     */
    List<MyNewsBean.DataBean> data = new ArrayList<>();
    String input = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        ButterKnife.bind(this);
        String token = SpUtils.getInstance(this).getToken();
        // The title and the adapter are set only in initRefresh, so neither is set in this branch.
        if (token.equals("")) {
            message_txt.setVisibility(View.VISIBLE);
            message_txt.setText("登录后查看消息");
            refresh_my_follow.setVisibility(View.GONE);
        } else {
            initRefresh();
            getData();
        }
    }

    /**
     * 初始化刷新控件
     */

    private void initRefresh() {
        nav_title.setText("我的消息");
        // The swipe spinner cycles through these three opaque colors.
        refresh_my_follow.setSwipeRefreshColors(0xff437845, 0xffE44F98, 0xff2FAC21);
        refresh_my_follow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CustomMultiTypeAdapter(this);
        //通过实现此接口以生成相应的 ViewHolder 的实例对象
        mAdapter.setViewHolderFactory(new IViewHolderFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public <V extends BaseViewHolder> V getViewHolder(ViewGroup parent, int viewType) {
                // Only view type 0 has a holder, which matches the 0 that setData passes to
                // addAll; any other type gets null.
                switch (viewType) {
                    case 0:
                        return (V) new MyNewsViewHolder(parent);
                }
                return null;
            }
        });
        refresh_my_follow.addRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Pull-down goes back to the first page. page is never advanced in this class, so
                // every fetch asks for page 1; the adapter is cleared so the page replaces the list.
                page = 1;
                mAdapter.clear();
                getData();

            }
        });
        refresh_my_follow.setAdapter(mAdapter);
    }

    private int page = 1;
    private int per = 15;
    private MyNewsBean bean;

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Sent as strings, so the first request carries per "15" and page "1".
        map.put("per", per + "");
        map.put("page", page + "");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getMyNews(), map, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    // Other statuses and any failure leave the list unchanged; onFailure gives no
                    // feedback.
                    if (status == 1) {
                        bean = new Gson().fromJson(response, MyNewsBean.class);
                        data = bean.getData();
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String info) {

            }
        });
    }

    /**
     * -1 means there is no scroll target. Only send sets it, and nothing resets it, so every later
     * load scrolls to the same position.
     */
    private int scrollCount = -1;

    /**
     * 设置数据
     */
    private void setData() {
        // Appends to whatever the adapter holds. send() and the pull-down clear the adapter
        // first, so that their reload replaces the list.
        mAdapter.addAll(data, 0);
        // Checks only the latest response, not the adapter's total. An empty page hides the list
        // and shows message_txt with its layout text, because no text is set here.
        if (data.size() == 0) {
            message_txt.setVisibility(View.VISIBLE);
            refresh_my_follow.setVisibility(View.GONE);
        } else {
            message_txt.setVisibility(View.GONE);
            refresh_my_follow.setVisibility(View.VISIBLE);
        }
        // For example, if the adapter held 5 items when a send succeeded, scrollCount is 4 and
        // each reload scrolls to position 4.
        if (scrollCount != -1) {
            refresh_my_follow.getRecyclerView().scrollToPosition(scrollCount);
        }
    }

    @OnClick(R.id.btn_left)
    void back() {
        finish();
    }

    @OnClick(R.id.send_my_follow)
    void send() {
        String token = SpUtils.getInstance(this).getToken();
        if (token.equals("")) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            // The input is trimmed first, so text made only of spaces counts as empty.
            String content = input_my_follow.getText().toString().trim();
            if (content.length() == 0) {
                Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("content", content);
                OkHttpUtils.getInstance().post(UrlManager.getInstance().addMyNews(), map, new BaseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            if (status == 1) {
                                Toast.makeText(MyNewsActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                // Read before clear(). Afterwards the count would be 0 and the
                                // position would become -1.
                                scrollCount = mAdapter.getItemCount() - 1;
                                mAdapter.clear();
                                getData();
                                // The input and the keyboard are cleared only after a successful
                                // send, so a failed send keeps the typed text.
                                input_my_follow.setText("");
                                CommonMethod.closeInput(MyNewsActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String info) {

                    }
                });
            }
        }
    }

}
