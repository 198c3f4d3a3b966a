/*
 * Shows submitted orders split over three tabs, 待取货, 已取货 and 取消, each backed by its own list, with
 * one RecyclerView adapter that setTab points at the chosen tab's list. Orders arrive through a
 * sticky Event whose message is "提交成功": onEvent adds its items, totals their price, and uses the
 * event's sch value to pick the list and tab they land in. The ok button and the confirmed cancel
 * dialog move everything pending into the picked-up or cancelled list and record that choice in
 * the same event. onDestroy posts that event again as sticky, so a later instance replays it into
 * the same tab. onEvent relies on the lists and adapter that initView creates.
 */
package com.ck.sellfish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.sellfish.R;
import com.ck.sellfish.adapter.OrderAdapter;
import com.ck.sellfish.bean.Event;
import com.ck.sellfish.bean.FishDetailsBean;
import com.ck.sellfish.view.CommonPopOption;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * mTvSum and mTvNum show the price total and entry count of the latest "提交成功" event only, not
     * of all three lists together.
     */
    private TextView mTvDqh,mTvYqh,mTvQx,mTvSum,mTvNum,mTvOk,mTvCancel;   //待取货、已取货、取消
    private RelativeLayout mRvDqh,mRvYqh,mRvYqx;    //内容
    private RecyclerView mRv;
    private OrderAdapter mOrderAdapter;
    /**
     * Each list is the data of one tab; setTab hands the chosen one to the shared adapter.
     */
    private List<FishDetailsBean> mDqhData, mYqhData, mQxData;
    /**
     * Visible only while the shown tab's list has at least one item.
     */
    private LinearLayout mLlLayout;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        back(R.id.iv_order_close);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 数据初始化
     */
    private void initView() {
        mDqhData = new ArrayList<>();
        mYqhData = new ArrayList<>();
        mQxData = new ArrayList<>();
        mTvDqh = findViewById(R.id.tv_all_order_dqh);
        mTvYqh = findViewById(R.id.tv_all_order_yqh);
        mTvQx = findViewById(R.id.tv_all_order_qx);
        mTvSum = findViewById(R.id.tv_all_order_sum);
        mTvNum = findViewById(R.id.tv_all_order_num);
        mTvOk = findViewById(R.id.tv_all_order_ok);
        mTvCancel = findViewById(R.id.tv_all_order_cancel);
        mRvDqh = findViewById(R.id.rv_order_dqh);
        mRvYqh = findViewById(R.id.rv_order_yqh);
        mRvYqx = findViewById(R.id.rv_order_yqx);
        mLlLayout = findViewById(R.id.ll_layout);
        mTvDqh.setOnClickListener(this);
        mTvYqh.setOnClickListener(this);
        mTvQx.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mRv = findViewById(R.id.rv_order);
        initRecyclerView();
    }

    /**
     * Highlights tab index 0, 1 or 2, shows its content layout, hides the other two, and labels
     * the tab with its list size; any other index changes nothing. For example, with three pending
     * items, setTab(0) shows 待取货(3), shows mLlLayout and gives the adapter mDqhData. When the
     * chosen list is empty, only mLlLayout is hidden and the adapter keeps the list it had.
     */
    public void setTab(int index){
        if (index == 0){
            mTvDqh.setTextColor(getResources().getColor(R.color.color_0088));
            mTvYqh.setTextColor(getResources().getColor(R.color.color_111));
            mTvQx.setTextColor(getResources().getColor(R.color.color_111));
            mRvDqh.setVisibility(View.VISIBLE);
            mRvYqh.setVisibility(View.GONE);
            mRvYqx.setVisibility(View.GONE);
            if (mDqhData.size() == 0){
                mTvDqh.setText("待取货");
                mLlLayout.setVisibility(View.GONE);
            }else {
                mTvDqh.setText("待取货(" + mDqhData.size() + ")");
                mLlLayout.setVisibility(View.VISIBLE);
                mOrderAdapter.setNewInstance(mDqhData);
            }
        }
        if (index == 1){
            mTvDqh.setTextColor(getResources().getColor(R.color.color_111));
            mTvYqh.setTextColor(getResources().getColor(R.color.color_0088));
            mTvQx.setTextColor(getResources().getColor(R.color.color_111));
            mRvDqh.setVisibility(View.GONE);
            mRvYqh.setVisibility(View.VISIBLE);
            mRvYqx.setVisibility(View.GONE);
            if (mYqhData.size() == 0){
                mTvYqh.setText("已取货");
                mLlLayout.setVisibility(View.GONE);
            }else {
                mTvYqh.setText("已取货(" + mYqhData.size() + ")");
                mLlLayout.setVisibility(View.VISIBLE);
                mOrderAdapter.setNewInstance(mYqhData);
            }
        }
        if (index == 2){
            mTvQx.setTextColor(getResources().getColor(R.color.color_0088));
            mTvDqh.setTextColor(getResources().getColor(R.color.color_111));
            mTvYqh.setTextColor(getResources().getColor(R.color.color_111));
            mRvDqh.setVisibility(View.GONE);
            mRvYqh.setVisibility(View.GONE);
            mRvYqx.setVisibility(View.VISIBLE);
            if (mQxData.size() == 0){
                mTvQx.setText("取消");
                mLlLayout.setVisibility(View.GONE);
            }else {
                mTvQx.setText("取消(" + mQxData.size() + ")");
                mLlLayout.setVisibility(View.VISIBLE);
                mOrderAdapter.setNewInstance(mQxData);
            }
        }
    }

    /**
     * Latest event received, whatever its message; kept so the click handlers can update its sch
     * and onDestroy can post it again.
     */
    private Event mEvent;
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        mEvent = event;
        // Events with any other message are stored in mEvent but otherwise ignored.
        if (event.getMsg().equals("提交成功")){
            sch = mEvent.getSch();
            // New items always enter the pending list first; the sch branches below move them on.
            List<FishDetailsBean> data = event.getData();
            mDqhData.addAll(data);
            mOrderAdapter.setNewInstance(mDqhData);
            // Totals only this event's items: two entries priced "12.5" with num 2 and "8" with
            // num 1 give 12.5*2 + 8*1 = 33.0, shown as ￥33.0. A price that isn't a number makes
            // parseDouble throw NumberFormatException.
            double sum = 0.0;
            for (int i = 0;i < data.size();i++){
                String price = data.get(i).getPrice();
                int num = data.get(i).getNum();
                sum += Double.parseDouble(price)*num;
            }
            mTvSum.setText("￥"+sum);
            // sch 0 leaves the items pending; 1 or 2 moves the whole pending list into the
            // picked-up or cancelled list; any other value leaves them pending without changing
            // the tab.
            if (sch == 0){
                setTab(0);
            }else if (sch == 1){
                mYqhData.addAll(data);
                mDqhData.clear();
                setTab(1);
            }else if (sch == 2){
                mQxData.addAll(data);
                mDqhData.clear();
                setTab(2);
            }
            // Counts list entries, not the sum of each entry's num.
            mTvNum.setText("共" + data.size() + "件");
        }
    }
    /**
     * Copy of the latest event's sch: 0 keeps items pending, 1 files them as picked up, 2 as
     * cancelled.
     */
    private int sch;

    /**
     * 配置RecyclerView
     */
    private void initRecyclerView() {
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // A single adapter serves all three tabs; switching tabs only swaps the list it is given.
        mOrderAdapter = new OrderAdapter(R.layout.item_order);
        mRv.setAdapter(mOrderAdapter);
    }

    @Override
    protected void onDestroy() {
        if (mEvent != null) {
            // Nothing is posted when no event ever arrived.
            EventBus.getDefault().postSticky(mEvent);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_all_order_dqh:
                setTab(0);
                break;
            case R.id.tv_all_order_yqh:
                setTab(1);
                break;
            case R.id.tv_all_order_qx:
                setTab(2);
                break;
            // Moves every pending item to the picked-up list and clears the pending list.
            case R.id.tv_all_order_ok:
                setTab(1);
                // Expects mEvent to have been set by onEvent. Storing 1 here makes the event
                // re-posted in onDestroy replay into the picked-up tab, when anything was pending.
                if (!mDqhData.isEmpty()) {
                    mEvent.setSch(1);
                }
                mYqhData.addAll(mDqhData);
                mDqhData.clear();
                if (mYqhData.size() == 0){
                    mTvYqh.setText("已取货");
                    mLlLayout.setVisibility(View.GONE);
                }else {
                    mTvYqh.setText("已取货(" + mYqhData.size() + ")");
                    mTvDqh.setText("待取货");
                    mLlLayout.setVisibility(View.VISIBLE);
                    mOrderAdapter.setNewInstance(mYqhData);
                }
                // Runs in both branches, so the adapter shows the picked-up list even when it is
                // empty.
                mOrderAdapter.setNewInstance(mYqhData);
                break;
            case R.id.tv_all_order_cancel:
                // Asks for confirmation first: the left button does nothing, the right one files
                // every pending item as cancelled, the same way the ok button files them as picked
                // up.
                CommonPopOption commonPopOption = new CommonPopOption(this);
                commonPopOption.setOnBtnClickListener(new CommonPopOption.onBtnClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                    }

                    @Override
                    public void onRightBtnClick() {
                        setTab(2);
                        if (!mDqhData.isEmpty()) {
                            mEvent.setSch(2);
                        }
                        mQxData.addAll(mDqhData);
                        mDqhData.clear();
                        if (mQxData.size() == 0){
                            mTvQx.setText("取消");
                            mLlLayout.setVisibility(View.GONE);
                        }else {
                            mTvQx.setText("取消(" + mQxData.size() + ")");
                            mTvDqh.setText("待取货");
                            mLlLayout.setVisibility(View.VISIBLE);
                            mOrderAdapter.setNewInstance(mQxData);
                        }
                        // As with the ok button, the cancelled list is shown even when empty.
                        mOrderAdapter.setNewInstance(mQxData);
                    }
                });
                commonPopOption.showPopupWindow();
                break;
        }
    }
}
