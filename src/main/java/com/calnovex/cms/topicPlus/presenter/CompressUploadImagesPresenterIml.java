/*
 * Compresses a map of image paths and uploads a map of files, reporting both stages to a
 * CompressUploadView. compressImages starts a worker thread that walks the map one entry at a
 * time: each entry is compressed by TaiShan, by ImageUtils, or kept as is, and its result is put
 * into the shared allHashMap under the same key. When that map holds as many entries as the input,
 * the merged map goes to the view once and a volatile flag ends the walk. UploadImagesToOSS hands
 * a map to UploadOSSService and merges its per-file answers under a lock until every entry has
 * answered. The two stages are not chained inside this class.
 */
package com.calnovex.cms.topicPlus.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.obrevo.taishan.BitmapInfo;
import com.obrevo.taishan.RxTaiShan;
import com.obrevo.taishan.TaiShan;
import com.calnovex.cms.common.UploadOSSService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.topicPlus.view.CompressUploadView;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.multiplechoicealbun.util.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompressUploadImagesPresenterIml {

    /**
     * Both are kept for the presenter's life; every call on compressUploadView is guarded by a
     * null check, so a null view only silences the callbacks.
     */
    private Context context;
    private CompressUploadView compressUploadView;

    public CompressUploadImagesPresenterIml(Context context, CompressUploadView compressUploadView) {
        this.context = context;
        this.compressUploadView = compressUploadView;
    }


    /**
     * Uploads all entries. The uploads end on the OSS client's threads, in any order; each result
     * is added, and each failure counted, under one lock, so the end callback fires once, when the
     * merged results and the failures together number the input map's entries. It is given the
     * merged results only.
     */
    public void UploadImagesToOSS(final HashMap<String, String> photosHashMap) {
        // Shared by every callback of this upload; it is local, so each call to this method keeps
        // its own results and count.
        final HashMap<String, String> uploadFilesPathsSuccess = new HashMap<>();
        // A one-element array so the anonymous listener can change the count; it is read and
        // written only inside the lock on uploadFilesPathsSuccess.
        final int[] uploadFilesFailCount = {0};
        UploadOSSService.getInstance().uploadPhotos(photosHashMap, new CallBackListener<HashMap<String, String>>() {
            @Override
            public void onStart() {
                if (compressUploadView != null) {
                    compressUploadView.onStartUploadedImages();
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
              synchronized (uploadFilesPathsSuccess) {
                uploadFilesPathsSuccess.putAll(result);

                Loger.i("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + result);
                Loger.i("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + result);
                Loger.i("commitPublishPhotos", "-commitPublishPhotos-in-size-" + photosHashMap.toString());
                Loger.i("commitPublishPhotos", "-commitPublishPhotos-out-size-" + uploadFilesPathsSuccess.toString());

                //回调进度值
                if (compressUploadView != null) {
                    // For 4 input entries with 3 stored, 3 / 4f * 100 = 75; the float cast keeps
                    // integer division from giving 0.
                    float progress = (uploadFilesPathsSuccess.size() / (float) photosHashMap.size()) * 100f;
                    compressUploadView.onUploadImagesProgress((int) progress);
                }

                // With 4 entries, 3 successes and 1 failure, 3 + 1 = 4 is reached in whichever
                // callback answers last; the view gets this same map object, not a copy.
                if (uploadFilesPathsSuccess.size() + uploadFilesFailCount[0] == photosHashMap.size()) {
                    Loger.i("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + uploadFilesPathsSuccess);
                    if (compressUploadView != null) {
                        compressUploadView.onEndUploadedImages(uploadFilesPathsSuccess);
                    }
                }
              }
            }

            @Override
            public void onFail(HashMap<String, String> result) {
                // Failed entries are counted, not added, so progress tells the stored ones only,
                // and the end callback fires once the last entry has answered.
                Loger.i("commitPublishPhotos", "-commitPublishPhotos-onFail-" + result);
              synchronized (uploadFilesPathsSuccess) {
                uploadFilesFailCount[0]++;

                if (compressUploadView != null) {
                    // Progress does not grow on a failure: with 4 entries and 2 stored it stays at
                    // 50 however many have failed.
                    float progress = (uploadFilesPathsSuccess.size() / (float) photosHashMap.size()) * 100f;
                    compressUploadView.onUploadImagesProgress((int) progress);
                }

                if (uploadFilesPathsSuccess.size() + uploadFilesFailCount[0] == photosHashMap.size()) {
                    Loger.i("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + uploadFilesPathsSuccess);
                    if (compressUploadView != null) {
                        compressUploadView.onEndUploadedImages(uploadFilesPathsSuccess);
                    }
                }
              }
            }
        });
    }

    /**
     * isComplete ends the spin loop in CompressImageForLuban, and allHashMap collects one result
     * per input key; both are shared with the RxJava and helper-thread callbacks.
     */
    private volatile boolean isComplete = false;
    private final HashMap<String, String> allHashMap = new HashMap<>();

    public void compressImages(final HashMap<String, String> photosHashMap) {

        // Resetting the flags and clearing the map lets each run start from a count of zero;
        // without the clear, keys left from an earlier run would count toward the new total.
        isSingleComplete = true;
        isComplete = false;
        allHashMap.clear();
        // Called here, on the caller's (main) thread, because the view shows a dialog.
        if (compressUploadView != null && photosHashMap != null && photosHashMap.size() > 0) {
            compressUploadView.onStartCompressImages();
        }

        // The walk spins until every entry is stored, so it runs on its own thread instead of the
        // caller's. For a null or empty map it returns at once and the view gets no end callback.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Local to this run; the merged result is copied into it, so the view gets a map
                // separate from allHashMap.
                final HashMap<String, String> uploadFilesPathsSuccess = new HashMap<>();
                CompressImageForLuban(photosHashMap, new CallBackListener<HashMap<String, String>>() {

                    // Gate so that onEndCompressImages fires at most once per run, whichever of
                    // onSuccess or onFail arrives first.
                    boolean isSuccess = false;

                    @Override
                    public void onStart() {
                        if (compressUploadView != null) {
                            compressUploadView.onStartCompressImages();
                        }
                    }

                    @Override
                    public void onSuccess(HashMap<String, String> result) {
                        //只回调第一次的结果
                        if (compressUploadView != null) {
                            if (!isSuccess) {
                                uploadFilesPathsSuccess.putAll(result);
                                isSuccess = true;
                                Loger.i("commitPublishPhotos", "-compressImages-onSuccess-all-" + uploadFilesPathsSuccess);
                                compressUploadView.onEndCompressImages(uploadFilesPathsSuccess);
                            }
                        }
                    }

                    @Override
                    public synchronized void onFail(HashMap<String, String> result) {
                        if (compressUploadView != null) {
                            if (!isSuccess) {
                                uploadFilesPathsSuccess.putAll(result);
                                isSuccess = true;
                                Loger.i("commitPublishPhotos", "-compressImages-onSuccess-all-" + uploadFilesPathsSuccess);
                                compressUploadView.onEndCompressImages(uploadFilesPathsSuccess);
                            }
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * True while no entry is being compressed; the loop hands out the next entry only then, so one
     * entry is dispatched at a time. Each branch of lubanCompress sets it back once its entry is
     * stored.
     */
    private volatile boolean isSingleComplete = true;

    private void CompressImageForLuban(HashMap<String, String> uploadFilesPaths, CallBackListener<HashMap<String, String>> callBackListener) {

        if (uploadFilesPaths != null) {
            if (uploadFilesPaths.size() > 0) {
                Iterator iter = uploadFilesPaths.entrySet().iterator();
                // After the iterator runs dry the loop keeps spinning until the last stored result
                // sets isComplete, which may happen on the main thread or on a helper thread.
                while (!isComplete) {
                    if (isSingleComplete && iter.hasNext()) {
                        isSingleComplete = false;
                        Map.Entry entry = (Map.Entry) iter.next();
                        String key = (String) entry.getKey();
                        String uploadFilePath = (String) entry.getValue();
                        Loger.i("lubanCompress", "lubanCompress-in-0-1");
                        // fileSize is the input map's size, so with 5 keys the run completes when
                        // allHashMap holds 5 entries.
                        lubanCompress(uploadFilesPaths.size(), key, uploadFilePath, callBackListener);
                    }
                }
            }
        }
    }

    /**
     * The lock covers only the dispatch; the TaiShan subscriber and the helper thread store their
     * results after this method has returned, so those writes to allHashMap happen outside it.
     */
    private synchronized void lubanCompress(int fileSize, String key, String uploadFilePath, CallBackListener<HashMap<String, String>> callBackListener) {

        Loger.i("lubanCompress", "lubanCompress-in-1");

        // Only non-blank local paths are compressed; blank paths and any path starting with
        // "http", which includes "https", go to the last branch and are stored unchanged.
        if (!StringUtils.isBlank(uploadFilePath) && !uploadFilePath.startsWith("http") && !uploadFilePath.startsWith("https")) {

            Bitmap bitmap = BitmapUtil.getFilePathToBitmap2(uploadFilePath);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // Integer division: a 1000x300 image gives 3 and 0, both under 4, so TaiShan is used;
            // 1200x300 gives 4 and goes to ImageUtils on a helper thread.
            if (bitmapWidth / bitmapHeight < 4 && bitmapHeight / bitmapWidth < 4) {
                // Compression runs on the io scheduler and results are observed on the main
                // thread, so the view's progress and end calls from this branch arrive on the main
                // thread.
                RxTaiShan.get()
                        .load(new BitmapInfo(bitmap))
                        .putGear(3)//压缩级数
                        .asObservable()//返回Observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                // On a compression error the source path is stored under the key,
                                // so the entry still counts toward completion.
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put(key, uploadFilePath);
                                allHashMap.putAll(hashMap);

                                float progress = (allHashMap.size() / (float) fileSize) * 100f;
                                if (compressUploadView != null) {
                                    compressUploadView.onCompressImagesProgress((int) progress);
                                }

                                if (allHashMap.size() == fileSize) {
                                    Loger.i("commitPublishPhotos", "-CompressImageForLuban-2:" + allHashMap);
                                    callBackListener.onSuccess(allHashMap);
                                    isComplete = true;
                                }

                                isSingleComplete = true;
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends byte[]>>() {
                            @Override
                            public Observable<? extends byte[]> call(Throwable throwable) {
                                return Observable.empty();
                            }
                        })
                        .subscribe(new Action1<byte[]>() {
                            @Override
                            public void call(byte[] bytes) {
                                // Each result is written to the cache directory, with the current
                                // time in milliseconds as its file name, and that file's path
                                // replaces the source path under the same key.
                                String path = context.getCacheDir() + File.separator + System.currentTimeMillis();
                                File file = TaiShan.saveImage(path, bytes);

                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put(key, file.getAbsolutePath());
                                allHashMap.putAll(hashMap);

                                // For example, 2 of 5 stored gives 2 / 5f * 100 = 40.
                                float progress = (allHashMap.size() / (float) fileSize) * 100f;
                                if (compressUploadView != null) {
                                    compressUploadView.onCompressImagesProgress((int) progress);
                                }
                                Loger.i("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-00:" + fileSize);
                                Loger.i("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-01:" + allHashMap);
                                if (allHashMap.size() == fileSize) {
                                    Loger.i("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + allHashMap);
                                    callBackListener.onSuccess(allHashMap);
                                    // Set after onSuccess returns, so the loop stops only once the
                                    // listener has been told.
                                    isComplete = true;
                                }
                                isSingleComplete = true;
                            }
                        });
            } else {
                // For images with an aspect ratio of 4 or more, ImageUtils compresses the file on
                // a separate thread, so its progress and end calls arrive on that thread rather
                // than the main one.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String uploadFilePathTemp = ImageUtils.compressImage(uploadFilePath);

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put(key, uploadFilePathTemp);
                        allHashMap.putAll(hashMap);

                        float progress = (allHashMap.size() / (float) fileSize) * 100f;
                        if (compressUploadView != null) {
                            compressUploadView.onCompressImagesProgress((int) progress);
                        }
                        Loger.i("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-000:" + fileSize);
                        Loger.i("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-001:" + allHashMap);
                        if (allHashMap.size() == fileSize) {
                            Loger.i("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + allHashMap);
                            callBackListener.onSuccess(allHashMap);
                            isComplete = true;
                        }
                        isSingleComplete = true;
                    }
                }).start();
            }
        } else {
            // Paths that are blank or start with http are stored as given, synchronously on the
            // worker thread, so the loop can hand out the next entry right after.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(key, uploadFilePath);
            allHashMap.putAll(hashMap);

            float progress = (allHashMap.size() / (float) fileSize) * 100f;
            if (compressUploadView != null) {
                compressUploadView.onCompressImagesProgress((int) progress);
            }

            if (allHashMap.size() == fileSize) {
                Loger.i("commitPublishPhotos", "-CompressImageForLuban-2:" + allHashMap);
                callBackListener.onSuccess(allHashMap);
                isComplete = true;
            }
            isSingleComplete = true;
        }
    }
}
