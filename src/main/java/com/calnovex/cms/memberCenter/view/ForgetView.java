package com.calnovex.cms.memberCenter.view;

import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * Password reset: the account after the reset (null when it failed).
 */
public interface ForgetView extends BaseView {
    void forgetComplete(Account account);
}
