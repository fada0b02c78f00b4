/*
 * Builds sample response objects in memory, with fixed version numbers and generated entries.
 */
package com.calnovex.cms.digital;

import com.calnovex.cms.digital.epaperhistory.bean.EPaperResponse;
import com.calnovex.cms.digital.epaperhistory.bean.PerEpaperResponse;

import java.util.ArrayList;
import java.util.List;

public class TestData {
	
	public static EPaperResponse getEpapaerResponse(){
		EPaperResponse response = new EPaperResponse();
		EPaperResponse.Paper paper = null;
		List<EPaperResponse.Paper> papers = new ArrayList<EPaperResponse.Paper>();
		response.version = 1020202L;
		for (int i = 0; i < 50; i++) {
			// Paper is an inner class of EPaperResponse, so each instance is created through the
			// response object.
			paper = response.new Paper();
			paper.name = "示例报纸";
			// Codes run from "1000" to "1049" while ids run from 0 to 49; for example, i = 3 gives
			// id 3 and code "1003".
			paper.code = (i + 1000) + "";
			paper.id = i;
			papers.add(paper);
		}
		response.papers = papers;
		return response;
	}
	public static PerEpaperResponse getPerEpaperResponse(){
		PerEpaperResponse response = new PerEpaperResponse();
		response.version = 10000;
		List<PerEpaperResponse.EpaperData> epaperDatas = new ArrayList<PerEpaperResponse.EpaperData>();
		for (int i = 0; i < 50; i++) {
		}
		
		
		response.dates  = epaperDatas;
		return response;
	}
}
