package com.calnovex.cms.memberCenter.view;

import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * Registration: the new account, the SMS code answer, the password reset answer and the
 * invitation code answer.
 */
public interface RegistView extends BaseView {
    void registComplete(Account account);

    void loadvalidateCode(String result);

    void forgetPwd(String result);

    void registInvitedCode(String result);
}
