/*
 * Watches the verification code field and shows a short toast once the trimmed text grows past six
 * characters.
 */
package net.drateno.woyanyan.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

class CodeTextWatcher implements TextWatcher {
	final RegisteActivity owner;
	CodeTextWatcher(RegisteActivity activity)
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
		// Checks the field rather than s; at seven or more characters every further edit repeats
		// the six-digit toast.
		if(owner.captchaInput.getText().toString().trim().length()>6){
			ToastUtils.showTextToast(owner,"请输入六位验证码",Toast.LENGTH_SHORT);
		}
	}

}
