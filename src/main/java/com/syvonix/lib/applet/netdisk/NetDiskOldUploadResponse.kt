/*
 * Holds the net-disk id and resource id returned by the old upload endpoint.
 */
package com.syvonix.lib.applet.netdisk

data class NetDiskOldUploadResponse(
        val netdiskID: String,
        val resourceID: String
)
