/*
 * Displays image URLs as center-cropped squares, each a third of the screen width minus 40dp.
 * Tapping one opens a full-screen preview of the whole set, starting at that image. Child views
 * are fetched through AbViewHolder.get instead of direct findViewById calls. setNewData swaps in a
 * new URL list.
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
import com.yanglucode.ui.PreViewImgActivity;
import com.yanglucode.utils.AbViewHolder;
import com.yanglucode.utils.CommonMethod;

import java.util.ArrayList;
import java.util.List;

public class ImgsAdapter extends BaseAdapter {
    private List<String> list;
    int itemWidth = 0;// 图的宽度

    private Context context;

    public ImgsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        // 通过手机宽度定义图片的宽度
        int step = CommonMethod.getScreenSize()[0] - CommonMethod.dip2px(context, 40);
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
        ImageView imageView = AbViewHolder.get(convertView, R.id.iv_item_shaihaowu);
        ImageView del_img = AbViewHolder.get(convertView, R.id.iv_item_del_shaihaowu);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fresh listener is set on each bind and captures this row's position, so a recycled
        // view opens the preview at its current item.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy is taken at click time from whatever list is current, so the preview
                // receives its own ArrayList of URLs.
                ArrayList<String> imgs = new ArrayList<String>(list);
                PreViewImgActivity.toMe(context, imgs, position);
            }
        });
        String picurl = list.get(position);
        Glide.with(context)
                .load(picurl)
                .into(imageView);
        del_img.setVisibility(View.GONE);

        return convertView;
    }

    public void setNewData(List<String> data){
        // Only swaps the reference; the item count follows the new list from the next getCount
        // call.
        this.list = data;
    }
}
