package com.pribevan.web;

/** A web page shown over the current screen (dialog theme); links it follows open in place. */
public class DialogWebActivity extends BaseWebActivity {
}
