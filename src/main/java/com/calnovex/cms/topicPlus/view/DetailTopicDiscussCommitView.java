/*
 * Callback telling the screen that a discussion was committed successfully.
 */
package com.calnovex.cms.topicPlus.view;

public interface DetailTopicDiscussCommitView {
    void commitTopicDiscussSucess();
}
