/*
 * Shows person and car reward entries in reward_result_item rows, in one of two modes chosen
 * through the constructor. In ALL mode, the default of the callback constructor, the action button
 * offers a report unless the entry's status is "2", and favourite changes ask the screen to reload
 * with flag 1. In ME mode, set through the second constructor, the button shows the entry's status
 * text and hands the entry id to OpenPay only while is_pay is "0". Row taps open the person or car
 * detail screen according to the entry type and pass the mode along.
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
import cn.quabeza.quabeza.Activity.RewardDetailPersonActivity;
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

public class RewardPersonResultAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private List<RewardPersonListBean.DataBean> data;
    private RewardLiveResultAdapter.RefreshListCallBack refreshListCallBack;
    private String type = ALL;  // ALL or ME
    /**
     * Mode values, compared with equals in getView and onClick and also forwarded to the detail
     * screens.
     */
    public static String ALL = "all_list";
    public static String ME = "me";
    /**
     * Set only by the second constructor. onClick calls it when the button is tapped in any mode
     * other than ALL.
     */
    private OpenPay openPay;


    /**
     * Leaves type at ALL and openPay null, so a button tap here always opens the report screen.
     */
    public RewardPersonResultAdapter(Context context, List<RewardPersonListBean.DataBean> data,
                                     RewardLiveResultAdapter.RefreshListCallBack refreshListCallBack) {
        this.context = context;
        this.data = data;
        this.refreshListCallBack = refreshListCallBack;
    }

    /**
     * Does not set refreshListCallBack, so favourite changes made through this instance trigger no
     * reload.
     */
    public RewardPersonResultAdapter(Context context, List<RewardPersonListBean.DataBean> data,
                                     String type,OpenPay openPay) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.openPay = openPay;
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
        TextView price = convertView.findViewById(R.id.price) ;

        price.setText(data.get(position).getReward_clue());
        if (data.get(position).getIs_favorite() == 1 ){
            collect_img.setImageResource(R.mipmap.xing1);
        }else{
            collect_img.setImageResource(R.mipmap.xing3);
        }
        browse_img.setText(data.get(position).getView_count());

        title.setText(data.get(position).getName());

        // The address needs all three parts but joins only city and county. It is cleared
        // otherwise, so a reused row does not keep an earlier address.
        if (data.get(position).getCity() != null && data.get(position).getCounty() !=null
                && data.get(position).getProvince()!=null) {
            address.setText(data.get(position).getCity()+data.get(position).getCounty());
        } else {
            address.setText("");
        }

        // A null addtime leaves the date empty. Otherwise seconds times 1000 give milliseconds, e.g.
        // "1500000000" becomes 1500000000000.
        if (data.get(position).getAddtime() != null) {
            time.setText(CommonMethod.formatDate(Long.valueOf(data.get(position).getAddtime()) * 1000, "yyyy.MM.dd"));
        } else {
            time.setText("");
        }

        if (data.get(position).getDescription() != null) {
            describe.setText(data.get(position).getDescription());
        } else {
            describe.setText("");
        }

        Glide.with(context)
                .load(data.get(position).getPicture())
                .into(head_img) ;


        // This row stores the position rather than the id, because onClick needs the entry's type
        // as well as its id.
        rewardLayout.setTag(R.id.reward_person_ll,position);
        rewardLayout.setOnClickListener(this);

        jubao.setTag(data.get(position).getId());
        // In ME mode, is_pay "0" gives a grey clickable button that leads to payment, and any
        // other value gives an orange button with no listener. The label always comes from
        // status_txt. A null is_pay throws here.
        if (type.equals(ME)) {
            if (data.get(position).getIs_pay().equals("0")) {
                jubao.setTextColor(context.getResources().getColor(R.color.gray9));
                jubao.setBackgroundColor(context.getResources().getColor(R.color.gray_ea));
                jubao.setClickable(true);
                jubao.setOnClickListener(this);
            }else{
                jubao.setTextColor(context.getResources().getColor(R.color.white));
                jubao.setBackgroundColor(context.getResources().getColor(R.color.text_orange));
                jubao.setClickable(false);
                jubao.setOnClickListener(null);
            }
            jubao.setText(data.get(position).getStatus_txt());
        }else {
            // Status "2" disables reporting and any other status enables it. Every attribute is
            // reset in both branches for recycled rows.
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
        }

        collect_img.setTag(position);
        collect_img.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reward_ll:
                int posi = (int) v.getTag(R.id.reward_person_ll);
                // Only type "person" opens the person detail; any other type opens the car detail.
                // The mode is forwarded as the third argument.
                if (data.get(posi).getType().equals("person")) {
                    RewardDetailPersonActivity.toMe(context, data.get(posi).getId(), type);
                }else{
                    RewardDetailCarActivity.toMe(context, data.get(posi).getId(), type);
                }
                break;
            case R.id.jubao:
                String id = (String)v.getTag();
                // ALL reports the entry with the person type. Any other mode passes the id to
                // openPay, which only the second constructor supplies.
                if (type.equals(ALL)) {
                    ReportActivity.toMe(context, id,ReportActivity.T_PERSON);
                }else{
                    openPay.payId(id);
                }
                break;

            case R.id.collect_img:
                int position = (Integer)v.getTag();
                Favorite(data.get(position).getId(),data.get(position).getIs_favorite());
                break;
        }
    }

    /**
     * Posts model "task", and isFavorite is the state before the tap, used only to pick the toast
     * text. Success reloads with flag 1 when a callback exists. Failures are ignored and
     * unparsable replies are only logged.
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
                        // the OpenPay constructor leaves no refresh callback
                        if (refreshListCallBack != null) {
                            refreshListCallBack.refeshList(1);
                        }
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
     * Replaces the list by reference without notifying the view.
     */
    public void setNewData(List<RewardPersonListBean.DataBean> data) {
        this.data = data;
    }

    /**
     * Implemented by the screen that creates the adapter with OpenPay. It receives the entry id
     * when the ME-mode button is tapped.
     */
    public interface OpenPay{
        void payId(String id);
    }
}
