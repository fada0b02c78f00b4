/*
 * An immutable barrage item holding its text, an int type and an int position, all fixed in the
 * constructor.
 */
package com.android.grrb.widget.barragephoto.model;

/**
 * 一条弹幕：文字、类型和序号
 */
public class BarrageData {
    private final String content;
    private final int type;
    private final int pos;

    public BarrageData(String content, int type, int pos) {
        this.content = content;
        this.type = type;
        this.pos = pos;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public int getPos() {
        return pos;
    }
}
