// Stand-in for the Youzan web bridge context handed to events.
package com.youzan.sdk.web.bridge;

public interface IBridgeEnv {}
