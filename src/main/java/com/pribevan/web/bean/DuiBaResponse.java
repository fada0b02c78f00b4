package com.pribevan.web.bean;

/** The score mall's logged-in address. */
public class DuiBaResponse {
    public String url;
}
