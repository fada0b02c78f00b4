// Stand-in for the Youzan page event type that a shop browser can subscribe to.
package com.youzan.sdk.event;

public interface Event {}
