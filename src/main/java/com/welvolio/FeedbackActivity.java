/*
 * Hosts the Umeng feedback fragment for the conversation id passed in the "conversation_id" extra,
 * under a titled bar. Views are injected before the title is set, and the fragment is added only
 * on a fresh start, so a restored one is never added twice.
 */
package com.welvolio;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.welvolio.app.base.BaseActivity;
import com.umeng.fb.fragment.FeedbackFragment;

/**
 * 意见反馈activity
 * 
 */
public class FeedbackActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		initTitleBar(true);

		ViewUtils.inject(this);
		
		titleView.setText(R.string.setting_feedback);
		// A recreated activity gets its fragment back from the saved state.
		if (savedInstanceState == null)
			initFeedbackFragment();
	}

	private void initFeedbackFragment() {
		// A missing extra gives null, which is handed to FeedbackFragment.newInstance as is.
		String conversationId = getIntent().getStringExtra("conversation_id");

		FeedbackFragment fragment = FeedbackFragment
				.newInstance(conversationId);
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment)
				.commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
