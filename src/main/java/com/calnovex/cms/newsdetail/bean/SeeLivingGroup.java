package com.calnovex.cms.newsdetail.bean;

import java.io.Serializable;

/**
 * The comment shown on top of a live post.
 */
public class SeeLivingGroup implements Serializable {
}
