/*
 * Form for leaving contact details and a message for a product. The product id comes from the
 * "product_id" extra, and the submit button is handed to SubmitClickListener2 together with this
 * activity and its four fields.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.widget.EditText;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.JsonUtil;

/**
 * 留言购买：给商家留下联系方式和留言
 */
public class BuyThroughMessage extends BaseActivity {
	EditText nameEdit, telEdit, emailEdit, contentEdit;
	int productId;
	/**
	 * Endpoint the submitted message is meant for.
	 */
	String leaveMessageUrl = "http://api.example/product/message";

	/**
	 * Whether a field counts as empty is decided by JsonUtil.isEmpty applied to the field's
	 * current text.
	 */
	boolean isEmpty(EditText edit) {
		return JsonUtil.isEmpty(edit.getText().toString());
	}

	@Override
	protected void initViews() {
		super.initViews();
		nameEdit = (EditText) findViewById(R.id.et_name);
		telEdit = (EditText) findViewById(R.id.et_tel);
		emailEdit = (EditText) findViewById(R.id.et_email);
		contentEdit = (EditText) findViewById(R.id.et_content);
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		findViewById(R.id.btn_submit).setOnClickListener(new SubmitClickListener2(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_through_message);
		// Falls back to 0 when the extra is missing.
		productId = getIntent().getIntExtra("product_id", 0);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("留言购买");
	}
}
