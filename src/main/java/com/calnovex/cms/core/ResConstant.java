/*
 * Holds the shared integer code that marks a successful server response.
 */
package com.calnovex.cms.core;

public class ResConstant {

    public static final int RESPONSE_SUCCESS_CODE = 1;

}
