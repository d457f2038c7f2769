/*
 * Turns each broadcast with action "ship" into a new scan result. The code is taken from the link
 * in the "code" extra, and links that do not match the pattern are ignored. A code already seen is
 * skipped, so each code appears once. A new code is recorded, appended to scanResults, shown, and
 * then passed to queryProductSerial.
 */
package net.drateno.woyanyan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码广播接收器
 */
class ShipTestScanReceiver extends BroadcastReceiver {
    final MoreShipTest owner;

    ShipTestScanReceiver(MoreShipTest moreShipTest) {
        this.owner = moreShipTest;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("ship")) {
            String link = intent.getStringExtra("code").trim();
            // Group 2 is the run of word characters after the v-number segment; a link ending in
            // /v2/AB12 gives "AB12". The ^ anchor makes find() match only at the start.
            Pattern pattern = Pattern.compile("^http://m.scancode.(example)/v[0-9]*/(\\w+)");
            Matcher matcher = pattern.matcher(link);
            String code;
            if (matcher.find()) {
                code = matcher.group(2);
                if (owner.scannedCodes == null) {
                    owner.scannedCodes = new JSONObject();
                }
                // scannedCodes works as a set: its keys are codes and its values are empty
                // strings.
                if (!owner.scannedCodes.has(code)) {
                    try {
                        // The code is marked as seen before the list changes, so it stays seen
                        // even if a later step throws.
                        owner.scannedCodes.put(code, "");
                        if (owner.scanResults == null) {
                            owner.scanResults = new ArrayList<JSONObject>();
                        }
                        JSONObject json = new JSONObject();
                        json.put("code", code);
                        owner.scanResults.add(json);
                        owner.resultAdapter.updateList(owner.scanResults);
                        owner.updateHeader();
                        owner.queryProductSerial(code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
