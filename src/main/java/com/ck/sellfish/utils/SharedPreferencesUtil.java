/*
 * Keeps one shared handle to the private preferences file and offers typed read and write helpers
 * over it, plus login and first-launch flags stored under fixed keys. initSP must run before any
 * put or get call, because those use the static preferences and editor it sets and would otherwise
 * hit a null reference. User lists and the logged-in user are stored instead through
 * SaveObjectUtils in two separate tables, with a new helper built on each call.
 */
package com.ck.sellfish.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public class SharedPreferencesUtil {

    //是否登录
    private static final String KEY_LOGIN = "is_login";
    //是否第一次启动
    private static final String KEY_FIRST = "is_first";


    /**
     * Static, so every caller shares it. initSP fills it on its first call and leaves it unchanged
     * on later calls.
     */
    private static SharedPreferences sharedPreferences = null;
    private static SharedPreferences.Editor editor;

    private static SharedPreferencesUtil instance = null;

    /**
     * 在Application中调用initSP()方法
     */
    public static SharedPreferencesUtil getInstance() {
        if (instance == null) {
            // The null test is repeated inside the lock so that threads racing past the first test
            // still create only one instance.
            synchronized (SharedPreferencesUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferencesUtil();
                }
            }
        }
        return instance;
    }

    public void initSP() {
        if (sharedPreferences == null) {
            sharedPreferences = BaseApplication.getAppContext().getSharedPreferences("wk_sp", Context.MODE_PRIVATE);
        }

        // initSP takes a new editor on every call, even when the preferences already exist, and
        // all three put methods share that one editor.
        editor = sharedPreferences.edit();
    }

    /**
     * 向sp写入数据
     */
    public void putSP(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so the value is stored by the time
        // the method returns.
        editor.commit();
    }

    /**
     * 向sp写入数据
     */
    public void putSP(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 向sp写入数据
     */
    public void putSP(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public String getSPValue(String key,String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public boolean getSPValue(String key,boolean value) {
        return sharedPreferences.getBoolean(key, value);
    }

    public int getSPValue(String key,int value) {
        return sharedPreferences.getInt(key, value);
    }

    public SharedPreferences getSP() {
        return sharedPreferences;
    }

    /**
     * 设置登录状态
     */
    public void setLogin(boolean login) {
        putSP(KEY_LOGIN, login);
    }

    public boolean isLogin() {
        // An unset flag reads as false, so a fresh install counts as logged out.
        return getSPValue(KEY_LOGIN,false);
    }


    public static void putUserList(List<UserBean> users) {
        new SaveObjectUtils(BaseApplication.getAppContext(), "user_table").setObject("user_info", users);
    }

    public static List<UserBean> getUserList() {
        // The stored object comes back as a raw List, so the cast to UserBean elements is
        // unchecked here.
        return (List<UserBean>) new SaveObjectUtils(BaseApplication.getAppContext(), "user_table").getObject("user_info",  List.class);
    }

    public static void putUserInfo(UserBean user) {
        new SaveObjectUtils(BaseApplication.getAppContext(), "object_table").setObject("login_info", user);
    }

    public static UserBean getUserInfo(){
        return new SaveObjectUtils(BaseApplication.getAppContext(), "object_table").getObject("login_info", UserBean.class);
    }

    /**
     * 设置第一次登录状态
     */
    public void setFirst(boolean first) {
        putSP(KEY_FIRST, first);
    }

    public boolean isFirst() {
        // An unset flag reads as false, so this returns true only after setFirst(true) has run.
        return getSPValue(KEY_FIRST,false);
    }

}
