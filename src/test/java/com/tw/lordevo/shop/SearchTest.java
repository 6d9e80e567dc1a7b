/*
 * Drives the product search screen end to end under Robolectric against StandInServer, which each
 * test resets first. Each test starts the app through ShopFlow, taps the home search box and takes
 * the SearchForActivity that opens, then works its search dialog, price sort and filter drawer.
 * Results are read as model names through models, which lays the list out so its rows have view
 * holders. waitForModels polls models until the expected count shows, and searchDialog fetches the
 * dialog fragment by its tag once it has had time to appear.
 */
package com.tw.lordevo.shop;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.SearchForActivity;
import com.tw.lordevo.ui.adapter.SearchForDLParamAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Search, sort and filter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class SearchTest {

    @Before
    public void reset() {
        // Server state such as tables and sessions is shared across tests, so it is reset before
        // each one.
        StandInServer.reset();
    }

    /** The models the result list shows, in order. */
    static List<String> models(SearchForActivity search) {
        RecyclerView list = search.findViewById(R.id.search_for_main_l_rv);
        List<String> out = new ArrayList<>();
        // Asking for zero rows only waits for an adapter and forces a measure and layout at 1080
        // px wide; without that layout findViewHolderForAdapterPosition would return null and the
        // loop below would fail.
        ShopFlow.waitForRows(list, 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            out.add(((android.widget.TextView) row.itemView.findViewById(R.id.sf_mla_model)).getText().toString());
        }
        return out;
    }

    @Test
    public void keywordSearchSortsAndFiltersAndAnEmptyKeywordFindsAll() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        main.findViewById(R.id.llSearch).performClick();
        SearchForActivity search = ShopFlow.next(SearchForActivity.class);
        // the search box opens the search dialog, with the hot words from the server
        View dialog = searchDialog(search);
        // waitForText returns every text in the dialog once one hot word shows, so the other two
        // hot words are checked against that same snapshot.
        assertTrue(ShopFlow.waitForText(dialog, "滚筒洗衣机").containsAll(List.of("对开门冰箱", "油烟机")));
        ((EditText) dialog.findViewById(R.id.search_mgr_et)).setText("洗衣机");
        dialog.findViewById(R.id.search_for_search_tv).performClick();
        assertEquals(List.of("XQG100-D", "XQB80-T"), waitForModels(search, 2));

        // price: high to low, then low to high
        search.findViewById(R.id.search_for_price_ll).performClick();
        // The first tap sorts high to low, which is already the order shown, so there is no change
        // to wait for; a fixed settle gives the new request time to land instead.
        AppFlow.settle(1000);
        assertEquals(List.of("XQG100-D", "XQB80-T"), models(search));
        search.findViewById(R.id.search_for_price_ll).performClick();
        // The second tap reverses the order, so XQB80-T coming first tells when the new list is
        // in.
        AppFlow.waitFor(() -> models(search).get(0).equals("XQB80-T"), 5000);
        assertEquals(List.of("XQB80-T", "XQG100-D"), models(search));

        // the filter drawer: energy class 1 leaves the drum washer
        search.findViewById(R.id.search_for_search_for_cl).performClick();
        RecyclerView energy = ShopFlow.waitForRows(search.findViewById(R.id.search_for_dl_ee_rv), 2);
        // Rows are matched by their text, not their position, so the order of energy classes in
        // the drawer does not matter.
        for (int i = 0; i < energy.getAdapter().getItemCount(); i++) {
            android.widget.TextView value = energy.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.search_for_dl_param_adapter_tv);
            if (value.getText().toString().equals("一级能效")) {
                value.performClick();
                break;
            }
        }
        search.findViewById(R.id.search_for_dl_sure).performClick();
        AppFlow.waitFor(() -> models(search).size() == 1, 5000);
        assertEquals(List.of("XQG100-D"), models(search));

        // an empty keyword searches without one: all the filter lets through, still cheapest first
        search.findViewById(R.id.search_for_et).performClick();
        dialog = searchDialog(search);
        ((EditText) dialog.findViewById(R.id.search_mgr_et)).setText("");
        dialog.findViewById(R.id.search_for_search_tv).performClick();
        // Only the keyword is dropped and the energy filter stays applied, so the list grows from
        // one row to four.
        AppFlow.waitFor(() -> models(search).size() > 1, 5000);
        assertEquals(List.of("JZT-Q5", "KFR-35GW", "XQG100-D", "BCD-430W"), models(search));
    }

    @Test
    public void aPriceRangeKeepsTheProductsWithinIt() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        main.findViewById(R.id.llSearch).performClick();
        SearchForActivity search = ShopFlow.next(SearchForActivity.class);
        // searchDialog asserts that the dialog opened with the screen before the unfiltered list
        // is counted.
        searchDialog(search).findViewById(R.id.my_delivery_list_back);
        assertEquals(8, waitForModels(search, 8).size());
        search.findViewById(R.id.search_for_search_for_cl).performClick();
        ((EditText) search.findViewById(R.id.search_for_dl_price_bottom_et)).setText("2000");
        ((EditText) search.findViewById(R.id.search_for_dl_price_top_et)).setText("3000");
        // The bounds 2000 and 3000 go into the drawer's bottom and top price fields, and the two
        // products whose prices fall in that range remain.
        search.findViewById(R.id.search_for_dl_sure).performClick();
        assertEquals(List.of("XQG100-D", "KFR-35GW"), waitForModels(search, 2));
    }

    @Test
    public void theSearchDialogStillSearchesAfterARotation() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        main.findViewById(R.id.llSearch).performClick();
        // recreate rebuilds the activity as a rotation would, so the dialog fragment is then
        // looked up again, by its tag, in the new activity.
        SearchForActivity search = AppFlow.recreate(ShopFlow.next(SearchForActivity.class));
        View dialog = searchDialog(search);
        ((EditText) dialog.findViewById(R.id.search_mgr_et)).setText("洗衣机");
        dialog.findViewById(R.id.search_for_search_tv).performClick();
        assertEquals(List.of("XQG100-D", "XQB80-T"), waitForModels(search, 2));
        // and no search dialog is left over the results
        assertNull(AppFlow.showingDialog());
    }

    @Test
    public void resettingTheFilterValuesUnchecksEveryCheckedOne() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        main.findViewById(R.id.llSearch).performClick();
        SearchForActivity search = ShopFlow.next(SearchForActivity.class);
        searchDialog(search);
        waitForModels(search, 8);
        search.findViewById(R.id.search_for_search_for_cl).performClick();
        RecyclerView energy = ShopFlow.waitForRows(search.findViewById(R.id.search_for_dl_ee_rv), 2);
        for (int i = 0; i < 2; i++) {
            energy.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.search_for_dl_param_adapter_tv).performClick();
            AppFlow.settle(100);
        }
        SearchForDLParamAdapter values = (SearchForDLParamAdapter) energy.getAdapter();
        // Each item's ischeck is read from the adapter, and a sum of 2 shows that both taps
        // checked their row.
        assertEquals(2, values.getItem(0).getInt("ischeck") + values.getItem(1).getInt("ischeck"));
        // resetParam is called on the adapter directly, not through a button, and must bring both
        // values back to 0.
        values.resetParam();
        assertEquals(0, values.getItem(0).getInt("ischeck") + values.getItem(1).getInt("ischeck"));
    }

    private static View searchDialog(SearchForActivity search) {
        // The dialog shows shortly after the activity starts, so the looper runs for 300 ms before
        // the lookup.
        AppFlow.settle(300);
        DialogFragment dialog = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("searchDialog");
        assertNotNull("no search dialog", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getView();
    }

    private static List<String> waitForModels(SearchForActivity search, int n) {
        // The wait's outcome is not checked here; if the count never reaches n, the caller's
        // assertEquals fails and prints the list actually shown.
        AppFlow.waitFor(() -> models(search).size() == n, 5000);
        return models(search);
    }
}
