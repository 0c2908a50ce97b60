/*
 * Checks a server version record against the installed versionCode and takes the user through an
 * update in steps. GetVersion posts to the given url; a newer versionCode opens a notice dialog;
 * its confirm button opens a progress dialog while the APK downloads into the app's external
 * Downloads directory; and the finished file is handed to the installer. The parsed record is kept
 * in upDateBean between these steps, so both dialogs only run after a response has set it. Each
 * callback here runs on the main thread, because OkHttpUtils delivers its results there.
 */
package cn.quabeza.quabeza.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import cn.quabeza.quabeza.bean.JsonToModel;
import cn.quabeza.quabeza.bean.UpDateBean;

import com.yanglucode.network.BaseListener;
import com.yanglucode.network.DownLoadListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.L;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;

/**
 * Update check: compares the server's version record with the installed version and offers a
 * newer one, which is downloaded and handed to the package installer.
 */
public class UpdateManager {
    /**
     * The AlertDialog and ProgressDialog are built on this context, so it has to be one that can
     * show dialogs.
     */
    private Context context;
    /**
     * Set by each successful GetVersion response and read by both dialogs; it stays null until a
     * response arrives.
     */
    private UpDateBean upDateBean;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * Fetches the version record from url asynchronously ([{"versionCode":2,"versionName":"1.1",
     * "url":"…apk","content":"…","time":"2026-12-01"}]). Nothing is shown when the installed
     * version is as new, or when the record cannot be had.
     */
    public void GetVersion(String url) throws ParseException {
        OkHttpUtils.getInstance().post(url, new HashMap<String, String>(), new BaseListener() {
            @Override
            public void onResponse(String body) {
                upDateBean = JsonToModel.PraseUpDate(body);
                // versionCode arrives as a string and is parsed here. For example, server "2"
                // against installed 1 gives 2 > 1 and the notice is shown, while equal codes show
                // nothing.
                if (Integer.parseInt(upDateBean.getVersionCode()) > getInstalledVersionCode()) {
                    showNoticeDialog();
                }
            }

            @Override
            public void onFailure(String message) {
                L.e("UpdateManager：" + message);
            }
        });
    }

    private int getInstalledVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // MAX_VALUE makes every server code compare as not newer, so no update is offered when
            // the package lookup fails.
            return Integer.MAX_VALUE;
        }
    }

    private void showNoticeDialog() {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + upDateBean.getVersionName())
                .setMessage(upDateBean.getContent() + "\n发布时间：" + upDateBean.getTime())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDownloadDialog();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void showDownloadDialog() {
        // The file name carries the version name, so version "1.1" downloads to a name ending
        // "_1.1.apk". Downloading the same version again writes over that file.
        File apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "quabeza_" + upDateBean.getVersionName() + ".apk");
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A maximum of 100 matches the 0-100 percent that download reports through onProgress.
        progressDialog.setMax(100);
        // Not cancelable, so the dialog stays up until onResponse or onFailure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        OkHttpUtils.getInstance().download(upDateBean.getUrl(), apkFile, new DownLoadListener() {
            @Override
            public void onResponse(String path) {
                progressDialog.dismiss();
                // path is the target's absolute path, as download reports it.
                installApk(new File(path));
            }

            @Override
            public void onProgress(int progress) {
                progressDialog.setProgress(progress);
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                L.e("UpdateManager：" + error);
                Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hands the package to the installer as a file Uri (the VM policy is relaxed for it on API 24+).
     */
    private void installApk(File apkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type is what routes this intent to the system installer.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
