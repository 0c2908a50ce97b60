/*
 * Runs one search against the index search address and shows the matches in a list, or a message
 * when there are none. The launching intent's type extra picks the form: a keyword, a person by
 * name and licence, or a car by several details, each set by one of the toMe overloads. initview
 * reads the extras for that form, and getData turns them into post parameters. A successful reply
 * builds a fresh adapter each time. Adapters can ask for a reload through refeshList, which
 * repeats the same query.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.RewardLiveResultAdapter;
import cn.quabeza.quabeza.adapter.RewardResultAdapter;
import cn.quabeza.quabeza.bean.RewardPersonListBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.PullListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends BaseActivity implements PullListView.OnRefreshListener, RewardLiveResultAdapter.RefreshListCallBack {

    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.search_result_list)
    PullListView search_result_list;
    @BindView(R.id.message_txt)
    TextView message_txt;

    /**
     * Query values read from the intent in initview; only the group that matches type is filled,
     * and the rest stay null.
     */
    private String contnet;
    private String type;
    private String name;
    private String birthday;
    private String card;
    private String car_name;
    private String car_type;
    private String car_number;
    private String fadong_code;
    private String car_color;
    private String car_code;
    private RewardPersonListBean bean;
    private RewardResultAdapter adapter;

    /**
     * Keyword search: type is keywords and the text goes under content.
     */
    public static void toMe(Context context, String keywords) {
        Intent intent=new Intent(context,SearchResultActivity.class);
        intent.putExtra("type","keywords");
        intent.putExtra("content",keywords);
        context.startActivity(intent);
    }

    /**
     * Person search; the licence is stored under the card extra.
     */
    public static void toMe(Context context, String name, String birthday, String license) {
        Intent intent=new Intent(context,SearchResultActivity.class);
        intent.putExtra("type","person");
        intent.putExtra("name",name);
        intent.putExtra("birthday",birthday);
        intent.putExtra("card",license);
        context.startActivity(intent);
    }

    /**
     * Car search; any type extra other than keywords or person is read as a car search.
     */
    public static void toMe(Context context, String car_name, String car_type, String car_number, String fadong_code, String car_code, String car_color) {
        Intent intent=new Intent(context,SearchResultActivity.class);
        intent.putExtra("type","car");
        intent.putExtra("car_name",car_name);
        intent.putExtra("car_type",car_type);
        intent.putExtra("car_number",car_number);
        intent.putExtra("fadong_code",fadong_code);
        intent.putExtra("car_code",car_code);
        intent.putExtra("car_color",car_color);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initview();
    }

    protected void initview() {
        nav_title.setText("搜索结果");
        Intent intent=getIntent();
        type=intent.getStringExtra("type");
        // Every toMe sets the type extra, and getData branches on it again, so both must keep the
        // same three values.
        if (type.equals("keywords")){
            contnet=intent.getStringExtra("content");
        }else if (type.equals("person")){
            name=intent.getStringExtra("name");
            birthday=intent.getStringExtra("birthday");
            card=intent.getStringExtra("card");
        }else{
            car_name=intent.getStringExtra("car_name");
            car_type=intent.getStringExtra("car_type");
            car_number=intent.getStringExtra("car_number");
            fadong_code=intent.getStringExtra("fadong_code");
            car_code=intent.getStringExtra("car_code");
            car_color=intent.getStringExtra("car_color");
        }
        getData();
    }



    private void getData() {
        Map<String, String> map = new HashMap<>();
        if (type.equals("keywords")){
            // A keyword search sends only keywords, with no type parameter.
            map.put("keywords", contnet);
        }else if (type.equals("person")){
            map.put("name", name);
            map.put("type", type);
            map.put("licence", card);
        }else{
            // Car fields are renamed for the server: car_number becomes licence, car_type becomes
            // car_model and fadong_code becomes car_engine.
            map.put("name", car_name);
            map.put("type", type);
            map.put("licence", car_number);
            map.put("car_model",car_type);
            map.put("car_engine",fadong_code);
            map.put("car_code",car_code);
            map.put("car_color",car_color);
        }
        OkHttpUtils.getInstance().post(UrlManager.getInstance().indexSearch(), map, new BaseListener() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Only status 1 fills the list, and any other status leaves the screen as it
                    // was; getInt throws JSONException when status is missing, which the catch
                    // below handles.
                    if(jsonObject.getInt("status")==1){
                        bean = new Gson().fromJson(response, RewardPersonListBean.class);
                        // A new adapter is built for each reply, so a reload through refeshList
                        // replaces the rows instead of adding to them.
                        adapter = new RewardResultAdapter(SearchResultActivity.this, bean.getData(), SearchResultActivity.this);
                        search_result_list.setAdapter(adapter);
                        checkdata_length();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    /**
     * Shows message_txt in place of the list when the last reply had no rows.
     */
    private void checkdata_length() {
        if (bean.getData().size()==0){
            message_txt.setVisibility(View.VISIBLE);
            search_result_list.setVisibility(View.GONE);
        }else{
            message_txt.setVisibility(View.GONE);
            search_result_list.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_left)
    public void back(){
        this.finish();
    }


    /**
     * flag is ignored, and the same query is simply sent again.
     */
    @Override
    public void refeshList(int flag) {
        getData();
    }

    /**
     * No refresh listener is registered, because this query has no pages, so pull and load-more
     * never reach these; they would only end the indicator.
     */
    @Override
    public void onRefresh() {
        search_result_list.onRefreshComplete();
    }

    @Override
    public void onLoadMore() {
        search_result_list.onRefreshComplete();
    }
}
