// Stand-in for Google Mobile Ads (an ad service, not served here): no network, only the members
// the app calls.
package com.google.android.gms.ads;

public final class AdSize {

	/** Full width; 32 dp high on screens up to 400 dp high, 50 dp up to 720 dp, 90 dp above. */
	public static final AdSize SMART_BANNER = new AdSize();
}
