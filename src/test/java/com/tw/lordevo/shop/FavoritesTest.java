package com.tw.lordevo.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.GuanZhuActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class FavoritesTest {

    @Before
    public void reset() {
        StandInServer.reset();
    }

    private static List<JsonObject> favorites() {
        return StandInServer.state().table("favorites");
    }

    @Test
    public void aUserCollectsAProductSeesItInTheListAndDeletesIt() {
        MainViewPageActivity main = ShopFlow.startApp("demo", "demo123");
        ShowGoodsActivity goods = ShopFlow.openProduct(main, "BCD-430W");
        ShopFlow.waitForText(goods.getWindow().getDecorView(), "家悦430升多门冰箱 风冷无霜");
        goods.findViewById(R.id.show_goods_collect_ll).performClick();
        // Waits for the server row first and then separately for the toast, since the two arrive
        // at different moments; 5 s and 3 s are only upper bounds on the polling.
        AppFlow.waitFor(() -> favorites().size() == 1, 5000);
        AppFlow.waitFor(() -> ShadowToast.showedToast("关注成功"), 3000);
        assertTrue(ShadowToast.showedToast("关注成功"));
        // 1001 is the user id the demo sign-in is stored under, and 101 is BCD-430W's product id,
        // the same id GoodsTest removes to take that product off the shelf.
        assertEquals("1001", favorites().get(0).get("userid").getAsString());
        assertEquals("101", favorites().get(0).get("product_id").getAsString());

        // My tab, service menu: 我的收藏
        goods.finish();
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        View me = main.getWindow().getDecorView();
        RecyclerView menu = ShopFlow.waitForRows(me.findViewById(R.id.rvService), 7);
        // The test does not fix where 我的收藏 sits in the service menu, so it scans the rows for that
        // label; seven rows are awaited first so their view holders are bound.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            if (AppFlow.allTexts(row).contains("我的收藏")) {
                row.performClick();
                break;
            }
        }
        GuanZhuActivity list = ShopFlow.next(GuanZhuActivity.class);
        List<String> texts = ShopFlow.waitForText(list.getWindow().getDecorView(), "家悦430升多门冰箱 风冷无霜");
        // Accepts either the full 零售价 label or any text ending in the price, so the check holds
        // whether or not the price is shown apart from its prefix.
        assertTrue(texts.toString(), texts.contains("零售价:3999.00") || texts.stream().anyMatch(t -> t.endsWith("3999.00")));

        // edit, select the product, delete
        list.findViewById(R.id.follow_edit).performClick();
        RecyclerView rows = ShopFlow.waitForRows(list.findViewById(R.id.browse_rv), 1);
        // Edit mode is switched on before the row's llSelect is tapped, and follow_del then
        // removes the product. The server row, the empty-state view no_fen and an empty adapter
        // are each checked afterwards.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llSelect).performClick();
        list.findViewById(R.id.follow_del).performClick();
        AppFlow.waitFor(() -> favorites().isEmpty(), 5000);
        assertTrue(favorites().isEmpty());
        AppFlow.waitFor(() -> list.findViewById(R.id.no_fen).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_fen).getVisibility());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.browse_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aSecondTapOnCollectTakesTheProductOut() {
        MainViewPageActivity main = ShopFlow.startApp("demo", "demo123");
        ShowGoodsActivity goods = ShopFlow.openProduct(main, "XQG100-D");
        ShopFlow.waitForText(goods.getWindow().getDecorView(), "清泉10公斤滚筒洗衣机 洗烘一体");
        goods.findViewById(R.id.show_goods_collect_ll).performClick();
        AppFlow.waitFor(() -> ShadowToast.showedToast("关注成功"), 5000);
        assertEquals(1, favorites().size());
        // The same control toggles: a second tap on a product that is already collected removes
        // its server row.
        goods.findViewById(R.id.show_goods_collect_ll).performClick();
        AppFlow.waitFor(() -> favorites().isEmpty(), 5000);
        assertTrue(favorites().isEmpty());
        // the server drops the row before the app reads its reply and shows the toast
        AppFlow.waitFor(() -> ShadowToast.showedToast("已取消关注"), 5000);
        assertTrue(ShadowToast.showedToast("已取消关注"));
    }

    @Test
    public void aUserNotLoggedInIsSentToLogin() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        ShowGoodsActivity goods = ShopFlow.openProduct(main, "BCD-430W");
        ShopFlow.waitForText(goods.getWindow().getDecorView(), "家悦430升多门冰箱 风冷无霜");
        goods.findViewById(R.id.show_goods_collect_ll).performClick();
        ShopFlow.next(LoginActivity.class);
        // Being sent to LoginActivity leaves the favorites table untouched.
        assertTrue(favorites().isEmpty());
    }
}
