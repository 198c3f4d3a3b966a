/*
 * Shows a two-button confirmation popup: the constructor inflates the layout and wires both
 * buttons, and each button dismisses the popup before calling its matching listener method. The
 * title is applied only when the popup is shown, so a setTitle call takes effect on the next show.
 */
package com.ck.sellfish.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ck.sellfish.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 说明:公共样式pop
 */
public class CommonPopOption extends BasePopupWindow {

    private TextView mTvTitle;
    private TextView mTvLeftBtn;
    private TextView mTvRightBtn;

    /**
     * Used as the title when setTitle is never called.
     */
    private String mTitle = "确定要取消该订单吗？";
    private String mContent;

    private onBtnClickListener mListener;


    public CommonPopOption(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public void setOnBtnClickListener(onBtnClickListener listener) {
        this.mListener = listener;
    }


    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setContent(String content) {
        this.mContent = content;
    }


    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.common_pop);
        mTvTitle = inflate.findViewById(R.id.tv_commonPop_title);
        mTvLeftBtn = inflate.findViewById(R.id.tv_commonPop_leftBtn);
        mTvRightBtn = inflate.findViewById(R.id.tv_commonPop_rightBtn);

        mTvLeftBtn.setOnClickListener(v -> {
            // Dismiss runs before the listener is called, so the popup is already closing when the
            // callback acts; with no listener set, a tap just closes it.
            dismiss();
            if (mListener != null) {
                mListener.onLeftBtnClick();
            }
        });

        mTvRightBtn.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onRightBtnClick();
            }
        });



        return inflate;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The text is set after the base show call, on every show, so a title changed between
        // shows is picked up.
        mTvTitle.setText(mTitle);
    }

    public interface onBtnClickListener{
        void onLeftBtnClick();
        void onRightBtnClick();
    }
}
