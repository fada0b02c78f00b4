package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.MineAccountDetails;

import java.util.List;

/** Who invited the reader. */
public class MineInvitationMeListResponse extends BaseResponse {
    public List<MineAccountDetails> list;
}
