/*
 * Supplies a list of image URLs, each shown as a square image loaded by Glide, with the row's
 * delete icon hidden. The square size is computed once in the constructor from the screen width.
 * setData swaps in the caller's list of URLs.
 */
package cn.quabeza.quabeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.quabeza.quabeza.R;

import com.bumptech.glide.Glide;
import com.yanglucode.utils.CommonMethod;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends BaseAdapter {
    private List<String> list;
    private int itemWidth = 0;// 图的宽度

    private Context context;

    public ImgAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        // 通过手机宽度定义图片的宽度
        int step = CommonMethod.getScreenSize()[0] - CommonMethod.dip2px(context, 40);
        // Three tiles share the width left after 40dp, and +0.5 rounds to the nearest pixel. For
        // example, on a 1080px screen where 40dp is 120px, 960 / 3 = 320, so each tile is 320px
        // square.
        this.itemWidth = (int) ((step * 1.0 / 3) + 0.5);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_img_shaihaowu, parent, false);
        }
        ImageView del_imgView = convertView.findViewById(R.id.iv_item_del_shaihaowu);
        ImageView imageView = convertView.findViewById(R.id.iv_item_shaihaowu);
        del_imgView.setVisibility(View.GONE);
        // 图片的宽高
        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        String picurl = list.get(position);
        // New params are built on every bind, so a recycled view is always resized to itemWidth by
        // itemWidth.
        imageView.setLayoutParams(layoutParams);
        Glide.with(context)
                .load(picurl)
                .into(imageView);

        return convertView;
    }

    /**
     * 加载数据
     *
     * @param data
     */
    public void setData(List<String> data) {
        this.list = data;
    }
}
