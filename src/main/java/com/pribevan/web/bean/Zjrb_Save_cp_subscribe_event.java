package com.pribevan.web.bean;

import java.util.List;

/** The events a page subscribed to, and the page's event callback. */
public class Zjrb_Save_cp_subscribe_event {
    public List<Zjrb_cp_subscribe_event> events;
    public String _cp_event;
}
