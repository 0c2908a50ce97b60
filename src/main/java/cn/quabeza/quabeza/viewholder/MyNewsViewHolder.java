/*
 * Binds one news or message item into a row. The three text views are cached once in
 * onInitializeView. setData aligns the row by the item's type and fills in time, description and
 * title.
 */
package cn.quabeza.quabeza.viewholder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.MyNewsBean;
import cn.lemon.view.adapter.BaseViewHolder;

import com.yanglucode.utils.CommonMethod;

public class MyNewsViewHolder extends BaseViewHolder<MyNewsBean.DataBean> {
  TextView time_item_my_news;//时间
  TextView text_item_my_news;//内容
  TextView name_item_my_news;//姓名
    public MyNewsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_news);

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        time_item_my_news=itemView.findViewById(R.id.time_item_my_news);
        text_item_my_news=itemView.findViewById(R.id.text_item_my_news);
        name_item_my_news=itemView.findViewById(R.id.name_item_my_news);
    }

    @Override
    public void setData(MyNewsBean.DataBean data) {
        super.setData(data);

        // Only the exact type "self" aligns right, and any other value aligns left. Setting the
        // gravity in both branches resets recycled rows.
        if (data.getType().equals("self")){
            ((LinearLayout)itemView).setGravity(Gravity.RIGHT);
        }else {
            ((LinearLayout)itemView).setGravity(Gravity.LEFT);
        }
       // Unlike the answer rows, month and day are not zero-padded here. addtime is scaled by 1000
       // before formatting.
       String time= CommonMethod.formatDate(Long.valueOf(data.getAddtime())*1000, "yyyy.M.d HH:mm:ss");
        time_item_my_news.setText(time);
        text_item_my_news.setText(data.getDescription());
        name_item_my_news.setText(data.getTitle());
    }
}
