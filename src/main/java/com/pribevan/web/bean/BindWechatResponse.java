package com.pribevan.web.bean;

import java.util.List;

/** The binding's outcome: status 1/2 bound, 3 bound to another account, 4 accounts to merge (candidateAccounts). */
public class BindWechatResponse {
    public int status;
    public List<Object> candidateAccounts;
}
