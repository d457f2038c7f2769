/*
 * Takes a scanned code either from a "codeData" extra or from an NFC tag intent, puts it into
 * scannedCode and then calls lookupCode, with a "verifying" dialog shown meanwhile. Text is
 * matched first against a product link pattern, whose second group becomes the code, and then
 * against a 48-character token. Any other non-empty text is handed to ScanJumpHint. A tag's card
 * label becomes the code, while cards that raise UnsupportedCardException are forwarded to
 * BusQuery. Location results go to LocationResultListener instances built with this activity.
 */
package net.drateno.woyanyan.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.drateno.core.UnsupportedCardException;
import net.drateno.core.DrateNo;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.c.AppSettings;
import net.drateno.woyanyan.b.ProductCodeDao;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

public class Scan extends BaseActivity {
	ProgressDialog verifyDialog;
	boolean resolved = false;
	public LocationClient locationClient;
	protected BDLocationListener nfcLocationListener;
	protected ProductCodeDao historyDb;
	String scannedCode = null;
	
	@Override
	protected void initViews() {
		super.initViews();
	}

	/**
	 * onCreate relies on verifyDialog existing here before it sets the dialog's message and shows
	 * it.
	 */
	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		verifyDialog = new ProgressDialog(this);
		
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.c("zh_fw");
		option.a("gcj02");
		option.a(0);
		option.b("all");
		option.b(2);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new LocationResultListener(this));
		nfcLocationListener = new LocationResultListener(this);
		locationClient.registerLocationListener(new LocationResultListener(this));
		historyDb = new ProductCodeDao(this);
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
	}

	public void lookupCode() {
		if( !locationClient.c() )locationClient.d();
		locationClient.b();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_new);
		initViews();
		createProgressDialog();
		bindClickListeners();
		verifyDialog.setMessage("正在验证...");
		verifyDialog.show();
		
		// lastScannedCode keeps the raw extra, before trimming and before a link is reduced to its
		// code.
		if (getIntent().hasExtra("codeData")) {
			scannedCode = getIntent().getStringExtra("codeData");
			ZhApplication.lastScannedCode = scannedCode;
			scannedCode = scannedCode.trim();
			// Example: for a matching link whose path is /v2/abc123, group 2 is abc123 and becomes
			// scannedCode.
			Pattern p = Pattern.compile("^http://m.scanapp.c(om|n).example/v[0-9]*/(\\w+)");
			Matcher m = p.matcher(scannedCode);
			if (m.find()) {
				scannedCode = m.group(2);
				Log.i("info", scannedCode);
				this.lookupCode();
			} else if (scannedCode.length() > 0) {
				// Exactly 48 word characters (letters, digits, underscore) count as a raw code and
				// are looked up unchanged.
				String regex = "^\\w{48}$";
				p = Pattern.compile(regex);
				m = p.matcher(scannedCode);
				if (m.find()) {
					this.lookupCode();
				} else {
					startActivity(new Intent(this, ScanJumpHint.class).putExtra("code", scannedCode));
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					finish();
				}
			}
		} else {
			// Without the extra, the launch intent itself is handled as a possible NFC intent.
			this.onNewIntent(getIntent());
		}
	}
	
	/**
	 * Only tech or tag discoveries are handled; any other action, including a null one, closes the
	 * activity.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String action = intent.getAction();
		if ( action != null &&
			(NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) ||
			NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) ) {
			
			Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			if ( tag != null ) {
				DrateNo card = new DrateNo(tag, this);
				if ( !card.isSupport() ) {
					ToastUtils.showTextToast(this, "不支持的卡类型", Toast.LENGTH_LONG);
					finish();
				} else {
					AppSettings settings = new AppSettings();
					try {
						// The label read by JsonUtil.readCard becomes the code; if the card is
						// still not connected, no lookup starts.
						card.connect();
						if (card.isConnected()) {
							scannedCode = JsonUtil.readCard(card, settings).label;
							
							this.lookupCode();
						}
						
					} catch (UnsupportedCardException e) {
						// Closes the card here and again in finally; the forward carries
						// getIntent()'s extras plus from_scan=true.
						try {
							card.close();
						} catch (IOException closeError) {
							closeError.printStackTrace();
						}
						if(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)!= null){
							startActivity(new Intent(this, BusQuery.class).putExtras(getIntent()).putExtra("from_scan", true));
							overridePendingTransition(R.anim.right_in, R.anim.left_out);
							finish();
						}
					} catch (IOException e) {
						ToastUtils.showTextToast(this, "读取失败，可能是读取时间过短", Toast.LENGTH_SHORT);
					} catch (Exception e) {
						// 忽略其他读卡异常
					}finally{
						// Whatever the outcome, the dialog is dismissed and the card closed, so a
						// later touch can finish the activity.
						if (verifyDialog != null) {
							if (verifyDialog.isShowing()) {
								verifyDialog.dismiss();
							}
						}
						try {
							card.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
				}
			} else {
				ToastUtils.showTextToast(this, "获取标签失败!", Toast.LENGTH_LONG);
				finish();
			}
		} else {
			finish();
		}
	}
	
	/**
	 * A touch finishes the activity only once the verify dialog is no longer showing.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!verifyDialog.isShowing()) {
			finish();
		}
		return super.onTouchEvent(event);
	}
}
