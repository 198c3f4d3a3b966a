/*
 * Holds one category label and its selected flag, which HomeFragment clears on every tab and then
 * sets on the tapped one.
 */
package com.ck.sellfish.bean;

public class FishTypeBean {
    String content;
    boolean isSel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
