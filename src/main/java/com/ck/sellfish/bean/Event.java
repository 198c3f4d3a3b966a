/*
 * Carries a fixed message string, an optional list of fish items and an integer sch (default 0);
 * the fragments here post and receive it through EventBus.
 */
package com.ck.sellfish.bean;

import java.util.List;

public class Event {
    private String msg;
    private List<FishDetailsBean> mData;
    private int sch = 0;
    public Event(String msg){
        this.msg=msg;
    }

    public int getSch() {
        return sch;
    }

    public void setSch(int sch) {
        this.sch = sch;
    }

    public List<FishDetailsBean> getData() {
        return mData;
    }

    public void setData(List<FishDetailsBean> data) {
        mData = data;
    }
    public String getMsg() {
        return msg;
    }
}
