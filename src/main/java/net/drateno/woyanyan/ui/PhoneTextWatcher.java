/*
 * Watches the phone field and shows a short toast once the trimmed number is longer than eleven
 * characters.
 */
package net.drateno.woyanyan.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

class PhoneTextWatcher implements TextWatcher {
	final RegisteActivity owner;
	PhoneTextWatcher(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Eleven characters pass silently; twelve or more trigger the eleven-digit toast on every
		// change.
		if(owner.telInput.getText().toString().trim().length()>11){
			ToastUtils.showTextToast(owner,"请输入十一位手机号",Toast.LENGTH_SHORT);
		}
	}

}
