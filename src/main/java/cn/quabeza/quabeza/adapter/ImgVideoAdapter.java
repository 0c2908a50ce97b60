/*
 * Shows a list of URLs as square images loaded with Glide into the item_img_shaihaowu row, with
 * its delete icon always hidden. The tile edge is fixed in the constructor from the screen width.
 * setData replaces the URL list by reference.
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

public class ImgVideoAdapter extends BaseAdapter {
    private List<String> list;
    private int itemWidth = 0;// 图的宽度

    private Context context;

    public ImgVideoAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        // 通过手机宽度定义图片的宽度
        int step = CommonMethod.getScreenSize()[0] - CommonMethod.dip2px(context, 40);
        // This is a third of the screen width minus 40dp, rounded to the nearest pixel. For
        // example, on 720px where 40dp is 80px, 640 / 3 = 213.33, plus 0.5 gives 213.83, and the
        // int cast yields 213.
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
        // The delete icon is hidden on every bind, so these rows only display URLs and never offer
        // removal.
        ImageView del_imgView = convertView.findViewById(R.id.iv_item_del_shaihaowu);
        ImageView imageView = convertView.findViewById(R.id.iv_item_shaihaowu);
        del_imgView.setVisibility(View.GONE);
        // 图片的宽高
        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        String picurl = list.get(position);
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
