/*
 * Collects shared constants and switches: the project name, which also names the photo folder, the
 * ad unit IDs, the two command strings that NDKReciever.showAD matches, a share message, the
 * bundleid JSON key, and a set of unlock keys. FB_TEXT is built once, when the class is first
 * loaded, from CaesareanBabyBirth.app_context's package name. That context must therefore be set
 * before any field of AppsConsts is first read.
 */
package net.m7g7.CaesareanBabyBirth;

public class AppsConsts {
	
	/**
	 * Used as the folder name under /mnt/sdcard, so photos are saved to /mnt/sdcard/CakeMaker, and
	 * also as the log tag in showAD.
	 */
	public static final String PROJECT_NAME = "CakeMaker";
	//LogsEnable
	public static boolean ENABLE_LOG = true;
	
	public static boolean TEST_PURCHASE = false;
	//AdMobIds
	public static final String AD_MOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String AD_MOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";
	/**
	 * showAD compares this and LOAD_ADMOB_INTER against the incoming bundleid value with
	 * equalsIgnoreCase, so the case of the caller's string does not matter.
	 */
	public static final String LOAD_ADMOB= "loadADMob";
	public static final String LOAD_ADMOB_INTER= "loadAdmobInter";
	//End
	//Facebook
	public static final String FB_TEXT = "Hey Folks, try out our new game Plane Wash. Wash the dirt from the plane and make it shine by using the tools available. Isn't it exciting? So what are you waiting for, download it now for free and enjoy!!"+"Hurry Download Now" + " "+"https://play.google.com/store/apps/details?id="+CaesareanBabyBirth.app_context.getPackageName();
	public static final String FB_ID = "YOUR_FACEBOOK_APP_ID";
	//End
	
	public static final String BUNDLE_ID = "bundleid";
	public static CaesareanBabyBirth contxt;
	/*BeardSalon*/
	
	public static final String kUnlockKochi = "beardsalon_unlock_kochi";
	public static final String kUnlockGlasses = "beardsalon_unlock_glasses";
	public static final String kUnlockShirts = "beardsalon_unlock_shirts";
	public static final String kUnlockBeards = "beardsalon_unlock_beards";
	public static final String kUnlockMoches = "beardsalon_unlock_moches";
	
	/*BeardSalon END*/
	
}
