/*
 * Names the album by id; start and size page through its programmes and stay null unless the
 * caller sets them.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of an audio album's programmes (article/audio_album_list).
 */
public class GetNewsVoiceAlbumProgrammeRequest extends BaseRequest {
    public String id;
    public String start;
    public Integer size;

    public GetNewsVoiceAlbumProgrammeRequest() {
    }

    public GetNewsVoiceAlbumProgrammeRequest(String id) {
        this.id = id;
    }
}
