/*
 * Shows the about screen: after the usual BaseActivity setup it sets the title and writes the
 * version name, or "" when the package info can't be read.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.widget.TextView;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.AppUtils;

/**
 * 关于页面：显示软件名称和版本
 */
public class About extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("关于我们");
		((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, AppUtils.getVersionName(this)));
	}
}
