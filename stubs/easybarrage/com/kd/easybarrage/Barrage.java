// Stand-in for the EasyBarrage library: one scrolling comment.
package com.kd.easybarrage;

public class Barrage {
    final String content;
    final int color;

    public Barrage(String content) {
        this(content, 0xFFFFFFFF);
    }

    public Barrage(String content, int color) {
        this.content = content;
        this.color = color;
    }
}
