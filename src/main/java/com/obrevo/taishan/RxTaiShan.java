/*
 * Builder for a compression request: load and putGear set the picture and the level (3 unless
 * set), and asObservable wraps the chosen level's compress call in an Observable.
 */
package com.obrevo.taishan;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Compresses a picture at a level (1: FirstCompress, else ThirdCompress) as an Observable of the
 * compressed bytes.
 */
public class RxTaiShan {
    private IImageInfo imageInfo;
    private int gear = 3;

    public static RxTaiShan get() {
        return new RxTaiShan();
    }

    public RxTaiShan load(IImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        return this;
    }

    public RxTaiShan putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Observable<byte[]> asObservable() {
        // The level and picture are captured now, so later load or putGear calls don't change this
        // Observable. Compression runs on each subscription, on whatever thread that subscription
        // runs.
        final IGear level = gear == 1 ? new FirstCompress() : new ThirdCompress();
        final IImageInfo info = imageInfo;
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                return level.compress(info);
            }
        });
    }
}
