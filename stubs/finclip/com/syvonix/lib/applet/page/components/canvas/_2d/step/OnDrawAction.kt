// Stand-in for the mini-program SDK's canvas draw-step type: the common type of the 2D canvas's draw actions.
package com.syvonix.lib.applet.page.components.canvas._2d.step

internal interface OnDrawAction
