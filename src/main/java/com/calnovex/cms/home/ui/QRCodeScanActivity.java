/*
 * Runs a QR scan screen that reads codes from the live camera or from an image picked in the
 * gallery. Camera hits arrive through the QRCodeView delegate callbacks. A gallery pick is
 * resolved to a file path, posted as a sticky event, and decoded on a background thread by this
 * activity's own subscriber. Both paths end in startRrcodeResult, which vibrates and then either
 * opens a URL result, with two query parameters added, in HomeServiceWebViewActivity, or shows any
 * other text in a snackbar with a copy action.
 */
package com.calnovex.cms.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import com.google.android.material.snackbar.Snackbar;   // the Snackbar whose layouts the merged resources hold
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二维码扫描界面
 */
public class QRCodeScanActivity extends BaseActivity implements QRCodeView.Delegate {


    @Bind(R.id.zxingview)
    QRCodeView mQRCodeView;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.img_right_galley)
    TextView imgRightGalley;

    /**
     * Request code for the gallery pick; onActivityResult handles only results that carry it.
     */
    private int REQUEST_CODE_GETIMAGE_BYSDCARD = 1001;

    /**
     * 获取相册
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    /**
     * 秘钥
     */
    private String key = "YOUR_AES_KEY";

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    protected void initView() {

        // The submit icon is hidden and made non-interactive, and only the gallery entry is shown
        // on the right.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setEnabled(false);
        imgRightSubmit.setClickable(false);
        imgRightGalley.setVisibility(View.VISIBLE);
        // With this activity as delegate, decode results go to onScanQRCodeSuccess and camera
        // failures go to onScanQRCodeOpenCameraError.
        mQRCodeView.setDelegate(this);

        imgRightGalley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images table returns a content Uri for the chosen
                // image, which onActivityResult turns into a file path.
                Intent getImgSD = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(getImgSD,
                        REQUEST_CODE_GETIMAGE_BYSDCARD);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Spotting restarts on every resume because onPause stops it; the camera itself is opened
        // earlier, in onStart.
        mQRCodeView.startSpot();
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.arcode_title);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void onStart() {
        // Registration here pairs with unregistration in onPause; because the decode event is
        // posted sticky, the subscriber still receives it even if it registers after the post.
        EventBus.getDefault().register(this);
        super.onStart();
        // The camera opens and the scan frame appears after super.onStart; onStop closes the
        // camera again.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mQRCodeView.stopSpot();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the scan view's resources before the activity is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        Loger.i(TAG_LOG, TAG_LOG + "result:" + result);
        // Camera hits go through the same handling as gallery decodes.
        startRrcodeResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Loger.e(TAG_LOG, TAG_LOG + "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan frame is shown again for every returned result, including a cancelled pick.
        mQRCodeView.showScanRect();
        // 获取本地相册返回的数据的添加
        if (requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData(); // 获取系统返回的照片的Uri
            String[] filePathColumn = {MediaStore.Images.Media.DATA};// 从系统表中查询指定Uri对应的照片
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // query can return null, and in that case nothing is decoded.
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = null;
                try {
                    // Some providers lack the DATA column, which gives an index of -1; this check
                    // keeps getString from being called with that index, and an empty cursor
                    // leaves the path null.
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex); // 获取照片路径
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even if reading the row
                    // throws.
                    cursor.close();
                }
                if (picturePath != null) {
                    // Only the path is handed on; the decoding happens in the ASYNC subscriber
                    // below rather than on the main thread.
                    EventBus.getDefault().postSticky(new MessageEvent.QRCodeScanMessageEvent(true, picturePath));
                }
            }
        }
    }

    /**
     * ASYNC runs this on a background thread. Because the event is sticky, it is also delivered
     * when the event was posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void syncDecodeQRCode(MessageEvent.QRCodeScanMessageEvent event) {
        // An event that is not done, or has a blank path, is not decoded, but it is still removed
        // below.
        if (event.isDone && !StringUtils.isBlank(event.imagePath)) {
            final String result = QRCodeDecoder.syncDecodeQRCode(event.imagePath);
            // The result goes back to the UI thread because startRrcodeResult shows toasts,
            // snackbars and activities, and a blank result there counts as not found.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startRrcodeResult(result);
                }
            });
        }
        // Removing the sticky event keeps the next registration in onStart from receiving it again
        // and decoding the same image a second time.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Vibrates for every result. A blank result shows a not-found toast and restarts spotting
     * right away. A result that StringUtils.isURL accepts opens the web screen with the title and
     * the extended URL. Any other text is shown for a long duration with a copy action, and
     * spotting resumes only when that snackbar is dismissed.
     */
    private void startRrcodeResult(final String result) {
        vibrate();
        if (StringUtils.isBlank(result)) {
            ToastUtils.showShort(mContext, getResources().getString(R.string.arcode_no_find));
            mQRCodeView.startSpot();
        } else {
            if (!StringUtils.isBlank(result)
                    && StringUtils.isURL(result)) {
                Loger.i(TAG_LOG, TAG_LOG + "-startRrcodeResult-");
                //AES加密验证
                verifyQRCodeResult(result);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", getResources().getString(R.string.arcode_title));
                bundle.putString("url", verifyQRCodeResult(result));
                intent.putExtras(bundle);
                intent.setClass(mContext, HomeServiceWebViewActivity.class);
                startActivity(intent);
            } else {
                Snackbar.make(mQRCodeView, result, Snackbar.LENGTH_LONG)
                        .setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StringUtils.copy(mContext, result);
                            }
                        })
                        .setCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                super.onDismissed(snackbar, event);
                                Loger.i(TAG_LOG, TAG_LOG + "-SnackBar-onDismissed");
                                // Spotting stays paused while the text is on screen and restarts
                                // on any dismissal.
                                mQRCodeView.startSpot();
                            }

                            @Override
                            public void onShown(Snackbar snackbar) {
                                super.onShown(snackbar);
                                Loger.i(TAG_LOG, TAG_LOG + "-SnackBar-onShown");
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * 二维码扫描结果加密
     */
    private String verifyQRCodeResult(String result) {
        String VerifyUrl = result;
        String xky_deviceid = "";
        try {
            // The sign is the device id encrypted with the key field.
            String xky_sign = AESCrypt.encrypt(key, xky_deviceid);
            Loger.i(TAG_LOG, TAG_LOG + "-xky_deviceid-" + xky_deviceid);
            // These are plain substring tests, so a URL that mentions either name anywhere, even
            // in its path, is left as it is.
            if (!result.contains("xky_deviceid") && !result.contains("xky_sign")) {
                VerifyUrl += (result.contains("?") ? "&" : "?") + "xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;
            }

        } catch (Exception e) {
            Loger.i(TAG_LOG, TAG_LOG + "-verifyQRCodeResult-" + e.getMessage());
        }
        return VerifyUrl;
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a result was handled.
        vibrator.vibrate(200);
    }
}
