/*
 * Shows one article, received as a NewsItem under the "news" extra, in a WebView, and lets the
 * user vote, favor, comment, report and share it. onCreate must run loadIntentData before
 * initViews and initWebView, because both read the fields it fills, and must run initShare last
 * because it needs socialService. When the page finishes loading, ArticleWebViewClient injects a
 * script that binds each img to ImageJsBridge, which opens ImageShowActivity, and then requests
 * related articles. Server calls go through ApiClient, with callback objects that receive this
 * activity.
 */
package com.welvolio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.app.adapter.MoreMenuAdapter;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.apps.AppSettings;
import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.bean.NewsItem;
import com.welvolio.app.service.ArticleHtmlService;
import com.welvolio.app.util.ShareHelper;
import com.welvolio.app.util.StringUtil;
import com.welvolio.app.util.TimeUtils;
import com.welvolio.app.util.ToastUtil;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.RenrenShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 文章显示界面
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
@TargetApi(Build.VERSION_CODES.KITKAT)
public class DetailsActivity extends BaseActivity {

	UMSocialService socialService; // 友盟分享服务代理类

	/**
	 * Assigned only by initWebView when url is non-empty; setTextZoom writes through it, so it
	 * must be set before that call.
	 */
	private WebSettings webSettings;

	/**
	 * Shown by initViews before loading, hidden by onPageStarted when a load begins and shown
	 * again by onReceivedError, so it stays up if loading never starts.
	 */
	@ViewInject(R.id.alt_view)
	private LinearLayout altView; // 网络异常提示

	@ViewInject(R.id.retry)
	private Button retryButton;

	@ViewInject(R.id.title)
	private TextView titleView;

	@ViewInject(R.id.right_text)
	private TextView rightText;

	@ViewInject(R.id.ss_htmlprogessbar)
	private ProgressBar progressBar;

	@ViewInject(R.id.details_webview)
	private WebView webView;

	@ViewInject(R.id.repost_layout)
	private FrameLayout repostLayout;
	@ViewInject(R.id.favor_layout)
	private FrameLayout favorLayout;
	@ViewInject(R.id.report_layout)
	private FrameLayout reportLayout;
	@ViewInject(R.id.action_favor)
	ImageView favorIcon;
	@ViewInject(R.id.action_comment_count)
	TextView commentCountView;
	@ViewInject(R.id.action_write_comment)
	private TextView writeCommentView;
	@ViewInject(R.id.detail_digg_text)
	TextView diggText;
	@ViewInject(R.id.detail_bury_text)
	TextView buryText;
	
	@ViewInject(R.id.details_related_layout)
	LinearLayout relatedLayout;
	@ViewInject(R.id.related_news)
	LinearLayout relatedNews;
	
	@ViewInject(R.id.detail_foot_viewswitcher)
	private ViewSwitcher footSwitcher;
	@ViewInject(R.id.detail_foot_editer)
	private EditText commentEditor;
	@ViewInject(R.id.detail_foot_pubcomment)
	private Button publishButton;

	NewsItem news;
	/**
	 * Boxed value copied from the NewsItem. initViews unboxes it, so the item must carry a
	 * non-null flag, and onFavorClick sends it unchanged because this class never reassigns it.
	 */
	Boolean favored;
	int commentCount;
	private String userId;

	private String newsId;
	private String publishTime;
	private String url;
	private String shareTitle;
	private String shareContent;
	private String newsDigest;	// 新闻摘要
	
	AlertDialog commentDialog;
	
	/**
	 * Only onDiggClick and onBuryClick read it, and only a value of 0 lets a request through; this
	 * class never assigns it, so it starts at the int default 0.
	 */
	int voteState; // 顶踩状态， 0： 未操作，1：已顶，-1：已踩
	
	/**
	 * Set to this in initViews; initWebView reads it for the font-size setting and
	 * ArticleWebViewClient for its toast, so initViews must come first.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_activity);
		initTitleBar(true);

		// 载入新闻信息
		loadIntentData();
		// 初始化界面
		initViews();
		// 设置WebView
		initWebView();
		
		// 分享初始化
		socialService = new ShareHelper(this).getSocialService();
		initShare();
	}

	/**
	 * 初始化控件
	 * 
	 * */
	private void initViews() {
		context = this;
		// Injects the @ViewInject fields and binds the @OnClick handlers; every view field is null
		// before this call, so nothing below may move above it.
		ViewUtils.inject(this); // xUtils注入
		altView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		titleView.setText("文章详情");
		rightText.setVisibility(View.VISIBLE);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first; with no bounds it would draw at zero size.
		Drawable drawable = getResources().getDrawable(
				R.drawable.btn_detail_title_settings);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		rightText.setCompoundDrawables(null, null, drawable, null);
		if (favored) {
			favorIcon.setSelected(true);
		}
		// 评论信息
		if (commentCount == 0) {
			commentCountView.setVisibility(View.GONE);
		} else {
			commentCountView.setText(String.valueOf(commentCount));
		}
		diggText.setText(String.valueOf(news.getDiggCount()));
		buryText.setText(String.valueOf(news.getBuryCount()));
		
		// Requests the article detail for newsId through ApiClient with a DiggStatusCallback
		// holding this activity; the counts shown above come from the intent's NewsItem.
		loadCounts();
		writeCommentView.setOnClickListener(new CommentDialogOpener(this));
	}

	/**
	 * 载入上一个界面传递过来的Extras数据
	 * 
	 * */
	private void loadIntentData() {
		// The activity must be started with a NewsItem under "news"; with no such extra, news is
		// null and the next line fails.
		news = (NewsItem) getIntent().getSerializableExtra("news");
		url = news.getUrl(); // 新闻页面的url
		shareTitle = news.getTitle(); // 新闻标题
		newsDigest = news.getDigest();
		shareContent = news.getSummary(); // 新闻属性里获取的文章摘要
		favored = news.getFavored();
		commentCount = news.getCommentCount();
		newsId = String.valueOf(news.getId());
		userId = String.valueOf(((AppContext) getApplication()).getUserId());
		publishTime = TimeUtils.formatTime(String.valueOf(news.getPublishTime()));
	}

	private void initWebView() {
		// With a null or empty url nothing is set up or loaded, webSettings stays null and the
		// progress bar stays visible.
		if (url != null && !TextUtils.isEmpty(url)) {
			webSettings = webView.getSettings();
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			webSettings.setDomStorageEnabled(true); // 启用DOM
			// 缓存设置
			webSettings.setDatabaseEnabled(true); // 开启数据库存储
			String cacheDirPath = getFilesDir().getAbsolutePath()
					+ "/tuijian/Cache";
			webSettings.setDatabasePath(cacheDirPath);
			webSettings.setAppCachePath(cacheDirPath);
			webSettings.setAppCacheEnabled(true); // 开启应用缓存
			// 无图模式
			if (AppSettings.getInstance(DetailsActivity.this).getPictureMode() == 2) {
				webSettings.setBlockNetworkImage(true);
			}

			webSettings.setJavaScriptEnabled(true); // 设置启用JS
			// 设置自适应屏幕，两者合用
			webSettings
					.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 将图片调整到适合webview的大小
			webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
			webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
			webSettings.setSupportZoom(false); // 不支持缩放
			webSettings.setBuiltInZoomControls(false); // 关闭内置缩放控件

			webView.setBackgroundResource(R.color.transparent);

			// 设置图片点击监听js桥梁. Below API 17 a page reaches every public method through it, so
			// it is added from API 17 on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				webView.addJavascriptInterface(
						new ImageJsBridge(getApplicationContext()), "imagelistner");

			// 设置协助WebView
			webView.setWebChromeClient(new ProgressWebChromeClient());
			// 设置WebViewClient
			webView.setWebViewClient(new ArticleWebViewClient());

			setTextZoom(AppSettings.getInstance(context).getFontSize());
			// 载入link对应地址
			webView.loadUrl(url);
		}
	}

	/**
	 * 设置缩放级别，API < 14时用TextSize替代
	 **/
	public void setTextZoom(int level) {
		// Below API 14 the level picks a TextSize constant at index level + 1, capped at 4 by
		// clamping level to 3: level 1 gives values()[2], and levels 3 and 4 both give
		// values()[4].
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// 目前fontType只有1到4，然而TextSize有5个值
			if (level > 3) {
				level = 3;
			}
			webSettings.setTextSize(WebSettings.TextSize.values()[level + 1]);
		} else {
			// 用户的默认字体Normal对应数值为1
			int zoomSize = (level - 1) * 25 + 100;
			// From API 14 each level adds 25 percent to a base of 100 at level 1: level 2 gives
			// 125, level 4 gives 175 and level 0 gives 75.
			webSettings.setTextZoom(zoomSize);
		}
	}

	/**
	 * 自定义的WebViewClient，用以处理子页面的跳转
	 * 
	 * */
	private class ArticleWebViewClient extends WebViewClient {

		/**
		 * Returning true stops every link click from loading in place; instead the last path
		 * segment of the decoded URL is toasted, e.g. ".../my%20file.pdf" shows "my file.pdf".
		 * Decode errors are only printed.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				String name = URLDecoder.decode(url, "UTF-8");
				String shortName = name
						.substring(name.lastIndexOf("/") + 1);
				ToastUtil.show(context, shortName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		/**
		 * Script injection waits for this callback because it binds only the img elements present
		 * at that moment; afterwards the progress bar is hidden, the WebView is shown and related
		 * news is requested.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);

			// 图片加载
			injectImageClickScript();

			// 页面加载完毕，隐藏进度条
			progressBar.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);

			loadRelatedNews();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			altView.setVisibility(View.GONE);
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * Stops the progress bar and brings back the error hint; onRetryClick then reruns
		 * initWebView.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			progressBar.setVisibility(View.GONE);
			altView.setVisibility(View.VISIBLE);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	// 注入JS脚本，为各个img元素绑定onclick事件，实现点击图片能够以图片集的模式显示
	// 对应ImageJsBridge，负责模拟调用openImage(String imgUrls, String clickUrl)
	private void injectImageClickScript() {
		// The script builds imgurl as every src followed by a comma, e.g. "a.jpg,b.jpg,", before
		// any click can happen, so each handler passes the full list plus its own src. The name
		// imagelistner must match the addJavascriptInterface call; below API 17 no object is
		// registered under it.
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\");"
				+ "var imgurl=''; "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "imgurl+=objs[i].src+',';"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.imagelistner.openImage(imgurl,this.src);  "
				+ "    }  " + "}" + "})()");
	}

	/**
	 * Holds the application context passed in by initWebView, not the activity, so the intent it
	 * starts needs FLAG_ACTIVITY_NEW_TASK.
	 */
	public class ImageJsBridge {
		private Context context;

		public ImageJsBridge(Context context) {
			this.context = context;
		}

		/**
		 * Called from page script on a WebView background thread rather than the UI thread; it
		 * touches no views and only builds and starts an intent.
		 */
		@JavascriptInterface
		public void openImage(String imgUrls, String clickUrl) {
			// split drops trailing empty strings, so "a.jpg,b.jpg," yields two URLs; an empty
			// imgUrls yields one empty entry.
			String[] infos = imgUrls.split(",");
			ArrayList<String> imgs = new ArrayList<String>();
			for (String info : infos) {
				imgs.add(info);
				Log.i("图片的URL>>>>>>>>>>>>>>>>>>>>>>>", info);
			}

			Intent intent = new Intent();
			intent.putStringArrayListExtra("infos", imgs);
			// indexOf gives the position of the clicked image, e.g. 1 for b.jpg above, or -1 if
			// clickUrl is not in the list.
			intent.putExtra("index", imgs.indexOf(clickUrl));
			intent.setClass(context, ImageShowActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	
	private void loadRelatedNews() {
		ApiClient.getInstance().getRelatedArticle(newsId, new RelatedNewsCallback(this));
	}

	private void loadCounts() {
		ApiClient.getInstance().getArticleDetail(newsId, new DiggStatusCallback(this));
	}

	/**
	 * Shows the caller's cover view before the request and hands it to CommentPostCallback along
	 * with this activity; content is sent as given, with no empty check here.
	 */
	void submitComment(String content, View cover) {
		cover.setVisibility(View.VISIBLE);
		ApiClient.getInstance().commentArticle(content, newsId, new CommentPostCallback(this, cover));
	}

	/**
	 * AlertDialog installs its own content when first shown, so show() comes before setContentView
	 * and the window changes. The result is a full-width bottom panel listing the MoreMenuAdapter
	 * items, closed by either the empty overlay or the cancel text.
	 */
	@OnClick(2131493342)
	private void showMoreDialog(View view) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.detail_more_title_dialog, null);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setContentView(contentView);
		ListView lv = (ListView) contentView
				.findViewById(R.id.detail_more_title_lv);
		TextView cancelButton = (TextView) contentView
				.findViewById(R.id.cancel_btn);
		MoreMenuAdapter adapter = new MoreMenuAdapter(this);
		lv.setAdapter(adapter);
		contentView.findViewById(R.id.empty_overlay).setOnClickListener(new DialogDismissListener(this, dialog));
		cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
	}
 
	// 顶
	@OnClick(2131493084)
	private void onDiggClick(View v) {
		// A request goes out only while voteState is 0; otherwise a toast names the vote already
		// made, and onBuryClick applies the same guard, so one vote of either kind blocks both.
		if (voteState == 1) {
			ToastUtil.show(context, "您已经顶过了！");
		} else if (voteState == -1) {
			ToastUtil.show(context, "您已经踩过了！");
		} else {
			ApiClient.getInstance().diggArticle(newsId, new DiggSuccessCallback(this));
		}
	}

	// 踩
	@OnClick(2131493086)
	private void onBuryClick(View v) {
		if (voteState == 1) {
			ToastUtil.show(context, "您已经顶过了！");
		} else if (voteState == -1) {
			ToastUtil.show(context, "您已经踩过了！");
		} else {
			ApiClient.getInstance().buryArticle(newsId, new BurySuccessCallback(this));
		}
	}

	// 评论
	@OnClick(2131493350)
	private void onCommentClick(View view) {
		Intent i = new Intent(context, CommentActivity.class);
		i.putExtra("news_id", newsId);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	// 举报
	@OnClick(2131493357)
	private void onReportClick(View v) {
		Intent i = new Intent(context, ReportActivity.class);
		i.putExtra("news", news);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * 网络异常提示器点击事件
	 * 
	 * */
	@OnClick(2131492986)
	private void onRetryClick(View v) {
		// Reruns the whole WebView setup, re-adding the bridge and clients and loading url again;
		// it does nothing if url is empty.
		initWebView();
	}

	/**
	 * 收藏按钮点击事件
	 * 
	 * */
	@OnClick(2131493353)
	private void onFavorClick(View v) {
		// Sends the current favored flag with newsId; this class never changes favored after
		// loading it.
		ApiClient.getInstance().collectArticle(newsId, favored, new FavoriteCallback(this));
	}

	/**
	 * 分享按钮点击事件
	 * 
	 * */
	@OnClick(2131493355)
	private void onShareClick(View view) {
		// Posting to a Handler created on the UI thread defers the share until after this click
		// handler returns.
		new Handler().post(new ShareRunnable(this));
	}

	/**
	 * 友盟分享配置
	 * 
	 * */
	private void initShare() {
		// Registers handlers and content on socialService ahead of any share: one content object
		// per target, each given shareTitle, and most using the thumbnail chosen below.
		String statImageUrl = news.getImageUrl();
		socialService.c().a(new com.umeng.socialize.sso.n());
		socialService.c().a(new com.umeng.socialize.sso.s());
		new com.umeng.socialize.sso.e(this, "YOUR_APP_ID", "YOUR_APP_KEY").e();
		// 设置分享文字
		socialService.a(new StringBuilder(String.valueOf(shareTitle)).append(";").append(url)
				.toString());
		// 配置参数
		com.umeng.socialize.sso.l ssoHandler = new com.umeng.socialize.sso.l(this,
				"YOUR_SECOND_APP_ID", "YOUR_SECOND_APP_KEY",
				"YOUR_SECOND_APP_SECRET");
		socialService.c().a(ssoHandler);

		// 如果新闻没有缩略图，使用应用的icon
		UMImage thumbImage = null;
		if (StringUtil.isEmpty(statImageUrl)) {
			thumbImage = new UMImage(this, R.drawable.icon);
		} else {
			thumbImage = new UMImage(this, statImageUrl);
		}
		// 微信分享
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.e(shareTitle);
		weixinContent.b("推健");
		weixinContent.c(shareContent);
		weixinContent.a((UMediaObject) thumbImage);
		socialService.a(weixinContent);
		// 微信朋友圈分享
		CircleShareContent wxCircleContent = new CircleShareContent();
		wxCircleContent.e(shareTitle);
		wxCircleContent.b(shareTitle);
		wxCircleContent.a((UMediaObject) thumbImage);
		wxCircleContent.c(shareContent);
		socialService.a(wxCircleContent);
		// 人人网
		RenrenShareContent renrenContent = new RenrenShareContent();
		renrenContent.e(shareTitle);
		UMImage renrenImage = new UMImage(this, BitmapFactory.decodeResource(
				getResources(), R.drawable.icon));
		renrenImage.b("推健");
		renrenImage.c(statImageUrl);
		renrenContent.a(renrenImage);
		renrenContent.d(shareContent);
		socialService.a(renrenContent);
		// QZone
		QZoneShareContent qzoneContent = new QZoneShareContent();
		qzoneContent.e(shareTitle);
		qzoneContent.c(shareContent);
		qzoneContent.b("推健");
		qzoneContent.a((UMediaObject) thumbImage);
		socialService.a(qzoneContent);
		// QQ
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.e(shareTitle);
		qqShareContent.b("推健");
		qqShareContent.c(shareContent);
		qqShareContent.a(thumbImage);
		socialService.a(qqShareContent);
		// 腾讯微博分享
		TencentWbShareContent tencentContent = new TencentWbShareContent();
		tencentContent.e(shareTitle);
		tencentContent.c(shareContent);
		tencentContent.b("推健");
		tencentContent.a(thumbImage);
		socialService.a(tencentContent);
		// 邮件
		MailShareContent mailContent = new MailShareContent(thumbImage);
		mailContent.a("推健");
		mailContent.e(shareTitle);
		mailContent.a(new UMImage(this, R.drawable.icon));
		socialService.a(mailContent);
		// 短信
		SmsShareContent smsShareContent = new SmsShareContent();
		smsShareContent.e(shareTitle);
		smsShareContent.a(thumbImage);
		socialService.a(smsShareContent);
		// 新浪微博
		SinaShareContent sinaShareContent = new SinaShareContent();
		sinaShareContent.e(shareTitle);
		sinaShareContent.b("推健");
		sinaShareContent.a(thumbImage);
		socialService.a(sinaShareContent);
	}

	// 加载新闻内容的AsyncTask
	private class HtmlLoadTask extends AsyncTask {
		/**
		 * Expects its params as one String[] holding url, publish time and article id in that
		 * order; passing a String[] to execute makes it the varargs array itself, so the casts
		 * hold.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			String newsUrl = ((String[]) params)[0];
			String publishTime = ((String[]) params)[1];
			String newsId = ((String[]) params)[2];
			return fetchHtml(newsUrl, publishTime, newsId);
		}

		@Override
		protected void onPostExecute(Object o) {
			String html = (String) o;
			showHtml(html);
		}

		protected String fetchHtml(String url, String publishTime,
				String articleId) {
			return ArticleHtmlService.loadHtml(url, publishTime,
					articleId);
		}

		/**
		 * Renders the fetched HTML with no base URL, so relative links and images in it have no
		 * page to resolve against.
		 */
		protected void showHtml(String html) {
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
	}

	private class ProgressWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress 100 is never drawn, so the bar never shows full; onPageFinished hides it
			// instead.
			if (newProgress != 100) {
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
