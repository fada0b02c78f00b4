package com.pribevan.commone.i;

/**
 * Follows a running animation: its start and end values and the value it has reached.
 */
public interface IAnimationIng {
    void onAnimationIng(int from, int to, int current);
}
