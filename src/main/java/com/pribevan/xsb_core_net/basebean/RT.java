package com.pribevan.xsb_core_net.basebean;

/**
 * The envelope of every api answer: code (success is R.string.successCode), message and data.
 */
public class RT<T> {
    public int code;
    public String message;
    public T data;
}
