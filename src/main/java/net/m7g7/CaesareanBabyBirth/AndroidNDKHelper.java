package net.m7g7.CaesareanBabyBirth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

/**
 * Carries messages between the native engine and the registered receiver. Each message is a JSON
 * object with the method's name and its parameter object.
 */
public class AndroidNDKHelper {

	private static final String METHOD_NAME = "calling_method_name";
	private static final String METHOD_PARAMS = "calling_method_params";
	private static Object callHandler;

	private static native void CPPNativeCallHandler(String json);

	public static void SetNDKReciever(Object receiver)
	{
		callHandler = receiver;
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params)
	{
		try {
			JSONObject message = new JSONObject();
			message.put(METHOD_NAME, methodName);
			message.put(METHOD_PARAMS, params);
			CPPNativeCallHandler(message.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by the engine from its own thread. The receiver's public method of the message's name,
	 * taking one JSONObject, runs on the main thread. Anything else is logged and nothing runs.
	 */
	public static void RecieveCppMessage(String json)
	{
		try {
			JSONObject message = new JSONObject(json);
			final NDKMessage msg = new NDKMessage();
			msg.methodToCall = callHandler.getClass().getMethod(message.getString(METHOD_NAME), JSONObject.class);
			msg.methodParams = message.optJSONObject(METHOD_PARAMS);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run()
				{
					try {
						msg.methodToCall.invoke(callHandler, msg.methodParams);
					} catch (Exception e) {
						Log.e("AndroidNDKHelper", msg.methodToCall.getName(), e);
					}
				}
			});
		} catch (Exception e) {
			Log.e("AndroidNDKHelper", "Message not handled: " + json, e);
		}
	}
}
