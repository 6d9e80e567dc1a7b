package com.tw.lordevo.shop;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.google.gson.Gson;
import com.tw.lordevo.anew.activity.main.HomeFragment;
import com.tw.lordevo.anew.adapter.HomeIndexActiveAdapter;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class HomeTest {

    @Before
    public void reset() {
        StandInServer.reset();
    }

    static View homeTab(MainViewPageActivity main) {
        // Searches only the fragments the support manager holds at the moment of the call, so it
        // must run after startApp has attached the tabs. If no HomeFragment is found, it fails the
        // test instead of returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void homeShowsSeededBannersCategoriesAndProductsAndOpensOne() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        View home = homeTab(main);
        RecyclerView recommend = ShopFlow.waitForRows(home.findViewById(R.id.rvRecommend), 10);
        List<String> texts = ShopFlow.waitForText(home, "清泉8公斤波轮洗衣机");
        // the first hot word in the search box, the top categories, the running activities, the
        // best sellers and the feed
        assertTrue(texts.toString(), texts.containsAll(List.of("对开门冰箱", "冰箱", "洗衣机", "厨房电器", "空调",
                "限时秒杀", "新品预售", "人气爆款", "清泉10公斤滚筒洗衣机 洗烘一体", "厨房焕新", "清凉一夏")));
        // getRealCount counts the two seeded banners only, not the extra pages a looping banner
        // adds.
        assertEquals(2, ((Banner<?, ?>) home.findViewById(R.id.banner)).getRealCount());

        // the feed: the best-seller card, the bottom ad, then the products by sales
        recommend.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShowGoodsActivity goods = ShopFlow.next(ShowGoodsActivity.class);
        // Position 2 is therefore the first product by sales; opening it must pass productid 103,
        // and the new page then shows that washer's name.
        assertEquals("103", goods.getIntent().getStringExtra("productid"));
        ShopFlow.waitForText(goods.getWindow().getDecorView(), "清泉10公斤滚筒洗衣机 洗烘一体");
    }

    @Test
    public void aBestSellerWithoutAPictureLeavesTheBannerToTheNextOnesNameAndPage() {
        synchronized (StandInServer.get()) {
            // Blanking product 103's image before the app starts makes the card skip the first
            // best seller, so the card's name and the page it opens follow product 104,
            // 清泉8公斤波轮洗衣机.
            StandInServer.state().byId("products", "103").addProperty("image", "");
        }
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        View home = homeTab(main);
        RecyclerView recommend = ShopFlow.waitForRows(home.findViewById(R.id.rvRecommend), 10);
        View card = recommend.findViewHolderForAdapterPosition(0).itemView;
        // the banner starts on the second best seller, so its name and its page go with it
        assertEquals("清泉8公斤波轮洗衣机", ((TextView) card.findViewById(R.id.tvNameOne)).getText().toString());
        Banner<?, ?> banner = card.findViewById(R.id.oneBanner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView at child 0; clicking
        // the holder at the current item taps the page actually on show.
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        ShowGoodsActivity goods = ShopFlow.next(ShowGoodsActivity.class);
        assertEquals("104", goods.getIntent().getStringExtra("productid"));
    }

    @Test
    public void aCategoryTabUnderTheFeedShowsThatCategorysProducts() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        View home = homeTab(main);
        RecyclerView recommend = ShopFlow.waitForRows(home.findViewById(R.id.rvRecommend), 10);
        RecyclerView tabs = ShopFlow.waitForRows(home.findViewById(R.id.rvTab), 4);
        // tab 1 is the second top category, the washers
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // the best-seller card and the bottom ad stay in front of the category's products
        AppFlow.waitFor(() -> recommend.getAdapter().getItemCount() == 4, 5000);
        List<String> texts = AppFlow.allTexts(ShopFlow.waitForRows(recommend, 4));
        assertTrue(texts.toString(), texts.containsAll(List.of("人气爆款", "清凉一夏", "XQG100-D", "XQB80-T")));
        assertFalse(texts.toString(), texts.contains("BCD-430W"));
    }

    @Test
    public void anActivityRowWithoutTimeLeftStopsTheCountdownItsRowShowedBefore() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        RecyclerView actives = ShopFlow.waitForRows(homeTab(main).findViewById(R.id.rvActive), 2);
        TextView seconds = actives.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSecond);
        // Waits until the running countdown has written seconds into row 0, which proves a timer
        // is active before the data is swapped.
        assertTrue(AppFlow.waitFor(() -> seconds.length() > 0, 3000));
        // the first activity comes back with no time left to count
        HomeIndexActiveAdapter adapter = (HomeIndexActiveAdapter) actives.getAdapter();
        // Replaces row 0 in place with a bean whose time_distance is 0 and whose products list is
        // empty, then rebinds. The same view holder may be reused and still carry the timer its
        // earlier bind started.
        adapter.getData().set(0, new Gson().fromJson("{\"active_name\":\"限时秒杀\",\"time_tilte\":\"1\","
                + "\"time_distance\":0,\"products\":[]}", HomeNewBean.IndexActiveDTO.class));
        adapter.notifyDataSetChanged();
        // 2.5 s of main-looper time gives a timer that is still running the chance to rewrite
        // tvSecond; the empty text shows that none did.
        AppFlow.settle(2500);
        View row = ShopFlow.waitForRows(actives, 2).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("", ((TextView) row.findViewById(R.id.tvSecond)).getText().toString());
    }
}
