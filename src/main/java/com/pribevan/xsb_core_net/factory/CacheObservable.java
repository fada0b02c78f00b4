/*
 * Stores answers as JSON files in the app cache directory, one file per cache key. save is called
 * statically to write a file. Subscribing to an instance reads the file back synchronously on the
 * subscribing thread, then emits one item and completes, or emits a single error.
 */
package com.pribevan.xsb_core_net.factory;

import com.alibaba.fastjson.JSON;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

/**
 * Emits the answer stored under a cache key (as the given type), or an error when there is none.
 */
public class CacheObservable<T> extends Observable<T> {
    private final String cacheKey;
    private final Type type;

    public CacheObservable(String cacheKey, Type type) {
        this.cacheKey = cacheKey;
        this.type = type;
    }

    static File file(String cacheKey) {
        // The key is used directly as a file name under cache/xsb_net_cache, so it must be a valid
        // file name.
        return new File(new File(XSBCoreApplication.getInstance().getCacheDir(), "xsb_net_cache"), cacheKey);
    }

    /** Stores an answer under its key. */
    public static void save(String cacheKey, Object data) {
        try {
            File f = file(cacheKey);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), JSON.toJSONString(data).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Disposing does not stop the read, which has already finished by the time subscribe
        // returns.
        observer.onSubscribe(Disposables.empty());
        T data;
        try {
            File f = file(cacheKey);
            if (!f.exists()) throw new FileNotFoundException(cacheKey);
            data = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), type);
            // A file whose JSON parses to null is reported the same way as a missing file.
            if (data == null) throw new FileNotFoundException(cacheKey);
        } catch (Throwable e) {
            observer.onError(e);
            return;
        }
        observer.onNext(data);
        observer.onComplete();
    }
}
