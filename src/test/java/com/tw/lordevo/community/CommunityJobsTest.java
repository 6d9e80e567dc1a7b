package com.tw.lordevo.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.main.FindFragment;
import com.tw.lordevo.module.discover.adapter.DiscoverTypeAdapter;
import com.tw.lordevo.net.model.CommunityListItem;
import com.tw.lordevo.module.discover.ui.CommunityDetailFragment;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 61: the community (discover tab), from the main screen's tab 2. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @Before
    public void setUp() {
        StandInServer.reset();
    }

    @Test
    public void discoverTabListsThePostsByCategory() {
        MainViewPageActivity main = openDiscover();
        List<String> texts = AppFlow.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("精选", "视频", "好物")));
        // 精选 lists every published post, newest first
        assertEquals(List.of("厨房改造记录", "洗烘一体滚筒洗衣机真省心", "430升多门冰箱入手一个月"), titles(main));

        tab(main, 2);
        assertEquals(List.of("洗烘一体滚筒洗衣机真省心", "430升多门冰箱入手一个月"), titles(main));
    }

    @Test
    public void aPostIsOpenedLikedAndItsAuthorFollowed() {
        MainViewPageActivity main = openDiscover();
        RecyclerView list = currentList(main);
        // below the banner header: the kitchen post (demo's own), the washer post (liked by demo
        // in the seed), the fridge post by partner (1002)
        list.scrollToPosition(3);
        AppFlow.settle(200);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        CommunityDetailFragment detail = top(main, CommunityDetailFragment.class);
        View root = detail.requireView();
        assertTrue(AppFlow.waitFor(() -> "430升多门冰箱入手一个月".contentEquals(((TextView) root.findViewById(R.id.tv_title)).getText()), 5000));
        View bar = root.findViewById(R.id.clCanBuy);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("点赞", text(bar, R.id.tv_has_like));
        assertEquals("老李", text(root, R.id.tv_member_name));
        assertEquals("家悦430升多门冰箱 风冷无霜", text(root, R.id.tv_product_name));

        bar.findViewById(R.id.ll_like).performClick();
        assertTrue(AppFlow.waitFor(() -> "已点赞".equals(text(bar, R.id.tv_has_like)), 5000));
        assertEquals("1", text(bar, R.id.tv_like_number));
        assertEquals(1, likes(1));

        assertEquals("关注", text(root, R.id.tv_attention));
        root.findViewById(R.id.rl_attention).performClick();
        assertTrue(AppFlow.waitFor(() -> "已关注".equals(text(root, R.id.tv_attention)), 5000));
        assertTrue(follows("1001", "1002"));
    }

    // ---- helpers

    private static MainViewPageActivity openDiscover() {
        MainViewPageActivity main = AppFlow.startLoggedIn("demo", "demo123");
        main.findViewById(R.id.main_bottom_type_discover).performClick();
        AppFlow.waitFor(() -> currentList(main) != null && currentList(main).getAdapter().getItemCount() > 0, 5000);
        return main;
    }

    static <T extends Fragment> T top(FragmentActivity activity, Class<T> cls) {
        AppFlow.waitFor(() -> topFragment(activity, cls) != null, 3000);
        T f = topFragment(activity, cls);
        assertNotNull(cls.getSimpleName() + " shown", f);
        return f;
    }

    private static <T extends Fragment> T topFragment(FragmentActivity activity, Class<T> cls) {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (cls.isInstance(all.get(i)) && all.get(i).getView() != null) {
                return cls.cast(all.get(i));
            }
        }
        return null;
    }

    private static FindFragment find(MainViewPageActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                return (FindFragment) f;
            }
        }
        throw new AssertionError("no discover tab");
    }

    private static void tab(MainViewPageActivity main, int index) {
        View find = find(main).requireView();
        com.androidkun.xtablayout.XTabLayout tabs = find.findViewById(R.id.tabLayout);
        tabs.getTabAt(index).select();
        AppFlow.waitFor(() -> currentList(main) != null && currentList(main).getAdapter().getItemCount() > 0, 5000);
    }

    /** The post list of the discover page the user sees. */
    static RecyclerView currentList(MainViewPageActivity main) {
        FindFragment find = find(main);
        if (find.getView() == null) {
            return null;
        }
        androidx.viewpager.widget.ViewPager pager = find.requireView().findViewById(R.id.viewPager);
        if (pager.getAdapter() == null) {
            return null;
        }
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView() == null ? null : page.getView().findViewById(R.id.rv_community_list);
    }

    /** The titles of the posts the list holds (the user scrolls to see them all). */
    private static List<String> titles(MainViewPageActivity main) {
        List<String> titles = new java.util.ArrayList<>();
        for (Object item : ((DiscoverTypeAdapter) currentList(main).getAdapter()).getData()) {
            titles.add(((CommunityListItem) item).getTitle());
        }
        return titles;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int likes(int postId) {
        synchronized (StandInServer.get()) {
            int n = 0;
            for (JsonObject l : StandInServer.state().table("community_likes")) {
                n += l.get("post_id").getAsInt() == postId ? 1 : 0;
            }
            return n;
        }
    }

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
