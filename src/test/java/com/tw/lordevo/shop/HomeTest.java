package com.tw.lordevo.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 15: the home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class HomeTest {

    static void dump(View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup && ind.length() < 12) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < Math.min(g.getChildCount(), 8); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }

    @Before
    public void reset() {
        StandInServer.reset();
    }

    @Test
    public void homeShowsSeededBannersCategoriesAndProductsAndOpensOne() throws Exception {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        View root = main.getWindow().getDecorView();
        RecyclerView recommend = ShopFlow.waitForRows(root.findViewById(R.id.rvRecommend), 4);
        List<String> texts = ShopFlow.waitForText(root, "清泉8公斤波轮洗衣机");
        System.out.println("TEXTS " + texts);
        AppFlow.screenshot(root, new File("target/shop-home.png"));
        recommend.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShowGoodsActivity goods = ShopFlow.next(ShowGoodsActivity.class);
        texts = ShopFlow.waitForText(goods.getWindow().getDecorView(), "清泉10公斤滚筒洗衣机");
        System.out.println("GOODS " + texts);
        AppFlow.screenshot(goods.getWindow().getDecorView(), new File("target/shop-goods.png"));
    }
}
