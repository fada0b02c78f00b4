// Stand-in for the mini-program SDK's sub-package description (name, root, pages, file).
package com.syvonix.lib.applet.rest.model

class Package {
    var name: String? = null
    var root: String? = null
    var pages: List<String?>? = null
    var filename: String? = null
    var path: String? = null
    var fileMd5: String? = null
    var isIndependent: Boolean = false
}
