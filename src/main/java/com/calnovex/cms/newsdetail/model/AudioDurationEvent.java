/*
 * Serializable event carrying an audio duration as text and as an int, a flag, kill and playing
 * states, and a map of the current news item's details. Static helpers parse it from JSON with
 * Gson, either from the whole string or from the value under a key, and as one object or a list.
 * objectToString writes an event back to JSON. The helpers differ in how they handle failures, as
 * noted on each.
 */
package com.calnovex.cms.newsdetail.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDurationEvent implements Serializable{

    public String duration;
    public int durationInt;
    public int flag;
    public boolean isKill;
    public boolean isCurPlaying;
    public HashMap<String,String> curNewsDetailInfo;
    public static AudioDurationEvent objectFromData(String str) {
    	AudioDurationEvent todayInfo = null;
        try {
        	// Any exception, including malformed JSON, is caught here and the method returns null.
        	todayInfo = new Gson().fromJson( str, AudioDurationEvent.class);
        } catch (Exception e) {

        }
        return todayInfo;
    }

    public static AudioDurationEvent objectFromData(String str, String key) {

    	AudioDurationEvent todayInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when the key is missing, which returns null; a Gson
            // parse error in the value is not caught.
            todayInfo = new Gson().fromJson( jsonObject.getString(key), AudioDurationEvent.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return todayInfo;
    }

    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str) {



        List<AudioDurationEvent> todayInfoList;

        // The anonymous TypeToken subclass records the full generic type, so Gson creates
        // AudioDurationEvent elements.
        Type listType = new TypeToken<ArrayList<AudioDurationEvent>>(){}.getType();

        // Nothing is caught here, so malformed JSON throws to the caller.
        todayInfoList = new Gson().fromJson(str, listType);


        return todayInfoList;
    }

    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str, String key) {



        // This empty list is returned when the outer JSON or the key lookup fails.
        List<AudioDurationEvent> todayInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AudioDurationEvent>>(){}.getType();

            todayInfoList = new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return todayInfoList;
    }


    public static String objectToString(AudioDurationEvent audioDurationEvent) {
        Gson gson = new Gson();
        // A null event serializes as the text "null".
        return gson.toJson(audioDurationEvent);
    }
}
