// Stand-in for the UtoVR media kinds.
package com.utovr.player;

public enum UVMediaType { UVMEDIA_TYPE_MP4, UVMEDIA_TYPE_M3U8 }
