/*
 * Builds ExoPlayer players and media sources, and keeps a single on-disk video cache that playback
 * and background preloading share. initMediaSource picks a source type from the URL. Only URLs
 * that are not HLS, DASH or SmoothStreaming read through the SimpleCache, which fills from the
 * per-URL HTTP factories kept in factoryMap. preLoad calls queue cache() on a fixed pool of seven
 * threads, and cache() writes the start of a resource, or all of it, into the same cache with the
 * URL as key. simpleCachePathList records URLs queued by the single-URL preLoad so they are not
 * queued twice and can be removed later. getPreLoadProgressWithLength reports how much of a URL is
 * already cached.
 */
package com.pribevan.video;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 负责控制视频缓存的工具类
 */
public class VideoCacheUtils {

    /**
     * Equals C.LENGTH_UNSET (-1). Passed as a length, it means the whole resource when caching,
     * and it makes the progress check take the total from cache metadata.
     */
    public static final long PRELOAD_VIDEO_SIZE = -1;

    /**
     * Name of the subdirectory, under the external or internal app cache directory, that holds the
     * cache files.
     */
    private static final    String fileCacheName        = "video";
    private static volatile VideoCacheUtils videoCacheUtils;
    /**
     * Created lazily by getSimpleCache and then reused. ExoPlayer allows only one SimpleCache per
     * directory at a time, so callers get it through that method.
     */
    private                 SimpleCache     simpleCache;

    //用于缓存视频地址-->factory,防止重复创建factory
    private Map<String, DefaultDataSourceFactory> factoryMap = new ConcurrentHashMap<>();
    /**
     * URLs queued through the single-URL preLoadWithLength. It is used to skip repeat preloads and
     * is the set that removeAllCache and removeAllCacheBesidePath clear; removeCache takes entries
     * out.
     */
    private List<String> simpleCachePathList = new ArrayList<>();

    /**
     * Runs the blocking cache() downloads, up to seven at once. A list preload uses one task that
     * caches its URLs one after another.
     */
    public ExecutorService executorService = Executors.newFixedThreadPool(7);

    /**
     * Creates the shared instance on first call; all cache state lives on this one object.
     */
    public static VideoCacheUtils getInstance() {
        if (videoCacheUtils == null) {
            videoCacheUtils = new VideoCacheUtils();
        }
        return videoCacheUtils;
    }


    public static String getUserAgent(Context context) {
        return Util.getUserAgent(context, context.getString(R.string.xsb_view_webView_userAgent_extra));
    }

    public static MediaSource initMediaSource(Context context, String uri) {
        // Chooses the source type from the URI, e.g. a path ending in .m3u8 gives TYPE_HLS.
        // Anything not recognised as HLS, SS or DASH falls to the cached progressive branch.
        int type = com.google.android.exoplayer2.util.Util.inferContentType(Uri.parse(uri));
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);//允许从http重定向到https
        httpDataSourceFactory.setUserAgent(getUserAgent(context));
        // Used only by the three streaming branches, which bypass the disk cache.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, httpDataSourceFactory);

        BaseMediaSource mediaSource;
        if (type == C.TYPE_HLS) {
            MediaItem mediaItem = new MediaItem.Builder()
                .setUri(Uri.parse(uri))
                .build();
            // The policy argument is the minimum retry count, so a failed load is retried at least
            // 3 times before the error reaches the player.
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(3))
                .createMediaSource(mediaItem);
        } else if (type == C.TYPE_SS) {
            MediaItem mediaItem = new MediaItem.Builder()
                .setUri(Uri.parse(uri))
                .build();
            mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), dataSourceFactory)
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(3))
                .createMediaSource(mediaItem);
        } else if (type == C.TYPE_DASH) {
            MediaItem mediaItem = new MediaItem.Builder()
                .setUri(Uri.parse(uri))
                .build();
            mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory)
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(3))
                .createMediaSource(mediaItem);
        } else {
            //带缓存的视频只支持非DASH,非SS,非HLS
            SimpleCache simpleCache = VideoCacheUtils.getInstance().getSimpleCache(context);

            CacheDataSink.Factory cacheWriteDataSinkFactory =
                new CacheDataSink.Factory()
                    .setCache(simpleCache);

            // Shared per-URL factory, so a preload and playback of the same URL fetch with the
            // same HTTP settings.
            DataSource.Factory upstreamFactory = VideoCacheUtils.getInstance().getDataSourceFactory(context, uri);

            CacheDataSource.Factory cacheDataSourceFactory =
                new CacheDataSource.Factory();
            cacheDataSourceFactory.setCache(simpleCache);
            cacheDataSourceFactory.setUpstreamDataSourceFactory(upstreamFactory);//读取不到cache的接口
            cacheDataSourceFactory.setCacheReadDataSourceFactory(new FileDataSource.Factory());//读取cache的接口
            cacheDataSourceFactory.setCacheWriteDataSinkFactory(cacheWriteDataSinkFactory);//保存cache的接口
            // FLAG_BLOCK_ON_CACHE makes a read wait while another reader, such as a running
            // preload, holds the lock on the same span, instead of bypassing the cache.
            // FLAG_IGNORE_CACHE_ON_ERROR switches to reading straight from the network after a
            // cache error.
            cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            MediaItem mediaItem = new MediaItem.Builder()
                .setUri(Uri.parse(uri))
                .build();

            // No cache key is set here, so the progressive source keys by the URI string, which is
            // the same key cache() writes under.
            mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(3))
                .createMediaSource(mediaItem);

        }
        return mediaSource;
    }

    public static SimpleExoPlayer initPlayerOnly(Context mcontext, boolean isLive, boolean isPlay) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(mcontext).build();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mcontext);
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        // Allocation segments of 12 * 1024 = 12288 bytes; true trims allocations when the player
        // resets.
        builder.setAllocator(new DefaultAllocator(true, 12 * 1024));
        // In milliseconds: keep at least 3000 and at most 7000 buffered, start playback once 1000
        // is buffered, and resume after a rebuffer once 2000 is buffered.
        builder.setBufferDurationsMs(3000, 7000, 1000, 2000);
        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(mcontext);
        SimpleExoPlayer mPlayer = new SimpleExoPlayer.Builder(mcontext, defaultRenderersFactory)
            .setLoadControl(builder.build())
            .setTrackSelector(trackSelector)
            .setBandwidthMeter(bandwidthMeter)
            .build();

        mPlayer.setPlayWhenReady(isPlay);
        // exoplayer 日志
        mPlayer.addAnalyticsListener(new EventLogger(trackSelector));
        // Live content repeats, so playback restarts from the beginning instead of ending.
        if (isLive) {
            mPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        }
        return mPlayer;
    }

    /**
     * exoplayer 初始化播放器
     */
    public static VideoPair prepareVideoPlayer(Context context, final String playUrl) {
        if (TextUtils.isEmpty(playUrl))
            return null;
        // Called with isLive true and isPlay false, so the player loops and is prepared but stays
        // paused until play is requested, e.g. through startPlayVideo.
        SimpleExoPlayer player = initPlayerOnly(context, true, false);
        MediaSource mediaSource = initMediaSource(context, playUrl);
        player.setMediaSource(mediaSource, false);
        player.prepare();
        return VideoPair.create(playUrl, player, mediaSource);
    }

    public static void startPlayVideo(VideoPlayerView videoPlayerView, VideoPair player) {
        // Returns quietly when any part of the pair is missing. The pair itself must not be null,
        // because its fields are read directly.
        if (TextUtils.isEmpty(player.first) || player.second == null || player.third == null)
            return;
        videoPlayerView.setPlayer(player.first, player.second, player.third);
        videoPlayerView.play();
    }

    public static void setPlayVideo(VideoPlayerView videoPlayerView, VideoPair player) {
        if (TextUtils.isEmpty(player.first) || player.second == null || player.third == null)
            return;
        // Same as startPlayVideo, but leaves the play state as it is.
        videoPlayerView.setPlayer(player.first, player.second, player.third);
    }

    public static void startPlayVideo(String playUrl, VideoPlayerView videoPlayerView, SimpleExoPlayer player, MediaSource mediaSource) {
        if (TextUtils.isEmpty(playUrl) || player == null || mediaSource == null)
            return;
        // Unlike the VideoPair overloads, this one sets and prepares the source itself before
        // attaching the player to the view.
        player.setMediaSource(mediaSource, false);
        player.prepare();
        videoPlayerView.setPlayer(playUrl, player, mediaSource);
    }

    /**
     * 创建新的缓存任务
     *
     * @param maxCacheSize 需要缓存的大小
     */
    public void cache(final Context context, String url, long maxCacheSize) {
        try {
            Uri uri = Uri.parse(url);
            // Position 0 with length maxCacheSize caches the first maxCacheSize bytes, and -1
            // caches to the end. The key is the URL, so progress checks and removeCache find the
            // same entry.
            DataSpec dataSpec = new DataSpec.Builder()
                .setUri(uri)
                .setPosition(0)
                .setLength(maxCacheSize)
                .setKey(url)
                .build();

            DataSource dataSource = getDataSourceFactory(context, url).createDataSource();
            // CacheWriter.cache() blocks until the range is cached or fails, so this runs on
            // executorService threads. Failures are printed and dropped, and any part already
            // written stays in the cache.
            new CacheWriter(new CacheDataSource(getSimpleCache(context), dataSource), dataSpec, null, null).cache();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 由URL获取一个对应的DefaultDataSourceFactory，如果已有则不再创建，与VideoCacheUtils#factoryMap相关
     */
    public synchronized DataSource.Factory getDataSourceFactory(Context context, String url) {
        DefaultDataSourceFactory defaultDataSourceFactory = null;
        if (factoryMap.containsKey(url)) {
            defaultDataSourceFactory = factoryMap.get(url);
        }
        // Creates and stores a factory the first time a URL is seen, and later calls for that URL
        // return the same object. Because the method is synchronized, two threads cannot both
        // create one.
        if (defaultDataSourceFactory == null) {
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            httpDataSourceFactory.setAllowCrossProtocolRedirects(true);//允许从http重定向到https
            httpDataSourceFactory.setUserAgent(getUserAgent(context));
            defaultDataSourceFactory = new DefaultDataSourceFactory(context, httpDataSourceFactory);
            factoryMap.put(url, defaultDataSourceFactory);
        }
        return defaultDataSourceFactory;
    }

    public synchronized double getPreLoadProgress(Context context, String url) {
        return getPreLoadProgressWithLength(context, url, PRELOAD_VIDEO_SIZE);
    }

    /**
     * 获取指定预加载任务的进度
     *
     * @param url     预加载的任务对应的url
     * @return 预加载的进度，0-100的double
     */
    public synchronized double getPreLoadProgressWithLength(Context context, String url, long length) {
        Uri uri = Uri.parse(url);
        DataSpec dataSpec = new DataSpec.Builder()
            .setUri(uri)
            .setPosition(0)
            .setLength(length)
            .setKey(url)
            .build();
        SimpleCache cache = VideoCacheUtils.getInstance().getSimpleCache(context);
        // An explicit length is used as the total. With -1, the total is the content length
        // recorded in the cache metadata, which is still -1 until some load has learned it.
        long total = length != C.LENGTH_UNSET ? length : ContentMetadata.getContentLength(cache.getContentMetadata(url));
        // An unknown total reports 0 instead of dividing by it.
        if (total == C.LENGTH_UNSET) {
            return 0;
        }
        // E.g. a total of 1000 bytes with 250 cached from offset 0 gives 25.0.
        Pair<Long, Long> cacheResult = Pair.create(total, cache.getCachedBytes(url, 0, total));
        return cacheResult.second * 100.0 / cacheResult.first;
    }

    /**
     * 获取唯一的simpleCache
     */
    public synchronized SimpleCache getSimpleCache(Context context) {
        if (simpleCache != null) {
            return simpleCache;
        }
        // Maximum cache size in bytes for the evictor, read from an integer resource.
        int cacheSize = context.getResources().getInteger(R.integer.video_cacheSize);
        File cacheDir;
        // Uses <external cache>/video when external storage is mounted and the app has an external
        // cache directory, and <internal cache>/video otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getExternalCacheDir() != null ? new File(context.getExternalCacheDir().getAbsolutePath(), fileCacheName) : new File(context.getCacheDir(), fileCacheName);
        } else {
            cacheDir = new File(context.getCacheDir(), fileCacheName);
        }
        ExoDatabaseProvider    exoDatabaseProvider    = new ExoDatabaseProvider(context);
        // Once the total exceeds cacheSize, the least recently used spans are removed first.
        LeastRecentlyUsedCacheEvictor evictor                 = new LeastRecentlyUsedCacheEvictor(cacheSize);
        SimpleCache                   simpleCacheTemp         = new SimpleCache(cacheDir, evictor, exoDatabaseProvider);
        simpleCache = simpleCacheTemp;
        return simpleCacheTemp;
    }

    /**
     * 开始一系列预加载任务
     */
    public synchronized void preLoad(Context context, List<String> urls) {
        preLoadWithLength(context, urls, PRELOAD_VIDEO_SIZE);
    }

    public synchronized void preLoadWithLength(Context context, List<String> urls, long length) {
        if (urls == null) return;
        // Drops URLs already queued through the single-URL preload. This changes the list passed
        // in.
        urls.removeAll(simpleCachePathList);
        if (urls.size() == 0) return;
        // One task caches the remaining URLs in order, and each cache() call blocks until its
        // download ends.
        executorService.execute(() -> {
            for (String url : urls) {
                cache(context, url, length);
            }
        });

    }

    /**
     * 移除所有已记录地址的缓存。
     *
     * @param context 用于移除缓存的上下文
     */
    public void removeAllCache(Context context) {
        // removeCache 会修改列表，故遍历副本
        List<String> paths = new ArrayList<>(simpleCachePathList);
        int size = paths.size();
        for (int i = 0; i < size; i++) {
            removeCache(context, paths.get(i));
        }
    }

    /**
     * 移除视频所在列表除这个this.url地址的缓存
     *
     * @param context 用于移除缓存的上下文
     */
    public void removeAllCacheBesidePath(Context context, String thisUrl) {
        // removeCache 会修改列表，故遍历副本
        List<String> paths = new ArrayList<>(simpleCachePathList);
        int size = paths.size();
        for (int i = 0; i < size; i++) {
            String temp = paths.get(i);
            // The kept URL stays both in the cache and in simpleCachePathList.
            if (TextUtils.equals(thisUrl, temp)) continue;
            removeCache(context, temp);
        }
    }

    /**
     * 移除指定地址的缓存
     *
     * @param context 用于移除缓存的上下文
     */
    public void removeCache(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Forgets the URL first, so a later preLoad of it is queued again.
        simpleCachePathList.remove(url);
        // Makes sure the cache exists, so removal works even before any playback or preload has
        // created it.
        if (simpleCache == null) {
            simpleCache = getSimpleCache(context);
        }
        // Deletes every cached span stored under the URL key, along with its metadata.
        simpleCache.removeResource(url);
    }

    /**
     * 开始预加载一个任务
     */
    public synchronized void preLoad(Context context, String url) {
        preLoadWithLength(context, url, PRELOAD_VIDEO_SIZE);
    }

    public synchronized void preLoadWithLength(Context context, String url, long length) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The URL is recorded before the task runs, so a second call for the same URL is skipped
        // while the first download is still running and after it has ended.
        if (simpleCachePathList.contains(url)) return;
        simpleCachePathList.add(url);
        executorService.execute(() -> cache(context, url, length));
    }
}
