/*
 * Full-screen picture viewer. toMe packs the url list and start index into the Intent, and
 * onCreate reads them back and feeds a ViewPager whose adapter builds one ImageView per page,
 * loaded by Glide. The urls field is shared by the adapter and the "n/total" counter, which is
 * refreshed at start and on every page change. Tapping any page finishes the activity.
 */
package com.yanglucode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quabeza.quabeza.R;

import com.bumptech.glide.Glide;
import com.yanglucode.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：左右滑动查看多张图片，从 position 那一张开始，点击图片关闭。
 */
public class PreViewImgActivity extends BaseActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<String> urls;
    private TextView indexText;

    public static void toMe(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, PreViewImgActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type, while the caller may pass any List.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_view_img);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // Defaults to the first page when the extra is absent.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        indexText = findViewById(R.id.pre_view_index);
        ViewPager viewPager = findViewById(R.id.pre_view_pager);
        viewPager.setAdapter(new ImgPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // No smooth scroll, so the viewer opens directly on the chosen picture instead of sliding
        // through the earlier pages.
        viewPager.setCurrentItem(position, false);
        // Needed because onPageSelected fires only when the page changes, so opening at position 0
        // would otherwise leave the counter unset.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Pages are zero-based but shown one-based: position 2 of 5 urls reads "3/5".
        indexText.setText((position + 1) + "/" + urls.size());
    }

    private class ImgPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view belongs to a
            // key exactly when they are the same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Added to the container before returning, as PagerAdapter requires of
            // instantiateItem.
            container.addView(imageView);
            Glide.with(PreViewImgActivity.this).load(urls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page's ImageView, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
