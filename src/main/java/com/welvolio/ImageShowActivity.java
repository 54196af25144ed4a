/*
 * Full-screen gallery for the image URLs passed in "infos", starting at "index", with a one-based
 * page counter and a button that downloads an image. initViews runs first so that readIntent and
 * setupPager find their views, and setupPager does nothing for a missing or empty list. A download
 * writes a timestamped JPEG under the external storage directory.
 */
package com.welvolio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.welvolio.app.adapter.ImagePagerAdapter;
import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.widget.imageshow.ImageShowViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 图片显示主界面
 */
public class ImageShowActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	private ImageShowViewPager imagePager;

	private TextView pageNumber;
	private ImageView downloadButton;

	ArrayList<String> imageUrls;
	private ImagePagerAdapter adapter;

	private int startIndex;
	private HttpHandler<File> downloadTask;

	/**
	 * Position of the page shown, updated by onPageSelected; it stays 0 until setupPager runs.
	 */
	int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_show_activity);
		initViews();

		// 读取intent
		readIntent();
		// 设置pager
		setupPager();
	}

	/**
	 * 读取intents
	 * 
	 * */
	private void readIntent() {
		imageUrls = getIntent().getStringArrayListExtra("infos");
		// Defaults to 0 when the extra is absent. A caller using indexOf may pass -1: the pager
		// clamps that to the first page, but the direct onPageSelected call in setupPager gets -1,
		// so the counter reads "0/N" until the page changes.
		startIndex = getIntent().getIntExtra("index", 0);
	}

	/**
	 * 初始化view
	 * 
	 * */
	private void initViews() {
		pageNumber = (TextView) findViewById(R.id.page_number);
		downloadButton = (ImageView) findViewById(R.id.download);

		imagePager = (ImageShowViewPager) findViewById(R.id.image_pager);

		// 给下载按钮注册事件
		downloadButton.setOnClickListener(new ImageDownloadClickListener(this));
	}

	/**
	 * 设置图片集的adapter对象
	 * 
	 * */
	private void setupPager() {
		if (imageUrls != null && imageUrls.size() != 0) {
			adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
			imagePager.setAdapter(adapter);
			// 预先加载一页
			imagePager.setOffscreenPageLimit(1);
			// pager事件监听器注册
			imagePager.setOnPageChangeListener(this);

			// 当前位置
			imagePager.setCurrentItem(startIndex);
			// 刚进来时，设置起始位置
			this.onPageSelected(startIndex);
		}
	}

	/**
	 * 使用xUtils下载图片
	 * 
	 * */
	void downloadImage(String imageUrl) {
		HttpUtils utils = new HttpUtils();
		// The target is <external storage>/tuijian/images/ followed by the name from
		// createFileName; names have one-second resolution, so two downloads within the same
		// second share a name.
		String targetPath = Environment.getExternalStorageDirectory()
				.getPath() + "/tuijian/images/";
		String targetFileName = createFileName();
		String target = targetPath + targetFileName;

		downloadTask = utils.download(imageUrl, target, true, true,
				new ImageDownloadCallback(this));
	}

	/**
	 * ViewPager 滑动change事件
	 * 
	 * */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.currentIndex = position;
		// The counter is one-based: position 0 of 5 images shows "1/5".
		pageNumber.setText(new StringBuilder(String.valueOf(currentIndex + 1))
				.append("/").append(imageUrls.size()).toString());
	}

	/**
	 * 为图片创建一个文件名，用以保存
	 * 
	 * */
	@SuppressLint("SimpleDateFormat")
	private String createFileName() {
		// 用当前时间组合
		long timeInMills = System.currentTimeMillis();
		Date date = new Date(timeInMills);
		// The quoted 'IMG' is literal text, so names look like IMG_ followed by the date, an
		// underscore and the time to the second, then .jpg.
		String pattern = "'IMG'_yyyyMMdd_HHmmss";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		String timePart = format.format(date).toString();
		String filePart = ".jpg";
		return new StringBuilder(timePart).append(filePart)
				.toString();
	}

	// 友盟
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ImageShowActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ImageShowActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// downloadTask is set only once a download has started, so leaving without downloading
		// skips this.
		if (downloadTask != null) {
			downloadTask.k();
		}
	}

}
