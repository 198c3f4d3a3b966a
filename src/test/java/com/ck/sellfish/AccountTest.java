/*
 * Tests the My tab, the login form, the agreement pages and SharedPreferencesUtil, on AppTest's
 * shared setup. Login state is the "isLogin" flag in the "shopping" preferences, written by
 * AppTest.login and read here through loggedIn. started() and getNextStartedActivity consume the
 * queued intent, so each assertion sees only the screen started since the last one.
 */
package com.ck.sellfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ck.sellfish.activity.AllOrderActivity;
import com.ck.sellfish.activity.LoginActivity;
import com.ck.sellfish.activity.MainActivity;
import com.ck.sellfish.activity.UserServiceActivity;
import com.ck.sellfish.utils.BaseApplication;
import com.ck.sellfish.utils.SharedPreferencesUtil;
import com.ck.sellfish.utils.UserBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** My tab, login, the agreements and the preferences. */
public class AccountTest extends AppTest {

    /**
     * The first idle runs MainActivity's startup; the click on frag_local_merchants_ll switches to
     * the My tab, and the second idle runs that switch.
     */
    private MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.frag_local_merchants_ll).performClick();
        idle();
        return main;
    }

    private boolean loggedIn() {
        // The same file and key that AppTest.login writes.
        return app.getSharedPreferences("shopping", Context.MODE_PRIVATE).getBoolean("isLogin", false);
    }

    @Test
    public void myTabSendsToLoginWhenLoggedOut() {
        myTab();
        // Logged out, opening the My tab starts the login screen.
        assertEquals(LoginActivity.class.getName(), started());
        // an order submitted while logged out reaches the my tab, which has nothing to show it in
        EventBus.getDefault().postSticky(event("提交成功", new java.util.ArrayList<>()));
        idle();
        // An empty EventBus log means the event found a subscriber and none of them threw.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
    }

    @Test
    public void myTabShowsOrdersAndLinksAndLogsOut() throws Exception {
        login();
        MainActivity main = myTab();
        assertEquals("待取货", ((TextView) main.findViewById(R.id.tv_my_dqh)).getText().toString());
        EventBus.getDefault().postSticky(event("提交成功", new java.util.ArrayList<>()));
        idle();
        // One submitted order is counted as pending, shown as "(1)".
        assertEquals("待取货(1)", ((TextView) main.findViewById(R.id.tv_my_dqh)).getText().toString());
        com.ck.sellfish.bean.Event sch = event("sch", null);
        // sch 2 moves the pending order to cancelled: the count moves to "取消(1)" and "待取货" loses
        // its number.
        sch.setSch(2);
        EventBus.getDefault().postSticky(sch);
        idle();
        assertEquals("取消(1)", ((TextView) main.findViewById(R.id.tv_my_qx)).getText().toString());
        assertEquals("待取货", ((TextView) main.findViewById(R.id.tv_my_dqh)).getText().toString());

        main.findViewById(R.id.ll_my_order).performClick();
        assertEquals(AllOrderActivity.class.getName(), started());
        main.findViewById(R.id.tv_my_user).performClick();
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertEquals(UserServiceActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link passes type 0; the privacy link below passes 1.
        assertEquals(0, agreement.getIntExtra("type", -1));
        Thread.sleep(800); // a later tap: BaseFragment ignores one within 700 ms of the last
        main.findViewById(R.id.tv_my_privacy).performClick();
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));

        // Logging out clears the flag and sends the user to the login screen.
        main.findViewById(R.id.tv_my_logout).performClick();
        assertFalse(loggedIn());
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void loginChecksEachFieldThenTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);
        // Each row is phone, code and expected toast, tried in order. Row 0 runs before the
        // agreement box is checked. A 10-digit phone fails the format check with "请输入正确的账号", but a
        // 12-digit one gets past it and fails as a wrong account.
        String[][] tries = {
                {"13311113333", "123456", "请阅读并勾选用户协议和隐私政策"},
                {" ", "123456", "请输入手机号"},
                {"1331111333", "123456", "请输入正确的账号"},
                {"13311113333", " ", "请输入密码"},
                {"13311113333", "654321", "账号或密码错误请重新输入"},
                {"133111133330", "123456", "账号或密码错误请重新输入"},
        };
        for (int i = 0; i < tries.length; i++) {
            // performClick toggles the box, so it is clicked once, before row 1, and stays
            // checked.
            if (i == 1) {
                login.findViewById(R.id.login_check).performClick();
            }
            phone.setText(tries[i][0]);
            code.setText(tries[i][1]);
            login.findViewById(R.id.tv_login).performClick();
            assertEquals(tries[i][2], ShadowToast.getTextOfLatestToast());
            // A failed try starts no screen and leaves the user logged out.
            assertNull(started());
            assertFalse(loggedIn());
        }
        phone.setText("13311113333");
        code.setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // Only 13311113333 with 123456 logs in; the login screen then starts MainActivity and
        // finishes itself.
        assertTrue(loggedIn());
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginLinksAndClose() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.user_service).performClick();
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));
        login.findViewById(R.id.privacy).performClick();
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));
        login.findViewById(R.id.iv_login_close).performClick();
        // Closing goes to the main screen without logging in.
        assertEquals(MainActivity.class.getName(), started());
        assertFalse(loggedIn());
    }

    /**
     * Checks one agreement page: its title, the asset url its WebView loaded, that the asset's own
     * title tag matches, and that the title bar's back button finishes it.
     */
    private void agreement(Intent intent, String title, String asset) throws Exception {
        UserServiceActivity page = Robolectric.buildActivity(UserServiceActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) page.findViewById(R.id.user_webview)).getLastLoadedUrl());
        try (InputStream in = app.getAssets().open(asset)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + title + "</title>"));
        }
        page.findViewById(R.id.btn_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void agreementsByType() throws Exception {
        Intent intent = new Intent(app, UserServiceActivity.class);
        // A missing type and type 0 both give the agreement; type 1 gives the privacy policy.
        agreement(intent, "用户协议", "user_agreement.html");
        agreement(new Intent(intent).putExtra("type", 0), "用户协议", "user_agreement.html");
        agreement(new Intent(intent).putExtra("type", 1), "隐私政策", "privacy.html");
    }

    @Test
    public void preferencesSetUpByTheApplication() {
        // The test app is BaseApplication, so its onCreate has already run initSP.
        assertTrue(app instanceof BaseApplication);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // Both flags read false in a fresh test.
        assertFalse(sp.isLogin());
        assertFalse(sp.isFirst());
        sp.setLogin(true);
        sp.setFirst(true);
        assertTrue(sp.isLogin());
        assertTrue(sp.isFirst());
        sp.putSP("name", "fish");
        sp.putSP("count", 3);
        sp.putSP("flag", true);
        assertEquals("fish", sp.getSPValue("name", ""));
        assertEquals(3, sp.getSPValue("count", 0));
        assertTrue(sp.getSPValue("flag", false));
        // A key never stored returns the given default.
        assertEquals(7, sp.getSPValue("missing", 7));

        // Nothing is stored under the user key yet, so null.
        assertNull(SharedPreferencesUtil.getUserInfo());
        List<UserBean> users = Arrays.asList(new UserBean(), new UserBean());
        SharedPreferencesUtil.putUserList(users);
        List<UserBean> back = SharedPreferencesUtil.getUserList();
        // The list survives the serialized round trip with its size and element type.
        assertEquals(2, back.size());
        assertTrue(back.get(1) instanceof UserBean);
        SharedPreferencesUtil.putUserInfo(new UserBean());
        assertTrue(SharedPreferencesUtil.getUserInfo() instanceof UserBean);
    }
}
