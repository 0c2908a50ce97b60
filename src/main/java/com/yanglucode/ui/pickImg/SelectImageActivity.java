/*
 * Multi-picture picker over local files. toMe parks the listener in a static field, and onCreate
 * reads max and requestCode, scans the Pictures and DCIM folders into allImages and fills a
 * GridView. Taps toggle paths in selected up to max, and each change redraws the checkboxes and
 * the confirm button's "n/max" text. The scan runs at start and again after the storage permission
 * is granted. Confirm hands selected to the listener with the requestCode and finishes; onDestroy
 * drops the listener when the screen is finishing.
 */
package com.yanglucode.ui.pickImg;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.quabeza.quabeza.R;

import com.bumptech.glide.Glide;
import com.yanglucode.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 从手机相册（Pictures 和 DCIM 目录）中多选图片，最多 max 张。
 * 点击“确定”后在主线程通过 {@link SelectImageListener#selectSuccess(int, List)} 返回图片的绝对路径
 * （第一个参数是调用时传入的 requestCode），然后关闭；取消则不回调。
 */
public class SelectImageActivity extends BaseActivity {

    private static final String EXTRA_MAX = "max";
    private static final String EXTRA_REQUEST_CODE = "requestCode";
    /**
     * Used only for the storage permission prompt and checked in onRequestPermissionsResult; it is
     * unrelated to the caller's requestCode.
     */
    private static final int REQUEST_PERMISSION = 100;

    /** 监听不能放进 Intent，所以用静态变量保存，回调一次后清空 */
    private static SelectImageListener mListener;

    public interface SelectImageListener {
        void selectSuccess(int requestCode, List<String> imgPathList);
    }

    private int max;
    private int requestCode;
    /**
     * All image paths found, newest first; grid positions index straight into this list.
     */
    private final List<String> allImages = new ArrayList<>();
    /**
     * Chosen paths in tap order; toggle keeps its size at or below max.
     */
    private final List<String> selected = new ArrayList<>();
    private ImageAdapter adapter;
    private Button confirm;

    /** flag 不用。 */
    public static void toMe(Context context, SelectImageListener listener, int max, int requestCode, boolean flag) {
        // Set before the activity starts so that confirm can reach it; a second call before the
        // first screen finishes replaces it.
        mListener = listener;
        Intent intent = new Intent(context, SelectImageActivity.class);
        intent.putExtra(EXTRA_MAX, max);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        // Defaults to a single picture when no max is given.
        max = getIntent().getIntExtra(EXTRA_MAX, 1);
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);

        ((TextView) findViewById(R.id.nav_title)).setText("选择图片");
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        confirm = findViewById(R.id.select_image_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });

        GridView gridView = findViewById(R.id.select_image_grid);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setEmptyView(findViewById(R.id.select_image_empty));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position maps directly to allImages because the adapter serves that
                // list in order.
                toggle(allImages.get(position));
            }
        });

        // The scan runs at once so pictures appear immediately when access is already granted.
        // Without access the scan may find nothing, and it is repeated once permission arrives.
        loadImages();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of this screen's own request triggers a rescan; a denial leaves the grid as
        // the first scan filled it.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void loadImages() {
        // Cleared first so that a rescan replaces the list instead of duplicating it.
        allImages.clear();
        allImages.addAll(findImages());
        adapter.notifyDataSetChanged();
        // Only the button text is refreshed; selected is not cleared, so picks made before a
        // rescan remain.
        updateConfirm();
    }

    /** 相册里所有图片的绝对路径，最新的在前 */
    private List<String> findImages() {
        List<File> files = new ArrayList<>();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        // Newest first by modification time, with equal times ordered by path so the order is
        // total; two photos with the same time are listed alphabetically by path.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int c = Long.compare(b.lastModified(), a.lastModified());
                return c != 0 ? c : a.getAbsolutePath().compareTo(b.getAbsolutePath());
            }
        });
        List<String> result = new ArrayList<>();
        for (File file : files) {
            result.add(file.getAbsolutePath());
        }
        return result;
    }

    /** dir 及其子目录里的图片，跳过隐藏的（如 .thumbnails） */
    private void scan(File dir, List<File> images) {
        // listFiles returns null for a missing or unreadable folder, which quietly ends that
        // branch.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Any name starting with a dot is skipped, file or folder alike.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, images);
            } else if (isImage(file.getName())) {
                images.add(file);
            }
        }
    }

    private static boolean isImage(String name) {
        // Locale.US keeps lower-casing independent of the device language, so "PHOTO.JPG" matches
        // ".jpg".
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".bmp") || lower.endsWith(".gif");
    }

    private void toggle(String path) {
        // A second tap on a chosen path removes it; the limit only blocks adding.
        if (selected.contains(path)) {
            selected.remove(path);
        } else {
            // At the limit a new pick is refused with a toast: with max 3 and three chosen, a
            // fourth tap changes nothing.
            if (selected.size() >= max) {
                Toast.makeText(this, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        // Redraws every cell so its checkbox reflects the new selection.
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        // Two of nine chosen reads "确定(2/9)".
        confirm.setText("确定(" + selected.size() + "/" + max + ")");
    }

    private void confirm() {
        // An empty confirm is refused, so the listener never receives an empty list.
        if (selected.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The listener receives the selected list itself, together with the caller's requestCode.
        mListener.selectSuccess(requestCode, selected);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only a real finish clears the listener. A destroy caused by a configuration change keeps
        // it, so the recreated screen can still deliver the result.
        if (isFinishing()) {
            mListener = null;
        }
        super.onDestroy();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allImages.size();
        }

        @Override
        public Object getItem(int position) {
            return allImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectImageActivity.this)
                        .inflate(R.layout.item_select_image, parent, false);
            }
            // 正方形格子
            int size = ((GridView) parent).getColumnWidth();
            // The height is set to the column width on every bind, because the column width is
            // only known from the laid-out GridView.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            ImageView imageView = convertView.findViewById(R.id.select_image_item_img);
            CheckBox checkBox = convertView.findViewById(R.id.select_image_item_check);
            String path = allImages.get(position);
            // Recycled cells show other paths, so the check state is set from selected on every
            // bind.
            checkBox.setChecked(selected.contains(path));
            Glide.with(SelectImageActivity.this).load(new File(path)).into(imageView);
            return convertView;
        }
    }
}
