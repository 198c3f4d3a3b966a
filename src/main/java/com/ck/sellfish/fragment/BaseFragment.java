/*
 * Base for the app's fragments: onCreateView delegates to the subclass's initView, and mContext
 * holds the attached Context from onAttach until onDetach. openActivity starts an activity with
 * optional extras and a slide animation, but only when isRepeatClick reports no tap in the last
 * 700 ms. getStatusBarHeight reads a system dimension by reflection and falls back to 0.
 */
package com.ck.sellfish.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ck.sellfish.R;

public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected  Context mContext;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext=context;
    }

    /**
     * Starts at 0, so the first call sees a huge interval and never counts as a repeat.
     */
    private long clickTime=0;
    /**
     * Every call resets the timestamp, repeat or not, so a steady tap every 500 ms keeps returning
     * true; calls at t=1000 and t=1800 give false for the second one.
     */
    public boolean isRepeatClick(){
        long timeInterval = System.currentTimeMillis() - clickTime;
        if (timeInterval < 700){
            clickTime=System.currentTimeMillis();
            return true;
        }
        clickTime=System.currentTimeMillis();
        return false;
    }
    public void openActivity(Class<?> targetActivity){
        openActivity(targetActivity,null);
    }

    public void openActivity(Class<?> targetActivity, Bundle bundle){
        if (!isRepeatClick()){
            Intent intent = new Intent(getActivity(),targetActivity);
            if (bundle!=null){
                intent.putExtras(bundle);
            }
            startActivity(intent);
            // The transition applies to the activity just started, so it must follow
            // startActivity.
            getActivity().overridePendingTransition(R.anim.slide_to_right,R.anim.slide_out_stay);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater,container,savedInstanceState);
    }
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext=null;
    }

    /**
     * Any reflection or lookup failure is printed and yields 0, so callers must accept 0 as a
     * height.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }
}
