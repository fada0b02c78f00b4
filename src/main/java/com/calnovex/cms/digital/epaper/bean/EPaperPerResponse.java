/*
 * Gson model for one e-paper article entry, with parsers for one object or a list, read either
 * from the whole string or from the value under a key.
 */
package com.calnovex.cms.digital.epaper.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EPaperPerResponse implements Serializable {

	public String version;
	public String curl;
	public int id;
	public String title;
	public String pic1;
	public String date;
	public String layoutIndex;

	public static EPaperPerResponse objectFromData(String str) {

		EPaperPerResponse ret = null;

		try{
			// Catches every exception, so any bad input yields null.
			ret = new Gson().fromJson(str, EPaperPerResponse.class);
		}catch(Exception e){}

		return ret;
	}
	public static EPaperPerResponse objectFromData(String str, String key) {

		EPaperPerResponse ret = null;

		try{
			JSONObject jsonObject  = new JSONObject(str);
			// Only JSONException is caught: a missing key gives null, but a malformed value makes
			// Gson throw.
			ret = new Gson().fromJson(jsonObject.getString(key), EPaperPerResponse.class);
		}catch(JSONException e){
			e.printStackTrace();
		}

		return ret;
	}

	public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str) {

		Type listType = new TypeToken<ArrayList<EPaperPerResponse>>(){}.getType();

		// No catch here: malformed input throws to the caller.
		return new Gson().fromJson(str, listType);
	}

	public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str, String key) {
		// Returns an empty list, not null, when the outer JSON or the key is bad.
		List<EPaperPerResponse> ret = new ArrayList<EPaperPerResponse>();
		try{
			JSONObject jsonObject  = new JSONObject(str);
			Type listType = new TypeToken<ArrayList<EPaperPerResponse>>(){}.getType();
			ret = new Gson().fromJson(jsonObject.getString(key), listType);
		}catch(JSONException e){
			e.printStackTrace();
		}

		return ret;
	}

}
