package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class MineBrokeNewsListResponse extends BaseResponse {
}
