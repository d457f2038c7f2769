/*
 * Looks up a shipment code, passed in the codeData extra, for the company held in
 * ZhApplication.expressCompany, and sends the reply to ExpressQueryResultHandler. When the addHis
 * extra is true, it also saves the code, the company key and the current time through
 * ProductCodeDao, and the scan button's text changes to match.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.b.ProductCodeDao;
import net.drateno.woyanyan.c.CodeRecord;
import net.drateno.woyanyan.util.ApiClient;

public class ExpressQueryResult extends BaseActivity {

	private String queryUrl;

	private Handler handler = new ExpressQueryResultHandler(this);

	TextView notFoundView;

	/**
	 * Text for the not-found view, set once in initViews.
	 */
	private static String notFoundMessage = "此单号无记录，请核对快递公司名称和运单号码是否正确！\n\n操作建议：\n"
			+ "如果您的快递还没有从商家或快递公司处发货，或刚发货不久，请隔一段时间再查!";

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		findViewById(R.id.scan).setOnClickListener(
				new ExpressQueryResultBackClickListener(this));
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		showLoading();

		// ZhApplication.expressCompany must already be set by the previous screen; the code is appended to
		// the query unencoded.
		queryUrl = AppConstants.expressQueryUrl + ZhApplication.expressCompany.key
				+ "&postid=" + getIntent().getStringExtra("codeData");

		// The request starts here, after showLoading, so it is already under way when onCreate
		// saves the history record.
		ApiClient.getInstance().get(queryUrl, handler);
	}

	@Override
	protected void initViews() {
		super.initViews();
		notFoundView = (TextView) findViewById(R.id.express_not_found);
		notFoundView.setText(notFoundMessage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_query_result);

		initViews();

		createProgressDialog();

		bindClickListeners();

		setTitleText("物流信息");
		setHomeButtonVisible(true);
		((Button) findViewById(R.id.scan)).setText(getIntent().getBooleanExtra(
				"addHis", false) ? "继续扫描" : "去扫描");

		// Only a true addHis saves the record; an absent extra reads as false.
		if (getIntent().hasExtra("addHis")
				&& getIntent().getBooleanExtra("addHis", false)) {

			CodeRecord record = new CodeRecord();
			record.time = System.currentTimeMillis();
			record.data = getIntent().getStringExtra("codeData");
			record.type = ProductCodeDao.KIND_CARD;
			// The record carries the same company key and code that built the query URL.
			record.company = ZhApplication.expressCompany.key;

			ProductCodeDao codeDao = new ProductCodeDao(this);
			codeDao.saveCode(record);
		}

	}
}
