package net.drateno.woyanyan.ui;

import android.view.View;

class CodeNextClickListener implements View.OnClickListener {
	final RegisteActivity owner;
	CodeNextClickListener(RegisteActivity paramRegisteActivity)
	{
		owner = paramRegisteActivity;
	}

	@Override
	public void onClick(View v) {
		if(owner.checkMobile()){
			owner.sendSms();
		}
	}
}
