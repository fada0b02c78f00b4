/*
 * A plain holder for two sets of event-name strings, event and unevent.
 */
package com.pribevan.web.bean;

import java.util.HashSet;

public class SubscribeEventBean {
    public HashSet<String> event;
    public HashSet<String> unevent;
}
