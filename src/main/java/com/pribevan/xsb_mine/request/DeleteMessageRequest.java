/*
 * Request body naming the message to delete by its numeric id.
 */
package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class DeleteMessageRequest extends BaseRequest {
    public long id;

    public DeleteMessageRequest(long id) {
        this.id = id;
    }
}
