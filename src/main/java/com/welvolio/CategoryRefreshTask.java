package com.welvolio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welvolio.app.bean.CategoryDao;

/**
 * Runs 100 ms after the channels changed (the channel dialog closed, or "subcribe_action"):
 * rebuilds the tabs and pages from CategoryDao, keeps the tab named activity.currentName current
 * when it is still there, and sends the channel list to the server.
 */
class CategoryRefreshTask implements Runnable {

    final MainActivity activity;

    /**
     * isClicked is true when the channel dialog closed and false for the broadcast; both refresh
     * the same way.
     */
    CategoryRefreshTask(MainActivity activity, Boolean isClicked) {
        this.activity = activity;
    }

    @Override
    public void run() {
        reloadPages(activity, activity.currentName);
        activity.saveCategoriesToServer(activity.categories);
    }

    /**
     * Refills activity.categories from CategoryDao and gives the pager a new adapter and the strip
     * its tabs. The tab named name is selected when it exists, else the first one.
     */
    static void reloadPages(MainActivity activity, String name) {
        int oldCount = activity.categories.size();
        // The pager adapter finds the page of a position by a tag made of the pager id and the
        // position, so old pages are removed first; else position i would keep the page of the
        // channel that was there before.
        activity.viewPager.setAdapter(null);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < oldCount; i++) {
            Fragment page = fragmentManager.findFragmentByTag(
                    "android:switcher:" + activity.viewPager.getId() + ":" + i);
            if (page != null) {
                transaction.remove(page);
            }
        }
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        activity.categories.clear();
        activity.categories.addAll(CategoryDao.getInstance(activity.getApplicationContext()).getCategories());

        int position = 0;
        for (int i = 0; i < activity.categories.size(); i++) {
            if (activity.categories.get(i).getName().equals(name)) {
                position = i;
            }
        }
        activity.pagerAdapter = activity.new CategoryPagerAdapter(activity.getSupportFragmentManager());
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.categoryTabStrip.setViewPager(activity.viewPager, position);
    }
}
