// Stand-in for the Cocos2d-x engine's native side of AndroidNDKHelper (the engine is not in this
// repository): a Robolectric shadow of its native method that keeps each message it receives.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

import net.m7g7.CaesareanBabyBirth.AndroidNDKHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper {

	public static final List<JSONObject> received = new ArrayList<JSONObject>();

	@Implementation
	protected static void CPPNativeCallHandler(String json) throws JSONException
	{
		received.add(new JSONObject(json));
	}
}
