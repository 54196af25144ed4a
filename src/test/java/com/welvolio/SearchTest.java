/*
 * Drives the search screen under Robolectric in two tests. The first reaches it from the home
 * screen, waits for the hot keywords, taps one, and checks the filled query box, the ordered
 * result ids and the details screen that a tapped row opens. The second types a query that matches
 * nothing and checks the empty message. Each next activity is started by hand from the intent the
 * previous one recorded. Every asynchronous reply is awaited with waitFor before anything is
 * asserted.
 */
package com.welvolio;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvolio.app.bean.NewsItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestCase {

    /**
     * The rows live in the inner ListView of the pull-to-refresh wrapper, which getRefreshableView
     * returns; the wrapper itself holds no rows.
     */
    private static ListView results(SearchActivity search) {
        return ((PullToRefreshListView) search.findViewById(R.id.search_listview)).getRefreshableView();
    }

    /** From the home screen: the hot keywords show, tapping one lists its matches, a tap opens the right one. */
    @Test
    public void hotKeywordListsMatchesAndOpensOne() throws Exception {
        MainActivity home = start(MainActivity.class, new Intent());
        home.findViewById(R.id.top_search).performClick();
        // Robolectric only records the intent the search button starts, so the search screen is
        // built here from that recorded intent.
        SearchActivity search = start(SearchActivity.class, shadowOf(home).getNextStartedActivity());
        final ViewGroup hot = search.findViewById(R.id.hot_keywords);
        // The keywords arrive asynchronously; six children means the title row plus five keywords,
        // as the next assertion lists them.
        waitFor(() -> hot.getChildCount() == 6);
        assertEquals("热门搜索\n新能源\n马拉松\n人工智能\n健康饮食\n电影\n", texts(hot));
        // Child 0 is the title, 1 is 新能源, so child 2 is 马拉松, the keyword the following assertions
        // expect.
        hot.getChildAt(2).performClick();
        final ListView list = results(search);
        waitFor(() -> !ids(list).isEmpty());
        assertEquals("马拉松", text(search.getWindow().getDecorView(), R.id.search_input));
        assertEquals("49,85,53,89,57,93,", ids(list));
        String shown = texts(list);
        assertTrue(shown.contains("城市马拉松报名人数创纪录") && shown.contains("马拉松前如何科学补水"));
        // Positions given to performItemClick count the list's header rows too, so position 2 is
        // not the third id listed; the test expects it to open id 85.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(85, ((NewsItem) details.getSerializableExtra("news")).getId());
    }

    /** Typed words that match nothing show the empty result. */
    @Test
    public void noMatchShowsEmptyResult() throws Exception {
        final SearchActivity search = start(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.search_input)).setText("火星探险");
        search.findViewById(R.id.search_btn).performClick();
        // The empty view is only made visible once the reply is handled, so waiting on its
        // visibility also waits for the search to finish.
        waitFor(() -> search.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关文章", text(search.getWindow().getDecorView(), R.id.search_empty));
        // An empty id string means the list shows no rows at all.
        assertEquals("", ids(results(search)));
    }
}
