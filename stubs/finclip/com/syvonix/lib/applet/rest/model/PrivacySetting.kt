// Stand-in for the mini-program SDK's privacy settings record of an applet.
package com.syvonix.lib.applet.rest.model

class PrivacySetting(var appId: String = "", var content: String? = null)
