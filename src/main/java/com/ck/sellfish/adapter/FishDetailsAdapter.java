/*
 * Binds product rows with a name, repeat text, price, image and a plus/minus counter. Each bean
 * keeps a list, getListData, holding one reference to itself per unit added, next to its num
 * count. Plus appends to the list, increments num and posts the whole list as a sticky "add"
 * Event. Minus removes one reference, decrements num and posts a one-item list holding the bean.
 * At bind time the counter and minus button are hidden while the list is empty.
 */
package com.ck.sellfish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ck.sellfish.R;
import com.ck.sellfish.bean.Event;
import com.ck.sellfish.bean.FishDetailsBean;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FishDetailsAdapter extends BaseQuickAdapter<FishDetailsBean, BaseViewHolder> {
    public FishDetailsAdapter(int layoutResId, @Nullable List<FishDetailsBean> data) {
        super(layoutResId, data);
        // Registers ll_item_details for the library's child-click callback; the code that owns the
        // adapter handles the click.
        addChildClickViewIds(R.id.ll_item_details);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FishDetailsBean fishDetailsBean) {
        baseViewHolder.setText(R.id.tv_item_details_name, fishDetailsBean.getName())
                .setText(R.id.tv_item_details_de, fishDetailsBean.getRepeat())
                .setText(R.id.tv_item_details_pirce, fishDetailsBean.getPrice());

        ImageView imgImg = baseViewHolder.getView(R.id.iv_item_details_img);
        ImageView addImg = baseViewHolder.getView(R.id.iv_item_details_add);
        ImageView jianImg = baseViewHolder.getView(R.id.iv_item_details_jian);
        TextView numTv = baseViewHolder.getView(R.id.tv_item_details_num);

        if (fishDetailsBean!=null){

            // At bind time visibility follows the list size, not num. For example, after plus
            // twice and minus twice the list is empty again, so a rebind hides the counter.
            if (fishDetailsBean.getListData().size()==0){
                jianImg.setVisibility(View.INVISIBLE);
                numTv.setVisibility(View.INVISIBLE);
            }else {
                jianImg.setVisibility(View.VISIBLE);
                numTv.setVisibility(View.VISIBLE);
                numTv.setText(fishDetailsBean.getNum()+"");
            }
        }

        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jianImg.setVisibility(View.VISIBLE);
                numTv.setVisibility(View.VISIBLE);
                // Appends the bean itself, so after three taps the list holds three references to
                // the same object and num is 3.
                fishDetailsBean.getListData().add(fishDetailsBean);
                fishDetailsBean.setNum(fishDetailsBean.getNum() + 1);

                numTv.setText(fishDetailsBean.getNum()+"");
                Event event = new Event("add");
                event.setData(fishDetailsBean.getListData());
                // postSticky keeps the latest Event of this type, so a subscriber that registers
                // later still receives it.
                EventBus.getDefault().postSticky(event);
            }
        });

        jianImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove(Object) drops a single matching entry, so one tap undoes one earlier
                // plus.
                fishDetailsBean.getListData().remove(fishDetailsBean);
                fishDetailsBean.setNum(fishDetailsBean.getNum() - 1);
                numTv.setText(fishDetailsBean.getNum()+"");
                // The cart takes the new count, and drops the product at 0.
                Event event = new Event("add");
                event.setData(Collections.singletonList(fishDetailsBean));
                EventBus.getDefault().postSticky(event);

                // Once num reaches 0 the minus button and count are hidden, so the user can't tap
                // minus again from this row.
                if (fishDetailsBean.getNum() == 0){
                    jianImg.setVisibility(View.INVISIBLE);
                    numTv.setVisibility(View.INVISIBLE);
                }

            }
        });
        imgImg.setImageResource(fishDetailsBean.getImg());
    }
}
