/*
 * Builds and sends a report about a person: a name, a sex, a description, an optional location
 * coordinate, a task code and up to six pictures. Pictures come from the picker or from the
 * filePath argument. MyTask compresses them on a background thread, records each
 * compressed-to-original pair in selectPic and selectPicMap, and posts the compressed paths to
 * handler, which adds them to imgList on the main thread and refreshes the grid through
 * ImgAdapter. On submit, checkData copies the fields and sets isHadNull, then commit_person reads
 * that flag, so the two must run in that order. When no task code is passed in, tapping the code
 * field asks the server for codes matching the typed name and offers them in a popup.
 */
package cn.quabeza.quabeza.fragment.fragments;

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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.Activity.MyReportListActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;
import cn.quabeza.quabeza.util.GetLatLng;

import com.bumptech.glide.Glide;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.DownLoadListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.NoScrollGridView;
import com.yanglucode.ui.pickImg.SelectImageActivity;
import com.yanglucode.utils.AbViewHolder;
import com.yanglucode.utils.CommonMethod;
import com.yanglucode.utils.L;
import com.yanglucode.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportPersonFrament extends Fragment {

    /**
     * Keys under which newInstance stores the two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "task_id";
    private static final String ARG_PARAM2 = "filePath";

    //悬赏编号
    @BindView(R.id.task_id)
    TextView task_id_txt;
    //添加图片
    @BindView(R.id.people_photo_pic)
    ImageView people_photo_pic;
    //图片展示
    @BindView(R.id.gv_img_wenzi_act)
    NoScrollGridView gv_img_wenzi_act;
    //性别
    @BindView(R.id.people_sex)
    Spinner people_sex;
    //姓名
    @BindView(R.id.people_name)
    EditText people_name;
    //事件描述
    @BindView(R.id.people_describe)
    EditText people_describe;
    //是否携带地址
    @BindView(R.id.is_adddress)
    CheckBox is_adddress;
    //提交
    @BindView(R.id.people_commit)
    TextView people_commit;

    /**
     * Starts as the task_id argument; checkData and is_edit overwrite it with the text shown in
     * task_id_txt, and the listeners in initView treat an empty value as "no code chosen yet".
     */
    private String task_id;
    /**
     * Path of a picture to preload; initView compresses it through MyTask when it isn't empty.
     */
    private String filePath;
    private View view;
    /**
     * Set by checkData and checkisNull and read by commit_person. It is only cleared by checkData
     * and is_edit.
     */
    private boolean isHadNull = false; //定义变量判断是否有空

    /**
     * Caps the pictures and is also the request code that setimg expects back from the picker.
     */
    private final int MAX_IMG_COUNT = 6;//最多选择的图片数量

    //已选图片数量
    private int curImgCount = 0;
    /**
     * Compressed picture paths shown in the grid and uploaded; only the handler adds to it and
     * only delImgResult removes from it, both on the main thread.
     */
    private List<String> imgList = null;
    /**
     * MyTask writes both maps off the main thread and delImgResult reads them, so they are wrapped
     * for single synchronized calls; selectPic's keys let MyTask skip a path already chosen.
     */
    private Map<String, String> selectPic = Collections.synchronizedMap(new HashMap<String, String>());// 用来存已选原图路径的map
    private Map<String, String> selectPicMap = Collections.synchronizedMap(new HashMap<String, String>());// 用来存压缩后的地址及路径的map
    private ImgAdapter mAdapter = null;
    /**
     * Spinner entries; index 0 is the placeholder that checkisNull counts as missing.
     */
    private List<String> datalist;
    /**
     * Codes from the last name lookup; the popup's adapter reads this same list, so it is refilled
     * before showPop runs.
     */
    private List<String> codeList = new ArrayList<>();

    /**
     * Snapshots of the form taken by checkData or is_edit; sex is instead kept current by the
     * spinner listener.
     */
    private String name = "";
    private String sex = "";
    private String describe = "";
    private String address = "";
    /**
     * Coordinate text from GetLatLng, sent only while is_adddress is checked.
     */
    private String coordinate = "";

    /**
     * Runs on the thread that created the fragment, so changes to the views and imgList that
     * MyTask triggers happen there. What 1 carries the batch of compressed paths once MyTask
     * finishes; what 2 follows each compressed picture and only reveals the grid.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                List<String> list = (List<String>) msg.obj;
                // An empty batch, for example one where every path was already chosen, changes
                // nothing.
                if (list.size() == 0) {
                    return true;
                }
                // The batch's paths join imgList here, on the main thread.
                imgList.addAll(list);
                // curImgCount follows imgList's size and setimg subtracts it from the cap: 2 shown
                // plus a batch of 3 gives 5, so the picker may return 1 more.
                curImgCount = curImgCount + list.size();
                // The first batch creates the adapter and swaps the add-picture image for the
                // grid; later batches only refresh it.
                if (mAdapter == null) {
                    mAdapter = new ImgAdapter();
                    gv_img_wenzi_act.setVisibility(View.VISIBLE);
                    people_photo_pic.setVisibility(View.GONE);
                    gv_img_wenzi_act.setAdapter(mAdapter);
                } else {
                    gv_img_wenzi_act.setVisibility(View.VISIBLE);
                    people_photo_pic.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
                return true;

            } else if (msg.what == 2) {
                // Arrives before the batch joins imgList, so a new adapter may at first show
                // nothing, because getCount is 0 for an empty list.
                if (mAdapter == null) {
                    mAdapter = new ImgAdapter();
                    gv_img_wenzi_act.setVisibility(View.VISIBLE);
                    people_photo_pic.setVisibility(View.GONE);
                    gv_img_wenzi_act.setAdapter(mAdapter);
                } else {
                    gv_img_wenzi_act.setVisibility(View.VISIBLE);
                    people_photo_pic.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Returning false lets Handler's own handleMessage run for what 2 and for any other
            // code.
            return false;
        }
    });

    public ReportPersonFrament() {

    }

    /**
     * Passes the task code and the preload path as arguments, which onCreate reads back.
     */
    public static ReportPersonFrament newInstance(String param1, String param2) {
        ReportPersonFrament fragment = new ReportPersonFrament();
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
            task_id = getArguments().getString(ARG_PARAM1);
            filePath = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.e("person_id:" + task_id);
        view = inflater.inflate(R.layout.fragment_person_report, container, false);
        ButterKnife.bind(this, view);
        // An empty stored token greys the submit button; commit checks the same token again before
        // sending.
        if (SpUtils.getInstance(getActivity()).getToken().equals("")) {
            people_commit.setBackgroundResource(R.drawable.gray_btn_bg);
            people_commit.setTextColor(Color.parseColor("#999999"));
        }
        initView();
        return view;
    }

    protected void initView() {
        // With no code passed in, tapping the field looks up codes for the typed name; with one,
        // the code is shown and the tap does nothing.
        if (task_id == null || task_id.equals("")) {
            task_id_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current task_id, so once checkData has copied a shown code into
                    // it, taps no longer start a lookup.
                    if (task_id.equals("")) {
                        String s = people_name.getText().toString().trim();
                        if (!s.equals("")) {
                            getCodeData(s);
                        } else {
                            Toast.makeText(getActivity(), "请先输入姓名", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            task_id_txt.setText(task_id);
            task_id_txt.setOnClickListener(null);
        }
        datalist = new ArrayList<String>();
        datalist.add("请选择");
        datalist.add("男");
        datalist.add("女");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, datalist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        people_sex.setAdapter(adapter);
        people_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 stores the placeholder, which checkisNull treats as unset.
                sex = datalist.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        people_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the name clears a chosen code so the shown code can't belong to another
                // name; this is skipped once task_id holds a code.
                if (task_id.equals("")) {
                    task_id_txt.setText("");
                }
            }
        });
        imgList = new ArrayList<String>();
        // A preloaded picture goes through the same compression path as picked ones.
        if (!filePath.equals("")) {
            List<String> list = new ArrayList<>();
            list.add(filePath);
            new MyTask(list).start();
        }
    }

    @OnClick(R.id.people_commit)
    public void commit() {
        // commit_person relies on the isHadNull that checkData has just set, so the two calls must
        // stay in this order.
        if (!SpUtils.getInstance(getActivity()).getToken().equals("")) {
            checkData();
            commit_person();
        } else {
            Toast.makeText(getActivity(), "登录后可发布", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.people_photo_pic)
    public void imgs() {
        setimg();
    }

    /**
     * Sends only when the last checkData found nothing missing; the text values come from that
     * snapshot and sex comes from the spinner.
     */
    protected void commit_person() {
        if (!isHadNull) {
            Map<String, String> map = new HashMap<String, String>();
            // The token sent is MyApplication.token, not the SpUtils token that commit checked.
            if (!MyApplication.token.equals("")) {
                map.put("token", MyApplication.token);
            }
            map.put("type", "person");
            map.put("description", describe);
            map.put("name", name);
            map.put("task_id", task_id);
            map.put("sex", sex);
            if (is_adddress.isChecked()) {
                map.put("coordinate", coordinate);
            }
            Map<String, Object> params = new HashMap<String, Object>();
            // One slot per imgList entry; a path whose file is gone is logged and its slot is left
            // null.
            File[] file = new File[imgList.size()];
            for (int i = 0; i < imgList.size(); i++) {
                File tempFile = new File(imgList.get(i));
                if (tempFile.exists()) {
                    file[i] = tempFile;
                } else {
                    L.i("图片" + i + "有错");
                }
            }
            params.put("pictures[]", file);
            // Sends the form fields and the picture array, under the key pictures[], in one
            // request.
            OkHttpUtils.getInstance().UploadMoreImg(UrlManager.getInstance().addReport(), map, params, new DownLoadListener() {
                @Override
                public void onResponse(String str) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // Status 1 opens the report list and closes this activity; any other
                        // status shows the server's msg, and an unparsable reply is only printed.
                        if (jsonObject.getInt("status") == 1) {
                            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                            MyReportListActivity.toMe(getActivity());
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFailure(String str) {
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "请确保信息填写完全", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.is_adddress_txt)
    public void Adddress_txt() {
        // Tapping the label toggles the checkbox itself, and the coordinate is fetched only when
        // that leaves it checked.
        is_adddress.setChecked(!is_adddress.isChecked());
        if (is_adddress.isChecked()) {
            coordinate = GetLatLng.getdata(getActivity());
        }
    }

    @OnClick(R.id.is_adddress)
    public void Adddress() {
        // The checkbox has already toggled by the time its click reaches here, so isChecked gives
        // the new state.
        if (is_adddress.isChecked()) {
            coordinate = GetLatLng.getdata(getActivity());
        }
    }

    //图片压缩线程
    class MyTask extends Thread {
        /**
         * Original paths from the picker or from filePath.
         */
        private List<String> imgPathList;

        public MyTask(List<String> imgPathList) {
            this.imgPathList = imgPathList;
        }

        @Override
        public void run() {
            super.run();
            if (imgList == null) {
                imgList = new ArrayList<String>();
            }
            List<String> pathList = new ArrayList<String>();
            for (int i = 0; i < imgPathList.size(); i++) {
                L.e("选择的图片=" + imgPathList.get(i));
                // 判断map是否包含添加的图片 没有就更新文件
                if (!selectPic.containsKey(imgPathList.get(i))) {
                    // A repeated path is skipped, so picking the same photo twice adds it once.
                    selectPic.put(imgPathList.get(i), imgPathList.get(i));
                    ByteArrayOutputStream compressPic = CommonMethod.compressPic(imgPathList.get(i), CommonMethod.dip2px(getActivity(), 23));
                    File file = CommonMethod.getShowFile(getActivity(), compressPic, i);
                    // Maps the compressed file back to its original so delImgResult can free the
                    // original for a later pick.
                    selectPicMap.put(file.getAbsolutePath(), imgPathList.get(i));
                    pathList.add(file.getAbsolutePath());
                    handler.obtainMessage(2).sendToTarget();
                }
            }
            // Sent even when the batch is empty; the handler joins it to imgList on the main
            // thread.
            handler.obtainMessage(1, pathList).sendToTarget();
        }
    }

    /**
     * Shows imgList as square cells plus, below the cap, a trailing add cell.
     */
    class ImgAdapter extends BaseAdapter {
        int imageSize = 0;

        public ImgAdapter() {
            // The cell side is a third of the screen width minus 40dp, rounded by +0.5: a first
            // screen-size value of 1080 and a 120-pixel margin give 960 / 3 = 320.
            this.imageSize = (int) ((CommonMethod.getScreenSize()[0] - CommonMethod.dip2px(getActivity(), 40)) * 1.0 / 3 + 0.5);
        }

        @Override
        public int getCount() {
            // 6 pictures give 6 cells with no add cell, 0 give 0 cells, and 3 give 4 cells, with
            // position 3 as the add cell.
            if (imgList.size() == MAX_IMG_COUNT) {
                return imgList.size();
            } else if (imgList.size() == 0) {
                return 0;
            } else {
                return imgList.size() + 1;
            }

        }

        @Override
        public Object getItem(int position) {
            return imgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are reused, so each branch below resets the click listener, the scale type and
            // the delete button.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_img_shaihaowu, parent, false);
            }
            ImageView imgGo = AbViewHolder.get(convertView, R.id.iv_item_shaihaowu);
            ImageView imgDel = AbViewHolder.get(convertView, R.id.iv_item_del_shaihaowu);
            imgGo.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
            imgGo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cell right after the last picture is the add cell, and its delete button is
            // hidden.
            if (position == imgList.size() && imgList.size() != 9) {
                imgDel.setVisibility(View.GONE);
                imgGo.setImageResource(R.mipmap.show_add);
                imgGo.setScaleType(ImageView.ScaleType.FIT_XY);
                imgGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 这里调用图片选择器
                        setimg();
                    }
                });
            } else {
                imgDel.setVisibility(View.VISIBLE);
                imgGo.setOnClickListener(null);
                // Picture cells load the compressed file with Glide.
                Glide.with(getActivity()).load(new File(imgList.get(position))).into(imgGo);
            }
            // The tag carries the position so delImgResult removes the tapped picture.
            imgDel.setTag(position);
            imgDel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    delImgResult((int) view.getTag());
                }
            });
            return convertView;
        }
    }


    //选择图片
    public void setimg() {

        // The picker may return at most MAX_IMG_COUNT − curImgCount more pictures. Results are
        // processed only when it hands back the request code MAX_IMG_COUNT.
        SelectImageActivity.toMe(getActivity(), new SelectImageActivity.SelectImageListener() {
            @Override
            public void selectSuccess(int requestCode, List<String> imgPathList) {
                if (requestCode == MAX_IMG_COUNT) {
                    new MyTask(imgPathList).start();
                }
            }
        }, MAX_IMG_COUNT - curImgCount, MAX_IMG_COUNT, false);
    }

    /**
     * Copies the form into the fields, then checks name, sex, task code, pictures and description
     * in that order; the first one missing shows its toast and leaves isHadNull true for
     * commit_person.
     */
    protected void checkData() {
        // Reset first because checkisNull can only set the flag.
        isHadNull = false;
        name = people_name.getText().toString().trim();
        describe = people_describe.getText().toString().trim();
        task_id = task_id_txt.getText().toString().trim();
        if (is_adddress.isChecked()) {
            // The coordinate is refreshed on each submit while the box is checked.
            coordinate = GetLatLng.getdata(getActivity());
        }
        checkisNull(name);
        if (isHadNull) {
            Toast.makeText(getActivity(), "请填写失信人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        checkisNull(sex);
        if (isHadNull) {
            Toast.makeText(getActivity(), "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }
        checkisNull(task_id);
        if (isHadNull) {
            Toast.makeText(getActivity(), "请选择悬赏编号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (imgList.size() == 0) {
            isHadNull = true;
            Toast.makeText(getActivity(), "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        checkisNull(describe);
        if (isHadNull) {
            Toast.makeText(getActivity(), "请填写举报描述", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    protected void checkisNull(String str) {
        // Empty text or the spinner placeholder counts as missing; the flag is never cleared here.
        if (str.equals("") || str.equals("请选择")) {
            isHadNull = true;
        }
    }

    //标方法标注删除了第几张图片
    public void delImgResult(int i) {
        //根据i取出上传的图片路径
        String key = imgList.get(i);
        //根据key取出原图路径
        String s = selectPicMap.get(key);
        // The logging loops walk copies of the key sets, taken under the maps' locks, so a MyTask
        // write during a loop can't break the iteration.
        for (String s1 : new ArrayList<>(selectPicMap.keySet())) {
            L.e("selectPicMap--key==" + s1 + "--value==" + selectPicMap.get(s1));
        }
        for (String s1 : new ArrayList<>(selectPic.keySet())) {
            L.e("selectPic--key==" + s1 + "--value==" + selectPic.get(s1));
        }
        //删除"选择的图片" 集合中图片
        selectPic.remove(s);
        //删除"压缩后的图片" 集合中路径
        selectPicMap.remove(key);
        // Removal shifts later pictures down; notifyDataSetChanged rebinds the cells so their tags
        // match the new positions.
        imgList.remove(i);
        //总数减一
        curImgCount--;
        mAdapter.notifyDataSetChanged();

        // With no pictures left, the grid is hidden and the add-picture image returns.
        if (curImgCount == 0) {
            gv_img_wenzi_act.setVisibility(View.GONE);
            people_photo_pic.setVisibility(View.VISIBLE);
        }
    }

    /*
    搜索框自动匹配编号
     */
    private void getCodeData(String name) {
        // Asks the server for task codes matching the name.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("type", "person");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getCodeByname(), map, new BaseListener() {
            @Override
            public void onResponse(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Status 1 replaces codeList with the returned strings, and an empty list
                    // shows a toast instead of the popup; other statuses and failures are ignored.
                    if (jsonObject.getInt("status") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        codeList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            codeList.add(jsonArray.getString(i));
                        }
                        if (codeList.size() == 0) {
                            Toast.makeText(getActivity(), "无此人", Toast.LENGTH_SHORT).show();
                        } else {
                            showPop();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String str) {

            }
        });
    }

    private void showPop() {
        // Each lookup builds a new popup, anchored under the code field.
        PopupWindow popupWindow = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.code_item, null);
        ListView code_list = view.findViewById(R.id.code_list);
        // simple_list_item_2 with text1 shows each code on the first line of its row.
        ArrayAdapter<String> codeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, codeList);
        code_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a code only fills the field; checkData copies it into task_id on
                // submit.
                task_id_txt.setText(codeList.get(i));
                popupWindow.dismiss();
            }
        });
        code_list.setAdapter(codeAdapter);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(task_id_txt);
    }


    /**
     * Reports whether the form has input: a name, a sex, any picture or a description.
     * Like checkData, it overwrites name, describe and task_id from the fields.
     */
    public boolean is_edit() {
        // Reset because checkisNull only sets the flag; the same reset comes before each later
        // check.
        isHadNull = false;
        name = people_name.getText().toString().trim();
        describe = people_describe.getText().toString().trim();
        task_id = task_id_txt.getText().toString().trim();
        checkisNull(name);
        if (!isHadNull) {
            return true;
        }
        isHadNull = false;
        checkisNull(sex);
        if (!isHadNull) {
            return true;
        }
        // Pictures count as input even when every text field is empty.
        if (imgList != null && imgList.size() != 0) {
            return true;
        }
        isHadNull = false;
        checkisNull(describe);
        return !isHadNull;
    }
}
