/*
 * Shows car reward entries in reward_result_item rows and routes taps to a detail screen, a report
 * screen or a favourite request sent to the server. A single adapter instance is the click
 * listener for every row; it tells the three targets apart by view id. It reads the entry id or
 * position from view tags set during getView. After a favourite request succeeds, the owning
 * screen is asked through RefreshListCallBack to reload, so the adapter does not change the star
 * itself. The list is held by reference and can be appended to or replaced.
 */
package cn.quabeza.quabeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.quabeza.quabeza.Activity.ReportActivity;
import cn.quabeza.quabeza.Activity.RewardDetailCarActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.RewardPersonListBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.bumptech.glide.Glide;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.CommonMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardCarResultAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<RewardPersonListBean.DataBean> data;
    /**
     * Callback type declared in RewardLiveResultAdapter. This adapter always reports with flag 2
     * and calls it without a null check once a favourite request succeeds.
     */
    private RewardLiveResultAdapter.RefreshListCallBack refreshListCallBack;

    public RewardCarResultAdapter(Context context, List<RewardPersonListBean.DataBean> data,
                                  RewardLiveResultAdapter.RefreshListCallBack refreshListCallBack) {
        this.context = context;
        this.data = data;
        this.refreshListCallBack = refreshListCallBack;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reward_result_item,parent,false);
        }

        LinearLayout rewardLayout = convertView.findViewById(R.id.reward_ll) ;
        TextView title = convertView.findViewById(R.id.title) ;
        ImageView head_img = convertView.findViewById(R.id.head_img);
        TextView address = convertView.findViewById(R.id.address) ;
        TextView time = convertView.findViewById(R.id.time) ;
        TextView describe = convertView.findViewById(R.id.describe_txt) ;
        TextView jubao = convertView.findViewById(R.id.jubao) ;
        ImageView collect_img = convertView.findViewById(R.id.collect_img) ;
        TextView browse_img = convertView.findViewById(R.id.browse_img) ;
        // The star follows is_favorite: 1 shows xing1, and any other value shows xing3.
        if (data.get(position).getIs_favorite() == 1 ){
            collect_img.setImageResource(R.mipmap.xing1);
        }else{
            collect_img.setImageResource(R.mipmap.xing3);
        }
        browse_img.setText(data.get(position).getView_count());
        TextView price = convertView.findViewById(R.id.price) ;
        price.setText(data.get(position).getReward_clue());
        title.setText(data.get(position).getName());

        // The address is filled only when province, city and county are all present, but only city
        // and county are joined into the text.
        if (data.get(position).getCity() != null && data.get(position).getCounty() !=null
                && data.get(position).getProvince()!=null) {
            address.setText(data.get(position).getCity()+data.get(position).getCounty());
        }

        // addtime holds seconds as a string. Long.valueOf parses it and multiplying by 1000 gives
        // milliseconds, e.g. "1500000000" becomes 1500000000000 before it is formatted as
        // yyyy.MM.dd. A null or non-numeric value throws.
        time.setText(CommonMethod.formatDate(Long.valueOf(data.get(position).getAddtime()) * 1000, "yyyy.MM.dd"));

        if (data.get(position).getDescription() != null) {
            describe.setText(data.get(position).getDescription());
        }

        Glide.with(context)
                .load(data.get(position).getPicture())
                .into(head_img) ;


        // The entry id is stored under the reward_car_ll key, not under the layout's own id.
        // onClick reads it back with that same key.
        rewardLayout.setTag(R.id.reward_car_ll,data.get(position).getId());
        rewardLayout.setOnClickListener(this);

        jubao.setTag(data.get(position).getId());
        // Status "2" greys the report button and detaches its listener, while any other status
        // restores the orange style and the listener. Both branches set every attribute because a
        // recycled row may still carry the other state.
        if (data.get(position).getStatus().equals("2")) {
            jubao.setText("举报完结");
            jubao.setTextColor(context.getResources().getColor(R.color.gray9));
            jubao.setBackgroundColor(context.getResources().getColor(R.color.gray_ea));
            jubao.setClickable(false);
            jubao.setOnClickListener(null);
        }else {

            jubao.setText("我要举报");
            jubao.setTextColor(context.getResources().getColor(R.color.white));
            jubao.setBackgroundResource(R.drawable.orange_btn_bg);
            jubao.setClickable(true);
            jubao.setOnClickListener(this);
        }

        // The star keeps the position rather than the id, so onClick can fetch both the id and the
        // current is_favorite of the entry.
        collect_img.setTag(position);
        collect_img.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The row opens car details with an empty third argument. The report button opens
        // ReportActivity with the car type. The star posts the favourite request.
        switch (v.getId()) {
            case R.id.reward_ll:
                String id = (String) v.getTag(R.id.reward_car_ll);
                RewardDetailCarActivity.toMe(context, id, "");
                break;
            case R.id.jubao:
                String jubao_id = (String) v.getTag();
                ReportActivity.toMe(context, jubao_id, ReportActivity.T_CAR);
                break;
            case R.id.collect_img:

                int posi = (Integer) v.getTag();
                Favorite(data.get(posi).getId(), data.get(posi).getIs_favorite());
                break;
        }
    }

    /**
     * Posts a favourite request with model "task". isFavorite is the state shown before the tap
     * and only picks the toast text. On status 1 the owner reloads with flag 2. Other statuses and
     * failures are ignored, and unparsable replies are only logged.
     */
    public void Favorite(String id, final int isFavorite) {
        Map<String, String> params = new HashMap<>();
        params.put("model", "task");
        params.put("id", id);

        OkHttpUtils.getInstance().post(UrlManager.getInstance().setFavorite(), params, new BaseListener() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int status = obj.getInt("status");
                    if (status == 1) {

                        if (isFavorite == 1) {
                            Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(context, "关注", Toast.LENGTH_SHORT).show();
                        }

                        refreshListCallBack.refeshList(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
    /**
     * Appends to the held list in place without notifying the view.
     */
    public void setData(List<RewardPersonListBean.DataBean> data) {
        this.data.addAll(data);
    }

    /**
     * Swaps in the caller's list by reference, also without notifying.
     */
    public void setNewData(List<RewardPersonListBean.DataBean> data) {
        this.data = data;
    }
}
