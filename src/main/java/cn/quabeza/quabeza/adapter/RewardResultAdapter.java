/*
 * Backs a list of reward notices. getView fills a reward_result_item row from the DataBean at the
 * same position, and onClick routes taps to one of three actions: a tap on the row opens the car
 * or person detail screen, the report label opens the report screen, and the star sends a favorite
 * request. Each clickable view carries its row index as a tag, and onClick reads it back to find
 * the item. A successful favorite request does not edit is_favorite here; it calls the callback
 * with 3 so the owner reloads the list.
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

public class RewardResultAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Initialised to RewardPersonResultAdapter.ALL and never reassigned in this class, so every
     * person detail opened from here receives that value.
     */
    private String type = RewardPersonResultAdapter.ALL;
    private List<RewardPersonListBean.DataBean> data;
    private RewardLiveResultAdapter.RefreshListCallBack refreshListCallBack;

    public RewardResultAdapter(Context context, List<RewardPersonListBean.DataBean> data, RewardLiveResultAdapter.RefreshListCallBack refreshListCallBack) {
        this.context = context;
        this.data = data;
        this.refreshListCallBack = refreshListCallBack;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position, not the bean; onClick looks items up in data by the tagged index
     * instead.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is, so every view is looked up again. All texts, images,
        // tags and listeners below are then reset for position i, overwriting what the row showed
        // before.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.reward_result_item, viewGroup, false);
        }
        LinearLayout reward_ll = view.findViewById(R.id.reward_ll);
        TextView title = view.findViewById(R.id.title);
        ImageView head_img = view.findViewById(R.id.head_img);
        TextView jubao = view.findViewById(R.id.jubao);
        ImageView collect_img = view.findViewById(R.id.collect_img);
        TextView browse_img = view.findViewById(R.id.browse_img);
        TextView reward_clue = view.findViewById(R.id.reward_clue);
        TextView address = view.findViewById(R.id.address);
        TextView time = view.findViewById(R.id.time);
        TextView describe_txt = view.findViewById(R.id.describe_txt);
        if (data.get(i).getIs_favorite() == 1) {
            collect_img.setImageResource(R.mipmap.xing1);
        } else {
            collect_img.setImageResource(R.mipmap.xing3);
        }
        browse_img.setText(data.get(i).getView_count());
        title.setText(data.get(i).getName());
        // Province must be present too, but only city and county are shown, joined with no
        // separator.
        if ((data.get(i).getCity() != null) && (data.get(i).getCounty() != null) && (data.get(i).getProvince() != null)) {
            address.setText(data.get(i).getCity() + data.get(i).getCounty());
        } else {
            address.setText("");
        }
        if (data.get(i).getAddtime() != null) {
            // addtime holds seconds, so it is multiplied by 1000 before formatting; for example
            // "1600000000" becomes 1600000000000 ms and prints as a yyyy.MM.dd date.
            time.setText(CommonMethod.formatDate(Long.valueOf(data.get(i).getAddtime()) * 1000, "yyyy.MM.dd"));
        } else {
            time.setText("");
        }
        // The clue amount gets the unit 万 appended, so a value of 5 reads as 5万.
        reward_clue.setText(data.get(i).getReward_clue() + "万");
        if (data.get(i).getDescription() != null) {
            describe_txt.setText(data.get(i).getDescription());
        } else {
            describe_txt.setText("");
        }
        Glide.with(context).load(data.get(i).getPicture()).into(head_img);
        // The row's index is stored under the reward_car_ll key rather than as the plain tag, so
        // onClick must read it with that same key.
        reward_ll.setTag(R.id.reward_car_ll, i);
        reward_ll.setOnClickListener(this);
        jubao.setTag(i);
        jubao.setOnClickListener(this);
        collect_img.setTag(i);
        collect_img.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        int click_tag;
        switch (view.getId()) {
            case R.id.reward_ll:
                click_tag = (int) view.getTag(R.id.reward_car_ll);
                // Only a type of exactly "car" opens the car detail, with an empty third argument;
                // every other type is treated as a person.
                if (data.get(click_tag).getType().equals("car")) {
                    RewardDetailCarActivity.toMe(context, data.get(click_tag).getId(), "");
                } else {
                    RewardDetailPersonActivity.toMe(context, data.get(click_tag).getId(), type);
                }
                break;
            case R.id.jubao:
                click_tag = (int) view.getTag();
                if (data.get(click_tag).getType().equals("car")) {
                    ReportActivity.toMe(context, data.get(click_tag).getId(), ReportActivity.T_CAR);
                } else {
                    ReportActivity.toMe(context, data.get(click_tag).getId(), ReportActivity.T_PERSON);
                }
                break;
            case R.id.collect_img:
                click_tag = (int) view.getTag();
                Favorite(data.get(click_tag).getId(), data.get(click_tag).getIs_favorite());
                break;
        }
    }

    /**
     * Posts model "task" and the item id. The same request is sent whether adding or removing, and
     * isFavorite only decides which toast appears.
     */
    public void Favorite(String id, int isFavorite) {
        Map<String, String> map = new HashMap<>();
        map.put("model", "task");
        map.put("id", id);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().setFavorite(), map, new BaseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    // Only status 1 counts as success, giving the toast and the refresh request
                    // with code 3. Other statuses and malformed JSON change nothing on screen.
                    if (status == 1) {
                        if (isFavorite == 1) {
                            Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "关注", Toast.LENGTH_SHORT).show();
                        }
                        refreshListCallBack.refeshList(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    public void setData(List<RewardPersonListBean.DataBean> data) {
        // Appends into the current list object, so the list the caller passed in grows as well.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setNewData(List<RewardPersonListBean.DataBean> data) {
        // Replaces the reference without copying; later setData calls append into this new list.
        this.data = data;
        notifyDataSetChanged();
    }
}
