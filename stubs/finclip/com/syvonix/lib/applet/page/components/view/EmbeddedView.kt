// Stand-in for the mini-program SDK's container of a native view (video, live, map) placed in a page.
package com.syvonix.lib.applet.page.components.view

import android.content.Context
import android.widget.FrameLayout

open class EmbeddedView(context: Context) : FrameLayout(context)
