// Stand-in for a Baidu map circle overlay (used as a type).
package com.baidu.mapapi.map;

public class Circle extends Overlay {
    Circle(BaiduMap map) { super(map); }
}
