/*
 * Lets the user pick several pictures or a single video from the device's MediaStore and passes
 * the chosen file paths to the screen that called it. onCreate reads the launch extras and starts
 * a background scan. When the scan ends it posts a message to ResultHandler on the main thread.
 * For pictures that message builds the grid, the selected-thumbnail strip and the listeners; for
 * videos the views already exist and the message only wires up the listeners. The current
 * selection is kept in selectedDataList and hashMap, and every add or remove goes through both. On
 * completion the selection is written into the launch extras bundle and either returned with
 * setResult or sent to another activity, chosen by activityType.
 */
package com.calnovex.cms.util.multiplechoicealbun;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.grrb.news.R;
import com.calnovex.cms.activity.BaoLiaoActivity;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.common.multiplechoicealbun.adpter.AlbumGridViewAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 图片多选的界面
 *
 */
public class AlbumActivity extends AppCompatActivity {

    private AlbumGridViewAdapter gridImageAdapter;// 自定义的适配器
    /**
     * Replaced with a fresh list by the picture scan thread, and later by the "listPath" extra
     * when one is present; the grid adapter is built from it only after the scan has finished.
     */
    private ArrayList<String> dataList = new ArrayList<String>();// 文件夹中的图片路径
    private ArrayList<String> videoDataList = new ArrayList<String>();// 文件夹中的视频路径
    /**
     * Index-aligned with videoDataList, because the scan adds one entry to each list on every kept
     * row.
     */
    private ArrayList<String> videoThumbnailPath = new ArrayList<String>();// 视频缩略图路径
    /**
     * Maps each selected path to its view in the thumbnail strip; containsKey on this map is the
     * membership test that stops the same path being added twice.
     */
    private HashMap<String, ImageView> hashMap = new HashMap<String, ImageView>(); // 选中照片的ImageView集合；

    /**
     * The ordered selection that is returned to the caller; its size drives the count on okButton
     * and the selection limits (9 pictures, 1 video).
     */
    private ArrayList<String> selectedDataList = new ArrayList<String>();// 选中图片的路径集合
    /**
     * Parallel to selectedDataList in video mode; each entry is added and removed together with
     * the matching video path.
     */
    private ArrayList<String> selectedVideoThumbnailPath = new ArrayList<String>();// 选中视频的缩略图路径集合
    private GridView gridView;
    private Context context;
    private TextView okButton;
    private LinearLayout selectedImageLayout;
    private HorizontalScrollView scrollview;
    private MaterialProgressBar progressBar;
    private String imgLocation;
    private Bundle intentBundle;
    /**
     * Comes from the "album" extra. When true, picture completion returns nothing and video
     * completion returns the result under the datalist key; when false, the result is routed by
     * activityType.
     */
    private boolean booleanExtra;
    private String editContent;
    private String activityType, whoCalled; // whoCalled=video表示视频；
    /**
     * Created in onCreate on the main thread, so handleMessage and the UI rebuilding it triggers
     * run there, even though the scan threads post to it.
     */
    private ResultHandler mResultHandler;// 图片视频扫描完成的回调
    private String doWhat;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_album);
        context = this;
        // Without extras nothing is scanned or initialised, so the screen keeps only its bare
        // layout.
        intentBundle = this.getIntent().getExtras();
        if (intentBundle != null) {
            whoCalled = intentBundle.getString("whoCalled");
            Loger.i("AAA", "AAA->whoCalled:" + whoCalled);
            activityType = intentBundle.getString("activityType");
            doWhat = intentBundle.getString("doWhat");
            booleanExtra = intentBundle.getBoolean("album");
            mResultHandler = new ResultHandler(this);
            // The video views are created before the scan starts because the scan thread pushes
            // each found video straight into gridImageAdapter. The picture views are instead built
            // after the scan, through PIC_SCAN_OK.
            if ("video".equals(whoCalled)) {
                initVideoView();
                loadVideo();
            } else {
                loadPic();
            }
        }

    }

    /**
     * 选择完某文件夹中的图片，返回，更新界面
     */
    @SuppressWarnings("unchecked")
    private void updateList() {
        // Reads the intent that launched the screen, not a result. "selectedDataList" is preferred
        // over "dataList" as the preselection, and dataList is only replaced when "listPath" is
        // supplied; otherwise the scanned list stays.
        intentBundle = this.getIntent().getExtras();
        if (intentBundle != null) {

            ArrayList<String> selList1 = (ArrayList<String>) intentBundle
                    .getSerializable("dataList");
            ArrayList<String> pathList = intentBundle
                    .getStringArrayList("listPath");
            ArrayList<String> selList2 = intentBundle
                    .getStringArrayList("selectedDataList");
            editContent = intentBundle.getString("editContent");
            imgLocation = intentBundle.getString("name");
            if (pathList != null) {
                dataList = pathList;
            }
            if (selList2 != null) {
                selectedDataList = selList2;
            } else if (selList1 != null) {
                selectedDataList = selList1;
            }
            booleanExtra = intentBundle.getBoolean("album");
            Loger.i("youzh", booleanExtra + "----");
        }

        // initView creates a new adapter over the current lists, so the listeners must be attached
        // afterwards to that new adapter.
        initView();
        initListener();
    }

    /**
     * 选择完某文件夹中的图片，返回，更新界面
     */
    @SuppressWarnings("unchecked")
    private void updateList(Intent intent) {
        // Same merge as the no-argument version, but applied to the result intent from
        // AlbumChangeActivity. The grid and strip are rebuilt for the folder and selection it sent
        // back.
        intentBundle = intent.getExtras();
        if (intentBundle != null) {

            ArrayList<String> selList1 = (ArrayList<String>) intentBundle.getSerializable("dataList");
            ArrayList<String> pathList = intentBundle.getStringArrayList("listPath");
            ArrayList<String> selList2 = intentBundle.getStringArrayList("selectedDataList");
            editContent = intentBundle.getString("editContent");
            imgLocation = intentBundle.getString("name");
            if (pathList != null) {
                dataList = pathList;
            }
            if (selList2 != null) {
                selectedDataList = selList2;
            } else if (selList1 != null) {
                selectedDataList = selList1;
            }
            booleanExtra = intentBundle.getBoolean("album");
            Loger.i("youzh", booleanExtra + "----");
        }

        initView();
        initListener();
    }

    /**
     * Scans MediaStore videos, newest DATE_ADDED first, on a worker thread and makes sure each one
     * has a cached thumbnail file. Rows whose file no longer exists are skipped. Each kept video
     * is pushed to the grid as soon as it is processed, and VIDEO_SCAN_OK is sent once the cursor
     * is exhausted or was null.
     */
    private void loadVideo() {
        Loger.i("AAA", "AAA-loadVideo-0:" + System.currentTimeMillis());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String columns[] = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore
                        .Video.Media.MINI_THUMB_MAGIC, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video
                        .Media.BUCKET_ID, MediaStore.Video.Media.DATA};
                Cursor videocursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                        null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");

                // Fresh lists are assigned here, so the adapter, which was given the old lists in
                // initVideoView, only sees data through the snapshots posted below.
                videoDataList = new ArrayList<String>();//视频路径
                videoThumbnailPath = new ArrayList<String>();//视频缩略图路径
                if (videocursor != null) {
                    for (int i = 0; i < videocursor.getCount(); i++) {
                        videocursor.moveToPosition(i);
                        // 获取视频路径
                        int videopathIndex = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                        String videopath = videocursor.getString(videopathIndex);
                        File file = new File(videopath);
                        if (!file.exists()) {
                            continue;
                        }

                        // The cache name depends only on the file name, for example /x/a.mp4 gives
                        // Video/a.mp4_thumbnail under FileUtils.APP_DIR. Videos with the same name
                        // in different folders therefore share one thumbnail file.
                        String fileName = "Video" + File.separator + file.getName() + "_thumbnail";//缩略图文件名
                        String fileThumnail = FileUtils.APP_DIR + File.separator + fileName;
                        File fileTemp = new File(fileThumnail);

                        // A frame is only decoded when no cached file exists, so later scans reuse
                        // earlier thumbnails instead of decoding every video again.
                        if (!fileTemp.exists()) {//缩略图不存在时截取一帧生成
                            Bitmap bitmap = getVideoThumb(videopath);//截取某一帧，生成内存对象
                            Loger.i("loadVideo", "loadVideo-videopath:" + videopath);
                            if (bitmap != null) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
                                InputStream is = new ByteArrayInputStream(baos.toByteArray());
                                File fileVideoThumnail = FileUtils.writeFile2SDFromInput(FileUtils.APP_DIR, fileName, is);
                                Loger.i("loadVideo", "loadVideo-videopath-fileVideoThumnail:" +
                                        fileVideoThumnail);
                            }
                        }
                        // The thumbnail path is recorded even when getVideoThumb returned null,
                        // which keeps both lists the same length as the grid.
                        videoDataList.add(videopath);
                        videoThumbnailPath.add(fileThumnail);
                        // Copies are handed to the UI thread so the adapter never reads a list
                        // that this worker is still appending to.
                        final ArrayList<String> videoSnapshot = new ArrayList<String>(videoDataList);
                        final ArrayList<String> thumbnailSnapshot = new ArrayList<String>(videoThumbnailPath);
                        AlbumActivity.this.runOnUiThread(new Runnable() {// 更新UI，适配器数据更新了，回到主界面执行
                            @Override
                            public void run() {
                                gridImageAdapter.setDataList(videoSnapshot, thumbnailSnapshot);
                                gridImageAdapter.notifyDataSetChanged();
                            }
                        });
                        Loger.i("loadVideo", "loadVideo-videopath:" + videopath);
                        Loger.i("loadVideo", "loadVideo-fileThumnail:" + fileThumnail + "," + new File(fileThumnail)
                                .exists());
                    }
                    videocursor.close();
                }

                // Sent even when the query returned no cursor, so the listeners and okButton are
                // still enabled for an empty grid.
                mResultHandler.sendEmptyMessage(ResultHandler.VIDEO_SCAN_OK);
            }
        }).start();
        Loger.i("AAA", "AAA-loadVideo-1:" + System.currentTimeMillis());


    }

    /**
     * 使用MediaMetadataRetriever截取视频的一帧作为缩略图
     */

    public static Bitmap getVideoThumb(String path) {
        // A failure in setDataSource is ignored and the frame is still requested. The retriever is
        // released in the finally block whether getFrameAtTime returns or throws.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
        } catch (Exception ex) {

        }
        try {
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception ex) {

            }
        }
    }


    /**
     * Collects the paths of JPEG and PNG images from MediaStore on a worker thread, dropping rows
     * whose file is gone. PIC_SCAN_OK is then sent to ResultHandler, which builds the whole
     * picture UI.
     */
    private void loadPic() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String columns[] = new String[]{MediaStore.Images.Media._ID,MediaStore.Images.Media.DATA};
                // The rows are ordered by ascending _id, and the reverse below turns this into
                // highest id first. For example, ids 3, 7 and 9 end up as 9, 7, 3.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                        "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, "_id");
                dataList = new ArrayList<String>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // 获取图片路径
                    int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String path = cursor.getString(pathIndex);
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }
                    dataList.add(path);
                }
                Collections.reverse(dataList);
                // dataList is fully built before this message is sent, so updateList on the main
                // thread sees the finished list.
                mResultHandler.sendEmptyMessage(ResultHandler.PIC_SCAN_OK);
                cursor.close();
            }
        }).start();
    }

    /**
     * 从相册切换界面返回后更新列表
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty returns from AlbumChangeActivity leave the current grid and selection
        // untouched.
        if (resultCode == RESULT_OK && data != null) {
            updateList(data);
        }
    }

    // 监听事件 视频
    private void initVideoListener() {
        // okButton stays disabled from initVideoView until the scan finishes and this runs.
        okButton.setEnabled(true);

        gridImageAdapter.setOnItemClickListener2(new AlbumGridViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(final CheckBox toggleButton, int position, final String path, boolean isChecked,
                                    final String thumbnailPath) {
                // Once one video is chosen, any tap unchecks the tapped cell. If the tapped video
                // is the chosen one it is removed together with its thumbnail; any other video
                // only shows the one-video toast.
                if (selectedDataList.size() >= 1) {
                    toggleButton.setChecked(false);
                    if (!removePath(path)) {
                        Toast.makeText(AlbumActivity.this, getString(R.string.select_pic_video_one_almit), Toast
                                .LENGTH_SHORT).show();
                    } else {
                        selectedVideoThumbnailPath.remove(thumbnailPath);
                    }
                    return;
                }

                if (isChecked) {
                    // Unlike the picture listener, the strip view added here gets no click
                    // handler, so a video can only be deselected from the grid.
                    if (!hashMap.containsKey(path)) {
                        final ImageView imageView = (ImageView) LayoutInflater.from(AlbumActivity.this).inflate(
                                R.layout.choose_imageview, selectedImageLayout, false);
                        selectedImageLayout.addView(imageView);

                        hashMap.put(path, imageView);
                        selectedDataList.add(path);
                        selectedVideoThumbnailPath.add(thumbnailPath);
                        okButton.setText("\u5b8c\u6210(" + selectedDataList.size() + ")");
                    }
                } else {
                    removePath(path);
                    selectedVideoThumbnailPath.remove(thumbnailPath);
                }
            }
        });

        // 确认，点击视频完成执行
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty selection only shows a toast. Otherwise the first video's size is checked
                // against 50 * 1024 * 1024 = 52,428,800 bytes, and a larger file is rejected
                // without finishing.
                if (selectedDataList != null && selectedDataList.size() == 0) {
                    Toast.makeText(context, getString(R.string.select_pic_video_one), Toast.LENGTH_SHORT).show();
                } else if (selectedDataList != null && new File(selectedDataList.get(0)).length() > 50 * 1024 *
                        1024) {
                    Toast.makeText(context, getString(R.string.select_pic_video_almit), Toast.LENGTH_SHORT).show();
                } else {

                    // The result keys differ by branch: datalist plus videoThumbnails when
                    // booleanExtra is set, and dataList for the activityType branches.
                    if (booleanExtra) {
                        Loger.i("youzh", booleanExtra + "AAAA---0");
                        intentBundle.putSerializable("datalist", selectedDataList);  // 选中视频的路径
                        intentBundle.putSerializable("videoThumbnails", selectedVideoThumbnailPath);// 选中视频的截取一帧生成图片路径
                        intentBundle.putString("mediaType", "video");
                        setResult(RESULT_OK, new Intent().putExtras(intentBundle));
                    } else {
                        Loger.i("youzh", booleanExtra + "AAAA---1");

                        // activityType is compared through equals on the value itself, so this
                        // branch relies on the "activityType" extra being present.
                        if (activityType.equals("SeeLiveSubmitActivity")) {
                            intentBundle.putStringArrayList("dataList", selectedDataList);
                            intentBundle.putSerializable("videoThumbnails", selectedVideoThumbnailPath);
                            intentBundle.putString("mediaType", "video");
                            if ("publishNewLiving".equals(doWhat)) {
                                intentBundle.putString("doWhat", "publishNewLiving");
                            } else if ("publishLivingReply".equals(doWhat)) {
                                intentBundle.putString("doWhat", "publishLivingReply");
                            }
                            setResult(RESULT_OK, new Intent().putExtras(intentBundle));

                        } else if (activityType.equals("BaoLiaoActivity")) {
                            // 提交爆料主题
                            Intent intent = new Intent(context, BaoLiaoActivity.class);
                            intentBundle.putStringArrayList("dataList", selectedDataList);
                            intentBundle.putSerializable("videoThumbnails", selectedVideoThumbnailPath);

                            Loger.i("AAA", "AAA-album-poro:" + whoCalled);
                            intentBundle.putString("mediaType", whoCalled);
                            intent.putExtras(intentBundle);
                            setResult(RESULT_OK, intent);
                        } else if (activityType.equals("BBS")) {
                            Intent intent = new Intent(context, AlbumEditActivity.class);
                            intentBundle.putStringArrayList("dataList", selectedDataList);
                            Loger.i("youzh", selectedDataList + "---OK");
                            intentBundle.putString("editContent", editContent);
                            intent.putExtras(intentBundle);
                            startActivity(intent);
                        }

                    }

                    // Reached after each path past the two checks, including an activityType that
                    // matches no branch, in which case no result is set.
                    finish();
                }

            }
        });
    }

    /**
     * Sets up the title bar, grid and strip for video mode. Cancel here simply finishes without
     * returning anything, unlike the picture screen.
     */
    private void initVideoView() {

        TextView vCancel = findViewById(R.id.title_view_right_textview);
        vCancel.setText(context.getString(R.string.base_cancle));
        vCancel.setVisibility(View.VISIBLE);
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView vTitle = findViewById(com.wang.avi.R.id.title);
        vTitle.setVisibility(View.VISIBLE);
        vTitle.setText(getString(R.string.select_pic_video));
        progressBar = findViewById(R.id.content_init_progressbar);
        progressBar.setVisibility(View.GONE);

        gridView = findViewById(R.id.myGrid);
        // The adapter starts with the lists that existed before the scan; its data is later
        // replaced through setDataList by the scan thread.
        gridImageAdapter = new AlbumGridViewAdapter(context, videoDataList, videoThumbnailPath, "video");
        gridView.setAdapter(gridImageAdapter);
        selectedImageLayout = findViewById(R.id.selected_image_layout);
        okButton = findViewById(R.id.ok_button);
        // The label shows a count out of one because video mode allows a single selection.
        okButton.setText("\u5b8c\u6210(0/1)");
        okButton.setEnabled(false);
        scrollview = findViewById(R.id.scrollview);

    }

    // 初始化 界面
    private void initView() {

        // In picture mode the cancel button goes through completePicSelected, so a non-empty
        // selection is still returned.
        TextView vCancel = findViewById(R.id.title_view_right_textview);
        vCancel.setText(context.getString(R.string.base_cancle));
        vCancel.setVisibility(View.VISIBLE);
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completePicSelected();
            }
        });

        TextView vChangeAlbum = findViewById(R.id.title_view_left_textview);
        vChangeAlbum.setText(getString(R.string.select_pic_positon));
        vChangeAlbum.setVisibility(View.VISIBLE);
        vChangeAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the folder picker with request code 0 and passes the current selection so
                // it can come back through onActivityResult and updateList(Intent).
                Intent intent = new Intent(context, AlbumChangeActivity.class);
                intent.putExtra("selectedDataList", selectedDataList);
                intent.putExtra("activityType", activityType);
                intent.putExtra("album", booleanExtra);
                startActivityForResult(intent, 0);
            }
        });
        TextView vTitle = findViewById(com.wang.avi.R.id.title);
        vTitle.setVisibility(View.VISIBLE);
        // The "name" extra, set from an AlbumChangeActivity result, replaces the default title
        // with the chosen folder's name.
        if (!TextUtils.isEmpty(imgLocation)) {
            vTitle.setText(imgLocation);
        } else {
            vTitle.setText(getString(R.string.select_pic_now));
        }
        progressBar = findViewById(R.id.content_init_progressbar);
        progressBar.setVisibility(View.GONE);
        gridView = findViewById(R.id.myGrid);
        // Built over the selected list so the grid can show existing selections as checked.
        gridImageAdapter = new AlbumGridViewAdapter(context, dataList, selectedDataList, false, -1);
        gridView.setAdapter(gridImageAdapter);
        selectedImageLayout = findViewById(R.id.selected_image_layout);
        okButton = findViewById(R.id.ok_button);
        scrollview = findViewById(R.id.scrollview);
        initSelectImage();
    }

    // 图片选中
    private void initSelectImage() {
        // Rebuilds the strip from selectedDataList. The strip and hashMap are cleared first so
        // every selected path maps to exactly one view.
        if (selectedDataList == null) {
            return;
        }
        selectedImageLayout.removeAllViews();
        hashMap.clear();
        for (final String path : selectedDataList) {
            final ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.choose_imageview,
                    selectedImageLayout, false);
            selectedImageLayout.addView(imageView);
            hashMap.put(path, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The grid is refreshed after removal so the matching checkbox is shown
                    // unchecked.
                    removePath(path);
                    gridImageAdapter.notifyDataSetChanged();
                }
            });
        }
        okButton.setText("\u5b8c\u6210(" + selectedDataList.size() + ")");
    }

    //监听事件：图片
    private void initListener() {
        // Picture selection logic. The first callback is left empty, and the second applies the
        // nine-picture limit and keeps the grid, strip, map and count in step.
        gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
            @Override
            public void onSingelItemClick(CheckBox view, int position, String path, boolean isChecked) {
            }

            @Override
            public void onItemClick(final CheckBox toggleButton, int position, final String path, boolean
                    isChecked) {
                // At the limit, any tap unchecks the tapped cell. A selected path is removed, so
                // the count drops from 9 to 8; an unselected path only shows the nine-picture
                // toast.
                if (selectedDataList.size() >= 9) {
                    toggleButton.setChecked(false);
                    if (!removePath(path)) {
                        Toast.makeText(AlbumActivity.this, getString(R.string.select_pic_9), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                if (isChecked) {
                    if (!hashMap.containsKey(path)) {
                        final ImageView imageView = (ImageView) LayoutInflater.from(AlbumActivity.this).inflate(
                                R.layout.choose_imageview, selectedImageLayout, false);
                        selectedImageLayout.addView(imageView);

                        // 滚动到最新添加的缩略图
                        imageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 100 ms later so the new view has been measured. For
                                // example, a strip 900 px wide in a 720 px viewport scrolls to x =
                                // 180; a strip narrower than the viewport gives a negative x and
                                // no scroll.
                                int x = selectedImageLayout.getMeasuredWidth() - scrollview.getWidth();
                                if (x > 0) {
                                    scrollview.smoothScrollTo(x, 0);
                                }

                            }
                        }, 100);

                        hashMap.put(path, imageView);
                        selectedDataList.add(path);
                        // Tapping the strip thumbnail unchecks its grid checkbox directly and then
                        // removes the selection.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toggleButton.setChecked(false);
                                removePath(path);
                            }
                        });
                        okButton.setText("\u5b8c\u6210(" + selectedDataList.size() + ")");
                    }
                } else {
                    removePath(path);
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                completePicSelected();
            }
        });
    }

    /**
     * 监听Back键按下事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through completePicSelected, which finishes with the current selection even in
        // video mode; the event is then still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            completePicSelected();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 图片完成执行
     */
    private void completePicSelected() {
        // The empty-selection toast does not stop the method, so the screen still finishes below
        // without setting a result.
        if (selectedDataList != null && selectedDataList.size() == 0) {
            //您还没选择任何图片或视频
            if ("video".equals(whoCalled)) {
                //您还没选择任何视频
                Toast.makeText(context, getString(R.string.not_select_video), Toast.LENGTH_SHORT).show();
            } else {
                //您还没选择任何图片
                Toast.makeText(context, getString(R.string.not_select_pic), Toast.LENGTH_SHORT).show();
            }
        }
        // When booleanExtra is true, no branch runs, so picture mode finishes without returning a
        // result.
        if (!booleanExtra) {
            if (activityType.equals("SeeLiveSubmitActivity") && selectedDataList.size() > 0) {
                intentBundle.putStringArrayList("dataList", selectedDataList);
                intentBundle.putString("mediaType", "picture");

                if ("publishNewLiving".equals(doWhat)) {
                    intentBundle.putString("doWhat", "publishNewLiving");
                } else if ("publishLivingReply".equals(doWhat)) {
                    intentBundle.putString("doWhat", "publishLivingReply");
                }
                setResult(RESULT_OK, new Intent().putExtras(intentBundle));

            } else if (activityType.equals("BaoLiaoActivity") && selectedDataList.size() > 0) {
                // 提交爆料主题
                Intent intent = new Intent(context, BaoLiaoActivity.class);
                intentBundle.putStringArrayList("dataList", selectedDataList);
                intentBundle.putSerializable("videoThumbnails", selectedVideoThumbnailPath);
                intentBundle.putString("mediaType", whoCalled);
                intent.putExtras(intentBundle);
                // The bundle is added to the intent a second time because Intent.putExtras copies
                // the bundle's entries at call time, and editContent was only put into the bundle
                // after the first call.
                intentBundle.putString("editContent", editContent);
                intent.putExtras(intentBundle);
                setResult(RESULT_OK, intent);
            } else if (activityType.equals("BBS") && selectedDataList.size() > 0) {
                Intent intent = new Intent(context, AlbumEditActivity.class);
                intentBundle.putStringArrayList("dataList", selectedDataList);
                Loger.i("youzh", selectedDataList + "---OK");
                intentBundle.putString("editContent", editContent);
                intent.putExtras(intentBundle);
                startActivity(intent);
            } else if (selectedDataList.size() > 0) {
                // a topic discussion's sheet (LivingAddContentActivity) takes the pictures picked as its result
                intentBundle.putStringArrayList("dataList", selectedDataList);
                setResult(RESULT_OK, new Intent().putExtras(intentBundle));
            }
        }
        // Drops any PIC_SCAN_OK or VIDEO_SCAN_OK message still queued, so a finished screen does
        // not rebuild its views. The literals must match ResultHandler's constants.
        mResultHandler.removeMessages(1);
        mResultHandler.removeMessages(2);
        finish();
    }

    //移除选中照片
    private boolean removePath(String path) {
        // Returns false and changes nothing when the path is not selected. Callers use that result
        // to decide between removing a selection and showing the limit toast.
        if (hashMap.containsKey(path)) {
            selectedImageLayout.removeView(hashMap.get(path));
            hashMap.remove(path);
            // Only the first equal entry is removed, so the list and hashMap stay one-to-one.
            removeOneData(selectedDataList, path);

            okButton.setText("\u5b8c\u6210(" + selectedDataList.size() + ")");
            return true;
        }
        return false;
    }

    //从列表中删除第一个匹配的路径
    private void removeOneData(ArrayList<String> list, String path) {
        // Matching uses String.equals, and the loop stops after the first removal, leaving any
        // later duplicates in place.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(path)) {
                list.remove(i);
                return;
            }
        }
    }

    /**
     * 避免内存泄露，导致持有的activity实例无法被准确的回收,静态内部类，防止内存泄漏
     */
    private static class ResultHandler extends Handler {

        /**
         * These values are repeated as literals in completePicSelected's removeMessages calls.
         */
        private static final int PIC_SCAN_OK = 1;
        private static final int VIDEO_SCAN_OK = 2;

        private final WeakReference<AlbumActivity> mActivity;

        public ResultHandler(AlbumActivity activity) {
            mActivity = new WeakReference<AlbumActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity may already have been collected; in that case a late scan result is
            // ignored.
            AlbumActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case PIC_SCAN_OK:
                    activity.updateList();
                    break;
                case VIDEO_SCAN_OK:
                    activity.initVideoListener();
                    break;
            }
        }
    }
}
