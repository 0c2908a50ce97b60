/*
 * Collects one or two photos and submits a real-name certification request. onCreate copies seven
 * extras and uses type: "2" shows a single business-licence slot, while any other type keeps both
 * ID-card slots. Tapping a slot sets pic_type and opens a gallery/camera chooser. onActivityResult
 * decodes the chosen image, and doUpLoadPic shows it in the slot pic_type names and stores its
 * Base64. submit checks the required images for the type, posts a map whose keys depend on type,
 * and on status 1 shows a dialog whose button closes this screen.
 */
package cn.quabeza.quabeza.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;

import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.BitmapToBASE64Util;
import com.yanglucode.utils.DialogSelectUtil;
import com.yanglucode.utils.ImageUtil;
import com.yanglucode.utils.ImageUtils;
import com.yanglucode.utils.OpenCamerAndPhotoesUtil;
import com.yanglucode.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseIdCardActivity extends BaseActivity {
    /**
     * Copied from extras in onCreate. For type "1", hangYe and zhiYe are sent as industry and
     * position; for other types, as linkman and address.
     */
    String property,type,name,idCard,hangYe,zhiYe,phone;
    String message="";

    private Bitmap protraitBitmap;
    /**
     * Slot for the next picked image: chooseZ sets it to 1, chooseF to 2. doUpLoadPic treats any
     * value other than 1, including the initial 0, as the second slot.
     */
    private int pic_type = 0;
    /**
     * An empty string means no image has been chosen yet.
     */
    private String pic_base64_1 = "";
    /**
     * Second-slot Base64; it stays empty for type "2", whose second slot is hidden.
     */
    private String pic_base64_2 = "";

    @BindView(R.id.nav_title)
    TextView nav_title;

    @BindView(R.id.iv_zheng_choose_ic)
    ImageView iv_zheng_choose_ic;
    @BindView(R.id.iv_fu_choose_ic)
    ImageView iv_fu_choose_ic;
    @BindView(R.id.iv_fu_choose_ic_txt)
    TextView iv_fu_choose_ic_txt;
    @BindView(R.id.iv_zheng_choose_ic_txt)
    TextView iv_zheng_choose_ic_txt;

    @BindView(R.id.top_txt)
    TextView top_txt;

    public static void toMe(Context context, String property, String type, String name, String idCard, String hangYe, String zhiYe, String phone) {
        Intent intent = new Intent(context, ChooseIdCardActivity.class);
        intent.putExtra("property", property);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("idCard", idCard);
        intent.putExtra("hangYe", hangYe);
        intent.putExtra("zhiYe", zhiYe);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_id_card);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        property = intent.getStringExtra("property");
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        idCard = intent.getStringExtra("idCard");
        hangYe = intent.getStringExtra("hangYe");
        zhiYe = intent.getStringExtra("zhiYe");
        phone = intent.getStringExtra("phone");

        // equals is called on type directly, so the type extra must be present. "2" hides the
        // second slot and its label, relabels the first slot, and hides top_txt.
        if (type.equals("2")){
            nav_title.setText("上传营业执照");
            iv_fu_choose_ic.setVisibility(View.GONE);
            iv_fu_choose_ic_txt.setVisibility(View.GONE);
            iv_zheng_choose_ic_txt.setText("上传企业营业执照");
            iv_zheng_choose_ic.setImageResource(R.mipmap.photo_white);
            top_txt.setVisibility(View.GONE);
        }else {
            nav_title.setText("上传身份证");
        }
        message="恭喜您认证完成，请耐心等待认证结果";
    }

    @OnClick(R.id.btn_left)
    void back(){finish();}
    @OnClick(R.id.iv_zheng_choose_ic)
    void chooseZ(){
        pic_type = 1;
        imageChooseItem();
    }

    @OnClick(R.id.iv_fu_choose_ic)
    void chooseF(){
        pic_type = 2;
        imageChooseItem();
    }

    @OnClick(R.id.tv_submit_choose_ic)
    void submit(){
        boolean hasE = false;
        // Type "1" needs both images; every other type needs only pic_base64_1.
        if (type.equals("1")){
            if (pic_base64_1.equals("") || pic_base64_2.equals("")){
                hasE = true;
                Toast.makeText(this, "请上传身份证照片",Toast.LENGTH_LONG).show();
            }
        }else {
            if (pic_base64_1.equals("")){
                hasE = true;
                Toast.makeText(this, "请上传营业执照",Toast.LENGTH_SHORT).show();
            }
        }
        // Example: type "1" with only the first slot chosen leaves pic_base64_2 as "", so hasE is
        // true, a toast shows, and no request is sent.
        if (!hasE) {
            Map<String, String> map = new HashMap<>();
            map.put("realname", name);
            map.put("licence_number", idCard);
            map.put("type", type);
            map.put("property", property);
            if (type.equals("1")) {
                map.put("industry", hangYe);
                map.put("position", zhiYe);
                // Each image is sent as its Base64 string with a JPEG data-URI header prepended.
                map.put("front_thumb", "data:image/jpeg;base64," + pic_base64_1);
                map.put("behind_thumb", "data:image/jpeg;base64," + pic_base64_2);
            } else {
                map.put("linkman", hangYe);
                map.put("address", zhiYe);
                // phone is sent only for types other than "1".
                map.put("phone", phone);
                map.put("licence_picture", "data:image/jpeg;base64," + pic_base64_1);
            }

            OkHttpUtils.getInstance().post(UrlManager.getInstance().realName(), map, new BaseListener() {
                @Override
                public void onResponse(String data) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        int status = obj.getInt("status");
                        // On status 1 the screen does not close at once; it waits for the dialog's
                        // button.
                        if (status == 1) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ChooseIdCardActivity.this);
                            builder.setTitle("认证成功");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    finish();
                                    // After finishing itself, asks MyApplication to destroy the
                                    // activities registered under these three keys.
                                    MyApplication.destoryActivity("input");
                                    MyApplication.destoryActivity("two");
                                    MyApplication.destoryActivity("one");
                                }
                            });
                            builder.create().show();


                        } else {
                            String msg = obj.getString("msg");
                            Toast.makeText(ChooseIdCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ChooseIdCardActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String e) {
                    Toast.makeText(ChooseIdCardActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void imageChooseItem() {
        List<String> items = new ArrayList<String>();
        items.add("相册");
        items.add("拍照");
        // Both slots use the same chooser. Position 0 opens the gallery and 1 opens the camera,
        // and the picked image comes back through onActivityResult.
        DialogSelectUtil.createNewsDialog(this, "上传身份证", items, 200, new DialogSelectUtil.OnNewsDialogListener() {
            @Override
            public void OnNewsDialog(int position, String name, String id) {
                if (position == 0) {
                    OpenCamerAndPhotoesUtil.startImagePick(ChooseIdCardActivity.this);
                } else if (position == 1) {
                    OpenCamerAndPhotoesUtil.startActionCamera(ChooseIdCardActivity.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves any earlier image and its Base64 untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case OpenCamerAndPhotoesUtil.REQUEST_CODE_CROP:
                // A cropped result is read from the static path on OpenCamerAndPhotoesUtil. If the
                // path is empty or the file is missing, a toast shows and the slot keeps its old
                // image.
                if (!StringUtil.isEmpty(OpenCamerAndPhotoesUtil.protraitPath) && OpenCamerAndPhotoesUtil.protraitFile.exists()) {
                    protraitBitmap = ImageUtils.loadImgThumbnail(OpenCamerAndPhotoesUtil.protraitPath, 300);
                    doUpLoadPic(protraitBitmap);
                } else {
                    Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show();
                }
                break;

            case OpenCamerAndPhotoesUtil.REQUEST_CODE_CAMERA:
                // A camera result is read from origUri held by OpenCamerAndPhotoesUtil, not from
                // the result intent.
                protraitBitmap = ImageUtil.getBitmap(OpenCamerAndPhotoesUtil.getPath(this,OpenCamerAndPhotoesUtil.origUri));
                doUpLoadPic(protraitBitmap);
                break;


            case OpenCamerAndPhotoesUtil.REQUEST_CODE_GALLERY: // 从相册中选择
                // A gallery result is read from the returned intent's data URI.
                protraitBitmap = ImageUtil.getBitmap(OpenCamerAndPhotoesUtil.getPath(this,data.getData()));
                doUpLoadPic(protraitBitmap);
                break;


            default:
                break;
        }
    }


    /**
     * 显示所选图片并保存其 Base64 编码
     *
     * @param p_bitmap
     */
    private void doUpLoadPic(Bitmap p_bitmap) {
        Map<String, String> param = new HashMap<String, String>();
        String base64_code = BitmapToBASE64Util.bitmapToBase64(p_bitmap);
        // pic_type holds whatever the last chooseZ or chooseF set, so each result lands in the
        // most recently tapped slot.
        if(pic_type==1){
            iv_zheng_choose_ic.setImageBitmap(p_bitmap);
            pic_base64_1 = base64_code;
        }else{
            iv_fu_choose_ic.setImageBitmap(p_bitmap);
            pic_base64_2 = base64_code;
        }
    }
}
