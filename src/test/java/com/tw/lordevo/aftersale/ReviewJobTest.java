/*
 * Robolectric tests of rating completed orders. Demo opens the evaluate centre from the My tab's
 * rlOrderThree entry, rates order 3's gas hob, adds a follow-up, and sees both on product 106's
 * review list. Other tests check that a submission without text or stars is refused, that a review
 * can be hidden, and that re-tapping an already chosen label or type keeps the pages already
 * loaded. Results are read from the reviews table and from order 3's review_id. The paging tests
 * seed 25 tagged reviews and use loadMore to scroll, pull up and count adapter rows.
 */
package com.tw.lordevo.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.evaluate.DoEvaluateActivity;
import com.tw.lordevo.anew.activity.evaluate.EvaluateCenterActivity;
import com.tw.lordevo.anew.activity.evaluate.EvaluateListActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Review a completed order (My → 待评价), follow it up, see both on the product's reviews; hide a review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobTest {

    @Before
    public void fresh() {
        // Reset before each test, because the first test adds a review to order 3 and the others
        // expect that order to have none.
        StandInServer.reset();
    }

    @Test
    public void reviewAndFollowUpShowOnTheProductsReviews() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        EvaluateCenterActivity centre = Phone.open(main.findViewById(R.id.rlOrderThree), EvaluateCenterActivity.class);
        assertTrue(AppFlow.texts(centre).toString(), Phone.shows(centre, "家悦嵌入式燃气灶 双灶"));

        DoEvaluateActivity review = Phone.open(centre, "评价", DoEvaluateActivity.class);
        assertTrue(Phone.shows(review, "家悦嵌入式燃气灶 双灶"));
        // A touch at 95% of the star bar's width picks the top score: the screen shows 超爱 and the
        // saved row has score 5. The text refusal test touches at 70% so that only the text is
        // missing.
        Phone.touch(review.findViewById(R.id.startBar), 0.95f);
        assertTrue(Phone.shows(review, "超爱"));
        // Tapping the 质量很好 label copies its text into the content field, as the next assertion
        // shows. The test then replaces that text with its own.
        Phone.tap(review.getWindow().getDecorView(), "质量很好");
        EditText text = review.findViewById(R.id.etContent);
        assertEquals("质量很好", text.getText().toString());
        Phone.type(text, "质量很好，火力猛也好清洁");
        Phone.tap(review.getWindow().getDecorView(), "提交");
        assertTrue(Phone.waitFor(review::isFinishing, 8000));
        assertEquals("评价提交成功", ShadowToast.getTextOfLatestToast());
        // The newest review is the last row of the table. Its first tag is "2", the id of the
        // tapped label, and order 3's review_id must point to it.
        JsonObject saved = reviews().get(reviews().size() - 1);
        assertEquals(5, saved.get("score").getAsInt());
        assertEquals("2", saved.getAsJsonArray("tags").get(0).getAsString());
        assertEquals(saved.get("id").getAsString(), Orders.get(3).get("review_id").getAsString());

        // When no dialog is showing, the centre's list has reloaded after the submit; only then is
        // the 待追评 tab tapped.
        assertTrue(Phone.waitFor(() -> AppFlow.showingDialog() == null, 8000)); // the list reloaded
        Phone.tap(centre.getWindow().getDecorView(), "待追评");
        assertTrue(Phone.waitFor(() -> Phone.shows(centre, "追加评价"), 8000));
        DoEvaluateActivity followUp = Phone.open(centre, "追加评价", DoEvaluateActivity.class);
        assertTrue(Phone.shows(followUp, "家悦嵌入式燃气灶 双灶"));
        Phone.type(followUp.findViewById(R.id.etContent), "用了一周，点火很稳");
        Phone.tap(followUp.getWindow().getDecorView(), "提交");
        assertTrue(Phone.waitFor(followUp::isFinishing, 8000));
        // saved is the row object fetched before the follow-up, so this check passes only if the
        // follow-up's add_content lands in that same object.
        assertEquals("用了一周，点火很稳", saved.get("add_content").getAsString());

        // the product page opens its reviews with the product id
        Intent intent = new Intent(main, EvaluateListActivity.class).putExtra("productid", "106");
        // Started directly with the productid extra a product page passes. The list must show the
        // new text, and the follow-up prefixed with 当天追评.
        EvaluateListActivity list = AppFlow.start(EvaluateListActivity.class, intent);
        assertTrue(AppFlow.texts(list).toString(), Phone.shows(list, "质量很好，火力猛也好清洁"));
        assertTrue(Phone.shows(list, "当天追评  用了一周，点火很稳"));
    }

    @Test
    public void reviewWithoutTextIsRefused() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        EvaluateCenterActivity centre = Phone.open(main.findViewById(R.id.rlOrderThree), EvaluateCenterActivity.class);
        assertTrue(Phone.shows(centre, "家悦嵌入式燃气灶 双灶"));
        DoEvaluateActivity review = Phone.open(centre, "评价", DoEvaluateActivity.class);
        assertTrue(Phone.shows(review, "家悦嵌入式燃气灶 双灶"));
        // 70% of the bar gives a score but no text, so the refusal can only come from the content
        // check. The toast is read right after the tap's 100 ms settle.
        Phone.touch(review.findViewById(R.id.startBar), 0.7f);
        Phone.tap(review.getWindow().getDecorView(), "提交");
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        // The extra 200 ms gives the screen time to close if it were going to, so a false
        // isFinishing is meaningful.
        Phone.settle(200);
        assertFalse(review.isFinishing());
        assertTrue(reviewsOf(3).isEmpty());
    }

    @Test
    public void reviewWithoutStarsIsRefused() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        EvaluateCenterActivity centre = Phone.open(main.findViewById(R.id.rlOrderThree), EvaluateCenterActivity.class);
        assertTrue(Phone.shows(centre, "家悦嵌入式燃气灶 双灶"));
        DoEvaluateActivity review = Phone.open(centre, "评价", DoEvaluateActivity.class);
        assertTrue(Phone.shows(review, "家悦嵌入式燃气灶 双灶"));
        // Text is typed but no star is touched, so the refusal must come from the score check; no
        // review row may be written for order 3.
        Phone.type(review.findViewById(R.id.etContent), "还行");
        Phone.tap(review.getWindow().getDecorView(), "提交");
        assertEquals("请为商品评分", ShadowToast.getTextOfLatestToast());
        Phone.settle(200);
        assertTrue(reviewsOf(3).isEmpty());
    }

    @Test
    public void hiddenReviewLeavesTheReviewedList() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        // Order 3 is given review 9 under the lock after the app has started. The centre, opened
        // next, lists it in the 已评价 tab.
        synchronized (StandInServer.get()) {
            Orders.get(3).addProperty("review_id", "9");
            JsonObject r = new JsonObject();
            r.addProperty("id", "9");
            r.addProperty("userid", 1001);
            r.addProperty("order_id", "3");
            r.addProperty("product_id", "106");
            r.addProperty("score", 4);
            r.addProperty("content", "火很旺");
            r.addProperty("date", "2024-03-01 10:00:00");
            StandInServer.state().table("reviews").add(r);
        }
        EvaluateCenterActivity centre = Phone.open(main.findViewById(R.id.rlOrderThree), EvaluateCenterActivity.class);
        // the first tab's list comes back (its loading dialog closes) before the user switches tabs
        assertTrue(Phone.waitFor(() -> AppFlow.showingDialog() == null, 8000));
        Phone.tap(centre.getWindow().getDecorView(), "已评价");
        assertTrue(Phone.waitFor(() -> Phone.shows(centre, "火很旺"), 8000));
        // Hiding asks for confirmation in a dialog. Afterwards review 9 must carry hidden 1 and
        // its text must leave the list within 8 s.
        Phone.tap(centre.getWindow().getDecorView(), "隐藏评价");
        Phone.tapInDialog("隐藏");
        assertTrue(Phone.waitFor(() -> "评价隐藏成功~".equals(Phone.lastToast()), 8000));
        assertEquals(1, StandInServer.state().byId("reviews", "9").get("hidden").getAsInt());
        assertTrue(Phone.waitFor(() -> Phone.find(centre.getWindow().getDecorView(), "火很旺") == null, 8000));
    }

    @Test
    public void reTappingTheChosenLabelKeepsTheLoadedPages() {
        // Opened with tagid 2, so only 质量很好 reviews are listed: 25 rows in pages of 10. Loading
        // reaches 20 rows; after the re-tap, one more load must reach 25. If the re-tap reset the
        // list to its first page, the next load would stop at 20.
        EvaluateListActivity list = productReviews(new Intent().putExtra("tagid", "2"));
        loadMore(list, 20);
        Phone.tap(list.findViewById(R.id.rvLabel), "质量很好");
        loadMore(list, 25);
    }

    @Test
    public void reTappingTheChosenTypeKeepsTheLoadedPages() {
        EvaluateListActivity list = productReviews(new Intent());
        // 全部 is tapped once before loading, so the later tap re-taps the type already chosen. The
        // same 20 → 25 count then shows that the loaded pages were kept.
        Phone.tap(list.findViewById(R.id.rv_type), "全部");
        loadMore(list, 20);
        Phone.tap(list.findViewById(R.id.rv_type), "全部");
        loadMore(list, 25);
    }

    /** Product 106's reviews, 25 of them labelled 质量很好, opened with the intent's extras; the first page shown. */
    private static EvaluateListActivity productReviews(Intent extras) {
        // The reviews are seeded after login but before the list opens, so its first request
        // already sees all 25.
        MainViewPageActivity main = AppFlow.startLoggedIn("demo", "demo123");
        synchronized (StandInServer.get()) {
            for (int i = 1; i <= 25; i++) {
                JsonObject r = new JsonObject();
                // Ids 101–125, all by user 1002, for product 106, with tag "2". Every row
                // therefore matches both the tagid filter and the unfiltered list.
                r.addProperty("id", String.valueOf(100 + i));
                r.addProperty("userid", 1002);
                r.addProperty("product_id", "106");
                r.addProperty("score", 5);
                r.addProperty("content", "第" + i + "条评价");
                r.addProperty("date", "2024-03-01 10:00:00");
                r.add("tags", new com.google.gson.JsonArray());
                r.getAsJsonArray("tags").add("2");
                StandInServer.state().table("reviews").add(r);
            }
        }
        // setClass returns the same intent, so the caller's extras (such as tagid) travel with
        // productid.
        Intent intent = extras.setClass(main, EvaluateListActivity.class)
                .putExtra("productid", "106");
        EvaluateListActivity list = AppFlow.start(EvaluateListActivity.class, intent);
        // The first page must hold exactly 10 rows before a test starts paging.
        assertTrue(Phone.waitFor(() -> rows(list) == 10, 8000));
        return list;
    }

    /** Scrolls the reviews to their end and pulls up, as a finger does; then n reviews show. */
    private static void loadMore(EvaluateListActivity list, int n) {
        RecyclerView rv = list.findViewById(R.id.rvRecord);
        // Scrolling to the last loaded row first puts the list at its end, which the pull-up needs
        // to ask for the next page.
        rv.scrollToPosition(rows(list) - 1);
        Phone.settle(200);
        AppFlow.pullUp(list.findViewById(R.id.smartRefreshLayout));
        // The result of this wait is ignored. The exact assertEquals after a 300 ms settle catches
        // both too few rows and extra rows from a second load.
        Phone.waitFor(() -> rows(list) >= n, 8000);
        Phone.settle(300);
        assertEquals(n, rows(list));
    }

    private static int rows(EvaluateListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rvRecord);
        // Counts the adapter's data rather than the RecyclerView's children, so rows that are
        // loaded but not laid out still count.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static List<JsonObject> reviews() {
        synchronized (StandInServer.get()) {
            return StandInServer.state().table("reviews");
        }
    }

    /**
     * Keeps only rows whose order_id equals the given id as a string; rows without order_id, such
     * as the paging tests' product reviews, are skipped.
     */
    private static List<JsonObject> reviewsOf(int orderId) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject r : reviews()) {
            if (r.has("order_id") && r.get("order_id").getAsString().equals(String.valueOf(orderId))) {
                out.add(r);
            }
        }
        return out;
    }
}
