/*
 * Backs a ListView of entries, each row showing its 1-based position, name, number and province.
 * It uses the view-holder pattern: child views are looked up once when a row is inflated and are
 * cached in the row's tag. setData replaces the list and set_Data appends to it, and both refresh
 * the list. A row click reads the entry id from a keyed tag on deadbeat_ll and opens
 * DeadBeatDetailActivity with it.
 */
package cn.quabeza.quabeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quabeza.quabeza.Activity.DeadBeatDetailActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.DeadbeatListBean;

import java.util.ArrayList;
import java.util.List;

public class DeadbeatListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<DeadbeatListBean.DataBean> data;

    public DeadbeatListAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        DeadBeatViewHolder holder = null;
        if (view == null) {
            holder = new DeadBeatViewHolder();
            // The holder goes into the row's plain tag, while the click id uses a keyed tag on a
            // child view, so the two tags never collide.
            view = LayoutInflater.from(context).inflate(R.layout.deadbeat_item, null);
            holder.deadbeat_ll = view.findViewById(R.id.deadbeat_ll);
            holder.count = view.findViewById(R.id.count);
            holder.name = view.findViewById(R.id.name);
            holder.number = view.findViewById(R.id.number);
            holder.address=view.findViewById(R.id.address);
            holder.num = view.findViewById(R.id.num);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the lookups are not repeated.
            holder = (DeadBeatViewHolder) view.getTag();
        }
        holder.count.setText(i+1+"");
        holder.name.setText(data.get(i).getName());
        holder.number.setText(data.get(i).getNumber());
        holder.address.setText(data.get(i).getProvince());
        // num is cleared on every bind so that a recycled row does not keep old text.
        holder.num.setText("");
        //添加标签 在onClick中取
        holder.deadbeat_ll.setTag(R.id.deadbeat_item_ll,data.get(i).getId());
        holder.deadbeat_ll.setOnClickListener(this);
        return view;
    }

    /**
     * 设置新数据
     * @param result
     */
    public void setData(List<DeadbeatListBean.DataBean> result){

        this.data = result;
        notifyDataSetChanged();

    }
    public void set_Data(List<DeadbeatListBean.DataBean> result){

        // Appends to the current list in place; after setData, that is the caller's own list
        // object.
        this.data.addAll(result);
        notifyDataSetChanged();


    }

    @Override
    public void onClick(View view) {
        String id = (String) view.getTag(R.id.deadbeat_item_ll);
        DeadBeatDetailActivity.toMe(context,id);

    }

    class DeadBeatViewHolder{
        public  LinearLayout deadbeat_ll;
        public TextView name;
        public TextView number;
        public TextView address;
        public TextView count;
        public TextView num;

    }
}
