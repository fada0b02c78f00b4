/*
 * Shows a menu of post types fetched from the server and routes each tap to the matching
 * publishing screen. initView reads topic, subject and category ids from the intent, filters the
 * server list by the intent's newPostType digits and the challenge status, and hands the rest to a
 * list adapter. Each post action first checks login. When it sends the user to log in, the
 * action's request code comes back in onActivityResult, which repeats the action. The video path
 * also checks storage permissions and opens a media picker, whose result becomes a post video
 * screen. Open and close animations and, on API 31 and up, a window blur frame the menu.
 */
package com.tormenix.xsb_richEditText.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.tormenix.xsb_permissions.PermissionsUtils;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditTex.databinding.ActivityArePublishForumMainBinding;
import com.tormenix.xsb_richEditText.ConstantsKtKt;
import com.tormenix.xsb_richEditText.NetWorkUtilKt;
import com.tormenix.xsb_richEditText.ext.ForumBizExtKt;
import com.tormenix.xsb_richEditText.imp.SimpleAnimationListener;
import com.tormenix.xsb_richEditText.models.PublishForumItem;
import com.tormenix.xsb_richEditText.models.PublishForumItemType;
import com.tormenix.xsb_richEditText.utils.RequestUtil;
import com.tormenix.xsb_richEditText.utils.Util;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.MVPForumUtilsKt;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import org.json.JSONException;

/**
 * Handles clicks for the close button and the more-topic entry; back presses reuse the close path.
 */
public class PublishForumActivity extends BaseVBActivity<ActivityArePublishForumMainBinding> implements View.OnClickListener {
    /**
     * Request codes 120–125 each name one post action, so onActivityResult can tell which action
     * to repeat after login. 124 is instead the picker's request code, and its result carries the
     * chosen video.
     */
    public static final int ll_post_NewImageTextForumCode = 120;
    public static final int ll_post_ImageTextForumCode = 121;
    public static final int ll_post_link_ForumCode = 122;
    public static final int ll_post_VideoForumCode = 123;
    public static final int ll_select_VideoForumCode = 124;
    private static final int ll_post_ChallengeForumCode = 125;
    /**
     * The value is read as a set of digits, where 1, 2, 3 and 4 each keep one post type in the
     * menu.
     */
    public static final String newPostTypeKey = "newPostType";
    public String topicId;
    public String subjectId;
    public String categoryId;
    public String newPostType;
    /**
     * isSubjectIdEmpty is fixed once in initView. It decides whether publish screens get a fixed
     * subject or only a select type.
     */
    boolean isSubjectIdEmpty, isShowNewPostType;
    public int isPiecewise;
    BaseRecyclerAdapter<PublishForumItem, BaseRecycleViewHolder> publishAdapter;
    /**
     * Set only when the server reports challengeActivityStatus 1 and the challenge entry is kept.
     * While it is empty, clickChallengeForum jumps nowhere.
     */
    private String challengeLinkUrl;

    @Override
    @SuppressLint("CheckResult")
    public void initView(ActivityArePublishForumMainBinding viewBinding) {
        initBlur();
        startShow();
        topicId = JumpUtils.getString("topicId", getIntent());
        subjectId = JumpUtils.getString("subjectId", getIntent());
        categoryId = JumpUtils.getString("categoryId", getIntent());
        newPostType = JumpUtils.getString(newPostTypeKey, getIntent());
        isSubjectIdEmpty = TextUtils.isEmpty(subjectId);
        isPiecewise = JumpUtils.getInt("isPiecewise", getIntent());
        // A stored -1 is kept as 0.
        if (isPiecewise == -1) {
            isPiecewise = 0;
        }
        // Binds icon, name and a background chosen by type. subType is tested before postType, so
        // a challenge entry gets the challenge background whatever its postType is.
        publishAdapter = new BaseRecyclerAdapter<PublishForumItem, BaseRecycleViewHolder>(R.layout.forum_item_publis_forum) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, PublishForumItem item, int position) {
                ImageView img = holder.getView(R.id.imgPublishPinchInForum);
                Glide.with(img).
                        load(item.getIcon()).
                        into(img);
                TextView tv = holder.getView(R.id.rtvPublishPinchInForum);
                tv.setText(item.getName());
                int res = R.drawable.are_publish_forum_item_default_bg;
                if (Objects.equals(item.getSubType(), PublishForumItemType.challengeForum.getType())) {
                    res = R.drawable.are_publish_challenge_forum_button_bg;
                } else if (Objects.equals(item.getPostType(), PublishForumItemType.newImageForum.getType())) {
                    res = R.drawable.are_publish_new_img_text_forum_button_bg;
                } else if (Objects.equals(item.getPostType(), PublishForumItemType.imageForum.getType())) {
                    res = R.drawable.are_publish_img_text_forum_button_bg;
                } else if (Objects.equals(item.getPostType(), PublishForumItemType.videoForum.getType())) {
                    res = R.drawable.are_publish_video_forum_button_bg;
                } else if (Objects.equals(item.getPostType(), PublishForumItemType.linkForum.getType())) {
                    res = R.drawable.are_publish_link_forum_button_bg;
                }
                holder.itemView.setBackgroundResource(res);
            }
        };
        // Dispatch follows the same order as the background choice. Entries with a null postType
        // do nothing. Any type not matched here opens its turnUrl as a route.
        publishAdapter.setOnItemClickListener((v, item, position) -> {
            if (item.getPostType() == null) return;
            if (Objects.equals(item.getSubType(), PublishForumItemType.challengeForum.getType())) {
                clickChallengeForum();
            } else if (Objects.equals(item.getPostType(), PublishForumItemType.newImageForum.getType())) {
                clickNewImageForum(item.getPostType());
            } else if (Objects.equals(item.getPostType(), PublishForumItemType.imageForum.getType())) {
                clickImageTextForum(item.getPostType());
            } else if (Objects.equals(item.getPostType(), PublishForumItemType.videoForum.getType())) {
                // The same code 123 serves both the permission request and the login redirect; 124
                // is the code for the picker result.
                toSelectVideo(this, ll_post_VideoForumCode, ll_post_VideoForumCode, ll_select_VideoForumCode);
            } else if (Objects.equals(item.getPostType(), PublishForumItemType.linkForum.getType())) {
                clickLinkForum(item.getPostType());
            } else {
                JumpUtils.activityJump(this, item.getTurnUrl());
            }
        });
        viewBinding.rlvPublish.setAdapter(publishAdapter);
        viewBinding.imgClose.setOnClickListener(this);
        viewBinding.moreTopic.setOnClickListener(this);

        // On success, the list is filtered in place and then given to the adapter. On failure, the
        // message is shown as a toast. Both lambdas return null to satisfy the callback's return
        // type.
        NetWorkUtilKt.getPublishType(resp -> {
            if (resp.publishPostConfigDTOList != null) {
                // An empty newPostType, or one with none of the digits 1–4, keeps every server
                // type; only the challenge entry depends on its status. For example, "13" keeps
                // image-text (1) and video (3), but drops link, new image-text and challenge.
                if (TextUtils.isEmpty(newPostType) || (!newPostType.contains("1") && !newPostType.contains("2") && !newPostType.contains("3") && !newPostType.contains("4"))) {
                    if (resp.challengeActivityStatus == 1) {
                        challengeLinkUrl = resp.challengeLinkUrl;
                    } else {
                        resp.publishPostConfigDTOList.removeIf(item -> Objects.equals(item.getSubType(), PublishForumItemType.challengeForum.getType()));
                    }
                } else {
                    if (!newPostType.contains("1")) {
                        resp.publishPostConfigDTOList.removeIf(item -> Objects.equals(item.getPostType(), PublishForumItemType.imageForum.getType()));
                    }
                    if (!newPostType.contains("2")) {
                        resp.publishPostConfigDTOList.removeIf(item -> Objects.equals(item.getPostType(), PublishForumItemType.linkForum.getType()));
                    }
                    if (!newPostType.contains("3")) {
                        resp.publishPostConfigDTOList.removeIf(item -> Objects.equals(item.getPostType(), PublishForumItemType.videoForum.getType()));
                    }
                    // Digit 4 also governs the challenge entry. Without it, the challenge entry is
                    // removed whatever challengeActivityStatus says.
                    if (!newPostType.contains("4")) {
                        resp.publishPostConfigDTOList.removeIf(item -> Objects.equals(item.getPostType(), PublishForumItemType.newImageForum.getType()));
                        resp.publishPostConfigDTOList.removeIf(item -> Objects.equals(item.getSubType(), PublishForumItemType.challengeForum.getType()));
                    } else {
                        if (resp.challengeActivityStatus == 1) {
                            challengeLinkUrl = resp.challengeLinkUrl;
                        } else {
                            resp.publishPostConfigDTOList.removeIf(item -> Objects.equals(item.getSubType(), PublishForumItemType.challengeForum.getType()));
                        }
                    }
                }
            }
            // Runs whether or not the list was filtered, so unfiltered lists, or a null one, go to
            // the adapter as they are.
            publishAdapter.setData(resp.publishPostConfigDTOList);
            return null;
        }, (s, integer) -> {
            ToastUtils.show(this, s);
            return null;
        });
    }

    /**
     * Sends the current ids as JSON in an "extra" query parameter appended to challengeLinkUrl,
     * then opens that URL as a route.
     */
    public void clickChallengeForum() {
        // A login result with ll_post_ChallengeForumCode repeats this click in onActivityResult.
        if (RequestUtil.Companion.checkLoginAndToLogin(this, ll_post_ChallengeForumCode)) {
            return;
        }
        Bundle bundle = assembleNewImageTextBundleForChallenge();
        try {
            // No challenge URL means the click does nothing. A JSON failure is only logged, and no
            // jump happens.
            if (!TextUtils.isEmpty(challengeLinkUrl)) {
                String extra = Util.bundleToJson(bundle);
                JumpUtils.activityJump(this, Uri.parse(challengeLinkUrl).buildUpon().appendQueryParameter("extra", extra).build().toString());
            }
        } catch (JSONException e) {
            LogUtils.log("---->" + e.getMessage());
        }
    }

    /**
     * Without a subject, the editor gets intent_select_type 4. With one, it gets the fixed
     * subjectId and Specially_Subject_canChange 0. topicId is put even when null, unlike in the
     * challenge bundle.
     */
    private Bundle assembleNewImageTextBundle(String intentTitle) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(categoryId)) {
            bundle.putString("categoryId", categoryId);
        }
        if (isSubjectIdEmpty) {
            bundle.putInt("intent_select_type", 4);
        } else {
            bundle.putString("subjectId", subjectId);
            bundle.putInt("Specially_Subject_canChange", 0);
        }
        bundle.putString("topicId", topicId);
        bundle.putString("intent_title_type", intentTitle);
        return bundle;
    }

    /**
     * Only non-empty values are added. There is no select type, subject lock or title, since the
     * bundle becomes URL JSON.
     */
    private Bundle assembleNewImageTextBundleForChallenge() {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(categoryId)) {
            bundle.putString("categoryId", categoryId);
        }
        if (!isSubjectIdEmpty) {
            bundle.putString("subjectId", subjectId);
        }
        if (!TextUtils.isEmpty(topicId)) {
            bundle.putString("topicId", topicId);
        }
        return bundle;
    }

    public void clickNewImageForum(int postType) {
        if (RequestUtil.Companion.checkLoginAndToLogin(this, ll_post_NewImageTextForumCode)) return;
        // The editor title comes from MMKV, and is an empty string when nothing was stored.
        String title = SPUtil_MMKV.get().getString("FORUM_NEW_IMG_TEXT_TITLE_KEY", "");
        jumpToPublish(this, assembleNewImageTextBundle(title), postType);
    }

    /**
     * Builds the same bundle shape as assembleNewImageTextBundle, but with select type 1 and no
     * title. Link uses 2 and video uses 3 in toPostVideo.
     */
    public void clickImageTextForum(int postType) {
        if (RequestUtil.Companion.checkLoginAndToLogin(this, ll_post_ImageTextForumCode))
            return;
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(categoryId)) {
            bundle.putString("categoryId", categoryId);
        }
        if (isSubjectIdEmpty) {
            bundle.putInt("intent_select_type", 1);
        } else {
            bundle.putString("subjectId", subjectId);
            bundle.putInt("Specially_Subject_canChange", 0);
        }
        bundle.putString("topicId", topicId);
        jumpToPublish(this, bundle, postType);
    }

    public void clickLinkForum(int postType) {
        if (RequestUtil.Companion.checkLoginAndToLogin(this, ll_post_link_ForumCode))
            return;
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(categoryId)) {
            bundle.putString("categoryId", categoryId);
        }
        if (isSubjectIdEmpty) {
            bundle.putInt("intent_select_type", 2);
        } else {
            bundle.putString("subjectId", subjectId);
            bundle.putInt("Specially_Subject_canChange", 0);
        }
        bundle.putString("topicId", topicId);
        jumpToPublish(this, bundle, postType);
    }

    /**
     * Picks the editor route from postType; any type not matched falls back to the image-text
     * route.
     */
    private void jumpToPublish(Context context, Bundle bundle, int postType) {
        int rid = R.string.are_router_post_ImageText_forum;
        if (postType == PublishForumItemType.linkForum.getType()) {
            rid = R.string.are_router_post_link_forum;
        } else if (postType == PublishForumItemType.imageForum.getType()) {
            rid = R.string.are_router_post_ImageText_forum;
        } else if (postType == PublishForumItemType.newImageForum.getType()) {
            rid = R.string.are_router_post_NewImageText_forum;
        }
        // When getPublishPostProcess returns 1 and no subject was given, the user goes to topic
        // selection first, carrying the same bundle. Otherwise the user goes straight to the
        // editor.
        if (ForumBizExtKt.getPublishPostProcess() == 1) {
            JumpUtils.activityJump(context, (isSubjectIdEmpty ? R.string.are_router_select_topic : rid), bundle);
        } else {
            JumpUtils.activityJump(context, rid, bundle);
        }
    }

    /**
     * Defaults to chooseType 2 with a single selectable item.
     */
    public static Bundle jumpPickVideo(Activity activity) {
        return jumpPickVideo(activity, 2, 1);
    }

    /**
     * Builds picker options only; the activity argument is not read. MaxImageSize 20 is added only
     * when image zipping is off. MaxVideoTime comes from MMKV, with the constant default.
     */
    public static Bundle jumpPickVideo(Activity activity, int chooseType, int maxSelectable) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ShowSingleMediaType", true);
        bundle.putInt("ChooseType", chooseType);
        bundle.putBoolean("MediaTypeExclusive", true);
        bundle.putBoolean("Countable", true);
        bundle.putBoolean("Capture", true);
        bundle.putInt("MaxSelectable", maxSelectable);
        if (!MVPForumUtilsKt.getImageZip()) {
            bundle.putInt("MaxImageSize", 20);
        }
        bundle.putInt("SpanCount", 4);
        bundle.putInt("MaxVideoTime", SPUtil_MMKV.get().getInt(ConstantsKtKt.FORUM_VIDEO_LENGTH_KEY, ConstantsKtKt.FORUM_VIDEO_LENGTH_DEFAULT));
        return bundle;
    }

    /**
     * Accepts a Fragment or an Activity as Object and returns silently for anything else. Exactly
     * one of activity or fragment is non-null when passed on.
     */
    public static void toSelectVideo(Object context, int requestCode, int ll_post_requestCode, int ll_select_VideoRequestCode) {
        Activity activity = null;
        Fragment fragment = null;
        if (context instanceof Fragment) {
            fragment = (Fragment) context;
        } else if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            return;
        }
        // Order matters here: permissions, then login, then picker. If permissions are not yet
        // granted, onRequestPermissionsResult retries this method with code 123. If login is
        // needed, onActivityResult retries it after RESULT_OK.
        if (Utils.checkPermissions(activity, fragment, XSBCoreApplication.getInstance().getString(R.string.permissions_camera_external_explain), requestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (RequestUtil.Companion.checkLoginAndToLogin(context, ll_post_requestCode)) return;

            String businessKeyPath = XSBCoreApplication.getInstance().getString(R.string.imagepicker_path_main);
            // For a fragment caller, activity is null here. jumpPickVideo does not read that
            // argument, so the bundle is the same.
            Bundle bundle = jumpPickVideo(activity);
            if (fragment != null) {
                JumpUtils.activityJump(fragment, businessKeyPath, bundle, ll_select_VideoRequestCode);
            } else {
                JumpUtils.activityJump(activity, businessKeyPath, bundle, ll_select_VideoRequestCode);
            }
        }
    }

    /**
     * The URI is the first entry of the picker's URI list, or else data.getData(). The path is the
     * first entry of the path list, or else one resolved from data.getData(). With null data, both
     * are null and the toast is shown.
     */
    public static Pair<String, Uri> getSelectVideoPAth(Activity activity, Intent data) {
        String path = null;
        Uri uri = null;
        if (data != null) {
            List<Uri> uriList = data.getParcelableArrayListExtra("extra_result_selection");
            List<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
            if (uriList != null && uriList.size() > 0) {
                uri = uriList.get(0);
            } else {
                uri = data.getData();
            }
            if (pathList != null && pathList.size() > 0) {
                path = pathList.get(0);
            } else {
                path = Util.GetPathFromUri4kitkat.getPath(activity, data.getData());
            }
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(activity, "没有找到相关资源地址");
        }
        // The pair is returned even when the path is empty, so callers must check first before
        // use.
        return new Pair<String, Uri>(path, uri);
    }

    /**
     * Proceeds only when a path was found; with an empty path, the toast from getSelectVideoPAth
     * is the only outcome.
     */
    public static void toPostVideo(Activity activity, Intent data, String subjectId, String categoryId, String topicId, boolean isSubjectIdEmpty) {
        Pair<String, Uri> pair = getSelectVideoPAth(activity, data);
        if (!TextUtils.isEmpty(pair.first)) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(categoryId)) {
                bundle.putString("categoryId", categoryId);
            }
            bundle.putString("SELECT_VIDEO_PATH", pair.first);
            bundle.putParcelable("SELECT_VIDEO_URI", pair.second);
            bundle.putInt("intent_select_type", 3);
            if (!TextUtils.isEmpty(topicId)) {
                bundle.putString("topicId", topicId);
            }
            // Specially_Subject_canChange 0 is set whenever a subject was given on entry, while
            // subjectId itself is added only if non-empty.
            if (!isSubjectIdEmpty) {
                if (!TextUtils.isEmpty(subjectId)) {
                    bundle.putString("subjectId", subjectId);
                }
                bundle.putInt("Specially_Subject_canChange", 0);
            }
            JumpUtils.activityJump(activity, R.string.are_router_post_video_forum, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored completely.
        if (resultCode == RESULT_OK) {
            // Repeats a post action only after login succeeded; each branch calls the same method
            // the menu tap used.
            if (XSBCoreApplication.getInstance().isLogin()) {
                if (requestCode == ll_post_ImageTextForumCode) {
                    clickImageTextForum(PublishForumItemType.imageForum.getType());
                } else if (requestCode == ll_post_link_ForumCode) {
                    clickLinkForum(PublishForumItemType.linkForum.getType());
                } else if (requestCode == ll_post_VideoForumCode) {
                    toSelectVideo(this, ll_post_VideoForumCode, ll_post_VideoForumCode, ll_select_VideoForumCode);
                } else if (requestCode == ll_post_NewImageTextForumCode) {
                    clickNewImageForum(PublishForumItemType.newImageForum.getType());
                } else if (requestCode == ll_post_ChallengeForumCode) {
                    clickChallengeForum();
                }
            }
            // Checked outside the login block, since the picker is only reached after login has
            // passed.
            if (requestCode == ll_select_VideoForumCode) {
                toPostVideo(this, data, subjectId, categoryId, topicId, isSubjectIdEmpty);
            }
        }
    }

    /**
     * Opens this menu through its router path, passing the bundle on as the intent extras.
     */
    public static void startActivity(Activity activity, Bundle bundle) {
        JumpUtils.activityJump(activity, R.string.are_router_post_forum, bundle);
    }

    @Override
    public void onBackPressed() {
        // Back runs the close animation instead of finishing at once.
        onClick(mViewBinding.imgClose);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checked before any action, so a quick second tap cannot start the close animation or a
        // jump twice.
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        if (id == R.id.imgClose) {
            // Fades out the close button in 100 ms and the background in 350 ms, slides the list
            // out, and clears the blur flag.
            mViewBinding.imgClose.animate().alpha(0.0f).setDuration(100L).start();
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.forum_top_down_out);
            anim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The activity finishes only when the list slide-out ends, so the exit
                    // animation is seen in full.
                    finish();
                }
            });
            mViewBinding.rlvPublish.startAnimation(anim);
            mViewBinding.imgBg.animate().alpha(0.0f).setDuration(350L).start();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        } else if (id == R.id.moreTopic) {
            // The topic square route is formatted with the tenant id only when a String tag is
            // stored; otherwise the raw route string is used.
            Object tenantId = XSBCoreApplication.getInstance().getTag(R.id.xsb_forum_tenant_id, false);
            String url = getResources().getString(R.string.are_router_subject_square);
            if (tenantId instanceof String) {
                url = String.format(url, tenantId);
            }
            JumpUtils.activityJump(this, url);
        }
    }

    private void startShow() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.forum_down_top_in);
        mViewBinding.rlvPublish.startAnimation(anim);
        // Alpha is set to 0 first so the 650 ms fade-in starts from invisible.
        mViewBinding.imgClose.setAlpha(0.0f);
        mViewBinding.imgClose.animate().alpha(1.0f).setDuration(650L).start();
        mViewBinding.imgBg.animate().alpha(1.0f).setDuration(350L).start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the custom enter transition applies to this launch.
        overridePendingTransition(R.anim.forum_activity_in, R.anim.forum_activity_out);
        super.onCreate(savedInstanceState);
    }

    /**
     * Only on API 31 and up. The same Consumer instance is added when the decor view attaches and
     * removed when it detaches, so the window manager does not keep this activity's listener.
     */
    private void initBlur() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            Consumer<Boolean> blurListener = this::updateWindowForBlurs;
            LogUtils.log("----------------initBlur---->" + blurListener);
            getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(@NonNull View v) {
                    getWindowManager().addCrossWindowBlurEnabledListener(blurListener);
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull View v) {
                    getWindowManager().removeCrossWindowBlurEnabledListener(blurListener);
                }
            });
        }
    }


    /**
     * Acts only when blur is enabled. It sets the background image and a blur radius of 70. When
     * blur is disabled, nothing changes.
     */
    private void updateWindowForBlurs(boolean blursEnabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            LogUtils.log("----------------updateWindowForBlurs---->" + blursEnabled);
            if (blursEnabled) {
                mViewBinding.imgBg.setImageResource(R.mipmap.forum_publish_main_bg);
                getWindow().getAttributes().setBlurBehindRadius(70);
                // re-apply the attributes so the new blur radius takes effect
                new Handler(Looper.getMainLooper()).postDelayed(() -> getWindow().setAttributes(getWindow().getAttributes()), 50);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries video selection only for code 123, and only when both storage permissions are
        // now granted; a denial leaves the menu as it is.
        if (requestCode == ll_post_VideoForumCode && PermissionsUtils.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && PermissionsUtils.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            toSelectVideo(this, ll_post_VideoForumCode, ll_post_VideoForumCode, ll_select_VideoForumCode);
        }
    }
}
