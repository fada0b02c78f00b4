package com.calnovex.cms.digital.epaper.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson models for a dated list of layouts, each holding a list of article entries, with the same
 * four parsing helpers at every level: one object from the whole string, one object from the value
 * under a key, a list from the whole string, and a list from the value under a key. Failure
 * handling differs: the plain object parser returns null on any exception, the keyed parsers catch
 * only JSONException, and the plain list parsers let every exception through.
 */
public class EPaperLayoutListResponse implements Serializable {

	public String date;
	public List<LayoutsBean> layouts;

	public static EPaperLayoutListResponse objectFromData(String str) {

		EPaperLayoutListResponse ret = null;
		
		try{
			 ret = new Gson().fromJson(str, EPaperLayoutListResponse.class);
		}catch(Exception e){}
		
		return ret;
	}

	public static EPaperLayoutListResponse objectFromData(String str, String key) {

		EPaperLayoutListResponse ret = null;
		
		try{
			JSONObject jsonObject  = new JSONObject(str);
			 // getString turns a nested object or array into its JSON text, which Gson then
			 // parses; a missing key throws JSONException and yields null, while malformed nested
			 // JSON makes Gson throw past this catch.
			 ret = new Gson().fromJson(jsonObject.getString(key), EPaperLayoutListResponse.class);
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return ret;
	}
	
	
	public static List<EPaperLayoutListResponse> arrayEPaperLayoutListResponseFromData(String str) {

		// The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
		// builds EPaperLayoutListResponse objects rather than generic maps.
		Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse>>(){}.getType();

		return new Gson().fromJson(str, listType);
	}

	public static List<EPaperLayoutListResponse> arrayEPaperLayoutListResponseFromData(String str, String key) {
		// Starts as an empty list, so a missing key or bad outer JSON returns an empty list rather
		// than null; for input {"data":[{"date":"x"}]} and key "data" it returns one element.
		List<EPaperLayoutListResponse> ret = new ArrayList<EPaperLayoutListResponse>();
		try{
			JSONObject jsonObject  = new JSONObject(str);
			Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse>>(){}.getType();
			ret = new Gson().fromJson(jsonObject.getString(key), listType);
		}catch(JSONException e){
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * One layout: its name, its index text and the article entries placed on it; its helpers
	 * behave like the outer class's.
	 */
	public static class LayoutsBean implements Serializable{

		public String name;
		public String index;
		public List<ListBean> list;

		public static LayoutsBean objectFromData(String str) {

			LayoutsBean ret = null;

			try{
				ret = new Gson().fromJson(str, LayoutsBean.class);
			}catch(Exception e){}

			return ret;
		}

		public static LayoutsBean objectFromData(String str, String key) {

			LayoutsBean ret = null;

			try{
				JSONObject jsonObject  = new JSONObject(str);
				ret = new Gson().fromJson(jsonObject.getString(key), LayoutsBean.class);
			}catch(JSONException e){
				e.printStackTrace();
			}

			return ret;
		}


		public static List<LayoutsBean> arrayLayoutsBeanFromData(String str) {

			Type listType = new TypeToken<ArrayList<LayoutsBean>>(){}.getType();

			return new Gson().fromJson(str, listType);
		}

		public static List<LayoutsBean> arrayLayoutsBeanFromData(String str, String key) {
			List<LayoutsBean> ret = new ArrayList<LayoutsBean>();
			try{
				JSONObject jsonObject  = new JSONObject(str);
				Type listType = new TypeToken<ArrayList<LayoutsBean>>(){}.getType();
				ret = new Gson().fromJson(jsonObject.getString(key), listType);
			}catch(JSONException e){
				e.printStackTrace();
			}

			return ret;
		}

		/**
		 * One article entry in a layout; date and layoutIndex are plain strings copied from the
		 * JSON.
		 */
		public static class ListBean  implements Serializable{

			public String title;
			public int id;
			public String date;
			public String layoutIndex;

			public static ListBean objectFromData(String str) {

				ListBean ret = null;

				try{
					ret = new Gson().fromJson(str, ListBean.class);
				}catch(Exception e){}

				return ret;
			}

			public static ListBean objectFromData(String str, String key) {

				ListBean ret = null;

				try{
					JSONObject jsonObject  = new JSONObject(str);
					ret = new Gson().fromJson(jsonObject.getString(key), ListBean.class);
				}catch(JSONException e){
					e.printStackTrace();
				}

				return ret;
			}


			public static List<ListBean> arrayListBeanFromData(String str) {

				Type listType = new TypeToken<ArrayList<ListBean>>(){}.getType();

				return new Gson().fromJson(str, listType);
			}

			public static List<ListBean> arrayListBeanFromData(String str, String key) {
				List<ListBean> ret = new ArrayList<ListBean>();
				try{
					JSONObject jsonObject  = new JSONObject(str);
					Type listType = new TypeToken<ArrayList<ListBean>>(){}.getType();
					ret = new Gson().fromJson(jsonObject.getString(key), listType);
				}catch(JSONException e){
					e.printStackTrace();
				}

				return ret;
			}
		}
	}
}
