/*
 * Shows the scanned content and records it in scan history. Text starting with http or HTTP is
 * presented as a web address with confirm and cancel buttons, and other text is shown as plain
 * content with both buttons hidden. Unless the intent carries from_history=true, the content is
 * saved as one JSON entry through insertProducts with 1 and a one-element list.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.b.ProductCodeDao;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanJumpHint extends BaseActivity {
	private TextView hintText;
	String code;
	private ProductCodeDao historyDb;
	
	@Override
	protected void initViews() {
		super.initViews();
		hintText = (TextView) findViewById(R.id.text);
	}
	
	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		String content = getIntent().getStringExtra("code");
		code = content;
		// Mixed case such as Http matches neither prefix and is shown as plain content.
		if(content != null){
			if(code.startsWith("http") || code.startsWith("HTTP")){
				hintText.setText("点击确定将跳转到以下网址：\n\n"+content);
			}else {
				hintText.setText("扫描到的内容为：\n\n"+content);
				findViewById(R.id.no).setVisibility(View.INVISIBLE);
				findViewById(R.id.yes).setVisibility(View.INVISIBLE);
			}
		}
		
		//是否是从扫描历史记录中跳转而来的
		if(!(getIntent().getBooleanExtra("from_history", false))){
			//将扫描内容加入到扫描历史数据库中
			
			try {
				historyDb = new ProductCodeDao(this);
				JSONObject obj = new JSONObject();
				// json_hash is the hash of the fixed string "json", so every entry gets the same
				// value; verify_time is the current epoch milliseconds.
				obj.put("json_hash", "json".hashCode());
				obj.put("verify_time", System.currentTimeMillis());
				obj.put("name", "普通二维码");
				obj.put("data", code);
				ArrayList nodes = new ArrayList();
				nodes.add(obj.toString());
				
				historyDb.insertProducts(1, nodes);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		findViewById(R.id.no).setOnClickListener(new ScanJumpHintCloseListener(this));
		findViewById(R.id.yes).setOnClickListener(new ScanJumpHintConfirmListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_jump_hint);
		initViews();
		createProgressDialog();
		bindClickListeners();
	}

}
