// Stand-in for the Aliyun player control bar; only its callbacks are used.
package com.aliyun.vodplayerview.view.control;

public class ControlView {
    public interface OnShowMoreClickListener { void showMore(); }

    public interface OnDanMuClickListener {
        void openDanMu();
        void closeDanmu();
    }
}
