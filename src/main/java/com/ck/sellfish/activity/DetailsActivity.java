/*
 * Shows one fish item passed in the launching Intent under "data" and offers four actions: add it
 * to the cart through a popup, open the cart, buy it now, or place a phone call. Buy now wraps the
 * item, with num set to 1, in a sticky "结算" event before starting OrderDetailsActivity. Opening
 * the cart posts a sticky "购物车" event and finishes, and MainActivity answers that event by
 * selecting its cart tab. The call first goes through the CALL_PHONE permission check, and the
 * permission result callback places it once granted.
 */
package com.ck.sellfish.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ck.sellfish.R;
import com.ck.sellfish.bean.Event;
import com.ck.sellfish.bean.FishDetailsBean;
import com.ck.sellfish.view.ShopPopOption;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailsActivity extends BaseActivity implements View.OnClickListener{

    private ShopPopOption mShopPopOption;
    private FishDetailsBean mFishDetailsBean;
    private RelativeLayout mRlBottom;

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        back(R.id.iv_detail_back);

        initView();
    }

    private void initView() {
        // The views below are filled only when an item was passed.
        mFishDetailsBean = (FishDetailsBean) getIntent().getSerializableExtra("data");
        TextView name = findViewById(R.id.tv_details_name);
        TextView price = findViewById(R.id.tv_item_details_price);
        ImageView img = findViewById(R.id.iv_details_img);
        ImageView detailsImg = findViewById(R.id.iv_details_detalsimg);
        LinearLayout llAddChe = findViewById(R.id.ll_details_add_che);
        LinearLayout llChe = findViewById(R.id.ll_details_che);
        mRlBottom = findViewById(R.id.rl_details_bottom);
        if (mFishDetailsBean != null){
            // The title shows the name followed by the repeat value in parentheses.
            name.setText(mFishDetailsBean.getName()+"("+mFishDetailsBean.getRepeat()+")");
            price.setText(mFishDetailsBean.getPrice());
            img.setImageResource(mFishDetailsBean.getBigImg());
            detailsImg.setImageResource(mFishDetailsBean.getDetailsImg());
        }
        llAddChe.setOnClickListener(this);
        llChe.setOnClickListener(this);
        ImageView ivIphone = findViewById(R.id.iv_details_iphone);
        ivIphone.setOnClickListener(view -> {
            callPhone();
        });
        // Built once and reused for every add-to-cart click.
        mShopPopOption = new ShopPopOption(this);
        LinearLayout llSell = findViewById(R.id.ll_details_sell);
        llSell.setOnClickListener(view -> {
            List<FishDetailsBean> list = new ArrayList<>();
            // Sets num on the shared bean itself, so the item goes to checkout with a quantity of
            // one.
            mFishDetailsBean.setNum(1);
            list.add(mFishDetailsBean);
            Event event = new Event("结算");
            event.setData(list);
            // Sticky, so the event is still held when OrderDetailsActivity subscribes after it
            // starts.
            EventBus.getDefault().postSticky(event);
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.ll_details_add_che:
                // The quantity is reset to one each time the popup opens.
                mFishDetailsBean.setNum(1);
                mShopPopOption.setData(mFishDetailsBean);
                // The popup is anchored to the bottom bar and shown above it.
                mShopPopOption.setPopupGravity(Gravity.TOP);
                mShopPopOption.setAlignBackground(true);
                mShopPopOption.setAlignBackgroundGravity(Gravity.BOTTOM);
                mShopPopOption.showPopupWindow(mRlBottom);
                break;
            case R.id.ll_details_che:
                Event event = new Event("购物车");
                EventBus.getDefault().postSticky(event);
                finish();
                break;
        }
    }

    public void callPhone (){
        //1.先检查是否有相应的权限===》如果有就打电话
        //2.如果没有 就去请求用户给你权限
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (checkSelfPermission!= PackageManager.PERMISSION_GRANTED){
            // When permission is missing, only the request is made here; onRequestPermissionsResult
            // places the call once it is granted.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},100);
        }else {
            call();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, the call that was asked for is placed.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call();
        }
    }

    /**
     * ACTION_CALL dials without showing the dialer first and needs the CALL_PHONE permission,
     * which is why callPhone checks it before reaching here.
     */
    private void call() {
        Uri uri = Uri.parse("tel:10000000000");
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }
}
