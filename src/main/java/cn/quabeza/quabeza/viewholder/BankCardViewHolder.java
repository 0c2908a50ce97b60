/*
 * Shows one saved bank card. onInitializeView looks up the six views once, and setData fills them
 * from the BankCardBean fields on every bind. It loads the logo with Glide and pairs a masked
 * prefix with the stored card number.
 */
package cn.quabeza.quabeza.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.bean.BankCardBean;
import cn.lemon.view.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.yanglucode.ui.CircleImageView;

public class BankCardViewHolder extends BaseViewHolder<BankCardBean> {
    ImageView iv_background_bank_card;
    CircleImageView iv_logo_item_bank_card;
    TextView tv_name_item_bank_card;
    TextView tv_type_item_bank_card;
    TextView tv_card_num1_bank_card;
    TextView tv_card_num2_bank_card;

    public BankCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_bank_card);

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();

        iv_background_bank_card = itemView.findViewById(R.id.iv_background_bank_card);
        iv_logo_item_bank_card = itemView.findViewById(R.id.iv_logo_item_bank_card);
        tv_name_item_bank_card = itemView.findViewById(R.id.tv_name_item_bank_card);
        tv_type_item_bank_card = itemView.findViewById(R.id.tv_type_item_bank_card);
        tv_card_num1_bank_card = itemView.findViewById(R.id.tv_card_num1_bank_card);
        tv_card_num2_bank_card = itemView.findViewById(R.id.tv_card_num2_bank_card);

    }

    @Override
    public void setData(BankCardBean data) {
        super.setData(data);
        // The background is reset to the same fixed image on each bind rather than taken from the
        // card.
        iv_background_bank_card.setImageResource(R.mipmap.browse);
        // Glide.with(itemView) ties the request to the row's view, and loading into a reused
        // ImageView replaces any request still pending from the previous bind.
        Glide.with(itemView).load(data.logo).into(iv_logo_item_bank_card);
        tv_name_item_bank_card.setText(data.name);
        tv_type_item_bank_card.setText(data.type);
        tv_card_num1_bank_card.setText("**** **** **** **** ");
        tv_card_num2_bank_card.setText(data.cardNum);

    }


}
