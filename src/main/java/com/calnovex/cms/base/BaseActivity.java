/*
 * Base activity that screens extend for shared toolbar and back-button setup, analytics session
 * hooks, cached account access, a left-swipe hook, an app-update dialog and web view file picking.
 * setContentView wires the toolbar and, for back-style pages, the back image and title text, using
 * the subclass's ActivityIsBackUp, ActivityTitle and canBackFinish. dispatchTouchEvent records
 * where and when each touch went down and up, and calls the overridable leftMoveEvent on a short,
 * quick leftward fling. A web view file-chooser request keeps its callback in one of two fields
 * and opens a chooser after a storage and camera permission check. onActivityResult later hands
 * the picked URI, or the camera output file, to that callback and clears it; it also turns request
 * code 10001 into an APK install.
 */
package com.calnovex.cms.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grrb.news.R;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.updateVersion.DownloadNewVersionReceiver;
import com.calnovex.cms.updateVersion.DownloadNewVersionService;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.zxinsight.MLink;
import com.zxinsight.MagicWindowSDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public abstract class BaseActivity extends PermissionActivity implements WebViewCustomChromeClient.OpenFileChooserCallBack {
    /**
     * Cache built on the application context; the "login" key holds the account string and
     * "cache_config" holds the config string that checkUpdate parses.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    public Toolbar mToolbar;
    public TextView tv_title;
    /**
     * Last force-update flag read by checkUpdate; the dialog listeners read this field, not a
     * local copy: 1 blocks closing and 0 allows it.
     */
    public int forceUpdate = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // A launch intent with a data URI goes to the MLink router when one exists; an intent
        // without data calls checkYYB instead. Any exception is caught and dropped, so link
        // handling cannot stop onStart.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Uri mLink = intent.getData();
                if (mLink != null) {
                    if (MagicWindowSDK.getMLink() != null) {
                        MagicWindowSDK.getMLink().router(mLink);
                    }
                } else {
                    MLink.getInstance(this).checkYYB();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The lookup must come after super.setContentView so the layout is inflated; findById
        // returns null when a layout has no R.id.toolbar, so the toolbar is optional.
        mToolbar = ButterKnife.findById(this, R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                // The default action bar title is hidden because these layouts show their title in
                // tv_home_title.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        // Only back-style pages get the back image and title; canBackFinish is passed so a
        // subclass can return false to leave the back image without a finish listener.
        if (ActivityIsBackUp()) {
            backFinishActivity(canBackFinish());
            tv_title = ButterKnife.findById(this, R.id.tv_home_title);
            if (tv_title != null) {
                tv_title.setVisibility(View.VISIBLE);
                // A null or empty title leaves the layout's own text in place.
                if (ActivityTitle() != null && !ActivityTitle().equals(""))
                    tv_title.setText(ActivityTitle());
            }
        }


    }

    /**
     * 是否加载返回按钮，只适用于模版是返回上一页的
     */
    protected abstract boolean ActivityIsBackUp();

    /**
     * Text for tv_home_title on back-style pages; null or "" keeps the layout text.
     */
    protected abstract String ActivityTitle();


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item finishes the activity, but the call still falls through to super,
        // whose return value is used.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BASE_ACTIVITY", "onResume: " + this.getClass().getSimpleName());
        // Each resume starts an analytics session and counts one event; onPause closes the
        // session, so the two calls stay paired.
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "cololn");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 根据缓存获取账户信息；若更新了账号信息，对应该方法获取的账号信息，刷新！！
     *
     * @return null 时 账号未登录；否则返回 登录账户的信息
     */
    public Account getAccountInfo() {
        // The cache is read on every call, so a value written by updateAccountInfo shows up at
        // once; null, empty or whitespace-only strings mean not logged in and give null.
        String account_str = mCache.getAsString("login");
        Loger.i(TAG_LOG, TAG_LOG + "-baseActivity-get-" + (account_str != null));
        Account account = null;
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * 账户登录时设置缓存,登录成功后使用
     */
    public void updateAccountInfo(String accountInfo) {
        Loger.i(TAG_LOG, TAG_LOG + "-baseActivity-update");
        // Stores the raw string under the same "login" key that getAccountInfo parses; nothing is
        // checked or parsed here.
        mCache.put("login", accountInfo);
    }

    /**
     * 用户行为 记录
     */
    public void commitJifenUserBehavior(int fileId) {
        //已经登录，并且 未读 执行
        if (ReaderApplication.getInstace().isLogins) {
            //已经登录
            if (!ReadStatusHelper.isRead(mContext, fileId)) {
                //未记录过提交的浏览数据
                Account account = getAccountInfo();
                // A submit needs all three: the application login flag, a file not yet marked read
                // by ReadStatusHelper, and a cached account; it sends behavior type "5" with the
                // account uid. This method does not mark the file as read.
                if (account != null) {
                    //执行提交接口
                    JifenBehaviorService.getInstance().CommitJiFenUserBehavior("5", "" + account.getUid());
                }
            }
        }
    }

    /**
     * 复写该方法，处理左滑操作
     */
    public void leftMoveEvent() {

    }

    /**
     * 复写该方法，处理右滑操作
     */
    public void rightMoveEvent() {

    }

    /**
     * 锁定页面 是否可以返回 true ：可以 ；false 锁定不可以返回
     */
    public boolean canBackFinish() {

        // Default lets back-style pages close; returning false skips the click listener in
        // backFinishActivity.
        return true;
    }

    //左侧是否需要 返回按钮
    public void backFinishActivity(boolean isFinsh) {
        // With isFinsh true the back image is tinted white and gets a listener that finishes the
        // activity; with false, or on a non-back page, nothing is changed.
        if (ActivityIsBackUp()) {
            if (isFinsh) {
                ImageView imgLeftNavagationBack = ButterKnife.findById(this, R.id.img_left_navagation_back);
                if (imgLeftNavagationBack != null) {
                    imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ic_title_return), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    imgLeftNavagationBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseActivity.this.finish();
                        }
                    });

                }
            }
        }
    }


    /**
     * Gesture state: the down position and time are set on ACTION_DOWN and reused by the later
     * MOVE and UP events of the same touch.
     */
    private float xDown;
    private float yDown;
    private long xDownTime;
    private float xUp;
    private float yUp;
    private long xUpTime;
    private float xMove;
    private float yMove;
    private static final int XDISTANCE_MIN = 500;
    private static final int YDISTANCE_MIN = 100;
    private static final int YSPEED_MIN = 1500;

    private static final String TAG = "BASE_ACTIVITY";

    /**
     * Per-gesture distances in pixels, reset on every ACTION_DOWN.
     */
    int distanceX = 0;
    int distanceY = 0;
    int ySpeed = 0;

    /**
     * Obtained lazily on the first event and released on ACTION_UP, so each gesture starts with a
     * fresh tracker.
     */
    private VelocityTracker mVelocityTracker;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event, the down included, is added to the tracker before the switch, so a velocity
        // computed on MOVE covers the whole gesture so far.
        createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                distanceX = 0;
                distanceY = 0;
                ySpeed = 0;
                // Raw screen coordinates, so the distances do not depend on which child view
                // receives the touch.
                xDown = event.getRawX();
                yDown = event.getRawY();
                xDownTime = System.currentTimeMillis();

                break;
            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                yMove = event.getRawY();
                distanceX = (int) (xMove - xDown);
                distanceY = (int) (yMove - yDown);
                // Absolute vertical speed in pixels per second, from getScrollVelocity.
                ySpeed = getScrollVelocity();
                if (distanceX > 300 && distanceY < 100 && distanceY > -100 && ySpeed > 1200) {
                    //向右滑动

                } else if (-distanceX > 500 && distanceY < 100 && distanceY > -100 && ySpeed < 1500) {
                    //向左滑动

                }
                break;
            case MotionEvent.ACTION_UP:
                xUp = event.getRawX();
                yUp = event.getRawY();
                xUpTime = System.currentTimeMillis();
                distanceX = (int) (xUp - xDown);
                distanceY = (int) (yUp - yDown);

                long time = xUpTime - xDownTime;
                // A left swipe needs more than 220 px leftward travel, vertical drift strictly
                // inside ±300 px and a duration of 100 to 300 ms inclusive. Example: down at
                // x=800, up at x=500 after 200 ms with 50 px drift gives distanceX=-300, and 300 >
                // 220, so leftMoveEvent runs; the same move over 400 ms does not.
                if (-distanceX > 220 && distanceY < 300 && distanceY > -300 && time >= 100 && time <= 300) {
                    //向左滑动
                    if (ViewUtil.isFastDoubleClick()) {
                        return super.dispatchTouchEvent(event);
                    }
                    leftMoveEvent();
                }
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        // Events are always passed to super, so swipe detection never consumes touches and child
        // views still get them.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 创建监听屏幕滑动的对象
     *
     * @param event
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 回收对象
     */
    private void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * 获取屏幕滑动的速度
     *
     * @return
     */
    private int getScrollVelocity() {
        // Units of 1000 give pixels per second; Math.abs drops the direction, so up and down count
        // the same.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getYVelocity();
        return Math.abs(velocity);
    }

    public void cancelAction() {
        // Confirmation dialog: only the positive button finishes the activity; the negative button
        // just closes the dialog.
        new MaterialDialog.Builder(this)
                .content(getString(R.string.base_activity_dialog_title))
                .positiveText(getString(R.string.base_sure))
                .negativeText(getString(R.string.base_cancle))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        BaseActivity.this.finish();
                    }
                }).show();
    }

    public void setTitle(String title) {
        // Blank titles are ignored. tv_title is only assigned in setContentView on back-style
        // layouts that have tv_home_title, so this must be called after that.
        if (!StringUtils.isBlank(title)) {//如果页面的标题有内容
            tv_title.setText(title);
        }
    }

    /**
     * 检测更新
     *
     * @param isSettingCheck
     * @return
     * @throws Exception
     */
    public boolean checkUpdate(boolean isSettingCheck) throws Exception {
        // Compares the installed versionCode with the cached config's Android version parsed as an
        // int; package lookup and parse failures are thrown to the caller. Example: installed 42
        // and config "43" show the dialog and return true; config "42" returns false with no
        // dialog.
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        int currentVersionCode = packInfo.versionCode;
        String currentVersionName = packInfo.versionName;

        Log.e("currentVersionName", currentVersionName);
        Log.e("currentVersionCode", currentVersionCode + "");

        String result = mCache.getAsString("cache_config");
        mCache.getAsString("ignore_version");
        final ConfigResponse configResponse = ConfigResponse.objectFromData(result);
        String newVersionCode = configResponse.getAndroidVer();
        String newVersionName = configResponse.getAndroidDes();
        final int forceUpdate = configResponse.getForceUpdate();

        Log.e("forceUpdate", "forceUpdate" + forceUpdate + "");


        Log.e("newVersionCode", "newVersionCode" + newVersionCode);
        Log.e("newVersionName", "newVersionName" + newVersionName);

        // Copied to the field because the anonymous listeners read BaseActivity.this.forceUpdate;
        // any value other than 0 or 1 leaves close and cancel doing nothing.
        this.forceUpdate = forceUpdate;
        boolean isNeedNew = false;
        if (currentVersionCode < Integer.valueOf(newVersionCode)) {
            isNeedNew = true;
            final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.home_update_custom_view, false)
                    .canceledOnTouchOutside(false)
                    .show();
            if (materialDialog.getWindow() != null) {
                // A transparent window background so only the custom layout's own background is
                // drawn.
                materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
            View view = materialDialog.getCustomView();

            if (view != null) {
                TextView updateContent = ButterKnife.findById(view, R.id.tv_update_content);
                // Lets long update notes scroll inside the TextView.
                updateContent.setMovementMethod(new ScrollingMovementMethod());
                if (!StringUtils.isBlank(configResponse.getAndroidDes())) {
                    updateContent.setText(configResponse.getAndroidDes());
                }
                ImageView imgUpdateClose = ButterKnife.findById(view, R.id.img_update_close);
                imgUpdateClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BaseActivity.this.forceUpdate == 1) {
                            Toast.makeText(BaseActivity.this, "请升级版本", Toast.LENGTH_SHORT).show();
                        } else if (BaseActivity.this.forceUpdate == 0) {
                            materialDialog.dismiss();
                        }
                    }
                });
                TextView tvUpdateOk = ButterKnife.findById(view, R.id.tv_update_ok);
                tvUpdateOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Update closes the dialog, removes "ignore_version" from the cache and
                        // starts DownloadNewVersionService with the new version, its URL and a
                        // receiver built with a Handler on the calling thread and the forced flag.
                        materialDialog.dismiss();
                        mCache.remove("ignore_version");
                        //更新操作
                        Intent intent = new Intent(mContext, DownloadNewVersionService.class);
                        intent.putExtra("new_version_code", configResponse.getAndroidVer());
                        intent.putExtra("new_version_url", configResponse.getAndroidUrl());
                        intent.putExtra("receiver", new DownloadNewVersionReceiver(BaseActivity.this, new Handler(), BaseActivity.this.forceUpdate == 1, configResponse.getAndroidDes()));
                        mContext.startService(intent);
                    }
                });
                TextView tvUpdateCancel = ButterKnife.findById(view, R.id.tv_update_cancel);
                tvUpdateCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BaseActivity.this.forceUpdate == 1) {
                            Toast.makeText(BaseActivity.this, "请升级版本", Toast.LENGTH_SHORT).show();
                        } else if (BaseActivity.this.forceUpdate == 0) {
                            materialDialog.dismiss();
                        }
                    }
                });
            }
            // The listener returns true for every key, so the dialog never handles keys itself. A
            // first back press (repeat count 0) dismisses when forceUpdate is 0, and with 1 calls
            // DMAPPExitEvent instead of closing.
            materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {// 返回键响应监听
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        Loger.i(TAG_LOG, TAG_LOG + "-onKeyDown-update-" + BaseActivity.this.forceUpdate);
                        if (BaseActivity.this.forceUpdate == 1) {
                            DataAnalysisService.getInstance().DMAPPExitEvent();
                        } else if (BaseActivity.this.forceUpdate == 0) {
                            materialDialog.dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        return isNeedNew;
    }

    /**
     * 文章详情展示统计
     *
     * @param title    栏目名称
     * @param fileName 栏目id
     */
    public void commitDataShowAnalysis(String title, String fileName) {
        // Forwards the column name and id to DataAnalysisService's detail-show event.
        DataAnalysisService.getInstance().ArticalDetailShowEvent(title, fileName);
    }

    /**
     * 文章详情返回统计
     *
     * @param title    栏目名称
     * @param fileName 栏目id
     */
    public void commitDataBackAnalysis(String title, String fileName) {
        // Forwards the column name and id to the detail-back event.
        DataAnalysisService.getInstance().ArticalDetailBackEvent(title, fileName);
    }

    /**
     * 打开图片选择  接口回调
     */
    private ValueCallback<Uri> uploadMessage;

    private String acceptType;

    /**
     * 单选文件的回调
     *
     * @param uploadMsg
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The callback must be saved before openChooserFile, because the result arrives later in
        // onActivityResult.
        uploadMessage = uploadMsg;
        this.acceptType = acceptType;
        openChooserFile();
    }


    /**
     * 适用于 Android 5 以上版本
     *
     * @param webView
     * @param filePathCallback
     * @param fileChooserParams
     * @return
     */
    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        // Only the first accept type is kept; returning true tells the web view the app will
        // answer filePathCallback.
        acceptType = fileChooserParams.getAcceptTypes()[0];
        openChooserFile();
        return true;
    }

    public void openChooserFile() {
        // Asks for storage and camera access. On grant the chooser starts with
        // FILE_CHOOSER_RESULT_CODE; on denial both pending callbacks get null and are cleared, so
        // the web view's chooser request finishes instead of staying open.
        checkPermissions(new CheckPermListener() {
            @Override
            public void superPermission() {

                Loger.i(TAG_LOG, TAG_LOG + "-superPermission-");
                Loger.i(TAG_LOG, TAG_LOG + "-openChooserFile-acceptType:" + acceptType);
                Intent i = createDefaultOpenableIntent();
                startActivityForResult(Intent.createChooser(i, "文件选择"), FILE_CHOOSER_RESULT_CODE);

            }

            @Override
            public void onPermissionsDenied() {
                Loger.i(TAG_LOG, TAG_LOG + "-onPermissionsDenied-");
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }

            }
        }, R.string.storage, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }


    /**
     * Request code shared by startActivityForResult and onActivityResult; 10001 is handled there
     * as the install-permission result.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * 配置可以打开的文件类型，相机，相册
     */
    private Intent createDefaultOpenableIntent() {
        // Create and return a chooser with the default OPENABLE
        // actions including the camera, camcorder and sound
        // recorder where available.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // The any-type openable GET_CONTENT intent becomes the chooser's main intent, while
        // camera, camcorder and sound recorder are added as extra initial choices.
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent chooser = createChooserIntent(createCameraIntent(), createCamcorderIntent(), createSoundRecorderIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // Varargs arrive as an Intent array, which is what EXTRA_INITIAL_INTENTS takes.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooser;
    }

    /**
     * 5.0 以上 选择资源
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;


    /**
     * Set each time the chooser is built and read when the result carries no URI, so a photo taken
     * with the camera can still be returned.
     */
    private String mCameraFilePath; // 相机拍照的输出文件路径


    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Names are timestamped to the second, as IMG_yyyyMMdd_HHmmss.jpg; an existing file of
        // that name is deleted, otherwise the parent folders are created, so the file exists
        // afterwards only if the camera writes it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String nowdata = sdf.format(new Date());
        String pictureName = "IMG_" + nowdata + ".jpg";
        mCameraFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + pictureName;
        System.out.println("mcamerafilepath:" + mCameraFilePath);
        File vFile = new File(mCameraFilePath);
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        // The FileProvider authority must match the provider declared in the manifest; the read
        // and write grants let the camera app write to this content URI.
        Uri fromFile = FileProvider.getUriForFile(this, "com.grrb.news.fileprovider", new File(mCameraFilePath));
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fromFile);
        return cameraIntent;
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }
/*沉浸式*/

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen; returns 0 when it is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared, other window flags are kept, and
        // setAttributes applies the change.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * 处理webview选择文件路径
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*选择 图片回调设置*/
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Results with no pending callback are ignored.
            if (uploadMessage == null && uploadMessageAboveL == null)
                return;
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }

            /* 适用于 Android 5 以上版本 */
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);

            } else if (uploadMessage != null) {
                Loger.i(TAG_LOG, TAG_LOG + "-onActivityResult:" + result);
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                mCameraFilePath = null;
            }


        } else if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                Uri apkUri =
                        FileProvider.getUriForFile(this, "com.grrb.news.fileprovider", new File(ReaderApplication.getInstace().filePath));//在AndroidManifest中的android:authorities值
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");

                startActivity(install);
            } else {
                ToastUtils.showLong(this, "未打开'安装未知来源'开关,无法安装,请打开后重试");
            }
        }
    }

    /**
     * 5.0 以上处理选择文件
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Picked URIs come from ClipData, one per item, but a non-null data string replaces them
        // with that single URI. Example: a camera capture that returns RESULT_OK with no intent
        // data leaves results null, so the existing camera file is returned as a file URI; a
        // cancel with no file written gives null.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            uploadMessageAboveL.onReceiveValue(results);
        } else {
            if (!StringUtils.isBlank(mCameraFilePath) && new File(mCameraFilePath).exists()) {//拍照
                results = new Uri[]{Uri.fromFile(new File(mCameraFilePath))};
                uploadMessageAboveL.onReceiveValue(results);
            } else {
                uploadMessageAboveL.onReceiveValue(null);
            }
        }
        Loger.i(TAG_LOG, TAG_LOG + "-onActivityResultAboveL:" + Arrays.toString(results));
        Loger.i(TAG_LOG, TAG_LOG + "-onActivityResultAboveL-mCameraFilePath:" + mCameraFilePath + "," + mCameraFilePath.isEmpty() + "," + new File(mCameraFilePath).exists());
        // Both the callback and the camera path are cleared so the next chooser request starts
        // fresh.
        uploadMessageAboveL = null;
        mCameraFilePath = null;
    }


    /**
     * 栏目点击
     *
     * @param eventID
     * @param key
     * @param value
     */
    public void AnalysisColumnClickCount(String eventID, String key, String value) {
        // The event is sent with a single-entry attribute map built from key and value.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(key, value);
        Loger.i(TAG_LOG, TAG_LOG + ",eventID=" + eventID + ",hashMap=" + hashMap.toString());
        MobclickAgent.onEvent(mContext, eventID, hashMap);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Logs the current time under the "okhttp" tag on every focus change, gained or lost.
        Loger.e("okhttp", new Date().toString());
    }
}
