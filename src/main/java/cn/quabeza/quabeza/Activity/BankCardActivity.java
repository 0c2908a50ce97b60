/*
 * Shows the bank card list in a vertical RefreshRecyclerView whose adapter builds each row through
 * a view-holder factory keyed by view type. onCreate inflates the layout, binds views with
 * ButterKnife and then calls initView. initView sets up the layout manager, the adapter and its
 * factory before getData fills the adapter. The adapter must be attached first, because getData
 * writes straight into mAdapter.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.BankCardBean;
import cn.quabeza.quabeza.viewholder.BankCardAddViewHolder;
import cn.quabeza.quabeza.viewholder.BankCardViewHolder;
import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.CustomMultiTypeAdapter;
import cn.lemon.view.adapter.IViewHolderFactory;

import com.yanglucode.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity {


    /**
     * Opens this screen from any Context with no extras, so the list always comes from getData in
     * the new instance.
     */
    public static void toMe(Context context) {
        Intent intent = new Intent(context, BankCardActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.refresh_back_card)
    RefreshRecyclerView refresh_back_card;
    @BindView(R.id.nav_title)
    TextView nav_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        // Binding must follow setContentView so the ids exist, and precede initView, which reads
        // nav_title and refresh_back_card.
        ButterKnife.bind(this);
        initView();
    }


    CustomMultiTypeAdapter mAdapter;
    List<BankCardBean> data;

    private void initView() {
        nav_title.setText("银行卡");

        refresh_back_card.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CustomMultiTypeAdapter(this);
        mAdapter.setViewHolderFactory(new IViewHolderFactory() {
            @Override
            public <V extends BaseViewHolder> V getViewHolder(ViewGroup parent, int viewType) {
                // View type 0 builds a card row and 1 builds the add-card row; any other type
                // falls through to null.
                switch (viewType) {
                    case 0:
                        return (V) new BankCardViewHolder(parent);
                    case 1:
                        return (V) new BankCardAddViewHolder(parent);
                }
                return null;
            }
        });
        refresh_back_card.setAdapter(mAdapter);

        getData();
    }

    private void getData() {
        data = new ArrayList<>();
        BankCardBean bean = new BankCardBean();
        bean.cardNum = "7907";
        bean.type = "储蓄卡";
        bean.name = "工商银行";
        bean.logo = "";
        data.add(bean);

        // The list goes in with the same 0 that the factory maps to BankCardViewHolder, then a
        // blank bean goes in with 1, so the add-card row follows the cards.
        mAdapter.addAll(data, 0);

        mAdapter.add(new BankCardBean(), 1);
    }


    /*返回*/
    @OnClick(R.id.btn_left)
    void back() {
        finish();
    }
}
