/*
 * Builds fixed, in-memory product lists of FishDetailsBean items, one getter per category. Each
 * getter clears its own list field, fills it with hard-coded beans (small, large and detail image
 * ids from R.mipmap, a name, a price as text and a weight-range text) and returns that same list
 * instance. Because the instance is reused, a list a caller got earlier is emptied and refilled
 * when the same getter runs again. In every bean, setListData is called only after the other
 * setters.
 */
package com.ck.sellfish;

import com.ck.sellfish.bean.FishDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class ViewData {
    /**
     * Each list field is created once and handed out by its getter, so callers and this class
     * share one list per category.
     */
    private List<FishDetailsBean> mDongData=new ArrayList<>();//冻品
    private List<FishDetailsBean> mHuoData=new ArrayList<>();//活品
    private List<FishDetailsBean> mTuiData=new ArrayList<>();//推荐
    private List<FishDetailsBean> mBingData=new ArrayList<>();

    /**
     * The loop runs for i = 1, 2 and 3, and i picks which of the three hard-coded items the new
     * bean becomes, so the result always holds three items in that order.
     */
    public List<FishDetailsBean> getTuiData(){
        // Clearing first keeps repeated calls from piling up entries: without it, a second call
        // would return six items instead of three.
        mTuiData.clear();
        for (int i = 1; i < 4; i++) {
            FishDetailsBean bean = new FishDetailsBean();
            if (i == 1) {
                bean.setImg(R.mipmap.ic_jiyu);
                bean.setBigImg(R.mipmap.ic_bigjiyu);
                bean.setDetailsImg(R.mipmap.a);
                bean.setName("可乐");
                // Prices are kept as strings such as "12.8", not as numbers.
                bean.setPrice("12.8");
                bean.setRepeat("自制可乐原材料450g-500g");
                bean.setListData();
            }
            if (i == 2) {
                bean.setImg(R.mipmap.ic_caoyu);
                bean.setBigImg(R.mipmap.ic_caoyu);
                bean.setDetailsImg(R.mipmap.a);
                bean.setName("雪碧");
                bean.setPrice("16");
                bean.setRepeat("自制雪碧原材料1500g-1700g");
                bean.setListData();
            }
            if (i == 3) {
                bean.setImg(R.mipmap.ic_caiyu);
                bean.setBigImg(R.mipmap.ic_caiyu);
                bean.setDetailsImg(R.mipmap.a);
                bean.setName("珍珠奶茶");
                bean.setPrice("20");
                bean.setRepeat("珍珠奶茶原材料1500g-1700g");
                bean.setListData();
            }
            // The add sits outside the if blocks, and each i matches exactly one block, so every
            // pass adds exactly one filled bean.
            mTuiData.add(bean);
        }
        return mTuiData;
    }

    /**
     * 冻品
     */
    public List<FishDetailsBean> getDongData(){
        // Cleared for the same reason as the list of three items, so this always returns exactly
        // two beans.
        mDongData.clear();
        FishDetailsBean bean=new FishDetailsBean();
        FishDetailsBean bean1=new FishDetailsBean();
        bean.setPrice("45");
        bean.setRepeat("1500g-1800g");
        bean.setName("杨枝甘露");
        bean.setImg(R.mipmap.ic_d_luyu);
        bean.setBigImg(R.mipmap.ic_d_luyu);
        bean.setDetailsImg(R.mipmap.b);
        bean.setListData();
        bean1.setPrice("45");
        bean1.setRepeat("1000g-1200g");
        bean1.setName("蓝莓沙冰");
        bean1.setImg(R.mipmap.ic_d_red_diao);
        bean1.setBigImg(R.mipmap.ic_d_big_red_diao);
        bean1.setDetailsImg(R.mipmap.b);
        bean1.setListData();
        mDongData.add(bean);
        mDongData.add(bean1);
        return mDongData;
    }
    /**
     * 火品
     */
    public List<FishDetailsBean> getHuoData(){
        // Rebuilt from scratch on each call, always two beans.
        mHuoData.clear();
        FishDetailsBean bean=new FishDetailsBean();
        FishDetailsBean bean1=new FishDetailsBean();
        bean.setPrice("45");
        bean.setRepeat("300g-330g");
        bean.setName("蜜桃少女心");
        bean.setImg(R.mipmap.ic_h_hgyu);
        bean.setBigImg(R.mipmap.ic_h_hgyu);
        bean.setDetailsImg(R.mipmap.c);
        bean.setListData();
        bean1.setPrice("45");
        bean1.setRepeat("2500g-2700g");
        bean1.setName("奶茶波波冰");
        bean1.setImg(R.mipmap.ic_h_hlyu);
        bean1.setBigImg(R.mipmap.ic_h_hlyu);
        bean1.setDetailsImg(R.mipmap.c);
        bean1.setListData();
        mHuoData.add(bean);
        mHuoData.add(bean1);
        return mHuoData;
    }
    /**
     * 冰品
     */
    public List<FishDetailsBean> getBingData(){
        // Rebuilt from scratch on each call, always two beans.
        mBingData.clear();
        FishDetailsBean bean=new FishDetailsBean();
        FishDetailsBean bean1=new FishDetailsBean();
        bean.setPrice("45");
        bean.setRepeat("800g-1000g");
        bean.setName("百香果双响炮");
        bean.setImg(R.mipmap.ic_b_bianyu);
        bean.setBigImg(R.mipmap.ic_b_bianyu);
        bean.setDetailsImg(R.mipmap.d);
        bean.setListData();
        bean1.setPrice("45");
        bean1.setRepeat("5000g-5200g");
        bean1.setName("冰柠七");
        bean1.setImg(R.mipmap.ic_b_sanwenyu);
        bean1.setBigImg(R.mipmap.ic_b_sanwenyu);
        bean1.setDetailsImg(R.mipmap.d);
        bean1.setListData();
        mBingData.add(bean);
        mBingData.add(bean1);
        return mBingData;
    }


}
