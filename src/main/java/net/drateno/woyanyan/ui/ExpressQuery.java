/*
 * Shows a grid of the express companies marked as used, and seeds the company table on first use
 * or after an app update. createProgressDialog fills ZhApplication.expressCompanies from
 * DealerStore when it is empty. It then either starts ExpressQueryLoadThread behind a loading
 * indicator or fills the grid directly from ExpressCompanyDao. Grid taps, the add button and the
 * scan button each have their own listener, and any OK result from another screen refreshes the
 * grid.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.adapter.ExpressGridAdapter;
import net.drateno.woyanyan.b.ExpressCompanyDao;
import net.drateno.woyanyan.util.AppUtils;
import net.drateno.woyanyan.util.DealerStore;
import net.drateno.woyanyan.view.ToastUtils;

public class ExpressQuery extends BaseActivity {

	GridView gridView;

	ExpressGridAdapter adapter;

	ExpressCompanyDao companyHelper;

	/**
	 * Read from the launch intent's from_barcode_input extra; false when the extra is absent.
	 */
	boolean fromBarcodeInput = false;

	Handler handler = new ExpressQueryHandler(this);

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		gridView.setOnItemClickListener(new ExpressQueryItemClickListener(this));
		findViewById(R.id.add).setOnClickListener(
				new ExpressQueryAddClickListener(this));

		findViewById(R.id.scan).setOnClickListener(
				new ExpressQueryBarcodeClickListener(this));

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();

		// The grid starts with no items and is filled either in the else branch below or later.
		adapter = new ExpressGridAdapter(null);

		gridView.setAdapter(adapter);

		if (ZhApplication.expressCompanies == null
				|| ZhApplication.expressCompanies.size() == 0) {
			ZhApplication.expressCompanies = DealerStore.loadAll(this);
		}

		companyHelper = new ExpressCompanyDao(this);

		ArrayList companies = companyHelper.getAllCompanies();

		// Reloads when the table is null or empty, or when its stored version code is older than
		// the app's. For example, stored 3 with app version 4 reloads, while equal codes just show
		// the used companies.
		if (companies == null
				|| companies.size() == 0
				|| companyHelper.getLatestVersionCode() < AppUtils
						.getVersionCode(ExpressQuery.this)) {

			ToastUtils.showTextToast(this, "首次使用本功能，正在初始化！",
					Toast.LENGTH_LONG);

			showLoading();

			// The current list, which may be null or empty, is passed to the thread.
			new ExpressQueryLoadThread(this, companies).start();

		} else {

			adapter.updateItems(companyHelper.getUsedCompanies());

		}

	}

	@Override
	protected void initViews() {
		super.initViews();

		gridView = (GridView) findViewById(R.id.gv);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any OK result refreshes the grid, whatever its request code.
		if (resultCode == RESULT_OK) {
			adapter.updateItems(companyHelper.getUsedCompanies());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.express_query);

		fromBarcodeInput = getIntent().getBooleanExtra("from_barcode_input",
				false);

		initViews();

		createProgressDialog();

		bindClickListeners();

		setTitleText("快递查询");
	}

}
