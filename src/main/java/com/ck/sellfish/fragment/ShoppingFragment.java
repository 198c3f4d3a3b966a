/*
 * Runs the shopping cart: data is filled by sticky EventBus posts, either a bare FishDetailsBean
 * that is appended or an "add" Event merged by name. Select-all, edit mode and delete share the
 * isAll flag with the adapter's refresh callback, and calculatePrice sums price times quantity
 * over the selected items. Checkout posts the selected items as a sticky "结算" Event and opens
 * OrderDetailsActivity.
 */
package com.ck.sellfish.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.sellfish.R;
import com.ck.sellfish.activity.OrderDetailsActivity;
import com.ck.sellfish.adapter.ShoppingAdapter;
import com.ck.sellfish.bean.Event;
import com.ck.sellfish.bean.FishDetailsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Starts true, so the first clickAll flips it to false and deselects every item.
     */
    private boolean isAll = true;
    /**
     * The adapter is given this same list, so changes here appear after a notifyDataSetChanged.
     */
    private List<FishDetailsBean> data;
    private ShoppingAdapter mShoppingAdapter;
    private ImageView mIvAll;
    private ImageView mIvDelete;
    private TextView mTvSum;
    private TextView mTvDes;
    private TextView mTvEdit;
    private TextView mTvDelete;
    private RelativeLayout mRvDelete;
    private RelativeLayout mRvJieSuan;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_shopping, container, false);
        initData();
        init(inflate);
        // Registered after init because sticky events are delivered during registration and their
        // handlers use mTvDes, mTvSum and the adapter.
        EventBus.getDefault().register(this);
        return inflate;
    }

    private void initData() {
        data = new ArrayList<>();
    }

    /**
     * Sets the flag and icon only; item selections are left as they are.
     */
    private void initIsAll(boolean isAll) {
        this.isAll=isAll;
        if (isAll){
            mIvAll.setImageResource(R.mipmap.ic_gou);
        }else {
            mIvAll.setImageResource(R.mipmap.ic_circle);
        }
    }

    private void init(View inflate) {
        RecyclerView rvShopping = inflate.findViewById(R.id.rv_shopping);

        mShoppingAdapter = new ShoppingAdapter(data);
        rvShopping.setHasFixedSize(true);
        rvShopping.setLayoutManager(new LinearLayoutManager(getContext()));
        rvShopping.setAdapter(mShoppingAdapter);

        TextView tvJiesuan = inflate.findViewById(R.id.tv_shopping_jiesuan);
        LinearLayout llAll = inflate.findViewById(R.id.ll_shopping_all);
        mIvAll = inflate.findViewById(R.id.iv_shopping_all);
        mIvDelete = inflate.findViewById(R.id.iv_shopping_all_delete);

        mTvSum = inflate.findViewById(R.id.tv_shopping_sum);

        mTvEdit = inflate.findViewById(R.id.tv_shopping_edit);
        mTvDelete = inflate.findViewById(R.id.tv_shopping_delete);
        mRvDelete = inflate.findViewById(R.id.ll_shopping_bot_delete);
        mRvJieSuan = inflate.findViewById(R.id.ll_shopping_bot);

        tvJiesuan.setOnClickListener(v -> {
            // calculatePrice writes a zero sum as "0.0元", because a double 0.0 concatenates as
            // "0.0".
            if (mTvSum.getText().toString().equals("0.0元")){
                Toast.makeText(mContext, "请选择商品", Toast.LENGTH_SHORT).show();
                return;
            }
            Event event = new Event("结算");
            List<FishDetailsBean> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSel()){
                    list.add(data.get(i));
                }
            }
            event.setData(list);
            // Sticky, so the activity can still receive the event when it registers after
            // starting.
            EventBus.getDefault().postSticky(event);
            Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
            startActivity(intent);
        });
        mTvDes = inflate.findViewById(R.id.tv_shopping_des);

        llAll.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mRvDelete.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        // The adapter calls this after item changes; an item left unselected clears select-all,
        // and the total is recomputed before the redraw.
        mShoppingAdapter.onRefreshSumListener(() -> {
            for (FishDetailsBean bean : data) {
                if (!bean.isSel()) {
                    initIsAll(false);
                    mIvDelete.setImageResource(R.mipmap.ic_circle);
                    break;
                }
            }
            calculatePrice();
            mShoppingAdapter.notifyDataSetChanged();
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FishDetailsBean fishDetailsBean) {
        data.add(fishDetailsBean);
        // Counts entries, not quantities.
        mTvDes.setText("共" + data.size() + "件商品");
        mShoppingAdapter.notifyDataSetChanged();
        calculatePrice();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // The posted list must hold at least one bean, and only the first is used. A name already
        // in the cart takes the new quantity and is removed at 0; for example, cart "西瓜汁" with num
        // 2 plus an event with num 0 drops it, while num 3 updates it to 3. An unknown name is
        // appended as the posted bean.
        if (event.getMsg().equals("add")) {
            List<FishDetailsBean> eventData = event.getData();
            FishDetailsBean fishDetailsBean = eventData.get(0);
            String name = fishDetailsBean.getName();
            boolean found = false;
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getName().equals(name)) {
                        found = true;
                        FishDetailsBean detailsBean = data.get(i);
                        detailsBean.setNum(fishDetailsBean.getNum());
                        int num = detailsBean.getNum();
                        if (num == 0) {
                            data.remove(i);
                        }
                    }
                }
            }
            if (!found) {
                data.add(fishDetailsBean);
            }
            mTvDes.setText("共" + data.size() + "件商品");
            mShoppingAdapter.notifyDataSetChanged();
            calculatePrice();
        }
        // Runs for every Event, not just "add", marking select-all without changing any item's
        // flag.
        initIsAll(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_shopping_all) {
            clickAll(mIvAll);
        }
        if (v.getId() == R.id.tv_shopping_edit) {
            // The mode follows the button text. Entering edit mode flips select-all once; leaving
            // forces isAll true so clickAll flips it to false, which deselects every item and
            // resets the delete-bar icon.
            if (mTvEdit.getText().toString().equals("编辑")) {
                mRvDelete.setVisibility(View.VISIBLE);
                mRvJieSuan.setVisibility(View.GONE);
                mTvEdit.setText("完成");
                clickAll(mIvAll);
            } else {
                mRvDelete.setVisibility(View.GONE);
                mRvJieSuan.setVisibility(View.VISIBLE);
                mTvEdit.setText("编辑");
                calculatePrice();
                isAll=true;
                clickAll(mIvDelete);
            }

        }
        if (v.getId() == R.id.tv_shopping_delete) {
            // In edit mode isAll is set only while every item is selected, so everything is deleted.
            if (isAll){
                data.clear();
            }else {
                // walk backwards so removals don't skip the next item
                for (int i = data.size() - 1; i >= 0; i--) {
                    boolean sel = data.get(i).isSel();
                    if (sel){
                        data.remove(i);
                    }
                }
            }
            // The total text is not recalculated by this branch.
            mShoppingAdapter.notifyDataSetChanged();
            mTvDes.setText("共" + data.size() + "件商品");
        }
        if (v.getId() == R.id.iv_shopping_all_delete) {
            clickAll(mIvDelete);
        }

    }

    /**
     * An empty cart only resets the icon and returns true, leaving isAll alone; otherwise it flips
     * isAll, applies it to every item, recalculates and returns false.
     */
    private boolean clickAll(ImageView ivView) {
        if (data.size()==0){
            ivView.setImageResource(R.mipmap.ic_circle);
            return true;
        }
        isAll = !isAll;
        if (isAll) {
            ivView.setImageResource(R.mipmap.ic_gou);
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSel(true);
            }
        } else {
            ivView.setImageResource(R.mipmap.ic_circle);
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSel(false);
            }
        }
        calculatePrice();
        mShoppingAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Only selected items count, and each price string must parse as a number; 55 with num 2 plus
     * 19 with num 1 shows "129.0元".
     */
    public void calculatePrice(){
        double sum=0.00;
        for (int i = 0; i < data.size(); i++) {
            FishDetailsBean fishDetailsBean = data.get(i);
            boolean sel = fishDetailsBean.isSel();
            if (sel){
                String price = fishDetailsBean.getPrice();
                int num = fishDetailsBean.getNum();
                sum+=Double.parseDouble(price)*num;
            }
        }
        mTvSum.setText(sum+"元");

    }
}
