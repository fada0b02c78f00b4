package com.pribevan.xsb_news.listener;

import android.content.Intent;

/**
 * Lets a hosted fragment pass its host's results and visibility on to its own children.
 */
public interface ParentFragmentListener {
    void parentOnActivityResult(int requestCode, int resultCode, Intent data);

    void parentHiddenChange(boolean hidden);
}
