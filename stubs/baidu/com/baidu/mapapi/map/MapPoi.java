// Stand-in for a tapped Baidu map point of interest (used as a callback type).
package com.baidu.mapapi.map;

public class MapPoi {}
