/*
 * Robolectric tests of the start-up flow and of the home screen's news lists, refresh paths and
 * back handling, run against the stub server. The long test walks through welcome, guide, splash
 * login and home, then checks the channel tabs, the first two channel lists, pull-up paging, the
 * top refresh with its tip, and an item tap. Other tests refresh while offline and check that the
 * refreshing state and the top progress bar are reset. The remaining tests add a sample list
 * fragment and time the double back press with the main looper's clock. Assertions that follow
 * network work wait on list counts or toast counts.
 */
package com.welvolio;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshHeadListView;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.NewsItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    /** First start: guide, splash login, home with the channels' news; pull-up, top refresh and its tip, tap; later start. */
    @Test
    public void firstStartLeadsToTheNewsLists() throws Exception {
        Activity welcome = start(WelcomeActivity.class, new Intent());
        GuideActivity guide = start(GuideActivity.class, shadowOf(welcome).getNextStartedActivity());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The guide has four pages; after jumping to the last one (index 3), dot 0 must be enabled
        // and dot 3 disabled, so the current page's dot is the disabled one.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        ViewGroup dots = guide.findViewById(R.id.ll);
        assertTrue(dots.getChildAt(0).isEnabled() && !dots.getChildAt(3).isEnabled());
        guide.findViewById(R.id.guide_start).performClick();
        LoginActivity login = start(LoginActivity.class, shadowOf(guide).getNextStartedActivity());
        // Closing the splash login leads to home without logging in, as the restart at the end of
        // this test confirms.
        login.findViewById(R.id.close_introduction).performClick();
        final MainActivity home = startHome(shadowOf(login).getNextStartedActivity());
        assertEquals("推荐\n热点\n科技\n财经\n", texts(home.findViewById(R.id.category_strip)));
        // A visitor gets channels 1 to 4, stored on the server under the key derived from its
        // device code.
        assertEquals(Arrays.asList(1, 2, 3, 4), server.myChannels.get(
                AppServer.visitorKey(((AppContext) home.getApplication()).getDeviceCode())));
        final ListView list = newsList(home, 0).getRefreshableView(), next = newsList(home, 1).getRefreshableView();
        waitFor(() -> list.getCount() > 1 && next.getCount() > 1);
        // Channel 0 shows articles 1 to 10 and channel 1 shows articles 13 to 22, so a page holds
        // ten items.
        assertEquals("1,2,3,4,5,6,7,8,9,10,", ids(list));
        assertEquals("13,14,15,16,17,18,19,20,21,22,", ids(next));
        assertTrue(texts(list).startsWith(server.articles.get(1).title + "\n" + server.articles.get(1).summary));

        // A pull-up appends the next page, articles 11 and 12; getCount counts one row besides the
        // news, so 12 items give a count of 13.
        homePage(home, 0).onPullUpToRefresh(newsList(home, 0));
        waitFor(() -> list.getCount() == 13);
        assertEquals("1,2,3,4,5,6,7,8,9,10,11,12,", ids(list));
        // The top refresh reloads the first page in place of the current list, so the list drops
        // back to ten items.
        home.findViewById(R.id.top_refresh).performClick();
        waitFor(() -> list.getCount() == 11);
        assertEquals("1,2,3,4,5,6,7,8,9,10,", ids(list));
        // Advances the main looper by one second so that the tip posted after the refresh is
        // showing when it is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("推健为您推荐10条新内容\n", texts(homePage(home, 0).getView().findViewById(R.id.notify_view)));

        // Position 3 holds article 3; since the ids run consecutively, the news starts at position
        // 1, after one leading row.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, ((NewsItem) details.getSerializableExtra("news")).getId());

        Activity later = start(WelcomeActivity.class, new Intent()); // closing the splash login is no login
        assertEquals(GuideActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    /** A pull-up on a list with no news sends nothing (offline, a sent request would end in a toast). */
    @Test
    public void pullUpWithNoNewsSendsNothing() throws Exception {
        // Offline from the start, the home screen's initial loads end in two toasts.
        offline(true);
        MainActivity home = start(MainActivity.class, new Intent());
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // Refreshing is cleared first, so the isRefreshing check below reflects only the pull-up.
        newsList(home, 0).setRefreshing(false);
        homePage(home, 0).onPullUpToRefresh(newsList(home, 0));
        // Gives any background request time to start, then runs posted main-thread work; a request
        // that had been sent would have shown a third toast.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", ids(newsList(home, 0).getRefreshableView()));
        assertFalse(newsList(home, 0).isRefreshing());
        assertEquals(ViewGroup.GONE, home.findViewById(R.id.top_progress).getVisibility());
    }

    /** Offline, a pull-down and a pull-up by touch each end in the error, and their refreshing stops. */
    @Test
    public void failedPullsStop() throws Exception {
        MainActivity home = startHome(new Intent());
        final PullToRefreshHeadListView pull = newsList(home, 0);
        final ListView list = pull.getRefreshableView();
        waitFor(() -> list.getCount() > 1);
        // The test goes offline only after the first page has loaded, so the list is not empty and
        // both refreshes really send requests.
        offline(true);
        pull.setRefreshing(false);
        homePage(home, 0).onPullDownToRefresh(pull);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(pull.isRefreshing());
        // Selecting the last row puts the list at its bottom, where an upward drag starts a
        // pull-up.
        list.setSelection(list.getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        // A down, three moves and an up; y falls from 300 to 20, an upward drag of 280 pixels that
        // triggers the pull-up.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {300, 260, 250, 20, 20};
        for (int k = 0; k < actions.length; k++) {
            // Event times are spaced 20 ms apart from a common down time, so the events form one
            // gesture.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, actions[k], 100, ys[k], 0));
        }
        // The gesture sets refreshing at once; the failed request then clears it after its toast.
        assertTrue(pull.isRefreshing());
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(pull.isRefreshing());
        assertEquals(ViewGroup.GONE, home.findViewById(R.id.top_progress).getVisibility());
    }

    /** The sample list fragment shows its names on the home screen and resumes. */
    @Test
    public void articleListFragmentResumes() throws Exception {
        MainActivity home = start(MainActivity.class, new Intent());
        // Adds the fragment over the activity's content view, then flushes the transaction and the
        // looper so the fragment is resumed and its list is laid out.
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.welvolio.app.account.ArticleListFragment()).commit();
        home.getSupportFragmentManager().executePendingTransactions();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(home.findViewById(android.R.id.content)).contains("Abbaye de Belloc\nAbbaye du Mont des Cats\n"));
    }

    /** Back once warns, back again within 2 s closes; after 2 s the first press counts again, and no thread is left. */
    @Test
    public void backTwiceCloses() throws Exception {
        // backPressedOnce is static, so it is reset here to keep a pressed state from an earlier
        // test from leaking in.
        MainActivity.backPressedOnce = false;
        MainActivity home = start(MainActivity.class, new Intent());
        home.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        // Advancing 2.1 s of looper time passes the 2 s window, and no thread named Timer- may
        // remain afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(x -> x.getName().startsWith("Timer-")));
        // This press counts as a first press again: it warns with a second toast and does not
        // close the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // Within the window, the next press finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
