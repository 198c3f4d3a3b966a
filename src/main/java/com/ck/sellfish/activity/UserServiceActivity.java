/*
 * Shows the user agreement or the privacy policy from the app's assets in a WebView. The utils
 * BaseActivity sets the layout, calls titleName for the title bar and then calls initView, which
 * picks the page by the same type check.
 */
package com.ck.sellfish.activity;

import android.webkit.WebView;

import com.ck.sellfish.R;
import com.ck.sellfish.utils.BaseActivity;
import com.ck.sellfish.utils.BaseEventBean;

/**
 * The user agreement ("type" 0 or none) or the privacy policy ("type" 1), from the app's assets.
 */
public class UserServiceActivity extends BaseActivity {

    private boolean isPrivacy() {
        // A missing extra reads as 0, and any value other than 1 selects the agreement.
        return getIntent().getIntExtra("type", 0) == 1;//0用户协议，1隐私协议
    }

    @Override
    protected int initContentView() {
        return R.layout.user_service_activity;
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.user_webview);
        webView.loadUrl(isPrivacy() ? "file:///android_asset/privacy.html" : "file:///android_asset/user_agreement.html");
    }

    @Override
    protected String titleName() {
        return isPrivacy() ? "隐私政策" : "用户协议";
    }

    @Override
    public boolean isShowTitle() {
        return true;
    }

    @Override
    public boolean onEventBus(BaseEventBean baseEventBean) {
        return false;
    }
}
