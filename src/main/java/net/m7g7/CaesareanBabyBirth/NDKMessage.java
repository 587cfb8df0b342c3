/*
 * Pairs a reflected Method with the JSON parameters to pass it.
 */
package net.m7g7.CaesareanBabyBirth;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage {

    public Method methodToCall;
    public JSONObject methodParams;
    
}
