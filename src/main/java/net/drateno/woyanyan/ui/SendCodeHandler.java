/*
 * Handles the reply to the SMS code request. On a true flag it starts the resend countdown and
 * stores the validation id and code from data. It then draws the captcha image and moves the pager
 * to the code page. Otherwise it shows the server prompt or a generic failure toast.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.image.CaptchaGenerator;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONObject;

class SendCodeHandler extends Handler{
	final RegisteActivity owner;
	SendCodeHandler(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.hideLoading();
		if (msg.what == ApiClient.MSG_FAILURE) {
			owner.showNoData();
		} else if (msg.what==ApiClient.MSG_SUCCESS) {
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				if (json.getBoolean("flag")) {
					// The first countdown tick runs one second later and then keeps reposting
					// itself.
					owner.handler.postDelayed(owner.countdownRunnable, 1000L);
					ToastUtils.showTextToast(owner,"验证码发送成功，请注意查收",Toast.LENGTH_SHORT);
					JSONObject data = json.getJSONObject("data");
					owner.validId = data.getString("id");
					owner.captchaCode = data.getString("code");
					owner.captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createCaptcha(owner.captchaCode));
					owner.pager.setCanScroll(true);
					owner.pager.setCurrentItem(1,true);
				} else if(json.has("prompt")){
					String prompt = JsonUtil.getString(json, "prompt");
					// A prompt of five characters or fewer is replaced by the generic failure
					// toast; one of six or more is shown as given.
					if(prompt.length()>5){
						ToastUtils.showTextToast(owner,prompt,Toast.LENGTH_LONG);
					} else {
						ToastUtils.showTextToast(owner,"验证码发送失败",Toast.LENGTH_SHORT);
					}
				}
			} catch(Exception e) {
			}
		}
	}
}
