/*
 * Generic envelope whose response field holds a Class object; toString prints that field.
 */
package com.calnovex.cms.core.network.api;

public class BaseResponseModel<T> {
    public Class<T> response;

    @Override
    public String toString() {
        return "BaseResponseModel{" +
                "response=" + response +
                '}';
    }
}
