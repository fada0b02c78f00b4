package com.calnovex.cms.newsdetail.bean;

import java.io.Serializable;

/**
 * A picture or video attached to a live post.
 */
public class SeeLivingAttachment implements Serializable {
}
