/*
 * Feeds a list of image entries into an auto-playing carousel row. onInitializeView creates the
 * URL list, finds the views and installs a Glide-backed image loader once. setData rebuilds the
 * URLs and restarts the carousel on each bind. The type given to the constructor is kept and
 * passed on when any slide is clicked.
 */
package cn.quabeza.quabeza.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quabeza.quabeza.Activity.RewardListActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.IndexBean;
import cn.lemon.view.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.yanglucode.utils.L;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class BannerViewHolder extends BaseViewHolder<List<IndexBean.DataBean.ImgeBean>> {

    private Banner banner;
    private TextView banner_title;
    private List<String>listurl;
    private int type;

    public BannerViewHolder(ViewGroup viewGroup,int type) {
        super(viewGroup, R.layout.banner_item);
        this.type=type;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        listurl=new ArrayList<String>();
        banner = itemView.findViewById(R.id.banner);
        banner_title=itemView.findViewById(R.id.banner_title);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(itemView.getContext()).load(path).into(imageView);
            }
        });
        banner.setDelayTime(2000);
    }

    @Override
    public void setData(List<IndexBean.DataBean.ImgeBean> data) {
        super.setData(data);
        // The list is created once in onInitializeView and only cleared here, so rebinding does
        // not stack URLs from earlier data.
        listurl.clear();
        for (int i=0;i<data.size();i++){
            listurl.add(data.get(i).getImage());
            L.e(data.get(i).getImage());
        }
        // The title comes from the first entry only, so an empty list throws
        // IndexOutOfBoundsException here.
        banner_title.setText(data.get(0).getTitle());
        banner.setImages(listurl);
        banner.start();
        banner.setTag(type);
        banner.setOnClickListener(BannerViewHolder.this);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Every slide opens the same list screen with the holder's type; the clicked
                // position is not used.
                RewardListActivity.toMe(itemView.getContext(),type);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemViewClick(List<IndexBean.DataBean.ImgeBean> data) {
        super.onItemViewClick(data);
    }
}
