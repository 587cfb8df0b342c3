// Stand-in for Google Mobile Ads (an ad service, not served here): no network, only the members
// the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded()
	{
	}
}
