package com.calnovex.cms.memberCenter.view;

import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * Login screen: the account the server returned (null when the login failed).
 */
public interface LoginView extends BaseView {
    void loginComplete(Account account, boolean isLoginOthers);
}
