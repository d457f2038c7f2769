/*
 * Screen for writing a comment. It reads the product and data ids from its intent, defaulting to
 * 0, and hands the submit button to CommentSubmitClickListener, which works on this activity's
 * fields.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import net.drateno.woyanyan.R;

/**
 * 发表评论：提交后以 "comment" 返回新评论
 */
public class CommentUpdate extends BaseActivity {
	EditText commentEdit;
	String commentText;
	int productId;
	int dataId;
	/**
	 * Created together with the activity, so it posts to the UI thread's looper.
	 */
	Handler handler = new Handler();

	@Override
	protected void initViews() {
		super.initViews();
		commentEdit = (EditText) findViewById(R.id.et_comment);
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		findViewById(R.id.btn_submit).setOnClickListener(new CommentSubmitClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_update);
		productId = getIntent().getIntExtra("product_id", 0);
		dataId = getIntent().getIntExtra("data_id", 0);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("发表评论");
	}
}
