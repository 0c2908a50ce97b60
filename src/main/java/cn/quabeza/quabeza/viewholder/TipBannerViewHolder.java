/*
 * Turns the home page reminder list into a looping line of text. setData copies each reminder's
 * title into a list reused across binds and hands it to the LooperTextView, with this holder as
 * the click callback. A click shows the clicked title in a short toast.
 */
package cn.quabeza.quabeza.viewholder;

import android.view.ViewGroup;
import android.widget.Toast;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.IndexBean;
import cn.lemon.view.adapter.BaseViewHolder;

import com.alex.widget.banner.tips.TipsBanner;
import com.yanglucode.ui.LooperTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tips数量滚动
 */
public class TipBannerViewHolder extends BaseViewHolder<List<IndexBean.DataBean.RemindBean>> implements LooperTextView.OnItemClickCallBack{
    private TipsBanner banner;
private LooperTextView tipbanner;
    private List<String> tips;

    public TipBannerViewHolder(ViewGroup viewGroup,int type) {
        super(viewGroup, R.layout.tipbanner_item);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        tipbanner=itemView.findViewById(R.id.tipBanner);
        tips=new ArrayList<String>();

    }

    @Override
    public void setData(List<IndexBean.DataBean.RemindBean> data) {
        super.setData(data);
        // Clearing first keeps titles from an earlier bind out of the scroll; the titles keep the
        // reminders' order.
        tips.clear();
        for (int i=0;i<data.size();i++){
            tips.add(data.get(i).getTitle());
        }
        tipbanner.setTipList(tips,this);

    }

    @Override
    public void onItemViewClick(List<IndexBean.DataBean.RemindBean> data) {
        super.onItemViewClick(data);
    }

    @Override
    public void onIntemClick(String item) {
        Toast.makeText(itemView.getContext(),item,Toast.LENGTH_SHORT).show();
    }
}
