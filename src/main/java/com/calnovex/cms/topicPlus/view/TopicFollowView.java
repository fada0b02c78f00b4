/*
 * Callback carrying a follow result as text plus an int type.
 */
package com.calnovex.cms.topicPlus.view;

public interface TopicFollowView {
    void followResult(String result, int type);
}
