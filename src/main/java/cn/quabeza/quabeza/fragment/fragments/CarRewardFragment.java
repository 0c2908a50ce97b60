/*
 * A form for publishing or editing a car reward entry: the user fills text fields, a reward amount
 * or a return-percentage spinner, optional invoice details and three photo grids, then submits
 * everything in one multipart upload. When the fragment is given a non-empty id, getEditData
 * fetches the saved entry and setEditData fills the form and downloads its images into the grids.
 * Picked photos are compressed on worker threads (MyTask, MyTask2, MyTask3), which report back
 * through handler; the handler adds the new paths to the grid's list on the main thread and
 * refreshes the matching adapter. Commit runs checkData, which fills the *_str fields and the
 * isHadNull flag; commit_car reads that state and sends the upload only when the flag is false.
 */
package cn.quabeza.quabeza.fragment.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarRewardFragment extends Fragment {
    /**
     * Key for the record id, read into id; an empty value means a new entry and a non-empty one
     * means editing that entry.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Root view inflated in onCreateView; context is taken from it and later starts the list
     * activity after a successful submit.
     */
    private  View   view;
    private String  id;
    private String  mParam2;
    private  Context  context;
    @BindView(R.id.car_commit)TextView    car_commit;

    @BindView(R.id.car_jine)TextView  car_jine;
    @BindView(R.id.car_backjine)Spinner car_backjine;
    /**
     * Spinner labels: index 0 is the placeholder 请选择 and index n holds "n%" for n from 1 to 30, so
     * a position maps straight to its percentage.
     */
    private List<String> datalist;
    @BindView(R.id.gv_img_wenzi_act)
    NoScrollGridView gv_img_wenzi_act;
    @BindView(R.id.gv_img_wenzi_act2)NoScrollGridView gv_img_wenzi_act2;
    @BindView(R.id.gv_img_wenzi_act3)NoScrollGridView gv_img_wenzi_act3;

    @BindView(R.id.name)EditText    name;
    @BindView(R.id.car_number)EditText    car_number;
    @BindView(R.id.phone)EditText    phone;

    @BindView(R.id.car_color)EditText    car_color;
    @BindView(R.id.car_code)EditText    car_code;
    @BindView(R.id.car_type)EditText    car_type;
    @BindView(R.id.car_fadong_num)EditText    car_fadong_num;
    @BindView(R.id.agree_check)CheckBox    agree_check;

    @BindView(R.id.time)TextView    timeTxt;
    @BindView(R.id.car_photo_pic)ImageView car_photo_pic;
    @BindView(R.id.car_prove_pic)ImageView car_prove_pic;
    @BindView(R.id.car_reward)ImageView car_reward;

    @BindView(R.id.car_describe)EditText car_describe;
    @BindView(R.id.car_money)EditText car_money;
    @BindView(R.id.is_sms) CheckBox  is_sms_checkbox;
    @BindView(R.id.is_fapiao) CheckBox is_fapiao;
    @BindView(R.id.fapiao_head)LinearLayout fapiao_head;
    @BindView(R.id.fapiao_code) LinearLayout fapiao_code;
    @BindView(R.id.fapiao_type)RadioGroup fapiao_type;

    @BindView(R.id.fapiao_h)EditText fapiao_h;
    @BindView(R.id.fapiao_c)EditText fapiao_c;
    @BindView(R.id.car_shenpanfayuan)EditText car_shenpanfayuan;

    @BindView(R.id.progressBar21)ProgressBar progressBar21;
    @BindView(R.id.progressBar22)ProgressBar progressBar22;
    @BindView(R.id.progressBar23)ProgressBar progressBar23;

    @BindView(R.id.tv_card_jine)TextView tv_card_jine;
    @BindView(R.id.tv_back)TextView tv_back;
    @BindView(R.id.company)RadioButton company;
    @BindView(R.id.self)RadioButton self;

    /**
     * Parsed detail response, set only when getRewardDetail answers with status 1; setEditData
     * reads it without null checks.
     */
    private RewardPersonDetailBean editbean;
    private Bitmap protraitBitmap;
    /**
     * Shared validation flag: checkisNull and checkData set it and commit_car reads it, so
     * checkData must run right before commit_car.
     */
    private boolean   isHadNull=false;
    private String thumb1 = "";
    private String thumb2 = "";
    /**
     * Chooses which of the three grids setimg and delImgResult act on: 1 car photos, 2 legal
     * documents, 3 the third grid under car_reward; every click handler sets it before calling
     * them.
     */
    private  int type_pic;

    private  final  String  PERSON="person";
    private  final  String  CAR="car";

    /**
     * Per-grid image limit; setimg passes the room left, and each adapter drops its add tile once
     * a list holds exactly this many.
     */
    private final int MAX_IMG_COUNT = 60;
    private int curImgCount = 0;
    /**
     * Paths shown in the first grid: local compressed files from MyTask, or paths returned by
     * DownLoadImgUtils in edit mode; getView loads entries containing "http" as URLs and the rest
     * as files.
     */
    private List<String> imgList = null;
    /**
     * Keyed by the original picked path so MyTask skips a photo already added; delImgResult
     * removes the key so the same photo can be picked again.
     */
    private Map<String,String> selectPic = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Maps each compressed file path back to its original picked path, which lets delImgResult
     * find the selectPic key to release. Both maps are written on worker threads and read on the
     * main thread, hence Collections.synchronizedMap.
     */
    private  Map<String,String> selectPicMap = Collections.synchronizedMap(new HashMap<String, String>());
    private ImgAdapter mAdapter = null;

    /**
     * Second grid (legal documents); these fields follow the same rules as the first grid's count,
     * adapter, list and maps.
     */
    private int curImgCount2 = 0;
    private ImgAdapter2 mAdapter2 = null;
    private List<String> imgList2 = null;
    private Map<String,String> selectPic2 = Collections.synchronizedMap(new HashMap<String, String>());
    private  Map<String,String> selectPicMap2 = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Third grid, shown by car_reward; same rules as the first grid.
     */
    private int curImgCount3 = 0;
    private ImgAdapter3 mAdapter3 = null;
    private List<String> imgList3 = null;
    private Map<String,String> selectPic3 = Collections.synchronizedMap(new HashMap<String, String>());
    private  Map<String,String> selectPicMap3 = Collections.synchronizedMap(new HashMap<String, String>());

    private String car_jine_str="";
    /**
     * Label picked in the spinner, such as "5%" or the placeholder 请选择; it is sent as reward_back
     * when no amount is typed.
     */
    private  String car_backjine_str="";
    private String name_str="";
    private String phone_str="";
    private String car_number_str="";
    private String car_type_str="";
    private String car_color_str="";
    private String car_code_str="";
    private String car_fadong_num_str="";
    private String time_str="";
    private String car_describe_str="";
    private String car_money_str="";

    /**
     * Sent as is_sms; checkData stores 0 when the box is checked and 1 when it is not.
     */
    private  int  is_sms=0;

    private  int  is_fapiao_int=0;
    /**
     * 0 until an invoice type is picked, 1 for personal, 2 for company; checkData rejects 0 when
     * an invoice is requested.
     */
    private  int   fapiao_type_int=0;
    private String  fapiao_head_str="";
    private  String  fapiao_code_str="";
    PickerViewUtils pickerViewUtils;
    /**
     * Message from the last checkData; empty means either every check passed or only the agreement
     * check failed, which shows its own toast.
     */
    String    toastMsg="";

    private DownLoadImgUtils downLoadImgUtils=null;

    private String car_shenpanfayuan_str="";

    /**
     * Both arguments are stored in the Bundle; param1 becomes id and must not be null, since
     * initView, checkData and commit_car call id.equals.
     */
    public static CarRewardFragment newInstance(String param1, String param2) {
        CarRewardFragment fragment = new CarRewardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public CarRewardFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments id stays null and initView fails at id.equals, so this fragment must
        // be created through newInstance.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and @OnClick methods against this view, so no
        // bound field may be used before this method runs.
        view=inflater.inflate(R.layout.publish_car, container, false);
        context=view.getContext();
        ButterKnife.bind(this,view);
        // The three spinners show only while a worker thread is compressing photos for their grid;
        // the handler hides them again.
        progressBar21.setVisibility(View.INVISIBLE);
        progressBar22.setVisibility(View.INVISIBLE);
        progressBar23.setVisibility(View.INVISIBLE);

        // With no saved token the submit button is only greyed out; it still receives clicks, and
        // Commit answers them with the login prompt.
        if(SpUtils.getInstance(getActivity()).getToken().equals("")){
            car_commit.setBackgroundResource(R.drawable.gray_btn_bg);
            car_commit.setTextColor(Color.parseColor("#999999"));
        }

        initView();
        return  view;

    }

    protected   void   initView(){
        // 31 entries; setEditData relies on position n holding "n%" when it restores a saved
        // return percentage.
        datalist=new ArrayList<>();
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
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, datalist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        car_backjine.setAdapter(adapter);
        car_backjine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label itself, not the position, is kept; checkData treats "请选择" as nothing
                // chosen.
                car_backjine_str=datalist.get(position);
                // Position 0 is the placeholder, so only a real percentage turns the label grey.
                if(position!=0){
                    tv_card_jine.setTextColor(Color.GRAY);
                }else{
                    tv_card_jine.setTextColor(getResources().getColor(R.color.gray4));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        car_jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text in the amount field turns the return-percentage label grey; clearing the
                // field restores its colour.
                if(car_jine.getText().toString().trim().length()>0){
                    tv_back.setTextColor(Color.GRAY);
                }else{
                    tv_back.setTextColor(getResources().getColor(R.color.gray4));
                }
            }
        });

        // Only an edit (non-empty id) loads saved data; a new entry starts with an empty form.
        if (!id.equals("")) {
            getEditData();
        }
    }

    private void getEditData() {
        // The entry is fetched by its id alone; no token is added to this request.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // On status 1 the whole response is parsed into editbean and the form is filled. Other
        // statuses leave the form as it is; an unreadable reply or a failure also says 获取失败.
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getRewardDetail(), map, new BaseListener() {
            @Override
            public void onResponse(String reslut) {
                try {
                    JSONObject obj = new JSONObject(reslut);
                    int status = obj.getInt("status");
                    if (status == 1) {
                        Gson gson = new Gson();
                        editbean = gson.fromJson(reslut, RewardPersonDetailBean.class);
                        setEditData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(String error) {
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //设置编辑的数据
    private void setEditData() {
        // A saved amount wins over the percentage; null, empty or "0.00" counts as no amount.
        // Otherwise reward_back is parsed as a number and used as the spinner position, for
        // example "5.00" gives 5.0, then 5, which selects "5%" and, through the listener, sets
        // car_backjine_str to "5%".
        if(editbean.getData().getReward_clue()!=null && !editbean.getData().getReward_clue().equals("") && !editbean.getData().getReward_clue().equals("0.00")){
            car_jine.setText(editbean.getData().getReward_clue());
        }else{
             int  index= Double.valueOf(editbean.getData().getReward_back()).intValue();
             car_backjine.setSelection(index);
        }

        name.setText(editbean.getData().getName());
        car_number.setText(editbean.getData().getLicence());
        // The phone is optional, so an empty saved value leaves the field untouched.
        if(editbean.getData().getMobile()!=null && !editbean.getData().getMobile().equals("")){
            phone.setText(editbean.getData().getMobile());
        }
        car_color.setText(editbean.getData().getCar_color());
        car_code.setText(editbean.getData().getCar_code());
        // Appending "" turns a null model into the text "null" instead of passing null to setText.
        car_type.setText(editbean.getData().getCar_model()+"");
        car_fadong_num.setText(editbean.getData().getCar_engine());
        timeTxt.setText(editbean.getData().getStart_date());
        car_describe.setText(editbean.getData().getDescription());
        car_shenpanfayuan.setText(editbean.getData().getTrial_court());

        // Each of the three downloads swaps in its grid's list with the returned paths, sets the
        // count to match and shows the grid in place of its upload button; a failed download
        // leaves that grid as it was.
        downLoadImgUtils=  new DownLoadImgUtils(getActivity());
        downLoadImgUtils.add(editbean.getData().getPictures(), new DownLoadImgUtils.onFinishListener() {
            @Override
            public void success(List<String> paths, List<File> files) {
                // The list is replaced, not appended to, so this must finish before the user adds
                // more photos to this grid; a later pick appends to this list.
                imgList=paths;
                curImgCount=imgList.size();
                car_photo_pic.setVisibility(View.GONE);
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
                imgList2=paths;
                curImgCount2=imgList2.size();
                car_prove_pic.setVisibility(View.GONE);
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
                imgList3=paths;
                curImgCount3=imgList3.size();
                car_reward.setVisibility(View.GONE);
                gv_img_wenzi_act3.setVisibility(View.VISIBLE);
                mAdapter3 = new ImgAdapter3();
                gv_img_wenzi_act3.setAdapter(mAdapter3);
            }
            @Override
            public void error(String error) {

            }
        });

         // Restores the invoice section only when the saved flag is "1"; the header and tax-number
         // rows open only when they have saved text.
         if (editbean.getData().getIs_invoice().equals("1")) {
                    is_fapiao.setChecked(true);
                    is_fapiao_int=1;
                    fapiao_type.setVisibility(View.VISIBLE);
                    //invoice_type 1 个人 2公司
                    if (editbean.getData().getInvoice_info().getInvoice_type().equals("1")) {
                        fapiao_type.check(R.id.self);
                        fapiao_type_int=1;
                    } else {
                        fapiao_type.check(R.id.company);
                        fapiao_type_int=2;
                    }
                    if (editbean.getData().getInvoice_info().getInvoice_name() != null && !editbean.getData().getInvoice_info().getInvoice_name().equals("")) {
                        fapiao_head.setVisibility(View.VISIBLE);
                        fapiao_h.setText(editbean.getData().getInvoice_info().getInvoice_name());
                    }
                    if (editbean.getData().getInvoice_info().getInvoice_tax_number() != null && !editbean.getData().getInvoice_info().getInvoice_tax_number().equals("")) {
                        fapiao_code.setVisibility(View.VISIBLE);
                        fapiao_c.setText(editbean.getData().getInvoice_info().getInvoice_tax_number());
                    }
                }
    }

    @OnClick(R.id.car_commit)
    public  void Commit(){
        // commit_car runs after any validation result; it sends nothing when checkData left
        // isHadNull true, so a failed check only shows its toast.
        if (!SpUtils.getInstance(getActivity()).getToken().equals("")) {
            checkData();
            if(toastMsg.length()!=0){
                Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
            }
            commit_car();
        }else{
            Toast.makeText(getActivity(), "登录后可发布", Toast.LENGTH_SHORT).show();
        }
    }

    //日期
    @OnClick(R.id.time)
    public void getTime() {
        // The callback writes the chosen text into timeTxt, which checkData reads as start_date
        // and rejects while it still shows 选择日期.
        TimePickerDialog dialog=new TimePickerDialog(getActivity(), new TimePickerDialog.TimeCallback() {
            @Override
            public void time(String time) {
                timeTxt.setText(time);
            }
        });
    }

    //上传车辆图片
    @OnClick(R.id.car_photo_pic)
    public void choosePic() {
        // type_pic has to be set before setimg, which branches on it.
        type_pic = 1;
        setimg();
    }

    //上传法律文书
    @OnClick(R.id.car_prove_pic)
    public void choosepic() {
        type_pic = 2;
        setimg();
    }

    @OnClick(R.id.car_reward)
    public void choosereward(){
        type_pic=3;
        setimg();
    }

    @OnClick(R.id.fp)
    public void  fp(){
        // Tapping the row toggles the checkbox by hand and then applies the same visibility rules
        // as fapiao().
        is_fapiao.setChecked(!is_fapiao.isChecked());
        if (is_fapiao.isChecked()) {
            is_fapiao_int=1;
            fapiao_type.setVisibility(View.VISIBLE);
        } else {
            // Turning the invoice off hides the type group and both detail rows, but
            // fapiao_type_int keeps its last value and is still sent as invoice_type.
            is_fapiao_int=0;
            fapiao_type.setVisibility(View.GONE);
            fapiao_head.setVisibility(View.GONE);
            fapiao_code.setVisibility(View.GONE);
        }
    }

    //委托书
    @OnClick(R.id.tv_weituo)
    public  void  WeiTuo(){
        // 0 is passed on to WebActivity as its last argument; checkData passes 5 instead when the
        // agreement is not ticked.
        openXieYi(0);
    }

    /**
     * Opens the picker for the grid picked by type_pic; the third argument is the room left in
     * that grid, for example 60 minus 4 images gives 56. The listener only acts when the request
     * code is 6, the same value passed to toMe, then shows that grid's spinner and starts its
     * worker thread.
     */
    public void setimg() {
        if(type_pic==1){
            SelectImageActivity.toMe(getActivity(), new SelectImageActivity.SelectImageListener() {
                @Override
                public void selectSuccess(int requestCode, List<String> imgPathList) {
                    if (requestCode ==6) {
                        MyTask myTask = new MyTask(imgPathList);
                        progressBar21.setVisibility(View.VISIBLE);
                        myTask.start();
                    }
                }
            }, MAX_IMG_COUNT - curImgCount,6, false);
        }else if(type_pic==2){
            SelectImageActivity.toMe(getActivity(), new SelectImageActivity.SelectImageListener() {
                @Override
                public void selectSuccess(int requestCode, List<String> imgPathList) {
                    if (requestCode ==6) {
                        MyTask2 myTask2 = new MyTask2(imgPathList);
                        progressBar22.setVisibility(View.VISIBLE);
                        myTask2.start();
                    }
                }
            }, MAX_IMG_COUNT - curImgCount2,6, false);
        }else{
            SelectImageActivity.toMe(getActivity(), new SelectImageActivity.SelectImageListener() {
                @Override
                public void selectSuccess(int requestCode, List<String> imgPathList) {
                    if (requestCode ==6) {
                        MyTask3 myTask3 = new MyTask3(imgPathList);
                        progressBar23.setVisibility(View.VISIBLE);
                        myTask3.start();
                    }
                }
            }, MAX_IMG_COUNT - curImgCount3,6, false);
        }
    }

    @OnClick(R.id.is_fapiao)
    public  void  fapiao(){
        // The checkbox has already toggled itself when this click handler runs, so the new state
        // is read here.
        if (is_fapiao.isChecked()) {
            is_fapiao_int=1;
            fapiao_type.setVisibility(View.VISIBLE);
        } else {
            is_fapiao_int=0;
            fapiao_type.setVisibility(View.GONE);
            fapiao_head.setVisibility(View.GONE);
            fapiao_code.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.self)
    public  void  fapiao_T(){
        // A personal invoice needs only a header; the tax-number row is hidden, matching
        // checkData, which asks for it only for type 2.
        fapiao_type_int=1;
        fapiao_head.setVisibility(View.VISIBLE);
        fapiao_code.setVisibility(View.GONE);
    }

    @OnClick(R.id.company)
    public  void fapiao_C(){
        fapiao_type_int=2;
        fapiao_head.setVisibility(View.VISIBLE);
        fapiao_code.setVisibility(View.VISIBLE);
    }

    /**
     * Reads every field into its *_str copy, then checks in order: amount or percentage, plate,
     * model, colour, VIN, engine number, owner name, phone format, date, photos, notes, invoice
     * details, agreement. The first failure sets toastMsg and isHadNull and stops, so only one
     * message is shown.
     */
    public   void  checkData(){
        isHadNull = false;
        car_jine_str=car_jine.getText().toString().trim();
        if(car_jine_str.equals("")){

        }
        name_str=name.getText().toString().trim();
        car_number_str=car_number.getText().toString().trim();
        phone_str=phone.getText().toString().trim();
        car_color_str=car_color.getText().toString().trim();
        car_code_str=car_code.getText().toString().trim();
        car_type_str=car_type.getText().toString().trim();
        car_fadong_num_str=car_fadong_num.getText().toString().trim();
        time_str=timeTxt.getText().toString();
        car_describe_str=car_describe.getText().toString().trim();
        car_money_str=car_money.getText().toString().trim();

        // Checked box gives 0, unchecked gives 1; commit_car sends this number as text.
        is_sms=is_sms_checkbox.isChecked()?0:1;
        fapiao_head_str=fapiao_h.getText().toString().trim();
        fapiao_code_str=fapiao_c.getText().toString().trim();
        car_shenpanfayuan_str=car_shenpanfayuan.getText().toString().trim();

        isHadNull=false;
        toastMsg="";

        // An entry needs either a typed amount or a chosen percentage; for example an empty amount
        // with the spinner left on 请选择 stops here.
        if (car_jine_str.length() == 0&&car_backjine_str.equals("请选择")) {
            toastMsg="请输入悬赏金额或选择执行回款比例";
            isHadNull = true;
            return;
        }

        checkisNull(car_number_str);
        if (isHadNull) {
            toastMsg="请输入丢失车牌号码";
            return;
        }

        checkisNull(car_type_str);
        if (isHadNull) {
            toastMsg="请输入车辆型号";
            return;
        }


        checkisNull(car_color_str);
        if (isHadNull) {
            toastMsg="请输入车身颜色";
            return;
        }

        checkisNull(car_code_str);
        if (isHadNull) {
            toastMsg="请输入识别代码";
            return;
        }

        checkisNull(car_fadong_num_str);
        if (isHadNull) {
            toastMsg="请输入发动机号";
            return;
        }

        checkisNull(name_str);
        if (isHadNull) {
            toastMsg="请输入车主姓名";
            return;
        }

        // The phone is optional: only a non-empty value must pass CommonMethod.isMobileNO.
        if(!phone_str.equals("")){
            if((!CommonMethod.isMobileNO(phone_str))) {
                toastMsg="车主电话格式不正确";
                isHadNull=true;
                return;
            }
        }

        checkisNull(time_str);
        if (isHadNull) {
            toastMsg="请输入查封时间";
            return;
        }

        // Photos of the first two grids are required only for a new entry; an edit may keep the
        // images saved on the server.
        if(id.equals("")) {
            if (imgList == null || imgList.size() == 0) {
                isHadNull = true;
                toastMsg="请上传车辆照片";
                return;
            }
            if (imgList2 == null || imgList2.size() == 0) {
                isHadNull = true;
                toastMsg="请上传法律文书";
                return;
            }
        }

        checkisNull(car_describe_str);
        if (isHadNull) {
            toastMsg="请输入备注信息";
            return;
        }

        // With an invoice requested, a type must be picked and a header typed; the tax number is
        // also required when the type is company (2).
        if(is_fapiao_int==1){
            if(fapiao_type_int==0){
                toastMsg="选择发票类型";
                isHadNull=true;
                return;
            }

            checkisNull(fapiao_head_str);
            if (isHadNull) {
                toastMsg="请输入发票头";
                return;
            }

            if(fapiao_type_int==2){
                checkisNull(fapiao_code_str);
                if (isHadNull) {
                    toastMsg="请输入纳税人识别码";
                    return;
                }
            }
        }

        // Reached only when every other check passed. An unticked agreement opens the agreement
        // page and blocks the submit with toastMsg still empty, so Commit shows no second toast; a
        // ticked box clears the flag.
        if(!agree_check.isChecked()){
            Toast.makeText(getActivity(), "请查看协议并同意", Toast.LENGTH_SHORT).show();
            openXieYi(5);
            isHadNull=true;
        }else{
            isHadNull=false;
        }
    }


    /**
     * Asks the server for the agreement page by a fixed id and, on status 1, opens the returned
     * URL in WebActivity, passing time through unchanged. Parse errors and network failures are
     * silent.
     */
    private void openXieYi(final int time) {
        HashMap map = new HashMap();
        map.put("id", "1691");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().Xieyi(), map, new BaseListener() {
            @Override
            public void onResponse(String reslut) {
                try {
                    JSONObject obj = new JSONObject(reslut);
                    int status = obj.getInt("status");
                    if (status == 1) {
                        String url = obj.getString("data");
                        WebActivity.toMe(getActivity(), url, "协议详情",time);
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

    protected  void   commit_car() {
        // Nothing is sent unless the last checkData cleared isHadNull.
        if(!isHadNull) {
            Map<String, String> map = new HashMap<>();
            if (!SpUtils.getInstance(getActivity()).getToken().equals("")) {
                map.put("token", SpUtils.getInstance(getActivity()).getToken());
            }
            map.put("type", CAR);
            // Only one reward field is sent: reward_clue when an amount was typed, otherwise
            // reward_back with the spinner label such as "5%".
            if (!car_jine_str.equals("")) {
                map.put("reward_clue", car_jine_str);
            } else {
                map.put("reward_back", car_backjine_str);
            }
            map.put("description", car_describe_str);
            map.put("is_sms", is_sms + "");

            map.put("name", name_str);
            map.put("licence", car_number_str);
            map.put("mobile", phone_str);
            map.put("start_date", time_str);
            map.put("car_model", car_type_str);
            map.put("car_color", car_color_str);
            map.put("car_code", car_code_str);
            map.put("car_engine", car_fadong_num_str);

            // Invoice fields are sent even when no invoice is requested, in which case is_invoice
            // is "0".
            map.put("is_invoice", is_fapiao_int + "");
            map.put("invoice_type", fapiao_type_int + "");
            map.put("invoice_name", fapiao_head_str);
            map.put("invoice_tax_number", fapiao_code_str);
            map.put("trial_court", car_shenpanfayuan_str);

            // Field name to files for the multipart body; each grid gets its own key.
            Map<String, File[]> imgmap = new HashMap<>();

            File[] imgs = null;
            File[] imgs2 = null;
            File[] imgs3 = null;
            // Each array is as long as its list; a path whose file does not exist leaves a null
            // slot at that index and only logs the index.
            if (imgList != null) {
                imgs = new File[imgList.size()];
                for (int i = 0; i < imgList.size(); i++) {
                    File file = new File(imgList.get(i));
                    if (file.exists()) {
                        imgs[i] = file;
                    } else {
                        L.i("图片" + i + "有错");
                    }
                }
            }
            if (imgList2 != null) {
                imgs2 = new File[imgList2.size()];
                for (int i = 0; i < imgList2.size(); i++) {
                    File file = new File(imgList2.get(i));
                    if (file.exists()) {
                        imgs2[i] = file;
                    } else {
                        L.i("图片" + i + "有错");
                    }
                }
            }

            if (imgList3 != null) {
                imgs3 = new File[imgList3.size()];
                for (int i = 0; i < imgList3.size(); i++) {
                    File file = new File(imgList3.get(i));
                    if (file.exists()) {
                        imgs3[i] = file;
                    } else {
                        L.i("图片" + i + "有错");
                    }
                }
            }

            // A grid whose list was never created adds no key at all, for example a third grid
            // that was never used.
            if (imgs != null)
                imgmap.put("pictures[]", imgs);
            if (imgs2 != null)
                imgmap.put("proof[]", imgs2);
            if (imgs3 != null)
                imgmap.put("reward[]", imgs3);

            String url = "";
            // A non-empty id sends the same fields plus id to the edit URL; an empty id goes to
            // the add URL.
            if (!id.equals("")) {
                //编辑
                map.put("id", id);
                url = UrlManager.getInstance().EditTask();
            } else {
                url = UrlManager.getInstance().addTask();
            }
            // The button text shows the upload is running and is set back to 提交 when a response or
            // failure arrives.
            car_commit.setText("提交中...");
            OkHttpUtils.getInstance().UploadMoreImg(url, map, imgmap, new DownLoadListener() {
                @Override
                public void onFailure(String error) {
                    car_commit.setText("提交");
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgress(int progress) {
                    car_commit.setText("提交中...");
                }

                @Override
                public void onResponse(String Response) {
                    try {
                        car_commit.setText("提交");
                        JSONObject obj = new JSONObject(Response);
                        int status = obj.getInt("status");
                        // Status 1 shows the same message for new and edited entries; other
                        // statuses show the server's msg field.
                        if (status == 1) {
                            if (id.equals("")) {
                                Toast.makeText(getActivity(), "提交成功,请支付", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "提交成功,请支付", Toast.LENGTH_SHORT).show();
                            }

                            // After a successful submit the list activity is started and the host
                            // activity finished, so this form is closed.
                            Intent intent = new Intent(context, MyRewardListActivity.class);
                            context.startActivity(intent);
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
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
     * Sets isHadNull from this one value alone. Besides the empty string, it treats the spinner
     * placeholder and the date prompt text as empty.
     */
    protected   void  checkisNull(String   string){
        // The flag is reset first, so each call reports only on this value and overwrites any
        // earlier result.
        isHadNull = false;
        if(string.equals("")||string.equals("请选择")||string.equals("选择日期")){
            isHadNull=true;
        }
    }

    /**
     * Created with the fragment on the main thread, so the worker threads' messages are handled
     * there; arg1 names the grid (1, 2 or 3).
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 ends a MyTask run with the list of added paths; message 2 is a refresh
            // after each image. Both name their grid in arg1.
            if (msg.what == 1) {
                    // Message 1 always carries the worker's result list, possibly empty.
                    List<String> imgs = (List<String>)msg.obj;
                    // Nothing new was added, either because all paths were duplicates or the pick
                    // was empty, so the counters and views stay as they are; only the spinner ends.
                    if (imgs.size() == 0) {
                        (msg.arg1 == 1 ? progressBar21 : msg.arg1 == 2 ? progressBar22 : progressBar23).setVisibility(View.INVISIBLE);
                        return true;
                    }

                if(msg.arg1==1){
                    // Only message 1 adds the paths, on the main thread, and counts them, so each
                    // image is counted once even though message 2 fires for every image.
                    imgList.addAll(imgs);
                    curImgCount = curImgCount + imgs.size();
                    //刷新
                    if (mAdapter == null) {
                        mAdapter = new ImgAdapter();
                        gv_img_wenzi_act.setVisibility(View.VISIBLE);
                        car_photo_pic.setVisibility(View.GONE);
                        gv_img_wenzi_act.setAdapter(mAdapter);
                    } else {
                        gv_img_wenzi_act.setVisibility(View.VISIBLE);
                        car_photo_pic.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                    progressBar21.setVisibility(View.INVISIBLE);
                }else if(msg.arg1==2){
                    imgList2.addAll(imgs);
                    curImgCount2 = curImgCount2 + imgs.size();
                    //刷新
                    if (mAdapter2 == null) {
                        mAdapter2 = new ImgAdapter2();
                        gv_img_wenzi_act2.setVisibility(View.VISIBLE);
                        car_prove_pic.setVisibility(View.GONE);
                        gv_img_wenzi_act2.setAdapter(mAdapter2);
                    } else {
                        gv_img_wenzi_act2.setVisibility(View.VISIBLE);
                        car_prove_pic.setVisibility(View.GONE);
                        mAdapter2.notifyDataSetChanged();
                    }
                    progressBar22.setVisibility(View.INVISIBLE);

                }else{
                    imgList3.addAll(imgs);
                    curImgCount3 = curImgCount3 + imgs.size();
                    //刷新
                    if (mAdapter3 == null) {
                        mAdapter3 = new ImgAdapter3();
                        gv_img_wenzi_act3.setVisibility(View.VISIBLE);
                        car_reward.setVisibility(View.GONE);
                        gv_img_wenzi_act3.setAdapter(mAdapter3);
                    } else {
                        gv_img_wenzi_act3.setVisibility(View.VISIBLE);
                        car_reward.setVisibility(View.GONE);
                        mAdapter3.notifyDataSetChanged();
                    }
                    progressBar23.setVisibility(View.INVISIBLE);

                }
                return true;
                } else if (msg.what == 2) {
                // Message 2 only refreshes the grid and hides its spinner; the list has not yet
                // received the new paths, which arrive with message 1, so the grid still shows the
                // images it had.
                if(msg.arg1==1){
                    if (mAdapter == null) {
                        mAdapter = new ImgAdapter();
                        gv_img_wenzi_act.setVisibility(View.VISIBLE);
                        car_photo_pic.setVisibility(View.GONE);
                        gv_img_wenzi_act.setAdapter(mAdapter);
                    } else {
                        gv_img_wenzi_act.setVisibility(View.VISIBLE);
                        car_photo_pic.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                    progressBar21.setVisibility(View.INVISIBLE);
                }else if(msg.arg1==2){
                    if (mAdapter2 == null) {
                        mAdapter2 = new ImgAdapter2();
                        gv_img_wenzi_act2.setVisibility(View.VISIBLE);
                        car_prove_pic.setVisibility(View.GONE);
                        gv_img_wenzi_act2.setAdapter(mAdapter2);
                    } else {
                        gv_img_wenzi_act2.setVisibility(View.VISIBLE);
                        car_prove_pic.setVisibility(View.GONE);
                        mAdapter2.notifyDataSetChanged();
                    }
                    progressBar22.setVisibility(View.INVISIBLE);
                }else{
                    if (mAdapter3 == null) {
                        mAdapter3 = new ImgAdapter3();
                        gv_img_wenzi_act3.setVisibility(View.VISIBLE);
                        car_reward.setVisibility(View.GONE);
                        gv_img_wenzi_act3.setAdapter(mAdapter3);
                    } else {
                        gv_img_wenzi_act3.setVisibility(View.VISIBLE);
                        car_reward.setVisibility(View.GONE);
                        mAdapter3.notifyDataSetChanged();
                    }
                    progressBar23.setVisibility(View.INVISIBLE);
                }
            }
            // Messages other than 1 and 2 are left unhandled.
            return false;
        }
    });

    /**
     * pos indexes the grid's list, so the tapped image is removed from the list and the selection
     * maps and the count drops by one; when the count reaches 0 the grid is hidden and its upload
     * button comes back. An image loaded in edit mode has no entry in the path map, so the key is
     * null and the selectPic removal changes nothing.
     */
    public void delImgResult(int pos) {
        if(type_pic==1){
            String path = imgList.get(pos);
            String key = selectPicMap.get(path);

            for (String s : new ArrayList<>(selectPicMap.keySet())) {
                L.e("selectPicMap--key==" + s + "--value==" + selectPicMap.get(s));
            }
            for (String s : new ArrayList<>(selectPic.keySet())) {
                L.e("selectPic--key==" + s + "--value==" + selectPic.get(s));
            }

            // Removing the original path lets that photo be picked again; MyTask would otherwise
            // skip it as a duplicate.
            selectPic.remove(key);
            selectPicMap.remove(path);
            //并且从源列表中去掉
            imgList.remove(pos);

            curImgCount--;
            mAdapter.notifyDataSetChanged();
            if (curImgCount == 0) {
                gv_img_wenzi_act.setVisibility(View.GONE);
                car_photo_pic.setVisibility(View.VISIBLE);
            }
        }else if(type_pic==2){
            String path = imgList2.get(pos);
            String key = selectPicMap2.get(path);
            for (String s : new ArrayList<>(selectPicMap2.keySet())) {
                L.e("selectPicMap2--key==" + s + "--value==" + selectPicMap2.get(s));
            }

            for (String s : new ArrayList<>(selectPic2.keySet())) {
                L.e("selectPic2--key==" + s + "--value==" + selectPic2.get(s));
            }

            selectPic2.remove(key);
            selectPicMap2.remove(path);
            //并且从源列表中去掉
            imgList2.remove(pos);
            curImgCount2--;
            mAdapter2.notifyDataSetChanged();
            if (curImgCount2 == 0) {
                gv_img_wenzi_act2.setVisibility(View.GONE);
                car_prove_pic.setVisibility(View.VISIBLE);
            }
        }else{
            String path = imgList3.get(pos);
            String key = selectPicMap3.get(path);
            for (String s : new ArrayList<>(selectPicMap3.keySet())) {
                L.e("selectPicMap2--key==" + s + "--value==" + selectPicMap3.get(s));
            }
            for (String s : new ArrayList<>(selectPic3.keySet())) {
                L.e("selectPic2--key==" + s + "--value==" + selectPic3.get(s));
            }

            selectPic3.remove(key);
            selectPicMap3.remove(path);
            //并且从源列表中去掉
            imgList3.remove(pos);
            curImgCount3--;
            mAdapter3.notifyDataSetChanged();
            if (curImgCount3 == 0) {
                gv_img_wenzi_act3.setVisibility(View.GONE);
                car_reward.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true as soon as any field holds something, meaning the form has been touched, and
     * false only when all checked fields are empty. car_jine_str is not read again here; it holds
     * the value from the last checkData, or "" before the first one.
     */
    public   boolean  is_edit(){
        isHadNull = false;
        name_str=name.getText().toString().trim();
        car_number_str=car_number.getText().toString().trim();
        phone_str=phone.getText().toString().trim();
        car_color_str=car_color.getText().toString().trim();
        car_code_str=car_code.getText().toString().trim();
        car_type_str=car_type.getText().toString().trim();
        car_fadong_num_str=car_fadong_num.getText().toString().trim();
        time_str=timeTxt.getText().toString();
        car_describe_str=car_describe.getText().toString().trim();
        car_money_str=car_money.getText().toString().trim();

        is_sms=is_sms_checkbox.isChecked()?0:1;;
        fapiao_head_str=fapiao_h.getText().toString().trim();
        fapiao_code_str=fapiao_c.getText().toString().trim();
        car_shenpanfayuan_str=car_shenpanfayuan.getText().toString().trim();

        // Each check below returns true on the first non-empty value, so the order only decides
        // which field ends the scan.
        if(!car_jine_str.equals("")){
            return    true;
        }

        checkisNull(car_number_str);
        if (!isHadNull) {
            return  true;
        }

        checkisNull(car_type_str);
        if (!isHadNull) {
            return  true;
        }

        checkisNull(car_color_str);
        if (!isHadNull) {
            return  true;
        }

        checkisNull(car_code_str);
        if (!isHadNull) {
            return  true;
        }

        checkisNull(car_fadong_num_str);
        if (!isHadNull) {
            return  true;
        }

        checkisNull(name_str);
        if (!isHadNull) {
            return  true;
        }

        checkisNull(phone_str);
        if (!isHadNull) {
            return  true;
        }

        checkisNull(time_str);
        if (!isHadNull) {
            return  true;
        }

        // Photos count as input from the first two grids only; the third grid and the spinner are
        // not looked at.
        if (imgList != null&&imgList.size()>0) {
            return  true;
        }
        if (imgList2 != null&&imgList2.size()>0) {
            return  true;
        }

        checkisNull(car_describe_str);
        if (!isHadNull) {
            return  true;
        }

        checkisNull(fapiao_head_str);
        if (!isHadNull) {
            return  true;
        }

        // The last field settles the result: a non-empty tax number gives true, otherwise every
        // checked field was empty and the form counts as untouched.
        checkisNull(fapiao_code_str);
        if (!isHadNull) {
            return  true;
        }else{
            return  false;
        }

    }

    /**
     * Worker for the first grid: compresses each newly picked photo off the main thread and hands
     * the new file paths to handler.
     */
    class MyTask extends Thread {
        private List<String> imgPathList;
        public MyTask(List<String> imgPathList) {
            this.imgPathList = imgPathList;
        }

        @Override
        public void run() {
            super.run();
            // The list is created here when the grid is still empty; the handler appends to it
            // later on the main thread.
            if (imgList == null) {
                imgList = new ArrayList<String>();
            }
            //校验完成后的路径
            List<String> resultList = new ArrayList<String>();
            for (int i = 0; i < imgPathList.size(); i++) {
                L.e("选择的图片=" + imgPathList.get(i));
                // A photo whose original path is already in selectPic is skipped, so picking the
                // same photo twice adds it once.
                if (!selectPic.containsKey(imgPathList.get(i))) {//防止重复
                    selectPic.put(imgPathList.get(i), imgPathList.get(i));
                    // The target size is 23 dp converted to pixels; the compressed bytes are
                    // written to a file built from the loop index i.
                    ByteArrayOutputStream bos = CommonMethod
                            .compressPic(imgPathList.get(i), CommonMethod.dip2px(getActivity(), 23));
                    File file = CommonMethod.getShowFile(getActivity(), bos, i);
                    // The compressed file's path is what the grid shows and uploads; this map
                    // keeps the way back to the original path for deletion.
                    selectPicMap.put(file.getAbsolutePath(), imgPathList.get(i));
                    resultList.add(file.getAbsolutePath());
                    // One refresh per added image; the final message below carries the list of
                    // added paths and does the counting.
                    handler.obtainMessage(2, 1, 0).sendToTarget();
                }
            }
            handler.obtainMessage(1, 1, 0, resultList).sendToTarget();
        }
    }
    /**
     * Same steps as MyTask for the second grid, using imgList2, selectPic2 and selectPicMap2 and
     * reporting with arg1 2.
     */
    class MyTask2 extends Thread {
        private List<String> imgPathList;
        public MyTask2(List<String> imgPathList) {
            this.imgPathList = imgPathList;
        }

        @Override
        public void run() {
            super.run();
            if (imgList2 == null) {
                imgList2 = new ArrayList<String>();
            }
            List<String> resultList = new ArrayList<String>();
            for (int i = 0; i < imgPathList.size(); i++) {
                L.e("选择的图片=" + imgPathList.get(i));
                if (!selectPic2.containsKey(imgPathList.get(i))) {
                    selectPic2.put(imgPathList.get(i), imgPathList.get(i));
                    ByteArrayOutputStream bos = CommonMethod
                            .compressPic(imgPathList.get(i), CommonMethod.dip2px(getActivity(), 23));
                    File file = CommonMethod.getShowFile(getActivity(), bos, i);
                    selectPicMap2.put(file.getAbsolutePath(), imgPathList.get(i));
                    resultList.add(file.getAbsolutePath());
                    handler.obtainMessage(2, 2, 0).sendToTarget();
                }
            }
            handler.obtainMessage(1, 2, 0, resultList).sendToTarget();
        }
    }
    /**
     * Same steps as MyTask for the third grid, using imgList3, selectPic3 and selectPicMap3 and
     * reporting with arg1 3.
     */
    class MyTask3 extends Thread {
        private List<String> imgPathList;

        public MyTask3(List<String> imgPathList) {
            this.imgPathList = imgPathList;
        }
        @Override
        public void run() {
            super.run();
            if (imgList3 == null) {
                imgList3 = new ArrayList<String>();
            }
            List<String> resultList = new ArrayList<String>();
            for (int i = 0; i < imgPathList.size(); i++) {
                L.e("选择的图片=" + imgPathList.get(i));
                if (!selectPic3.containsKey(imgPathList.get(i))) {
                    selectPic3.put(imgPathList.get(i), imgPathList.get(i));
                    ByteArrayOutputStream bos = CommonMethod
                            .compressPic(imgPathList.get(i), CommonMethod.dip2px(getActivity(), 23));
                    File file = CommonMethod.getShowFile(getActivity(), bos, i);
                    selectPicMap3.put(file.getAbsolutePath(), imgPathList.get(i));
                    resultList.add(file.getAbsolutePath());
                    handler.obtainMessage(2, 3, 0).sendToTarget();
                }
            }
            handler.obtainMessage(1, 3, 0, resultList).sendToTarget();
        }
    }
    /**
     * Grid adapter for imgList: one cell per image plus a trailing add tile while below
     * MAX_IMG_COUNT.
     */
    class ImgAdapter extends BaseAdapter {
        int imageSize = 0;
        public ImgAdapter() {
            // Three square cells across the screen width minus 40 dp, rounded to the nearest
            // pixel; for example a 1080 px screen at 3x density gives (1080 - 120) / 3 + 0.5 =
            // 320.5, so 320 px.
            imageSize = (int) ((CommonMethod.getScreenSize()[0] -
                    CommonMethod.dip2px(getActivity(), 40)) * 1.0 / 3 + 0.5);
        }
        @Override
        public int getCount() {
            // Examples: 0 images give 0 cells (the grid is hidden and the upload button shown
            // instead), 4 give 5 with the add tile last, and 60 give 60 with no add tile.
            if (imgList.size() == MAX_IMG_COUNT) {
                return imgList.size();
            } else if(imgList.size()==0){
                return 0;
            }else{
                return imgList.size() + 1;
            }
        }
        @Override
        public Object getItem(int position) {
            // Only valid for image positions; the add tile's position equals imgList.size() and
            // has no item.
            return imgList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled views are reused as they are, so every branch below resets visibility,
                // listener and scale type on the cell.
                convertView = getLayoutInflater().inflate(R.layout.item_img_shaihaowu, parent, false);
            }
            ImageView iv_item = AbViewHolder.get(convertView, R.id.iv_item_shaihaowu);
            ImageView iv_item_del = AbViewHolder.get(convertView, R.id.iv_item_del_shaihaowu);
            RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams(imageSize, imageSize);
            iv_item.setLayoutParams(pm);
            iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cell right after the last image is the add tile: no delete button, and a tap
            // opens the picker for the first grid.
            if (position == imgList.size() && imgList.size() != MAX_IMG_COUNT) {
                iv_item_del.setVisibility(View.GONE);
                iv_item.setImageResource(R.mipmap.show_add);
                iv_item.setScaleType(ImageView.ScaleType.FIT_XY);
                iv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type_pic=1;
                        setimg();
                    }
                });
            }else {
                iv_item_del.setVisibility(View.VISIBLE);
                // Clears the add tile's listener that a recycled view may still carry.
                iv_item.setOnClickListener(null);
                // Paths containing "http" are loaded as URLs and the rest as local files.
                if(imgList.get(position).contains("http")){
                    Glide.with(getActivity()).load(imgList.get(position)).into(iv_item);
                }else{
                    Glide.with(getActivity()).load(new File(imgList.get(position))).into(iv_item);
                }
            }
            // The position is stored on the delete button at every bind, so a recycled view always
            // deletes the image it now shows.
            iv_item_del.setTag(position);
            iv_item_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // delImgResult picks its grid from type_pic, so it is set to this grid first.
                    type_pic=1;
                    delImgResult((int) v.getTag());
                }
            });
            return convertView;
        }

    }
    /**
     * Same layout and rules as ImgAdapter, bound to imgList2; its add tile and delete buttons set
     * type_pic to 2.
     */
    class ImgAdapter2 extends BaseAdapter {
        int imageSize = 0;
        public ImgAdapter2() {
            imageSize = (int) ((CommonMethod.getScreenSize()[0] -
                    CommonMethod.dip2px(getActivity(), 40)) * 1.0 / 3 + 0.5);
        }
        @Override
        public int getCount() {
            // Same counts as the first grid: 0 when empty, size plus the add tile below the limit,
            // size alone at 60.
            if (imgList2.size() == MAX_IMG_COUNT) {
                return imgList2.size();
            } else if(imgList2.size()==0){
                return 0;
            }else{
                return imgList2.size() + 1;
            }
        }
        @Override
        public Object getItem(int position) {
            return imgList2.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_img_shaihaowu, parent, false);
            }
            ImageView iv_item = AbViewHolder.get(convertView, R.id.iv_item_shaihaowu);
            ImageView iv_item_del = AbViewHolder.get(convertView, R.id.iv_item_del_shaihaowu);
            RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams(imageSize, imageSize);
            iv_item.setLayoutParams(pm);
            iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Add tile for the second grid when below the limit.
            if (position == imgList2.size() && imgList2.size() != MAX_IMG_COUNT) {
                iv_item_del.setVisibility(View.GONE);
                iv_item.setImageResource(R.mipmap.show_add);
                iv_item.setScaleType(ImageView.ScaleType.FIT_XY);
                iv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type_pic=2;
                        setimg();
                    }
                });
            }else {
                iv_item_del.setVisibility(View.VISIBLE);
                iv_item.setOnClickListener(null);
                if(imgList2.get(position).contains("http")){
                    Glide.with(getActivity()).load(imgList2.get(position)).into(iv_item);
                }else{
                    Glide.with(getActivity()).load(new File(imgList2.get(position))).into(iv_item);
                }
            }

            // Stored position lets a recycled cell delete the image it now shows.
            iv_item_del.setTag(position);
            iv_item_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type_pic=2;
                    delImgResult((int) v.getTag());
                }
            });
            return convertView;
        }
    }
    /**
     * Same layout and rules as ImgAdapter, bound to imgList3; its add tile and delete buttons set
     * type_pic to 3.
     */
    class ImgAdapter3 extends BaseAdapter {
        int imageSize = 0;
        public ImgAdapter3() {
            imageSize = (int) ((CommonMethod.getScreenSize()[0] -
                    CommonMethod.dip2px(getActivity(), 40)) * 1.0 / 3 + 0.5);
        }

        @Override
        public int getCount() {
            // Same counts as the first grid: 0 when empty, size plus the add tile below the limit,
            // size alone at 60.
            if (imgList3.size() == MAX_IMG_COUNT) {
                return imgList3.size();
            } else if(imgList3.size()==0){
                return 0;
            }else{
                return imgList3.size() + 1;
            }
        }

        @Override
        public Object getItem(int position) {
            return imgList3.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_img_shaihaowu, parent, false);
            }
            ImageView iv_item = AbViewHolder.get(convertView, R.id.iv_item_shaihaowu);
            ImageView iv_item_del = AbViewHolder.get(convertView, R.id.iv_item_del_shaihaowu);
            RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams(imageSize, imageSize);
            iv_item.setLayoutParams(pm);
            iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Add tile for the third grid when below the limit.
            if (position == imgList3.size() && imgList3.size() != MAX_IMG_COUNT) {
                iv_item_del.setVisibility(View.GONE);
                iv_item.setImageResource(R.mipmap.show_add);
                iv_item.setScaleType(ImageView.ScaleType.FIT_XY);
                iv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type_pic=3;
                        setimg();
                    }
                });
            }else {
                iv_item_del.setVisibility(View.VISIBLE);
                iv_item.setOnClickListener(null);
                if(imgList3.get(position).contains("http")){
                    Glide.with(getActivity()).load(imgList3.get(position)).into(iv_item);
                }else{
                    Glide.with(getActivity()).load(new File(imgList3.get(position))).into(iv_item);
                }
            }

            // Stored position lets a recycled cell delete the image it now shows.
            iv_item_del.setTag(position);
            iv_item_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type_pic=3;
                    delImgResult((int) v.getTag());
                }
            });
            return convertView;
        }

    }
}
