package com.tw.lordevo.shop;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.fragment.NewClassifyFragment;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.ParterThreeActivity;
import com.tw.lordevo.ui.SearchForActivity;
import com.tw.lordevo.ui.adapter.FenLeiAdapter;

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

/** The category tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class CategoryTest {

    @Before
    public void reset() {
        StandInServer.reset();
    }

    @Test
    public void categoryTabListsCategoriesAndOpensAFilteredSearch() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        main.findViewById(R.id.main_bottom_type_ll).performClick();
        // The test reads the view of whatever instance NewClassifyFragment.newInstance() returns,
        // so it relies on that being the fragment the tab is showing.
        View tab = NewClassifyFragment.newInstance().getView();
        // the top categories on the left; the first one's kinds on the right
        List<String> texts = ShopFlow.waitForText(tab, "变频对开门");
        assertTrue(texts.containsAll(List.of("冰箱", "洗衣机", "厨房电器", "空调", "多门冰箱", "法式多门", "对开门冰箱")));

        // Position 1 on the left is the second top category. Tapping its label swaps the kinds on
        // the right, and the waits below see this as a washer kind appearing and the first
        // category's kind 变频对开门 disappearing.
        RecyclerView left = ShopFlow.waitForRows(tab.findViewById(R.id.new_classify_type_rv), 4);
        left.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.new_classify_left_tv).performClick();
        texts = ShopFlow.waitForText(tab, "洗烘一体机");
        assertTrue(texts.containsAll(List.of("滚筒洗衣机", "波轮洗衣机", "全自动波轮")));
        assertFalse(texts.contains("变频对开门"));

        // The right side nests a RecyclerView for each group. The first kind in the first group is
        // tapped, and the search it opens must carry category 211 and list exactly one product.
        RecyclerView groups = ShopFlow.waitForRows(tab.findViewById(R.id.classify_rv), 1);
        RecyclerView kinds = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.new_classify_right_adapter_rv);
        ShopFlow.waitForRows(kinds, 1).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.nc_right_type_adapter_iv).performClick();
        SearchForActivity search = ShopFlow.next(SearchForActivity.class);
        assertEquals("211", search.getIntent().getStringExtra("productcategoryid"));
        RecyclerView results = ShopFlow.waitForRows(search.findViewById(R.id.search_for_main_l_rv), 1);
        texts = AppFlow.allTexts(results);
        assertTrue(texts.toString(), texts.contains("XQG100-D"));
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void aTopCategoryOnTheHomePageSearchesAllItsKinds() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        // Waits until four category rows exist, so position 0 has a bound view holder to click.
        RecyclerView categories = ShopFlow.waitForRows(HomeTest.homeTab(main).findViewById(R.id.rvCategory), 4);
        // 冰箱: multi-door and side-by-side fridges sit two levels below it
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        SearchForActivity search = ShopFlow.next(SearchForActivity.class);
        // The top category id 1 is passed through unchanged, yet both products found sit in kinds
        // two levels below it, so the search covers the whole subtree.
        assertEquals("1", search.getIntent().getStringExtra("productcategoryid"));
        RecyclerView results = ShopFlow.waitForRows(search.findViewById(R.id.search_for_main_l_rv), 2);
        List<String> texts = AppFlow.allTexts(results);
        assertTrue(texts.toString(), texts.containsAll(List.of("BCD-430W", "BCD-610S")));
        assertEquals(2, results.getAdapter().getItemCount());
    }

    @Test
    public void anInternalPurchaseMemberBrowsesCategoriesFromTheWelfareMenu() {
        ParterThreeActivity channel = openStaffChannel();
        View root = channel.getWindow().getDecorView();
        ShopFlow.waitForText(root, "变频对开门");
        ShopFlow.tapText(root, "洗衣机");
        ShopFlow.waitForText(root, "洗烘一体机");
        ShopFlow.tapText(root, "洗烘一体机");
        SearchForActivity search = ShopFlow.next(SearchForActivity.class);
        assertEquals("211", search.getIntent().getStringExtra("productcategoryid"));
        // Entering through the staff channel adds is_neigou_member=1; because getIntExtra defaults
        // to 0, a missing extra fails this check.
        assertEquals(1, search.getIntent().getIntExtra("is_neigou_member", 0));
        RecyclerView results = ShopFlow.waitForRows(search.findViewById(R.id.search_for_main_l_rv), 1);
        assertTrue(AppFlow.allTexts(results).contains("XQG100-D"));
    }

    @Test
    public void theChannelsCategoryMenuSetToNothingDropsItsRows() {
        ParterThreeActivity channel = openStaffChannel();
        ListView menu = channel.findViewById(R.id.menu_listview);
        ShopFlow.waitForText(menu, "洗衣机");
        ((FenLeiAdapter) menu.getAdapter()).setDatas(null);
        AppFlow.settle(200);
        assertEquals(0, menu.getChildCount());
    }

    /** Signs in as a partner and opens the staff-purchase channel from the welfare menu. */
    private static ParterThreeActivity openStaffChannel() {
        MainViewPageActivity main = ShopFlow.startApp("partner", "partner123");
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        // At least five welfare rows must be bound before the tap, so the 员工内购 entry can be found
        // by its text.
        ShopFlow.waitForRows(main.findViewById(R.id.rvWelfare), 5);
        ShopFlow.tapText(main.findViewById(R.id.rvWelfare), "员工内购");
        return ShopFlow.next(ParterThreeActivity.class);
    }
}
