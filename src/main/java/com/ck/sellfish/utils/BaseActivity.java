package com.ck.sellfish.utils;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ck.sellfish.R;

/**
 * Base of the screens that give their layout by initContentView() and, where isShowTitle() is
 * true, carry the headview title bar.
 */
public abstract class BaseActivity extends com.ck.sellfish.activity.BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        if (isShowTitle()) {
            TextView title = findViewById(R.id.title);
            title.setText(titleName());
            back(R.id.btn_left);
        }
        initView();
    }

    protected abstract int initContentView();

    protected abstract void initView();

    protected abstract String titleName();

    public abstract boolean isShowTitle();

    public abstract boolean onEventBus(BaseEventBean baseEventBean);

    public void finishBase() {
        finish();
    }
}
