// Stand-in for the mini-program SDK's process tags; applets run in the app's own process here, so every tag names it.
package com.syvonix.lib.applet.ipc;

public enum FinAppProcess {
    MAIN, TOOLS, APPLET
}
