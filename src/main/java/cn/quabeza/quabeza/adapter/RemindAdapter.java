/*
 * Binds reminder entries to rows of the remind_item layout, showing the type text, a date range
 * and a day count. Tapping a row opens RemindDetailActivity with those same values. The list
 * starts empty and setNewData replaces it as a whole.
 */
package cn.quabeza.quabeza.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quabeza.quabeza.Activity.RemindDetailActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.RemindListBean;

import java.util.ArrayList;
import java.util.List;

public class RemindAdapter extends BaseAdapter  {
    private Context context;
    private List<RemindListBean.DataBean> data;

    public RemindAdapter(Context c){
        this.context = c;
        data = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.remind_item,parent,false);
        }

        final LinearLayout remind_ll = convertView.findViewById(R.id.remind_ll) ;

        TextView carNum = convertView.findViewById(R.id.car_num) ;
        TextView carModel = convertView.findViewById(R.id.car_model) ;
        TextView time = convertView.findViewById(R.id.time) ;
        TextView days = convertView.findViewById(R.id.days) ;

        if (data.get(position).getType_txt() != null) {
            carNum.setText(data.get(position).getType_txt());
        }


        String start_date = data.get(position).getStart_date();
        String end_date = data.get(position).getEnd_date();
        // Dashes in both dates become dots, and a dash joins the two dates, e.g. "1-2-3" and
        // "4-5-6" give "1.2.3-4.5.6". A null date throws here.
        time.setText(start_date.replace("-",".") + "-" + end_date.replace("-","."));
        days.setText(""+data.get(position).getDays());

        // The position is stored on the view under the remind_ll id key. The listener reads it
        // back at tap time, so it gets the row this recycled view shows now.
        remind_ll.setTag(R.id.remind_ll,position);

        remind_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = (int) remind_ll.getTag(R.id.remind_ll);

                Bundle bundle = new Bundle() ;

                // The detail screen receives these four keys. The day count is passed as text, not
                // as a number.
                bundle.putString("title",data.get(p).getType_txt());
                bundle.putString("start_time",data.get(p).getStart_date());
                bundle.putString("end_time",data.get(p).getEnd_date());
                bundle.putString("days",""+data.get(p).getDays());

                RemindDetailActivity.toMe(context,bundle);
            }
        });

        return convertView;
    }

    /**
     * Keeps the caller's list by reference and does not call notifyDataSetChanged itself.
     */
    public void setNewData(List<RemindListBean.DataBean> data) {
        this.data = data;
    }
}
