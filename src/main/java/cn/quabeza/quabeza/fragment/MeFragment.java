/*
 * Shows the signed-in user's profile screen and sends taps on its entries to other screens. The
 * stored token in SpUtils decides the screen's state. With a token, getUserInfo posts a request,
 * and its reply fills the name, phone, avatar and real-name badge and keeps userInfo. Without one,
 * the name view becomes a link to LoginActivity and the avatar stops taking taps. initView runs
 * when the view is created, on resume, and whenever the fragment becomes visible or unhidden, so
 * each return refetches the profile. realName needs both a token and an already loaded userInfo.
 */
package cn.quabeza.quabeza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.Activity.BankCardActivity;
import cn.quabeza.quabeza.Activity.LawyerListActivity;
import cn.quabeza.quabeza.Activity.LoginActivity;
import cn.quabeza.quabeza.Activity.MyFollowListActivity;
import cn.quabeza.quabeza.Activity.MyNewsActivity;
import cn.quabeza.quabeza.Activity.MyReportListActivity;
import cn.quabeza.quabeza.Activity.MyRewardListActivity;
import cn.quabeza.quabeza.Activity.OtherActivity;
import cn.quabeza.quabeza.Activity.SheZhiActivity;
import cn.quabeza.quabeza.Activity.ShiMingStepOneActivity;
import cn.quabeza.quabeza.Activity.VipActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.RealNameBean;
import cn.quabeza.quabeza.bean.UserInfo;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.CircleImageView;
import com.yanglucode.utils.L;
import com.yanglucode.utils.SpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View view;
    @BindView(R.id.my_jubao)
    LinearLayout me_jubao;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.myhead)
    CircleImageView myhead;
    @BindView(R.id.realname_img)
    ImageView realname_img;
    @BindView(R.id.vip_img)
    ImageView vip_img;
    @BindView(R.id.report_new)
    TextView report_new;
    @BindView(R.id.task_new)
    TextView task_new;
    @BindView(R.id.favorite_new)
    TextView favorite_new;
    @BindView(R.id.message_new)
    TextView message_new;
    @BindView(R.id.ask_new)
    TextView ask_new;
    /**
     * Set only by a getUserInfo reply with status 1, so it stays null until then; realName does
     * nothing while it is null.
     */
    private UserInfo userInfo;
    /**
     * Holds the last parsed real-name reply; only realName writes and reads it.
     */
    private RealNameBean realNameBean;



    public MeFragment() {
    }

    /**
     * Stores both strings in the argument bundle; onCreate checks for arguments but reads neither
     * value.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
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
        L.e("MeFragment");
        view = inflater.inflate(R.layout.fragment_me, container, false);
        // Fills the @BindView fields and click handlers from the inflated layout; it must run
        // before initView, which touches username and myhead.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
        // An empty stored token means signed out; any other token triggers a profile fetch.
        if (!SpUtils.getInstance(getActivity()).getToken().equals("")) {
            getUserInfo();
            // Turns the avatar tap back on, which opens SheZhiActivity, after a signed-out pass
            // turned it off.
            myhead.setClickable(true);
        } else {
            username.setText("登录/注册");
            username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    // Finishing the host activity means Back from the login screen does not return
                    // to it.
                    getActivity().finish();
                }
            });
            myhead.setClickable(false);
        }
    }

    @OnClick(R.id.myhead)
    public void shezhi() {
        // Registers the host activity with MyApplication under the key "main" before opening the
        // settings screen.
        MyApplication.addDestoryActivity(getActivity(), "main");
        SheZhiActivity.toMe(getActivity());
    }

    @OnClick(R.id.realname)
    public void realName() {
        if (SpUtils.getInstance(getActivity()).getToken().equals("")) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            // Without a loaded profile the tap is silently ignored, even when a token exists.
            if (userInfo != null) {
                HashMap<String, String> map = new HashMap<>();
                // Posts with an empty parameter map.
                OkHttpUtils.getInstance().post(UrlManager.getInstance().isrealName(), map, new BaseListener() {
                    @Override
                    public void onResponse(String json) {
                        // A reply that comes after the fragment has left its screen is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(json);
                            // getInt throws JSONException when the reply has no numeric status,
                            // which skips every branch below and lands in the catch.
                            int status = object.getInt("status");
                            // A body containing "[]" anywhere counts as having no real-name
                            // record. Otherwise the data status string decides: "0" shows pending
                            // review, "1" shows verified, and "-1" shows rejected and reopens the
                            // upload flow's first step. Any other value shows nothing.
                            if (!json.contains("[]")) {
                                realNameBean = new Gson().fromJson(json, RealNameBean.class);
                                if (realNameBean.getData().getStatus().equals("0")){
                                    Toast.makeText(getActivity(), "正在审核", Toast.LENGTH_SHORT).show();
                                } else
                                if (realNameBean.getData().getStatus().equals("1")){
                                    Toast.makeText(getActivity(), "已认证", Toast.LENGTH_SHORT).show();
                                } else
                                if (realNameBean.getData().getStatus().equals("-1")){
                                    Toast.makeText(getActivity(), "审核被拒绝，请重新上传", Toast.LENGTH_LONG).show();
                                    ShiMingStepOneActivity.toMe(getActivity());
                                }
                            }
                            // With no record, the user goes straight to the first upload step.
                            if (json.contains("[]")){
                                ShiMingStepOneActivity.toMe(getActivity());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        }
    }

    @OnClick(R.id.vip)
    public void VIP() {
        // This tap and the entry taps below open their screens without checking the token, unlike
        // realName.
        VipActivity.toMe(getActivity());
    }

    @OnClick(R.id.bank_card)
    public void BankCard() {
        BankCardActivity.toMe(getActivity());
    }

    @OnClick(R.id.my_jubao)
    public void jubao() {
        MyReportListActivity.toMe(getActivity());
    }

    @OnClick(R.id.my_reward)
    public void reward() {
        MyRewardListActivity.toMe(getActivity());
    }

    @OnClick(R.id.My_follow)
    public void follow() {
        MyFollowListActivity.toMe(getActivity());
    }

    @OnClick(R.id.my_news)
    public void news() {
        MyNewsActivity.toMe(getActivity());
    }

    @OnClick(R.id.lawyer)
    public void lawyerAnswer() {
        LawyerListActivity.toMe(getActivity());
    }

    @OnClick(R.id.other)
    public void other() {
        OtherActivity.toMe(getActivity());
    }

    protected void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getUserInfo(), map, new BaseListener() {
            @Override
            public void onResponse(String json) {
                // A reply that comes after the fragment has left its screen is dropped.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    // Only status 1 updates the views; any other status leaves the previous name,
                    // phone and avatar in place.
                    if (status == 1) {
                        userInfo = new Gson().fromJson(json, UserInfo.class);
                        user_phone.setText(userInfo.getData().getMobile());
                        username.setText(userInfo.getData().getRealname());
                        // Glide is tied to the activity, which the null check above guarantees is
                        // present here.
                        Glide.with(getActivity()).load(userInfo.getData().getUserpic()).into(myhead);
                        // An is_realinfo of exactly 1 shows the verified badge; every other value
                        // shows the plain one.
                        if (userInfo.getData().getIs_realinfo()==1){
                            realname_img.setImageResource(R.mipmap.realname);
                        }else {
                            realname_img.setImageResource(R.mipmap.realname_normal);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so changes made on other screens show on return.
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // username is null until onCreateView binds views, so a visibility hint that arrives
        // earlier is ignored; onCreateView then runs initView itself.
        if (isVisibleToUser && null != username) {
            initView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses the same null guard as setUserVisibleHint, for fragments that are shown and hidden
        // rather than paged.
        if (!hidden && null != username) {
            initView();
        }
    }
}
