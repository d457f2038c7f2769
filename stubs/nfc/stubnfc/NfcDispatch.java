/*
 * Stand-in for the platform's NFC dispatch: a tag held to the phone goes to the activity in front through the
 * foreground dispatch it enabled (NfcAdapter.enableForegroundDispatch): its PendingIntent is sent filled with the
 * action (TECH_DISCOVERED when one of its tech lists matches the tag, else TAG_DISCOVERED), EXTRA_TAG and EXTRA_ID.
 */
package stubnfc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import java.util.Arrays;

import org.robolectric.shadows.ShadowNfcAdapter;

public final class NfcDispatch {

	private NfcDispatch() {
	}

	/** Gives the phone NFC hardware, switched on or off. */
	public static void setEnabled(Context context, boolean enabled) {
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(enabled);
	}

	/** Holds the tag to the phone while front is shown; the activity it dispatches to is started next from front. */
	public static void tap(Activity front, Tag tag) throws Exception {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(front);
		ShadowNfcAdapter nfc = shadowOf(adapter);
		if (!adapter.isEnabled() || nfc.getEnabledActivity() != front) {
			throw new IllegalStateException("no foreground dispatch from " + front);
		}
		// The intent filters passed to enableForegroundDispatch are ignored here. On a device,
		// they decide whether a discovered tag reaches the activity at all.
		String action = NfcAdapter.ACTION_TAG_DISCOVERED;
		if (nfc.getTechLists() != null) {
			for (String[] techs : nfc.getTechLists()) {
				if (Arrays.asList(tag.getTechList()).containsAll(Arrays.asList(techs))) {
					action = NfcAdapter.ACTION_TECH_DISCOVERED;
				}
			}
		}
		Intent found = new Intent(action).putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, tag.getId());
		nfc.getIntent().send(front, 0, found);
	}
}
