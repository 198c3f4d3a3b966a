/*
 * Drives the shopping screens under Robolectric by building MainActivity and the details,
 * order-confirmation and all-orders activities, clicking their views, and checking the resulting
 * texts, lists, popups and started intents. The screens hand data to each other through sticky
 * EventBus events. A cart or buy-now checkout leaves an Event with message "结算", and a test posts
 * one before building OrderDetailsActivity. That screen's commit leaves one with "提交成功", which
 * tests post before building AllOrderActivity. All product beans come from ViewData.getTuiData(),
 * and the sums below are worked from their unit prices.
 */
package com.ck.sellfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ck.sellfish.activity.AllOrderActivity;
import com.ck.sellfish.activity.DetailsActivity;
import com.ck.sellfish.activity.MainActivity;
import com.ck.sellfish.activity.OrderDetailsActivity;
import com.ck.sellfish.bean.Event;
import com.ck.sellfish.bean.FishDetailsBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Details, cart, order confirmation and all orders. */
public class ShopTest extends AppTest {
    /**
     * Source of the beans: index 0 is the cola at 12.8, index 1 the sprite (雪碧) at 16 each, and
     * index 2 the milk tea (珍珠奶茶) at 20 each, as the asserted names and sums show.
     */
    private final ViewData viewData = new ViewData();

    /**
     * Builds and fully starts MainActivity, then idles so work posted during setup has run before
     * a test clicks anything.
     */
    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Reads a TextView's current text; a view that is not a TextView fails the cast, and a missing
     * id gives a NullPointerException on getText.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsAddBuyCallAndBackToCart() {
        MainActivity main = main();
        FishDetailsBean cola = viewData.getTuiData().get(0);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra("data", cola)).setup().get();
        // The details screen shows the bean passed in the "data" extra, with its full name and its
        // price of 12.8.
        assertEquals("可乐(自制可乐原材料450g-500g)", text(details, R.id.tv_details_name));
        assertEquals("12.8", text(details, R.id.tv_item_details_price));

        // Add-to-cart opens a quantity popup that starts at 1件 and shows the unit price.
        details.findViewById(R.id.ll_details_add_che).performClick();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("1件", ((TextView) content.findViewById(R.id.tv_shop_pop_num)).getText().toString());
        assertEquals("12.8", ((TextView) content.findViewById(R.id.tv_shop_pop_price)).getText().toString());
        content.findViewById(R.id.iv_item_details_add).performClick();
        assertEquals("2件", ((TextView) content.findViewById(R.id.tv_shop_pop_num)).getText().toString());
        // Minus has a floor of 1: from 2, two presses give 1, not 0.
        content.findViewById(R.id.iv_item_details_jian).performClick();
        content.findViewById(R.id.iv_item_details_jian).performClick(); // stays at 1
        assertEquals("1件", ((TextView) content.findViewById(R.id.tv_shop_pop_num)).getText().toString());
        content.findViewById(R.id.iv_item_details_add).performClick();
        idle();
        // The cart summary counts product rows, so one product reads 共1件商品.
        assertEquals("共1件商品", text(main, R.id.tv_shopping_des));

        // Buy-now starts OrderDetailsActivity and leaves a sticky "结算" Event holding this one
        // product with count 1.
        details.findViewById(R.id.ll_details_sell).performClick();
        assertEquals(OrderDetailsActivity.class.getName(), started());
        Event order = EventBus.getDefault().getStickyEvent(Event.class);
        assertEquals("结算", order.getMsg());
        assertEquals(1, order.getData().size());
        assertEquals(1, order.getData().get(0).getNum());

        // Without CALL_PHONE granted, the phone icon asks for the permission, which Robolectric
        // records as an ACTION_REQUEST_PERMISSIONS start; once granted, the same click starts
        // ACTION_CALL with a tel: URI.
        details.findViewById(R.id.iv_details_iphone).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.iv_details_iphone).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10000000000", call.getDataString());

        // The cart button finishes the details screen, and MainActivity switches to its cart tab
        // with the icon selected and the list shown.
        details.findViewById(R.id.ll_details_che).performClick();
        idle();
        assertTrue(details.isFinishing());
        assertTrue(main.findViewById(R.id.study_iv).isSelected());
        assertTrue(main.findViewById(R.id.rv_shopping).isShown());
    }

    @Test
    public void cartSumsSelectsDeletesAndChecksOut() {
        MainActivity main = main();
        main.findViewById(R.id.frag_local_merchants_study).performClick();
        add(viewData.getTuiData().get(1), 2); // 雪碧 16
        add(viewData.getTuiData().get(2), 1); // 珍珠奶茶 20
        idle();
        RecyclerView cart = main.findViewById(R.id.rv_shopping);
        // Two rows are listed, but none is selected yet, so the total is 0.0元 and checkout shows
        // the 请选择商品 toast and starts nothing.
        assertEquals(2, cart.getAdapter().getItemCount());
        assertEquals("共2件商品", text(main, R.id.tv_shopping_des));
        assertEquals("0.0元", text(main, R.id.tv_shopping_sum));
        main.findViewById(R.id.tv_shopping_jiesuan).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // Selecting row 0, the sprite at count 2, gives 2 × 16 = 32.0元. Plus raises it to 3 and
        // 48.0元, and minus returns it to 32.0元.
        row(cart, 0).findViewById(R.id.iv_item_shopping_gou).performClick();
        idle();
        assertEquals("32.0元", text(main, R.id.tv_shopping_sum));
        row(cart, 0).findViewById(R.id.iv_item_details_add).performClick();
        idle();
        assertEquals("3", ((TextView) row(cart, 0).findViewById(R.id.tv_item_details_num)).getText().toString());
        assertEquals("48.0元", text(main, R.id.tv_shopping_sum));
        row(cart, 0).findViewById(R.id.iv_item_details_jian).performClick();
        idle();
        assertEquals("32.0元", text(main, R.id.tv_shopping_sum));

        // Select-all adds the tea, giving 32 + 1 × 20 = 52.0元, and the total updates without an
        // idle. Checkout then passes both rows in the sticky "结算" Event.
        main.findViewById(R.id.ll_shopping_all).performClick();
        assertEquals("52.0元", text(main, R.id.tv_shopping_sum));
        main.findViewById(R.id.tv_shopping_jiesuan).performClick();
        assertEquals(OrderDetailsActivity.class.getName(), started());
        Event order = EventBus.getDefault().getStickyEvent(Event.class);
        assertEquals("结算", order.getMsg());
        assertEquals(2, order.getData().size());

        // Edit mode relabels the button 完成 and swaps the checkout bar for the delete bar.
        main.findViewById(R.id.tv_shopping_edit).performClick();
        idle();
        assertEquals("完成", text(main, R.id.tv_shopping_edit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_shopping_bot_delete).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_shopping_bot).getVisibility());
        // Row 0 is the sprite, so selecting all and then unticking row 0 leaves only the tea
        // marked, and delete keeps one row.
        main.findViewById(R.id.iv_shopping_all_delete).performClick();
        idle();
        row(cart, 0).findViewById(R.id.iv_item_shopping_gou).performClick(); // all but 雪碧
        idle();
        main.findViewById(R.id.tv_shopping_delete).performClick();
        idle();
        assertEquals(1, cart.getAdapter().getItemCount());
        assertEquals("雪碧", ((TextView) row(cart, 0).findViewById(R.id.tv_item_tj_name)).getText().toString());
        // Selecting all again and deleting empties the list to 共0件商品. Leaving edit mode restores
        // 编辑 and the checkout bar.
        main.findViewById(R.id.iv_shopping_all_delete).performClick();
        main.findViewById(R.id.tv_shopping_delete).performClick();
        idle();
        assertEquals(0, cart.getAdapter().getItemCount());
        assertEquals("共0件商品", text(main, R.id.tv_shopping_des));
        main.findViewById(R.id.tv_shopping_edit).performClick();
        assertEquals("编辑", text(main, R.id.tv_shopping_edit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_shopping_bot).getVisibility());
        // A bean posted while it is not selected adds nothing to the total.
        EventBus.getDefault().postSticky(viewData.getTuiData().get(1)); // unselected
        assertEquals("0.0元", text(main, R.id.tv_shopping_sum));
    }

    @Test
    public void addingTheSameProductAgainUpdatesItsCountAndZeroRemovesIt() {
        MainActivity main = main();
        FishDetailsBean sprite = viewData.getTuiData().get(1);
        FishDetailsBean copy = viewData.getTuiData().get(1);
        // Adding the sprite with count 1 and again with count 4 keeps a single row. The first
        // bean's count is set to 4 rather than summed to 5.
        add(sprite, 1);
        add(copy, 4);
        idle();
        RecyclerView cart = main.findViewById(R.id.rv_shopping);
        assertEquals(1, cart.getAdapter().getItemCount());
        assertEquals(4, sprite.getNum());
        // An "add" event carrying count 0 removes the product's row.
        copy.setNum(0);
        EventBus.getDefault().postSticky(event("add", copy.getListData()));
        idle();
        assertEquals(0, cart.getAdapter().getItemCount());
    }

    /**
     * Builds the order used below: 2 sprites and 1 tea, 2 × 16 + 1 × 20 = 52. It is returned in a
     * mutable list.
     */
    private List<FishDetailsBean> order() {
        FishDetailsBean sprite = viewData.getTuiData().get(1);
        sprite.setNum(2);
        FishDetailsBean tea = viewData.getTuiData().get(2);
        tea.setNum(1);
        return new ArrayList<>(Arrays.asList(sprite, tea));
    }

    @Test
    public void confirmationSubmitsAPendingOrderAndShowsMyTab() {
        login();
        MainActivity main = main();
        // The event is posted before OrderDetailsActivity is built, so the sticky Event is already
        // there when the screen reads it.
        EventBus.getDefault().postSticky(event("结算", order()));
        OrderDetailsActivity confirm = Robolectric.buildActivity(OrderDetailsActivity.class).setup().get();
        idle();
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.rv_order)).getAdapter().getItemCount());
        assertEquals("x2", ((TextView) row(confirm.findViewById(R.id.rv_order), 0).findViewById(R.id.tv_item_details_num)).getText().toString());
        // Each row shows its count as "x2"-style text, and the total is ￥52.0 from order()'s sums.
        assertEquals("￥52.0", text(confirm, R.id.tv_order_details_sum));

        // Commit finishes the screen and replaces the sticky Event with "提交成功", sch 0 and both
        // items. MainActivity then switches to its my tab, whose pending label reads 待取货(1).
        confirm.findViewById(R.id.tv_order_commit).performClick();
        idle();
        assertTrue(confirm.isFinishing());
        Event submitted = EventBus.getDefault().getStickyEvent(Event.class);
        assertEquals("提交成功", submitted.getMsg());
        assertEquals(0, submitted.getSch());
        assertEquals(2, submitted.getData().size());
        assertTrue(main.findViewById(R.id.local_merchants_tv).isSelected());
        assertEquals("待取货(1)", text(main, R.id.tv_my_dqh));
    }

    /**
     * Builds AllOrderActivity and writes its controller into slot 0, so the caller can later
     * pause, stop and destroy that same instance.
     */
    private AllOrderActivity allOrders(ActivityController<AllOrderActivity>[] controller) {
        controller[0] = Robolectric.buildActivity(AllOrderActivity.class).setup();
        idle();
        return controller[0].get();
    }

    @Test
    public void allOrdersPickUpAndCancelAndReopenInTheLastState() {
        EventBus.getDefault().postSticky(event("提交成功", order()));
        @SuppressWarnings("unchecked")
        ActivityController<AllOrderActivity>[] controller = new ActivityController[1];
        AllOrderActivity orders = allOrders(controller);
        RecyclerView list = orders.findViewById(R.id.rv_order);
        // The pending tab shows the two items as 待取货(2), with total ￥52.0 and 共2件.
        assertEquals("待取货(2)", text(orders, R.id.tv_all_order_dqh));
        assertEquals("￥52.0", text(orders, R.id.tv_all_order_sum));
        assertEquals("共2件", text(orders, R.id.tv_all_order_num));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.ll_layout).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // The picked-up tab hides the pending summary layout and shows only its own list.
        orders.findViewById(R.id.tv_all_order_yqh).performClick();
        assertEquals(View.GONE, orders.findViewById(R.id.ll_layout).getVisibility());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.rv_order_yqh).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.rv_order_dqh).getVisibility());

        orders.findViewById(R.id.tv_all_order_dqh).performClick();
        // Back on the pending tab, OK moves both items to 已取货(2). An empty tab shows its label
        // with no count.
        orders.findViewById(R.id.tv_all_order_ok).performClick();
        assertEquals("已取货(2)", text(orders, R.id.tv_all_order_yqh));
        assertEquals("待取货", text(orders, R.id.tv_all_order_dqh));
        orders.findViewById(R.id.tv_all_order_cancel).performClick(); // nothing left pending
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_commonPop_rightBtn).performClick();
        controller[0].pause().stop().destroy();
        idle();

        // A rebuilt screen comes back with 已取货(2) and the picked-up list visible, so both the
        // counts and the chosen tab outlive the activity.
        orders = allOrders(controller);
        assertEquals("已取货(2)", text(orders, R.id.tv_all_order_yqh));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.rv_order_yqh).getVisibility());
        controller[0].pause().stop().destroy();

        // A second submitted order refills the pending tab for the cancel path.
        EventBus.getDefault().postSticky(event("提交成功", order()));
        orders = allOrders(controller);
        orders.findViewById(R.id.tv_all_order_cancel).performClick();
        idle();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("确定要取消该订单吗？", ((TextView) popup.findViewById(R.id.tv_commonPop_title)).getText().toString());
        // The left button dismisses the popup and keeps both items pending; the right button
        // confirms and moves them to 取消(2).
        popup.findViewById(R.id.tv_commonPop_leftBtn).performClick();
        idle();
        assertEquals("待取货(2)", text(orders, R.id.tv_all_order_dqh));
        orders.findViewById(R.id.tv_all_order_cancel).performClick();
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_commonPop_rightBtn).performClick();
        idle();
        assertEquals("取消(2)", text(orders, R.id.tv_all_order_qx));
        assertEquals("待取货", text(orders, R.id.tv_all_order_dqh));
        controller[0].pause().stop().destroy();
        // The cancelled count also survives rebuilding the screen.
        orders = allOrders(controller);
        assertEquals("取消(2)", text(orders, R.id.tv_all_order_qx));
    }

    @Test
    public void leavingAllOrdersWithNoOrderDoesNotCrash() {
        @SuppressWarnings("unchecked")
        ActivityController<AllOrderActivity>[] controller = new ActivityController[1];
        // With no order posted, the pending label has no count. Closing finishes the screen, and
        // after destroy no sticky Event is left.
        AllOrderActivity orders = allOrders(controller);
        assertEquals("待取货", text(orders, R.id.tv_all_order_dqh));
        orders.findViewById(R.id.iv_order_close).performClick();
        assertTrue(orders.isFinishing());
        controller[0].pause().stop().destroy();
        assertNull(EventBus.getDefault().getStickyEvent(Event.class));
    }
}
