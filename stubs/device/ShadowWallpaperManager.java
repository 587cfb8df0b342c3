// Stand-in for the device's wallpaper service: a Robolectric shadow of WallpaperManager that keeps
// the bitmap it is given (Robolectric 4.18.1's own shadow of it does not load at SDK 35).
package device;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {

	public static Bitmap wallpaper;

	@Implementation
	protected void setBitmap(Bitmap bitmap)
	{
		wallpaper = bitmap;
	}
}
