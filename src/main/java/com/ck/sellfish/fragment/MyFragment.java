/*
 * Shows the profile screen only when the "shopping" preferences hold isLogin as true; otherwise it
 * sends the user to login and returns no view. Logged in, it wires the order, logout, user and
 * privacy entries to one click handler. It subscribes to sticky Event posts on the main thread,
 * and the messages "提交成功" and "sch" carry an order state 0, 1 or 2 that initNum turns into a "(1)"
 * mark on one of three labels. Registration happens in initView, is repeated in onStop if missing,
 * and is undone in onDestroy.
 */
package com.ck.sellfish.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ck.sellfish.R;
import com.ck.sellfish.activity.AllOrderActivity;
import com.ck.sellfish.activity.LoginActivity;
import com.ck.sellfish.activity.UserServiceActivity;
import com.ck.sellfish.bean.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private TextView mTvDqh;
    private TextView mTvYqh;
    private TextView mTvQx;
    /**
     * Last Event delivered; the "sch" branch writes back into this same object.
     */
    private Event mEvent;

    /*
    待取货状态  0
    已取货状态  1
    取消状态   2*/

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onAttach runs before onCreateView, so mContext is already set here.
        SharedPreferences shopping = mContext.getSharedPreferences("shopping", Context.MODE_PRIVATE);
        boolean isLogin = shopping.getBoolean("isLogin", false);
        View inflate = null;
        if (!isLogin) {
            // Clears the task before login, and no layout is inflated, so the label fields stay
            // null.
            toLogin();
        } else {
            inflate = inflater.inflate(R.layout.fragment_my, container, false);
            init(inflate);
        }
        // Registration delivers any pending sticky Event at once on the main thread, and onEvent
        // writes to the TextViews that init assigns, when there are any.
        EventBus.getDefault().register(this);
        return inflate;
    }

    private void init(View inflate) {
        LinearLayout llMyOrder = inflate.findViewById(R.id.ll_my_order);
        TextView tvMyLogout = inflate.findViewById(R.id.tv_my_logout);
        TextView tvMyUser = inflate.findViewById(R.id.tv_my_user);
        TextView tvMyPrivacy = inflate.findViewById(R.id.tv_my_privacy);
        mTvDqh = inflate.findViewById(R.id.tv_my_dqh);
        mTvYqh = inflate.findViewById(R.id.tv_my_yqh);
        mTvQx = inflate.findViewById(R.id.tv_my_qx);

        llMyOrder.setOnClickListener(this);
        tvMyLogout.setOnClickListener(this);
        tvMyUser.setOnClickListener(this);
        tvMyPrivacy.setOnClickListener(this);
    }

    /**
     * State 0 marks the pending label, 1 the picked-up label, 2 the cancelled label; any other
     * value leaves the texts as they are. For sch=1 only "已取货" gets "(1)".
     */
    private void initNum(int sch) {
        // Logged out, no layout was inflated and there are no labels to set.
        if (mTvDqh == null) {
            return;
        }
        if (sch == 0) {
            mTvDqh.setText("待取货" + "(1)");
            mTvYqh.setText("已取货");
            mTvQx.setText("取消");
        } else if (sch == 1) {
            mTvDqh.setText("待取货");
            mTvYqh.setText("已取货" + "(1)");
            mTvQx.setText("取消");
        } else if (sch == 2) {
            mTvDqh.setText("待取货");
            mTvYqh.setText("已取货");
            mTvQx.setText("取消" + "(1)");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_order:
                startActivity(new Intent(getContext(), AllOrderActivity.class));
                break;
            case R.id.tv_my_logout: {
                SharedPreferences shopping = mContext.getSharedPreferences("shopping", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = shopping.edit();
                // With the key gone, getBoolean falls back to false, so the next view creation
                // goes to login; commit writes synchronously before login starts.
                edit.remove("isLogin");
                edit.commit();
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
            break;
            case R.id.tv_my_user: {
                Bundle bundle = new Bundle();
                // The same activity serves both entries; "type" 0 is sent from the user entry and
                // 1 from the privacy entry.
                bundle.putInt("type", 0);
                openActivity(UserServiceActivity.class, bundle);
            }
            break;
            case R.id.tv_my_privacy: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(UserServiceActivity.class, bundle);
            }
            break;
        }
    }

    private void toLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        mEvent = event;
        // getMsg must be non-null for these equals calls; messages other than the two handled are
        // only stored.
        if (event.getMsg().equals("提交成功")) {
            int sch = mEvent.getSch();
            initNum(sch);
        }
        if (event.getMsg().equals("sch")) {
            int sch = event.getSch();
            mEvent.setSch(sch);
            initNum(mEvent.getSch());
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the logged-out path and re-registration leave the registration state
        // uncertain.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
