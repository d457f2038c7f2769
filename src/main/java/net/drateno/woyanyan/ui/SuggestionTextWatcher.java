package net.drateno.woyanyan.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 意见输入监听：有内容时才能提交
 */
class SuggestionTextWatcher implements TextWatcher {
	final Suggestion suggestion;

	SuggestionTextWatcher(Suggestion suggestion) {
		this.suggestion = suggestion;
	}

	/**
	 * Only afterTextChanged is needed. The other two callbacks stay empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Blank text (spaces only) counts as empty, as the submit trims it.
		suggestion.uploadButton.setEnabled(s.toString().trim().length() > 0);
	}
}
