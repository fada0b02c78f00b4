/*
 * Wraps the schedule as one list of NewsQuKanProgram beans, with no paging flag.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsQuKanProgram;
import java.util.List;

/**
 * 趣看某天的节目单
 */
public class NewsQuKanProgramResponse extends BaseResponse {
    public List<NewsQuKanProgram> list;
}
