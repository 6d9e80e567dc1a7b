package com.tw.lordevo.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.anew.activity.main.CartFragment;
import com.tw.lordevo.anew.activity.main.MyFragment;
import com.tw.lordevo.ui.OrderManagerListActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.standin.State;
import com.tw.lordevo.R;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.List;


/** Starts the app for a user who logged in before (his name and password saved), and finds views by their text. */
public final class OrdersFlow {

    private OrdersFlow() {
    }

    /** The app started by demo, who logged in before: the main screen, logged in again by the app's auto-login. */
    static MainViewPageActivity startLoggedIn() {
        return AppFlow.startLoggedIn("demo", "demo123");
    }

    /** A line the user put in his cart earlier (the cart is kept by the server). */
    static void addToCart(int product, int quantity) {
        State st = StandInServer.state();
        JsonObject row = new JsonObject();
        row.addProperty("id", st.nextId("cart"));
        row.addProperty("userid", "1001");
        row.addProperty("product_id", product);
        row.addProperty("quantity", quantity);
        row.addProperty("channel", "");
        row.addProperty("share_id", "");
        st.table("cart").add(row);
    }

    /**
     * Opens the product of the cart's recommendation at position and adds one to the cart from
     * its buy window, then goes back to the cart.
     */
    static void addFromProductPage(View cart, int position) {
        tap(row(cart, R.id.rvRecommend, position));
        ShowGoodsActivity goods = AppFlow.waitForStarted(ShowGoodsActivity.class, 5000);
        AppFlow.settle(1500);
        tap(goods.findViewById(R.id.choose_goods_to_car));
        tap(popup().findViewById(R.id.add_goods_to_car));
        AppFlow.waitFor(() -> "加入购物车成功".equals(toast()), 5000);
        goods.finish();
        AppFlow.settle(300);
    }

    /** demo's quantity of the product in the server's cart; 0 when it has no line. */
    static int cartQuantity(int product) {
        synchronized (StandInServer.get()) {
            for (JsonObject row : StandInServer.state().table("cart")) {
                if (State.text(row, "userid").equals("1001") && State.num(row, "product_id") == product) {
                    return State.num(row, "quantity");
                }
            }
        }
        return 0;
    }

    /** Opens the cart tab of the main screen and waits for the cart to load. */
    static CartFragment openCart(MainViewPageActivity main) {
        main.findViewById(R.id.main_bottom_car_cl).performClick();
        AppFlow.settle(1500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                laidOut(f.getView());
                return (CartFragment) f;
            }
        }
        throw new AssertionError("no cart tab");
    }

    /**
     * Picks an invoice title for the order as the invoice list (NoteListActivity2, opened from
     * the invoice line) hands it back: the page itself belongs to the addresses-and-invoices work.
     */
    public static void chooseInvoice(Activity checkout) {
        checkout.findViewById(R.id.layout_f_note).performClick();
        Intent opened = AppFlow.nextStartedIntent();
        java.util.HashMap<String, Object> title = new java.util.HashMap<>();
        title.put("id", "1");
        title.put("invoice_info_type", "1");
        title.put("dangweimingchen", "张三");
        org.robolectric.Shadows.shadowOf(checkout).receiveResult(opened, Activity.RESULT_OK,
                new Intent().putExtra("cpc_str", title));
    }

    /** Opens the My tab and returns its view. */
    static View openMy(MainViewPageActivity main) {
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        AppFlow.settle(1500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return laidOut(f.getView());
            }
        }
        throw new AssertionError("no My tab");
    }

    /** From the start to the order list the My tab's order row opens (view: llAllOrder, rlOrderOne, rlOrderTwo). */
    static OrderManagerListActivity openOrders(int view) {
        View my = openMy(startLoggedIn());
        my.findViewById(view).performClick();
        OrderManagerListActivity list = AppFlow.waitForStarted(OrderManagerListActivity.class, 5000);
        AppFlow.settle(1500);
        laidOut(list.getWindow().getDecorView());
        return list;
    }

    /** The first row of the list showing the text (a product's model, say), or -1. */
    static int rowOf(View root, int list, String text) {
        laidOut(root);
        RecyclerView rv = root.findViewById(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && AppFlow.allTexts(holder.itemView).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The order's status in the server, or -1 once it is gone. */
    static int status(String sn) {
        synchronized (StandInServer.get()) {
            JsonObject order = StandInServer.state().find("orders", "sn", sn);
            return order == null ? -1 : State.num(order, "orderstatus");
        }
    }

    /** The sn of the order placed last. */
    static String lastOrderSn() {
        synchronized (StandInServer.get()) {
            List<JsonObject> orders = StandInServer.state().table("orders");
            return State.text(orders.get(orders.size() - 1), "sn");
        }
    }

    static String balance() {
        synchronized (StandInServer.get()) {
            return State.text(StandInServer.state().byId("users", "1001"), "balance");
        }
    }

    static void setBalance(String amount) {
        StandInServer.state().byId("users", "1001").addProperty("balance", amount);
    }

    /** The text of the last toast, whether plain or with its own view. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && t.getView() != null) {
            List<String> texts = AppFlow.allTexts(t.getView());
            text = texts.isEmpty() ? null : texts.get(0);
        }
        return text;
    }

    /** Taps the view as a user would: the app handles it, and the next tap comes after the app's 500 ms double-tap guard. */
    static void tap(View view) {
        view.performClick();
        AppFlow.settle(600);
    }

    /** Types the keyword into the order search page and taps its search button. */
    static void search(Activity searchPage, String keyword) {
        ((android.widget.EditText) searchPage.findViewById(R.id.order_search_et)).setText(keyword);
        tap(searchPage.findViewById(R.id.order_search_search_tv));
    }

    /** Chooses a tab of the order list (0 all, 1 to pay, 2 to ship, 3 to receive, 4 finished) and waits for its orders. */
    static void tab(View orderList, int tab) {
        tap(row(orderList, R.id.order_mgr_list_type_rv, tab, R.id.fillet_order_mgr_list_type_adapter_rl));
        AppFlow.settle(1000);
        laidOut(orderList);
    }

    /** The content of the popup window showing last. */
    static View popup() {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return laidOut(popup.getContentView());
    }

    /** The view with the id in row position of the list. */
    static View row(View root, int list, int position, int id) {
        View row = row(root, list, position);
        return id == 0 ? row : row.findViewById(id);
    }

    /** Row position of the list. */
    static View row(View root, int list, int position) {
        laidOut(root);
        RecyclerView rv = root.findViewById(list);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("list has no row " + position);
        }
        return holder.itemView;
    }

    /** Lays the view tree out on a tall page, so every row of its lists is bound and can be tapped. */
    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }
}
