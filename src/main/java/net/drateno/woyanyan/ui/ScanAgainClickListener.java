package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

import net.drateno.woyanyan.R;

class ScanAgainClickListener implements View.OnClickListener {
	final ProductQueryResult owner;

	ScanAgainClickListener(ProductQueryResult paramProductQueryResult)
	{
		owner = paramProductQueryResult;
	}

	@Override
	public void onClick(View v)
	{
		Intent localIntent = new Intent(owner, CaptureActivity.class);
		localIntent.putExtra("Type", "barcode");
		localIntent.setAction("com.google.zxing.client.android.SCAN");
		owner.startActivity(localIntent);
		owner.finish();
		owner.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
