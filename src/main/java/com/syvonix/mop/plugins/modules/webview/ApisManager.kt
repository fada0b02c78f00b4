package com.syvonix.mop.plugins.modules.webview

/** The <web-view> component serves its page's API calls with the runtime's API registry. */
typealias ApisManager = com.syvonix.lib.applet.api.ApisManager
