/*
 * Hosts three fragments in one container and switches between them when the BottomBar reports a
 * click, showing one and hiding the one shown last. switchFragment adds a fragment the first time
 * it is chosen and after that only hides and shows, tracking the visible one in currentFragment.
 */
package com.ck.sellfish.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ck.sellfish.R;
import com.ck.sellfish.bean.Event;
import com.ck.sellfish.fragment.BaseFragment;
import com.ck.sellfish.fragment.HomeFragment;
import com.ck.sellfish.fragment.MyFragment;
import com.ck.sellfish.fragment.ShoppingFragment;
import com.ck.sellfish.view.BottomBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomBar.IBottomBarClickListener{


    private HomeFragment mHomeFragment;
    private ShoppingFragment mShoppingFragment;
    private MyFragment mMyFragment;
    private FragmentManager mFragmentManager;
    private BottomBar mBottomBar;
    List<BaseFragment> baseFragmentList;
    /**
     * After the first switch it always holds the last fragment passed to switchFragment.
     */
    private Fragment currentFragment=new Fragment();

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds fresh fragments, so none are restored from a saved state beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        initView();

    }

    private void initView() {
        mBottomBar = findViewById(R.id.bottom_bar);
        mBottomBar.setIBottomBarClickListener(this);
        baseFragmentList = new ArrayList<>();

        mFragmentManager = getSupportFragmentManager();


        mHomeFragment = new HomeFragment();
        mShoppingFragment = new ShoppingFragment();
        mMyFragment = new MyFragment();
        // The fragments were just created, so each check passes and the list ends up home,
        // shopping, my at indices 0, 1, 2; onItemClick uses the bar position directly as the
        // index.
        if (!mHomeFragment.isAdded()){

            baseFragmentList.add(mHomeFragment);
        }
        if (!mShoppingFragment.isAdded()){

            baseFragmentList.add(mShoppingFragment);
        }
        if (!mMyFragment.isAdded()){

            baseFragmentList.add(mMyFragment);
        }
        // The shopping fragment is added first and the home fragment second, so both exist from
        // the start and home ends up visible and current.
        switchFragment(baseFragmentList.get(1)).commitAllowingStateLoss();
        switchFragment(baseFragmentList.get(0)).commitAllowingStateLoss();

    }


    @Override
    public void onItemClick(int position) {
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, instead of throwing.
        switchFragment(baseFragmentList.get(position)).commitAllowingStateLoss();
    }

    private FragmentTransaction switchFragment(Fragment fragment){
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // A first visit hides the current fragment and adds the new one, tagged with its class
        // name; later visits hide the current one and show the chosen one, even when both are the
        // same.
        if (! fragment.isAdded()){
            //current!=null 隐藏当前的fragment
            if (currentFragment!=null){
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_layout,fragment,fragment.getClass().getName());
        }else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment=fragment;
        return transaction;
    }

    /**
     * Sticky events stay stored and are delivered again on each registration, but for "购物车",
     * removed once handled. "购物车" selects the cart, position 1; "提交成功" selects position 2.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.getMsg().equals("购物车")){
            mBottomBar.clickPosition(1);
            // Handled once, so a later main screen doesn't open on the cart again.
            EventBus.getDefault().removeStickyEvent(event);
        }
        if (event.getMsg().equals("提交成功")){
            mBottomBar.clickPosition(2);
        }
    }
}
