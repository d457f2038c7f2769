/*
 * Routes each button on the More screen, by view id, to its action. Several buttons open other
 * screens with the same right-in/left-out slide. Others hand off to owner methods: version check,
 * rating, sharing and developer taps. Clearing the cache wraps the file deletion in handler
 * messages 1 and 2, which show and then hide the loading view. The beep row flips a stored
 * preference and then asks the owner to redraw its state.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import java.io.File;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.util.JsonUtil;

/**
 * 多按钮点击事件监听
 */
class MoreButtonClickListener implements View.OnClickListener {
    final More owner;

    MoreButtonClickListener(More more) {
        this.owner = more;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_btn_suggestion:
                owner.startActivity(new Intent(owner, Suggestion.class));
                owner.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.more_btn_valid_history:
                owner.startActivity(new Intent(owner, ValidHistory.class).putExtra("from_more", true));
                owner.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.more_btn_version:
                owner.showLoading();
                // Progress is shown first; loadConfig is expected to dismiss it.
                owner.loadConfig(R.id.more_layout, false);
                break;

            case R.id.more_btn_clear:
                // Both messages are only queued here, so each is handled whenever the handler's
                // looper gets to it, not inside this call.
                File file = new File(AppConstants.appDir);
                try {
                    owner.handler.sendEmptyMessage(1);
                    JsonUtil.deleteFile(file);
                    owner.handler.sendEmptyMessage(2);
                } catch (Exception e) {
                }
                break;

            case R.id.more_btn_rate:
                owner.rateOnMarket();
                break;

            case R.id.more_btn_share:
                owner.shareApp();
                break;

            case R.id.more_btn_about:
                owner.startActivity(new Intent(owner, About.class));
                owner.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.rl_beep:
                // A missing key counts as true, so the first tap turns the beep off. commit writes
                // synchronously, so updateBeepState reads the new value.
                owner.prefs.edit().putBoolean("m_beep", owner.prefs.getBoolean("m_beep", true) ? false : true).commit();
                owner.updateBeepState();
                break;

            case R.id.enter_develop_mode:
                // The developer-mode tap is counted by the owner; MoreResetFlagTask sets that
                // counter back to zero.
                owner.onDevTap();
                break;

            case R.id.btn_enter_ship:
                // The ship entry is hidden again before login opens, so reaching it again needs
                // another long press, which MoreLongClickListener handles.
                owner.shipButton.setVisibility(View.GONE);
                owner.startActivity(new Intent(owner, LoginActivity.class).putExtra("for_ship", true));
                owner.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }
}
