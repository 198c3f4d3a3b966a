/*
 * Builds a bottom navigation bar from XML: once inflation finishes, it binds three tab containers
 * as click targets along with each tab's icon and label, then marks the tab at mCurrentPosition as
 * selected. A tap maps the clicked view to 0, 1 or 2, ignores a repeat of the current tab, redraws
 * the selection and reports the index to the listener. clickPosition does the same from code but
 * skips the repeat check. Selection is shown only through setSelected, so how each state looks
 * depends on the views' drawables.
 */
package com.ck.sellfish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ck.sellfish.R;

/**
 * Bottom tab bar with positions 0 = home, 1 = cart and 2 = my. The listener receives
 * that same number.
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {
    private IBottomBarClickListener listener;

    /**
     * Starts at 0, so the home tab shows as selected after inflation.
     */
    private int mCurrentPosition;
    private ImageView mHomeIv;
    private TextView mHomeTv;
    private ImageView mCartIv;
    private TextView mCartTv;
    private ImageView mMyIv;
    private TextView mMyTv;
    private LinearLayout homeLL;
    private LinearLayout cartLL;


    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIBottomBarClickListener(IBottomBarClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        homeLL = findViewById(R.id.frag_main_ll);
        homeLL.setOnClickListener(this);
        findViewById(R.id.frag_local_merchants_ll).setOnClickListener(this);
        cartLL = findViewById(R.id.frag_local_merchants_study);
        cartLL.setOnClickListener(this);
        mHomeIv = findViewById(R.id.frag_main_iv);
        mCartIv = findViewById(R.id.study_iv);
        mHomeTv = findViewById(R.id.frag_main);
        mCartTv = findViewById(R.id.study_tv);
        mMyIv = findViewById(R.id.local_merchants_iv);
        mMyTv = findViewById(R.id.local_merchants_tv);
        // The views are bound only here, so setMenuStyle and clickPosition must not run before
        // inflation finishes.
        setMenuStyle(mCurrentPosition);
    }

    /**
     * Unlike onClick, this notifies the listener even when the position is already the current
     * one.
     */
    public void clickPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        setMenuStyle(mCurrentPosition);
        if (listener != null) {
            listener.onItemClick(mCurrentPosition);
        }


    }

    @Override
    public void onClick(View view) {
        // Any view other than the two matched ids, including the home container, maps to position
        // 0.
        int position = 0;
        switch (view.getId()) {
            case R.id.frag_local_merchants_ll:
                position = 2;
                break;
            case R.id.frag_local_merchants_study:
                position = 1;
                break;
            default:
                break;
        }
        // Tapping the selected tab again changes nothing and calls no listener. For example, at
        // position 1 a tap on the cart container returns here.
        if (position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        setMenuStyle(position);
        if (listener != null) {
            listener.onItemClick(mCurrentPosition);
        }
    }


    /**
     * All six views are cleared first, so at most one icon and label pair ends up selected, and an
     * index outside 0 to 2 leaves none selected.
     */
    private void setMenuStyle(int selectindex) {
        mHomeIv.setSelected(false);
        mHomeTv.setSelected(false);
        mMyIv.setSelected(false);
        mMyTv.setSelected(false);
        mCartIv.setSelected(false);
        mCartTv.setSelected(false);

        if (selectindex == 0) {
            mHomeIv.setSelected(true);
            mHomeTv.setSelected(true);
        } else if (selectindex == 1) {
            mCartTv.setSelected(true);
            mCartIv.setSelected(true);
        } else if (selectindex == 2) {
            mMyIv.setSelected(true);
            mMyTv.setSelected(true);
        }


    }


    public interface IBottomBarClickListener {
        void onItemClick(int position);
    }
}
