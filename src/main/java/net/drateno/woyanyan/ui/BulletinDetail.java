/*
 * Shows a single bulletin. Its data comes as a serializable Map under "detail", and the title,
 * date and content are copied into three text views after those views have been looked up.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

import net.drateno.woyanyan.R;

/**
 * Shows one merchant bulletin: the map MerchantShippingItem hands over as "detail", with its
 * title, date and content.
 */
public class BulletinDetail extends BaseActivity {

	private TextView titleText;
	private TextView dateText;
	private TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bulletin_detail);
		// The three text fields are assigned in initViews, so it must run before they are filled
		// below.
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText(getString(R.string.bulletin_title));

		Map detail = (Map) getIntent().getSerializableExtra("detail");
		// String.valueOf turns a key missing from the map into the text "null" instead of failing.
		titleText.setText(String.valueOf(detail.get("title")));
		dateText.setText(String.valueOf(detail.get("date")));
		contentText.setText(String.valueOf(detail.get("content")));
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText = (TextView) findViewById(R.id.tv_bulletin_title);
		dateText = (TextView) findViewById(R.id.tv_bulletin_date);
		contentText = (TextView) findViewById(R.id.tv_bulletin_content);
	}
}
