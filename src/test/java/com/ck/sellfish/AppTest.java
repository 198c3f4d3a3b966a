package com.ck.sellfish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ck.sellfish.bean.Event;
import com.ck.sellfish.bean.FishDetailsBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * What the tests share: the app under Robolectric, a fresh EventBus for each test, and short
 * ways to reach what a user sees.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void newEventBus() throws Exception {
        // The default bus outlives a test, with the last test's screens still registered.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs what the main looper holds, frames included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    protected void login() {
        app.getSharedPreferences("shopping", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true).commit();
    }

    /** The class name of the next screen started, or null. */
    protected String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Puts num units of the bean in the cart, as a product row's + does. */
    protected static FishDetailsBean add(FishDetailsBean bean, int num) {
        for (int i = 0; i < num; i++) {
            bean.getListData().add(bean);
        }
        bean.setNum(num);
        Event event = new Event("add");
        event.setData(bean.getListData());
        EventBus.getDefault().postSticky(event);
        return bean;
    }

    protected static Event event(String msg, List<FishDetailsBean> data) {
        Event event = new Event(msg);
        event.setData(data);
        return event;
    }
}
