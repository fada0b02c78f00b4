// Stand-in for the Baidu map logo corner.
package com.baidu.mapapi.map;

public enum LogoPosition { logoPostionRightBottom }
