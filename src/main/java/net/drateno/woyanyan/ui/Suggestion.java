/*
 * Feedback screen with a suggestion box, a contact box and an upload button. The button starts
 * disabled, and the click and text listeners are attached only after the views and progress dialog
 * exist.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import net.drateno.woyanyan.R;

public class Suggestion extends BaseActivity {
	Button uploadButton;
	EditText suggestionInput, contactInput;
	
	@Override
	protected void initViews() {
		super.initViews();
		uploadButton = (Button) findViewById(R.id.upload);
		suggestionInput = (EditText) findViewById(R.id.et_suggestion);
		contactInput = (EditText) findViewById(R.id.et_suggestion_contact);
	}
	
	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		// The button starts disabled, and nothing in this class enables it again.
		uploadButton.setEnabled(false);
	}
	
	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		uploadButton.setOnClickListener(new SuggestionSubmitListener(this));
		suggestionInput.addTextChangedListener(new SuggestionTextWatcher(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. The layout must be set before initViews looks up views, and initViews
		// must run before createProgressDialog and bindClickListeners use uploadButton.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggestion_layout);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("我要说");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the left_in/right_out slide rather than the default
		// transition.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
