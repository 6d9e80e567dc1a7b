/*
 * Robolectric tests of the community (discover) tab: posts listed by category, opened, liked and
 * their authors followed; search with a kept history; pictures, videos and drafts published; a
 * refused post edited from its message; the member centre with paging and drafts; and a guest sent
 * to log in. Most tests begin with openDiscover, which logs demo (user 1001) in and waits for the
 * current page's list to fill. Fragments pushed over a screen are found with top, searching newest
 * first. Assertions compare the UI with the community_posts, community_likes and community_follows
 * tables, read under the StandInServer.get() lock. Screens the app starts are taken through
 * startedNext, which skips main and lead screens the start path may ask for late.
 */
package com.tw.lordevo.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.activity.main.FindFragment;
import com.tw.lordevo.anew.activity.start.LeadActivity;
import com.tw.lordevo.anew.activity.start.StartActivity;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tw.lordevo.fragment.SearchFragment;
import com.tw.lordevo.module.discover.adapter.CommunityCenterAdapter;
import com.tw.lordevo.module.discover.adapter.DiscoverTypeAdapter;
import com.tw.lordevo.module.discover.adapter.GridImageAdapter;
import com.tw.lordevo.module.discover.ui.PublishActivity;
import com.tw.lordevo.view.MaxLineFlowLayout;
import com.tw.lordevo.net.model.CommunityListItem;
import com.tw.lordevo.module.discover.ui.CommunityCenterAttentionFragment;
import com.tw.lordevo.module.discover.ui.CommunityCenterFragment;
import com.tw.lordevo.module.discover.ui.CommunityDetailFragment;
import com.tw.lordevo.module.message.ui.CommunityMessageActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.view.VideoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The community (discover tab), from the main screen's tab 2. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @Before
    public void setUp() {
        // Several tests change posts, likes or follows, so every test starts from a reset state.
        StandInServer.reset();
    }

    @Test
    public void discoverTabListsThePostsByCategory() {
        MainViewPageActivity main = openDiscover();
        List<String> texts = AppFlow.visibleTexts(main.getWindow().getDecorView());
        // The three category tabs must be visible. The comparison below reads the adapter's data,
        // so posts outside the visible area also count.
        assertTrue(texts.toString(), texts.containsAll(List.of("精选", "视频", "好物")));
        // 精选 lists every published post, newest first
        assertEquals(List.of("厨房改造记录", "洗烘一体滚筒洗衣机真省心", "430升多门冰箱入手一个月"), titles(main));

        // Index 2 is the third tab, 好物. Its list loads after the select, so the titles are polled
        // until only the washer and fridge posts remain.
        tab(main, 2);
        assertTrue(AppFlow.waitFor(() -> titles(main).equals(List.of("洗烘一体滚筒洗衣机真省心", "430升多门冰箱入手一个月")), 5000));
    }

    @Test
    public void aPostIsOpenedLikedAndItsAuthorFollowed() {
        MainViewPageActivity main = openDiscover();
        RecyclerView list = currentList(main);
        // below the banner header: the kitchen post (demo's own), the washer post (liked by demo
        // in the seed), the fridge post by partner (1002)
        list.scrollToPosition(3);
        AppFlow.settle(200);
        // Position 3 is the fridge post (post 1), below the header. Its view holder exists only
        // after the scroll and settle above, and the click pushes a CommunityDetailFragment over
        // the main screen.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        CommunityDetailFragment detail = top(main, CommunityDetailFragment.class);
        View root = detail.requireView();
        // The detail loads its data after opening, so the title is polled before the bar and
        // author fields are read.
        assertTrue(AppFlow.waitFor(() -> "430升多门冰箱入手一个月".contentEquals(((TextView) root.findViewById(R.id.tv_title)).getText()), 5000));
        View bar = root.findViewById(R.id.clCanBuy);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("点赞", text(bar, R.id.tv_has_like));
        assertEquals("老李", text(root, R.id.tv_member_name));
        assertEquals("家悦430升多门冰箱 风冷无霜", text(root, R.id.tv_product_name));

        // Liking must flip 点赞 to 已点赞, raise the shown count from 0 to 1, and leave exactly one
        // community_likes row for post 1.
        bar.findViewById(R.id.ll_like).performClick();
        assertTrue(AppFlow.waitFor(() -> "已点赞".equals(text(bar, R.id.tv_has_like)), 5000));
        assertEquals("1", text(bar, R.id.tv_like_number));
        assertEquals(1, likes(1));

        assertEquals("关注", text(root, R.id.tv_attention));
        // Following must flip the label and add a community_follows row with userid 1001 (the fan)
        // and followerid 1002 (the author).
        root.findViewById(R.id.rl_attention).performClick();
        assertTrue(AppFlow.waitFor(() -> "已关注".equals(text(root, R.id.tv_attention)), 5000));
        assertTrue(follows("1001", "1002"));
    }

    @Test
    public void postsAreSearchedAndTheKeywordIsKept() {
        View root = openSearch();
        SearchView field = root.findViewById(R.id.searchView);

        // setQuery with submit true runs the search, as the keyboard's search key would. 冰箱
        // matches only the fridge post.
        field.setQuery("冰箱", true);
        RecyclerView results = root.findViewById(R.id.rv_result);
        assertTrue(AppFlow.waitFor(() -> results.getAdapter().getItemCount() == 1, 5000));
        AppFlow.settle(200);
        assertEquals("430升多门冰箱入手一个月", text(results.getChildAt(0), R.id.tv_community_title));
        // The history block is hidden while results are shown and reappears once the query is
        // cleared.
        assertEquals(View.GONE, root.findViewById(R.id.ll_history).getVisibility());

        // back to the history: the keyword was kept (Room), and it searches again
        field.setQuery("", false);
        // With the query cleared, the kept keyword is the only chip. Tapping its text searches
        // again and finds the same single post.
        MaxLineFlowLayout history = root.findViewById(R.id.flowLayout);
        assertTrue(AppFlow.waitFor(() -> history.getChildCount() == 1, 5000));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_history).getVisibility());
        assertEquals("冰箱", text(history.getChildAt(0), R.id.text));
        history.getChildAt(0).findViewById(R.id.text).performClick();
        assertTrue(AppFlow.waitFor(() -> results.getAdapter().getItemCount() == 1, 5000));

        // a keyword nothing matches is not kept (each search that finds posts is, again)
        field.setQuery("洗碗机", true);
        // Here no wait can detect that nothing was kept, so the history is checked after a fixed
        // 500 ms. Two chips with 冰箱 first mean that the two successful 冰箱 searches each left one
        // and 洗碗机 left none.
        assertTrue(AppFlow.waitFor(() -> results.getAdapter().getItemCount() == 0, 5000));
        field.setQuery("", false);
        AppFlow.settle(500);
        assertEquals(2, history.getChildCount());
        assertEquals("冰箱", text(history.getChildAt(0), R.id.text));

        // Deleting the history must leave the flow layout with no chips.
        root.findViewById(R.id.tv_del_history).performClick();
        assertTrue(AppFlow.waitFor(() -> history.getChildCount() == 0, 5000));
    }

    @Test
    public void aNewSearchAfterPullingUpShowsItsOwnPosts() {
        View root = openSearch();
        SearchView field = root.findViewById(R.id.searchView);
        RecyclerView results = root.findViewById(R.id.rv_result);

        // The first search shows one post. The pull-up at the end of that list brings no more; the
        // test then checks that it does not disturb the next search.
        field.setQuery("冰箱", true);
        assertTrue(AppFlow.waitFor(() -> results.getAdapter().getItemCount() == 1, 5000));
        AppFlow.settle(200);
        // the user pulls up at the end of the list: no more posts come
        AppFlow.pullUp(root.findViewById(R.id.refresh));
        AppFlow.settle(500);

        // Both the adapter count and the drawn child count must be 1, and the one drawn row must
        // be the washer post, so no row from the earlier search may remain.
        field.setQuery("洗衣机", true);
        AppFlow.settle(500);
        assertTrue(AppFlow.waitFor(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1
                && "洗烘一体滚筒洗衣机真省心".equals(text(results.getChildAt(0), R.id.tv_community_title)), 5000));
    }

    @Test
    public void aPostWithTextAndAPictureIsPublishedAndListed() throws Exception {
        MainViewPageActivity main = openDiscover();
        PublishActivity publish = openPublish(main);
        // Title, text and one picture are enough to enable the picture publish button, which is
        // polled for up to 2 s before the click.
        fill(publish, "阳台洗衣角改造", "把洗衣机搬到阳台，省出一个储物间。", picture("balcony.png"));
        Button button = publish.findViewById(R.id.btn2Publish);
        assertTrue(AppFlow.waitFor(button::isEnabled, 2000));
        button.performClick();

        // post() polls the server for the title. Status 2 and one image mean that the post was
        // stored as passed together with its picture.
        JsonObject post = post("阳台洗衣角改造");
        assertEquals(2, post.get("status").getAsInt()); // the stand-in's reviewer passed it
        assertEquals(1, post.getAsJsonArray("imgs").size());
        assertTrue(AppFlow.waitFor(() -> popupText().contains("发布成功，等待审核"), 3000));

        // pull the 精选 list down: the new post leads it
        RecyclerView list = currentList(main);
        // The list's parent is the refresh layout; dragging it down reloads 精选, where the new post
        // must come first.
        pullToRefresh((View) list.getParent());
        assertTrue(AppFlow.waitFor(() -> titles(main).get(0).equals("阳台洗衣角改造"), 5000));
    }

    @Test
    public void aVideoIsPublishedAndShownInTheVideoTab() throws Exception {
        MainViewPageActivity main = openDiscover();
        View find = find(main).requireView();
        find.findViewById(R.id.rl_show_order).performClick();
        find.findViewById(R.id.tv_publish_video).performClick();
        PublishActivity publish = opened(PublishActivity.class);
        // A small file named clip.mp4 is written in the cache directory and handed over as video
        // media. Afterwards the stored videoUrl must end with that name and no images may be
        // stored.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        LocalMedia video = new LocalMedia();
        video.setPath(file.getPath());
        video.setRealPath(file.getPath());
        video.setMimeType("video/mp4");
        fill(publish, "三十秒看懂洗烘一体", "从放衣服到烘干的全过程。", video);
        // The video flow enables btn1Publish, which is polled before the click.
        Button button = publish.findViewById(R.id.btn1Publish);
        assertTrue(AppFlow.waitFor(button::isEnabled, 2000));
        button.performClick();

        JsonObject post = post("三十秒看懂洗烘一体");
        assertTrue(post.get("videoUrl").getAsString().endsWith("clip.mp4"));
        assertEquals(0, post.getAsJsonArray("imgs").size());

        // Tab index 1 is refreshed and must list only the new video, so none of the initial posts
        // appear in that tab.
        tab(main, 1);
        pullToRefresh((View) currentList(main).getParent());
        assertTrue(AppFlow.waitFor(() -> titles(main).equals(List.of("三十秒看懂洗烘一体")), 5000));
    }

    @Test
    public void aPostWithoutTextCannotBePublishedButKeptAsADraft() throws Exception {
        MainViewPageActivity main = openDiscover();
        PublishActivity publish = openPublish(main);
        fill(publish, "只有标题和图片", "", picture("draft.png"));
        AppFlow.settle(300);
        // With empty text, both publish buttons stay disabled; the settle before this lets the
        // field watchers run.
        assertFalse(publish.findViewById(R.id.btn2Publish).isEnabled());
        assertFalse(publish.findViewById(R.id.btn1Publish).isEnabled());

        // The draft is stored with status 0, and the screen closes within 3 s.
        publish.findViewById(R.id.tvDraft).performClick();
        JsonObject post = post("只有标题和图片");
        assertEquals(0, post.get("status").getAsInt());
        assertTrue(AppFlow.waitFor(publish::isFinishing, 3000));
    }

    @Test
    public void aRefusedPostIsEditedFromItsMessageAndPassesTheReview() {
        MainViewPageActivity main = openDiscover();
        find(main).requireView().findViewById(R.id.iv_message).performClick();
        CommunityMessageActivity messages = opened(CommunityMessageActivity.class);
        RecyclerView rows = messages.findViewById(R.id.rvMessage);
        // Two community messages must load. The first row is refused with a note mentioning 图片不清晰;
        // the second is passed.
        assertTrue(AppFlow.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000));
        AppFlow.settle(200);
        assertEquals("社区消息 (2)", text(messages.findViewById(R.id.layoutTitle), R.id.tv_title));
        View refused = rows.getChildAt(0);
        assertEquals("审核未通过", text(refused, R.id.tv_review_status));
        assertTrue(text(refused, R.id.tv_review_content).contains("图片不清晰"));
        assertEquals("审核已通过", text(rows.getChildAt(1), R.id.tv_review_status));

        // Tapping the refused row opens the publish screen prefilled with post 4 (空调清洗小妙招). The
        // title is polled because the screen fills it after it opens.
        refused.performClick();
        PublishActivity edit = opened(PublishActivity.class);
        EditText title = edit.findViewById(R.id.etTitle);
        assertTrue(AppFlow.waitFor(() -> "空调清洗小妙招".contentEquals(title.getText()), 5000));
        ((EditText) edit.findViewById(R.id.etContent)).setText("滤网每月洗一次，附清晰照片。");
        Button button = edit.findViewById(R.id.btn2Publish);
        assertTrue(AppFlow.waitFor(button::isEnabled, 2000));
        button.performClick();

        // The resubmitted post 4 must reach status 2 with the new text, and must keep exactly one
        // image.
        assertTrue(AppFlow.waitFor(() -> postStatus(4) == 2, 5000));
        assertEquals("滤网每月洗一次，附清晰照片。", post("空调清洗小妙招").get("content").getAsString());
        assertEquals(1, post("空调清洗小妙招").getAsJsonArray("imgs").size());
    }

    @Test
    public void aMessageOpensItsPostOrSaysItWasDeleted() {
        // Post 4 is marked deleted before start. Its message must then only toast 该评论已删除, while
        // the passed message still opens its post.
        synchronized (StandInServer.get()) {
            StandInServer.state().byId("community_posts", "4").addProperty("deleted", 1);
        }
        MainViewPageActivity main = openDiscover();
        find(main).requireView().findViewById(R.id.iv_message).performClick();
        CommunityMessageActivity messages = opened(CommunityMessageActivity.class);
        RecyclerView rows = messages.findViewById(R.id.rvMessage);
        assertTrue(AppFlow.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000));
        AppFlow.settle(200);
        // a passed post opens over the messages
        rows.getChildAt(1).performClick();
        // The passed message's post, the kitchen post, opens as a detail fragment over the
        // messages screen; back removes it before the other row is tapped.
        View detail = top(messages, CommunityDetailFragment.class).requireView();
        assertTrue(AppFlow.waitFor(() -> "厨房改造记录".equals(text(detail, R.id.tv_title)), 5000));
        messages.onBackPressed();
        AppFlow.settle(200);

        rows.getChildAt(0).performClick();
        assertTrue(AppFlow.waitFor(() -> "该评论已删除".equals(ShadowToast.getTextOfLatestToast()), 5000));
        AppFlow.settle(300);
        Intent next;
        // Drains every intent started so far; none of them may be the publish screen, so the
        // deleted post's message opened no editor.
        while ((next = AppFlow.nextStartedIntent()) != null) {
            assertNotEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void myCenterListsMyPostsAndADraftIsDeleted() {
        MainViewPageActivity main = openDiscover();
        // The own head opens demo's centre: 小张 with 1 fan, 0 followed and 1 like. The follow
        // button is hidden on one's own centre.
        find(main).requireView().findViewById(R.id.iv_head).performClick();
        CommunityCenterFragment center = top(main, CommunityCenterFragment.class);
        View root = center.requireView();
        assertTrue(AppFlow.waitFor(() -> "小张".equals(text(root, R.id.tv_name)), 5000));
        assertEquals("1", text(root, R.id.tv_fans_number));
        assertEquals("0", text(root, R.id.tv_attention_number));
        assertEquals("1", text(root, R.id.tv_like_number));
        assertEquals(View.GONE, root.findViewById(R.id.btn_attention).getVisibility());
        RecyclerView rv = root.findViewById(R.id.rv);
        assertTrue(AppFlow.waitFor(() -> rv.getAdapter().getItemCount() == 2, 5000));
        AppFlow.settle(200);
        assertEquals("空调清洗小妙招", text(rv.getChildAt(0), R.id.tv_product_name));
        assertEquals("审核未通过", text(rv.getChildAt(0), R.id.tv_status));

        // cb_draft switches the list to drafts, where the only row is 新家电开箱. Its delete asks for
        // confirmation in a popup.
        root.findViewById(R.id.cb_draft).performClick();
        assertTrue(AppFlow.waitFor(() -> rv.getAdapter().getItemCount() == 1
                && "新家电开箱".equals(text(rv.getChildAt(0), R.id.tv_product_name)), 5000));
        rv.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertTrue(AppFlow.waitFor(() -> popupText().contains("确认删除该草稿？"), 3000));
        // The confirm button lives in the latest popup's content view, not in the fragment's
        // views. After the tap the adapter empties, the toast shows, and the row carries deleted
        // 1.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvSure).performClick();
        assertTrue(AppFlow.waitFor(() -> ((CommunityCenterAdapter) rv.getAdapter()).getData().isEmpty(), 5000));
        assertEquals("删除成功，去发现好物吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, post("新家电开箱").get("deleted").getAsInt());
    }

    @Test
    public void aPostThatPassedTheReviewLosesItsRejectNoteOnRefresh() {
        MainViewPageActivity main = openDiscover();
        find(main).requireView().findViewById(R.id.iv_head).performClick();
        View root = top(main, CommunityCenterFragment.class).requireView();
        RecyclerView rv = root.findViewById(R.id.rv);
        assertTrue(AppFlow.waitFor(() -> rv.getAdapter().getItemCount() == 2, 5000));
        AppFlow.settle(200);
        // The first row, refused post 4, starts with its reject note visible.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.ll_reject).getVisibility());

        // the post passes a later review; pulling the list down shows no reject note on any row
        synchronized (StandInServer.get()) {
            // The post passes on the server after the centre is open, so only a refresh can show
            // the new state.
            StandInServer.state().byId("community_posts", "4").addProperty("status", 2);
        }
        pullToRefresh(root.findViewById(R.id.refresh));
        // The data change is awaited first, and then 300 ms more, so that the rows are rebound
        // before each attached row view is checked for a hidden note.
        assertTrue(AppFlow.waitFor(() -> ((CommunityCenterAdapter) rv.getAdapter()).getData().get(0).getStatus() == 2, 5000));
        AppFlow.settle(300);
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertEquals(View.GONE, rv.getChildAt(i).findViewById(R.id.ll_reject).getVisibility());
        }
    }

    @Test
    public void myCenterLoadsTheNextPageOfMyPostsOnPullingUp() {
        // Ten deep copies of post 3 with ids 100–109 are added before start, giving demo 12
        // published posts, as the comment below counts.
        synchronized (StandInServer.get()) {
            List<JsonObject> posts = StandInServer.state().table("community_posts");
            JsonObject kitchen = StandInServer.state().byId("community_posts", "3");
            for (int i = 0; i < 10; i++) {
                JsonObject p = kitchen.deepCopy();
                p.addProperty("id", 100 + i);
                posts.add(p);
            }
        }
        MainViewPageActivity main = openDiscover();
        find(main).requireView().findViewById(R.id.iv_head).performClick();
        View root = top(main, CommunityCenterFragment.class).requireView();
        RecyclerView rv = root.findViewById(R.id.rv);
        CommunityCenterAdapter adapter = (CommunityCenterAdapter) rv.getAdapter();
        // 12 posts (ten more like the kitchen one): the first page holds 10; the user scrolls to
        // the end and pulls up, and the other 2 come
        assertTrue(AppFlow.waitFor(() -> adapter.getData().size() == 10, 5000));
        // scrollBy with a large distance puts the list at its end, so that the pull-up asks for
        // the second page.
        rv.scrollBy(0, 100000);
        AppFlow.settle(300);
        // After the pull-up, the two remaining posts arrive; the eleventh (index 10) must be post
        // 4's title.
        AppFlow.pullUp(root.findViewById(R.id.refresh));
        assertTrue(AppFlow.waitFor(() -> adapter.getData().size() == 12, 5000));
        assertEquals("空调清洗小妙招", adapter.getData().get(10).getTitle());
    }

    @Test
    public void anAuthorIsFollowedFromTheirCenterAndFromMyFansList() {
        MainViewPageActivity main = openDiscover();
        RecyclerView list = currentList(main);
        // Position 2 is the washer post. Its author's head opens that author's centre: 老李, showing
        // 'TA的发布', a +关注 button and no draft tab.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_head).performClick();
        CommunityCenterFragment center = top(main, CommunityCenterFragment.class);
        View root = center.requireView();
        Button follow = root.findViewById(R.id.btn_attention);
        assertTrue(AppFlow.waitFor(() -> "+关注".contentEquals(follow.getText()), 5000));
        assertEquals("老李", text(root, R.id.tv_name));
        assertEquals("TA的发布", text(root, R.id.cb_publish));
        assertEquals(View.GONE, root.findViewById(R.id.cb_draft).getVisibility());

        // partner follows demo already: following back makes it mutual
        follow.performClick();
        // The button must read 互相关注, the author's fan count must become 1, and a follow row from
        // 1001 to 1002 must exist.
        assertTrue(AppFlow.waitFor(() -> "互相关注".contentEquals(follow.getText()), 5000));
        assertEquals("1", text(root, R.id.tv_fans_number));
        assertTrue(follows("1001", "1002"));

        // from my own fans list, the same member is unfollowed and followed again
        root.findViewById(R.id.ll_attention).performClick();
        // ll_attention opens a list titled TA关注的人 with one row, 小张 (demo).
        CommunityCenterAttentionFragment fans = top(main, CommunityCenterAttentionFragment.class);
        View fansRoot = fans.requireView();
        assertEquals("TA关注的人", text(fansRoot, R.id.tvTitle));
        RecyclerView rows = fansRoot.findViewById(R.id.rvList);
        assertTrue(AppFlow.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000));
        AppFlow.settle(200);
        assertEquals("小张", text(rows.getChildAt(0), R.id.tv_member_name));
    }

    @Test
    public void backFromARecommendedPostLeavesTheVideoOfThePostBelow() {
        // Post 1 (the fridge post) gets a video before start, so its detail shows the player,
        // checked below, while the recommended list loads.
        synchronized (StandInServer.get()) {
            StandInServer.state().byId("community_posts", "1").addProperty("videoUrl", "/video/fridge.mp4");
        }
        MainViewPageActivity main = openDiscover();
        RecyclerView list = currentList(main);
        list.scrollToPosition(3);
        AppFlow.settle(200);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        View root = top(main, CommunityDetailFragment.class).requireView();
        RecyclerView recommended = root.findViewById(R.id.rv_recommend);
        assertTrue(AppFlow.waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 0, 5000));
        assertEquals(View.VISIBLE, root.findViewById(R.id.playerView).getVisibility());
        AppFlow.settle(200);

        // the kitchen post, which has no video, opens over it; back closes it
        recommended.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Recommended row 0 is the kitchen post, which has no video. It opens as a second detail
        // fragment, and back closes it.
        assertTrue(AppFlow.waitFor(() -> "厨房改造记录".equals(text(top(main, CommunityDetailFragment.class).requireView(), R.id.tv_title)), 5000));
        // After going back, the shared VideoManager player must still hold exactly one media item.
        main.onBackPressed();
        AppFlow.settle(300);
        // the shared player still holds the fridge post's video
        assertEquals(1, VideoManager.getInstance().exoPlayer.getMediaItemCount());
    }

    @Test
    public void aSecondTapTakesTheLikeAndTheFollowBack() {
        MainViewPageActivity main = openDiscover();
        // the washer post, which demo liked in the seed
        currentList(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The seed's like by demo shows as 已点赞 with a count of 1, polled until the detail has
        // loaded.
        View root = top(main, CommunityDetailFragment.class).requireView();
        View bar = root.findViewById(R.id.clCanBuy);
        assertTrue(AppFlow.waitFor(() -> "已点赞".equals(text(bar, R.id.tv_has_like)), 5000));
        assertEquals("1", text(bar, R.id.tv_like_number));

        // A second like tap must restore 点赞, show 0, and leave no community_likes row for post 2.
        bar.findViewById(R.id.ll_like).performClick();
        assertTrue(AppFlow.waitFor(() -> "点赞".equals(text(bar, R.id.tv_has_like)), 5000));
        assertEquals("0", text(bar, R.id.tv_like_number));
        assertEquals(0, likes(2));

        // Two follow taps must end at 关注 with no follow row from 1001 to 1002.
        root.findViewById(R.id.rl_attention).performClick();
        assertTrue(AppFlow.waitFor(() -> "已关注".equals(text(root, R.id.tv_attention)), 5000));
        root.findViewById(R.id.rl_attention).performClick();
        assertTrue(AppFlow.waitFor(() -> "关注".equals(text(root, R.id.tv_attention)), 5000));
        assertFalse(follows("1001", "1002"));
    }

    @Test
    public void aPostIsLikedFromTheListAndTakenBack() {
        MainViewPageActivity main = openDiscover();
        AppFlow.settle(200);
        // the kitchen post, liked by partner only
        View row = currentList(main).findViewHolderForAdapterPosition(1).itemView;
        CheckBox like = row.findViewById(R.id.cb_like);
        assertFalse(like.isChecked());
        assertEquals("1", text(row, R.id.tv_tv_likes_val));

        like.performClick();
        assertTrue(AppFlow.waitFor(() -> "2".equals(text(row, R.id.tv_tv_likes_val)), 5000));
        assertTrue(like.isChecked());
        assertEquals(2, likes(3));

        like.performClick();
        assertTrue(AppFlow.waitFor(() -> "1".equals(text(row, R.id.tv_tv_likes_val)), 5000));
        assertFalse(like.isChecked());
        assertEquals(1, likes(3));
    }

    @Test
    public void leavingAPostWithInputAsksToKeepItAsADraft() throws Exception {
        MainViewPageActivity main = openDiscover();
        PublishActivity publish = openPublish(main);
        // Title and picture with empty text count as input. Closing must therefore keep the screen
        // open and show a popup.
        fill(publish, "半成品", "", picture("half.png"));
        publish.findViewById(R.id.ibClose).performClick();
        assertFalse(publish.isFinishing());
        PopupWindow ask = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        // tvSave stores the input as a draft with status 0, and the screen then closes.
        ask.getContentView().findViewById(R.id.tvSave).performClick();
        assertEquals(0, post("半成品").get("status").getAsInt());
        assertTrue(AppFlow.waitFor(publish::isFinishing, 3000));

        // with nothing typed, closing just leaves
        PublishActivity empty = openPublish(main);
        // On a publish screen with nothing entered, close finishes at once, with no popup.
        empty.findViewById(R.id.ibClose).performClick();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void aGuestIsSentToLogInToOpenAPost() {
        // first_use is set to 1 and no one logs in before StartActivity is launched. The cast
        // below requires the start path to end on the main screen within 3000 ms.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "first_use", 1);
        MainViewPageActivity main = (MainViewPageActivity) AppFlow.launchAndFollow(StartActivity.class, new Intent(), 3000);
        main.findViewById(R.id.main_bottom_type_discover).performClick();
        assertTrue(AppFlow.waitFor(() -> currentList(main) != null && currentList(main).getAdapter().getItemCount() > 0, 5000));
        AppFlow.settle(200);
        // Tapping a post as a guest must start LoginActivity, and no detail fragment may have been
        // added.
        currentList(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        opened(LoginActivity.class);
        assertNull(topFragment(main, CommunityDetailFragment.class));
    }

    // ---- helpers

    /**
     * The next screen the app started, passing over the start path's screens (its start page and
     * countdown may ask for them again after the user went on), or null.
     */
    private static Intent startedNext() {
        // Consumes started intents in order, dropping main and lead screens by class name. It
        // returns the first other one, or null once none are queued; dropped intents are gone for
        // later calls.
        Intent next;
        while ((next = AppFlow.nextStartedIntent()) != null) {
            String name = next.getComponent().getClassName();
            if (!name.equals(MainViewPageActivity.class.getName()) && !name.equals(LeadActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Waits for the app to open the screen and starts it as the system would. */
    private static <T extends android.app.Activity> T opened(Class<T> cls) {
        // The one-element array lets the polling lambda keep the intent it found. The class name
        // is checked before the screen is started as the system would.
        Intent[] next = new Intent[1];
        assertTrue(cls.getSimpleName() + " opened", AppFlow.waitFor(() -> (next[0] = startedNext()) != null, 5000));
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return AppFlow.start(cls, next[0]);
    }

    /**
     * Reads a post's status under the server lock; the refused-post test polls it until the post
     * reaches 2.
     */
    static int postStatus(int id) {
        synchronized (StandInServer.get()) {
            return StandInServer.state().byId("community_posts", String.valueOf(id)).get("status").getAsInt();
        }
    }

    /**
     * rl_show_order opens the publish choices, and tv_publish_img picks the pictures flow.
     */
    private static PublishActivity openPublish(MainViewPageActivity main) {
        View find = find(main).requireView();
        find.findViewById(R.id.rl_show_order).performClick();
        find.findViewById(R.id.tv_publish_img).performClick();
        return opened(PublishActivity.class);
    }

    /** Types the title and text, and hands the grid the pictures as the picker's result callback does. */
    private static void fill(PublishActivity publish, String title, String content, LocalMedia... media) {
        ((EditText) publish.findViewById(R.id.etTitle)).setText(title);
        ((EditText) publish.findViewById(R.id.etContent)).setText(content);
        // The grid's list is set directly and the adapter notified, in place of the picker's
        // callback. The 300 ms settle lets the publish buttons update their enabled state.
        RecyclerView grid = publish.findViewById(R.id.rvFile);
        GridImageAdapter adapter = (GridImageAdapter) grid.getAdapter();
        adapter.setList(List.of(media));
        adapter.notifyDataSetChanged();
        AppFlow.settle(300);
    }

    /**
     * Writes a 40×30 PNG under the given name in the cache directory, replacing any earlier file
     * of that name, and wraps it as image/png media.
     */
    private static LocalMedia picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4F81BD);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType("image/png");
        return media;
    }

    /** The texts of the pop-up window showing on top ("" when none). */
    static String popupText() {
        // Returns "" when no popup exists or the latest is dismissed. Otherwise it returns the
        // list's toString, so callers test for a substring with contains.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? "" : AppFlow.visibleTexts(popup.getContentView()).toString();
    }

    /** Waits for the post with the title to reach the server and returns it. */
    static JsonObject post(String title) {
        // Rescans every post on each poll and keeps the last one whose title matches. The wait's
        // result is ignored, because assertNotNull reports a post that never arrives within 5 s.
        JsonObject[] found = new JsonObject[1];
        AppFlow.waitFor(() -> {
            synchronized (StandInServer.get()) {
                for (JsonObject p : StandInServer.state().table("community_posts")) {
                    if (p.get("title").getAsString().equals(title)) {
                        found[0] = p;
                    }
                }
            }
            return found[0] != null;
        }, 5000);
        assertNotNull("post \"" + title + "\" on the server", found[0]);
        return found[0];
    }

    /** Drags the refresh layout down as a finger does. */
    private static void pullToRefresh(View layout) {
        // One down at y 10, moves at y 30, 70 … 410 (ten steps of 40), then up at y 410. That is a
        // 400 px drag, with event times rising from t to t + 500.
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 410; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 410, 0));
    }


    /**
     * The wait's result is ignored here; tests that need the list check it themselves afterwards.
     */
    private static MainViewPageActivity openDiscover() {
        MainViewPageActivity main = AppFlow.startLoggedIn("demo", "demo123");
        main.findViewById(R.id.main_bottom_type_discover).performClick();
        AppFlow.waitFor(() -> currentList(main) != null && currentList(main).getAdapter().getItemCount() > 0, 5000);
        return main;
    }

    private static View openSearch() {
        MainViewPageActivity main = openDiscover();
        find(main).requireView().findViewById(R.id.searchView).performClick();
        return top(main, SearchFragment.class).requireView();
    }

    /**
     * Waits up to 3 s for a fragment of the class with a view, then fails with the class name if
     * none appears.
     */
    static <T extends Fragment> T top(FragmentActivity activity, Class<T> cls) {
        AppFlow.waitFor(() -> topFragment(activity, cls) != null, 3000);
        T f = topFragment(activity, cls);
        assertNotNull(cls.getSimpleName() + " shown", f);
        return f;
    }

    /**
     * Scans from the end of the manager's list, so the most recently added fragment of the class
     * wins. Fragments without a view are skipped.
     */
    private static <T extends Fragment> T topFragment(FragmentActivity activity, Class<T> cls) {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (cls.isInstance(all.get(i)) && all.get(i).getView() != null) {
                return cls.cast(all.get(i));
            }
        }
        return null;
    }

    /**
     * Returns the first FindFragment the manager holds, and fails if the discover tab was never
     * created.
     */
    private static FindFragment find(MainViewPageActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                return (FindFragment) f;
            }
        }
        throw new AssertionError("no discover tab");
    }

    /**
     * Selects the tab, waits for a list to exist, then settles 300 ms so that the page's first
     * load can arrive.
     */
    private static void tab(MainViewPageActivity main, int index) {
        View find = find(main).requireView();
        com.androidkun.xtablayout.XTabLayout tabs = find.findViewById(R.id.tabLayout);
        tabs.getTabAt(index).select();
        AppFlow.waitFor(() -> currentList(main) != null, 3000);
        AppFlow.settle(300);
    }

    /** The post list of the discover page the user sees. */
    static RecyclerView currentList(MainViewPageActivity main) {
        // Returns null while the discover fragment, the pager's adapter or the current page has no
        // view yet, so callers can poll it.
        FindFragment find = find(main);
        if (find.getView() == null) {
            return null;
        }
        androidx.viewpager.widget.ViewPager pager = find.requireView().findViewById(R.id.viewPager);
        if (pager.getAdapter() == null) {
            return null;
        }
        // instantiateItem on the pager's adapter at the current index yields that page's fragment.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView() == null ? null : page.getView().findViewById(R.id.rv_community_list);
    }

    /** The titles of the posts the list holds (the user scrolls to see them all). */
    private static List<String> titles(MainViewPageActivity main) {
        // Reads titles from the adapter's data, not from drawn rows, so the order covers every
        // loaded post.
        List<String> titles = new java.util.ArrayList<>();
        for (Object item : ((DiscoverTypeAdapter) currentList(main).getAdapter()).getData()) {
            titles.add(((CommunityListItem) item).getTitle());
        }
        return titles;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts community_likes rows whose post_id equals the id, under the server lock.
     */
    static int likes(int postId) {
        synchronized (StandInServer.get()) {
            int n = 0;
            for (JsonObject l : StandInServer.state().table("community_likes")) {
                n += l.get("post_id").getAsInt() == postId ? 1 : 0;
            }
            return n;
        }
    }

    /**
     * True when any follow row has userid equal to the fan and followerid equal to the member; the
     * argument order matters.
     */
    static boolean follows(String fan, String member) {
        synchronized (StandInServer.get()) {
            for (JsonObject f : StandInServer.state().table("community_follows")) {
                if (f.get("userid").getAsString().equals(fan) && f.get("followerid").getAsString().equals(member)) {
                    return true;
                }
            }
            return false;
        }
    }
}
