/*
 * Lets the user report an article passed in the "news" extra. One row per reason is inflated into
 * the options layout, and each row gets a click listener given this activity, its check icon, the
 * row and its label. Committing checks that a reason is chosen, swaps the free-text reason for the
 * typed message, and sends the article id with that reason.
 */
package com.welvolio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.app.base.BaseActivity;
import com.welvolio.app.bean.NewsItem;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.StringUtil;
import com.welvolio.app.util.ToastUtil;

public class ReportActivity extends BaseActivity {

    @ViewInject(R.id.title) private TextView titleView;
    @ViewInject(R.id.right_text) private TextView rightTextView;
    @ViewInject(R.id.content) EditText contentEdit;
    @ViewInject(R.id.report_options) LinearLayout optionsLayout;

    Context context;
    private NewsItem article;


    /**
     * The first entry is the free-text reason that CommitClick matches.
     */
    String[] reasons = {"留言", "内容质量差", "广告色情", "过时重复"};
    String selectedReason;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.report_activity);
        ViewUtils.inject(this);
        initViews();
    }

    private void initViews() {
        context = this;
        titleView.setText(R.string.report_article);
        rightTextView.setText(R.string.report_commit);
        rightTextView.setVisibility(View.VISIBLE);
        article = (NewsItem) getIntent().getSerializableExtra("news");

        for (int i=0; i<reasons.length; i++) {
        	View view = LayoutInflater.from( this ).inflate(R.layout.report_item, null);
            TextView text = (TextView)view.findViewById(R.id.option_text);
            ImageView checkBox = (ImageView)view.findViewById(R.id.check_btn);
            text.setText(reasons[i]);
            view.setOnClickListener(new ReportOptionClickListener( this, checkBox, view, text ));
            // Each row is inserted at index 0, so the rows appear in reverse: the last reason sits
            // on top and the free-text reason at the bottom.
            optionsLayout.addView( view, 0 );
        }
    }

    @OnClick(R.id.right_text)
    public void CommitClick(View v)
    {
        // A reason must be checked. Only the free-text reason needs content, and an empty message
        // blocks the submit.
        if(selectedReason == null)   {
            ToastUtil.show(context, "请选择举报理由！");
            return;
        }
        if("留言".equals(selectedReason))   {
            String content = contentEdit.getEditableText().toString();
            if(StringUtil.isEmpty(content))   {
                ToastUtil.show(context, "留言内容不能为空！");
                return;
            }
            // The typed message replaces the reason, so for this option the server receives the
            // message text itself.
            selectedReason = content;
        }
        submitReport();
    }

    public void submitReport(){
        // The article id is sent as a string; article comes from the intent and is read in
        // initViews.
        ApiClient.getInstance().reportArticle( String.valueOf(article.getId()), selectedReason, new ReportSubmitCallback(this) );
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); 
	}
}
