/*
 * Lists every express company from ExpressCompanyDao in a StickyListHeadersListView through
 * StickyLetterAdapter. The finish button is handled by ExpressCompanySaveListener and header taps
 * by ExpressCompanyScrollListener, and touches are swallowed while loading is set.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.StickyLetterAdapter;
import net.drateno.woyanyan.b.ExpressCompanyDao;

public class ExpressCompanyAdd extends BaseActivity {

	@SuppressWarnings("rawtypes")
	ArrayList companies;

	StickyListHeadersListView companyList;

	StickyLetterAdapter adapter;

	ExpressCompanyDao companyHelper;

	Handler handler = new ExpressCompanyAddHandler(this);

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		findViewById(R.id.finish).setOnClickListener(
				new ExpressCompanySaveListener(this));
		companyList.setOnHeaderClickListener(new ExpressCompanyScrollListener(
				this));
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void createProgressDialog() {

		super.createProgressDialog();

		// The dialog cannot be cancelled, and dispatchTouchEvent drops touches while loading, so
		// the user cannot act while a load is shown.
		progressDialog.setCancelable(false);

		companyHelper = new ExpressCompanyDao(this);

		// Needs companyList from initViews, which onCreate runs first; without it, setAdapter
		// would be called on null.
		companies = companyHelper.getAllCompanies();

		adapter = new StickyLetterAdapter(this, companies);

		companyList.setAdapter(adapter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Returning true consumes every touch while loading is set, so no view receives it.
		if (loading) {
			return true;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void initViews() {
		super.initViews();

		companyList = (StickyListHeadersListView) findViewById(R.id.list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.express_company_add_new);

		initViews();

		createProgressDialog();

		bindClickListeners();

		setTitleText("快递添加");

	}
}
