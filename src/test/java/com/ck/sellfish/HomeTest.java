/*
 * Tests MainActivity's tabs, the home page's lists and links, and the more-products and search
 * screens. Fragments are found by the class-name tags MainActivity gives them, and rows through
 * AppTest.row, after idle() has laid the lists out. Cart and tab changes travel over EventBus, so
 * each check after a click or a post runs idle first.
 */
package com.ck.sellfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.sellfish.activity.DetailsActivity;
import com.ck.sellfish.activity.LoginActivity;
import com.ck.sellfish.activity.MainActivity;
import com.ck.sellfish.activity.MoreFishActivity;
import com.ck.sellfish.activity.SearchActivity;
import com.ck.sellfish.bean.FishDetailsBean;
import com.ck.sellfish.fragment.HomeFragment;
import com.ck.sellfish.fragment.MyFragment;
import com.ck.sellfish.fragment.ShoppingFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main tabs, home, more products and search. */
public class HomeTest extends AppTest {

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * MainActivity tags each tab fragment with its class name.
     */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_item_details_name)).getText().toString();
    }

    /**
     * Each bottom-bar item shows its fragment, hides the others and selects only its own icon and
     * label. The events "购物车" and "提交成功" switch tabs the same way.
     */
    @Test
    public void bottomBarAndEventsSwitchTabs() {
        login();
        MainActivity main = main();
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        assertTrue(fragment(main, ShoppingFragment.class).isHidden());
        assertTrue(main.findViewById(R.id.frag_main_iv).isSelected());

        main.findViewById(R.id.frag_local_merchants_study).performClick();
        idle();
        assertTrue(fragment(main, ShoppingFragment.class).isVisible());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        assertTrue(main.findViewById(R.id.study_tv).isSelected());
        assertFalse(main.findViewById(R.id.frag_main).isSelected());

        main.findViewById(R.id.frag_local_merchants_ll).performClick();
        idle();
        assertTrue(fragment(main, MyFragment.class).isVisible());
        assertTrue(main.findViewById(R.id.local_merchants_iv).isSelected());

        EventBus.getDefault().postSticky(event("购物车", null));
        idle();
        assertTrue(fragment(main, ShoppingFragment.class).isVisible());
        assertTrue(main.findViewById(R.id.study_iv).isSelected());

        EventBus.getDefault().postSticky(event("提交成功", new java.util.ArrayList<>()));
        idle();
        assertTrue(fragment(main, MyFragment.class).isVisible());
        assertTrue(main.findViewById(R.id.local_merchants_tv).isSelected());
    }

    @Test
    public void recreatingMainKeepsOneFragmentEachShownTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        idle();
        // Home and the hidden shopping fragment exist from the start; after recreation there are
        // still two, not a second copy of each.
        assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(fragment(controller.get(), HomeFragment.class).isVisible());
    }

    @Test
    public void homeTabsCountingAndEntries() {
        MainActivity main = main();
        RecyclerView tabs = main.findViewById(R.id.rv_home);
        RecyclerView strip = main.findViewById(R.id.rv_home_fish);
        int white = main.getColor(R.color.white);
        // Four category tabs; the strip shows the first tab's products at start.
        assertEquals(4, tabs.getAdapter().getItemCount());
        assertEquals("可乐", name(strip, 0));

        TextView yixia = row(tabs, 2).findViewById(R.id.tv_item_fish_type);
        assertEquals("一夏", yixia.getText().toString());
        yixia.performClick();
        idle();
        assertEquals("杨枝甘露", name(strip, 0));
        // The selected tab's label turns white and the others take color_111.
        assertEquals(white, ((TextView) row(tabs, 2).findViewById(R.id.tv_item_fish_type)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_111), ((TextView) row(tabs, 0).findViewById(R.id.tv_item_fish_type)).getCurrentTextColor());
        ((TextView) row(tabs, 1).findViewById(R.id.tv_item_fish_type)).performClick();
        idle();
        assertEquals("蜜桃少女心", name(strip, 0));
        ((TextView) row(tabs, 3).findViewById(R.id.tv_item_fish_type)).performClick();
        idle();
        assertEquals("百香果双响炮", name(strip, 0));

        // + counts the product and puts it in the cart; − takes one back
        View product = row(strip, 0);
        TextView num = product.findViewById(R.id.tv_item_details_num);
        // At a count of zero the number is hidden.
        assertEquals(View.INVISIBLE, num.getVisibility());
        product.findViewById(R.id.iv_item_details_add).performClick();
        product.findViewById(R.id.iv_item_details_add).performClick();
        assertEquals("2", num.getText().toString());
        idle();
        RecyclerView cart = main.findViewById(R.id.rv_shopping);
        // Two units of one product make a single cart row, counted as one product.
        assertEquals(1, cart.getAdapter().getItemCount());
        assertEquals("共1件商品", ((TextView) main.findViewById(R.id.tv_shopping_des)).getText().toString());
        product.findViewById(R.id.iv_item_details_jian).performClick();
        product.findViewById(R.id.iv_item_details_jian).performClick();
        // Two taps on − bring the count back to zero and hide it again.
        assertEquals(View.INVISIBLE, num.getVisibility());

        product.performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped product travels as the serialized "data" extra.
        assertEquals("百香果双响炮", ((FishDetailsBean) details.getSerializableExtra("data")).getName());

        // The strip's last row is a footer whose first child opens the full product list.
        ViewGroup footer = (ViewGroup) row(strip, strip.getAdapter().getItemCount() - 1);
        footer.getChildAt(0).performClick();
        assertEquals(MoreFishActivity.class.getName(), started());

        RecyclerView recommended = main.findViewById(R.id.rv_home_fish_tj);
        TextView old = row(recommended, 0).findViewById(R.id.tv_item_tj_tj);
        // The recommended row shows 65.5 with one StrikethroughSpan across it.
        assertEquals("65.5", old.getText().toString());
        assertEquals(1, ((Spanned) old.getText()).getSpans(0, old.length(), StrikethroughSpan.class).length);
        row(recommended, 1).performClick();
        details = shadowOf(app).getNextStartedActivity();
        assertEquals("西瓜汁", ((FishDetailsBean) details.getSerializableExtra("data")).getName());

        main.findViewById(R.id.tv_home_search).performClick();
        assertEquals(SearchActivity.class.getName(), started());
        // Logged out, the avatar opens the login screen.
        main.findViewById(R.id.iv_home_user).performClick();
        assertEquals(LoginActivity.class.getName(), started());

        row(recommended, 0).findViewById(R.id.iv_item_details_add).performClick();
        main.findViewById(R.id.frag_local_merchants_study).performClick();
        idle();
        // + on a recommended row also adds to the cart, whose new last row shows the same
        // struck-through price.
        assertEquals("65.5", ((TextView) row(cart, cart.getAdapter().getItemCount() - 1).findViewById(R.id.tv_item_tj_tj)).getText().toString());
    }

    @Test
    public void avatarDoesNothingWhenLoggedIn() {
        login();
        main().findViewById(R.id.iv_home_user).performClick();
        assertEquals(null, started());
    }

    @Test
    public void moreProductsListsEveryProduct() {
        MoreFishActivity more = Robolectric.buildActivity(MoreFishActivity.class).setup().get();
        idle();
        RecyclerView list = more.findViewById(R.id.rv_more_fish);
        // Nine products across ViewData's four lists, in allFish's order.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("蜜桃少女心", name(list, 3));
        row(list, 3).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("蜜桃少女心", ((FishDetailsBean) details.getSerializableExtra("data")).getName());
        more.findViewById(R.id.iv_more_back).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void searchFindsByName() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search);
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("奶茶");
        search.findViewById(R.id.tv_search).performClick();
        idle();
        // "奶茶" matches two names, in allFish's order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("珍珠奶茶", name(list, 0));
        assertEquals("奶茶波波冰", name(list, 1));
        row(list, 1).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals("奶茶波波冰", ((FishDetailsBean) details.getSerializableExtra("data")).getName());

        ((EditText) search.findViewById(R.id.et_search)).setText("咖啡");
        search.findViewById(R.id.tv_search).performClick();
        // No match empties the list.
        assertEquals(0, list.getAdapter().getItemCount());
        search.findViewById(R.id.tv_fh).performClick();
        assertTrue(search.isFinishing());
    }
}
