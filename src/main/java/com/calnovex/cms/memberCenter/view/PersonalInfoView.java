package com.calnovex.cms.memberCenter.view;

import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * Profile editing: the server's answer to a change of the member's info.
 */
public interface PersonalInfoView extends BaseView {
    void setLayoutErrorShow(boolean isShow);

    void modifyInfo(String result);
}
