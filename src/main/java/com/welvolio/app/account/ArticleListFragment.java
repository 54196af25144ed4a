/*
 * Shows a pull-to-refresh list of fixed text rows. A refresh, from either end of the list or from
 * the shared top refresh button, waits in the background and then inserts one row at the top.
 * createListView builds the list, fills items from cheeseNames and attaches StringListAdapter,
 * which reads items directly. initData then records the colours and binds the top button to
 * ArticleRefreshClickListener. ArticleRefreshTask shows the top progress bar while it runs, then
 * adds the row, notifies the adapter and ends the pull animation on the UI thread.
 */
package com.welvolio.app.account;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.welvolio.app.apps.AppSettings;
import com.welvolio.app.bean.NewsItem;
import com.welvolio.app.widget.BaseListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class ArticleListFragment extends BaseListFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    public static final int MSG_SHOW_LIST = 0;
    private TextView headerText, footerText;
    private ImageView headerImage;
    private String lastId, loadType;
    private ImageView topRefreshButton;
    private AppSettings settings;

    private ProgressBar topProgressBar;
    private LinkedList<String> items;
    private StringListAdapter stringAdapter;
    /**
     * Thirteen names are listed twice, so the list opens with 26 rows and has 27 after the first
     * refresh.
     */
    private String[] cheeseNames = {"Abbaye de Belloc", "Abbaye du Mont des Cats", "Abertam",
            "Abondance", "Ackawi", "Acorn", "Adelost", "Affidelice au Chablis",
            "Afuega'l Pitu", "Airag", "Airedale", "Aisy Cendre", "Allgauer Emmentaler",
            "Abbaye de Belloc", "Abbaye du Mont des Cats", "Abertam",
            "Abondance", "Ackawi", "Acorn", "Adelost", "Affidelice au Chablis",
            "Afuega'l Pitu", "Airag", "Airedale", "Aisy Cendre", "Allgauer Emmentaler"};
    private PullToRefreshHeadListView headListView;
    private Activity activity;
    private String categoryName;
    private int categoryId;
    private PinnedHeaderListView listView;
    private NewsListAdapter newsAdapter;
    /**
     * Package-private so that ArticleRefreshClickListener can pass it to a new ArticleRefreshTask
     * and call setRefreshing on it.
     */
    PullToRefreshHeadListView pullToRefreshList;

    /**
     * Colours read in initData; onResume compares the current settings against them.
     */
    private int savedPrimary, savedSecondary;
    private RelativeLayout notifyLayout;

    @Override
    protected PullToRefreshBase onCreatePullToRefreshView(LayoutInflater inflater, Bundle savedInstanceState) {
        return createListView(inflater, savedInstanceState);
    }

    ArrayList<NewsItem> newsItems = new ArrayList<NewsItem>();

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the name is empty and the id is 0; a bundle that lacks "id" also gives
        // 0.
        categoryName = args != null ? args.getString("name") : "";
        categoryId = args != null ? args.getInt("id", 0) : 0;
    }

    protected PullToRefreshHeadListView createListView(LayoutInflater inflater, Bundle savedInstanceState) {
        activity = getActivity();
        pullToRefreshList = new PullToRefreshHeadListView(getActivity());
        // Mode.BOTH allows pulling at both the top and the bottom, and this single-callback
        // listener sends both to onRefresh.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH); // Display both
        listView = (PinnedHeaderListView) pullToRefreshList.getRefreshableView();

        // These views are looked up in the activity's layout, not this fragment's, so the activity
        // must already contain top_refresh and top_progress. initData calls setOnClickListener on
        // the button.
        topRefreshButton = (ImageView) getActivity().findViewById(R.id.top_refresh);
        topProgressBar = (ProgressBar) getActivity().findViewById(R.id.top_progress);
        items = new LinkedList<String>();
        items.addAll(Arrays.asList(cheeseNames));
        stringAdapter = new StringListAdapter();

        pullToRefreshList.setAdapter(stringAdapter);
        pullToRefreshList.setOnRefreshListener(this);
        // Runs last because it binds a listener on topRefreshButton, which is found above.
        initData();

        return pullToRefreshList;
    }

    private void initData() {
        settings = AppSettings.getInstance(getActivity());
        savedPrimary = settings.getPrimaryColor();
        savedSecondary = settings.getSecondaryColor();
        lastId = "0";
        loadType = "new";
        topRefreshButton.setOnClickListener(new ArticleRefreshClickListener(this));
    }

    /**
     * Swaps the top button for the progress bar while loading, and swaps them back afterwards;
     * after each call exactly one of the two is visible.
     */
    private void setLoading(Boolean isLoading) {
        if (isLoading) {
            topRefreshButton.setVisibility(View.GONE);
            topProgressBar.setVisibility(View.VISIBLE);
        } else {
            topRefreshButton.setVisibility(View.VISIBLE);
            topProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Recolours newsAdapter, when there is one, only when a colour differs from the value saved in
     * initData. The rows here come from stringAdapter, so newsAdapter may be null.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The page is reported under the name NewsFragment, the same name NewsFragment uses;
        // onPause ends it.
        com.umeng.analytics.MobclickAgent.onPageStart("NewsFragment");
        int primaryColor = settings.getPrimaryColor();
        int secondaryColor = settings.getSecondaryColor();
        if (newsAdapter != null && (savedPrimary != primaryColor || savedSecondary != secondaryColor)) {
            newsAdapter.setColors(primaryColor, secondaryColor);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("NewsFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        newsAdapter = null;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        new ArticleRefreshTask(refreshView).execute();
    }

    public static ArticleListFragment newInstance(int index) {
        ArticleListFragment f = new ArticleListFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    /**
     * Non-static inner class, so it reaches items, stringAdapter and setLoading of the fragment
     * that created it; ArticleRefreshClickListener creates it through fragment.new.
     */
    class ArticleRefreshTask extends AsyncTask<Void, Void, Void> {
        PullToRefreshBase<?> refreshLayout;

        public ArticleRefreshTask(PullToRefreshBase<?> refreshLayout) {
            // Runs in the constructor, on the thread that builds the task, so the progress bar
            // shows before execute is called.
            setLoading(true);
            this.refreshLayout = refreshLayout;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The background step is a four-second pause; an interrupt ends it early and
                // onPostExecute still runs.
                Thread.sleep(4000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread, so the list can change here. The row is added
            // first, and notifyDataSetChanged follows so that the adapter re-reads items.
            items.addFirst("Added after refresh...");
            stringAdapter.notifyDataSetChanged();
            // Ends the pull animation of whichever view started the task, then restores the top
            // button.
            refreshLayout.onRefreshComplete();
            setLoading(false);
            super.onPostExecute(result);
        }
    }

    public class StringListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {
        @Override
        public int getCount() {
            // Rows come straight from items, so every change to items must be followed by
            // notifyDataSetChanged.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(getActivity());
            textView.setText(items.get(position));
            return textView;
        }

        @Override
        public int getPinnedHeaderState(int position) {
            return 0;
        }

        @Override
        public void configurePinnedHeader(View view, int position, int alpha) {
        }
    }
}
