/*
 * Carries out requests that arrive as methods taking a JSONObject: saving a photo, setting the
 * wallpaper, opening links, showing a replay dialog and setting up banner or interstitial ads.
 * Results go back out through AndroidNDKHelper.SendMessageWithParameters, where sendInAppMsgToCpp
 * wraps a single string under the bundleid key. The banner path shares state across calls:
 * loadAdMob creates adMobAdView and adLayout, its load listener records height, and the loaded
 * flag lets sendBannerStatus report that height only once. savePhoto and setWallpaper both read
 * the same PNG from the app's internal files folder.
 */
package net.m7g7.CaesareanBabyBirth;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever {
	
	CaesareanBabyBirth context;	
	private String toastString;
	private boolean  isSdCardAvailable;
	private String folderPath;
	LinearLayout adLayout;
	ImageView adCrossButtonAdMob;
	JSONObject myObj;
	Handler delayHandler;
	
	int height = 0;
	
	public NDKReciever(CaesareanBabyBirth mainActivityRef)
	{
		context = mainActivityRef;
		
		// Storage is checked only once. If it is not mounted, folderPath stays null and
		// savePhoto takes the toast branch.
		isSdCardAvailable  = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
		if (isSdCardAvailable == true)
		{
	        // With PROJECT_NAME set to CakeMaker this gives /mnt/sdcard/CakeMaker; mkdirs returns
	        // false if the folder already exists, and that result is not checked.
	        folderPath = "/mnt/sdcard/"+AppsConsts.PROJECT_NAME;
	        Log.d("Paths","Folder Path: "+folderPath);
	        File folder = new File(folderPath);
	        folder.mkdirs();
		}

	}
	/**
	 * The prms argument is not read. The method converts the internal PNG into
	 * GalleryImageName.jpg inside folderPath.
	 */
	public void savePhoto(JSONObject prms)
	{
		if(isSdCardAvailable == true)
		{
			// Reads the PNG from the app's internal files folder. decodeFile gives null when the
			// file is absent or unreadable, and the saved JPEG is then left as it is.
			String FILE_PATH = "/data/data/"+ context.getPackageName()+"/files/GalleryImageName.png";
			Log.d("Paths","File Path1: "+FILE_PATH);
			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			if (imageBitmap == null)
			{
				toastString = "Photo could not be saved.";
				showToast();
				return;
			}
			
			//create a file to write bitmap data
			String fname = "GalleryImageName.jpg";
			
			File file = new File (folderPath, fname);
		    // Removing an earlier copy means each save replaces the previous photo rather than
		    // keeping several.
		    if (file.exists ())file.delete();
		    
		    //write the bitmap as JPEG into the file
		    try (FileOutputStream out = new FileOutputStream(file)) {
		           // Quality 90 is on the 0 to 100 JPEG scale.
		           imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		           out.flush();

		    } catch (Exception e) {
		           e.printStackTrace();
		           toastString = "Photo could not be saved.";
		           showToast();
		    }
		}
		else 
		{
			toastString = "SD Card not found.";
			showToast();
		}			
	}
	
	/**
	 * Uses the same internal PNG as savePhoto; only an IOException leads to the failure toast.
	 */
	public void setWallpaper(final JSONObject prms)
	{
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try
        {
        	String FILE_PATH = "/data/data/"+ context.getPackageName()+"/files/GalleryImageName.png";
        	Log.d("Paths","File Path2: "+FILE_PATH);
        	Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			wallpaperManager.setBitmap(imageBitmap);
        }
        catch (IOException e)
        {
        	e.printStackTrace();
        	toastString = "Wallpaper could not be set.";
        	showToast();
        }
	}
	
	/**
	 * Shows whatever toastString was set last, so each caller assigns the message before calling
	 * this.
	 */
	private void showToast()
	{
		Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The value under bundleid is used as a complete URI and opened with ACTION_VIEW, so the
	 * caller must send a full link, not a bare package name.
	 */
	public void loadMoreApp(JSONObject prms)
	{
		Log.e("Adsssssssss1","Adsssssssss1");
		String params= null;
		Log.e("Adsssssssss2","Adsssssssss2");
		try
		{
			params= prms.getString(AppsConsts.BUNDLE_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Log.e("Adsssssssss3","Adsssssssss3");
		Uri uri = Uri.parse(params);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
		
		Log.e("Adsssssssss4","Adsssssssss4");
	}
	
	public void loadPolicy(final JSONObject objParams) 
	{
		// The parameters are ignored; the fixed privacy page opens in whatever app handles the
		// link.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/privacy/"));
		context.startActivity(browserIntent);
	}
	
	/**
	 * Builds a layout pinned to the top of the screen, as wide as the display and getY(90) high,
	 * holding the banner and a close image, then adds it over the activity's content. Any
	 * exception during setup is printed and the banner is not shown.
	 */
	public void loadAdMob() 
	{
		try {
			
			Log.e("AdMob", "Inside Admob");
			
			adLayout = new LinearLayout(context);
			delayHandler = new Handler();
			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(context.getWindowManager().getDefaultDisplay().getWidth(), (int) getY(90.0F));
				
			adCrossButtonAdMob = new ImageView(context);
			adCrossButtonAdMob.setVisibility(View.INVISIBLE);
			// Tapping close hides both the banner and the button; the delayed runnable on
			// delayHandler later brings both back.
			adCrossButtonAdMob.setOnClickListener(new View.OnClickListener() 
			{					
				@Override
				public void onClick(View v) 
				{					
					adCrossButtonAdMob.setVisibility(View.INVISIBLE);
					adLayout.setVisibility(View.INVISIBLE);
					
					// show the banner again after 30 seconds
					delayHandler.postDelayed(new Runnable() 
					{
						@Override
						public void run() 
						{
							adCrossButtonAdMob.setVisibility(View.VISIBLE);
							adLayout.setVisibility(View.VISIBLE);
						}
					}, 30000);
				}
			});

			adParams.gravity = Gravity.TOP;

			adMobAdView = new AdView(context);
			adMobAdView.setAdSize(AdSize.SMART_BANNER);
			adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);
			
			// The close button is made visible here, before the ad has loaded.
			adCrossButtonAdMob.setVisibility(View.VISIBLE);
			// The emulator is registered as a test device, so it gets test ads.
			AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
			adMobAdView.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded()
			    {
			    	
			    	// Visibility is set to GONE and then restored to its earlier value, which asks
			    	// for a new layout before the height is read.
			    	int visibility =  adMobAdView.getVisibility();
			    	adMobAdView.setVisibility(View.GONE);
			    	adMobAdView.setVisibility(visibility);	
			    	height = adMobAdView.getHeight();
			        Log.e("ADebugTag", "Value: " + height);
			        // Later ad refreshes still update height, but only the first load sends
			        // returnFromBanner.
			        if(!loaded){
			        	loaded = true;
			        	sendBannerStatus();
			        }
			        
			    }
			});
			adMobAdView.loadAd(request);
			
			adLayout.addView(adMobAdView);
			adLayout.addView(adCrossButtonAdMob);
			context.addContentView(adLayout, adParams);
								
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A scratch value that every getY call overwrites.
	 */
	float y;
	boolean loaded = false;
	public void sendBannerStatus(){
		Log.e("this thing", "calls CPP");
		// The height goes out as a decimal string, for example "180", under the bundleid key.
		sendInAppMsgToCpp("returnFromBanner",Integer.toString(height));
	}
	
	// scales a value given for a 960px-high screen to the actual display height
	public float getY(float value)
	{
		
		// Example: for a 1920 px high display, getY(90) gives y = 90/960*100 = 9.375, and the
		// result is 9.375/100*1920 = 180 px.
		y = (value/960)*100F;
		return ((y/100F)*context.getWindowManager().getDefaultDisplay().getHeight());
	}
	
	/**
	 * Only Yes sends restartAlertCallBack, with null parameters. No, and a back press (allowed
	 * because the dialog is cancelable), close the dialog without sending anything.
	 */
	public void restartAlert(JSONObject prms)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Replay");
		builder.setMessage("Are you sure? You want to replay");
		builder.setCancelable(true);
		builder.setPositiveButton("Yes",
		        new DialogInterface.OnClickListener() 
		        {
		            public void onClick(DialogInterface dialog, int id) 
		            {
		            	AndroidNDKHelper.SendMessageWithParameters("restartAlertCallBack", null);
		            	dialog.cancel();
		            	
		            }
		        });
		builder.setNegativeButton("No", 
				new DialogInterface.OnClickListener() 
		        {

		            public void onClick(DialogInterface dialog, int id) 
		            {
		                dialog.cancel();
		            }
		        });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Static so it can be called without an instance. A new JSONObject is made for each call, so
	 * accumulate here just sets the single bundleid entry.
	 */
	public static void sendInAppMsgToCpp(String methodName, String paramsToCpp)
	{
		JSONObject params = new JSONObject();
		
		try {
			params.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	   	AndroidNDKHelper.SendMessageWithParameters(methodName , params);				
	}
	
	/**
	 * The parameters are ignored; this is the same as calling loadAdMob directly.
	 */
	public void loadAdMobBanner(final JSONObject objParams)
	{
		loadAdMob();
	}
	
	public void loadAdMobInterstitial(final JSONObject objParams)
	{
		context.AdMobInterstitial();
	}
	
	/**
	 * Chooses on the bundleid value: loadADMob builds the banner, loadAdmobInter asks the activity
	 * for an interstitial, and any other value does nothing.
	 */
	public void showAD(final JSONObject objParams)
	{
		String params =null;
		try
		{
			params = objParams.getString(AppsConsts.BUNDLE_ID);
		}catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		if(AppsConsts.ENABLE_LOG)
		{
			Log.d(AppsConsts.PROJECT_NAME,"showADCalled--:" + params);
		}

		if (params.equalsIgnoreCase(AppsConsts.LOAD_ADMOB))
		{
			Log.e("Adsssssssss", "Adsssssssss");
			loadAdMob();
		}
		else if (params.equalsIgnoreCase(AppsConsts.LOAD_ADMOB_INTER))
		{
			context.AdMobInterstitial();
		}
	}
	AdView adMobAdView;
	
	/**
	 * Returns true as soon as any network reports CONNECTED. It returns false when the
	 * connectivity service or the network list is null, or when no entry is connected.
	 */
	public static boolean isConnectingToInternet(Context appContext){
        ConnectivityManager connectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
          if (connectivity != null) 
          {
              NetworkInfo[] info = connectivity.getAllNetworkInfo();
              if (info != null) 
                  for (int i = 0; i < info.length; i++) 
                      if (info[i].getState() == NetworkInfo.State.CONNECTED)
                      {
                          return true;
                      }
 
          }
          return false;
    }
}
