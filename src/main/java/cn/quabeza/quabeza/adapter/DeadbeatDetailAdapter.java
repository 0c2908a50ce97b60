/*
 * Shows a RecyclerView of record entries in the deadbeat_item layout. Each row gives its 1-based
 * position, document number and date, with the address and num views hidden. The adapter starts
 * with an empty list, and setData swaps in the caller's list. Row clicks come back to the adapter:
 * the record id is stored as a tag on deadbeat_ll during binding and, on click, is passed to
 * LaywerDetailActivity.toMe.
 */
package cn.quabeza.quabeza.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quabeza.quabeza.Activity.LaywerDetailActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.DeadBeatDetailBean;

import java.util.ArrayList;
import java.util.List;

public class DeadbeatDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<DeadBeatDetailBean.DataBean.RecordBean> data;

    public DeadbeatDetailAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.deadbeat_item, viewGroup, false);

        return new DeadBeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DeadBeatViewHolder holder = (DeadBeatViewHolder) viewHolder;
        // Position is 0-based, so the first row shows "1". The empty-string concatenation turns
        // the int into text, because an int argument to setText would be read as a string resource
        // id.
        holder.count.setText(i+1+"");
        holder.name.setText(data.get(i).getDoc_number());
        holder.number.setText(data.get(i).getDate());
        // The same layout serves DeadbeatListAdapter, so the two fields this screen does not fill
        // are hidden on every bind.
        holder.address.setVisibility(View.GONE);
        holder.num.setVisibility(View.GONE);
        //添加标签 在onClick中取
        holder.deadbeat_ll.setTag(R.id.deadbeat_item_ll,data.get(i).getId());
        holder.deadbeat_ll.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    /**
     * 设置数据
     * @param result
     */
    public void setData(List<DeadBeatDetailBean.DataBean.RecordBean> result){

        // Replaces the list reference rather than copying it; getItemCount then reports the new
        // list's size.
        this.data = result;


    }

    @Override
    public void onClick(View view) {
        String id = (String) view.getTag(R.id.deadbeat_item_ll);
        LaywerDetailActivity.toMe(context,id);

    }

    class DeadBeatViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout deadbeat_ll;
        public TextView name;
        public TextView number;
        public TextView address;
        public TextView count;
        public TextView num;
        public DeadBeatViewHolder(View itemView) {
            super(itemView);
            deadbeat_ll = itemView.findViewById(R.id.deadbeat_ll);
            count = itemView.findViewById(R.id.count);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            address=itemView.findViewById(R.id.address);
            num = itemView.findViewById(R.id.num);

        }
    }
}
