/*
 * Feeds a ListView of question entries. Each row shows the asker's avatar, nickname, date and text
 * and, when a reply exists, the replier's avatar, name, date, title and reply text. Clicks go
 * through the adapter itself: getView stores the entry id as a tag on the row's answer_ll, and
 * onClick reads it back and hands it to the ItemClickCallBack given at construction. setNewData
 * replaces the backing list, while setData appends to it.
 */
package cn.quabeza.quabeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.AnswerListBean;

import com.bumptech.glide.Glide;
import com.yanglucode.ui.CircleImageView;
import com.yanglucode.utils.CommonMethod;

import java.util.List;

public class AnswerlistAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<AnswerListBean.DataBean> data;
    private ItemClickCallBack itemClickCallBack;

    public AnswerlistAdapter(Context context, List<AnswerListBean.DataBean> data,ItemClickCallBack itemClickCallBack) {
        this.context = context;
        this.data = data;
        this.itemClickCallBack = itemClickCallBack;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {


        // A recycled convertView is reused as is, so every child is looked up and every visibility
        // is set again below rather than assumed.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.answer_list_item, viewGroup, false);
        }
        LinearLayout answer_ll = view.findViewById(R.id.answer_ll);
        CircleImageView q_img = view.findViewById(R.id.q_img);
        TextView q_title = view.findViewById(R.id.q_title);
        TextView q_time = view.findViewById(R.id.q_time);
        TextView question_count = view.findViewById(R.id.question_count);
        TextView question = view.findViewById(R.id.question);
        View line = view.findViewById(R.id.line);
        RelativeLayout answer_rl = view.findViewById(R.id.answer_rl);
        CircleImageView a_img = view.findViewById(R.id.a_img);
        TextView a_title = view.findViewById(R.id.a_title);
        TextView a_time = view.findViewById(R.id.a_time);
        TextView answer_count = view.findViewById(R.id.answer_count);
        TextView answer = view.findViewById(R.id.answer);

        Glide.with(context).load(data.get(i).getUser().getUserpic()).into(q_img);
        q_title.setText(data.get(i).getUser().getNickname());
        // addtime is scaled by 1000 before formatting, so it is taken as seconds; for example
        // "1600000000" becomes 1600000000000L. A non-numeric string makes Long.valueOf throw
        // NumberFormatException.
        long time_long = Long.valueOf(data.get(i).getAddtime()) * 1000L;
        q_time.setText(CommonMethod.formatDate(time_long, "yyyy.MM.dd"));
        question.setText(data.get(i).getContent());
        // A reply counts as present only when its id is non-null. Both branches set the reply
        // views' visibility, so a recycled row never keeps the previous entry's state.
        if(data.get(i).getReply().getId()!=null){
            line.setVisibility(View.VISIBLE);
            answer_rl.setVisibility(View.VISIBLE);
            answer.setVisibility(View.VISIBLE);
            Glide.with(context).load(data.get(i).getReply().getUser().getUserpic()).into(a_img);
            a_title.setText(data.get(i).getReply().getUser().getName());
            a_time.setText(CommonMethod.formatDate(Long.valueOf(data.get(i).getReply().getAddtime())*1000L,"yyyy.MM.dd"));
            answer_count.setText(data.get(i).getReply().getUser().getTitle());
            answer.setText(data.get(i).getReply().getContent());
        }else{
            line.setVisibility(View.GONE);
            answer_rl.setVisibility(View.GONE);
            answer.setVisibility(View.GONE);
        }
        //添加标签 在onClick中取
        answer_ll.setTag(R.id.answer_item_ll,data.get(i).getId());
        // One listener, this adapter, serves every row; the id travels in the tag rather than in a
        // per-row closure.
        answer_ll.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Read under the same key getView used, then cast back to String.
        String id = (String) view.getTag(R.id.answer_item_ll);
        itemClickCallBack.onItemClick(id);
    }

    public void setNewData(List<AnswerListBean.DataBean> new_data){
        this.data = new_data;

    }
    public void setData(List<AnswerListBean.DataBean> new_data){
        // Appends in place, so it changes whichever list was last given to the constructor or
        // setNewData.
        this.data.addAll(new_data);
    }


    /**
     * Receives the id of the tapped entry.
     */
    public interface ItemClickCallBack{
        void onItemClick(String id);
    }
}
