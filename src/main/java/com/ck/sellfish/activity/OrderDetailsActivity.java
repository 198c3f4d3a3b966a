/*
 * Shows an order before submission. The sticky "结算" Event arrives through BaseActivity's
 * registration in onPostCreate, after onCreate has built the adapter and the sum view. Its list
 * fills the rows and the total. Submit posts that same list back as a sticky "提交成功" and closes the
 * screen.
 */
package com.ck.sellfish.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.sellfish.R;
import com.ck.sellfish.adapter.OrderAdapter;
import com.ck.sellfish.bean.Event;
import com.ck.sellfish.bean.FishDetailsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order confirmation: the items and total of the sticky "结算" Event; submit posts "提交成功"
 * with them, pending (sch 0).
 */
public class OrderDetailsActivity extends BaseActivity {
    private OrderAdapter mOrderAdapter;
    private TextView mTvSum;
    /**
     * Starts empty, so submitting before any "结算" arrives posts an empty list.
     */
    private List<FishDetailsBean> mData = new ArrayList<>();

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        back(R.id.iv_order_details_back);
        mTvSum = findViewById(R.id.tv_order_details_sum);
        RecyclerView rv = findViewById(R.id.rv_order);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mOrderAdapter = new OrderAdapter(R.layout.item_order);
        rv.setAdapter(mOrderAdapter);
        findViewById(R.id.tv_order_commit).setOnClickListener(v -> {
            Event event = new Event("提交成功");
            event.setData(mData);
            // Sticky, so a screen that registers later still receives it.
            EventBus.getDefault().postSticky(event);
            finish();
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Events with any other message are ignored.
        if (event.getMsg().equals("结算")) {
            mData = event.getData();
            mOrderAdapter.setNewInstance(mData);
            double sum = 0.0;
            for (FishDetailsBean bean : mData) {
                // Price is a string parsed as a double, so a value that doesn't parse throws
                // NumberFormatException. Example: price "12.5" with num 2 adds 25.0.
                sum += Double.parseDouble(bean.getPrice()) * bean.getNum();
            }
            // The double is appended as is, e.g. "￥25.0".
            mTvSum.setText("￥" + sum);
        }
    }
}
