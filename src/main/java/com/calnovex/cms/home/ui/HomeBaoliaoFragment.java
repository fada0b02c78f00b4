/*
 * Runs a news-tip submission form where the user picks a category, writes content, attaches
 * pictures or a video, fills in name and phone, accepts the agreement and submits through
 * BaoliaoPresenterIml. The media grid shows mDataList, whose last entry is the "camera_default"
 * add tile while the list holds fewer than nine entries. Tapping that tile opens MyPopupWindw,
 * which launches the album, the video picker or the camera, and tapping any other entry opens
 * ImageDelActivity. onActivityResult folds those results back into the list by request code 100,
 * 200 or 300. On submit the input is validated, the tile is removed, isSubmit is set, and pictures
 * or video thumbnails are compressed on a background thread and passed to the handler, which calls
 * uploadInfo. submitBaoliaoResilt then clears isSubmit, dismisses the progress dialog, and either
 * resets the form, finishes the activity or restores the add tile.
 */
package com.calnovex.cms.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.base.PermissionActivity;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.model.BaoliaoPostBean;
import com.calnovex.cms.home.model.BaoliaoResponse;
import com.calnovex.cms.home.presenter.BaoliaoPresenterIml;
import com.calnovex.cms.home.view.BaoliaoView;
import com.calnovex.cms.newsdetail.LinkWebViewActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.SoftInputManager;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.util.multiplechoicealbun.AlbumActivity;
import com.calnovex.cms.util.multiplechoicealbun.ImageDelActivity;
import com.calnovex.cms.util.multiplechoicealbun.adpter.GridImageAdapter;
import com.calnovex.cms.util.multiplechoicealbun.util.FileUtils;
import com.calnovex.cms.util.multiplechoicealbun.util.ImageUtils;
import com.calnovex.cms.widget.MarQueeTextView;
import com.calnovex.cms.widget.MyGridView;
import com.calnovex.cms.widget.TypefaceButton;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeBaoliaoFragment extends BaseFragment implements BaoliaoView{
    /**
     * Paths shown in the media grid. While the list holds fewer than nine entries, the last one is
     * the "camera_default" add tile. After a video pick it holds the video paths, and while a
     * video upload is being prepared the compressed thumbnails are appended after them.
     */
    private ArrayList<String> mDataList = new ArrayList<>();
    /**
     * Thumbnail paths for the chosen video, indexed in parallel with mDataList so that a grid
     * position can look up its thumbnail.
     */
    private ArrayList<String> videoThumbnails  = new ArrayList<>();
    /**
     * File names added alongside mDataList entries, including a "camera_default" name for the add
     * tile.
     */
    private ArrayList<String> mDataListName = new ArrayList<>();
    /**
     * Last list the album returned for request 200. It is copied into mDataList rather than shown
     * directly.
     */
    private ArrayList<String> inComingDataList  = new ArrayList<>();

    private static final String TYPE_PICTURE = "picture";
    private static final String TYPE_VIDEO = "video";
    /**
     * Set from picker results. TYPE_PICTURE, TYPE_VIDEO or any other value, including null,
     * selects one of the three upload paths in submit.
     */
    private String mediaType;
    /**
     * Mirrors the agreement checkbox. submitCheck refuses to submit while it is false.
     */
    private boolean isAgree;
    private boolean isupload = false;
    /**
     * Read from the bundle. When true, a successful submit finishes the host activity instead of
     * resetting the form.
     */
    private boolean isHomeLeft;

    /**
     * Set from the checked radio button to one of the first three labels in types. It stays empty
     * until a button is checked.
     */
    private String type = "";
    private String[] types = {"线索", "投诉", "举报", "求助"};

    private String userId;
    /**
     * Target file for the camera capture. It is built in the popup and read back when request 100
     * returns.
     */
    private String cameraFilePath;
    private String contentStr;
    private String topicStr;
    private String nameStr;
    private String phoneStr;


    private GridImageAdapter gridImageAdapter;
    private SoftInputManager softInputManager;

    @Bind(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;
    @Bind(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;
    @Bind(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;
    @Bind(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;
    @Bind(R.id.et_baoliao_content)
    TypefaceEditText etBaoliaoContent;
    @Bind(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl;
    @Bind(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;
    @Bind(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;
    @Bind(R.id.cb_agreement)
    CheckBox cbAgreement;
    @Bind(R.id.tv_agreement)
    TypefaceTextView tvAgreement;
    @Bind(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;
    private TextView agreementText;
    /**
     * True from a passed validation until submitBaoliaoResilt or onDetach runs. While it is set,
     * the commit button only shows a wait toast.
     */
    private boolean isSubmit = false;
    /**
     * Holds only the picture-compression thread, so that submitBaoliaoResilt can interrupt it.
     */
    public Thread thread;
    BaoliaoPostBean postBean;
    /**
     * Indeterminate upload progress dialog. The compression threads show it, and it is cancelled
     * when a result arrives or the fragment detaches.
     */
    public  MaterialDialog dialog;

    @Bind(R.id.pro_newslist)
    MaterialProgressBar progressBar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.ll_baoliao_marquee)
    LinearLayout llBaoLiaoMarquee;
    @Bind(R.id.tv_baoliao_marquee)
    MarQueeTextView tvBaoLiaoMarquee;

    private BaoliaoPresenterIml baoliaoPresenterIml;
    public static final  Object lockObject = new Object();

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            isHomeLeft = extras.getBoolean("isHomeLeft");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onFirstUserVisible() {

    }

    public void setLoadingShow(boolean isLoadingShow){
        if(progressBar != null){
            progressBar.setVisibility(isLoadingShow?View.VISIBLE:View.GONE);
        }
    }

    public void setLayoutErrorShow(boolean isShow){
        if(layoutError != null){
            layoutError.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Reads the bound view fields directly, so the views must already be bound. It builds the
     * progress dialog, creates the presenter and asks it to initialise, then wires every listener.
     * It also seeds the grid with the add tile and fills the contact fields from the account.
     */
    @Override
    protected void initViewsAndEvents() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .progress(true, 0)
                .title(getString(R.string.uploadfile_waiting_title))
                .canceledOnTouchOutside(false)
                .content(getString(R.string.uploadfile_waiting_content))
                ;
        dialog = builder.build();

        baoliaoPresenterIml = new BaoliaoPresenterIml(this);
        baoliaoPresenterIml.initialized();

        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // There are only three buttons, so only the first three entries of types can be
                // chosen. Any other id leaves type unchanged.
                switch (checkedId) {
                    case R.id.radio_btn01_bl:
                        type = types[0];
                        break;
                    case R.id.radio_btn02_bl:
                        type = types[1];
                        break;
                    case R.id.radio_btn03_bl:
                        type = types[2];
                        break;
                    default:
                        break;
                }
            }
        });
        // Seeds isAgree from the checkbox's starting state, because the listener only fires on
        // later changes.
        isAgree=cbAgreement.isChecked();
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree=isChecked;
            }
        });

        // On first creation the list is empty, so this adds the single add tile.
        if (mDataList.size() < 9)
            mDataList.add("camera_default");

        softInputManager = SoftInputManager.from(etBaoliaoContent);
        gridImageAdapter = new GridImageAdapter(mContext, mDataList);
        grideviewImagesBl.setAdapter(gridImageAdapter);

        grideviewImagesBl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A tap opens the picker popup only when the tapped entry is the last one, is an add
            // tile, and the list size minus one is not nine. For example, eight photos plus the
            // tile give size 9, so tapping position 8 opens the popup. Any other tap opens the
            // delete screen for that entry.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否是空的图片是则跳转选择图片界面，否则删除
                if (mDataList.get(position).contains("default") && position == mDataList.size() - 1 && mDataList.size() - 1 != 9) {
                    softInputManager.hide();
                    // The constructor shows the popup itself, so creating the object is enough.
                    MyPopupWindw myPopupWindw = new MyPopupWindw(mContext);
                    myPopupWindw.setOutsideTouchable(true);
                } else {
                    Intent intent = new Intent(mContext, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType", mediaType);
                    Loger.e("AAA", "AAA----deleteiamgepath:" + mDataList.get(position));
                    if (TYPE_PICTURE.equals(mediaType)) {
                        intent.putExtra("path", mDataList.get(position));
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        // For video, the preview path comes from videoThumbnails at the same
                        // position, which relies on the two lists staying parallel.
                        intent.putExtra("path", videoThumbnails.get(position));
                    }
                    // onActivityResult handles request code 300 by removing the entry or clearing
                    // the video.
                    HomeBaoliaoFragment.this.startActivityForResult(intent, 300);
                }
            }
        });

        btnCommitBl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second submit while an upload is in progress. submitBaoliaoResilt or
                // onDetach clears the flag.
                if (!isSubmit) {
                    submit();
                } else {
                    ToastUtils.showShort(mContext, getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });

        //点击重试按钮
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(baoliaoPresenterIml == null){
                    baoliaoPresenterIml = new BaoliaoPresenterIml(HomeBaoliaoFragment.this);
                }
                baoliaoPresenterIml.initialized();
            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到webview，显示用户协议
                Intent intent = new Intent(getActivity(), LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The agreement page URL is the application's configUrl with /protocol.html
                // appended.
                bundle.putString("url", ReaderApplication.getInstace().configUrl + "/protocol.html");
                bundle.putString("title", getResources().getString(R.string.baoliao_user_rule));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Fills the contact fields from the account when one exists, and the user can still edit
        // them.
        if (getAccount() != null) {
            etBaoliaoName.setText(getAccount().getNickName());
            etBaoliaoPhone.setText(getAccount().getMobile());
        }
    }

    /**
     * The checks run in a fixed order, and only the first failing rule shows its toast. For
     * example, a blank phone with the box unchecked reports only the blank phone. The method
     * returns true only when all five rules pass.
     */
    private boolean submitCheck() {
        //判断必填项
        if (StringUtils.isBlank(contentStr)) {
            ToastUtils.showShort(mContext, getString(R.string.baoliao_content_tips));
        } else if (StringUtils.isBlank(nameStr)) {
            ToastUtils.showShort(mContext, R.string.baoliao_lianxiren_tips);
        } else if (StringUtils.isBlank(phoneStr)) {
            ToastUtils.showShort(mContext, getString(R.string.baoliao_mobile_tijiao));
        } else if (!isAgree) {
            ToastUtils.showShort(mContext, R.string.baoliao_fuwutiaokuan);
        } else if (phoneStr == null || phoneStr.length() < 11) {
            // A non-blank phone shorter than 11 characters fails here, for example "12345". Only
            // the length is checked, so any text of 11 or more characters passes.
            ToastUtils.showShort(mContext, R.string.baoliao_mobile_right_tijiao);
        } else {
            return true;
        }
        return false;
    }

    /**上传信息*/
    private void submit() {
        // Runs only when ViewUtil does not report a fast double click. It then re-reads and trims
        // the three text fields into the fields that submitCheck reads. On success the add tile is
        // removed and isSubmit is set. mediaType then chooses one of three paths: pictures are
        // compressed on a new thread, video thumbnails are compressed through getBaoliaoFialMap,
        // and otherwise uploadInfo runs at once.
        if (!ViewUtil.isFastDoubleClick()) {
            contentStr = etBaoliaoContent.getText().toString().trim();
            nameStr = etBaoliaoName.getText().toString().trim();
            phoneStr = etBaoliaoPhone.getText().toString().trim();

            Loger.e("AAA", "AAA-mDataList-size-1:" + mDataList.size());
            Loger.e("AAA", "AAA-mDataListName-size-1:" + mDataListName.size());

            softInputManager.hide();   //隐藏键盘
            //提交把不是真正的图片删除
            if (!submitCheck()) {
            } else {
                // Removes entries containing "camera_default", so only real media paths are
                // compressed and uploaded.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).contains("camera_default")) {
                        mDataList.remove(i);
                    }
                }

                // Set before the background work starts, so a tap on the commit button during
                // compression only shows the wait toast.
                isSubmit = true;
                if (TYPE_PICTURE.equalsIgnoreCase(mediaType)) {
                    //压缩图片
                    Loger.i(TAG_LOG,TAG_LOG+"-0");
                    final List<String> list = new ArrayList<>();
                    // Compresses each picture off the main thread. Message 0 changes the button
                    // text and the dialog is shown on the UI thread. Message 1 then carries the
                    // compressed paths to the handler, which replaces mDataList and calls
                    // uploadInfo.
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Loger.i(TAG_LOG,TAG_LOG+"-0-1");
                            Message message = new Message();
                            message.arg1 = 0;
                            handler.sendMessage(message);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(dialog !=null){
                                        dialog.show();
                                    }else {
                                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                                                .progress(true, 0)
                                                .title(getString(R.string.uploadfile_waiting_title))
                                                .content(getString(R.string.uploadfile_waiting_content));
                                        dialog = builder.build();
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    }
                                }
                            });
                            // Compressed paths are collected in the same order as mDataList, so
                            // positions still match after the handler swaps the list.
                            for (String picturePath : mDataList) {
                                list.add(ImageUtils.compressImage(picturePath));
                            }
                            Message message2 = new Message();
                            message2.arg1 = 1;
                            message2.obj = list;
                            handler.sendMessage(message2);
                        }
                    });
                    thread.start();
                } else if (TYPE_VIDEO.equalsIgnoreCase(mediaType)) {
                    Loger.i(TAG_LOG,TAG_LOG+"-1");
                    getBaoliaoFialMap();
                } else {
                    Loger.i(TAG_LOG,TAG_LOG+"-2");
                    uploadInfo();
                }
            }
        }
    }

    /**提交供稿数据*/
    public void uploadInfo() {
        // Fills postBean from the trimmed form values and the sid resource. Pictures go through
        // submitBaoliao on the calling thread, which after compression is the handler's thread.
        // Video uploads and uploads with no media go to uploadVideoInfo on a new thread.
        postBean = new BaoliaoPostBean();
        postBean.sid = String.valueOf(ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        postBean.content = contentStr;
        postBean.userName = nameStr;
        postBean.phone = phoneStr;

        //提交手机图片
        if (TYPE_PICTURE.equalsIgnoreCase(mediaType)) {
            // At this point mDataList holds the compressed paths that the handler set.
            baoliaoPresenterIml.submitBaoliao(postBean,mDataList,mediaType);
        } else {
            //上传
            new Thread(new Runnable() {
                @Override
                public void run() {
                    baoliaoPresenterIml.uploadVideoInfo(postBean,mDataList,mediaType);
                }
            }).start();
        }
    }

    /**上传视频文件*/
    private void getBaoliaoFialMap() {
        // Compresses every video thumbnail on a new thread, shows the progress dialog on the UI
        // thread and posts message 2 with the compressed thumbnails. The handler appends them
        // after the video paths and calls uploadInfo. With no thumbnails, nothing is started.
        Loger.i(TAG_LOG,TAG_LOG+"-getBaoliaoFialMap-"+mDataList.toString());
        if (videoThumbnails != null && videoThumbnails.size() > 0) {
            // This local shadows the thread field, so submitBaoliaoResilt does not interrupt this
            // thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(dialog !=null){
                                dialog.show();
                            }else{
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                                        .progress(true, 0)
                                        .title(getString(R.string.uploadfile_waiting_title))
                                        .content(getString(R.string.uploadfile_waiting_content));
                                dialog = builder.build();
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        }
                    });

                    final List<String> thumbnails = new ArrayList<>();
                    for (String picturePath : videoThumbnails) {
                        thumbnails.add(ImageUtils.compressImage(picturePath));
                    }
                    Message message = new Message();
                    message.arg1 = 2;
                    message.obj = thumbnails;
                    handler.sendMessage(message);
                }
            });
            thread.start();
        }
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment. Message codes: 0 = compression started, 1 = compressed picture paths in obj, 2
     * = compressed video thumbnails in obj, appended to mDataList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1: the compressed picture paths replace the whole list before the upload, so
            // mDataList no longer holds the original paths.
            if (msg.arg1 == 1) {
                btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                mDataList.clear();
                if (msg.obj != null) {
                    mDataList.addAll((Collection<? extends String>) msg.obj);
                }
                uploadInfo();
            } else if (msg.arg1 == 0) {
                // Message 0 only changes the button label while compression runs.
                btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
            } else if (msg.arg1 == 2) {
                // Message 2: thumbnails are appended, not swapped in. One video with one thumbnail
                // gives a two-entry list, the video path followed by the thumbnail path.
                btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                if (msg.obj != null) {
                    mDataList.addAll((Collection<? extends String>) msg.obj);
                }
                uploadInfo();
            }
        }
    };

    /**
     * Handles the presenter's JSON reply. isSubmit is cleared first so the commit button works
     * again. A parse failure leaves baoliaoResponse null and counts as a failure. On success the
     * form either closes with the activity or resets to an empty grid with the add tile. On
     * failure the list is repaired and a failure toast is shown.
     */
    @Override
    public void submitBaoliaoResilt(String responseJson) {
        Loger.i(TAG_LOG,TAG_LOG+"-submitBaoliaoResilt-"+responseJson);
        isSubmit = false;
        BaoliaoResponse baoliaoResponse = null;
        try {
            baoliaoResponse = BaoliaoResponse.objectFromData(responseJson);
        } catch (Exception e) {
        }
        if (dialog != null) {
            dialog.cancel();
        }
        if (baoliaoResponse != null && baoliaoResponse.success) {
            ToastUtils.showShort(mContext, getResources().getString(R.string.ask_submint_success));
            if (isHomeLeft)
                getActivity().finish();  //关闭供稿页面
            else {
                // The reset clears every media list and restores one add tile. It leaves name,
                // phone, the category and the agreement box as they are.
                inComingDataList.clear();
                mDataList.clear();
                videoThumbnails.clear();
                mDataListName.clear();
                mDataList.add("camera_default");
                mDataListName.add("camera_default");
                gridImageAdapter = new GridImageAdapter(mContext, mDataList,videoThumbnails);
                grideviewImagesBl.setAdapter(gridImageAdapter);
                etBaoliaoContent.setText("");
                btnCommitBl.setText(getString(R.string.submit));
                mediaType = null;
            }
        } else {
            // On failure only an empty list gets its add tile back. A picture list keeps the
            // compressed paths set by the handler. A video list drops the appended thumbnails.
            if (TYPE_VIDEO.equals(mediaType) && videoThumbnails != null) {
                // For example, one video and its appended thumbnail give size 2 against one
                // thumbnail, so the loop removes the last entry and size 1 remains.
                while (mDataList.size() > videoThumbnails.size()) {
                    mDataList.remove(mDataList.size() - 1);
                }
            }
            if (mDataList != null && mDataList.size() == 0) {
                mDataList.add("camera_default");
                mDataListName.add("camera_default");
            }
            btnCommitBl.setText(getString(R.string.submit));
            ToastUtils.showShort(mContext, getString(R.string.base_upload_fail));
        }

        try {
            // Only the picture-compression thread is stored in this field. The field is cleared
            // afterwards, so the next picture submit stores its own thread.
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 是否可返回
     */
    public boolean isBack() {
        // Returns true only when the trimmed content is blank and the grid holds at most one
        // entry, which is normally just the add tile. For example, blank text with one photo plus
        // the tile (size 2) returns false. It also overwrites contentStr with the current text.
        contentStr = etBaoliaoContent.getText().toString().trim();
        if (contentStr == null || StringUtils.isBlank(contentStr)) {
            if (mDataList == null || mDataList.size() <= 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the presenter from this view, then cancels the dialog and clears isSubmit.
        // Nothing happens when the presenter was never created.
        if(baoliaoPresenterIml!=null){
            baoliaoPresenterIml.detachView();
            if(dialog!=null){
                dialog.cancel();
            }
            isSubmit = false;
        }
    }

    /**
     * 滚动条文字
     */
    public void getBaoLiaoMarQuee(String marqueeMsg){
        // A non-blank message is shown in the marquee strip and the text view is made focusable. A
        // blank message hides the strip.
        if(!StringUtils.isBlank(marqueeMsg)){
            tvBaoLiaoMarquee.setText(marqueeMsg);
            tvBaoLiaoMarquee.setFocusable(true);
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        }else{
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }
    }

    /**
     * Popup for adding media, sized to match the parent and shown at the bottom of the fragment's
     * root view from inside its constructor. Buttons 1 to 3 run a permission check through the
     * host PermissionActivity. They then launch the album for pictures (200), the album for video
     * (200) or the camera (100). Buttons 4 and 5 and the background only dismiss the popup.
     */
    public class MyPopupWindw extends PopupWindow {
        public MyPopupWindw(Context mContext) {
            View view = View.inflate(mContext, R.layout.see_select_images_popupwindow, null);
            LinearLayout ll_popup = view.findViewById(R.id.see_select_images_popupwindow_ll);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            // Anchors to getView(), the fragment's current root view, and is shown before any
            // button is wired.
            showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button bt2 = view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button bt3 = view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button bt4 = view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button bt5 = view.findViewById(R.id.see_select_images_popupwindow_btn_5);
            // Once a picture is chosen (list size above one, counting the tile), the video button
            // is hidden so that a video cannot be mixed with pictures.
            if (mediaType != null && !mediaType.equals("")) {
                if (TYPE_PICTURE.equals(mediaType)) {
                    if (mDataList.size() > 1) {
                        bt2.setVisibility(View.GONE);
                    }
                }
            }
            //图片选择
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PermissionActivity)getActivity()).checkPermissions(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            // The album receives the currently chosen picture paths, without any
                            // add tile, under dataList.
                            Intent intent = new Intent(activity, AlbumActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("dataList", getIntentArrayList(mDataList));
                            bundle.putString("activityType", "BaoLiaoActivity");
                            bundle.putString("whoCalled", "picture");
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 200);
                            dismiss();
                        }

                        @Override
                        public void onPermissionsDenied() {
                            dismiss();
                            ((PermissionActivity)getActivity()).onPermissionsGoSetting( getString(R.string.permission_picture_selected));
                        }
                    }, R.string.storage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            //视频选择
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PermissionActivity)getActivity()).checkPermissions(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            if (mDataList.size() > 0) {
                                Intent intent = new Intent(activity, AlbumActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("activityType", "BaoLiaoActivity");
                                bundle.putString("whoCalled", "video");
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                                dismiss();
                            }
                        }

                        @Override
                        public void onPermissionsDenied() {
                            dismiss();
                            ((PermissionActivity)getActivity()).onPermissionsGoSetting( getString(R.string.permission_video_selected));
                        }
                    }, R.string.storage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            //拍摄
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PermissionActivity)getActivity()).checkPermissions(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            // The capture file name is IMG_ plus a timestamp to the second and
                            // .jpg, under DCIM/Camera on external storage. Its folder is created
                            // when missing, and an older file with the same name is deleted.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String nowdata = sdf.format(new Date());
                            String pictureName = "IMG_" + nowdata + ".jpg";
                            cameraFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera" + "/" + pictureName;
                            File vFile = new File(cameraFilePath);
                            if (!vFile.exists()) {
                                File vDirPath = vFile.getParentFile();
                                vDirPath.mkdirs();
                            } else {
                                if (vFile.exists()) {
                                    vFile.delete();
                                }
                            }
                            // The target path is registered in MediaStore, and the returned
                            // content Uri is passed as EXTRA_OUTPUT so the camera writes the photo
                            // there. Request 100 then reads cameraFilePath.
                            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, vFile.getAbsolutePath());
                            Uri outputFileUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            startActivityForResult(openCameraIntent, 100);
                            dismiss();
                        }

                        @Override
                        public void onPermissionsDenied() {
                            dismiss();
                            ((PermissionActivity)getActivity()).onPermissionsGoSetting( getString(R.string.permission_camera_rationale));
                        }
                    }, R.string.permission_storage_rationale,Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        /**
         * Copies only entries that do not contain "default", so the add tile is never passed to
         * the album.
         */
        private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
            ArrayList<String> tDataList = new ArrayList<>();
            for (String s : dataList) {
                if (!s.contains("default")) {
                    tDataList.add(s);
                }
            }
            return tDataList;
        }

    }

    /**
     * Applies picker and delete results only when resultCode is RESULT_OK, building a new grid
     * adapter each time. The notifyDataSetChanged call at the end runs for every result, including
     * cancels.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 单个选取或者获取视频
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100://单独调用相机的
                    mediaType = TYPE_PICTURE;
                    String sdstatus = Environment.getExternalStorageState();
                    if (sdstatus.equals(Environment.MEDIA_MOUNTED)) {
                        // The captured file is loaded with 400, 400 as size arguments and saved
                        // again under a name made from the current milliseconds. That saved copy,
                        // not cameraFilePath, goes into the list.
                        Bitmap bitmap = ImageUtils.getStrBitmap(activity, cameraFilePath, 400, 400);
                        String cameraImagePath = FileUtils.saveBitToSD(bitmap, System.currentTimeMillis() + ".jpg");
                        // When any entry contains the tile, the last entry is removed, which drops
                        // the trailing add tile.
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).contains("camera_default")) {
                                mDataList.remove(mDataList.size() - 1);
                            }
                        }
                        // For example, eight photos plus the tile (9 entries) drop to 8 and the
                        // new photo makes 9. Since 9 is not below nine, no tile is added back and
                        // the grid is full.
                        mDataList.add(cameraImagePath);
                        mDataListName.add("CameraName.jpg");
                        //如果小于9
                        if (mDataList.size() < 9) {
                            mDataList.add("camera_default");
                            mDataListName.add("camera_default");
                        }
                        gridImageAdapter = new GridImageAdapter(mContext, mDataList,videoThumbnails);
                        grideviewImagesBl.setAdapter(gridImageAdapter);
                    } else {
                        return;
                    }
                    break;
                case 200://从相册中返回的拍摄
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");
                    if (TYPE_PICTURE.equals(mediaType)) {
                        // The album's list replaces mDataList completely, so earlier selections
                        // stay only if the album returns them.
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mDataList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                mDataList.add(path);
                                mDataListName.add(new File(path).getName());
                            }
                            //如果小于9
                            if (mDataList.size() < 9) {
                                mDataList.add("camera_default");
                                mDataListName.add("camera_default");
                            }
                            gridImageAdapter = new GridImageAdapter(mContext, mDataList);
                            grideviewImagesBl.setAdapter(gridImageAdapter);
                        }
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        // No add tile is appended for video, so the grid offers no further adds
                        // until the video is deleted.
                        videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mDataList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                mDataList.add(path);
                                mDataListName.add(new File(path).getName());
                            }
                            gridImageAdapter = new GridImageAdapter(mContext, mDataList,videoThumbnails);
                            grideviewImagesBl.setAdapter(gridImageAdapter);
                        }
                    }
                    break;
                case 300:
                    // Delete result: a picture is removed at position, and the add tile comes back
                    // if it is absent and the list has fewer than nine entries. Deleting a video
                    // clears the list back to a single tile, sets mediaType to null and empties
                    // the thumbnails.
                    int position = data.getIntExtra("position", -1);
                    // This local shadows the field. The field is reached through this.
                    String mediaType = data.getStringExtra("mediaType");
                    if (mediaType.equals(TYPE_PICTURE)) {
                        mDataList.remove(position);
                        // For example, nine photos without a tile drop to eight, so the tile is
                        // appended at the end.
                        if (mDataList.size() < 9 && !mDataList.contains("camera_default")) {
                            mDataList.add(mDataList.size(), "camera_default");
                        }
                    } else if (mediaType.equals(TYPE_VIDEO)) {
                        mDataList.clear();
                        mDataList.add("camera_default");
                        this.mediaType = null;
                        videoThumbnails = new ArrayList<>();
                    }
                    gridImageAdapter = new GridImageAdapter(mContext, mDataList);
                    grideviewImagesBl.setAdapter(gridImageAdapter);
                    break;
            }
        }
        gridImageAdapter.notifyDataSetChanged();
    }

}
