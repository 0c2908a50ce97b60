/*
 * Lists help questions in a RecyclerView, each row numbered from 1 with its description, and turns
 * a tap into a detail lookup. The question id is stored as a tag on the row during binding.
 * onClick reads it back and posts it as the id field to the help-detail URL from UrlManager. If
 * the reply's status is 1, it opens WebActivity on the URL returned in data. The list comes from
 * the constructor, and setNewData swaps the reference.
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
import android.widget.Toast;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.ProblemListBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.WebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<ProblemListBean.DataBean> data;
    private Context context;
    public ProblemListAdapter(Context context,List<ProblemListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.problem_item, viewGroup, false);

        return new ProblemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ProblemViewHolder holder = (ProblemViewHolder) viewHolder;

        // i+1 turns the 0-based position into the shown number; position 0 shows 1.
        holder.number.setText(i+1+"");
        holder.text.setText(data.get(i).getDescription());
        //添加标签 在onClick中取
        holder.problem_ll.setTag(R.id.problem_item_ll,data.get(i).getId());
        holder.problem_ll.setOnClickListener(this);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        // Read under problem_item_ll, the same key used in onBindViewHolder.
        String id = (String) view.getTag(R.id.problem_item_ll);
        Map<String, String> map = new HashMap<>();
        // id -- 问题的id
        map.put("id",id);
        // The result comes back through the BaseListener callbacks rather than as a return value:
        // onResponse gets the raw body text and onFailure a message.
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getHelpDetail(), map, new BaseListener() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The page opens only when status is 1. Any other status leaves the screen
                    // unchanged with no message; malformed JSON or a failed request says 获取失败.
                    if(jsonObject.getInt("status")==1){
                        // data is read as a string, so the response's data field must hold the
                        // page URL itself; WebActivity opens it with the title 问题详情.
                        String url = jsonObject.getString("data");
                        WebActivity.toMe(context,url,"问题详情");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request shows the same toast as a parse failure.
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void setNewData(List<ProblemListBean.DataBean> new_data){
        this.data = new_data;

    }


    /**
     * Holds the row container, number and description views, found once per inflated row.
     */
    class ProblemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout problem_ll;
        public TextView number;
        public TextView text;
        public ProblemViewHolder(View view){
            super(view);
            problem_ll = view.findViewById(R.id.problem_ll);
           number = view.findViewById(R.id.number);
           text = view.findViewById(R.id.text);
        }
    }
}
