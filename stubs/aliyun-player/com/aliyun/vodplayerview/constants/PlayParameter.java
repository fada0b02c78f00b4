// Stand-in for the Aliyun player demo's shared play settings.
package com.aliyun.vodplayerview.constants;

public class PlayParameter {
    public static String PLAY_PARAM_URL = "";
}
