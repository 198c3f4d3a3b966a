/*
 * Shows a popup for changing how many of one fish item go to the cart. setData binds an item and
 * fills in its image, count and price. The plus and minus buttons change the item's count and its
 * list, update both count labels and post a sticky "add" event on the default EventBus. setData
 * must run before either button is tapped, because both handlers read mFishDetailsBean.
 */
package com.ck.sellfish.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ck.sellfish.R;
import com.ck.sellfish.bean.Event;
import com.ck.sellfish.bean.FishDetailsBean;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class ShopPopOption extends BasePopupWindow {
    private ImageView mIvImg;
    private TextView mTvNum;
    private TextView mTvPrice;
    /**
     * Set by setData. The button handlers change this same object, so any other holder of it sees
     * the new count.
     */
    private FishDetailsBean mFishDetailsBean;

    public ShopPopOption(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.shop_pop);

        // 定义控件
        mIvImg = inflate.findViewById(R.id.iv_shop_pop_img);
        mTvNum = inflate.findViewById(R.id.tv_shop_pop_num);
        mTvPrice = inflate.findViewById(R.id.tv_shop_pop_price);



        ImageView add = inflate.findViewById(R.id.iv_item_details_add);
        ImageView jian = inflate.findViewById(R.id.iv_item_details_jian);
        TextView num = inflate.findViewById(R.id.tv_item_details_num);
        add.setOnClickListener(view -> {
            jian.setVisibility(View.VISIBLE);
            num.setVisibility(View.VISIBLE);
            // The item adds a reference to itself to its own list on each tap, and the count goes
            // up by one. For example, a count of 2 becomes 3.
            mFishDetailsBean.getListData().add(mFishDetailsBean);
            mFishDetailsBean.setNum(mFishDetailsBean.getNum() + 1);
            num.setText(mFishDetailsBean.getNum() + "");
            mTvNum.setText(mFishDetailsBean.getNum() + "件");

            Event event = new Event("add");
            // Plus posts the item's whole list, while minus below posts a one-element list that
            // holds only the bean.
            event.setData(mFishDetailsBean.getListData());
            // A sticky post keeps this event for subscribers that register later.
            EventBus.getDefault().postSticky(event);

        });
        jian.setOnClickListener(view -> {
            // Minus works only above 1, so the count never drops below 1 here. The new count is
            // posted as adding posts it.
            if (mFishDetailsBean.getNum() > 1) {
                // remove takes out one matching entry, undoing one plus tap. For example, a count
                // of 3 becomes 2.
                mFishDetailsBean.getListData().remove(mFishDetailsBean);
                mFishDetailsBean.setNum(mFishDetailsBean.getNum() - 1);
                num.setText(mFishDetailsBean.getNum() + "");
                mTvNum.setText(mFishDetailsBean.getNum() + "件");
                Event event = new Event("add");
                event.setData(Collections.singletonList(mFishDetailsBean));
                EventBus.getDefault().postSticky(event);
            }

        });

        return inflate;
    }

    /**
     * Uses views bound in onCreateContentView, which the constructor runs.
     */
    public void setData(FishDetailsBean fishDetailsBean) {
        mFishDetailsBean = fishDetailsBean;
        // Only the header views are filled here; the stepper's own count label and minus button
        // keep their layout state until plus is tapped.
        mIvImg.setImageResource(fishDetailsBean.getImg());
        mTvNum.setText(fishDetailsBean.getNum() + "件");
        mTvPrice.setText(fishDetailsBean.getPrice());
    }
}
