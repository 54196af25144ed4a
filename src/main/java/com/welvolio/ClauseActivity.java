/*
 * Shows the user agreement by reading the reg.txt asset as UTF-8 text into a TextView under a
 * fixed title.
 */
package com.welvolio;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.welvolio.app.base.BaseActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 用户协议
 */
public class ClauseActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private TextView titleView;
	
	@ViewInject(R.id.service_text)
	private TextView serviceTextView;
	
	/**
	 * readAssetText appends to this field and returns it, so its result includes anything earlier
	 * calls appended.
	 */
	private String content ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_clause);
		initTitleBar(true);		
		ViewUtils.inject(this);
		
		initViews();
	}

	private void initViews() {
		titleView.setText(R.string.tuijian_clause);
		
		serviceTextView.setText(readAssetText("reg.txt"));
	}
	
	public String readAssetText(String fileName) { 
		try { 
		   InputStreamReader reader = new InputStreamReader(getResources().getAssets().open(fileName), "utf-8");   
		   BufferedReader bfReader = new BufferedReader(reader); 
		   String line = null; 
		   while ((line = bfReader.readLine()) != null) { 
		     // readLine strips line terminators, so each line is rejoined with CRLF; lines "a" and
		     // "b" become "a\r\nb\r\n".
		     content += line + "\r\n"; 
		   } 
		   bfReader.close();
		 } catch (Exception e) {
			 e.printStackTrace();
		 } 
		 return content;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
