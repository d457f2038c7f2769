/*
 * Part of the NFC stand-in (see SimulatedTag): Robolectric's own shadows of BasicTagTechnology and IsoDep answer
 * connect, close and transceive from canned values without asking the tag's service. These empty shadows take
 * their place, so the framework's real tag technology code runs against the simulated tag. Tests that tap tags
 * list them in @Config(shadows = ...).
 */
package stubnfc;

import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implements;

@Implements(className = "android.nfc.tech.BasicTagTechnology")
public class RealTagTechnology {

	/** IsoDep's real constructor and transceive. */
	@Implements(IsoDep.class)
	public static class RealIsoDep {
	}
}
