/*
 * Profile settings screen. On start it loads the user's info and fills in the nickname, phone, sex
 * and avatar. Nickname and phone are edited in EditInfoActivity and come back through
 * onActivityResult. Sex is picked in a bottom popup and posted at once. The avatar is picked from
 * the album or the camera, cropped, turned into a thumbnail, Base64-encoded and uploaded, and the
 * view shows it only after the server accepts it. Logout clears the token and opens the login
 * screen.
 */
package cn.quabeza.quabeza.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.UserInfo;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.CircleImageView;
import com.yanglucode.utils.BitmapToBASE64Util;
import com.yanglucode.utils.DialogSelectUtil;
import com.yanglucode.utils.ImageUtils;
import com.yanglucode.utils.L;
import com.yanglucode.utils.OpenCamerAndPhotoesUtil;
import com.yanglucode.utils.SpUtils;
import com.yanglucode.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SheZhiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.nav_title)
    TextView nav_title;

    @BindView(R.id.name_txt)
    TextView name_txt;
    @BindView(R.id.phone_txt)
    TextView phone_txt;

    @BindView(R.id.sex_txt)
    TextView sex_txt;

    @BindView(R.id.edit_ll)
    LinearLayout edit_ll;

    @BindView(R.id.myhead)
    CircleImageView myhead;

    /**
     * Replaced by a new popup on every setSex call; onClick dismisses whichever one is current.
     */
    private PopupWindow popupWindow;

    private UserInfo userInfo;

    /**
     * The last cropped image, kept after it is passed to doUpLoadPic.
     */
    private Bitmap protraitBitmap;

    public static void toMe(Context context) {
        context.startActivity(new Intent(context, SheZhiActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_zhi);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("设置个人资料");

        getinfoData();
    }

    @OnClick(R.id.name)
    public void setname() {
        Intent intent = new Intent(SheZhiActivity.this, EditInfoActivity.class);
        intent.putExtra("titlename", "修改昵称");
        intent.putExtra("type", "1");
        // Request code 111 marks a nickname edit and 112 a phone edit; onActivityResult matches
        // them when the result code is 110. The "type" extra tells the editor which field it is
        // changing ("1" or "2").
        startActivityForResult(intent, 111);
    }

    @OnClick(R.id.phone)
    public void setphone() {
        Intent intent = new Intent(SheZhiActivity.this, EditInfoActivity.class);
        intent.putExtra("titlename", "修改手机号");
        intent.putExtra("type", "2");
        startActivityForResult(intent, 112);
    }

    @OnClick(R.id.my_password)
    public void finPass() {
        FindPasswordActivity.toMe(SheZhiActivity.this);
    }

    @OnClick(R.id.sex)
    public void setSex() {
        popupWindow = new PopupWindow(SheZhiActivity.this);

        View view = LayoutInflater.from(SheZhiActivity.this).inflate(R.layout.sex_item, null);

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView m = view.findViewById(R.id.man);
        TextView w = view.findViewById(R.id.woman);
        m.setOnClickListener(this);
        w.setOnClickListener(this);
        // Together with the background drawable set next, this lets a touch outside the popup
        // dismiss it, since PopupWindow needs a background for outside touches on older Android
        // versions.
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // edit_ll only supplies the window to show in; the popup sits at the bottom of the screen,
        // full width.
        popupWindow.showAtLocation(edit_ll, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.myhead)
    public void sendPic() {
        imageChooseItem();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 110: EditInfoActivity returned the edited content
        if (resultCode == 110) {
            if (requestCode == 111) {
                // The edited text comes back in the "content" extra and is shown directly.
                name_txt.setText(data.getStringExtra("content"));
            } else if (requestCode == 112) {
                phone_txt.setText(data.getStringExtra("content"));
            }
        }

        // RESULT_OK is -1, so the result code 110 from the edit screen also returns here, after
        // the block above has handled it.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The camera and the album both hand the image to startActionCrop. The crop's result is
        // read from the file at protraitPath and uploaded.
        switch (requestCode) {
            case OpenCamerAndPhotoesUtil.REQUEST_CODE_CROP://裁剪完成回调
                // Uploads only when a crop path is set and the file exists on disk; otherwise a
                // toast reports the missing image.
                if (!StringUtil.isEmpty(OpenCamerAndPhotoesUtil.protraitPath) && OpenCamerAndPhotoesUtil.protraitFile.exists()) {
                    protraitBitmap = ImageUtils.loadImgThumbnail(OpenCamerAndPhotoesUtil.protraitPath, 300);
                    doUpLoadPic(protraitBitmap);//在这里进行图片的上传
                } else {
                    Toast.makeText(SheZhiActivity.this, "图片不存在", Toast.LENGTH_SHORT).show();
                }
                break;
            case OpenCamerAndPhotoesUtil.REQUEST_CODE_CAMERA://拍照完成回调
                // The camera writes to origUri, so the crop starts from that URI rather than from
                // the returned intent.
                OpenCamerAndPhotoesUtil.startActionCrop(OpenCamerAndPhotoesUtil.origUri, SheZhiActivity.this);
                break;
            case OpenCamerAndPhotoesUtil.REQUEST_CODE_GALLERY://选择本地图片回调
                // The gallery returns the picked image's URI in the result intent.
                OpenCamerAndPhotoesUtil.startActionCrop(data.getData(), SheZhiActivity.this);// 启动裁剪
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Sex codes are "1" for male and "2" for female, the same codes getinfoData reads. The
        // label changes before the server answers, so a failed submit still leaves the new label
        // shown.
        switch (v.getId()) {
            case R.id.man:
                sex_txt.setText("男");
                popupWindow.dismiss();
                submitSex("1");
                break;
            case R.id.woman:
                sex_txt.setText("女");
                popupWindow.dismiss();
                submitSex("2");
                break;
        }
    }

    private void submitSex(String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("sex", sex);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().submitInfo(), params, new BaseListener() {
            @Override
            public void onFailure(String resultMessageException) {
                L.e("ShezhiActivity：" + resultMessageException);
                Toast.makeText(SheZhiActivity.this, "失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Status 1 means the change was saved; any other status shows the retry toast.
                    if (obj.getInt("status") == 1) {
                        Toast.makeText(SheZhiActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SheZhiActivity.this, "失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick(R.id.unlogin)
    public void UnLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SheZhiActivity.this);

        builder.setMessage("确定退出当前帐号？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Clears the token both in storage and in the in-memory field, then opens
                        // login, closes this screen and asks MyApplication to close the activity
                        // registered as "main".
                        SpUtils.getInstance(SheZhiActivity.this).setToken("");
                        MyApplication.token = "";
                        Intent intent = new Intent(SheZhiActivity.this, LoginActivity.class);
                        startActivity(intent);
                        SheZhiActivity.this.finish();

                        MyApplication.destoryActivity("main");
                    }
                })
                .setNegativeButton("取消", null).create().show();
    }

    private void imageChooseItem() {
        // List order sets the dialog positions: 0 is the album, 1 is the camera, as handled in the
        // callback below.
        List<String> name = new ArrayList<>();
        name.add("相册");
        name.add("拍照");
        DialogSelectUtil.createNewsDialog(this, "修改头像", name, 200, new DialogSelectUtil.OnNewsDialogListener() {
            @Override
            public void OnNewsDialog(int postion, String s, String s1) {
                if (postion == 0) {
                    OpenCamerAndPhotoesUtil.startImagePick(SheZhiActivity.this);
                } else if (postion == 1) {
                    OpenCamerAndPhotoesUtil.startActionCamera(SheZhiActivity.this);
                }
            }
        });
    }

    private void doUpLoadPic(final Bitmap bitmap) {
        Map<String, String> params = new HashMap<>();
        // The image is sent as a JPEG data URI: a fixed prefix followed by the Base64 text.
        String img = "data:image/jpeg;base64," + BitmapToBASE64Util.bitmapToBase64(bitmap);
        params.put("picture", img);

        OkHttpUtils.getInstance().post(UrlManager.getInstance().sendHeadPic(), params, new BaseListener() {
            @Override
            public void onFailure(String resultMessageException) {
                Toast.makeText(SheZhiActivity.this, "失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("status") == 1) {
                        Toast.makeText(SheZhiActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        // The avatar view changes only after the server confirms the upload.
                        myhead.setImageBitmap(bitmap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getinfoData() {
        // The request sends no parameters.
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getUserInfo(), params, new BaseListener() {
            @Override
            public void onFailure(String resultMessageException) {

            }

            @Override
            public void onResponse(String response) {
                // A reply that comes after the screen has closed is dropped.
                if (isDestroyed()) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("status") == 1) {
                        userInfo = new Gson().fromJson(response, UserInfo.class);
                        phone_txt.setText(userInfo.getData().getMobile());
                        name_txt.setText(userInfo.getData().getNickname());

                        // Any code other than "1" is shown as female, including an empty value.
                        if (userInfo.getData().getSex().equals("1")) {
                            sex_txt.setText("男");
                        } else {
                            sex_txt.setText("女");
                        }
                        // Glide loads the avatar URL from the reply into the round image view.
                        Glide.with(SheZhiActivity.this).load(userInfo.getData().getUserpic()).into(myhead);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
