/*
 * Gson model for one edition's layouts, each with picture and PDF URLs, size strings, its article
 * list and its article hot areas.
 */
package com.calnovex.cms.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperLayoutResponse implements Serializable {

	public long version;
	public String date;
	public List<EpaperLayout> layouts;
	

	public static EPaperLayoutResponse objectFromData(String str) {

		EPaperLayoutResponse ret = null;
		
		try{
			 // Any parse failure, including malformed JSON, returns null.
			 ret = new Gson().fromJson(str, EPaperLayoutResponse.class);
		}catch(Exception e){}
		
		return ret;
	}


    public class EpaperLayout  implements Serializable{

		public int id;
		public String height;
		public String width;
		public String picUrl;
		public String pdfUrl;
		public String name;

		public String date;
		public List<EPaperPerResponse> list;
		/** 版面上文章的热区 */
		public List<HotLayout> mapping;
	}
	public class HotLayout implements Serializable{
		/**
		 * Pairs an article ID with its mapping strings; their format is not parsed here.
		 */
		public long articleID;
		public List<String> mapping;
	}
}
