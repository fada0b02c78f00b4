// Stand-in for the Tencent TUIChat "typing" message, a kind of message bean.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class MessageTypingBean extends TUIMessageBean {}
