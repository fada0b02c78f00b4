// Stand-in for the Pili player control bar type that a player view accepts.
package com.pili.pldroid.player;

public interface IMediaController {}
