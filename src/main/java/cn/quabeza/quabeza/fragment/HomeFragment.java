/*
 * Drives the home screen: a refreshable list of index sections, a keyword search, a popup form for
 * searching people or cars, a location label and the photo-report entry. onCreateView inflates and
 * wires the popup by hand, binds the layout with ButterKnife, resolves the location and starts an
 * update check. onActivityCreated then builds the list and loads it. getData posts to the index
 * endpoint and, on status 1, setData feeds the four lists of IndexBean into a multi-type adapter
 * whose type numbers pick the view holder. Searches and the report flow pass their input on to
 * other activities.
 */
package cn.quabeza.quabeza.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.Activity.ReportTypeActivity;
import cn.quabeza.quabeza.Activity.SearchResultActivity;
import cn.quabeza.quabeza.Activity.TokenPicActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.BannerDataBean;
import cn.quabeza.quabeza.bean.IndexBean;
import cn.quabeza.quabeza.manage.UrlManager;
import cn.quabeza.quabeza.util.UpdateManager;
import cn.quabeza.quabeza.viewholder.BannerViewHolder;
import cn.quabeza.quabeza.viewholder.TipBannerViewHolder;
import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;
import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.CustomMultiTypeAdapter;
import cn.lemon.view.adapter.IViewHolderFactory;

import com.google.gson.Gson;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.CityUtils;
import com.yanglucode.utils.L;
import com.yanglucode.utils.Location;
import com.yanglucode.utils.SpUtils;
import com.zaaach.citypicker.model.City;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.high_search)
    TextView high_search;
    @BindView(R.id.home_topll)
    LinearLayout home_topll;
    @BindView(R.id.rrv_home_frg)
    RefreshRecyclerView rrv_home_frg;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.search_content)
    EditText search_content;
    private Context context;
    private CustomMultiTypeAdapter mAdapter;
    private int mPage = 0;
    private String searchcontent = "";
    private IndexBean indexBean;
    private List<List<BannerDataBean>> list;
    /**
     * Layout of the advanced search popup. It is inflated once per onCreateView and reused by
     * every PopupWindow that showWindow creates.
     */
    private View popview;
    private EditText name, birthday, card_number, car_name, car_type, car_number, fadong_code,
            car_code, car_color;
    private TextView person_commit, car_commit;
    private TextView search_people, search_car;
    private LinearLayout search_people_content, search_car_content;
    private String name_str = "", birth_str = "", card_str = "",
            car_name_str = "", car_type_str = "", car_number_str = "", fadong_code_str = "",
            car_code_str = "", car_color_str = "";
    /**
     * Set to 2 when the people tab is tapped and 1 for the car tab; it stays 0 until either is
     * tapped.
     */
    private int search_type = 0;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Stores both strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.e("homeFragment");
        // The popup is inflated with no parent because it is shown in a PopupWindow, not inside
        // this fragment's layout. Its views are therefore found by hand in popinitView rather than
        // by ButterKnife.
        popview = getActivity().getLayoutInflater().inflate(R.layout.popwindow, null);
        popinitView();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // context is taken from the inflated view before CheckUpDate runs, because UpdateManager
        // is built with it.
        context = view.getContext();
        ButterKnife.bind(this, view);
        // With no saved address, the device is located and the result arrives through handler,
        // which also saves it. A saved address is shown directly, so locating runs only until an
        // address has been stored or picked.
        if (SpUtils.getInstance(getActivity()).getAddress().equals("")) {
            Location.AndroidLocation(getActivity(), UrlManager.getInstance().getCityName(), handler);
        } else {
            location.setText(SpUtils.getInstance(getActivity()).getAddress());
        }


        CheckUpDate();
        return view;
    }

    protected void popinitView() {
        search_people = popview.findViewById(R.id.search_people);
        search_car = popview.findViewById(R.id.search_car);

        name = popview.findViewById(R.id.name);
        birthday = popview.findViewById(R.id.birthday);
        card_number = popview.findViewById(R.id.card_number);
        person_commit = popview.findViewById(R.id.person_commit);

        car_name = popview.findViewById(R.id.car_name);
        car_type = popview.findViewById(R.id.car_type);
        car_number = popview.findViewById(R.id.car_number);
        fadong_code = popview.findViewById(R.id.fadong_code);
        car_code = popview.findViewById(R.id.car_code);
        car_color = popview.findViewById(R.id.car_color);
        car_commit = popview.findViewById(R.id.car_commit);

        search_people_content = popview.findViewById(R.id.search_people_content);
        search_car_content = popview.findViewById(R.id.search_car_content);

        // All four popup controls share this fragment's onClick, which tells them apart by view
        // id.
        search_people.setOnClickListener(this);
        search_car.setOnClickListener(this);
        person_commit.setOnClickListener(this);
        car_commit.setOnClickListener(this);

        list = new ArrayList<>();


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rrv_home_frg is already bound when the list is set up and
        // first loaded.
        initRefreshView();
    }

    /**
     * Asks UpdateManager to check the version at the update URL; a ParseException is only logged.
     */
    public void CheckUpDate() {
        UpdateManager updateManager = new UpdateManager(context);
        try {
            updateManager.GetVersion(UrlManager.getInstance().GetFXUpData());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshView() {
        rrv_home_frg.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        rrv_home_frg.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CustomMultiTypeAdapter(getActivity());
        // Register ViewHolder

        mAdapter.setViewHolderFactory(new IViewHolderFactory() {
            @Override
            public <V extends BaseViewHolder> V getViewHolder(ViewGroup parent, int viewType) {
                // These type numbers match the ones setData passes to mAdapter.add: 0 person, 1
                // remind, 2 car, 3 report. Types 0, 2 and 3 share BannerViewHolder and only 1 uses
                // TipBannerViewHolder; any other type yields null.
                switch (viewType) {
                    case 0:
                        return (V) new BannerViewHolder(parent, viewType);
                    case 1:
                        return (V) new TipBannerViewHolder(parent, viewType);
                    case 2:
                        return (V) new BannerViewHolder(parent, viewType);
                    case 3:
                        return (V) new BannerViewHolder(parent, viewType);
                }
                return null;
            }
        });

        rrv_home_frg.setAdapter(mAdapter);
        // Pull-to-refresh and the first load both call getData(true), which clears the adapter
        // before refilling it.
        rrv_home_frg.addRefreshAction(new Action() {
            @Override
            public void onAction() {
                getData(true);
            }
        });
        getData(true);
    }

    /**
     * The request sends an empty parameter map. Only status 1 updates indexBean and the list. A
     * network failure or a reply that is not JSON shows a toast.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 0;
        } else {
            mPage++;
        }

        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getIndex(), map, new BaseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        // The whole reply is parsed into IndexBean only after the status check
                        // passes.
                        indexBean = new Gson().fromJson(s, IndexBean.class);
                        setData(isRefresh);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON, or has no int status, lands here, and the spinner
                    // is stopped so the list does not stay in the refreshing state.
                    rrv_home_frg.dismissSwipeRefresh();
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String s) {
                Toast.makeText(getActivity(), "message", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Must run after getData has set indexBean. On refresh the adapter is emptied and the spinner
     * hidden first, so the four lists replace the old items; otherwise they are appended after the
     * current ones.
     */
    private void setData(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.clear();
            rrv_home_frg.dismissSwipeRefresh();
        }


        // The first element of each non-empty list gets a fixed section title; empty lists are
        // skipped so get(0) is never called on them.
        if (indexBean.getData().getPerson().size() > 0) {
            indexBean.getData().getPerson().get(0).setTitle("失信人员悬赏公告");
        }
        if (indexBean.getData().getCar().size() > 0) {
            indexBean.getData().getCar().get(0).setTitle("查封车辆悬赏公告");

        }
        if (indexBean.getData().getReport().size() > 0) {
            indexBean.getData().getReport().get(0).setTitle("执行现场");
        }
        // The order of these adds sets the on-screen order: remind, then person, car and report,
        // each with the type number the view holder factory maps.
        mAdapter.add(indexBean.getData().getRemind(), 1);
        mAdapter.add(indexBean.getData().getPerson(), 0);
        mAdapter.add(indexBean.getData().getCar(), 2);
        mAdapter.add(indexBean.getData().getReport(), 3);
        if (isRefresh) {
            // After a refresh the list jumps back to the top so the new first section is in view.
            rrv_home_frg.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_people:
                // The people tab sets search_type to 2, shows the person fields, hides the car
                // fields and greys the car tab; the car tab below does the reverse with 1.
                search_type = 2;
                search_people_content.setVisibility(View.VISIBLE);
                search_car_content.setVisibility(View.GONE);
                search_people.setTextColor(Color.WHITE);
                search_car.setTextColor(Color.parseColor("#909090"));
                break;
            case R.id.search_car:
                search_type = 1;
                search_people_content.setVisibility(View.GONE);
                search_car_content.setVisibility(View.VISIBLE);
                search_car.setTextColor(Color.WHITE);
                search_people.setTextColor(Color.parseColor("#909090"));
                break;
            case R.id.person_commit:
                name_str = name.getText().toString().trim();
                birth_str = birthday.getText().toString().trim();
                card_str = card_number.getText().toString().trim();

                // At least one of the three trimmed fields must be non-empty. For example,
                // entering only a name still opens the search, with empty strings for the other
                // two.
                if (name_str.equals("") && birth_str.equals("") && card_str.equals("")) {
                    Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    SearchResultActivity.toMe(getActivity(), name_str, birth_str, card_str);

                }
                break;
            case R.id.car_commit:
                car_name_str = car_name.getText().toString().trim();
                car_type_str = car_type.getText().toString().trim();
                car_number_str = car_number.getText().toString().trim();
                fadong_code_str = fadong_code.getText().toString().trim();
                car_code_str = car_code.getText().toString().trim();
                car_color_str = car_color.getText().toString().trim();

                // Same rule with six fields: any one filled is enough, and all six go to the car
                // overload of SearchResultActivity.toMe.
                if (car_name_str.equals("") && car_type_str.equals("") && car_number_str.equals("")
                        && fadong_code_str.equals("") && car_code_str.equals("") && car_color_str.equals("")) {
                    Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    SearchResultActivity.toMe(getActivity(), car_name_str, car_type_str, car_number_str,
                            fadong_code_str, car_code_str, car_color_str);

                }
                break;
        }
    }

    @OnClick(R.id.search_pic)
    public void toSearch() {
        // Trimming means a keyword made only of spaces counts as empty and shows the prompt toast.
        searchcontent = search_content.getText().toString().trim();
        if (!searchcontent.equals("")) {
            SearchResultActivity.toMe(getActivity(), searchcontent);
        } else {
            Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
        }
    }
//定位

    @OnClick(R.id.location)
    public void Location() {
        String city = UrlManager.getInstance().getCity();
        String cityName = UrlManager.getInstance().getCityName();
        // The picker starts from the city and city name held by UrlManager.
        CityUtils.getInstance().show(getActivity(), getActivity().getSupportFragmentManager(), city, cityName, new CityUtils.MyOnPickListener() {
            @Override
            public void onchoose(City city) {
                // A null choice leaves the label and the saved address unchanged.
                if (city == null) {
                    return;
                }

                String name = city.getName();
                String code = city.getCode();
                String province = city.getProvince();
                location.setText(name);
                // Saving the name means the next onCreateView shows it instead of locating again.
                SpUtils.getInstance(getActivity()).setAddress(name);
            }
        });

    }

    /**
     * Receives the located place from Location.AndroidLocation; a message with a null obj is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                location.setText((String) msg.obj);
                SpUtils.getInstance(getActivity()).setAddress((String) msg.obj);
            }
        }
    };

    @OnClick(R.id.high_search)
    public void showWindow() {
        WindowManager wm = getActivity().getWindowManager();

        // The popup spans the full screen width and a third of the height; for example, a
        // 1080×1920 display gives 1080 by 640.
        int width = wm.getDefaultDisplay().getWidth();

        int height = wm.getDefaultDisplay().getHeight();
        // A new PopupWindow wraps the same popview on each tap, so text typed into the form is
        // kept between openings.
        PopupWindow popupWindow = new PopupWindow(popview, width, height / 3);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);

        // Focusable plus outside-touchable lets the form take keyboard input and close when the
        // user touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(home_topll);
    }

    @OnClick(R.id.iv_take_pic)
    void takePic() {
        // The result from TokenPicActivity is logged and passed unchanged to ReportTypeActivity.
        TokenPicActivity.toMe(getActivity(), new TokenPicActivity.onSuccess() {
            @Override
            public void onSuccess(String result) {
                L.i("back1-------------------:" + result);
                ReportTypeActivity.toMe(getActivity(), result);

            }
        });
    }
}
