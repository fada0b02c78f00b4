/*
 * Manages a bottom-sheet editor where a user writes a discussion post for a topic, attaches up to
 * nine images and submits it. The host creates it through Builder and calls
 * showTopicDiscussCommitView to inflate the layout, then show; the host hands image lists back
 * through setUpdateDiscussImages. discussImagesList is shared with the image adapter and may end
 * with the placeholder "show_add_new_image_btn", which draws an add tile and is left out whenever
 * photos are handed on. Submitting with images runs compressImages, onEndCompressImages,
 * UploadImagesToOSS, onEndUploadedImages and then commitTopicDiscussContent, with the draft saved
 * in fields across these callbacks; without images the post goes out directly. One reused progress
 * dialog reports each stage.
 */
package com.calnovex.cms.topicPlus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.util.multiplechoicealbun.AlbumActivity;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.calnovex.cms.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.calnovex.cms.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.calnovex.cms.topicPlus.view.CompressUploadView;
import com.calnovex.cms.topicPlus.view.DetailTopicDiscussCommitView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.SoftInputManager;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.DividerGridItemDecoration;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShowCommitDiscussDialogView implements DetailTopicDiscussCommitView, CompressUploadView, TopicDiscussCommitImagesAdapter.OnRecyclerViewItemClickListener, TopicDiscussCommitImagesAdapter.TopicDiscussDeleteOnClickListener {

    // 联网时传递评论的监听器
    private CommitTopicDiscussSuccessListener commitTopicDiscussSuccessListener;
    // 上下文
    public Context mContext;
    /**
     * Set by casting the constructor's Context, so that context must be an Activity. It starts the
     * picker and viewer for results and posts UI work to the main thread.
     */
    private Activity activity;
    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;
    private CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;
    /**
     * 底部评论栏
     */
    private MyBottomSheetDialog.Builder mAskBarMyBottomSheetDialog;
    // 软件软软键盘
    private SoftInputManager softInputManagerAskBar;
    private ViewHolder viewHolder;
    private Account account = null;
    private MaterialDialog materialDialog;
    /**
     * Saved by commitTopicDiscuss so that onEndUploadedImages can still send the text, user id,
     * status and topic id. That callback runs only after compression and upload have finished.
     */
    private String askContent, uid, publishStatus, topicID, topicTitle, topicCommntTalkAbout;
    // 检查权限回调
    private CheckPemission checkPemission;


    /**
     * 初始化该类
     */
    public ShowCommitDiscussDialogView(Context context, CheckPemission checkPemission, CommitTopicDiscussSuccessListener commitTopicDiscussSuccessListener) {
        // This cast throws if the Context passed in is not an Activity.
        this.activity = (Activity) context;
        this.mContext = context;
        // Both presenters receive this object as their view, so their results return through the
        // DetailTopicDiscussCommitView and CompressUploadView callbacks below.
        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);
        compressUploadImagesPresenterIml = new CompressUploadImagesPresenterIml(context, this);
        this.checkPemission = checkPemission;
        this.commitTopicDiscussSuccessListener = commitTopicDiscussSuccessListener;
    }

    /**
     * 初始化话题讨论评论框
     */
    public void showTopicDiscussContentCommit(String topicTitle, final String topicID, String topicCommntTalkAbout) {
        this.topicID = topicID;
        this.topicTitle = topicTitle;
        this.topicCommntTalkAbout = topicCommntTalkAbout;
        // Each call inflates a fresh layout and ViewHolder, replacing the earlier ones. The sheet
        // is only built here; show must still be called to display it.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_sheet_dialog_topic_discuss, null);
        viewHolder = new ViewHolder(layout);

        // 标题为空时隐藏
        if (!StringUtils.isBlank(topicTitle)) {
            viewHolder.commentTitleText.setText(topicTitle);
            viewHolder.commentTitleText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentTitleText.setVisibility(View.GONE);
        }
        viewHolder.editTopicDicussContent.setHint(topicCommntTalkAbout);
        // textWatcher is an instance field initialized before the constructor body runs, so it
        // already exists here.
        viewHolder.editTopicDicussContent.addTextChangedListener(textWatcher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.rvTopicDiscussImages.setLayoutManager(linearLayoutManager);


        // The adapter receives the current discussImagesList object. In-place edits in onItemClick
        // and onDiscussDelete therefore only need notifyDataSetChanged. setDiscussImages replaces
        // the field and hands the new list over with setDataList.
        topicDiscussCommitImagesAdapter = new TopicDiscussCommitImagesAdapter(mContext, discussImagesList, this, this);
        viewHolder.rvTopicDiscussImages.addItemDecoration(new DividerGridItemDecoration(mContext, mContext.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        viewHolder.rvTopicDiscussImages.setAdapter(topicDiscussCommitImagesAdapter);
        // The image strip starts hidden, and the line under the add button is invisible but still
        // takes its space. setDiscussImages shows both once at least one image is present.
        viewHolder.rvTopicDiscussImages.setVisibility(View.GONE);
        viewHolder.viewTopicDiscussAddPiscLines.setVisibility(View.INVISIBLE);

        // 软件软软键盘
        softInputManagerAskBar = SoftInputManager.from(viewHolder.editTopicDicussContent);
        // The builder wraps the inflated layout with its inner bottom-sheet container. Turning off
        // cancel-on-touch-outside keeps a stray tap outside the sheet from closing it with the
        // draft.
        mAskBarMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, layout, viewHolder.bottomSheetDialogLayouttopicDiscuss);
        mAskBarMyBottomSheetDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Starts as an empty list, so onClick and canBackData can test its size before any images
     * arrive.
     */
    private ArrayList<String> discussImagesList = new ArrayList<>();

    /**
     * 设置讨论图片加载
     */
    private void setDiscussImages(ArrayList<String> discussImagesList) {
        // The list must not be null, and showTopicDiscussContentCommit must have run first,
        // because this reads size and touches viewHolder.
        Loger.i("setDiscussImages", "discussImages-1:" + discussImagesList.size() + "," + discussImagesList.toString());
        // The caller's list object itself becomes the field, so the add tile appended below also
        // shows up in the caller's list.
        this.discussImagesList = discussImagesList;

        viewHolder.rvTopicDiscussImages.setVisibility(this.discussImagesList.size() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.viewTopicDiscussAddPiscLines.setVisibility(this.discussImagesList.size() > 0 ? View.VISIBLE : View.INVISIBLE);

        // Adds the add tile only for 1 to 8 real images, and only once. With 3 photos the list
        // becomes 4 entries ending in the tile. With 9 photos it stays at 9 with no tile. An empty
        // list gets no tile, so the strip stays hidden.
        if ((this.discussImagesList.size() > 0 && this.discussImagesList.size() < 9) && !this.discussImagesList.contains("show_add_new_image_btn")) {
            this.discussImagesList.add("show_add_new_image_btn");
        }

        topicDiscussCommitImagesAdapter.setDataList(this.discussImagesList);
        topicDiscussCommitImagesAdapter.notifyDataSetChanged();
        // Scrolls to the last entry so the newest image or the add tile is visible. For 3 photos
        // plus the tile, that is position 3.
        if (discussImagesList.size() > 0) {
            viewHolder.rvTopicDiscussImages.smoothScrollToPosition(discussImagesList.size() - 1);
        }
    }

    /**
     * 图种中讨论的图片显示的adpter
     */
    private TopicDiscussCommitImagesAdapter topicDiscussCommitImagesAdapter;

    /**
     * 图片item的点击
     */
    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's list, which is the same object as discussImagesList.
        String imgUrl = discussImagesList.get(position);
        if (!StringUtils.isBlank(imgUrl)) {
            // Tapping the add tile removes it first and then asks the host to check permission.
            // selectedImagesForDiscuss puts the tile back if permission is refused.
            if (imgUrl.contains("show_add_new_image_btn")) {
                discussImagesList.remove(position);
                topicDiscussCommitImagesAdapter.notifyDataSetChanged();
                checkPemission.checkPemission();
            } else {
                // Drops the last entry, which is where setDiscussImages and onDiscussDelete put
                // the tile, so the viewer gets only photos. The tapped position still matches
                // because the tile sits after every photo.
                if (discussImagesList.contains("show_add_new_image_btn")) {
                    discussImagesList.remove(discussImagesList.size() - 1);
                }
                Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list", discussImagesList);
                bundle.putInt("current_image_positon", position);
                bundle.putBoolean("isDelete", true);
                intent.putExtras(bundle);
                // The image viewer and the album picker both use request code 200, so the host
                // activity receives both results under one code.
                activity.startActivityForResult(intent, 200);
            }
        }

    }

    /**
     * 图片删除监听
     */
    @Override
    public void onDiscussDelete(int position) {
        // After the photo is removed, the tile is appended when fewer than 9 entries remain and
        // the last entry is not already the tile. For example, deleting one of 9 photos leaves 8,
        // then adds the tile, giving 9 entries.
        discussImagesList.remove(position);
        if ((discussImagesList.size() < 9) && !discussImagesList.get(discussImagesList.size() - 1).equals("show_add_new_image_btn")) {
            discussImagesList.add("show_add_new_image_btn");
        }
        topicDiscussCommitImagesAdapter.setDataList(discussImagesList);
        topicDiscussCommitImagesAdapter.notifyDataSetChanged();
    }

    /**
     * 出现dialog
     */

    private void show() {
        // showTopicDiscussContentCommit must run first, since it creates both the sheet builder
        // and the keyboard manager. The keyboard is raised together with the sheet.
        if (mAskBarMyBottomSheetDialog != null) {
            mAskBarMyBottomSheetDialog.show();
            softInputManagerAskBar.show();
        }
    }

    private boolean isShowing() {
        // Reports false when the sheet has not been built yet.
        return mAskBarMyBottomSheetDialog != null ? mAskBarMyBottomSheetDialog.isShowing() : false;
    }

    /**
     * 消失dialog
     */
    private void dismiss() {
        // Hides the keyboard before closing the sheet. softInputManagerAskBar is only set in
        // showTopicDiscussContentCommit, so that method must have run.
        softInputManagerAskBar.hide();
        if (mAskBarMyBottomSheetDialog != null) {
            mAskBarMyBottomSheetDialog.dismiss();
        }
    }


    /**
     * 添加讨论添加图片
     */
    private void selectedImagesForDiscuss(boolean isGetPemission) {
        // isGetPemission carries the host's permission result. With permission, the album opens
        // with the current list under dataList and a limit of 9, the same 9 used for the add tile.
        if (isGetPemission) {
            Intent intent = new Intent(mContext, AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", discussImagesList);
            bundle.putString("activityType", "LivingAddContentActivity");
            bundle.putString("whoCalled", "picture");
            bundle.putInt("modifyPosition", -1);
            bundle.putInt("selectedImgNum", 9);
            bundle.putBoolean("isAddChangeSingleImage", false);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 200);
        } else {
            // Without permission a toast is shown, the add tile is put back and the picker does not open.
            ToastUtils.showShort(mContext, "没有获取到权限");
            // Applies the same 1-to-8 rule as setDiscussImages to put back the tile that
            // onItemClick removed.
            if (discussImagesList.size() > 0 && discussImagesList.size() < 9 && !discussImagesList.contains("show_add_new_image_btn")) {
                discussImagesList.add("show_add_new_image_btn");
                topicDiscussCommitImagesAdapter.notifyDataSetChanged();
            }
        }
    }

    private void commitTopicDiscuss(String askContent, String uid, String publishStatus, String topicID, ArrayList<String> discussImagesList) {
        this.askContent = askContent;
        this.uid = uid;
        this.publishStatus = publishStatus;
        this.topicID = topicID;
        // With images, each path except the tile goes into a map as both key and value, which also
        // collapses duplicate paths, and compression starts. Submission then continues in
        // onEndUploadedImages. Without images the post is sent at once with the list as given,
        // which may be null or empty.
        if (discussImagesList != null && discussImagesList.size() > 0) {
            HashMap<String, String> compressHashMapList = new HashMap<>();
            for (String imgUrl : discussImagesList) {
                if (!imgUrl.equals("show_add_new_image_btn")) {
                    compressHashMapList.put(imgUrl, imgUrl);
                }
            }
            compressUploadImagesPresenterIml.compressImages(compressHashMapList);
        } else {
            commitTopicDiscussContent(askContent, uid, publishStatus, topicID, discussImagesList);
        }
    }


    /**
     * 向服务器提交评论内容
     */
    private void commitTopicDiscussContent(String askContent, String uid, String publishStatus, String topicID, ArrayList<String> discussImagesList) {
        // On every completion the callbacks close the progress dialog and hide the keyboard. The
        // sheet itself closes when the server reports success, when the result is blank, or when
        // parsing throws.
        detailTopicPlusPresenterIml.commitTopicDiscussContent(askContent, uid, publishStatus, topicID, discussImagesList, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank result skips parsing and the listener call, and falls through to close
                // everything.
                if (!StringUtils.isBlank(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        int publishStatus = jsonObject.optInt("publishStatus");
                        String msg = jsonObject.optString("msg");
                        // The server message is shown in both cases. The list refresh is requested
                        // only on success; otherwise the sheet stays open.
                        ToastUtils.showShort(mContext, msg);
                        commitTopicDiscussSuccessListener.isUpdateTopicList(success);
                        if (!success) {
                            dimissMdDialog(true);
                            softInputManagerAskBar.hide();
                            return;
                        }
                    } catch (Exception e) {
                        // A response that fails to parse also reports false.
                        commitTopicDiscussSuccessListener.isUpdateTopicList(false);
                    }
                }
                dimissMdDialog(true);
                softInputManagerAskBar.hide();
                mAskBarMyBottomSheetDialog.dismiss();
            }

            @Override
            public void onFail(String result) {
                // A request failure keeps the sheet and its draft open and reports false to the
                // listener.
                dimissMdDialog(true);
                softInputManagerAskBar.hide();
                commitTopicDiscussSuccessListener.isUpdateTopicList(false);
            }


        });
    }

    /**
     * Reads the cached "login" string and parses it into an Account. Returns null when nothing, or
     * only whitespace, is cached.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str = ReaderApplication.getInstace().mCache.getAsString("login");
        Loger.i("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-baseActivity-get-" + account_str);
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * 图片压缩开始
     */
    @Override
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        Loger.i("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    /**
     * 图片压缩百分比：目前只是显示百分比，然后实际的上传在压缩结束后
     */
    @Override
    public void onCompressImagesProgress(final int progress) {
        Loger.i("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        // Progress may be reported off the main thread, so the dialog text is changed inside
        // runOnUiThread. The start and end callbacks call showMdDialog directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(HashMap<String, String> photosHashMap) {
        Loger.i("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + photosHashMap);
        // The compressed map is passed straight on to the upload step unchanged.
        compressUploadImagesPresenterIml.UploadImagesToOSS(photosHashMap);
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
        dimissMdDialog(true);
        Loger.i("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + photosHashMap);
        // Only the map values are sent on. HashMap iteration order is unspecified, so the images
        // may reach the server in a different order from the user's selection.
        ArrayList<String> imageDiscussList = new ArrayList<>();
        for (Map.Entry<String, String> entry : photosHashMap.entrySet()) {
            imageDiscussList.add(entry.getValue());
        }
        // The progress dialog was just dismissed. This posted runnable shows it again with the
        // submit message while the request below starts.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交内容");
            }
        });
        // Uses the fields saved by commitTopicDiscuss, because this callback receives only the
        // upload map.
        commitTopicDiscussContent(askContent, uid, publishStatus, topicID, imageDiscussList);
    }

    @Override
    public void commitTopicDiscussSucess() {
        dimissMdDialog(true);
    }


    /**
     * A single MaterialDialog is reused. The first call builds an indeterminate spinner that a tap
     * outside cannot close; later calls change its text and show it again.
     */
    public void showMdDialog(String content) {
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(activity)
                    .content(content)
                    .canceledOnTouchOutside(false)
                    .progress(true, 0)
                    .show();
        } else {
            materialDialog.setContent(content);
            materialDialog.show();
        }
    }

    /**
     * Dismisses only when the flag is true and the dialog exists and is showing. In every other
     * case nothing happens.
     */
    public void dimissMdDialog(boolean isDismiss) {
        if (materialDialog != null && materialDialog.isShowing()) {
            if (isDismiss) {
                materialDialog.dismiss();
            }
        }
    }

    /**
     * Reads viewHolder, so showTopicDiscussContentCommit must have run. Its test is the same one
     * the left button uses to close without asking.
     */
    public boolean canBackData() {
        String content = viewHolder.editTopicDicussContent.getText().toString().trim();
        // True when there is nothing to keep: no text, and either no images or only the add tile.
        if (content.equals("") && (discussImagesList == null || discussImagesList.size() <= 0
                || (discussImagesList.size() == 1 && discussImagesList.contains("show_add_new_image_btn")))) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 绑定view
	 */
    class ViewHolder {

        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @Bind(R.id.bottom_sheet_dialog_layout_topic_discuss)
        LinearLayout bottomSheetDialogLayouttopicDiscuss;
        @Bind(R.id.edit_topic_discuss_content)
        TypefaceEditText editTopicDicussContent;
        @Bind(R.id.img_topic_discuss_add_image)
        ImageView imgTopicDiscussAddImage;
        @Bind(R.id.view_topic_discuss_add_pisc_lines)
        View viewTopicDiscussAddPiscLines;
        @Bind(R.id.rv_topic_discuss_images)
        RecyclerView rvTopicDiscussImages;

        ViewHolder(View view) {
            // ButterKnife.bind finds each annotated view under the inflated layout and attaches
            // onClick to the four ids listed in @OnClick.
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.img_topic_discuss_add_image, R.id.comment_title_text})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_right:
                    // The text is trimmed, so whitespace alone counts as empty and is refused with
                    // a toast. Images without any text cannot be submitted.
                    String content = editTopicDicussContent.getText().toString().trim();
                    if (!content.equals("")) {
                        // Connectivity is checked only after some text is present.
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.network_error));
                            return;
                        }
                        if (discussImagesList != null && discussImagesList.size() > 0) {
                            // Posts with images are sent directly on Wi-Fi. On any other
                            // connection a dialog asks first, because the images will be uploaded.
                            // The status sent is always "0".
                            if (NetworkUtils.isWifi(mContext)) {
                                commitTopicDiscuss(editTopicDicussContent.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), "0", topicID, discussImagesList);
                            } else {
                                // The negative button carries the confirm text and submits. The
                                // positive button carries the cancel text and only closes this
                                // dialog.
                                new MaterialDialog.Builder(activity)
                                        .content(R.string.topic_discuss_commit_content)
                                        .canceledOnTouchOutside(false)
                                        .negativeText(R.string.topic_discuss_commit_ok)
                                        .positiveText(R.string.topic_discuss_commit_cancel)
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                commitTopicDiscuss(editTopicDicussContent.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), "0", topicID, discussImagesList);
                                            }
                                        })
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            commitTopicDiscuss(editTopicDicussContent.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), "0", topicID, discussImagesList);
                        }
                    } else {
                        ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_input_discuss_content));
                    }
                    break;
                case R.id.comment_btn_left:
                    String contentCommentLeft = editTopicDicussContent.getText().toString().trim();

                    // 无内容时直接关闭，否则弹出确认框
                    if (contentCommentLeft.equals("") && (discussImagesList == null || discussImagesList.size() <= 0
                            || (discussImagesList.size() == 1 && discussImagesList.contains("show_add_new_image_btn")))
                            ) {
                        dismiss();
                    } else {
                        // Same button arrangement: negative confirms and closes the sheet through
                        // dismiss, while positive only closes this question and keeps the draft.
                        new MaterialDialog.Builder(activity)
                                .content(R.string.topic_discuss_commit_cancel_commit)
                                .canceledOnTouchOutside(false)
                                .negativeText(R.string.topic_discuss_commit_cancel_commit_ok)
                                .positiveText(R.string.topic_discuss_commit_cancel_commit_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dismiss();
                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                    break;
                case R.id.img_topic_discuss_add_image:
                    // The header add button acts only while there are no images. Once images
                    // exist, new ones are added through the add tile in the strip.
                    if (discussImagesList.size() == 0) {
                        checkPemission.checkPemission();
                    }
                    break;
                case R.id.comment_title_text:
                    // The title is bound for clicks but does nothing when tapped.
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 输入内容变化时切换发送按钮颜色
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the untrimmed length, so typing only spaces already colors the send button
            // even though submitting refuses that text.
            if (s.length() > 0) {
                viewHolder.commentBtnRight.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                viewHolder.commentBtnRight.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The host-facing wrapper: it creates one instance and forwards each call, reaching private
     * methods of the outer class that the host cannot call directly.
     */
    public static class Builder {
        public ShowCommitDiscussDialogView showCommitDiscussDialog;

        public Builder(Context context, CheckPemission checkPemission, CommitTopicDiscussSuccessListener commitTopicDiscussSuccessListener) {
            showCommitDiscussDialog = new ShowCommitDiscussDialogView(context, checkPemission, commitTopicDiscussSuccessListener);
        }

        public void showTopicDiscussCommitView(String topicTitle, String topicID, String topicCommntTalkAbout) {
            showCommitDiscussDialog.showTopicDiscussContentCommit(topicTitle, topicID, topicCommntTalkAbout);
        }

        // 更新讨论图片
        public void setUpdateDiscussImages(ArrayList<String> discussImages) {
            // The list must not be null, since its size is read before it is forwarded.
            Loger.i("setDiscussImages", "discussImages-0:" + discussImages.size());
            showCommitDiscussDialog.setDiscussImages(discussImages);
        }

        public void selectedImagesForDiscuss(boolean isGetPemission) {
            showCommitDiscussDialog.selectedImagesForDiscuss(isGetPemission);
        }

        public boolean isShowing() {
            return showCommitDiscussDialog.isShowing();
        }

        public void show() {
            showCommitDiscussDialog.show();
        }

        public void dismiss() {
            showCommitDiscussDialog.dismiss();
        }

        public boolean canBackData() {
            return showCommitDiscussDialog.canBackData();
        }

    }


    // 检查权限
    public interface CheckPemission {
        /**
         * Called from the header add button when there are no images, and from the add tile in the
         * image strip.
         */
        void checkPemission();
    }

    // 联网时传递评论的监听器
    public interface CommitTopicDiscussSuccessListener {
        /**
         * Receives true when the server reports success, false on unsuccessful answer, parse error or request failure.
         */
        void isUpdateTopicList(boolean isUpdate);
    }
}
