/*
 * Binds one reply of an answer thread into a chat-style row. onInitializeView caches the three
 * text views once, and setData fills them on each bind. A reply whose lawyer_id is "0" is
 * right-aligned and named by the user's nickname; any other reply is left-aligned and named by the
 * user's name.
 */
package cn.quabeza.quabeza.viewholder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.AnswerDetailBean;
import cn.lemon.view.adapter.BaseViewHolder;

import com.yanglucode.utils.CommonMethod;

public class AnswerDetailViewHolder extends BaseViewHolder<AnswerDetailBean.DataBean.ReplyBean> {
    TextView time_item_my_news;//时间
    TextView text_item_my_news;//内容
    TextView name_item_my_news;//姓名
    public AnswerDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.answer_item);

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        time_item_my_news=itemView.findViewById(R.id.time_item_my_news);
        text_item_my_news=itemView.findViewById(R.id.text_item_my_news);
        name_item_my_news=itemView.findViewById(R.id.name_item_my_news);
    }

    @Override
    public void setData(AnswerDetailBean.DataBean.ReplyBean data) {
        // Both branches below set the gravity, so a recycled row never keeps the alignment of the
        // reply it showed before. The cast needs the layout root to be a LinearLayout.
        super.setData(data);
        // lawyer_id 为 "0" 时是用户自己的回复，靠右显示
        if(data.getLawyer_id().equals("0")){
            ((LinearLayout)itemView).setGravity(Gravity.RIGHT);
            // A null or empty nickname falls back to the fixed label "me".
            if (data.getUser().getNickname()!=null &&!data.getUser().getNickname().equals("")){
                name_item_my_news.setText(data.getUser().getNickname());
            }else {
                name_item_my_news.setText("me");
            }
        }else {
            ((LinearLayout)itemView).setGravity(Gravity.LEFT);
            name_item_my_news.setText(data.getUser().getName());
        }
        // Long.valueOf throws NumberFormatException on a non-numeric addtime. The parsed value is
        // scaled by 1000 before formatting, so "60" is passed as 60000.
        String time=CommonMethod.formatDate(Long.valueOf(data.getAddtime())*1000, "yyyy年MM月dd日 HH:mm:ss");
        time_item_my_news.setText(time);
        text_item_my_news.setText(data.getContent());
    }

    @Override
    public void onItemViewClick(AnswerDetailBean.DataBean.ReplyBean data) {
        super.onItemViewClick(data);
    }
}
