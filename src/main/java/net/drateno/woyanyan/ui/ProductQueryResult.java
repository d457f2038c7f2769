/*
 * Shows a scanned code's result in a WebView, loading the barcode-info URL with the "codeData"
 * extra appended, with JavaScript on and a ProductQueryResultHolder exposed as "zh". When "addHis"
 * is true, the code is first saved through ProductCodeDao as a scan record with the current time.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.b.ProductCodeDao;
import net.drateno.woyanyan.c.CodeRecord;

import org.json.JSONException;
import org.json.JSONObject;

// activity used to show scan result
public class ProductQueryResult extends BaseActivity {

	private String queryUrl;
	private WebView webView;

	private Handler handler = new ProductQueryHandler(this);

	/**
	 * Shows label plus the value, or hides the view when the key is missing, empty or the text
	 * "null". A parentViewId of 0 means there is no parent to hide.
	 */
	final void setTextOrHide(int parentViewId, int id, JSONObject item,
			String label, String key) {
		try {
			if (!item.has(key) || "".equals(item.getString(key))
					|| "null".equals(item.getString(key))) {
				findViewById(id).setVisibility(View.GONE);

				if (parentViewId != 0) {
					findViewById(parentViewId).setVisibility(View.GONE);
				}
			} else {
				((TextView) findViewById(id)).setText(label + item.getString(key));
			}
		} catch (JSONException e) {
			// A JSONException is handled like a missing value.
			findViewById(id).setVisibility(View.GONE);

			if (parentViewId != 0) {
				findViewById(parentViewId).setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected void initViews() {
		super.initViews();
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		findViewById(R.id.btn_scan).setOnClickListener(
				new ScanAgainClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_query_result_new);
		this.queryUrl = AppConstants.barcodeInfoUrl
				+ getIntent().getStringExtra("codeData");
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("商品详情");

		if (getIntent().hasExtra("addHis")
				&& getIntent().getBooleanExtra("addHis", false)) {

			CodeRecord code = new CodeRecord();
			// Stored as epoch milliseconds.
			code.time = System.currentTimeMillis();
			code.data = getIntent().getStringExtra("codeData");
			code.type = ProductCodeDao.KIND_SCAN;

			ProductCodeDao productCodeDao = new ProductCodeDao(
					ProductQueryResult.this);
			productCodeDao.saveCode(code);
		}

		webView.loadUrl(this.queryUrl);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new Main315DetailWebViewClient(this));

		webView.addJavascriptInterface(new ProductQueryResultHolder(this), "zh");

	}
}
