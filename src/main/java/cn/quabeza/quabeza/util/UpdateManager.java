package cn.quabeza.quabeza.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cn.quabeza.quabeza.bean.JsonToModel;
import cn.quabeza.quabeza.bean.UpDateBean;

import com.google.gson.JsonSyntaxException;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.DownLoadListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.L;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Update check: compares the server's version record with the installed version and offers a
 * newer one, which is downloaded and handed to the package installer.
 */
public class UpdateManager {
    private Context context;
    private UpDateBean upDateBean;
    private ProgressDialog progressDialog;
    private boolean cancelled = false;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * Fetches the version record from url asynchronously ([{"versionCode":"2","versionName":"1.1",
     * "url":"…apk","content":"…","time":"2019-05-20","force":"0"}] or the bare object). Nothing is
     * shown when the installed version is as new, or when the record cannot be had.
     */
    public void GetVersion(String url) throws ParseException {
        try {
            OkHttpUtils.getInstance().post(url, new HashMap<String, String>(), new BaseListener() {
                @Override
                public void onResponse(String body) {
                    try {
                        upDateBean = JsonToModel.PraseUpDate(body == null ? null : body.trim());
                    } catch (JsonSyntaxException e) {
                        L.e("UpdateManager：" + e.getMessage());
                        return;
                    }
                    if (upDateBean != null && isNewer(upDateBean.getVersionCode())) {
                        showNoticeDialog();
                    }
                }

                @Override
                public void onFailure(String message) {
                    L.e("UpdateManager：" + message);
                }
            });
        } catch (IllegalArgumentException e) {
            // Not a valid url.
            L.e("UpdateManager：" + e.getMessage());
        }
    }

    private boolean isNewer(String versionCode) {
        if (versionCode == null) {
            return false;
        }
        int remote;
        try {
            remote = Integer.parseInt(versionCode.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        return remote > getInstalledVersionCode();
    }

    private int getInstalledVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Integer.MAX_VALUE;
        }
    }

    private boolean canShow() {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private void showNoticeDialog() {
        if (!canShow()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (upDateBean.getContent() != null && !upDateBean.getContent().equals("")) {
            message.append(upDateBean.getContent());
        }
        String time = formatTime(upDateBean.getTime());
        if (!time.equals("")) {
            if (message.length() > 0) {
                message.append("\n");
            }
            message.append("发布时间：").append(time);
        }
        if (message.length() == 0) {
            message.append("有新版本可以更新");
        }
        String versionName = upDateBean.getVersionName() == null ? "" : upDateBean.getVersionName();
        boolean force = "1".equals(upDateBean.getForce());
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage(message.toString())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDownloadDialog();
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.create().show();
    }

    /**
     * The record's date (yyyy-MM-dd, optionally with a time) as yyyy年MM月dd日; other text as it is.
     */
    private String formatTime(String time) {
        if (time == null || time.trim().equals("")) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time.trim());
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time.trim();
        }
    }

    private void showDownloadDialog() {
        String url = upDateBean.getUrl();
        if (url == null || url.trim().equals("")) {
            Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String versionName = upDateBean.getVersionName() == null ? "" : upDateBean.getVersionName();
        final File apkFile = new File(dir, "quabeza_" + versionName + ".apk");

        cancelled = false;
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        if (!"1".equals(upDateBean.getForce())) {
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelled = true;
                    dialog.dismiss();
                }
            });
        }
        progressDialog.show();

        try {
            OkHttpUtils.getInstance().download(url.trim(), apkFile, new DownLoadListener() {
                @Override
                public void onResponse(String path) {
                    dismissProgress();
                    if (!cancelled) {
                        installApk(new File(path));
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if (progressDialog != null && !cancelled) {
                        progressDialog.setProgress(progress);
                    }
                }

                @Override
                public void onFailure(String error) {
                    dismissProgress();
                    L.e("UpdateManager：" + error);
                    if (!cancelled && canShow()) {
                        Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            dismissProgress();
            Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing() && canShow()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hands the package to the installer, through the FileProvider "&lt;package&gt;.fileprovider"
     * when the app declares it, else as a file Uri (the VM policy is relaxed for it on API 24+).
     */
    private void installApk(File apkFile) {
        if (!apkFile.exists()) {
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        } catch (RuntimeException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            uri = Uri.fromFile(apkFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法安装新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
