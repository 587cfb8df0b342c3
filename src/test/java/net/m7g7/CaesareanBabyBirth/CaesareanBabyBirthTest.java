/*
 * Drives the app's activity under Robolectric the way the native engine would. Each test launches
 * the activity with a chosen external-storage state, then feeds engine messages through
 * AndroidNDKHelper.RecieveCppMessage and runs the main looper. It then checks views, started
 * activities, toasts, dialogs, files and the messages sent back to the engine. Outgoing messages
 * collect in ShadowAndroidNDKHelper.received, which is cleared before every test, and the
 * wallpaper that was set is read from ShadowWallpaperManager.
 */
package net.m7g7.CaesareanBabyBirth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import device.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.ShadowAndroidNDKHelper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CaesareanBabyBirthTest {

	static final String PACKAGE = "net.m7g7.CaesareanBabyBirth";
	/**
	 * PICTURE is where the tests put the picture the receiver reads; SAVED is where savePhoto's
	 * JPEG is expected to appear.
	 */
	static final File PICTURE = new File("/data/data/" + PACKAGE + "/files/GalleryImageName.png");
	static final File SAVED = new File("/mnt/sdcard/CakeMaker/GalleryImageName.jpg");

	CaesareanBabyBirth activity;

	@Before
	public void forgetMessagesToEngine()
	{
		// received is static and outlives each test; without clearing it, earlier tests' messages
		// would break the exact-list assertions.
		ShadowAndroidNDKHelper.received.clear();
	}

	void start(String storageState)
	{
		// Set before the activity is built; the savePhoto tests depend on it being MEDIA_MOUNTED
		// or MEDIA_REMOVED.
		ShadowEnvironment.setExternalStorageState(storageState);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
		// setup() runs create, start and resume, so onCreate has registered the receiver before
		// any engineSends.
		activity = Robolectric.buildActivity(CaesareanBabyBirth.class, launch).setup().get();
	}

	/** Plays the engine: sends a message as the native side does, then lets the main thread run. */
	static void engineSends(String method, String params)
	{
		// Params is spliced in as raw text, so it must itself be JSON; params "" gives
		// "calling_method_params":} which fails to parse, and RecieveCppMessage logs and drops it.
		AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"" + method + "\",\"calling_method_params\":" + params + "}");
		// RecieveCppMessage only posts the call; idling runs the receiver method before the caller
		// asserts.
		ShadowLooper.idleMainLooper();
	}

	static List<String> messagesToEngine()
	{
		List<String> names = new ArrayList<String>();
		for (JSONObject message : ShadowAndroidNDKHelper.received)
			names.add(message.optString("calling_method_name"));
		return names;
	}

	static Bitmap writePicture() throws Exception
	{
		// A 6 by 4 picture of one solid colour, so its size and any single pixel are enough to
		// compare.
		Bitmap picture = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF3366CC);
		PICTURE.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(PICTURE)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Deleted so that a file left by an earlier test cannot pass the save check or fail the
		// no-storage check.
		SAVED.delete();
		return picture;
	}

	ViewGroup content()
	{
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void launcherStartsTheActivityWithItsReceiver()
	{
		start(Environment.MEDIA_MOUNTED);
		assertSame(activity, CaesareanBabyBirth.app_context);
		// Only the engine view is in the content frame at launch; later tests use this count to
		// tell whether an ad view was added.
		assertEquals(1, content().getChildCount());
		assertTrue(AppsConsts.FB_TEXT.endsWith("?id=" + PACKAGE));
		engineSends("loadPolicy", "{}");
		assertNotNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void engineMessagesThatMatchNoMethodRunNothing()
	{
		start(Environment.MEDIA_MOUNTED);
		engineSends("noSuchMethod", "{}");
		// loadAdMob is an ad name that showAD accepts, not a receiver method, so it matches
		// nothing here.
		engineSends("loadAdMob", "{}");
		engineSends("not json", "");
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void savePhotoWritesThePictureAsJpeg() throws Exception
	{
		start(Environment.MEDIA_MOUNTED);
		Bitmap picture = writePicture();
		engineSends("savePhoto", "{}");
		Bitmap saved = BitmapFactory.decodeFile(SAVED.getPath());
		assertEquals(picture.getWidth(), saved.getWidth());
		assertEquals(picture.getHeight(), saved.getHeight());
		// With storage mounted, savePhoto shows no toast.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void savePhotoWithoutStorageSaysSo() throws Exception
	{
		// With MEDIA_REMOVED, savePhoto only toasts and writes nothing.
		start(Environment.MEDIA_REMOVED);
		writePicture();
		engineSends("savePhoto", "{}");
		assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
		assertFalse(SAVED.exists());
	}

	@Test
	public void setWallpaperUsesThePicture() throws Exception
	{
		start(Environment.MEDIA_MOUNTED);
		Bitmap picture = writePicture();
		engineSends("setWallpaper", "{}");
		assertEquals(picture.getPixel(1, 1), ShadowWallpaperManager.wallpaper.getPixel(1, 1));
	}

	@Test
	public void moreAppsAndPolicyOpenTheirPages()
	{
		start(Environment.MEDIA_MOUNTED);
		engineSends("loadMoreApp", "{\"bundleid\":\"market://details?id=some.game\"}");
		engineSends("loadPolicy", "{}");
		// getNextStartedActivity consumes the most recently started intent first, so the pages
		// come back in reverse order: policy, then the more-apps link.
		for (String page : new String[] {"http://www.studio.example/privacy/", "market://details?id=some.game"}) {
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(page, started.getDataString());
		}
	}

	@Test
	public void bannerReportsItsHeightOnceAndItsCrossHidesItFor30Seconds() throws Exception
	{
		start(Environment.MEDIA_MOUNTED);
		engineSends("loadAdMobBanner", "{}");
		// A second load must not report the height again; the list holds one message.
		engineSends("loadAdMobBanner", "{}");
		assertEquals(List.of("returnFromBanner"), messagesToEngine());
		// the default screen is 470 dp high at 1 px a dp: a smart banner of 50 dp
		assertEquals("50", ShadowAndroidNDKHelper.received.get(0).getJSONObject("calling_method_params").getString("bundleid"));
		// The banner container is the content frame's third child, and its second child is the
		// cross that hides it.
		ViewGroup banner = (ViewGroup) content().getChildAt(2);
		banner.getChildAt(1).performClick();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// At 29 seconds it is still hidden; one more second reaches the 30-second delay, and
		// banner and cross are both visible again.
		ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
	}

	@Test
	public void interstitialIsShownOnceLoaded()
	{
		start(Environment.MEDIA_MOUNTED);
		engineSends("loadAdMobInterstitial", "{}");
		// The interstitial's load callback is posted to the main looper, which engineSends idles,
		// so the dialog is already showing.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void showAdPicksTheAdByNameIgnoringCase()
	{
		start(Environment.MEDIA_MOUNTED);
		// An unknown ad name shows no dialog and adds no view.
		engineSends("showAD", "{\"bundleid\":\"someOtherAd\"}");
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(1, content().getChildCount());
		// Names match ignoring case: LOADADMOB loads the banner, seen as one returnFromBanner, and
		// loadadmobinter shows the interstitial.
		engineSends("showAD", "{\"bundleid\":\"LOADADMOB\"}");
		assertEquals(List.of("returnFromBanner"), messagesToEngine());
		engineSends("showAD", "{\"bundleid\":\"loadadmobinter\"}");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Raises the replay alert, presses the given button and idles so that any reply is sent; the
	 * alert must close whichever button is pressed.
	 */
	void answerReplay(int button)
	{
		engineSends("restartAlert", "{}");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure? You want to replay", shadowOf(alert).getMessage());
		alert.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(alert.isShowing());
	}

	@Test
	public void replayAnswersTheEngineOnlyOnYes()
	{
		start(Environment.MEDIA_MOUNTED);
		// No sends nothing to the engine; Yes sends restartAlertCallBack, with no parameter key.
		answerReplay(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(messagesToEngine().isEmpty());
		answerReplay(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("restartAlertCallBack"), messagesToEngine());
		assertFalse(ShadowAndroidNDKHelper.received.get(0).has("calling_method_params"));
	}

	static NetworkInfo networkInfo(NetworkInfo.State state)
	{
		// An available Wi-Fi entry in the given state, registered below under both the mobile and
		// the Wi-Fi slots.
		return ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
	}

	@Test
	public void onlineOnlyWhenANetworkIsConnected()
	{
		start(Environment.MEDIA_MOUNTED);
		ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(NetworkInfo.State.DISCONNECTED));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, networkInfo(NetworkInfo.State.DISCONNECTED));
		// With both networks disconnected the result is false; connecting Wi-Fi alone makes it
		// true.
		assertFalse(NDKReciever.isConnectingToInternet(activity));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, networkInfo(NetworkInfo.State.CONNECTED));
		assertTrue(NDKReciever.isConnectingToInternet(activity));
	}
}
