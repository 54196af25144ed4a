/*
 * Shows a screen with a fixed title and the app's version name, prefixed "版本 V", and reports page
 * start and end to Umeng analytics as the screen resumes and pauses.
 */
package com.welvolio;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private TextView titleView;
	
	@ViewInject(R.id.vision)
	private TextView versionView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);
		initTitleBar(true);		
		// Runs after setContentView so the injected fields find their views in the inflated
		// layout; titleView and versionView stay null until then.
		ViewUtils.inject(this);
		
		titleView.setText("关于我们");
		
		// 获取版本号
		String version = AppUtils.getVersionName(this);
		versionView.setText("版本 V" + version);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after the back handling so the slide animation replaces the default exit
		// transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AboutActivity"); //统计页面，"AboutActivity"为页面名称，可自定义
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutActivity"); 
		MobclickAgent.onPause(this);
	}
}
