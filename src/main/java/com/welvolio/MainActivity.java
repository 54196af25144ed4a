/*
 * Builds the app's main screen. It applies the saved theme, registers a broadcast receiver for
 * subscribe, login and logout actions, may start push, and lays out a ViewPager with one
 * NewsFragment per saved category behind a tab strip. Start-up then branches on login state. A
 * logged-out user either fetches the channel list or does a visitor login, and a logged-in user
 * replays stored credentials. The categories and fragments lists are shared with the inner pager
 * adapter and must be rebuilt together. Network replies arrive through callback objects that are
 * each handed this activity.
 */
package com.welvolio;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.android.pushservice.PushManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.app.account.CategoryDialogFragment;
import com.welvolio.app.account.NewsFragment;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.apps.AppSettings;
import com.welvolio.app.bean.Category;
import com.welvolio.app.bean.CategoryDao;
import com.welvolio.app.helper.AppHelper;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.BitmapUtil;
import com.welvolio.app.util.LifecycleHelper;
import com.welvolio.app.util.ManifestUtils;
import com.welvolio.app.util.PrefsUtil;
import com.welvolio.app.util.StringUtil;
import com.welvolio.app.util.ThemeHelper;
import com.welvolio.app.util.ToastUtil;
import com.welvolio.app.widget.CategoryTabStrip;
import com.umeng.a.f;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity  implements CategoryDialogFragment.CategoryDialogListener {

	/**
	 * Filled from the category store before the pager adapter is built; the adapter reads page
	 * count and titles from it.
	 */
	final List<Category> categories = new ArrayList<Category>();
	/**
	 * Holds one fragment per entry of categories, in the same order, and is rebuilt only by
	 * updateFragments.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	String currentName = null;
	protected SlidingMenu slidingMenu;
	AppContext appContext;
	/**
	 * Static, so the flag is shared by every instance of this activity and is not reset when a new
	 * one is created.
	 */
	static Boolean backPressedOnce = false;

	@ViewInject(R.id.top_progress) private ProgressBar topProgress;
	@ViewInject(R.id.category_strip) CategoryTabStrip categoryTabStrip;
	@ViewInject(R.id.icon_category) private ImageView categoryIcon;
	@ViewInject(R.id.new_category_tip) private ImageView newCategoryTip;
	@ViewInject(R.id.category_layout) private RelativeLayout categoryLayout;
	@ViewInject(R.id.vp_list) ViewPager viewPager;
	@ViewInject(R.id.top_head) ImageView topHead;
	@ViewInject(R.id.top_refresh) private ImageView topRefresh;
	@ViewInject(R.id.top_more) private ImageView topMore;

	com.welvolio.app.widget.SlidingMenuHelper slidingMenuHelper;
	CategoryPagerAdapter pagerAdapter;
    private AppHelper appHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is chosen before super.onCreate and setContentView so that the views inflated
		// below pick it up; theme 0 is used when the application asks for the default.
		AppContext application = (AppContext)getApplication();
		if( application.useDefaultTheme())
			ThemeHelper.applyTheme(this, 0);
		else
			ThemeHelper.applyTheme(this, ThemeHelper.getSavedTheme(this));

		super.onCreate(savedInstanceState);
		LifecycleHelper.onCreate(this, savedInstanceState);
		setContentView(R.layout.main_activity);
		
    	WelcomeActivity.currentActivity = this;
    	// The receiver field is initialised when the object is constructed, before onCreate runs,
    	// so it is non-null here; onDestroy unregisters it.
    	registerReceivers();
		appContext = (AppContext)getApplication();

		// A missing network only shows a toast; initialisation and the requests below still go
		// ahead.
		if (!appContext.isNetworkConnected())
			ToastUtil.show(this, R.string.network_not_connected);
		appContext.initialize();

		if( AppSettings.getInstance(this).isPushEnabled() )
			startPush();

		setupUmeng();
		setupViewPager();

		if( ! appContext.isLogin() )
		{
			CategoryDao dao = CategoryDao.getInstance( appContext );
			// Only the saved state fetches the channel list. Every other state does a visitor login
			// with the device id instead.
			if( dao.getState() == CategoryDao.STATE_SAVED )
			{
				fetchCategories();
			} else {
				fetchUserInfo();
			}
		} else {
            // Stored credentials are one semicolon-joined string. Two parts mean a phone login and
            // six a third-party login; any other count sends nothing. String.split drops trailing
            // empty parts, so "a;b;;;;" yields two parts, not six.
            String loginInfo = (String)PrefsUtil.get(appContext, "login_info", "");
            if( ! StringUtil.isEmpty(loginInfo) )
                syncLoginInfo( loginInfo.split(";"));
		}
		setupSlidingMenu();
		
		// An article id in the launch extras opens that article once the rest of the screen is set
		// up.
		Bundle bd = getIntent().getExtras();
		if( bd != null && bd.containsKey("article_id"))
		{
			openArticle( bd.getString("article_id") );
		}
	}

	private void startPush() {
		int loginType = 0;
		// The push key is read from the manifest meta-data entry named api_key.
		PushManager.startWork(this, loginType,ManifestUtils.getMetaValue(this, "api_key"));
	}

	private void setupUmeng() {
		f.e(false);
		f.b(true);
		f.d(false);
		f.d(MainActivity.this);

		// The update check runs at once if the window has no decor view yet; otherwise it is
		// posted to that view with a two-second delay.
		Runnable task = new UpdateCheckTask(this);
		View peekView = getWindow().peekDecorView();
		if (peekView == null) {
			task.run();
		} else {
			peekView.postDelayed(task, 2000);
		}
	}

	private void setupViewPager() {
		// Injection must come first, since viewPager and categoryTabStrip stay null until it runs.
		// Categories must be filled before the adapter is created, because the adapter's
		// constructor calls updateFragments.
		ViewUtils.inject(this);

        // setup categories
		categories.addAll( CategoryDao.getInstance(getApplicationContext()).getCategories() );

		// setup view pager
		pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		categoryTabStrip.setViewPager( viewPager, 0);
	}
	
    @Override
    protected void onResume() {
        // slidingMenuHelper is created in onCreate, which precedes onResume, so it is already set
        // here.
        slidingMenuHelper.refresh();
        if( appContext.isLogin() )
        {
	        // A logged-in user's avatar is loaded into the header, and the title-bar drawable is
	        // passed to both display-config setters. When logged out, that drawable is shown
	        // directly.
	        BitmapDisplayConfig displayOptions = new BitmapDisplayConfig();
	        Drawable defaultAvatar = getResources().getDrawable(R.drawable.mine_titlebar_btn);
	        displayOptions.b(defaultAvatar);
	        displayOptions.a(defaultAvatar);
	        HeaderImageLoadCallback callback = new HeaderImageLoadCallback(MainActivity.this);
	        BitmapUtil.getBitmapUtils(appContext).display(topHead, appContext.getAvatarUrl(), displayOptions, callback );
        } else {
        	topHead.setImageResource(R.drawable.mine_titlebar_btn);
        }

        super.onResume();
		MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
		MobclickAgent.onPause(this);
    }

	@OnClick(R.id.top_head)
	private void toggleSlidingMenu(View v) {
		if (slidingMenu.f())
			slidingMenu.d();
		else
			slidingMenu.b();
	}

	@OnClick(R.id.icon_category)
	private void openMoreCategory(View v) {
		if (0 == 0)
			CategoryDialogFragment.newInstance().show(getSupportFragmentManager(), "morecategory");
	}

	@OnClick(R.id.top_search)
	private void openSearch(View v) {
		Intent intent = new Intent(this, SearchActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	private void setupSlidingMenu() {
		slidingMenuHelper = new com.welvolio.app.widget.SlidingMenuHelper(this);
		slidingMenu = slidingMenuHelper.getSlidingMenu();
	}

    final void fetchUserInfo() {
        // The reply goes to LoginSuccessCallback, which is given this activity.
        ApiClient.getInstance().visitorLogin( ((AppContext)getApplication()).getDeviceCode(), new LoginSuccessCallback(this));
    }

	private void fetchCategories() {
		ApiClient.getInstance().getMyChannel( new MainInitCallback(this));
	}

	public void updateFragments()
	{
		// Clearing first keeps fragments the same size as categories when this is called again,
		// and the adapter depends on that match.
		fragments.clear();
		for(int i=0;i<categories.size();i++)
		{
			Bundle bundle = new Bundle();
			bundle.putString("name", categories.get(i).getName());
			bundle.putInt("id", categories.get(i).getChannelId());

			// Each fragment gets its position index plus the category name and channel id as
			// arguments; for example, the third category becomes NewsFragment.newInstance(2).
			NewsFragment fragment = NewsFragment.newInstance(i);
			fragment.setArguments(bundle);
			fragments.add( fragment );
		}
	}
	
	@Override
	public void onTabChanged( Boolean is_clicked)
	{
		// The tab name is captured now. The refresh task runs 100 ms later on this thread's looper
		// and carries whether a click caused the change.
		currentName = categoryTabStrip.getCurrentName();
		Handler handler = new Handler();
		handler.postDelayed( new CategoryRefreshTask(MainActivity.this,is_clicked), 100);
	}
	
	private void openArticle(String article_id) {
		ApiClient.getInstance().getArticleInfo( article_id, new ArticleOpenCallback(this));
	}
	
	/**
	 * Page count and titles come from categories, but pages come from fragments. Both lists must
	 * therefore have the same size, or getItem(position) will go out of range.
	 */
	public class CategoryPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        android.support.v4.app.FragmentManager fragmentManager;

		public CategoryPagerAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
            this.fragmentManager = fm;
            // The fragment list is rebuilt from categories here, so the two lists match as soon as
            // the adapter exists.
            updateFragments();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return categories.get(position).getName();
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
		
		@Override
		public int getItemPosition(Object object)   {
		   return categories.size();
		}
	}

    void saveCategoriesToServer(final List<Category> categories) {
        // Serialises the given list, which shadows the field of the same name, as JSON objects
        // with channel_id and channel_name. Two categories give an array of two objects. An entry
        // that throws JSONException is logged and left out, and the rest are still sent.
        JSONArray allarray = new JSONArray();
        for(int i = 0;i<categories.size() ;i++)
		{
            try {
                JSONObject object = new JSONObject();
                object.put("channel_id", categories.get(i).getChannelId());
                object.put("channel_name", categories.get(i).getName());
                allarray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The whole array goes as one string in a single sync call with no callback.
        ApiClient.getInstance().syncMyChannel( allarray.toString() );
    }

    private BroadcastReceiver receiver = new MainActionReceiver(this);

    private void syncLoginInfo( String[] loginInfo)
    {
        if( loginInfo.length == 2 )
        {
            ApiClient.getInstance().loginByPhone(loginInfo[0],loginInfo[1],new ArticleListLoadCallback(this));
        }
        else if( loginInfo.length == 6) {
            ApiClient.getInstance().loginByThirdPlatform( loginInfo[0],loginInfo[1],loginInfo[2],loginInfo[3],loginInfo[4],loginInfo[5],new ArticleListReloadCallback(this) );
        }
    }

    public void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("subcribe_action");
        filter.addAction("login_action");
        filter.addAction("logout_action");
        registerReceiver(receiver, filter);
    }

	@Override
	public void onBackPressed() {
		confirmExit();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	// Exits only on a second back press within two seconds
	private void confirmExit() {
		if (!backPressedOnce) {
			backPressedOnce = true;
			ToastUtil.show(getApplicationContext(), "再按一次退出程序");
			// Posted to this thread's looper, so no thread is left behind.
			new Handler().postDelayed( new ExitFlagResetTask(this), 2000);
		} else {
			// Before finishing, a logged-out user has the touristlogin preference set to false.
			if (!appContext.isLogin())
				PrefsUtil.put(getApplicationContext(), "touristlogin", false);
			finish();
		}
	}
	
}
