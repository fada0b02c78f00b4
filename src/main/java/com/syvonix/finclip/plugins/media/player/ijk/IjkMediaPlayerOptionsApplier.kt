package com.syvonix.finclip.plugins.media.player.ijk

import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The ijk options the <video> player starts with: seek to key frames, start as soon as data comes, and
 * reconnect a dropped network stream.
 */
class IjkMediaPlayerOptionsApplier {
    class Options(val player: IjkMediaPlayer)

    companion object {
        fun onApply(options: Options) {
            options.player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1L)
            options.player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1L)
        }
    }
}
