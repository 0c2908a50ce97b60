/*
 * Screen for reporting a car against a reward number: the user types the plate, model and
 * description, picks up to six photos, can attach a location, and sends it all as one multipart
 * upload. Photos from the image picker, or the one passed in through the filePath argument, are
 * compressed on a background MyTask thread. That thread records them in selectPic and selectPicMap
 * and hands the compressed paths to the main-thread handler, which appends them to imgList and
 * refreshes ImgAdapter. Tapping submit runs checkData, which copies the fields into string members
 * and sets isHadNull, and then commit_car sends those members. When no reward number came in,
 * tapping the number field looks up candidates by plate and shows them in a popup.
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

/**
 * 车辆举报的fragment
 */

public class ReportCarFrament extends Fragment {
    /**
     * Bundle keys under which newInstance stores the reward number and the initial image path,
     * read back in onCreate.
     */
    private static final String ARG_PARAM1 = "task_id";
    private static final String ARG_PARAM2 = "filePath";
    private String task_id;
    private String filePath;
    private View view;
    @BindView(R.id.task_id)
    TextView task_id_txt;//悬赏编号
    @BindView(R.id.car_photo_pic)
    ImageView car_photo_pic;//选择图片
    @BindView(R.id.gv_img_wenzi_act)
    NoScrollGridView gv_img_wenzi_act;//显示已选择的图片
    @BindView(R.id.car_type)
    EditText car_type;//车型
    @BindView(R.id.car_num)
    EditText car_num;//车牌号
    @BindView(R.id.car_describe)
    EditText car_describe;//描述
    @BindView(R.id.is_adddress)
    CheckBox is_adddress;//公开定位
    @BindView(R.id.car_commit)
    TextView car_commit;//提交
    /**
     * Set by checkData through checkisNull when a required input is blank; commit_car sends
     * nothing while it is true.
     */
    private boolean isHadNull = false;
    private final int MAX_IMG_COUNT = 6;//最大上传图片的数量
    /**
     * Follows imgList: the handler adds each batch size and delImgResult subtracts one. setimg
     * asks the picker for at most MAX_IMG_COUNT minus this many new images.
     */
    private int curImgCount = 0;//已选择上传图片的数量
    /**
     * Compressed file paths shown in the grid and uploaded; additions happen only in the handler
     * on the main thread, removals in delImgResult.
     */
    private List<String> imgList = null;//上传的图片列表
    /**
     * MyTask skips any path already present, so picking the same source image twice adds it once;
     * delImgResult removes the entry so the image can be picked again.
     */
    private Map<String, String> selectPic = Collections.synchronizedMap(new HashMap<String, String>());//标记已选择的图片   key是选择的原始路径   vlue也是原始路径
    /**
     * Lets delImgResult map a grid entry back to its source path so that both maps are cleared
     * together.
     */
    private Map<String, String> selectPicMap = Collections.synchronizedMap(new HashMap<String, String>());  //key是压缩后的路径   value是原始路径
    private ImgAdapter mAdapter = null;
    /**
     * Cleared and refilled on each successful lookup in getCodeData; the popup adapter in showPop
     * reads this list directly.
     */
    private List<String> codeList = new ArrayList<>();//所有悬赏编号的集合
    /**
     * Snapshots of the form taken by checkData and is_edit; commit_car reads these rather than the
     * views.
     */
    private String car_num_str = "", car_type_str = "", describe = "", address = "",coordinate="";
    /**
     * Created on the main thread with the fragment, so its callbacks run there; this is where grid
     * state changes after background compression. Message 1 carries a finished MyTask's list of
     * new compressed paths; message 2 is sent once per compressed image and only shows and
     * refreshes the grid.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==1){
                List<String> list=(List<String>)msg.obj;
               // An empty batch means every picked path was already in selectPic, so the count and
               // views stay as they are.
               if(list.size()==0){//说明没有新增的图片
                   return true;
               }
                // The batch's paths join imgList here, on the main thread.
                imgList.addAll(list);
                // For example, two images shown plus a batch of three gives 5, leaving one slot
                // for the next picker call.
                curImgCount += list.size();
                // The adapter is created on the first non-empty batch; from then on the grid
                // replaces the single add-photo image.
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
                return true;
            }else if (msg.what==2){
                // Arrives before the batch reaches imgList, so the grid is shown early and redrawn
                // with the entries already in the list.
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
            }
            // Message 2 and any other code return false, leaving them to the handler's own
            // handleMessage.
            return false;
        }
    });
    /**
     * @param param1 悬赏编号.
     * @param param2 图片路径
     * @return A new instance of fragment ReportCarFrament.
     */
    public static ReportCarFrament newInstance(String param1, String param2) {
        ReportCarFrament fragment = new ReportCarFrament();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ReportCarFrament() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values are read once here, before onCreateView and initView use them.
        if (getArguments() != null) {
            task_id = getArguments().getString(ARG_PARAM1);
            filePath = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        L.e("car_id:" + task_id);
        view = inflater.inflate(R.layout.fragment_report_car_frament, container, false);
        ButterKnife.bind(this, view);
        // An empty stored token greys out the submit button; a tap still reaches commit, which
        // then only shows a toast.
        if (SpUtils.getInstance(getActivity()).getToken().equals("")) {
            car_commit.setBackgroundResource(R.drawable.gray_btn_bg);
            car_commit.setTextColor(Color.parseColor("#999999"));
        }
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
        return view;
    }

    protected void initView() {
        // With no reward number passed in, the number field becomes a lookup trigger for the typed
        // plate; with one passed in, it is shown fixed and its click listener is removed.
        if (task_id == null || task_id.equals("")) {
            task_id_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (task_id.equals("")) {//判断本页是否从外部传来的悬赏编号
                        String plate_number = car_num.getText().toString().trim();//输入的车牌号不能为空
                        if (!plate_number.equals("")) {
                            getCodeData(plate_number);
                        } else {
                            Toast.makeText(getActivity(), "\u8bf7\u5148\u8f93\u5165\u8f66\u724c\u53f7\u7801", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        } else {
            task_id_txt.setText(task_id);
            task_id_txt.setOnClickListener(null);
        }
        // imgList must exist before the initial image task runs and before the grid adapter reads
        // it.
        imgList = new ArrayList<>();
        // A non-empty initial path is compressed in the background like a picker result, so it
        // arrives through the same handler messages.
        if (!filePath.equals("")){
            List<String> list=new ArrayList<>();
            list.add(filePath);
            MyTask task= new MyTask(list);
            task.start();
        };
        // Editing the plate clears a looked-up reward number, since it was found for the previous
        // plate; a number passed in from outside is kept.
        car_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (task_id.equals("")) {//没有编号才能清空
                    task_id_txt.setText("");
                }
            }
        });
    }

    @OnClick(R.id.car_commit)
    public void commit() {
        // checkData must run first: it sets isHadNull and fills the string fields that commit_car
        // sends.
        if (!SpUtils.getInstance(getActivity()).getToken().equals("")) {
            checkData();
            commit_car();
        } else {
            Toast.makeText(getActivity(), "\u767b\u5f55\u540e\u53ef\u53d1\u5e03", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.car_photo_pic)
    public void imgs() {
        setimg();
    }

    /**
     * 提交车辆举报信息
     */
    protected void commit_car() {
        // isHadNull comes from the checkData call made just before; when it is true only a toast
        // is shown.
        if (!isHadNull) {
            Map<String, String> map = new HashMap<>();
            // The token is added only when the application-wide value is non-empty.
            if (!MyApplication.token.equals("")) {
                map.put("token", MyApplication.token);
            }
            map.put("type", "car");
            map.put("description", describe);
            map.put("car_number", car_num_str);
            map.put("task_id", task_id);
            map.put("car_model", car_type_str);
            // The location is sent only when the box is ticked; checkData refreshed coordinate in
            // that case.
            if (is_adddress.isChecked()) {
                map.put("coordinate", coordinate);
            }

            Map<String, File[]> fileMap = new HashMap<>();
            // The array has one slot per imgList entry; a path whose file no longer exists leaves
            // its slot null and is only logged.
            File[] fileArr = new File[imgList.size()];
            for (int i = 0; i < imgList.size(); i++) {
                File file = new File(imgList.get(i));
                if (file.exists()) {
                    fileArr[i] = file;
                } else {
                    L.i("\u56fe\u7247" + i + "\u6709\u9519");
                }
            }
            // All images go under the single key pictures[], next to the text fields in map.
            fileMap.put("pictures[]", fileArr);
            OkHttpUtils.getInstance().UploadMoreImg(UrlManager.getInstance().addReport(), map, fileMap, new DownLoadListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Status 1 opens the report list and finishes the host activity; any other
                        // status shows the server's msg in a toast.
                        if (object.getInt("status") == 1) {
                            Toast.makeText(getActivity(), "\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_SHORT).show();
                            MyReportListActivity.toMe(getActivity());
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A response that is not the expected JSON shows the same failure toast as
                        // a network failure.
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "\u8bf7\u786e\u4fdd\u4fe1\u606f\u586b\u5199\u5b8c\u5168", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.is_adddress_txt)
    public void Adddress_txt() {
        // The label toggles the box itself, and ticking it fetches the current coordinate straight
        // away.
        is_adddress.setChecked(!is_adddress.isChecked());
        if (is_adddress.isChecked()) {
            coordinate = GetLatLng.getdata(getActivity());
        }
    }

    @OnClick(R.id.is_adddress)
    public void Adddress() {
        // The box has already changed state when the click arrives, so isChecked reflects the new
        // value.
        if (is_adddress.isChecked()) {
            coordinate = GetLatLng.getdata(getActivity());
        }
    }

    /**
     * 提交前校验各项输入的信息
     */
    protected void checkData() {
        // Reset first, so an earlier failed check does not block this attempt.
        isHadNull = false;
        car_num_str = car_num.getText().toString().trim();
        car_type_str = car_type.getText().toString().trim();
        describe = car_describe.getText().toString().trim();
        // Re-read from the text view, so a number chosen in the popup replaces the one held since
        // onCreate.
        task_id = task_id_txt.getText().toString().trim();
        if (is_adddress.isChecked()) {
            coordinate = GetLatLng.getdata(getActivity());
        }
        // Checks run in a fixed order and stop at the first failure, so one toast shows: plate,
        // model, reward number, at least one image, then description.
        checkisNull(car_num_str);
        if (isHadNull) {
            Toast.makeText(getActivity(), "\u8bf7\u586b\u5199\u8f66\u724c\u53f7\u7801", Toast.LENGTH_SHORT).show();
            return;
        }
        checkisNull(car_type_str);
        if (isHadNull) {
            Toast.makeText(getActivity(), "\u8bf7\u586b\u5199\u8f66\u8f86\u578b\u53f7", Toast.LENGTH_SHORT).show();
            return;
        }
        checkisNull(task_id);
        if (isHadNull) {
            Toast.makeText(getActivity(), "\u8bf7\u9009\u62e9\u60ac\u8d4f\u7f16\u53f7", Toast.LENGTH_SHORT).show();
            return;
        }
        if (imgList.size() == 0) {
            isHadNull = true;
            Toast.makeText(getActivity(), "\u8bf7\u9009\u62e9\u56fe\u7247", Toast.LENGTH_SHORT).show();
            return;
        }
        checkisNull(describe);
        if (isHadNull) {
            Toast.makeText(getActivity(), "\u8bf7\u586b\u5199\u4e3e\u62a5\u63cf\u8ff0", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Sets isHadNull for an empty string or for one fixed literal; it never resets the flag to
     * false, so callers must clear it before checking.
     */
    protected void checkisNull(String s) {
        if (s.equals("")) {
            isHadNull = true;
            return;
        } else if (s.equals("\u8bf7\u9009\u62e9")) {
            isHadNull = true;
            return;
        }
    }

    /**
     * 跳转去选择图片
     */
    public void setimg() {
        // The picker receives how many more images fit (MAX_IMG_COUNT minus curImgCount, e.g. 6 -
        // 4 = 2) and the overall maximum.
        SelectImageActivity.toMe(getActivity(), new SelectImageActivity.SelectImageListener() {
            @Override
            public void selectSuccess(int requestCode, List<String> imgPathList) {
                // The selection is applied only when the picker hands back the request code
                // MAX_IMG_COUNT.
                if (requestCode == MAX_IMG_COUNT) {
                    // Picked paths are compressed off the main thread and reach the grid through
                    // the handler.
                    MyTask task= new MyTask(imgPathList);
                    task.start();
                }
            }
        }, MAX_IMG_COUNT - curImgCount, MAX_IMG_COUNT, false);

    }

    /**
     * 从列表中删除一个选择的图片
     */
    public void delImgResult(int position) {
        // position is an index into imgList, taken from the delete icon's tag; the compressed path
        // is mapped back to its source path so that selectPic forgets it too.
        String path = imgList.get(position);
        String srcPath = selectPicMap.get(path);
        // These loops only log both maps and iterate over copies of their key sets.
        for (String key : new ArrayList<>(selectPicMap.keySet())) {
            L.e("selectPicMap--key==" + key + "--value==" + selectPicMap.get(key));
        }
        for (String key : new ArrayList<>(selectPic.keySet())) {
            L.e("selectPic--key==" + key + "--value==" + selectPic.get(key));
        }
        selectPic.remove(srcPath);
        selectPicMap.remove(path);
        imgList.remove(position);
        curImgCount--;
        mAdapter.notifyDataSetChanged();
        // With the last image removed the grid is hidden and the add-photo image shown again, the
        // reverse of the handler's first-batch step.
        if (curImgCount == 0) {
            gv_img_wenzi_act.setVisibility(View.GONE);
            car_photo_pic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据车牌号获取悬赏编号
     *
     * @param plate_Number 车牌号
     */
    private void getCodeData(String plate_Number) {
        // Posts the plate with type car. On status 1 the data array of strings replaces codeList;
        // an empty result shows a toast, otherwise the popup opens. Other statuses, parse errors
        // and network failures show nothing.
        Map<String, String> params = new HashMap<>();
        params.put("licence", plate_Number);
        params.put("type", "car");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getCodeByname(), params, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    if (status == 1) {
                        JSONArray array = object.getJSONArray("data");
                        codeList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            codeList.add(array.getString(i));
                        }
                        if (codeList.size() == 0) {
                            Toast.makeText(getActivity(), "\u65e0\u6b64\u8f66", Toast.LENGTH_SHORT).show();
                        } else {
                            showPop();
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

    /**
     * 显示选择悬赏编号的popwindow
     */
    private void showPop() {
        // Each row tap writes that number into the reward field, which checkData later reads as
        // task_id, and closes the popup.
        final PopupWindow popupWindow = new PopupWindow(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.code_item, null);
        ListView code_list = v.findViewById(R.id.code_list);
        // simple_list_item_2 is used with text1 as the target, so only its first text line is
        // filled.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_2,
                android.R.id.text1, codeList);
        code_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                task_id_txt.setText(codeList.get(position));
                popupWindow.dismiss();
            }
        });
        code_list.setAdapter(adapter);

        // 设置好参数之后再show
        popupWindow.setContentView(v);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored just below the reward number field.
        popupWindow.showAsDropDown(task_id_txt);
    }

    /**
     * 监测当前输入框里是否还有内容
     */
    public boolean is_edit() {
        // Returns true as soon as the plate, model, images or description has content, and false
        // only when all are empty. It overwrites the same string fields and task_id as checkData.
        isHadNull = false;
        car_num_str = car_num.getText().toString().trim();
        car_type_str = car_type.getText().toString().trim();
        describe = car_describe.getText().toString().trim();
        task_id = task_id_txt.getText().toString().trim();

        checkisNull(car_num_str);
        // checkisNull leaves the flag false for a non-empty plate, so false here means there is
        // content.
        if (!isHadNull) {
            return true;
        }
        if (!car_type_str.equals("")){
            return true;
        }
        if (imgList != null && imgList.size()!=0){
            return true;
        }
        // The plate check has just set the flag, so it is cleared here; otherwise the description
        // would always count as empty.
        isHadNull = false;
        checkisNull(describe);
        if(!isHadNull){
            return true;
        }

        return false;

    }

    /**
     * 展示图片列表
     */
    class ImgAdapter extends BaseAdapter {
        /**
         * Cell side in pixels: screen width minus 40dp of spacing, split over three columns and
         * rounded; e.g. (1080 - 120) / 3 + 0.5 gives 320 when 40dp is 120px.
         */
        int w = 0;

        public ImgAdapter() {
            w = (int) ((CommonMethod.getScreenSize()[0] - CommonMethod.dip2px(getActivity(), 40)) * 1.0 / 3 + 0.5);
        }

        @Override
        public int getCount() {
            // One extra cell for the add button unless the list is full: 4 images give 5 cells, 6
            // give 6, and an empty list gives none.
            if (imgList.size() == MAX_IMG_COUNT) {
                return imgList.size();
            } else if (imgList.size() == 0) {
                return 0;
            }
            return imgList.size() + 1;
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
            // A recycled cell is reused as it is, so both branches below reset its image, its
            // delete icon and its click listener.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_img_shaihaowu, parent, false);
            }
            ImageView iv_item = AbViewHolder.get(convertView, R.id.iv_item_shaihaowu);

            ImageView iv_item_del = AbViewHolder.get(convertView, R.id.iv_item_del_shaihaowu);
            iv_item.setLayoutParams(new RelativeLayout.LayoutParams(w, w));
            iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cell just past the last image acts as the add button and opens the picker.
            if (position == imgList.size() && imgList.size() != 9) {
                iv_item_del.setVisibility(View.GONE);
                iv_item.setImageResource(R.mipmap.show_add);
                iv_item.setScaleType(ImageView.ScaleType.FIT_XY);
                iv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setimg();
                    }
                });
            } else {
                iv_item_del.setVisibility(View.VISIBLE);
                iv_item.setOnClickListener(null);
                Glide.with(getActivity()).load(new File(imgList.get(position))).into(iv_item);
            }
            // The delete icon carries its position as a tag, read back at click time and passed to
            // delImgResult.
            iv_item_del.setTag(position);
            iv_item_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    delImgResult(pos);
                }
            });
            return convertView;
        }
    }
    /**
     * Compresses each newly picked image into a display file on a background thread and reports to
     * the handler. selectPic and selectPicMap are written from this thread and are wrapped with
     * Collections.synchronizedMap.
     */
    class MyTask extends Thread{
        private List<String> imgPathList;
        public MyTask(List<String> imgPathList){
            this.imgPathList=imgPathList;
        }

        @Override
        public void run() {
            super.run();
            if (imgList == null) {
                imgList = new ArrayList<>();
            }
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < imgPathList.size(); i++) {
                L.e("\u9009\u62e9\u7684\u56fe\u7247=" + imgPathList.get(i));
                // Paths already in selectPic are skipped, so picking an image again or reloading
                // the same filePath adds nothing.
                if (!selectPic.containsKey(imgPathList.get(i))) {
                    selectPic.put(imgPathList.get(i), imgPathList.get(i));
                    // The compressed bytes are written to a file; its absolute path becomes the
                    // grid and upload entry and is mapped back to the source path.
                    ByteArrayOutputStream bos = CommonMethod.compressPic(imgPathList.get(i), CommonMethod.dip2px(getActivity(), 23));
                    File file = CommonMethod.getShowFile(getActivity(), bos, i);
                    selectPicMap.put(file.getAbsolutePath(), imgPathList.get(i));
                    pathList.add(file.getAbsolutePath());
                    // One message 2 per new image, sent before the batch is delivered.
                    handler.obtainMessage(2).sendToTarget();

                }
            }
            // The whole batch, possibly empty, goes to the main thread as message 1; imgList gets
            // the new paths only there.
            handler.obtainMessage(1,pathList).sendToTarget();

        }
    }
}
