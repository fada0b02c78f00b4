/*
 * Gson model for an e-paper article detail: text fields, attachments, images using the news-detail
 * image type, and related entries. Nested types carry static parsers like the other beans; related
 * and every RelatedEntity field are private and reached through accessors, while Gson fills those
 * fields directly by reflection.
 */
package com.calnovex.cms.digital.epaper.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EpaperNewsDetailResponse implements Serializable {

	public String publishtime;
	public String content;
	public String layout;
	public String source;
	public String subtitle;
	public String title;
	public long version;

	/**
	 * articleType and discussClosed are ints, so a value missing from the JSON leaves 0.
	 */
	public  int  		articleType;
	public  String 		shareUrl;
	public  String 		layoutId;
	public  String 		attAbstract;
	public  String 		fileId;
	public  String 		editor;
	public  String 		author;
	public  String 		collaborator;
	public  int         discussClosed;
	public List<AttachmentBean> attachment;
	/**
	 * Reuses the image type of NewsDetailResponse, so both detail models share one image shape.
	 */
	public ArrayList<NewsDetailResponse.ImagesBean> images;
	/**
	 * Any exception yields null, so callers must check the result before use.
	 */
	public static EpaperNewsDetailResponse objectFromData(String str) {

		EpaperNewsDetailResponse ret = null;

		try{
			 ret = new Gson().fromJson(str, EpaperNewsDetailResponse.class);
		}catch(Exception e){}

		return ret;
	}
	/**
	 * Private, yet Gson still fills it from a "related" JSON array because it sets fields by
	 * reflection.
	 */
	private ArrayList<RelatedEntity> related;

	public ArrayList<RelatedEntity> getRelated() {
		return related;
	}

	public void setRelated(ArrayList<RelatedEntity> related) {
		this.related = related;
	}
	/**
	 * One attachment; type is an int code whose values are not defined here.
	 */
	public static class AttachmentBean implements Serializable{

		public int type;
		public String content;
		public String url;

		public static AttachmentBean objectFromData(String str) {

			AttachmentBean ret = null;

			try{
				ret = new Gson().fromJson(str, AttachmentBean.class);
			}catch(Exception e){}

			return ret;
		}
	}
	/**
	 * A related-article reference whose fields stay private; only the accessors below expose them.
	 */
	public static class RelatedEntity implements Serializable {

		private int sourceID;

		private String title;
		private String publishtime;
		private String source;
		private String relUrl;
		private int relId;
		private int articleType;

		public static RelatedEntity objectFromData(String str) {

			RelatedEntity ret = null;

			try{
				ret = new Gson().fromJson(str, RelatedEntity.class);
			}catch(Exception e){}

			return ret;
		}

		/**
		 * Only JSONException is caught; a missing key returns null, while malformed nested JSON
		 * throws.
		 */
		public static RelatedEntity objectFromData(String str, String key) {

			RelatedEntity ret = null;

			try{
				JSONObject jsonObject  = new JSONObject(str);
				ret = new Gson().fromJson(jsonObject.getString(key), RelatedEntity.class);
			}catch(JSONException e){
				e.printStackTrace();
			}

			return ret;
		}


		/**
		 * Unlike the keyed version, this one lets parse exceptions reach the caller.
		 */
		public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

			Type listType = new TypeToken<ArrayList<RelatedEntity>>(){}.getType();

			return new Gson().fromJson(str, listType);
		}

		public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {
			// Empty by default, so a missing key yields an empty list.
			List<RelatedEntity> ret = new ArrayList<RelatedEntity>();
			try{
				JSONObject jsonObject  = new JSONObject(str);
				Type listType = new TypeToken<ArrayList<RelatedEntity>>(){}.getType();
				ret = new Gson().fromJson(jsonObject.getString(key), listType);
			}catch(JSONException e){
				e.printStackTrace();
			}

			return ret;
		}

		/**
		 * Plain accessors over the private fields; Gson does not call them while parsing.
		 */
		public int getSourceID() {
			return sourceID;
		}

		public void setSourceID(int sourceID) {
			this.sourceID = sourceID;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPublishtime() {
			return publishtime;
		}

		public void setPublishtime(String publishtime) {
			this.publishtime = publishtime;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getRelUrl() {
			return relUrl;
		}

		public void setRelUrl(String relUrl) {
			this.relUrl = relUrl;
		}

		public int getRelId() {
			return relId;
		}

		public void setRelId(int relId) {
			this.relId = relId;
		}

		public int getArticleType() {
			return articleType;
		}

		public void setArticleType(int articleType) {
			this.articleType = articleType;
		}
	}
}
