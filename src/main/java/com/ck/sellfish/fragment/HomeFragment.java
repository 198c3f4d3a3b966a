/*
 * Builds the home screen: a horizontal row of category tabs, a horizontal product row with a
 * footer, and a vertical recommended list. initData fills the lists from ViewData plus two
 * built-in recommended items, and init hands those same lists to the adapters. Tapping a tab swaps
 * which list backs the product adapter, product and recommended items open DetailsActivity with
 * the bean as the "data" extra, and the footer opens MoreFishActivity. The avatar icon and its
 * click behaviour come from the "isLogin" flag in the "shopping" preferences.
 */
package com.ck.sellfish.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.sellfish.R;
import com.ck.sellfish.ViewData;
import com.ck.sellfish.activity.DetailsActivity;
import com.ck.sellfish.activity.LoginActivity;
import com.ck.sellfish.activity.MoreFishActivity;
import com.ck.sellfish.activity.SearchActivity;
import com.ck.sellfish.adapter.FishDetailsAdapter;
import com.ck.sellfish.adapter.FishTjAdapter;
import com.ck.sellfish.adapter.FishTypeAdapter;
import com.ck.sellfish.bean.FishDetailsBean;
import com.ck.sellfish.bean.FishTypeBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Tab models; the four product lists below are the candidates swapped into the product adapter
     * by tab.
     */
    private List<FishTypeBean> mData;
    private List<FishDetailsBean> fishData;
    private List<FishDetailsBean> dongData;
    private List<FishDetailsBean> bingData;
    private List<FishDetailsBean> huoData;
    private ViewData viewData;
    private List<FishDetailsBean> tjData;
    private View inflateFooter;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The footer and viewData must exist before initData copies from viewData and init
        // attaches the footer, so these steps keep this order.
        View inflate = inflater.inflate(R.layout.fragment_home,container,false);
        inflateFooter = inflater.inflate(R.layout.item_fish_details_footer, container, false);
        viewData = new ViewData();
        initData();
        init(inflate);
        return inflate;
    }

    private void initData() {
        mData = new ArrayList<>();
        fishData = new ArrayList<>();
        dongData = new ArrayList<>();
        bingData = new ArrayList<>();
        huoData = new ArrayList<>();
        tjData = new ArrayList<>();
        // Builds four tabs in a fixed order with only the first selected; the labels must match
        // the strings the tab click handler compares, or a tab shows no list of its own.
        for (int i = 1; i < 5; i++) {
            FishTypeBean fishTypeBean = new FishTypeBean();
            if (i==1){
                fishTypeBean.setContent("推荐");
                fishTypeBean.setSel(true);
            }
            if (i==2){
                fishTypeBean.setContent("清凉");
                fishTypeBean.setSel(false);
            }
            if (i==3){
                fishTypeBean.setContent("一夏");
                fishTypeBean.setSel(false);
            }
            if (i==4){
                fishTypeBean.setContent("冰鲜");
                fishTypeBean.setSel(false);
            }
            mData.add(fishTypeBean);
        }
        // The elements are copied into lists owned by this fragment, which the adapter is later
        // pointed at.
        fishData.addAll(viewData.getTuiData());
        huoData.addAll(viewData.getHuoData());
        dongData.addAll(viewData.getDongData());
        bingData.addAll(viewData.getBingData());

        // Two recommended items; each gets all its fields set before setListData is called on it.
        for (int i = 0; i < 2; i++) {
            FishDetailsBean detailsBean = new FishDetailsBean();
            if (i==0){
                detailsBean.setImg(R.mipmap.ic_guiyu);
                detailsBean.setBigImg(R.mipmap.ic_guiyu);
                detailsBean.setDetailsImg(R.mipmap.e);
                detailsBean.setName("柠檬茶");
                detailsBean.setRepeat("1000g-1200g");
                detailsBean.setDes("清爽柠檬茶");
                detailsBean.setPrice("55");
                detailsBean.setTjPrice("65.5");
                detailsBean.setListData();
            }
            if (i==1){
                detailsBean.setImg(R.mipmap.ic_luyu);
                detailsBean.setBigImg(R.mipmap.ic_luyu);
                detailsBean.setDetailsImg(R.mipmap.e);
                detailsBean.setName("西瓜汁");
                detailsBean.setRepeat("1000g-1200g");
                detailsBean.setDes("水质饱满");
                detailsBean.setPrice("19");
                detailsBean.setTjPrice("23");
                detailsBean.setListData();
            }
            tjData.add(detailsBean);
        }
    }

    private void init(View inflate) {
        RecyclerView rvHome = inflate.findViewById(R.id.rv_home);
        RecyclerView rvHomeFish = inflate.findViewById(R.id.rv_home_fish);
        RecyclerView rvHomeFishTj = inflate.findViewById(R.id.rv_home_fish_tj);
        TextView tvHomeSearch = inflate.findViewById(R.id.tv_home_search);

        FishTypeAdapter fishTypeAdapter = new FishTypeAdapter(mData);
        FishDetailsAdapter fishDetailsAdapter = new FishDetailsAdapter(R.layout.item_fish_detail, fishData);

        rvHome.setHasFixedSize(true);
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(getContext());
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHome.setLayoutManager(typeLayoutManager);
        rvHome.setAdapter(fishTypeAdapter);
        // Clears every selection flag, picks the list by the tapped label, then marks the tapped
        // tab; tapping position 1 ("清凉") shows huoData. A label matching no branch still moves the
        // highlight but leaves the product list unchanged.
        fishTypeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((FishTypeBean)adapter.getData().get(i)).setSel(false);
            }
            FishTypeBean fishTypeBean = ((FishTypeBean) adapter.getData().get(position));
            String content = fishTypeBean.getContent();
            if ("一夏".equals(content)){
                fishDetailsAdapter.setNewInstance(dongData);
            }else if ("清凉".equals(content)){
                fishDetailsAdapter.setNewInstance(huoData);
            }else if ("推荐".equals(content)){
                fishDetailsAdapter.setNewInstance(fishData);
            }else if ("冰鲜".equals(content)){
                fishDetailsAdapter.setNewInstance(bingData);
            }
            fishTypeBean.setSel(true);
            // Both adapters are refreshed: the tab row for the new highlight, the product row for
            // the swapped list.
            adapter.notifyDataSetChanged();
            fishDetailsAdapter.notifyDataSetChanged();
        });
        adapterListener(fishDetailsAdapter);
        rvHomeFish.setHasFixedSize(true);
        LinearLayoutManager fishLayoutManager = new LinearLayoutManager(getContext());
        fishLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeFish.setLayoutManager(fishLayoutManager);
        rvHomeFish.setAdapter(fishDetailsAdapter);
        // The footer takes the horizontal orientation of the product row's manager so it sits at
        // the end of that row.
        fishDetailsAdapter.addFooterView(inflateFooter,-1,fishLayoutManager.getOrientation());

        FishTjAdapter fishTjAdapter = new FishTjAdapter(tjData);
        rvHomeFishTj.setHasFixedSize(true);
        rvHomeFishTj.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHomeFishTj.setAdapter(fishTjAdapter);
        clickListener(inflateFooter);
        fishTjAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FishDetailsBean fishDetailsBean = ((FishDetailsBean) adapter.getData().get(position));
            // The whole bean travels as an extra, so FishDetailsBean must be Serializable or
            // Parcelable for putExtra to accept it.
            Intent intent = new Intent(mContext, DetailsActivity.class);
            intent.putExtra("data", fishDetailsBean);
            startActivity(intent);
        });
        tvHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started directly, so this launch skips the repeat-click guard used by
                // openActivity.
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        ImageView ivHomeUser = inflate.findViewById(R.id.iv_home_user);
        // The flag is read once per view creation and captured by the click lambda, so logging in
        // elsewhere changes neither icon nor click until the view is rebuilt.
        SharedPreferences shopping = getContext().getSharedPreferences("shopping", Context.MODE_PRIVATE);
        boolean isLogin = shopping.getBoolean("isLogin", false);
        if (isLogin){
            ivHomeUser.setImageResource(R.mipmap.ic_user_head);
        }else {
            ivHomeUser.setImageResource(R.mipmap.ic_user_nor);
        }

        ivHomeUser.setOnClickListener(v -> {
            if (!isLogin){
                // Clearing the task makes the login screen replace the current back stack.
                startActivity(new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  |Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }

    private void clickListener(View inflateFooter) {
        inflateFooter.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), MoreFishActivity.class));
        });
    }

    private void adapterListener(FishDetailsAdapter fishDetailsAdapter) {
        fishDetailsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FishDetailsBean fishDetailsBean = ((FishDetailsBean) adapter.getData().get(position));
            Intent intent = new Intent(mContext, DetailsActivity.class);
            intent.putExtra("data", fishDetailsBean);
            startActivity(intent);
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
