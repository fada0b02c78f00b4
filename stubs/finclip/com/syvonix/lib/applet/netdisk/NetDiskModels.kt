// Stand-in for the mini-program SDK's net-disk replies.
package com.syvonix.lib.applet.netdisk

/** Where an uploaded file now is, relative to the store server. */
data class NetDiskUploadResponse(val path: String = "", val netdiskID: String? = null)

/** A bare resource id of an uploaded file. */
data class UploadResponse(val resourceID: String)
