/*
 * Item click handler on the main screen that launches the activity class at targets[position],
 * adds extras that depend on the position, and animates the new screen in from the right.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.drateno.woyanyan.R;

class MainItemClickListener implements AdapterView.OnItemClickListener {

	final Main main;

	MainItemClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position must lie inside targets, or the array access throws.
		Intent intent = new Intent(main, main.targets[position]);
		// Positions 1 and 3 set the scan action with a code type, 5 passes list=true and 7 passes
		// a URL; every other position gets no extras.
		if (position == 1) {
			intent.putExtra("Type", "two-dimensional_code");
			intent.setAction("com.google.zxing.client.android.SCAN");
		} else if (position == 3) {
			intent.putExtra("Type", "barcode");
			intent.setAction("com.google.zxing.client.android.SCAN");
		} else if (position == 5) {
			intent.putExtra("list", true);
		} else if (position == 7) {
			intent.putExtra("url", "http://mall.example/front/");
		}
		main.startActivity(intent);
		//设置切换动画，从右边进入，左边退出
		main.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
