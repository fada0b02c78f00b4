// Stand-in for the mini-program SDK's live-player native view contract (filled in with the live plugin).
package com.syvonix.lib.applet.interfaces

interface ILivePlayer
