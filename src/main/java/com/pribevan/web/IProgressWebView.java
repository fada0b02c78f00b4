package com.pribevan.web;

import android.widget.ProgressBar;

/** A web screen with a loading progress bar. */
public interface IProgressWebView extends IWebView {
    ProgressBar getProgressBar();
}
