/*
 * Binds category labels, drawing each in a selected or plain style from its bean's getSel flag.
 * The adapter itself never changes that flag; it only registers tv_item_fish_type for the
 * library's child-click callback.
 */
package com.ck.sellfish.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ck.sellfish.R;
import com.ck.sellfish.bean.FishTypeBean;

import java.util.List;

public class FishTypeAdapter extends BaseQuickAdapter<FishTypeBean, BaseViewHolder> {

    public boolean isSel = false;
    public FishTypeAdapter( List<FishTypeBean> data) {
        super(R.layout.item_fish, data);
        addChildClickViewIds(R.id.tv_item_fish_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FishTypeBean fishTypeBean) {

        baseViewHolder.setText(R.id.tv_item_fish_type, fishTypeBean.getContent());

        TextView tv = baseViewHolder.getView(R.id.tv_item_fish_type);
        // Both branches set the background and the text color, so a recycled view keeps no style
        // from the row it showed before.
        if (fishTypeBean.getSel()){
            tv.setBackgroundResource(R.drawable.sp_fish_type_sel);
            tv.setTextColor(getContext().getColor(R.color.white));
        }else {
            tv.setBackgroundResource(R.drawable.sp_fish_type);
            tv.setTextColor(getContext().getColor(R.color.color_111));
        }
    }
}
