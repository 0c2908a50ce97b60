/*
 * Row holder for the "add bank card" entry: it shows a fixed layout and ignores the bound card's
 * fields, and each bind sets a click handler that opens BankCardAddOneActivity from the row's
 * context.
 */
package cn.quabeza.quabeza.viewholder;

import android.view.View;
import android.view.ViewGroup;

import cn.quabeza.quabeza.Activity.BankCardAddOneActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.BankCardBean;
import cn.lemon.view.adapter.BaseViewHolder;

public class BankCardAddViewHolder extends BaseViewHolder<BankCardBean> {
    public BankCardAddViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_bank_card_add);

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
    }

    @Override
    public void setData(BankCardBean data) {
        super.setData(data);
        itemView.setClickable(true);
        // Setting the listener on every bind replaces the previous one, so a recycled row keeps a
        // single handler.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardAddOneActivity.toMe(itemView.getContext());
            }
        });
    }
}
