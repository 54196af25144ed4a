/*
 * Shows one news category in a pull-to-refresh list with a pinned header, filled from
 * ApiClient.getNewsList. loadNews sends the first request, which InitialLoadCallback handles. A
 * pull-down or the shared top button goes through onPullDownToRefresh to RefreshCallback, and a
 * pull-up goes through onPullUpToRefresh to LoadMoreCallback. When the fragment becomes visible it
 * either starts InitialNewsLoader or sends MSG_SHOW_LIST to NewsHandler, which sets up the adapter
 * and list listeners. These helpers read and write the package-private fields directly, and lastId
 * with loadType forms the cursor sent with every request.
 */
package com.welvolio.app.account;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHeadListView;
import com.handmark.pulltorefresh.library.PinnedHeaderListView;
import com.welvolio.R;
import com.welvolio.app.adapter.NewsListAdapter;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.apps.AppSettings;
import com.welvolio.app.bean.NewsItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class NewsFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public static final int MSG_SHOW_LIST = 0;
    private String lastId, loadType;
    private ImageView topRefreshButton;
    private AppSettings settings;

    private ProgressBar topProgressBar;

    /**
     * -1 means city mode: NewsHandler then adds the city header, and ItemClickListener shifts
     * clicked positions by two instead of one.
     */
    int categoryId;
    Activity activity;
    /**
     * Set by InitialLoadCallback or NewsHandler and cleared in onDestroyView; onPullDownToRefresh,
     * onResume and RefreshCallback use it without a check, so it must be set when they run.
     */
    NewsListAdapter adapter;
    private int savedPrimary, savedSecondary;
    private String categoryName;
    PullToRefreshHeadListView pullToRefreshList;
    /**
     * Starts empty; setUserVisibleHint treats an empty list as not yet loaded.
     */
    ArrayList<NewsItem> items = new ArrayList<NewsItem>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // If nothing is loaded yet, a load starts on a new thread; otherwise MSG_SHOW_LIST
            // makes NewsHandler show the existing items.
            if (items == null || items.size() == 0) {
                new Thread(new InitialNewsLoader(this)).start();
            } else {
                handler.obtainMessage(MSG_SHOW_LIST).sendToTarget();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        categoryName = args != null ? args.getString("name") : "";
        // Without arguments the name is empty and the id is 0.
        categoryId = args != null ? args.getInt("id", 0) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        activity = getActivity();
        View rootView = LayoutInflater.from(activity).inflate(
                R.layout.news_list_fragment, container, false);
        pullToRefreshList = (PullToRefreshHeadListView) rootView.findViewById(R.id.listview);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH); // Display both
        listView = (PinnedHeaderListView) pullToRefreshList.getRefreshableView();
        notifyLayout = (RelativeLayout) rootView.findViewById(R.id.notify_view);
        notifyText = (TextView) rootView.findViewById(R.id.notify_view_text);
        emptyText = (TextView) rootView.findViewById(R.id.empty_text_view);
        emptyImage = (ImageView) rootView.findViewById(R.id.empty_view);

        // Found in the activity's layout, so other fragments of the activity share them and they
        // must exist before this runs; initState and setLoading both use them.
        topRefreshButton = (ImageView) getActivity().findViewById(R.id.top_refresh);
        topProgressBar = (ProgressBar) getActivity().findViewById(R.id.top_progress);

        pullToRefreshList.setOnRefreshListener(this);
        // Called only after the views above are found, because it starts a load whose setLoading
        // uses the top button and progress bar.
        initState();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Saves the current colours so that onResume() can detect a later change.
     */
    private void initState() {
        settings = AppSettings.getInstance(getActivity());
        savedPrimary = settings.getPrimaryColor();
        savedSecondary = settings.getSecondaryColor();
        // The same cursor that onPullDownToRefresh resets to; onPullUpToRefresh switches it to
        // "more" with a real item id.
        lastId = "0";
        loadType = "new";
        loadNews();
        // Binds the shared button to this fragment. NewsHandler rebinds it each time a fragment's
        // list is shown, so the most recent binding wins.
        topRefreshButton.setOnClickListener(new TopRefreshClickListener(this));
    }

    public void loadNews() {
        setLoading(true);
        // categoryId is sent as text, so -1 goes out as "-1"; InitialLoadCallback handles the
        // reply.
        ApiClient.getInstance().getNewsList("" + categoryId, categoryName, lastId, loadType, new InitialLoadCallback(this));
    }

    void setLoading(Boolean isLoading) {
        if (isLoading) {
            topRefreshButton.setVisibility(View.GONE);
            topProgressBar.setVisibility(View.VISIBLE);
        } else {
            topRefreshButton.setVisibility(View.VISIBLE);
            topProgressBar.setVisibility(View.GONE);
        }
    }

    PinnedHeaderListView listView;
    TextView notifyText;
    RelativeLayout notifyLayout;
    TextView emptyText;
    ImageView emptyImage;

    private class NewsRefreshTask extends AsyncTask<Void, Void, Void> {
        PullToRefreshBase<?> refreshLayout;

        public NewsRefreshTask(PullToRefreshBase<?> refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            refreshLayout.onRefreshComplete();
            setLoading(false);
            super.onPostExecute(result);
        }
    }

    /**
     * The implicit no-argument Handler constructor binds to the looper of the thread that creates
     * the fragment, so MSG_SHOW_LIST is handled on that thread.
     */
    Handler handler = new NewsHandler(this);

    /**
     * Lines are joined without separators. If opening or reading throws, returns what was read so
     * far, or "". The asset is closed either way.
     */
    public String readAssetFile(String name) {
        String res = "";
        try (InputStream is = getResources().getAssets().open(name)) {
            InputStreamReader inputReader = new InputStreamReader(is);
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";

            // For example, lines "ab" and "cd" give "abcd".
            while ((line = bufReader.readLine()) != null)
                res += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public void addCityHeader() {
        View headerView = LayoutInflater.from(activity).inflate(
                R.layout.city_category_list_tip, null);
        TextView choseCityTip = (TextView) headerView.findViewById(R.id.chose_city_tip);
        choseCityTip.setOnClickListener(new ChoseCityClickListener(this));
        // NewsHandler calls this before setAdapter, the order that older ListView versions require
        // for header views.
        listView.addHeaderView(headerView);
    }

    void showUpdateTip() {
        // Binds to the calling thread's looper; the tip appears one second later and ShowTipTask
        // hides it two seconds after that.
        new Handler().postDelayed(new ShowTipTask(this), 1000);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Sets the current date and time, abbreviated, as the last-updated text on the pull
        // header.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resets the cursor to its initial values; RefreshCallback then replaces items instead of
        // appending.
        loadType = "new";
        lastId = "0";
        setLoading(true);
        // Paired with setRefreshing(false) in both RefreshCallback paths.
        adapter.setRefreshing(true);
        ApiClient.getInstance().getNewsList("" + categoryId, categoryName, lastId, loadType, new RefreshCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadType = "more";
        // With no items there is no last id to page from, so the pull just ends.
        if (items.size() > 0) {
            setLoading(true);
            // The last item's id becomes the cursor: if it is 120, lastId becomes "120" and
            // loadType is "more".
            lastId = String.valueOf(items.get(items.size() - 1).getId());
            ApiClient.getInstance().getNewsList("" + categoryId, categoryName, lastId, loadType, new LoadMoreCallback(this));
        } else {
            pullToRefreshList.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("NewsFragment");
        int primaryColor = settings.getPrimaryColor();
        int secondaryColor = settings.getSecondaryColor();
        // Compares against the colours saved in initState.
        if (savedPrimary != primaryColor || savedSecondary != secondaryColor) {
            adapter.setColors(primaryColor, secondaryColor);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("NewsFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept from onAttach; onCreateView assigns getActivity() again.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With adapter null, the next MSG_SHOW_LIST builds a fresh adapter for the new view.
        adapter = null;
    }

    public static NewsFragment newInstance(int index) {
        NewsFragment f = new NewsFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }
}
