// Stand-in for the mini-program plugins' UI manager (no in-tree caller uses any of its members).
package com.syvonix.mop.plugins.ui.manager

class UiManager
