/*
 * Lets a logged-in user write and publish an article with a title, a body, a column and optional
 * media. The media is either images, up to nine, or one video. Photos from the camera or an album
 * picker are compressed with Luban into the external cache dir. Each result is written into a
 * nine-slot mPhotoData list that backs a three-column grid. A video comes from camera capture or
 * the system file picker, and a frame from it is saved locally as the cover. On commit, uploadData
 * checks the input and uploads the media through SaveArticlePresent, collecting the returned URLs
 * in mImageUrl or in mVideoUrl and mVideoImageUrl; saveArticle then submits the article.
 * TAG_UPLOAD_IMAGE, set by the two mode buttons, picks which media path is used, and location
 * permissions are requested when the screen opens.
 */
package com.android.grrb.greenhouse.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.greenhouse.adapter.PhotoMultipleChoiceAdapter;
import com.android.grrb.greenhouse.bean.ImageBean;
import com.android.grrb.greenhouse.bean.PhotoBean;
import com.android.grrb.greenhouse.bean.PublishVideoBean;
import com.android.grrb.greenhouse.bean.SaveAppArticleBean;
import com.android.grrb.greenhouse.bean.UploadFileBean;
import com.android.grrb.greenhouse.present.SaveArticlePresent;
import com.android.grrb.home.bean.ColumnBean;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.home.bean.FirstLevelColumn;
import com.android.grrb.home.present.AllColumnPresentImp;
import com.android.grrb.home.present.GetColumnsPresentImp;
import com.android.grrb.home.utils.MediaUtils;
import com.android.grrb.user.bean.IntegralEvent;
import com.android.grrb.user.present.IntegralEventPresent;
import com.android.grrb.utils.DialogHelper;
import com.android.grrb.utils.GlideEngine;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.utils.UriTool;
import com.android.grrb.viewutils.ProgressUtils;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.welcome.callback.ShowStatusCallBack;
import com.android.grrb.welcome.callback.UploadFileRequestCallback;
import com.android.grrb.widget.IntegralToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import vellavio.android.com.depends.utils.GetFileSize;
import vellavio.android.com.depends.utils.MyActivityManager;
import vellavio.android.com.depends.utils.VideoUtils;
import vellavio.android.com.depends.widget.flipshare.FlipShareView;
import vellavio.android.com.depends.widget.flipshare.ShareItem;

/**
 * Publishing screen. mUid, mUserdesign, permissionsTipDialog, getAccountInfo and getConfigInfo are
 * not declared in this class, so they come from BaseActivity or its ancestors.
 */
public class PublishActivity extends BaseActivity {
    /**
     * Passed as the type argument to checkCameraPermission and checkFilePermissions to choose the
     * photo or the video branch. These are separate from the 0/1/2 values of TAG_UPLOAD_IMAGE.
     */
    public final static int TAG_IMAGE=0;
    public final static int TAG_VIDEO=1;

    /**
     * Request code for the location permission request made by reflection in checkPermissions.
     * onRequestPermissionsResult ignores every other code.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Codes for startActivityForResult. onActivityResult dispatches on them: camera photo, album
     * pick, camera video and file-picker video.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 100;
    private static final int REQUEST_CODE_ALBUM = 200;
    private static final int REQUEST_CODE_TAKE_VEDIO = 300;
    private static final int REQUEST_CODE_SELECT_VEDIO = 400;
    @BindView(R.id.linear_pic)
    View mLinearPic;
    @BindView(R.id.text_take_pic)
    TextView mTextTakePic;
    @BindView(R.id.text_take_video)
    TextView mTextTakeVideo;
    @BindView(R.id.layout_close)
    View mLayoutVideoImageClose;
    @BindView(R.id.linear_video)
    View mLinearVideo;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.edit_title)
    EditText mEditTitle;
    @BindView(R.id.text_commit)
    TextView mTextCommit;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.image_upload_video)
    ImageView mImageUploadVideo;

    /**
     * Created in initNet and used for every file upload and for the final article save, so initNet
     * must run before the user can commit.
     */
    private SaveArticlePresent mPresent;
    //用来去存储图片的路径
    private ArrayList<String> mImageUrl=new ArrayList<>();
    /**
     * Always holds nine PhotoBean slots, filled in initView. A slot with an empty imageurl is an
     * empty grid cell, and a filled one holds the local path of a compressed image. List indices
     * are the adapter positions.
     */
    private ArrayList<PhotoBean> mPhotoData=new ArrayList<>();

    /**
     * Files handed to the camera app. They must still be set when onActivityResult reads them
     * back.
     */
    private File outputImage,outPutVideoFile;
    /**
     * URIs passed to the camera as EXTRA_OUTPUT. They are content URIs from FileProvider on API
     * 24+ and file URIs below that.
     */
    private Uri photoUri,videoUri;
    /**
     * Slot that a camera photo or single compressed image is written to. showImageDialog updates
     * it on every call.
     */
    private int mCurrentPosition;//图片的当前索引
    private PhotoMultipleChoiceAdapter mAdapter;

    /**
     * Created lazily on first use and then reused. The click lambda in the image dialog keeps the
     * position from its first build, so camera results rely on mCurrentPosition instead.
     */
    private Dialog mImageDialog,mVideoDialog;

    @BindView(R.id.text_select)
    TextView mTextSelect;
    @BindView(R.id.layout_select_column)
    View mLayoutSelectColumn;

    private AllColumnPresentImp mAllColumnPresentImp;
    /**
     * Column id from the "intent_cid" extra, or 0 when the extra is absent.
     */
    private int mColumnID;

    /**
     * Remote URLs returned by the video and cover uploads. saveArticle reads them, and the close
     * button resets them to "".
     */
    private String mVideoUrl;
    private String mVideoImageUrl;
    //用来保存视频缩略图的地址
    private String mVideoImagePath;
    //视频的本地地址
    private String mVideoPath;

    /**
     * Each flag is set to true only by its upload's success callback. checkVideoTag publishes once
     * both are true.
     */
    private boolean tag_upload_video=false;
    private boolean tag_upload_videoimage=false;
    //0:未选择 1:图片 2:视频
    private int TAG_UPLOAD_IMAGE=0;
    /**
     * Column the article is posted under. A value of 0 blocks commit in uploadData. It starts from
     * the intent extra and can be replaced by the parent column or by a picker selection.
     */
    int mCurrentColumnId;
    String mCurrentColumnName;

    /**
     * Filled by getNetColumnData. Both are null until that request succeeds.
     */
    List<ColumnsBean> mColumnsData;
    ColumnBean mParentColumn;

    @Override
    protected void initNet() {
        super.initNet();
        mPresent = new SaveArticlePresent();
    }

    /**
     * Fetches the column tree for columnID. When there are no sub-columns but a parent exists, the
     * picker row is hidden and the parent becomes the target column. A failure changes nothing, so
     * a later tap on the picker shows the "empty data" toast if both fields are still null.
     */
    protected void getNetColumnData(int columnID) {
        new GetColumnsPresentImp().getColumns(columnID, new RequestCallback<FirstLevelColumn>() {
            @Override
            public void onSuccess(FirstLevelColumn firstLevelColumn) {
                mColumnsData = firstLevelColumn.getColumns();
                mParentColumn = firstLevelColumn.getColumn();
                //如果子栏目为null
                if ((mColumnsData == null || mColumnsData.size() == 0) && mParentColumn != null) {
                    mLayoutSelectColumn.setVisibility(View.GONE);
                    mCurrentColumnId = mParentColumn.getColumnID();
                    mCurrentColumnName = mParentColumn.getColumnName();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // On Android 10 and later, with a target SDK above P, the background location permission
        // is added to the list. findDeniedPermissions still drops it while needCheckBackLocation
        // is false.
        if (Build.VERSION.SDK_INT >Build.VERSION_CODES.P && getApplicationContext().getApplicationInfo().targetSdkVersion>Build.VERSION_CODES.P){
            needPermissions=new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    BACKGROUND_LOCATION_PERMISSION};
        }
        // Nine empty slots make the grid always show nine cells and cap the selection at nine
        // images.
        mPhotoData.clear();
        for (int i = 0; i <9; i++) {
            mPhotoData.add(new PhotoBean());
        }
        // While the body EditText has content to scroll, the parent is stopped from intercepting
        // touches so the field can scroll itself. The block is released on ACTION_UP. Returning
        // false leaves normal EditText handling in place.
        mEditContent.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.edit_content) {
                  if (canVerticalScroll(mEditContent)){
                      v.getParent().requestDisallowInterceptTouchEvent(true);
                      if (event.getAction()==MotionEvent.ACTION_UP){
                          v.getParent().requestDisallowInterceptTouchEvent(false);
                      }
                  }
            }
            return false;
        });
        // The close button starts hidden and is shown once a video cover exists.
        mLayoutVideoImageClose.setVisibility(View.GONE);
        // Clearing every video field returns video mode to text-only. In uploadData, empty
        // mVideoPath and mVideoImagePath lead straight to saveArticle.
        mLayoutVideoImageClose.setOnClickListener(v -> {
            mLayoutVideoImageClose.setVisibility(View.GONE);
            //如果点击关闭则加载默认视频按钮的图片
            Glide.with(this)
                    .load(R.drawable.icon_add_video).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageUploadVideo);
            mVideoImageUrl="";
            mVideoUrl="";
            mVideoPath="";
            mVideoImagePath="";
        });
         // If both column fields are null, only a toast is shown. With sub-columns there is one
         // menu item per sub-column; otherwise a single item shows the parent name.
         mTextSelect.setOnClickListener(v->{
             if (mColumnsData==null&&mParentColumn==null){
                 ToastUtils.showShort(this,"栏目数据为空，请稍后再试！！");
                 return;
             }
             ArrayList<ShareItem> items = new ArrayList<>();
             if (mColumnsData != null && mColumnsData.size() > 0) {
                 for (int i = 0; i < mColumnsData.size(); i++) {
                     items.add(new ShareItem(mColumnsData.get(i).getColumnName(), -1, Color.BLACK));
                 }
             }else {
                 items.add(new ShareItem(mParentColumn.getColumnName(), -1, Color.BLACK));
             }
             FlipShareView shareView = new FlipShareView.Builder(this, mTextSelect).addItems(items).setAnimType(-1).create();
             shareView.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                 @Override
                 public void onFlip(FlipShareView view, ShareItem item, int index) {
                     // Only a sub-column pick changes the selection. Picking the parent-only item
                     // changes nothing, because getNetColumnData already set mCurrentColumnId to
                     // the parent.
                     if (mColumnsData != null && mColumnsData.size() > 0) {
                         mTextSelect.setText(mColumnsData.get(index).getColumnName());
                         mCurrentColumnId = mColumnsData.get(index).getColumnID();
                         mCurrentColumnName = mColumnsData.get(index).getColumnName();
                     }
                 }

                 @Override
                 public void onFlipStart(FlipShareView view) {
                 }

                 @Override
                 public void onFlipEnd(FlipShareView view, boolean selected) {
                 }

                 @Override
                 public void onDismiss(FlipShareView view) {
                 }
             });
         });
        mTextCommit.setOnClickListener(v -> uploadData());
        // On delete, the slot is removed and a fresh empty slot is appended, so the list stays at
        // nine and later images shift up by one. For example, with images in slots 0 to 3,
        // deleting slot 1 leaves images in 0 to 2 and an empty slot at 8. The position <
        // getDataSize() guard ignores deletes at higher indices.
        mAdapter = new PhotoMultipleChoiceAdapter(R.layout.item_photo, position -> {
            if (position < getDataSize()) {
                mPhotoData.remove(position);
                mPhotoData.add(new PhotoBean());
                mAdapter.notifyDataSetChanged();
            }
        });
        // Three columns across nine cells gives three rows. Nested scrolling is turned off and the
        // size is fixed because the list length never changes.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,3, RecyclerView.VERTICAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(mPhotoData);
        // Tapping an empty cell opens the source dialog for that slot. Tapping a filled cell
        // previews only that image full screen, with the download button hidden.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
               String url = mPhotoData.get(position).getImageurl();
               if (TextUtils.isEmpty(url)){
                 showImageDialog(position);
               }else {
                   ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                   ImageInfo info = new ImageInfo();
                   info.setOriginUrl(url);
                   info.setThumbnailUrl(url);
                   imageInfo.add(info);
                   ImagePreview
                   .getInstance()
                   .setContext(this)
                   .setImageInfoList(imageInfo)
                   // 设置从第几张开始看（索引从0开始）
                   .setIndex(0)
                   .setShowDownButton(false)
                   // 开启预览
                   .start();
               }
        });

        // Tapping the video preview opens the video source dialog again, whether or not a video is
        // already chosen.
        mImageUploadVideo.setOnClickListener( view -> {
            showVideoDialog();
        });

        mTextTakePic.setOnClickListener( view -> {
            // Switches to image mode without clearing any video state. From here on,
            // TAG_UPLOAD_IMAGE alone decides what uploadData sends.
            TAG_UPLOAD_IMAGE=1;
            mLinearVideo.setVisibility(View.GONE);
            mLinearPic.setVisibility(View.VISIBLE);
            mTextTakePic.setBackgroundResource(R.drawable.text_clickable_true);
            mTextTakeVideo.setBackgroundResource(R.drawable.text_clickable_false);
            int count=0;
            for (int i = 0; i <mPhotoData.size() ; i++) {
                if (!TextUtils.isEmpty(mPhotoData.get(i).getImageurl())){
                    ++count;
                }
            }
            // When all nine slots are filled, only the mode switch happens. Otherwise the dialog
            // targets index getDataSize(), the first empty slot when images fill from the front
            // (for example, 4 images gives slot 4).
            if (count >= 9) {
                return;
            }
            showImageDialog(getDataSize());
        });

        //点击弹出选择框
        mTextTakeVideo.setOnClickListener( view -> {
            // Switches to video mode and opens the source dialog straight away. Images already in
            // mPhotoData are kept but are not sent in this mode.
            TAG_UPLOAD_IMAGE=2;
            mLinearVideo.setVisibility(View.VISIBLE);
            mLinearPic.setVisibility(View.GONE);
            mTextTakePic.setBackgroundResource(R.drawable.text_clickable_false);
            mTextTakeVideo.setBackgroundResource(R.drawable.text_clickable_true);
            showVideoDialog();
        });
        // The location prompt runs every time the screen is created.
        showLocationPermissions();
    }
    /**
     * On confirm, with API and target 23 or higher, permissions are requested. If an earlier
     * denial in this instance cleared isNeedCheck, location is initialized directly instead. On
     * older API levels, confirm does nothing, and declining initializes location without asking.
     */
    public void showLocationPermissions(){
        permissionsTipDialog.show(this, "应用程序需要获取您的定位权限，以便显示定位信息。", () -> {
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion>=Build.VERSION_CODES.M) {
                if (isNeedCheck) {
                    checkPermissions(needPermissions);
                }else{
                    ReadApplication.getInstance().initBaiduLocation();
                }
            }
            return true;
        }, () -> {
            ReadApplication.getInstance().initBaiduLocation();
            return null;
        });
    }
    /**
     * Any permission still missing is requested. If all are already granted, location is
     * initialized at once. Below API 23 the method does nothing at all.
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion>=Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // requestPermissions is called by reflection with PERMISSON_REQUESTCODE, the code
                    // onRequestPermissionsResult checks for. Any exception is swallowed, and then
                    // location is not initialized.
                    Method method = getClass().getMethod("requestPermissions",new Class[]{String[].class, int.class});

                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                } else {
                    ReadApplication.getInstance().initBaiduLocation();
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // Below API 23 this returns an empty list. If reflection throws part way through, the
        // permissions collected so far are returned.
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion>=Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
                    // A permission counts as needed when it is not granted, or when
                    // shouldShowRequestPermissionRationale is true, meaning it was denied before.
                    if ((Integer) checkSelfMethod.invoke(this, new Object[]{perm}) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})) {
                        // Background location is skipped unless needCheckBackLocation is set.
                        if(!needCheckBackLocation
                                && BACKGROUND_LOCATION_PERMISSION.equals(perm)) {
                            continue;
                        }
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissonList;
    }
    private void showImageDialog(final int position) {
        mCurrentPosition=position;
        // The third setLayout argument comes from the config's getForceGrayAndroid value, and is 0
        // when any level of the config chain is null.
        if (mImageDialog==null){
            mImageDialog  = new DialogHelper()
                    .init(this, R.style.DialogTheme)
                    .setLayout(R.layout.dialog_set_headimage,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getConfigInfo() == null || getConfigInfo().getConfig() == null || getConfigInfo().getConfig().getHome() == null ? 0 : getConfigInfo().getConfig().getHome().getForceGrayAndroid())
                    .setGravity(Gravity.BOTTOM)
                    .setViewClick((dialogView, id) -> {
                        // Both branches close the dialog right after starting the permission flow.
                        // The camera or album result comes back later through onActivityResult.
                        switch (id) {
                            case R.id.image_camera:
                            case R.id.layout_camera:
                                checkCameraPermission(position,TAG_IMAGE);
                                mImageDialog.dismiss();
                                break;
                            case R.id.image_file:
                            case R.id.layout_file:
                                 checkFilePermissions(TAG_IMAGE);
                                mImageDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }) ;
        }
        mImageDialog.show();
    }

    private void showVideoDialog() {
        if (mVideoDialog==null){
            mVideoDialog  = new DialogHelper()
                    .init(this, R.style.DialogTheme)
                    .setLayout(R.layout.dialog_set_video,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getConfigInfo() == null || getConfigInfo().getConfig() == null || getConfigInfo().getConfig().getHome() == null ? 0 : getConfigInfo().getConfig().getHome().getForceGrayAndroid())
                    .setGravity(Gravity.BOTTOM)
                    .setView(view -> {
                         // The layout_video view is hidden each time the dialog is built.
                         view.findViewById(R.id.layout_video).setVisibility(View.GONE);
                    })
                    .setViewClick((dialogView, id) -> {
                        switch (id) {
                            case R.id.image_video:
                            case R.id.layout_video:
                                // Video capture needs no grid slot, so 0 is passed only to fill
                                // the parameter.
                                checkCameraPermission(0,TAG_VIDEO);
                                mVideoDialog.dismiss();
                                break;
                            case R.id.image_file:
                            case R.id.layout_file:
                                checkFilePermissions(TAG_VIDEO);
                                mVideoDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }) ;
        }
        mVideoDialog.show();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mColumnID = intent.getIntExtra("intent_cid", 0);
        mCurrentColumnId=mColumnID;
    }

    /**
     * RxPermissions results are observed on the main thread, so the camera intent starts from the
     * UI thread. A denial shows a toast and starts nothing.
     */
    private void checkCameraPermission(int position,int type)  {
        permissionsTipDialog.show(this, "应用程序需要获取您的相机权限，以便拍摄照片,录像。", () -> {
             new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
             .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aBoolean -> {
            if (aBoolean) {
                if (type == TAG_IMAGE) {
                    takePicture(position);
                } else {
                    takeVideo();
                }
            } else {
                Toast.makeText(PublishActivity.this, "拒绝相机权限！！", Toast.LENGTH_SHORT).show();
            }
            });
            return true;
        }, null);
    }

    //开启系统相机录像
    private void takeVideo() {
        // Starts the system camera in video mode, writing to a new file in the app's external
        // cache.
        Intent openCameraIntent = new Intent();
        openCameraIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        openCameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // EXTRA_VIDEO_QUALITY 1 asks for high quality, and EXTRA_DURATION_LIMIT is in seconds, so
        // recordings stop at 60 seconds.
        openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        openCameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        // A timestamp file name gives each recording its own file.
        outPutVideoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".mp4");
        // 返回所选视频的保存路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            // On API 24 and later, file URIs cannot be handed to another app, so FileProvider
            // issues a content URI. The authority must match a FileProvider the app declares, or
            // getUriForFile throws.
            videoUri = FileProvider.getUriForFile(PublishActivity.this, "com.grrb.news.cameraProvider", outPutVideoFile);
        } else {
            videoUri = Uri.fromFile(outPutVideoFile);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        startActivityForResult(openCameraIntent, REQUEST_CODE_TAKE_VEDIO);
    }

    //拍照开启系统的摄像机
    private void takePicture(int position) {
        // The slot argument is not used here; the compressed result later goes to
        // mCurrentPosition.
        String filepath = "IMG_" + System.currentTimeMillis();
        outputImage = new File(getExternalCacheDir(), filepath + ".jpg");
        //创建一个保存图片的文件
        try {
            // The file is deleted and recreated so the camera writes into an empty file. An
            // IOException is only printed, and the intent is still sent.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 返回所选图片的保存路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            photoUri = FileProvider.getUriForFile(PublishActivity.this, "com.grrb.news.cameraProvider", outputImage);
        } else {
            photoUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns before any branch, so existing images and video
        // state stay unchanged.
        if (resultCode!=RESULT_OK){
            return;
        }
        if (requestCode==REQUEST_CODE_TAKE_PICTURE){
            // The camera wrote to outputImage, so its file URI is compressed rather than the
            // FileProvider URI. The result lands in mCurrentPosition.
            compressImage(Uri.fromFile(outputImage),true);
            return;
        }
        if (requestCode==REQUEST_CODE_SELECT_VEDIO){
            Uri uri = data.getData();
            Loger.e("123","--------------"+uri);
            // The picked content URI is turned into a filesystem path. Metadata, size and the
            // thumbnail below are all read from that path.
            String localVideoFilePath = UriTool.getPathFromUri(this, uri);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            //本地视频的路径
            retriever.setDataSource(localVideoFilePath);
            // Rotation metadata is a string such as "90", or null when the video has none.
            String sss = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If reading the size fails it stays 0, so the 50 MB check passes.
            long fileSizes = 0;
            try {
                File file=new File(localVideoFilePath);
                fileSizes = GetFileSize.getFileSizes(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //上传的视频不能大于50M
            if (fileSizes>50*1024*1024){
                ToastUtils.showShort(this,"视频不能大于50M,请压缩后再上传！！");
                return;
            }
            Loger.e("123","----视频地址----"+localVideoFilePath);
            ProgressUtils.showProgressDialog(this,"正在生成缩略图,请稍等！！！");
              //将视频的路径进行赋值
            mVideoPath = localVideoFilePath;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //视频的旋转角度
            int vw = sss == null ? 0 : Integer.parseInt(sss);

            // A video rotated by 90 or 270 degrees is portrait, so the thumbnail target is
            // 720x1280 instead of 1280x720. For example, rotation "90" gives vw 90 and the
            // portrait size.
            if (vw != 90 && vw != 270) {
                videoThumbnail = VideoUtils.getInstance().getVideoThumbnail(localVideoFilePath, 1280, 720, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            } else {
                videoThumbnail = VideoUtils.getInstance().getVideoThumbnail(localVideoFilePath, 720, 1280, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            }
            //bitmap对象转为byte数组
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // PNG encoding runs off the UI thread; PNG is lossless, so the quality of 50
                    // has no effect. The bytes are then posted back to the UI thread for Glide.
                    videoThumbnail.compress(Bitmap.CompressFormat.PNG, 50, baos);
                    byte[] bytes = baos.toByteArray();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //更新ui进行显示
                            Glide.with(PublishActivity.this)
                                    .load(bytes)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.new_list_nomal_item_image_big)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            ProgressUtils.dismissProgressDialog();
                                            mImageUploadVideo.setImageDrawable(resource);
                                            return true;
                                        }
                                    }).into(mImageUploadVideo);
                        }
                    });
                }
            }).start();
            // 获取bitmap所在路径
            mVideoImagePath = MediaUtils.getFile(videoThumbnail, getExternalCacheDir().getPath() + File.separator + System.currentTimeMillis());
            Loger.e("123", "----获取视频封面图的地址--11111------------" + mVideoImagePath);
            // The cover path was set just above from the same bitmap. Showing the close button
            // lets the user discard the video and cover again.
            mLayoutVideoImageClose.setVisibility(View.VISIBLE);
            return;
        }
        if (requestCode==REQUEST_CODE_TAKE_VEDIO){
            // The file URI is rebuilt from outPutVideoFile because the FileProvider URI's path is
            // not a filesystem path.
            videoUri = Uri.fromFile(outPutVideoFile);
            mVideoPath = videoUri.getPath();
            Loger.e("123", "----获取视频的地址--------------" + mVideoPath);
            ProgressUtils.showProgressDialog(this, "正在生成缩略图,请稍等！！！");
            // Glide decodes a frame of the recorded file, with thumbnail(0.5f) loading a half-size
            // version first. The cover is saved to the cache and the close button shown only once
            // the bitmap arrives.
            Glide.with(this).asBitmap().load(mVideoPath).thumbnail(0.5f).into(new BitmapImageViewTarget(mImageUploadVideo){
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // 更新UI,设置缩略图
                    mImageUploadVideo.setImageBitmap(resource);
                    mLayoutVideoImageClose.setVisibility(View.VISIBLE);
                    mVideoImagePath = MediaUtils.getFile(resource, getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis());
                    Loger.e("123", "----获取视频封面图的地址---2222-----------" + mVideoImagePath);
                    ProgressUtils.dismissProgressDialog();
                }
            });
            return;
        }
        //选择图集返回的图片
        if (requestCode == REQUEST_CODE_ALBUM) {
            // EasyPhotos returns the picks under "keyOfEasyPhotosResult". A null or empty list
            // changes nothing.
            ArrayList<Photo> mPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (mPhotos == null || mPhotos.size() <= 0) return;
            int size = mPhotos.size();
            // Each image is compressed on its own and finishes asynchronously. Each one still
            // lands in slot beforeSelectDataSize + i, so the grid follows selection order, not
            // completion order. For example, with 2 filled slots and 3 picks, the picks go to
            // slots 2, 3 and 4.
            for (int i = 0; i < size; i++) {
                compressImageByPath(mPhotos.get(i).path,i,size);
            }
            return;
        }
    }

   /**
    * Count of filled slots when the album was opened. Album results are placed starting at this
    * index.
    */
   private int beforeSelectDataSize;
    private void compressImageByPath(String filepath, int position, int size) {
        // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter keeps GIFs and
        // empty paths from being compressed. Compressed files go to the external cache dir.
        Luban.with(this)
                .load(filepath)
                .ignoreBy(100)
                .setTargetDir(getExternalCacheDir().getPath())
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        Loger.e("123","------------压缩成功---"+file.getAbsolutePath());
                        setListData(file.getAbsolutePath(),beforeSelectDataSize+position);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, so the target slot stays empty and the grid
                        // does not change.
                        Loger.e("123","------------压缩失败----"+e.getMessage());
                    }
                }).launch();
    }

    //根据相机返回的uri，对图片进行压缩
    private  void compressImage(Uri photoUri,boolean isUri) {
        // The only call passes isUri true, so the camera file URI goes straight to Luban. With
        // false, the path is resolved through UriTool and the URI is used only when no path is
        // found. Every branch writes to mCurrentPosition.
        if (!isUri){
            String imagePath = UriTool.getFilePathByUri(this, UriTool.parsePath(this, photoUri));
            if (TextUtils.isEmpty(imagePath)){
                Luban.with(this)
                        .load(photoUri)
                        .ignoreBy(100)
                        .setTargetDir(getExternalCacheDir().getPath())
                        .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }
                            @Override
                            public void onSuccess(File file) {
                                Loger.e("123","------------压缩成功---"+file.getAbsolutePath());
                                setListData(file.getAbsolutePath(),mCurrentPosition);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Loger.e("123","------------压缩失败----"+e.getMessage());
                            }
                        }).launch();
            }else {
                Luban.with(this)
                        .load(imagePath)
                        .ignoreBy(100)
                        .setTargetDir(getExternalCacheDir().getPath())
                        .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Loger.e("123","------------开始压缩");
                            }
                            @Override
                            public void onSuccess(File file) {
                                Loger.e("123","------------压缩成功---"+file.getAbsolutePath());
                                setListData(file.getAbsolutePath(),mCurrentPosition);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Loger.e("123","------------压缩失败----"+e.getMessage());
                            }
                        }).launch();
            }

        }else {
            Luban.with(this)
                    .load(photoUri)
                    .ignoreBy(100)
                    .setTargetDir(getExternalCacheDir().getPath())
                    .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(File file) {
                            Loger.e("123","------------压缩成功---"+file.getAbsolutePath());
                            setListData(file.getAbsolutePath(),mCurrentPosition);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Loger.e("123","------------压缩失败----"+e.getMessage());
                        }
                    }).launch();
        }
    }

    /**
     * While false, findDeniedPermissions never requests background location.
     */
    private boolean needCheckBackLocation=false;
    private   static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * Default location and storage permissions. initView replaces them on newer SDKs.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set to false after a denial, so the next confirmation in showLocationPermissions initializes
     * location instead of asking again. The flag lives only in this Activity instance.
     */
    private boolean isNeedCheck = true;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSON_REQUESTCODE is the code checkPermissions passes.
        if (requestCode == PERMISSON_REQUESTCODE) {
            // An empty grantResults array, as when a request is interrupted, passes
            // verifyPermissions and leads to location initialization.
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            }else{
                ReadApplication.getInstance().initBaiduLocation();
            }
        }
    }

    /**
     * 显示提示信息
     *
     */
    private void showMissingPermissionDialog() {
        // The dialog cannot be cancelled, so the user has to choose. Cancel initializes location
        // without the permissions; Settings opens the app's details page and does not initialize
        // location here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少定位权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
        // 拒绝
        builder.setNegativeButton("取消",
                (dialog, which) -> {
                    dialog.dismiss();
                    ReadApplication.getInstance().initBaiduLocation();
                });

        builder.setPositiveButton("设置",
                (dialog, which) -> startAppSettings());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     *
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme makes ACTION_APPLICATION_DETAILS_SETTINGS open this app's own
        // page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns true for an empty array, since no entry fails.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    private void checkFilePermissions(int type) {
        // Only READ_EXTERNAL_STORAGE is requested. A denial shows a toast and opens nothing.
        permissionsTipDialog.show(this, "应用程序需要获取您的图片，文件读取权限，以便选取图片或者视频。", () -> {
            new RxPermissions(PublishActivity.this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (!aBoolean) {
                            Toast.makeText(PublishActivity.this, "未打开文件读取权限,请同意后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (type == TAG_IMAGE) {
                            Toast.makeText(PublishActivity.this, "允许读取文件", Toast.LENGTH_SHORT).show();
                            // The album is capped at 9 minus the filled slots. For example, with 6
                            // filled the picker allows 3, placed from slot 6 on.
                            beforeSelectDataSize=getDataSize();
                            EasyPhotos.createAlbum(PublishActivity.this,false, GlideEngine.getInstance())
                                    .setPuzzleMenu(false)//拼图
                                    .setCleanMenu(false) //不显示清理按钮
                                    .setCount(9-beforeSelectDataSize)
                                    .start(REQUEST_CODE_ALBUM);
                        } else if (type == TAG_VIDEO) {
                            //调用系统文件管理器
                            Intent intent = new Intent();
                            intent.setType("video/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, REQUEST_CODE_SELECT_VEDIO);
                        }
                    });
            return true;
        }, null);
    }

    private void setListData(String path, int position) {
        // Overwrites the slot's path. position must be below nine, the list size, or get() throws.
        mPhotoData.get(position).setImageurl(path);
        mAdapter.notifyDataSetChanged();
    }
    private void uploadData() {
        //如果没有登录，则不发布
        if (getAccountInfo()==null){
            return;
        }
        // Checks run in this order: column, then title, then body. The first one that fails shows
        // a toast and returns before the button is disabled.
        if (mCurrentColumnId==0){
            ToastUtils.showShort(this,"请选择频道!!");
            return;
        }
        if (TextUtils.isEmpty(mEditTitle.getText().toString())){
            ToastUtils.showShort(this,"请输入标题!!");
            return;
        }
        if (TextUtils.isEmpty(mEditContent.getText().toString())){
            ToastUtils.showShort(this,"请输入内容!!");
            return;
        }

        //先上传图片,再发布稿件
        if (TAG_UPLOAD_IMAGE==1){
            // Image mode with no images publishes right away. Otherwise the images are uploaded
            // first, and startUploadImageFile calls saveArticle once all of them have URLs.
            if (getDataSize()==0){
                saveArticle();
            }else {
               startUploadImageFile();
            }
        }else if (TAG_UPLOAD_IMAGE==2){
            // When neither a video nor a cover path is set, the article is published with
            // text only. Otherwise both uploads run side by side and checkVideoTag publishes once
            // both have succeeded.
            if (TextUtils.isEmpty(mVideoPath)&&TextUtils.isEmpty(mVideoImagePath)){
                saveArticle();
            }else {
                uploadVideo(mVideoPath);
                uploadVideoImage(mVideoImagePath);
            }
        }else {
            saveArticle();
        }
        // Disabled to block double submission. Every failure callback in the upload and save paths
        // turns it back on.
        mTextCommit.setClickable(false);
    }

    private void uploadVideo(String videoImagePath) {
        // sid is parsed from the post_sid string resource. A non-numeric value throws
        // NumberFormatException.
        int sid = Integer.parseInt(getString(R.string.post_sid));
        ProgressUtils.showProgressDialog(this, "正在上传视频,请稍等!!");
        // The argument is mVideoPath. Index -1 means no grid slot, and the fourth uploadFile
        // argument is 1, where image uploads pass 0. Nothing is sent for an empty path.
        if (!TextUtils.isEmpty(videoImagePath)) {
            mPresent.uploadFile(sid, videoImagePath, -1, 1, new UploadFileRequestCallback<UploadFileBean>() {
                @Override
                public void onSuccess(int i, UploadFileBean imageUrl) {
                    Loger.e("123","上传视频-----------成功----"+imageUrl.getUrl());
                    tag_upload_video=true;
                    mVideoUrl = imageUrl.getUrl();
                    checkVideoTag();
                }

                @Override
                public void onFail(int i, String msg) {
                    // On failure the progress dialog is closed and commit re-enabled. A cover
                    // upload running alongside may still succeed, but checkVideoTag needs both
                    // flags.
                    ProgressUtils.dismissProgressDialog();
                    ToastUtils.showShort(PublishActivity.this,"上传视频失败:"+msg);
                    Loger.e("123","上传视频---------失败----"+msg);
                    mTextCommit.setClickable(true);
                }
            });
        }
    }

    private void uploadVideoImage(String videoImagePath) {
        int sid = Integer.parseInt(getString(R.string.post_sid));
        ProgressUtils.showProgressDialog(this, "正在上传视频封面图,请稍等!!");
        // The cover is sent with index -1 and 0 as the fourth uploadFile argument, the same values
        // image uploads use apart from the index.
        mPresent.uploadFile(sid, videoImagePath, -1, 0, new UploadFileRequestCallback<UploadFileBean>() {
            @Override
            public void onSuccess(int id, UploadFileBean imageUrl) {
                mVideoImageUrl = imageUrl.getUrl();
                tag_upload_videoimage=true;
                // checkVideoTag may publish before the local cover is deleted. saveArticle uses
                // only the remote URL, so deleting it afterwards is harmless.
                checkVideoTag();
                //删除生成的本地视频封面图
                File file = new File(mVideoImagePath);
                if (file.exists() && file.canRead()) {
                    file.delete();
                }
            }

            @Override
            public void onFail(int i, String msg) {
                ProgressUtils.dismissProgressDialog();
                ToastUtils.showShort(PublishActivity.this,"上传视频缩略图失败:"+msg);
                Loger.e("123","上传图片-----"+i+"------失败----"+msg);
                mTextCommit.setClickable(true);
            }
        });
    }

    private void checkVideoTag() {
        // Both upload callbacks call this method, and whichever finishes second triggers
        // publishing.
        if (tag_upload_video==true&&tag_upload_videoimage==true){
            saveArticle();
        }
    }

    private void startUploadImageFile() {
        int sid = Integer.parseInt(getString(R.string.post_sid));
        ProgressUtils.showProgressDialog(this, "正在上传,请稍等!!");
        // mImageUrl gets one "" per counted slot before any request starts. Each callback can then
        // set() its own index however the responses are ordered.
        mImageUrl.clear();
        // Only the first getDataSize() slots are walked, and each slot index is passed to
        // uploadFile as the id.
        for (int i = 0; i <getDataSize() ; i++) {
            String url = mPhotoData.get(i).getImageurl();
            mImageUrl.add("");
            if (!TextUtils.isEmpty(url)){
                mPresent.uploadFile(sid, mPhotoData.get(i).getImageurl(), i, 0, new UploadFileRequestCallback<UploadFileBean>() {
                    @Override
                    public void onSuccess(int i, UploadFileBean imageUrl) {
                        Loger.e("123","上传图片-----"+i+"------成功----"+imageUrl.getUrl());
                        //根据上传成功返回的索引,将响应的地址加入到集合中
                        mImageUrl.set(i,imageUrl.getUrl());
                        // Publishing waits until the non-empty URLs equal the filled slots. For
                        // example, with 3 images, after two successes 2 != 3; the third makes 3 ==
                        // 3 and calls saveArticle. After a failure the count never matches, so
                        // nothing is published.
                        if (getDataSize(mImageUrl)==getDataSize()){
                            saveArticle();
                        }
                    }
                    @Override
                    public void onFail(int i, String msg) {
                        mTextCommit.setClickable(true);
                        ToastUtils.showShort(PublishActivity.this,"上传图片失败:"+msg);
                        ProgressUtils.dismissProgressDialog();
                        Loger.e("123","上传图片-----"+i+"------失败----"+msg);
                    }
                });
            }

        }
    }

    //组装图片或视频信息并发布稿件
  private void saveArticle(){
      // Builds the media payload from the current mode and sends it through saveArticleNet. Only
      // remote URLs are used, never local paths.
      ArrayList<ImageBean> imageBeanIDs=new ArrayList<>();
      ArrayList<PublishVideoBean> videoBeanIDs=new ArrayList<>();
      if (TAG_UPLOAD_IMAGE==1){
          // Each entry of mImageUrl becomes one ImageBean with an empty description, in index
          // order.
          if (mImageUrl.size()>0){
              for (int i = 0; i < mImageUrl.size(); i++) {
                  String s = mImageUrl.get(i);
                  ImageBean imageBean = new ImageBean();
                  imageBean.setPicPath(s);
                  imageBean.setDescription("");
                  imageBeanIDs.add(imageBean);
              }
          }
          saveArticleNet(imageBeanIDs,null);
      }else if (TAG_UPLOAD_IMAGE==2){
          // Both remote URLs being empty means nothing was uploaded, so no video entry is attached.
          if (TextUtils.isEmpty(mVideoImageUrl)&&TextUtils.isEmpty(mVideoUrl)){
              // Video mode with nothing uploaded sends no image or video list.
              saveArticleNet(null,null);
          }else {
              // One PublishVideoBean carries both the cover URL and the video URL.
              PublishVideoBean publishVideoBean = new PublishVideoBean();
              publishVideoBean.setDescription("");
              publishVideoBean.setPicPath(mVideoImageUrl);
              publishVideoBean.setVideoUrl(mVideoUrl);
              videoBeanIDs.add(publishVideoBean);
              saveArticleNet(null,videoBeanIDs);
          }
      }else {
          // Mode 0, where no media type was chosen, publishes text only.
          saveArticleNet(null,null);
      }
  }

    /**
     * Sends the column, the trimmed title and body, mUid and mUserdesign, plus fixed empty strings
     * and 0 for the other fields. The presenter drives the progress dialog through showDialog and
     * disMissDialog.
     */
    private void saveArticleNet(ArrayList<ImageBean> imagesIDs, ArrayList<PublishVideoBean> videoBeanIDs) {
        //调用接口
        mPresent.saveAppArticlePrent(mCurrentColumnId, mEditTitle.getText().toString().trim(), mUid, mUserdesign, "", "", mEditContent.getText().toString().trim(), "", 0, imagesIDs, videoBeanIDs, new ShowStatusCallBack<SaveAppArticleBean>() {
            @Override
            public void showDialog(String msg) {
                ProgressUtils.showProgressDialog(PublishActivity.this, msg);
            }
            @Override
            public void disMissDialog() {
                ProgressUtils.dismissProgressDialog();
            }
            @Override
            public void onSuccess(SaveAppArticleBean saveAppArticleBean) {
                Loger.e("123","上传稿件成功-------------"+saveAppArticleBean.getArticleID());
                if (getAccountInfo()!=null){
                    // A points event is reported with 1, 8 and the new article ID as a string. Its
                    // toast is shown on whatever activity MyActivityManager reports as current,
                    // because this one may already have finished by then.
                    new IntegralEventPresent().setIntegralEvent(1, 8,  mUid, mUserdesign, "" +saveAppArticleBean.getArticleID(), new RequestCallback<IntegralEvent>() {
                        @Override
                        public void onSuccess(IntegralEvent integralEvent) {
                            IntegralToastUtils.get().showShort(MyActivityManager.get().getCurrentActivity(),8);
                        }
                        @Override
                        public void onFail(String msg) {
                        }
                    });
                }
                ToastUtils.showShort(PublishActivity.this,"上传稿件成功!!");
                // Subscribers to NotifyWebViewJsRefreshNotify are told to refresh before this
                // screen closes.
                EventBus.getDefault().post(new MessageEvent.NotifyWebViewJsRefreshNotify());
                finish();
            }
            @Override
            public void onFail(String msg) {
                Loger.e("123","上传稿件失败-------------"+msg);
                ToastUtils.showShort(PublishActivity.this,"上传稿件失败!!");
                // A failed save leaves all uploaded URLs in place and re-enables commit. A retry
                // goes through uploadData again, which uploads the media again.
                mTextCommit.setClickable(true);
            }
        });
    }

    /**
     * @return
     * 获取mPhotoData 中添加的图片的个数
     */
    private int getDataSize(){
        // Counts filled slots. When images fill slots from the front, this equals the index of the
        // first empty slot.
        int count=0;
        for (int i = 0; i <mPhotoData.size() ; i++) {
            if (!TextUtils.isEmpty(mPhotoData.get(i).getImageurl())){
                ++count;
            }
        }
        return count;
    }
    /**
     * @return
     * 获取集合中非空地址的个数
     */
    private int getDataSize(ArrayList<String> data){
        // Counts the non-empty entries of the given list. startUploadImageFile uses it to tell
        // when every upload has returned a URL.
        int count=0;
        for (int i = 0; i <data.size() ; i++) {
            if (!TextUtils.isEmpty(data.get(i))){
                ++count;
            }
        }
        return count;
    }
    /**
     * True when at least one of the nine slots is still empty.
     */
    private boolean isHasAddIcon(){
        int count=0;
        for (int i = 0; i <mPhotoData.size() ; i++) {
            if (TextUtils.isEmpty(mPhotoData.get(i).getImageurl())){
                ++count;
            }
        }
        if (count!=0) return true;
        return false;
    }

    /**
     * getAllocationByteCount (API 19+) can exceed getByteCount when a bitmap is reused. Below API
     * 12 the size is rows times bytes per row.
     */
    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap){
        //API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        //API 12
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
    /**
     * Compares the text layout height with the visible height inside the compound padding. For
     * example, content 600 and visible 400 give a difference of 200, and scrollY 0 returns true
     * since 0 < 199. Content 300 and visible 400 give -100, so it returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    /**
     * Kept as a field so the compress thread and the UI code use the same bitmap.
     */
    private Bitmap videoThumbnail;
    @Override
    protected int getLayout() {
        // Layout whose views the @BindView fields refer to.
        return R.layout.activity_publish;
    }

    @Override
    protected String initTitle() {
        return "发布";
    }

    @Override
    protected boolean showBackIcon() {
        return true;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
