/*
 * Lists every product in one scrolling list and opens a product's details on tap. allFish joins
 * ViewData's four lists in a fixed order. showFish wires a RecyclerView to a FishDetailsAdapter
 * with that tap. SearchActivity uses both methods.
 */
package com.ck.sellfish.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.sellfish.R;
import com.ck.sellfish.ViewData;
import com.ck.sellfish.adapter.FishDetailsAdapter;
import com.ck.sellfish.bean.FishDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every product of ViewData's lists; a tap opens its details.
 */
public class MoreFishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_fish);
        back(R.id.iv_more_back);
        showFish(this, findViewById(R.id.rv_more_fish), allFish());
    }

    /**
     * A new ViewData is built on each call. Order is tui, huo, dong, bing, so a position in the
     * result follows that order.
     */
    static List<FishDetailsBean> allFish() {
        ViewData viewData = new ViewData();
        List<FishDetailsBean> list = new ArrayList<>(viewData.getTuiData());
        list.addAll(viewData.getHuoData());
        list.addAll(viewData.getDongData());
        list.addAll(viewData.getBingData());
        return list;
    }

    /**
     * Lists the products in rows of item_fish_details2; a tap opens DetailsActivity with the bean
     * as "data", as HomeFragment does.
     */
    static FishDetailsAdapter showFish(BaseActivity activity, RecyclerView rv, List<FishDetailsBean> data) {
        FishDetailsAdapter adapter = new FishDetailsAdapter(R.layout.item_fish_details2, data);
        // This listener fires for clicks on child views that the adapter registers, not for an
        // item click as such.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Intent intent = new Intent(activity, DetailsActivity.class);
            // The adapter's current list is read at tap time, so after setNewInstance the position
            // indexes the new list.
            intent.putExtra("data", (FishDetailsBean) a.getData().get(position));
            activity.startActivity(intent);
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        return adapter;
    }
}
