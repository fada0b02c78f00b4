package com.pribevan.web.bean;

/** Logs in to the score mall (duiba/score_mall_login): the page to go to. */
public class DuiBaRequest {
    public String redirect;
}
