/*
 * Binds read-only order rows showing each product's image, name, price, repeat text and quantity,
 * with no click handling. It is built with only a layout id, so it starts with no data until rows
 * are set through the library.
 */
package com.ck.sellfish.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ck.sellfish.R;
import com.ck.sellfish.bean.FishDetailsBean;

public class OrderAdapter extends BaseQuickAdapter<FishDetailsBean, BaseViewHolder> {
    public OrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FishDetailsBean fishDetailsBean) {
        ImageView msgImg = baseViewHolder.getView(R.id.iv_item_tj_img);
        msgImg.setImageResource(fishDetailsBean.getImg());
        baseViewHolder.setText(R.id.tv_item_tj_name,fishDetailsBean.getName())
                .setText(R.id.tv_item_tj_pic,fishDetailsBean.getPrice())
                .setText(R.id.tv_item_tj_re,fishDetailsBean.getRepeat())
                .setText(R.id.tv_item_details_num,"x"+fishDetailsBean.getNum());
    }
}
