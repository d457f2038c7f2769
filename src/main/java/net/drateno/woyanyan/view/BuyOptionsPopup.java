package net.drateno.woyanyan.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * 底部弹出的选项框，内容由调用者提供
 */
public class BuyOptionsPopup extends PopupWindow {

	public BuyOptionsPopup(Context context) {
		super(context);
		super.setHeight(LayoutParams.WRAP_CONTENT);
		// 可获得焦点，点击外部或返回键关闭
		super.setFocusable(true);
		super.setOutsideTouchable(true);
	}

	/**
	 * 设置内容视图，返回自身以便继续设置
	 */
	public BuyOptionsPopup setupContentView(View view) {
		super.setContentView(view);
		return this;
	}
}
