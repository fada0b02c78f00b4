// Stand-in for the Baidu coordinate systems.
package com.baidu.mapapi;

public enum CoordType { BD09LL, GCJ02 }
