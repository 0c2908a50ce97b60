/*
 * Shows on-the-spot reward posts in reward_live_item rows: poster avatar and nickname, a reward
 * number, description, view count, star state, a picture grid and an optional address. Tapping a
 * row opens the live detail screen, but only when the adapter was built with an empty type.
 * Tapping the star posts a favourite request with model "scene". Tapping a picture opens a
 * full-screen preview of that post's pictures at the tapped index. It also declares
 * RefreshListCallBack, which every reward adapter here uses to ask its screen to reload after a
 * favourite change.
 */
package cn.quabeza.quabeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.quabeza.quabeza.Activity.RewardDetailLiveActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.RewardLiveListBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.bumptech.glide.Glide;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.CircleImageView;
import com.yanglucode.ui.NoScrollGridView;
import com.yanglucode.ui.PreViewImgActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardLiveResultAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    private List<RewardLiveListBean.DataBean> data;
    /**
     * Holds only the image adapter of the row bound most recently, because each getView replaces
     * it.
     */
    ImgAdapter adapter;
    private RefreshListCallBack refreshListCallBack;
    /**
     * Set once in the constructor. onClick checks it to decide whether row taps navigate.
     */
    private String type = "";

    public RewardLiveResultAdapter(Context context, List<RewardLiveListBean.DataBean> data,
                                   String type,
                                   RefreshListCallBack refreshListCallBack) {
        this.context = context;
        this.data = data;
        this.type = type;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.reward_live_item,parent,false);
        }
        CircleImageView head_img = convertView.findViewById(R.id.head_img) ;
        TextView title = convertView.findViewById(R.id.title) ;
        TextView reward_code = convertView.findViewById(R.id.reward_code) ;
        TextView describe = convertView.findViewById(R.id.describe) ;
        ImageView collect_img = convertView.findViewById(R.id.collect_img) ;
        TextView browse_img =  convertView.findViewById(R.id.browse_img) ;
        LinearLayout reward_ll = convertView.findViewById(R.id.reward_ll);
        TextView address = convertView.findViewById(R.id.address) ;

        if (data.get(position).getUser() != null) {
            Glide.with(context).load(data.get(position).getUser().getUserpic()).into(head_img);
        }

        if (data.get(position).getUser() != null) {
            title.setText(data.get(position).getUser().getNickname());
        }

        // The reward number sits in either taskid or task_id. When taskid is null, the number
        // comes from task_id and the avatar and nickname are hidden. Otherwise taskid is shown and
        // both views are made visible again, which a recycled row needs.
        if (data.get(position).getTaskid() == null){
            reward_code.setText("悬赏编号:"+data.get(position).getTask_id());
            head_img.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }else{
            reward_code.setText("悬赏编号:"+data.get(position).getTaskid());
            head_img.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
        }
        describe.setText(data.get(position).getDescription());

        browse_img.setText(data.get(position).getView_count());
        if (data.get(position).getIs_favorite() == 1){
            collect_img.setImageResource(R.mipmap.xing1);
        }else{
            collect_img.setImageResource(R.mipmap.xing3);
        }
        NoScrollGridView live_gv = convertView.findViewById(R.id.live_pics) ;
        // A fresh image adapter per bind, set even when the item has no pictures, so a reused row
        // does not keep the pictures of the row it showed before.
        adapter = new ImgAdapter(context);
        live_gv.setAdapter(adapter);

        if (data.get(position).getPictures() !=null) {
            adapter.setData(data.get(position).getPictures());
            adapter.notifyDataSetChanged();
            // The row position is stored on the grid under the live_pic key. The listener's own
            // position parameter is the picture index inside the grid, not the row.
            live_gv.setTag(R.id.live_pic,position);

            live_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // posi picks the post, and position is the tapped picture, which becomes the
                    // preview's starting index. For example, the third picture of row 5 opens row
                    // 5's pictures at index 2.
                    int posi = (int) parent.getTag(R.id.live_pic);
                    PreViewImgActivity.toMe(context, data.get(posi).getPictures(), position);
                }
            });

        }

        // A null or empty address hides the field. Any other value shows it with that text.
        if (data.get(position).getAddress()!= null && !data.get(position).getAddress().equals("")) {
            address.setText(data.get(position).getAddress());
            address.setVisibility(View.VISIBLE);
        }else{
            address.setVisibility(View.GONE);
        }

        // The post id goes under the reward_live_ll key and is read back with the same key in
        // onClick.
        reward_ll.setTag(R.id.reward_live_ll,data.get(position).getId());
        reward_ll.setOnClickListener(this);

        collect_img.setTag(position);
        collect_img.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.reward_ll:
                String id = (String)v.getTag(R.id.reward_live_ll);
                // Only the default empty type navigates. With any other type the tap does nothing.
                if (type.equals("")) {
                    RewardDetailLiveActivity.toMe(context, id);
                }
                break;
            case R.id.collect_img:
                int posi = (Integer)v.getTag();
                Favorite(data.get(posi).getId(),data.get(posi).getIs_favorite());
                break;
        }
    }

    /**
     * Appends in place and then refreshes the list view.
     */
    public void setData(List<RewardLiveListBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list by reference and then refreshes the list view.
     */
    public void setNewData(List<RewardLiveListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }



    /**
     * The flag comes from the adapter that fired the refresh: 2 from the car adapter, 1 from the
     * person adapter, 3 from this one and from RewardResultAdapter.
     */
    public interface RefreshListCallBack{
        void refeshList(int flag);
    }

    /**
     * Sends the same favourite request as the other adapters, but with model "scene". isFavorite
     * is the state before the tap and only chooses the toast text. On status 1 the screen reloads
     * with flag 3. Other statuses and failures have no visible effect, and unparsable replies are
     * only logged.
     */
    public void Favorite(String id, final int isFavorite) {
        Map<String, String> params = new HashMap<>();
        params.put("model", "scene");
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

                        refreshListCallBack.refeshList(3);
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
}
