/*
 * A form for publishing or editing a reward case against a person. It collects the reward terms,
 * the debtor's identity and up to four phone numbers, the address ids, several yes/no groups,
 * court details, invoice options and three groups of images. A non-empty id argument makes
 * getEditData fetch the existing record, and setEditData then fills the views and downloads its
 * images into the grids. Picked images are compressed on worker threads, which post to the
 * handler; the handler appends them to imgList, imgList2 or imgList3 and refreshes the matching
 * adapter. On commit, checkData copies the views into the *_str fields, sets toastMsg and
 * isHadNull, and then commit_person uploads those snapshots, so the two must run in that order.
 */
package cn.quabeza.quabeza.fragment.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.Activity.MyRewardListActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.RewardPersonDetailBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.DownLoadListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.NoScrollGridView;
import com.yanglucode.ui.PickerViewUtils;
import com.yanglucode.ui.WebActivity;
import com.yanglucode.ui.pickImg.SelectImageActivity;
import com.yanglucode.utils.AbViewHolder;
import com.yanglucode.utils.CommonMethod;
import com.yanglucode.utils.DownLoadImgUtils;
import com.yanglucode.utils.L;
import com.yanglucode.utils.SpUtils;
import com.yanglucode.utils.TimePickerDialog;
import com.youth.picker.entity.PickerData;
import com.youth.picker.listener.OnPickerClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonRewardFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate. The first key carries the id
     * of the record to edit.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The views below are bound by ButterKnife.bind in onCreateView. They are null until then, so
     * no method that touches them may run earlier.
     */
    @BindView(R.id.people_jine)
    EditText people_jine;
    /**
     * Return-ratio spinner. Its item index equals the percentage (index 5 holds "5%"), and index 0
     * holds the placeholder "请选择".
     */
    @BindView(R.id.people_backjine)
    Spinner people_backjine;
    @BindView(R.id.tv_bili)
    TextView tv_bili;
    @BindView(R.id.people_name)
    EditText people_name;
    @BindView(R.id.people_card)
    EditText people_card;
    @BindView(R.id.people_phone)
    EditText people_phone;
    @BindView(R.id.new_phone)
    LinearLayout new_phone;
    @BindView(R.id.people_qiankuan_jine)
    EditText people_qiankuan_jine;
    @BindView(R.id.people_shenpanfayuan)
    EditText people_shenpanfayuan;
    @BindView(R.id.people_address)
    TextView people_address;
    @BindView(R.id.address_detail)
    EditText address_detail;
    @BindView(R.id.start_time)
    TextView people_start_time;
    @BindView(R.id.end_time)
    TextView people_end_time;
    @BindView(R.id.people_describe)
    EditText people_describe;
    @BindView(R.id.people_commit)
    TextView people_commit;
    @BindView(R.id.fapiao_txt)
    TextView fapiao_txt;
    @BindView(R.id.failure_amount)
    EditText failure_amount;
    @BindView(R.id.tv_people_jine)
    TextView tv_people_jine;
    @BindView(R.id.self)
    RadioButton self;
    @BindView(R.id.company)
    RadioButton company;
    @BindView(R.id.panjue_time)
    TextView panjue_time;
    @BindView(R.id.tv_pjws)
    EditText tv_pjws;
    @BindView(R.id.fapiao_h)
    EditText fapiao_h;
    @BindView(R.id.fapiao_c)
    EditText fapiao_c;
    @BindView(R.id.is_fapiao)
    CheckBox is_fapiao;
    @BindView(R.id.is_sms)
    CheckBox is_sms_checkbox;
    @BindView(R.id.fapiao_type)
    RadioGroup fapiao_type;
    @BindView(R.id.fapiao_head)
    LinearLayout fapiao_head;
    @BindView(R.id.fapiao_code)
    LinearLayout fapiao_code;
    @BindView(R.id.people_photo_pic)
    ImageView people_photo_pic;
    @BindView(R.id.people_prove_pic)
    ImageView people_prove_pic;
    @BindView(R.id.people_rewardnotice)
    ImageView people_rewardnotice;
    @BindView(R.id.gv_img_wenzi_act)
    NoScrollGridView gv_img_wenzi_act;
    @BindView(R.id.gv_img_wenzi_act2)
    NoScrollGridView gv_img_wenzi_act2;
    @BindView(R.id.gv_img_wenzi_rewardnotice)
    NoScrollGridView gv_img_wenzi_act3;
    @BindView(R.id.agree_check)
    CheckBox agree_check;
    /**
     * These radio groups are read by checkData, which turns each one into a 1/0 value, and are
     * restored by setEditData.
     */
    @BindView(R.id.people_shilian)
    RadioGroup people_shilian;
    @BindView(R.id.people_mongey_ability)
    RadioGroup people_mongey_ability;
    @BindView(R.id.people_danbao)
    RadioGroup people_danbao;
    @BindView(R.id.people_fugaizhaiwu)
    RadioGroup people_fugaizhaiwu;
    @BindView(R.id.people_susong)
    RadioGroup people_susong;

    /**
     * Record id from the arguments. An empty string means a new record and a non-empty one means
     * an edit. initView and commit_person call id.equals, so a non-null value must be present by
     * the time initView runs.
     */
    private String id;
    private String mParam2;
    private View view;
    private Context context;
    private List<String> datalist;
    /**
     * Kept between 0 and 3 by AddPhone and removePhone. checkData's switch reads exactly this many
     * extra boxes.
     */
    private int phone_num = 0;//当前新增电话号码框的数量

    /**
     * Trimmed snapshots of the form, taken by checkData and is_edit. commit_person sends these
     * strings, not the live view text.
     */
    private String people_jine_str = "";
    private String people_backjine_str = "";
    private String people_name_str = "";
    private String people_card_str = "";
    private String people_phone_str = "";
    private String people_qiankuan_jine_str = "";
    /**
     * Province, city and county ids rather than names. They are set by the picker's confirm
     * callback or restored by setEditData, must be non-empty for checkData, and are sent as
     * province_id, city_id and county_id.
     */
    private String people_address_first = "";
    private String people_address_second = "";
    private String people_address_third = "";
    private String people_start_time_str = "";
    private String people_end_time_str = "";
    private String panjue_time_str = "";
    private String people_describe_str = "";
    /**
     * -1 until a checkData or is_edit pass reads the group. checkData sets each of the first four
     * to 1 or 0, or stops with an error when nothing in the group is checked.
     */
    private int people_shilian_int = -1;
    private int people_mongey_ability_int = -1;
    private int people_danbao_int = -1;
    private int people_susong_int = -1;
    private int people_fugaizhaiwu_int = -1;

    /**
     * Inverted from the checkbox: checkData and is_edit store 0 when is_sms is checked and 1 when
     * it is not.
     */
    private int is_sms = 0;//1->不发短信
    /**
     * 1 when an invoice is wanted. fp, fapiao and setEditData keep it in step with the is_fapiao
     * checkbox.
     */
    private int is_fapiao_int = 0;
    /**
     * 0 means no type picked yet, 1 individual (self) and 2 company. checkData rejects 0 while an
     * invoice is wanted.
     */
    private int fapiao_type_int = 0;
    private String fapiao_head_str = "";
    private String fapiao_code_str = "";
    private String tv_pjws_str = "";
    private String address_detail_str = "";
    private String failure_amount_str = "";
    private String shenpanfayuan_str = "";

    /**
     * param1 becomes id, and an empty string makes a new record. param2 is stored but does not
     * affect the form.
     */
    public static PersonRewardFragment newInstance(String param1, String param2) {
        PersonRewardFragment fragment = new PersonRewardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PersonRewardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, id stays null.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.publish_people, container, false);
        context = view.getContext();
        // The progress bars have no @BindView, so they are looked up by hand. They must exist
        // before any worker thread posts to the handler, which hides them.
        pb1 = view.findViewById(R.id.progressBar1);
        pb2 = view.findViewById(R.id.progressBar2);
        pb3 = view.findViewById(R.id.progressBar3);
        pb1.setVisibility(View.INVISIBLE);
        pb2.setVisibility(View.INVISIBLE);
        pb3.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this,view);
        // An empty token means the user is not logged in. The button is only greyed and stays
        // clickable; Pcommit checks the token again and shows a toast instead of submitting.
        if (SpUtils.getInstance(getActivity()).getToken().equals("")){
            people_commit.setBackgroundResource(R.drawable.gray_btn_bg);
            people_commit.setTextColor(Color.parseColor("#999999"));
        }
        // Runs after bind because it uses the bound views and may start the edit fetch.
        initView();
        return view;
    }
    protected void initView(){
        // Must run before any tap on the address label, since chooseAddress shows the picker built
        // here.
        initPicker();
        // Index i holds "i%" for i from 1 to 30. setEditData relies on this and selects the index
        // equal to the stored ratio, so "7.00" selects "7%".
        datalist = new ArrayList<String>();
        datalist.add("请选择");
        datalist.add("1%");
        datalist.add("2%");
        datalist.add("3%");
        datalist.add("4%");
        datalist.add("5%");
        datalist.add("6%");
        datalist.add("7%");
        datalist.add("8%");
        datalist.add("9%");
        datalist.add("10%");
        datalist.add("11%");
        datalist.add("12%");
        datalist.add("13%");
        datalist.add("14%");
        datalist.add("15%");
        datalist.add("16%");
        datalist.add("17%");
        datalist.add("18%");
        datalist.add("19%");
        datalist.add("20%");
        datalist.add("21%");
        datalist.add("22%");
        datalist.add("23%");
        datalist.add("24%");
        datalist.add("25%");
        datalist.add("26%");
        datalist.add("27%");
        datalist.add("28%");
        datalist.add("29%");
        datalist.add("30%");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,datalist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        people_backjine.setAdapter(adapter);
        // Stores the shown text, so people_backjine_str is either the placeholder or a string such
        // as "12%". commit_person sends that string as reward_back. A real ratio greys the amount
        // label to show the alternative is set.
        people_backjine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                people_backjine_str = datalist.get(position);
                if (position!=0){
                    tv_people_jine.setTextColor(Color.GRAY);
                }else {
                    tv_people_jine.setTextColor(getResources().getColor(R.color.gray4));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Typing an amount greys the ratio label tv_bili, and clearing the amount restores its
        // colour. Only colours change; both inputs stay usable and commit_person prefers the
        // amount.
        people_jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (people_jine.getText().toString().trim().length()==0){
                    tv_bili.setTextColor(getResources().getColor(R.color.gray4));
                }else {
                    tv_bili.setTextColor(Color.GRAY);
                }
            }
        });

        if (!id.equals("")){
            //id是空字符串，则是新发布，否则是编辑，需要获取一下编辑详情
            getEditData();
        }
    }
    /**
     * Set only when the detail request returns status 1. setEditData reads it without null checks.
     */
    private RewardPersonDetailBean editbean;//编辑时获取的数据
    /**
     * Posts the id to the detail URL. On status 1 the whole response is parsed by Gson into the
     * bean and the form is filled. Any other status, a JSON error or a network failure is dropped
     * without a message, so the form stays empty.
     */
    private void getEditData() {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);

        OkHttpUtils.getInstance().post(UrlManager.getInstance().getRewardDetail(), params, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    if (status==1){
                        editbean = new Gson().fromJson(response, RewardPersonDetailBean.class);
                        setEditData();
                        return;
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

    /**
     * Fills the form from editbean.getData(). The flags is_lost, is_ability, is_guarantee,
     * is_recover and is_invoice are compared with equals("1") directly, so the response must
     * contain them. The lawsuit group is not restored here.
     */
    private void setEditData() {
        // A record carries either a clue amount or a return ratio. A null, empty or "0.00" clue
        // means the ratio applies; it is parsed as a double and truncated, so "12.50" becomes 12
        // and selects "12%".
        if (editbean.getData().getReward_clue()==null||editbean.getData().getReward_clue().equals("")||editbean.getData().getReward_clue().equals("0.00")){
            double d = Double.valueOf(editbean.getData().getReward_back());
            int reward_back = (int) d;
            people_backjine.setSelection(reward_back);
        }else {
            people_jine.setText(editbean.getData().getReward_clue());
        }
        people_name.setText(editbean.getData().getName());
        people_card.setText(editbean.getData().getLicence());
        // mobile is comma-joined, e.g. "A,B,C". A goes into people_phone, B and C into new extra
        // boxes for slots 1 and 2, and phone_num becomes 2. Entries past the fourth get no box.
        if (editbean.getData().getMobile()!=null&&!editbean.getData().getMobile().equals("")){
            String[] split = editbean.getData().getMobile().split(",");
            List<String> asList = Arrays.asList(split);
            phone_num = asList.size()-1;
            for (int i = 0; i < asList.size(); i++) {
                if (i==0){
                    people_phone.setText(asList.get(0));
                }else if (i==1){
                    // Each row is inflated without a parent and then added to new_phone. Its minus
                    // button calls removePhone with the row's slot, in the same way as AddPhone.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_phone_item, null);
                    f_phone = view.findViewById(R.id.new_phone_edit);
                    f_reduce = view.findViewById(R.id.reduce);
                    f_phone.setText(asList.get(i));
                    f_reduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removePhone(1);
                        }
                    });
                    new_phone.addView(view);
                }else if(i==2){
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_phone_item, null);
                    s_phone = view.findViewById(R.id.new_phone_edit);
                    s_reduce = view.findViewById(R.id.reduce);
                    s_phone.setText(asList.get(i));
                    s_reduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removePhone(2);
                        }
                    });
                    new_phone.addView(view);
                }else if (i==3){
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_phone_item, null);
                    t_phone = view.findViewById(R.id.new_phone_edit);
                    t_reduce = view.findViewById(R.id.reduce);
                    t_phone.setText(asList.get(i));
                    t_reduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removePhone(3);
                        }
                    });
                    new_phone.addView(view);
                }
            }
        }
        // Only the joined names are shown here. The ids that checkData validates are restored
        // separately below.
        people_address.setText(editbean.getData().getProvince()+editbean.getData().getCity()+editbean.getData().getCounty());
        people_shenpanfayuan.setText(editbean.getData().getTrial_court());
        people_qiankuan_jine.setText(editbean.getData().getDebt());
        if (editbean.getData().getFailure_amount()!=null&&!editbean.getData().getFailure_amount().equals(""))failure_amount.setText(editbean.getData().getFailure_amount());
        tv_pjws.setText(editbean.getData().getJudgement_number());

        // "1" checks the _0 button and any other value checks _1, matching checkData, where _0
        // means 1.
        if (editbean.getData().getIs_lost().equals("1")){people_shilian.check(R.id.shilian_0);}else {people_shilian.check(R.id.shilian_1);}
        if (editbean.getData().getIs_ability().equals("1")){people_mongey_ability.check(R.id.ability_0);}else {people_mongey_ability.check(R.id.ability_1);}
        if (editbean.getData().getIs_guarantee().equals("1")){people_danbao.check(R.id.danbao_0);}else {people_danbao.check(R.id.danbao_1);}
        if (editbean.getData().getIs_recover().equals("1")){people_fugaizhaiwu.check(R.id.fugai_0);}else {people_fugaizhaiwu.check(R.id.fugai_1);}

        // These must be restored along with the label text, because checkData and commit_person
        // use the ids, not the text.
        people_address_first = editbean.getData().getProvince_id();
        people_address_second = editbean.getData().getCity_id();
        people_address_third = editbean.getData().getCounty_id();
        if (editbean.getData().getAddress()!=null&&!editbean.getData().getAddress().equals(""))address_detail.setText(editbean.getData().getAddress());
        // This view holds the judgement's effective date, which is sent as start_date.
        panjue_time.setText(editbean.getData().getStart_date());
        people_describe.setText(editbean.getData().getDescription());
        // One downloader serves all three image groups. Each success callback replaces its list
        // with the returned paths, sets the count and shows the grid with a new adapter. The
        // callbacks leave the handler's progress bars untouched.
        downLoadImgUtils = new DownLoadImgUtils(getActivity());
        downLoadImgUtils.add(editbean.getData().getPictures(), new DownLoadImgUtils.onFinishListener() {
            @Override
            public void success(List<String> paths, List<File> files) {
                // Nothing is added to selectPicMap for these paths, so deleting one later only
                // removes it from the list and the count.
                imgList = paths;
                curImgCount = imgList.size();
                people_photo_pic.setVisibility(View.GONE);
                gv_img_wenzi_act.setVisibility(View.VISIBLE);
                mAdapter = new ImgAdapter();
                gv_img_wenzi_act.setAdapter(mAdapter);

            }

            @Override
            public void error(String error) {

            }
        });
        downLoadImgUtils.add(editbean.getData().getProof(), new DownLoadImgUtils.onFinishListener() {
            @Override
            public void success(List<String> paths, List<File> files) {
                imgList2 = paths;
                curImgCount2 = imgList2.size();
                people_prove_pic.setVisibility(View.GONE);
                gv_img_wenzi_act2.setVisibility(View.VISIBLE);
                mAdapter2 = new ImgAdapter2();
                gv_img_wenzi_act2.setAdapter(mAdapter2);
            }

            @Override
            public void error(String error) {

            }
        });
        downLoadImgUtils.add(editbean.getData().getReward(), new DownLoadImgUtils.onFinishListener() {
            @Override
            public void success(List<String> paths, List<File> files) {
                imgList3 = paths;
                curImgCount3 = imgList3.size();
                people_rewardnotice.setVisibility(View.GONE);
                gv_img_wenzi_act3.setVisibility(View.VISIBLE);
                mAdapter3 = new ImgAdapter3();
                gv_img_wenzi_act3.setAdapter(mAdapter3);
            }

            @Override
            public void error(String error) {

            }
        });
        // RadioGroup.check does not fire the @OnClick methods self and company, so fapiao_type_int
        // is set here by hand. The head and tax-code rows are shown only when the record has text
        // for them.
        if (editbean.getData().getIs_invoice().equals("1")){
            is_fapiao.setChecked(true);
            is_fapiao_int = 1;
            fapiao_type.setVisibility(View.VISIBLE);
           if (editbean.getData().getInvoice_info().getInvoice_type().equals("1")){
               fapiao_type.check(R.id.self);
               fapiao_type_int = 1;
           }else {
               fapiao_type.check(R.id.company);
               fapiao_type_int = 2;
           }
            if (editbean.getData().getInvoice_info().getInvoice_name()!=null&&!editbean.getData().getInvoice_info().getInvoice_name().equals("")){
                fapiao_head.setVisibility(View.VISIBLE);
                fapiao_h.setText(editbean.getData().getInvoice_info().getInvoice_name());
            }
            if (editbean.getData().getInvoice_info().getInvoice_tax_number()!=null&& !editbean.getData().getInvoice_info().getInvoice_tax_number().equals("")){
                fapiao_code.setVisibility(View.VISIBLE);
                fapiao_c.setText(editbean.getData().getInvoice_info().getInvoice_tax_number());
            }
        }

    }

    /**
     * With a token, the form is validated and then submitted. If checkData failed, toastMsg is
     * shown and commit_person returns at once because isHadNull is still set, so the toast is the
     * only result.
     */
    @OnClick(R.id.people_commit)
    public void Pcommit(){
        if (!SpUtils.getInstance(getActivity()).getToken().equals("")){
            checkData();
            if (toastMsg.length()!=0){
                Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
            }
            commit_person();
        }else {
            Toast.makeText(getActivity(), "登录后可发布", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * gettime sends the picked text to start_time or end_time by its "start"/"end" key.
     */
    @OnClick(R.id.start_time)
    public void chooseSTime(){
        gettime("start");
    }
    @OnClick(R.id.end_time)
    public void chooseETime(){
        gettime("end");
    }
    //地址选择
    PickerViewUtils pickerViewUtils;
    @OnClick(R.id.people_address)
    public void chooseAddress(){
        pickerViewUtils.show();
    }

    @OnClick(R.id.addphone) public void AddPhone(){
        // At most three extra boxes. phone_num is the number of visible extra boxes and goes down
        // again when one is removed (removePhone).
        if (phone_num==3){
            Toast.makeText(getActivity(), "最多可以新增3个电话号码", Toast.LENGTH_LONG).show();
            return;
        }
        phone_num++;
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_phone_item, null);
        // The box's slot is chosen by the count after incrementing. Adding again after a removal
        // reassigns that slot's field to the new view; the hidden box is left behind.
        if (phone_num==1){
            f_phone = view.findViewById(R.id.new_phone_edit);
            f_reduce = view.findViewById(R.id.reduce);
            f_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePhone(1);
                }
            });
        }else if (phone_num==2){
            s_phone = view.findViewById(R.id.new_phone_edit);
            s_reduce = view.findViewById(R.id.reduce);
            s_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePhone(2);
                }
            });
        }else if (phone_num==3){
            t_phone = view.findViewById(R.id.new_phone_edit);
            t_reduce = view.findViewById(R.id.reduce);
            t_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePhone(3);
                }
            });
        }
        new_phone.addView(view);
    }

    /**
     * Removes the extra phone box of this slot: the numbers of the later boxes move up one box and
     * the last box is hidden, so checkData still finds the shown numbers in slots 1 to phone_num.
     */
    private void removePhone(int slot) {
        EditText[] boxes = {f_phone, s_phone, t_phone};
        // Example: boxes A, B, C with phone_num 3, and slot 1 removed. Box 1 gets B, box 2 gets C,
        // box 3's row is hidden and phone_num becomes 2.
        for (int i = slot; i < phone_num; i++) {
            boxes[i - 1].setText(boxes[i].getText());
        }
        ((View) boxes[phone_num - 1].getParent()).setVisibility(View.GONE);
        phone_num--;
    }
//选择图片
    private int type_pic;//1->失信人照片，2->法律文书，3->悬赏通知图片
    private ProgressBar pb1,pb2,pb3;//加载图片的进度条
    @OnClick(R.id.people_photo_pic)
    public void choosePic(){
        type_pic = 1;
        setimg();
    }

    @OnClick(R.id.people_prove_pic)
    public  void choosepic(){
        type_pic = 2;
        setimg();
    }
    @OnClick(R.id.people_rewardnotice)
    public  void choosereward(){
        type_pic = 3;
        setimg();
    }
    //是否开具发票
    @OnClick(R.id.fp)
    public void fp(){
        is_fapiao.setChecked(!is_fapiao.isChecked());
        if (is_fapiao.isChecked()) {
            is_fapiao_int = 1;
            fapiao_type.setVisibility(View.VISIBLE);
        } else {
            is_fapiao_int = 0;
            fapiao_type.setVisibility(View.GONE);
            fapiao_head.setVisibility(View.GONE);
            fapiao_code.setVisibility(View.GONE);
        }
    }
    //查看协议
    @OnClick(R.id.WeiTuo)
    public void WeiTuo(){
        openXieYi(0);
    }
    /**
     * Posts the fixed id "1691" to the agreement URL. On status 1 the response's data field is the
     * page URL, which opens in WebActivity with time passed through. Callers pass 0 from the link
     * and 5 from commit_person. Failures and other statuses are dropped.
     */
    private void openXieYi(final int time) {
        Map<String,String> params = new HashMap<>();
        params.put("id","1691");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().Xieyi(), params, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    if (status==1){
                        String url = object.getString("data");
                        WebActivity.toMe(getActivity(),url,"协议详情",time);
                        return;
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

    /**
     * type_pic selects the group. The picker is asked for at most MAX_IMG_COUNT minus the group's
     * current count, so 4 images allow 56 more. It uses request code 6, and the matching worker
     * thread compresses the result.
     */
    public void setimg() {
        if (type_pic==1){
            SelectImageActivity.toMe(getActivity(), new SelectImageActivity.SelectImageListener() {
                @Override
                public void selectSuccess(int requestCode, List<String> pictureList) {
                    // Only the request code 6 passed below starts processing. Any other result
                    // from the picker is ignored.
                    if (requestCode == 6) {
                        MyTask myTask = new MyTask(pictureList);
                        pb1.setVisibility(View.VISIBLE);
                        myTask.start();
                    }
                }
            }, MAX_IMG_COUNT - curImgCount, 6, false);
        }else if (type_pic==2){
            SelectImageActivity.toMe(getActivity(), new SelectImageActivity.SelectImageListener() {
                @Override
                public void selectSuccess(int requestCode, List<String> pictureList) {
                    if (requestCode == 6) {
                        MyTask2 myTask = new MyTask2(pictureList);
                        myTask.start();
                        pb2.setVisibility(View.VISIBLE);
                    }
                }
            }, MAX_IMG_COUNT - curImgCount2, 6, false);
        }else {
            SelectImageActivity.toMe(getActivity(), new SelectImageActivity.SelectImageListener() {
                @Override
                public void selectSuccess(int requestCode, List<String> pictureList) {
                    if (requestCode == 6) {
                        MyTask3 myTask = new MyTask3(pictureList);
                        myTask.start();
                        pb3.setVisibility(View.VISIBLE);
                    }
                }
            }, MAX_IMG_COUNT - curImgCount3, 6, false);
        }
    }
//地址选择
    private void initPicker(){
        pickerViewUtils = new PickerViewUtils(getActivity(),people_address, new OnPickerClickListener() {
                    @Override
                    public void OnPickerConfirmClick(PickerData pickerData) {
                        people_address.setText(pickerData.getSelectText());
                        String[] code = pickerViewUtils.getCityCode(pickerData.getFirstText(),pickerData.getSecondText(),pickerData.getThirdText());
                        people_address_first = code[0];//省市区地址的id，用来作传给后台的参数
                        people_address_second = code[1];
                        people_address_third = code[2];
                        L.e(code[0]+"***"+code[1]+"***"+code[2]);
                    }

                    @Override
                    public void OnPickerClick(PickerData pickerData) {

                    }
                }, UrlManager.getInstance().getAddress());
            }
    /**
     * type "start" routes the picked text to start_time and any other value to end_time. checkData
     * does not read either view.
     */
    protected void gettime(final String type){
        new TimePickerDialog(getActivity(), new TimePickerDialog.TimeCallback() {
            @Override
            public void time(String timer) {
                if (type.equals("start")){
                    people_start_time.setText(timer);
                }else {
                    people_end_time.setText(timer);
                }
            }
        });
    }
    /**
     * The picked date goes into panjue_time, which checkData requires and commit_person sends as
     * start_date.
     */
    @OnClick(R.id.panjue_time)void time(){
        new TimePickerDialog(getActivity(), new TimePickerDialog.TimeCallback() {
            @Override
            public void time(String timer) {
                panjue_time.setText(timer);
            }
        });
    }
    //选择发票
    @OnClick(R.id.fapiao) public void fapiao(){
        if (is_fapiao.isChecked()) {
            is_fapiao_int = 1;
            fapiao_type.setVisibility(View.VISIBLE);
        } else {
            is_fapiao_int = 0;
            fapiao_type.setVisibility(View.GONE);
            fapiao_head.setVisibility(View.GONE);
            fapiao_code.setVisibility(View.GONE);
        }
    }
    //选择发票抬头是个人
    @OnClick(R.id.self) public void fapiao_T(){
        fapiao_type_int = 1;
        fapiao_head.setVisibility(View.VISIBLE);
        fapiao_code.setVisibility(View.GONE);
    }
    //选择发票抬头是公司
    @OnClick(R.id.company) public void fapiao_C(){
        fapiao_type_int = 2;
        fapiao_head.setVisibility(View.VISIBLE);
        fapiao_code.setVisibility(View.VISIBLE);
    }
    /**
     * Shared results of checkData and checkisNull. checkisNull overwrites isHadNull on every call,
     * so each call's result is tested before the next call.
     */
    String toastMsg = ""; private boolean isHadNull = false;
    /**
     * Snapshots every field, then validates in form order and stops at the first failure with
     * toastMsg set and isHadNull true. all_phone is rebuilt from scratch on each run.
     */
    protected void checkData() {
        isHadNull = false;
        toastMsg = "";
        all_phone = "";
        people_jine_str = people_jine.getText().toString().trim();
        people_name_str = people_name.getText().toString().trim();
        people_card_str = people_card.getText().toString().trim();
        people_phone_str = people_phone.getText().toString().trim();
        people_qiankuan_jine_str = people_qiankuan_jine.getText().toString().trim();
        panjue_time_str = panjue_time.getText().toString().trim();
        people_describe_str = people_describe.getText().toString().trim();
        is_sms = is_sms_checkbox.isChecked()?0:1;
        fapiao_head_str = fapiao_h.getText().toString().trim();
        fapiao_code_str = fapiao_c.getText().toString().trim();
        tv_pjws_str = tv_pjws.getText().toString().trim();
        address_detail_str = address_detail.getText().toString().trim();
        failure_amount_str = failure_amount.getText().toString().trim();
        shenpanfayuan_str = people_shenpanfayuan.getText().toString().trim();

            // Either a typed amount or a picked ratio is enough. The check fails only when the
            // amount is empty and the spinner shows its placeholder.
            if (people_jine_str.length()==0&&people_backjine_str.equals("请选择")){
                toastMsg = "请输入悬赏金额或选择执行回款比例";
                isHadNull = true;
                return;
            }
            checkisNull(people_name_str);
        if (isHadNull){
            toastMsg = "请输入欠款人姓名";
            return;
        }
            checkisNull(people_card_str);
        if (isHadNull){
            toastMsg = "请输入欠款人身份证";
            return;
        }
        // The main phone is optional. When present it must pass isMobileNO, and it starts
        // all_phone.
        if (!people_phone_str.equals("")){
            if (!CommonMethod.isMobileNO(people_phone_str)){
                toastMsg = "手机号码格式不正确";
                isHadNull = true;
                return;
            }else {
                all_phone = people_phone_str;
            }
        }
        //从最后一个新增号码框依次向前拼接
        switch (phone_num){
            case 3: t_phone_str = t_phone.getText().toString().trim();
                if (!t_phone_str.equals("") ){
                    if(!CommonMethod.isMobileNO(t_phone_str)){
                        toastMsg = "新添加第3个手机号码格式不正确";
                        isHadNull = true;
                        return;
                    }
                }

                if (all_phone.equals("")){
                    all_phone = t_phone_str;
                }else {
                    all_phone+=","+t_phone_str;
                }
            case 2:
                s_phone_str = s_phone.getText().toString().trim();
                if (!s_phone_str.equals("") ){
                    if(!CommonMethod.isMobileNO(s_phone_str)){
                        toastMsg = "新添加第2个手机号码格式不正确";
                        isHadNull = true;
                        return;
                    }

                }
                if (all_phone.equals("")){
                    all_phone = s_phone_str;
                }else {
                    all_phone+=","+s_phone_str;
                }
            case 1:f_phone_str = f_phone.getText().toString().trim();
                if (!f_phone_str.equals("") ){
                    if(!CommonMethod.isMobileNO(f_phone_str)){
                        toastMsg = "新添加第1个手机号码格式不正确";
                        isHadNull = true;
                        return;
                    }

                }

                if (all_phone.equals("")){
                    all_phone = f_phone_str;
                }else {
                    all_phone+=","+f_phone_str;
                }
                break;
        }

            // In this group, as in the ability, guarantee, coverage and lawsuit groups, the _0
            // button sends 1.
            switch (people_shilian.getCheckedRadioButtonId()){
                case R.id.shilian_0:people_shilian_int=1;//是
                    break;
                case R.id.shilian_1:people_shilian_int=0;
                    break;
                default:
                    toastMsg = "请勾选是否失联";
                    isHadNull = true;
                    return;
            }

            // checkisNull also treats "请选择" as empty, so an address counts only when all three ids
            // are real values.
            checkisNull(people_address_first);
        if (isHadNull){
            toastMsg = "请选择现居地址所属省/直辖市";
            return;
        }
            checkisNull(people_address_second);
        if (isHadNull){
            toastMsg = "请选择现居地址所属城市";
            return;
        }
            checkisNull(people_address_third);
        if (isHadNull){
            toastMsg = "请选择现居地址所属区";
            return;
        }
        // The street detail is required separately from the picked region.
        checkisNull(address_detail_str);
        if (isHadNull){
            toastMsg = "请填写地址详情";
            return;
        }
            switch (people_mongey_ability.getCheckedRadioButtonId()){
                case R.id.ability_0:people_mongey_ability_int=1;//有还款能力
                    break;
                case R.id.ability_1:people_mongey_ability_int=0;
                    break;
                default:
                    toastMsg = "请勾选还款能力";
                    isHadNull = true;
                    return;
            }

            switch (people_danbao.getCheckedRadioButtonId()){
                case R.id.danbao_0:people_danbao_int=1;//有
                    break;
                case R.id.danbao_1:people_danbao_int=0;
                    break;
                default:
                    toastMsg="请勾选有无担保";
                    isHadNull = true;
                    return;
            }
            switch (people_fugaizhaiwu.getCheckedRadioButtonId()){
                case R.id.fugai_0:people_fugaizhaiwu_int=1;//能
                    break;
                case R.id.fugai_1:people_fugaizhaiwu_int=0;
                    break;
                default:
                    toastMsg="请勾选抵押物价能否覆盖债券务";
                    isHadNull = true;
                    return;
            }
        // The court, judgement amount, unperformed amount, effective date and judgement number are
        // all required, checked in that order.
        checkisNull(shenpanfayuan_str);
        if (isHadNull){
            toastMsg = "请输入审判法院";
            return;
        }
            checkisNull(people_qiankuan_jine_str);
        if (isHadNull){
            toastMsg = "请输入判决金额";
            return;
        }
            checkisNull(failure_amount_str);
        if (isHadNull){
            toastMsg = "请输入未履行标的额";
            return;
        }
            checkisNull(panjue_time_str);
        if (isHadNull){
            toastMsg = "请选择文书生效日期";
            return;
        }
        checkisNull(tv_pjws_str);
        if (isHadNull){
            toastMsg = "请输入判决文书号";
            return;
        }
        // With an invoice wanted, a type must be picked and a head is always required. The tax
        // number is required only for a company invoice (type 2).
        if(is_fapiao_int==1){
            if (fapiao_type_int==0){
                toastMsg = "选择发票类型";
                isHadNull = true;
                return;
            }else{
                checkisNull(fapiao_head_str);
                if (isHadNull){
                    toastMsg = "请输入发票头";
                    return;
                }
                if (fapiao_type_int==2){
                    checkisNull(fapiao_code_str);
                    if (isHadNull){
                        toastMsg = "请输入纳税人识别码";
                        return;
                    }
                }
            }
        }
        // This group has no default case. An unchecked group neither blocks the commit nor changes
        // people_susong_int.
        switch (people_susong.getCheckedRadioButtonId()){
            case R.id.susong_0:people_susong_int = 1;//是
                break;
            case R.id.susong_1:people_susong_int = 0;
                break;
        }

        // Only the photo group and the legal-document group are required; the reward-notice group
        // is optional. These checks do not return, but they are the last step, so isHadNull stays
        // set for commit_person.
        if (id.equals("")){//新发布时必须上传图片，编辑时不强制
            if (imgList == null || imgList.size() == 0) {

                toastMsg="请上传失信人照片";
                isHadNull =true;
            } else {

                if (imgList2 == null || imgList2.size() == 0) {

                    isHadNull =true;
                    toastMsg="请上传法律文书";
                }
            }
        }


    }
    /**
     * Built by checkData from the main box and the extra boxes, then sent as mobile.
     */
    private String all_phone = "";
    /**
     * Must run right after checkData, because it reads isHadNull and the snapshot fields. If the
     * agreement box is unchecked, it opens the agreement page and marks isHadNull, so no request
     * is sent. Otherwise it builds the form and uploads it with the images.
     */
    protected void commit_person() {
        if (!isHadNull){//如果之前没有判断为空的情况，就继续提交网络请求。
            if (!agree_check.isChecked()){
                Toast.makeText(getActivity(), "请查看协议并同意", Toast.LENGTH_SHORT).show();
                openXieYi(5);
                isHadNull=true;
                return;
            }
            isHadNull = false;
            Map<String,String> params = new HashMap<>();
            // The token is added only when one exists; Pcommit has already required it.
            if (!SpUtils.getInstance(getActivity()).getToken().equals("")){
                params.put("token",SpUtils.getInstance(getActivity()).getToken());
            }
            params.put("type","person");
            // A typed amount wins: reward_clue is sent and reward_back is not. Otherwise the ratio
            // text, such as "12%", goes as reward_back.
            if (!people_jine_str.equals("")){

                params.put("reward_clue",people_jine_str);
            }else{

                params.put("reward_back",people_backjine_str);
            }
            params.put("description",people_describe_str);
            params.put("is_sms",is_sms+"");
            params.put("name",people_name_str);
            params.put("licence",people_card_str);
            params.put("mobile",all_phone);
            params.put("is_lost",people_shilian_int+"");
            params.put("province_id",people_address_first);
            params.put("city_id",people_address_second);
            params.put("county_id",people_address_third);
            params.put("address",address_detail_str);
            params.put("is_ability",people_mongey_ability_int+"");
            params.put("is_guarantee",people_danbao_int+"");
            params.put("is_recover",people_fugaizhaiwu_int+"");
            params.put("debt",people_qiankuan_jine_str);
            params.put("failure_amount",failure_amount_str);
            params.put("start_date",panjue_time_str);
            // The invoice fields are sent even with the invoice off, carrying whatever the
            // snapshots hold.
            params.put("is_invoice",is_fapiao_int+"");
            params.put("invoice_type",fapiao_type_int+"");
            params.put("invoice_name",fapiao_head_str);
            params.put("invoice_tax_number",fapiao_code_str);
            params.put("judgement_number",tv_pjws_str);
            params.put("trial_court",shenpanfayuan_str);
            Map<String,File[]> map = new HashMap<>();
            File[] file1 = null;
            // Each array is sized to its list. A path with no file on disk leaves its slot null
            // and is only logged.
            if (imgList!=null){
                file1 = new File[imgList.size()];
                for (int i = 0; i < imgList.size(); i++) {
                    File f = new File(imgList.get(i));
                    if (f.exists()){
                        file1[i] = f;
                    }else {
                        L.i("图片"+i+"有错");
                    }
                }
            }
            File[] file2 = null;
            if (imgList2!=null){
                file2 = new File[imgList2.size()];
                for (int i = 0; i < imgList2.size(); i++) {
                    File f = new File(imgList2.get(i));
                    if (f.exists()){
                        file2[i] = f;
                    }else {
                        L.i("图片"+i+"有错");
                    }
                }
            }
            File[] file3 = null;
            if (imgList3!=null){
                file3 = new File[imgList3.size()];
                for (int i = 0; i < imgList3.size(); i++) {
                    File f = new File(imgList3.get(i));
                    if (f.exists()){
                        file3[i] = f;
                    }else {
                        L.i("图片"+i+"有错");
                    }
                }
            }
            // Each group's field name ends in "[]", and a group is added only when its list has
            // been created.
            if (file1!=null)map.put("pictures[]",file1);
            if (file2!=null)map.put("proof[]",file2);
            if (file3!=null)map.put("reward[]",file3);
            String url = "";
            // A non-empty id sends the id to the edit URL; otherwise the add URL creates a new
            // record.
            if (!id.equals("")){
                params.put("id",id);
                url = UrlManager.getInstance().EditTask();
            }else {
                url = UrlManager.getInstance().addTask();
            }
            people_commit.setText("提交中...");
            // Multipart upload of the fields and file groups. On status 1 it opens
            // MyRewardListActivity and finishes the host activity; any other status shows the
            // server's msg. On failure or a JSON error, the button text goes back and a failure
            // toast is shown.
            OkHttpUtils.getInstance().UploadMoreImg(url, params, map, new DownLoadListener() {
                @Override
                public void onProgress(int pro) {
                    people_commit.setText("提交中...");
                }

                @Override
                public void onFailure(String error) {
                    people_commit.setText("提交");
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        people_commit.setText("提交");
                        JSONObject object = new JSONObject(response);
                        int status = object.getInt("status");
                        if (status==1){
                            Toast.makeText(getActivity(), "提交成功,请支付", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context, MyRewardListActivity.class);//跳到悬赏列表页面,让用户此时支付。
                            context.startActivity(intent);
                            getActivity().finish();
                        }else {
                            Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }
    /**
     * Treats null, "" and the spinner placeholder "请选择" as empty, judging only this value.
     */
    protected void checkisNull(String s){
        // Resets the flag first, so a passing call clears any earlier failure.
        isHadNull = false;
        if (s==null){
            isHadNull = true;
        }else if(s.equals("")||s.equals("请选择")){
            isHadNull = true;
        }
    }

    /**
     * Limits how many images the picker may return per group, and the add cell of the second and
     * third grids. The first grid's adapter uses 6 instead.
     */
    private static final int MAX_IMG_COUNT = 60;
    private int curImgCount = 0;//已经存在的图片数量
    private List<String> imgList = null;//图片列表
    /**
     * selectPic is keyed by the original path, so an image already in the group is skipped.
     * selectPicMap maps the compressed path back to that original, so a delete can free the key
     * and let the image be picked again.
     */
    private Map<String, String> selectPic = Collections.synchronizedMap(new HashMap<String, String>());//缓存已选过的图片
    private Map<String, String> selectPicMap = Collections.synchronizedMap(new HashMap<String, String>());//压缩图路径->原图路径
    private ImgAdapter mAdapter = null;
    private int curImgCount2 = 0;//已经存在的图片数量
    private ImgAdapter2 mAdapter2 = null;

    private List<String> imgList2 = null;//已存在或新添加的图片地址，本地地址存圧缩图的地址
    private Map<String, String> selectPic2 = Collections.synchronizedMap(new HashMap<String, String>());//缓存已选过的图片
    private Map<String, String> selectPicMap2 = Collections.synchronizedMap(new HashMap<String, String>());//压缩图路径->原图路径

    private int curImgCount3 = 0;//已经存在的图片数量
    private ImgAdapter3 mAdapter3 = null;

    private List<String> imgList3 = null;//已存在或新添加的图片地址，本地地址存圧缩图的地址
    private Map<String, String> selectPic3 = Collections.synchronizedMap(new HashMap<String, String>());//缓存已选过的图片
    private Map<String, String> selectPicMap3 = Collections.synchronizedMap(new HashMap<String, String>());//压缩图路径->原图路径
    /**
     * pos must be the index of an image, not of the add cell. It looks up the original path for
     * the compressed path at pos, removes both map entries and the list item, and decrements the
     * count. At zero the grid is swapped back for the placeholder image. Both maps are logged
     * before the removal.
     */
    public void delImgResult(int pos) {
        if(type_pic==1){
            String selectPicPath = imgList.get(pos);
            String value = selectPicMap.get(selectPicPath);
            for (String key : new ArrayList<>(selectPicMap.keySet())) {
                L.e( "selectPicMap--key==" + key + "--value==" + selectPicMap.get(key));
            }
            for (String key : new ArrayList<>(selectPic.keySet())) {
                L.e( "selectPic--key==" + key + "--value==" + selectPic.get(key));
            }
            selectPic.remove(value);
            selectPicMap.remove(selectPicPath);
            imgList.remove(pos);

            curImgCount--;
            mAdapter.notifyDataSetChanged();
            if(curImgCount == 0){
                gv_img_wenzi_act.setVisibility(View.GONE);
                people_photo_pic.setVisibility(View.VISIBLE);
            }
        }else if (type_pic==2){
            String selectPicPath = imgList2.get(pos);
            String value = selectPicMap2.get(selectPicPath);
            for (String key : new ArrayList<>(selectPicMap2.keySet())) {
                L.e( "selectPicMap2--key==" + key + "--value==" + selectPicMap2.get(key));
            }
            for (String key : new ArrayList<>(selectPic2.keySet())) {
                L.e( "selectPic2--key==" + key + "--value==" + selectPic2.get(key));
            }
            selectPic2.remove(value);
            selectPicMap2.remove(selectPicPath);
            imgList2.remove(pos);

            curImgCount2--;
            mAdapter2.notifyDataSetChanged();
            if(curImgCount2 == 0){
                gv_img_wenzi_act2.setVisibility(View.GONE);
                people_prove_pic.setVisibility(View.VISIBLE);
            }
        }else {
            String selectPicPath = imgList3.get(pos);
            String value = selectPicMap3.get(selectPicPath);
            for (String key : new ArrayList<>(selectPicMap3.keySet())) {
                L.e( "selectPicMap3--key==" + key + "--value==" + selectPicMap3.get(key));
            }
            for (String key : new ArrayList<>(selectPic3.keySet())) {
                L.e( "selectPic3--key==" + key + "--value==" + selectPic3.get(key));
            }
            selectPic3.remove(value);
            selectPicMap3.remove(selectPicPath);
            imgList3.remove(pos);

            curImgCount3--;
            mAdapter3.notifyDataSetChanged();
            if(curImgCount3 == 0){
                gv_img_wenzi_act3.setVisibility(View.GONE);
                people_rewardnotice.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Created with the constructing thread's looper, so the worker threads' messages update the
     * grids on that thread. what=1 carries the list of newly added paths and grows the count.
     * what=2 only refreshes the grid. The target grid is the one the batch was picked for, in
     * arg1; an empty batch only hides that grid's progress bar.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // what=1 arrives once per batch, after all per-image what=2 messages. An empty batch
            // (all duplicates) leaves counts and views as they are, and only ends the spinner.
            if (message.what==1){
                // obj is always the ArrayList built by a worker thread, so this unchecked cast
                // holds.
                List<String> items = (List<String>)message.obj;
                if(items.size() == 0){
                    (message.arg1==1 ? pb1 : message.arg1==2 ? pb2 : pb3).setVisibility(View.INVISIBLE);
                    return true;
                }
                if (message.arg1==1){
                    // The batch's paths join imgList here, on the main thread, and are counted.
                    imgList.addAll(items);
                    curImgCount += items.size();
                    if (mAdapter==null){
                        mAdapter = new ImgAdapter();
                        gv_img_wenzi_act.setVisibility(View.VISIBLE);
                        people_photo_pic.setVisibility(View.GONE);
                        gv_img_wenzi_act.setAdapter(mAdapter);
                    }else {
                        gv_img_wenzi_act.setVisibility(View.VISIBLE);
                        people_photo_pic.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                    pb1.setVisibility(View.INVISIBLE);
                }else if(message.arg1==2){
                    imgList2.addAll(items);
                    curImgCount2 += items.size();
                    if (mAdapter2==null){
                        mAdapter2 = new ImgAdapter2();
                        gv_img_wenzi_act2.setVisibility(View.VISIBLE);
                        people_prove_pic.setVisibility(View.GONE);
                        gv_img_wenzi_act2.setAdapter(mAdapter2);
                    }else {
                        gv_img_wenzi_act2.setVisibility(View.VISIBLE);
                        people_prove_pic.setVisibility(View.GONE);
                        mAdapter2.notifyDataSetChanged();
                    }
                    pb2.setVisibility(View.INVISIBLE);
                }else {
                    imgList3.addAll(items);
                    curImgCount3 += items.size();
                    if (mAdapter3==null){
                        mAdapter3 = new ImgAdapter3();
                        gv_img_wenzi_act3.setVisibility(View.VISIBLE);
                        people_rewardnotice.setVisibility(View.GONE);
                        gv_img_wenzi_act3.setAdapter(mAdapter3);
                    }else {
                        gv_img_wenzi_act3.setVisibility(View.VISIBLE);
                        people_rewardnotice.setVisibility(View.GONE);
                        mAdapter3.notifyDataSetChanged();
                    }
                    pb3.setVisibility(View.INVISIBLE);
                }
                return true;
            }else if (message.what==2){
                if (message.arg1==1){
                    if (mAdapter==null){
                        mAdapter = new ImgAdapter();
                        gv_img_wenzi_act.setVisibility(View.VISIBLE);
                        people_photo_pic.setVisibility(View.GONE);
                        gv_img_wenzi_act.setAdapter(mAdapter);
                    }else {
                        gv_img_wenzi_act.setVisibility(View.VISIBLE);
                        people_photo_pic.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                    pb1.setVisibility(View.INVISIBLE);
                }else if (message.arg1==2) {
                    if (mAdapter2==null){
                        mAdapter2 = new ImgAdapter2();
                        gv_img_wenzi_act2.setVisibility(View.VISIBLE);
                        people_prove_pic.setVisibility(View.GONE);
                        gv_img_wenzi_act2.setAdapter(mAdapter2);
                    }else {
                        gv_img_wenzi_act2.setVisibility(View.VISIBLE);
                        people_prove_pic.setVisibility(View.GONE);
                        mAdapter2.notifyDataSetChanged();
                    }
                    pb2.setVisibility(View.INVISIBLE);
                }else {
                    if (mAdapter3==null){
                        mAdapter3 = new ImgAdapter3();
                        gv_img_wenzi_act3.setVisibility(View.VISIBLE);
                        people_rewardnotice.setVisibility(View.GONE);
                        gv_img_wenzi_act3.setAdapter(mAdapter3);
                    }else {
                        gv_img_wenzi_act3.setVisibility(View.VISIBLE);
                        people_rewardnotice.setVisibility(View.GONE);
                        mAdapter3.notifyDataSetChanged();
                    }
                    pb3.setVisibility(View.INVISIBLE);
                }
            }
            // what=2 and any unknown what end here with false.
            return false;
        }
    });
    /**
     * Worker thread for the photo group. Each picked path not yet in selectPic is recorded,
     * compressed to a file and mapped back to its original. A what=2 message follows each new
     * image, and one what=1 message carries the whole batch.
     */
    class MyTask extends Thread {
        private List<String> imgPathList;//图片名称列表

        public MyTask(List<String> list) {
            this.imgPathList = list;
        }

        public void run() {
            super.run();
            // The list is created here, before the what=1 message is sent, so the handler always
            // has a list to append to.
            if (imgList == null) {
                imgList = new ArrayList<>();
            }
            List<String> items = new ArrayList<>();
            for (int i = 0; i < imgPathList.size(); i++) {
                L.e("选择的图片="+imgPathList.get(i));
                // A path picked earlier and not deleted is skipped entirely: no compression and no
                // message.
                if (!selectPic.containsKey(imgPathList.get(i))) {
                    selectPic.put(imgPathList.get(i), imgPathList.get(i));
                    ByteArrayOutputStream baos = CommonMethod.compressPic(imgPathList.get(i), CommonMethod.dip2px(getActivity(), 23));
                    File bmFile = CommonMethod.getShowFile(getActivity(), baos, i);
                    selectPicMap.put(bmFile.getAbsolutePath(), imgPathList.get(i));
                    items.add(bmFile.getAbsolutePath());

                    // arg1 is 1, naming the photo grid. No obj is sent because the path is added
                    // only by the what=1 batch.
                    handler.obtainMessage(2, 1, 0).sendToTarget();
                }
            }
            // Always sent, even with an empty list, so the handler hides the progress bar. arg1
            // names the grid the batch belongs to.
            handler.obtainMessage(1, 1, 0, items).sendToTarget();
        }
    }

    /**
     * Same steps as MyTask for the legal-document group, using selectPic2 and selectPicMap2, with
     * arg1 set to 2.
     */
    class MyTask2 extends Thread {
        private List<String> imgPathList;//图片名称列表

        public MyTask2(List<String> list) {
            this.imgPathList = list;
        }

        public void run() {
            super.run();
            if (imgList2 == null) {
                imgList2 = new ArrayList<>();
            }
            List<String> items = new ArrayList<>();
            for (int i = 0; i < imgPathList.size(); i++) {
                L.e("选择的图片="+imgPathList.get(i));
                if (!selectPic2.containsKey(imgPathList.get(i))) {
                    selectPic2.put(imgPathList.get(i), imgPathList.get(i));
                    ByteArrayOutputStream baos = CommonMethod.compressPic(imgPathList.get(i), CommonMethod.dip2px(getActivity(), 23));
                    File bmFile = CommonMethod.getShowFile(getActivity(), baos, i);
                    selectPicMap2.put(bmFile.getAbsolutePath(), imgPathList.get(i));
                    items.add(bmFile.getAbsolutePath());
                    handler.obtainMessage(2, 2, 0).sendToTarget();
                }
            }
            handler.obtainMessage(1, 2, 0, items).sendToTarget();
        }
    }


    /**
     * Same steps as MyTask for the reward-notice group, using selectPic3 and selectPicMap3, with
     * arg1 set to 3.
     */
    class MyTask3 extends Thread {
        private List<String> imgPathList;//图片名称列表

        public MyTask3(List<String> list) {
            this.imgPathList = list;
        }

        public void run() {
            super.run();
            if (imgList3 == null) {
                imgList3 = new ArrayList<>();
            }
            List<String> items = new ArrayList<>();
            for (int i = 0; i < imgPathList.size(); i++) {
                L.e("选择的图片="+imgPathList.get(i));
                if (!selectPic3.containsKey(imgPathList.get(i))) {
                    selectPic3.put(imgPathList.get(i), imgPathList.get(i));
                    ByteArrayOutputStream baos = CommonMethod.compressPic(imgPathList.get(i), CommonMethod.dip2px(getActivity(), 23));
                    File bmFile = CommonMethod.getShowFile(getActivity(), baos, i);
                    selectPicMap3.put(bmFile.getAbsolutePath(), imgPathList.get(i));
                    items.add(bmFile.getAbsolutePath());

                    handler.obtainMessage(2, 3, 0).sendToTarget();
                }
            }
            handler.obtainMessage(1, 3, 0, items).sendToTarget();
        }
    }


    /**
     * Grid for the photo group. The cell width is a third of the screen minus 40dp, rounded: on a
     * 1080px screen where 40dp is 120px, (960/3)+0.5 gives 320. The count is zero when empty,
     * because the placeholder image shows instead, and otherwise the list plus one add cell.
     */
    class ImgAdapter extends BaseAdapter {
        int w = 0;

        public ImgAdapter() {
            int s = CommonMethod.getScreenSize()[0] - CommonMethod.dip2px(getActivity(), 40);
            w = (int) ((1.0 / 3.0 * s) + 0.5);
        }

        @Override
        public int getCount() {
            // At 6 images the add cell is dropped, so no more can be added from the grid.
            if (imgList.size() == 6) {
                return imgList.size();
            }
            if (imgList.size() == 0) {
                return 0;
            } else {
                return imgList.size() + 1;
            }
        }

        @Override
        public Object getItem(int arg0) {
            return imgList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so every property set below is reset for each position.
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_img_shaihaowu, parent, false);
            }
            ImageView iv = AbViewHolder.get(convertView, R.id.iv_item_shaihaowu);
            ImageView iv_del = AbViewHolder.get(convertView, R.id.iv_item_del_shaihaowu);
            iv.setLayoutParams(new RelativeLayout.LayoutParams(w, w));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The last position is the add cell: it hides the delete badge and reopens the picker
            // for this group.
            if (position == imgList.size() && imgList.size() != 6) {
                iv_del.setVisibility(View.GONE);
                iv.setImageResource(R.mipmap.show_add);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type_pic = 1;
                        setimg();
                    }
                });
            } else {
                iv_del.setVisibility(View.VISIBLE);
                // Clears a listener a recycled add cell may still carry.
                iv.setOnClickListener(null);
                // Paths containing "http" load as URLs and all others as local files.
                if (!imgList .get(position).contains("http")) {
                    Glide.with(getActivity()).load(new File(imgList.get(position))).into(iv);
                } else {
                    Glide.with(getActivity()).load(imgList.get(position)).into(iv);
                }
            }
            // The position is stored on the view because cells are recycled. The click reads the
            // tag instead of capturing position.
            iv_del.setTag(position);
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    type_pic = 1;
                    int pos = (Integer) view.getTag();
                    delImgResult(pos);
                }
            });
            return convertView;
        }
    }

    /**
     * Grid for the legal-document group, built like ImgAdapter but dropping the add cell at
     * MAX_IMG_COUNT. Its cells set type_pic to 2 before opening the picker or deleting.
     */
    class ImgAdapter2 extends BaseAdapter {
        int w = 0;

        public ImgAdapter2() {
            int s = CommonMethod.getScreenSize()[0] - CommonMethod.dip2px(getActivity(), 40);
            w = (int) ((1.0 / 3.0 * s) + 0.5);
        }

        @Override
        public int getCount() {
            if (imgList2.size() == MAX_IMG_COUNT) {
                return imgList2 .size();
            }
            if (imgList2 .size() == 0) {
                return 0;
            } else {
                return imgList2.size() + 1;
            }
        }

        @Override
        public Object getItem(int arg0) {
            return imgList2.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_img_shaihaowu, parent, false);
            }
            ImageView iv = AbViewHolder.get(convertView, R.id.iv_item_shaihaowu);
            ImageView iv_del = AbViewHolder.get(convertView, R.id.iv_item_del_shaihaowu);
            iv.setLayoutParams(new RelativeLayout.LayoutParams(w, w));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (position == imgList2.size() && imgList2.size() != MAX_IMG_COUNT) {
                iv_del.setVisibility(View.GONE);
                iv.setImageResource(R.mipmap.show_add);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type_pic = 2;
                        setimg();
                    }
                });
            } else {
                iv_del.setVisibility(View.VISIBLE);
                iv.setOnClickListener(null);
                if (!imgList2 .get(position).contains("http")) {
                    Glide.with(getActivity()).load(new File(imgList2 .get(position))).into(iv);
                } else {
                    Glide.with(getActivity()).load(imgList2 .get(position)).into(iv);
                }
            }
            iv_del.setTag(position);
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    type_pic = 2;
                    int pos = (Integer) view.getTag();
                    delImgResult(pos);
                }
            });
            return convertView;
        }
    }

    /**
     * Grid for the reward-notice group, built like ImgAdapter2. Its cells set type_pic to 3 before
     * opening the picker or deleting.
     */
    class ImgAdapter3 extends BaseAdapter {
        int w = 0;

        public ImgAdapter3() {
            int s = CommonMethod.getScreenSize()[0] - CommonMethod.dip2px(getActivity(), 40);
            w = (int) ((1.0 / 3.0 * s) + 0.5);
        }

        @Override
        public int getCount() {
            if (imgList3.size() == MAX_IMG_COUNT) {
                return imgList3 .size();
            }
            if (imgList3 .size() == 0) {
                return 0;
            } else {
                return imgList3.size() + 1;
            }
        }

        @Override
        public Object getItem(int arg0) {
            return imgList3.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_img_shaihaowu, parent, false);
            }
            ImageView iv = AbViewHolder.get(convertView, R.id.iv_item_shaihaowu);
            ImageView iv_del = AbViewHolder.get(convertView, R.id.iv_item_del_shaihaowu);
            iv.setLayoutParams(new RelativeLayout.LayoutParams(w, w));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (position == imgList3.size() && imgList3.size() != MAX_IMG_COUNT) {
                iv_del.setVisibility(View.GONE);
                iv.setImageResource(R.mipmap.show_add);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type_pic = 3;
                        setimg();
                    }
                });
            } else {
                iv_del.setVisibility(View.VISIBLE);
                iv.setOnClickListener(null);
                if (!imgList3 .get(position).contains("http")) {
                    Glide.with(getActivity()).load(new File(imgList3 .get(position))).into(iv);
                } else {
                    Glide.with(getActivity()).load(imgList3 .get(position)).into(iv);
                }
            }
            iv_del.setTag(position);
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    type_pic = 3;
                    int pos = (Integer) view.getTag();
                    delImgResult(pos);
                }
            });
            return convertView;
        }
    }
    /**
     * The extra phone boxes for slots 1 to 3. A new add for a slot reassigns its fields, and
     * checkData and removePhone read them by slot.
     */
    private EditText f_phone, s_phone, t_phone;//新添加的手机号码框
    private TextView f_reduce, s_reduce, t_reduce;//新添加的手机减号框

    private DownLoadImgUtils downLoadImgUtils = null;
    /**
     * Drops the downloader reference when the fragment stops. setEditData creates a new one on
     * each edit fetch.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (downLoadImgUtils!=null){
            downLoadImgUtils = null;
        }
    }

    //输入内容是否改变，是否还原编辑
    private String f_phone_str = "";
    private String s_phone_str = "";
    private String t_phone_str = "";
    /**
     * Returns true at the first sign of input: an amount, name, ID card, main phone, address id,
     * judgement amount, date or number, the invoice option, or a photo or legal-document image.
     * The radio groups only set isEdit, which is returned at the end. An untouched new form has
     * all of these empty and nothing checked, so it returns false. The call also overwrites the
     * snapshot fields.
     */
    public boolean is_edit(){
        isHadNull = false;
        people_jine_str = people_jine.getText().toString().trim();
        people_name_str = people_name.getText().toString().trim();
        people_card_str = people_card.getText().toString().trim();
        people_phone_str = people_phone.getText().toString().trim();
        people_qiankuan_jine_str = people_qiankuan_jine.getText().toString().trim();
        panjue_time_str = panjue_time.getText().toString().trim();
        people_describe_str = people_describe.getText().toString().trim();
        is_sms = is_sms_checkbox.isChecked()?0:1;
        fapiao_head_str = fapiao_h.getText().toString().trim();
        fapiao_code_str = fapiao_c.getText().toString().trim();
        tv_pjws_str = tv_pjws.getText().toString().trim();
        if (!people_jine_str.equals("")){
            return true;
        }
        checkisNull(people_name_str);
        if (!isHadNull){
            return true;
        }
        checkisNull(people_card_str);
        if (!isHadNull){
            return true;
        }
        checkisNull(people_phone_str);
        if (!isHadNull){
            return true;
        }

        // Starts false only when the lost-contact group is unchecked. Any later checked group sets
        // it to true.
        boolean isEdit;
        switch (people_shilian.getCheckedRadioButtonId()){
            case R.id.shilian_0:people_shilian_int=0;//是
                isEdit = true;
                break;
            case R.id.shilian_1:people_shilian_int=1;
                isEdit = true;
                break;
            default:
                isEdit = false;
                break;
        }

            checkisNull(people_address_first);
        if (!isHadNull){
            return true;
        }
            checkisNull(people_address_second);
        if (!isHadNull){
            return true;
        }
            checkisNull(people_address_third);
        if (!isHadNull){
            return true;
        }


        switch (people_mongey_ability.getCheckedRadioButtonId()){
            case R.id.ability_0:people_mongey_ability_int=1;//有
                isEdit = true;
                break;
            case R.id.ability_1:people_mongey_ability_int=0;
                isEdit = true;
                break;
            default:
                break;
        }

        switch (people_danbao.getCheckedRadioButtonId()){
            case R.id.danbao_0:people_danbao_int=1;//有->1,没有->0;
                isEdit = true;
                break;
            case R.id.danbao_1:people_danbao_int=0;
                isEdit = true;
                break;
            default:
                break;
        }
        switch (people_fugaizhaiwu.getCheckedRadioButtonId()){
            case R.id.fugai_0:people_fugaizhaiwu_int=1;//能
                isEdit = true;
                break;
            case R.id.fugai_1:people_fugaizhaiwu_int=0;
                isEdit = true;
                break;
            default:
                break;
        }
            checkisNull(people_qiankuan_jine_str);
        if (!isHadNull){
            return true;
        }
            checkisNull(panjue_time_str);
        if (!isHadNull){
            return true;
        }
        checkisNull(tv_pjws_str);
        if (!isHadNull){
            return true;
        }

        if(is_fapiao_int==1){//勾选了开具发票即视为已编辑
            return true;
        }
        switch (people_susong.getCheckedRadioButtonId()){
            case R.id.susong_0:people_susong_int = 1;//是
                isEdit = true;
                break;
            case R.id.susong_1:people_susong_int = 0;
                isEdit = true;
                break;
            default:
                break;
        }

        // The reward-notice images are not checked here.
        if (imgList!=null&&imgList.size()>0){
            return true;
        }
        if (imgList2!=null&&imgList2.size()>0){
            return true;
        }

        return isEdit;
    }

}
