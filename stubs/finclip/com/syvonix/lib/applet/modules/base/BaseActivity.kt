// Stand-in for the mini-program SDK's base activity of applet screens.
package com.syvonix.lib.applet.modules.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
