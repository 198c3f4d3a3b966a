/*
 * One product, serialized when passed between screens and when held in events. price is kept as
 * text and parsed where totals are summed. num counts units of this product. listData is the cart
 * list that the add path fills with this same bean once per unit.
 */
package com.ck.sellfish.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One product. It travels as the "data" Intent extra, so it stays Serializable. listData holds
 * the bean once per unit put in the cart.
 */
public class FishDetailsBean implements Serializable {
    private int img;
    private int bigImg;
    private int detailsImg;
    private String name;
    private String price;
    private String tjPrice;
    private String repeat;
    private String des;
    /**
     * Starts at zero, the count at which the product rows hide their number.
     */
    private int num = 0;
    private boolean sel;
    /**
     * Null until setListData is called.
     */
    private List<FishDetailsBean> listData;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getBigImg() {
        return bigImg;
    }

    public void setBigImg(int bigImg) {
        this.bigImg = bigImg;
    }

    public int getDetailsImg() {
        return detailsImg;
    }

    public void setDetailsImg(int detailsImg) {
        this.detailsImg = detailsImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTjPrice() {
        return tjPrice;
    }

    public void setTjPrice(String tjPrice) {
        this.tjPrice = tjPrice;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public List<FishDetailsBean> getListData() {
        return listData;
    }

    /**
     * Takes no argument: it always installs a new empty list, dropping whatever the old one held.
     */
    public void setListData() {
        listData = new ArrayList<>();
    }
}
