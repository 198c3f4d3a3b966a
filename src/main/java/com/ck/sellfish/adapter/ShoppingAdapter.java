/*
 * Binds cart rows; in each row the user edits a product's quantity and check mark in place. Plus,
 * minus and the check toggle change the bean directly and then call refreshSum on the listener set
 * through onRefreshSumListener. The owner can then recompute the total from the beans. That
 * listener has to be set before any of these controls is tapped.
 */
package com.ck.sellfish.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ck.sellfish.R;
import com.ck.sellfish.bean.FishDetailsBean;

import java.util.List;

public class ShoppingAdapter extends BaseQuickAdapter<FishDetailsBean, BaseViewHolder> {

    public ShoppingAdapter(List<FishDetailsBean> list) {
        super(R.layout.itme_shopping, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FishDetailsBean item) {
        helper.setText(R.id.tv_item_tj_des, item.getDes())
                .setText(R.id.tv_item_tj_name, item.getName())
                .setText(R.id.tv_item_tj_re, item.getRepeat())
                .setText(R.id.tv_item_tj_pic, item.getPrice());
        TextView tvTj = helper.getView(R.id.tv_item_tj_tj);
        // Only recommended products carry an original price; the others show none.
        String tjPrice = item.getTjPrice() == null ? "" : item.getTjPrice();
        SpannableString spannableString = new SpannableString(tjPrice);
        // For an empty string the span covers 0 to 0, so rows without a recommended price show a
        // blank field.
        spannableString.setSpan(new StrikethroughSpan(), 0, tjPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTj.setText(spannableString);

        ImageView img = helper.getView(R.id.iv_item_tj_img);
        img.setImageResource(item.getImg());

        ImageView addImg = helper.getView(R.id.iv_item_details_add);
        ImageView jianImg = helper.getView(R.id.iv_item_details_jian);
        TextView numTv = helper.getView(R.id.tv_item_details_num);
        // Unlike the other adapters, the count is always shown and comes straight from num.
        numTv.setText(item.getNum() + "");
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments num by one, e.g. 2 becomes 3, and updates the label without rebinding
                // the row.
                int myNum = item.getNum() + 1;
                item.setNum(myNum);
                numTv.setText(myNum + "");
                jianImg.setVisibility(View.VISIBLE);
                numTv.setVisibility(View.VISIBLE);
                mListener.refreshSum();
            }
        });

        jianImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at 1: a tap at 1 leaves num unchanged and skips refreshSum, so the
                // quantity never goes below 1 here.
                if (item.getNum() > 1) {
                    int myNum = item.getNum() - 1;
                    item.setNum(myNum);
                    numTv.setText(myNum + "");
                    mListener.refreshSum();
                }

            }
        });
        ImageView gouImg = helper.getView(R.id.iv_item_shopping_gou);
        // Both branches set the icon, so a recycled row can't keep the previous bean's check
        // state.
        if (item.isSel()) {

            gouImg.setImageResource(R.mipmap.ic_gou);
        } else {
            gouImg.setImageResource(R.mipmap.ic_circle);
        }
        gouImg.setOnClickListener(v -> {

            // Flips the selection on the bean and redraws the icon at once, without notifying the
            // adapter; refreshSum then lets the owner recount.
            item.setSel(!item.isSel());
            if (item.isSel()) {
                gouImg.setImageResource(R.mipmap.ic_gou);
            } else gouImg.setImageResource(R.mipmap.ic_circle);
            mListener.refreshSum();
        });
    }

    /**
     * Holds a single listener; a later call to onRefreshSumListener replaces the earlier one.
     */
    private refreshSumListener mListener;

    public void onRefreshSumListener(refreshSumListener onRefreshSumListener) {
        this.mListener = onRefreshSumListener;
    }

    public interface refreshSumListener {
        void refreshSum();
    }
}
