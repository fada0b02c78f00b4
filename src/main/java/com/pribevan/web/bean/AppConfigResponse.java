package com.pribevan.web.bean;

import java.util.List;

/** The JS SDK methods a page may call. */
public class AppConfigResponse {
    public List<String> authority_list;
}
