/*
 * Watches the password field and warns with a short toast once the trimmed text is longer than ten
 * characters.
 */
package net.drateno.woyanyan.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

class PasswordTextWatcher implements TextWatcher {
	final RegisteActivity owner;
	PasswordTextWatcher(RegisteActivity activity)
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
		// Only warns: the text is not cut, so at eleven or more characters each further edit
		// repeats the toast.
		if(owner.passwordInput.getText().toString().trim().length()>10){
			ToastUtils.showTextToast(owner,"密码长度最多十位",Toast.LENGTH_SHORT);
		}
	}
}
