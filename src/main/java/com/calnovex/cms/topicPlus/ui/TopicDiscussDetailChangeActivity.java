/*
 * Edits an existing topic discussion that arrives as a serializable extra. getBundleExtras stores
 * that entry, initView builds the two presenters and an image adapter over discussImagesList, and
 * initData fills the title, the text and the image strip from the entry. The image list holds
 * paths or URLs, followed by the "show_add_new_image_btn" marker while it has fewer than nine
 * entries. The album picker and the image viewer both report back through onActivityResult with
 * request code 200. Submitting runs modifyTopicDiscuss, which compresses the images;
 * onEndCompressImages then uploads them, and onEndUploadedImages calls modifyTopicDiscussContent.
 * One shared progress dialog shows each step.
 */
package com.calnovex.cms.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.base.PermissionActivity;
import com.calnovex.cms.common.UploadOSSService;
import com.calnovex.cms.util.multiplechoicealbun.AlbumActivity;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.calnovex.cms.topicPlus.presenter.TopicModifyDiscussPresenterIml;
import com.calnovex.cms.topicPlus.view.CompressUploadView;
import com.calnovex.cms.topicPlus.view.TopicDiscussModifyView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.SoftInputManager;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describe:修改话题讨论
 */
public class TopicDiscussDetailChangeActivity extends BaseActivity implements
        TopicDiscussCommitImagesAdapter.TopicDiscussDeleteOnClickListener, TopicDiscussCommitImagesAdapter.OnRecyclerViewItemClickListener, CompressUploadView, TopicDiscussModifyView {
	@Bind(R.id.discuss_change_title_tv)
	TextView detailTitleTv;
	@Bind(R.id.discuss_change_content_et)
	EditText detailContentTv;
	@Bind(R.id.tv_home_title)
	TextView detailHomeTitleTv;
	/**
	 * The header's right-hand view, which initView shows and labels as the submit button.
	 */
	@Bind(R.id.img_right_galley)
	TextView detailSureTv;
	@Bind(R.id.discuss_change_url_iv)
	ImageView detailUrlIv;
	@Bind(R.id.discuss_change_url_rv)
	RecyclerView detailUrlRv;
	@Bind(R.id.discuss_change_name_rb)
	RadioButton detailNameRb;
	@Bind(R.id.discuss_change_lines_v)
	View detailLineV;
	@Bind(R.id.img_left_navagation_back)
	ImageView detailBackIv;
	private TopicDiscussCommitImagesAdapter topicDiscussCommitImagesAdapter;
	private SoftInputManager softInputManager;
	private MaterialDialog materialDialog;
	/**
	 * Entries are image paths or URLs, with the add-tile marker last while below nine. initView
	 * hands this same instance to the adapter. onActivityResult replaces the reference, so it must
	 * call setDataList as well.
	 */
	private ArrayList<String> discussImagesList = new ArrayList<>();
	private TopicDetailDiscussListResponse.ListEntity listBean;
	/**
	 * Mirrors detailNameRb's checked state; each tap flips it.
	 */
	private boolean nameState = false;
	private TopicModifyDiscussPresenterIml topicModifyDiscussPresenterIml;
	private CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;
	/**
	 * discussID, uid, topicID and topicContent are cached by modifyTopicDiscuss so that
	 * onEndUploadedImages can send them once the upload finishes.
	 */
	private String discussID;
	private String uid;
	private String topicID;
	private String topicContent;
	/**
	 * Reusable buffer holding the images without the marker, passed to the image viewer.
	 */
	private ArrayList<String> scanList = new ArrayList<>();

	@Override
	protected void initView() {
		setSwipeBackEnable(false);
		detailHomeTitleTv.setVisibility(View.GONE);
		detailSureTv.setVisibility(View.VISIBLE);
		detailSureTv.setText("完成");
		compressUploadImagesPresenterIml = new CompressUploadImagesPresenterIml(mContext, this);
		topicModifyDiscussPresenterIml = new TopicModifyDiscussPresenterIml(this);
		// The adapter receives this activity as both its delete and its item-click listener, so
		// those events come back to onDiscussDelete and onItemClick.
		topicDiscussCommitImagesAdapter = new TopicDiscussCommitImagesAdapter(mContext, discussImagesList, this,this);
		detailUrlRv.addItemDecoration(new DividerGridItemDecoration(mContext, mContext.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
		detailUrlRv.setAdapter(topicDiscussCommitImagesAdapter);
		topicDiscussCommitImagesAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initData() {
		// Sets up the upload service before any submit can reach UploadImagesToOSS; the result is
		// only logged.
		initOSS();
		// listBean is set only by getBundleExtras; without it the fields stay empty and
		// softInputManager is not created.
		if (listBean != null) {
			topicContent = listBean.getContent();
			// Appending "" turns the entry's ids into the strings the submit calls take.
			topicID = listBean.getTopicID() + "";//话题id
			discussID = listBean.getDiscussID() + "";//话题评论id
			detailTitleTv.setText(listBean.getTitle());
			detailContentTv.setText(topicContent);
			detailContentTv.requestFocus();//设置当前焦点
			// Puts the cursor after the last character of the loaded text.
			detailContentTv.setSelection(topicContent.length());//光标移到文本末尾
			softInputManager = SoftInputManager.from(detailContentTv);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			detailUrlRv.setLayoutManager(linearLayoutManager);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			if (listBean.getAttUrls() != null) {
				if (listBean.getAttUrls().getPics() != null && listBean.getAttUrls().getPics().size() > 0) {
					detailLineV.setVisibility(View.VISIBLE);
					// Clearing first means a repeated call does not append the same pictures
					// twice.
					if (discussImagesList != null && discussImagesList.size() > 0) {
						discussImagesList.clear();
					}
					for (int index = 0; index < listBean.getAttUrls().getPics().size(); index++) {
						discussImagesList.add(listBean.getAttUrls().getPics().get(index).getUrl());
					}
					// The loop has just added at least one URL, so both views end up VISIBLE here.
					detailLineV.setVisibility(discussImagesList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
					detailUrlRv.setVisibility(discussImagesList.size() > 0 ? View.VISIBLE : View.GONE);
					// Example: 3 pictures give [a,b,c,marker], 4 entries; 9 pictures get no
					// marker, so there is no add tile. The contains check keeps a second marker
					// out.
					if (discussImagesList.size() > 0 && discussImagesList.size() < 9 && !discussImagesList.contains("show_add_new_image_btn")) {
						discussImagesList.add("show_add_new_image_btn");
					}
					topicDiscussCommitImagesAdapter.notifyDataSetChanged();
				} else
					detailLineV.setVisibility(View.GONE);
			} else {
				detailLineV.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_my_topic_discuss_change;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		listBean = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");

	}

	@Override
	protected boolean ActivityIsBackUp() {
		return false;
	}

	@Override
	protected String ActivityTitle() {
		return null;
	}

	@Override
	public void onDiscussDelete(int position) {
		// Example: [a..i] (nine images, no marker); deleting one leaves 8 entries, the last is an
		// image, so the marker is added back to give 9 entries.
		discussImagesList.remove(position);
		if (discussImagesList.size() < 9 && !discussImagesList.get(discussImagesList.size() - 1).equals("show_add_new_image_btn"))
			discussImagesList.add("show_add_new_image_btn");
		// The list is the same instance the adapter may already hold; the notify call is what
		// redraws it.
		topicDiscussCommitImagesAdapter.setDataList(discussImagesList);
		topicDiscussCommitImagesAdapter.notifyDataSetChanged();
	}

	@OnClick({R.id.discuss_change_url_iv, R.id.discuss_change_name_rb, R.id.img_right_galley, R.id.img_left_navagation_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.discuss_change_url_iv://添加图片
				// The album opens from this icon only while the list is empty; otherwise the
				// marker tile in the strip is the way to add.
				if (discussImagesList.size() == 0) {
					checkPermissions(new PermissionActivity.CheckPermListener() {
						@Override
						public void superPermission() {
							Intent intent = new Intent(mContext, AlbumActivity.class);
							Bundle bundle = new Bundle();
							// The picker gets the current list and returns the full selection
							// under the same key.
							bundle.putStringArrayList("dataList", discussImagesList);//原始数据
							bundle.putString("activityType", "LivingAddContentActivity");
							bundle.putString("whoCalled", "picture");
							bundle.putInt("modifyPosition", -1);
							// Caps the picker at nine, the same limit at which the marker stops
							// being added.
							bundle.putInt("selectedImgNum", 9);//可选择的照片数
							bundle.putBoolean("isAddChangeSingleImage", false);//判断是否为添加或者是更换照片
							intent.putExtras(bundle);
							startActivityForResult(intent, 200);
						}

						@Override
						public void onPermissionsDenied() {
							onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
						}
					}, R.string.permission_camera_rationale, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
				break;
			case R.id.discuss_change_name_rb:
				// Toggled by hand so each tap flips the radio button, which on its own could only
				// be checked.
				nameState = !nameState;
				detailNameRb.setChecked(nameState);
				break;
			case R.id.img_right_galley://确定提交
				// A list that holds only the add tile (after the last image is deleted) counts as
				// empty here.
				if (detailContentTv.getText().toString().trim().equals("") && (discussImagesList == null || discussImagesList.size() <= 0 || (discussImagesList.size() == 1 && discussImagesList.get(0).equals("show_add_new_image_btn"))))
					ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_input_discuss_content));
				else if (!NetworkUtils.isNetworkAvailable(mContext))
					ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.network_error));
				else {
					// Hides the keyboard before a dialog or progress shows.
					softInputManager.hide();
					// This branch can hold just the marker when text was entered;
					// modifyTopicDiscuss then finds no real images and sends the text only.
					if (discussImagesList != null && discussImagesList.size() > 0) {
						// Off Wi-Fi a confirmation dialog asks before images are sent. Its
						// negative button submits and its positive button only closes the dialog.
						if (!NetworkUtils.isWifi(mContext))
							new MaterialDialog.Builder(mContext)
									.title(R.string.topic_discuss_commit_content)
									.canceledOnTouchOutside(false)
									.negativeText(R.string.topic_discuss_commit_ok)
									.positiveText(R.string.topic_discuss_commit_cancel)
									.onNegative(new MaterialDialog.SingleButtonCallback() {
										@Override
										public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
											modifyTopicDiscuss(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), discussID, topicID, discussImagesList);
										}
									})
									.onPositive(new MaterialDialog.SingleButtonCallback() {
										@Override
										public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
											dialog.dismiss();
										}
									})
									.show();
						else
							modifyTopicDiscuss(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), discussID, topicID, discussImagesList);
					} else
						modifyTopicDiscuss(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), discussID, topicID, discussImagesList);//没有图片的情况下
				}
				break;
			case R.id.img_left_navagation_back://返回时确认是否放弃修改
				// The negative button closes the screen without saving; the positive one keeps
				// editing.
				new MaterialDialog.Builder(mContext).title(R.string.topic_discuss_commit_cancel_commit)
						.canceledOnTouchOutside(false)
						.negativeText(R.string.topic_discuss_commit_cancel_commit_ok)
						.positiveText(R.string.topic_discuss_commit_cancel_commit_cancel)
						.onNegative(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
								finish();
							}
						})
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
							}
						})
						.show();
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 200 comes back from both the album picker and the image viewer, and both return the
		// list under "dataList".
		if (requestCode == 200) {//多选图片
			if (data != null) {
				Bundle extras = data.getExtras();
				discussImagesList = (ArrayList<String>) extras.getSerializable("dataList");
				if (discussImagesList != null && discussImagesList.size() > 0) {
					detailLineV.setVisibility(View.VISIBLE);
					// Puts back the marker that onItemClick removed before opening the picker,
					// unless the list already ends with it or holds nine images.
					if (discussImagesList.size() < 9 && !discussImagesList.get(discussImagesList.size() - 1).equals("show_add_new_image_btn"))
						discussImagesList.add("show_add_new_image_btn");
				} else
					detailLineV.setVisibility(View.GONE);
				// This line decides the divider's final state: INVISIBLE, keeping its space, when
				// the list is empty.
				detailLineV.setVisibility(discussImagesList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
				detailUrlRv.setVisibility(discussImagesList.size() > 0 ? View.VISIBLE : View.GONE);
				topicDiscussCommitImagesAdapter.setDataList(discussImagesList);
				topicDiscussCommitImagesAdapter.notifyDataSetChanged();
			} else {
				// No data, for example when the picker is closed: [a,b,marker] was cut to [a,b]
				// before launch, and here it becomes [a,b,marker] again.
				if (discussImagesList.size() > 0 && discussImagesList.size() < 9 && !discussImagesList.get(discussImagesList.size() - 1).equals("show_add_new_image_btn"))
					discussImagesList.add("show_add_new_image_btn");
				detailLineV.setVisibility(discussImagesList.size() > 0 ? View.VISIBLE : View.GONE);
				topicDiscussCommitImagesAdapter.notifyDataSetChanged();
			}
		}
	}


	@Override
	public void onStartCompressImages() {
		showMdDialog("准备压缩图片");
		Loger.i("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
	}

	@Override
	public void onCompressImagesProgress(final int progress) {
		Loger.i("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
		// Progress is shown through runOnUiThread so that the dialog is always updated on the UI
		// thread, whatever thread calls back.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
			}
		});
	}

	@Override
	public void onEndCompressImages(HashMap<String, String> photosCompressHashMap) {
		Loger.i("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + photosCompressHashMap);
		// Second step of the chain: compressed files go to upload, and the presenter reports back
		// through the upload callbacks.
		compressUploadImagesPresenterIml.UploadImagesToOSS(photosCompressHashMap);//上传到OSS
	}

	@Override
	public void onStartUploadedImages() {
		showMdDialog("开始上传图片");

	}

	@Override
	public void onUploadImagesProgress(final int progress) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showMdDialog("正在上传图片,上传进度:" + progress + "%");
			}
		});
	}

	@Override
	public void onEndUploadedImages(HashMap<String, String> photosUploadHashMap) {
		// Closes the upload progress dialog; it is then reopened with the submit text.
		dimissMdDialog(true);
		Loger.i("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + photosUploadHashMap);
		ArrayList<String> imageDiscussList = new ArrayList<>();
		// Every value in the upload map becomes an entry of the image list sent with the edit.
		for (Map.Entry<String, String> stringStringEntry : photosUploadHashMap.entrySet()) {
			imageDiscussList.add(stringStringEntry.getValue());
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showMdDialog("正在提交话题内容");
			}
		});
		// Uses the fields cached by modifyTopicDiscuss, since this callback only receives the
		// upload map.
		modifyTopicDiscussContent(topicContent, uid, discussID, topicID, imageDiscussList);
	}


	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String errorMessage) {

	}

	@Override
	public void showException(String message) {

	}

	@Override
	public void showNetError() {

	}

	@Override
	public void modifyTopicDiscuss() {
		// View callback; it only closes the progress dialog.
		dimissMdDialog(true);
	}

	/**
	 * 上传评论内容
	 *
	 * @param topicContentCommit
	 * @param uid
	 * @param discussID
	 * @param topicID
	 * @param topicDiscussImagesList
	 */
	private void modifyTopicDiscuss(String topicContentCommit, final String uid, final String discussID, final String topicID, final ArrayList<String> topicDiscussImagesList) {
		// Cached for the asynchronous path that ends in onEndUploadedImages.
		topicContent = topicContentCommit;
		this.uid = uid;
		this.discussID = discussID;
		this.topicID = topicID;
		if (topicDiscussImagesList != null && topicDiscussImagesList.size() > 0) {
			HashMap<String, String> compressHashMapList = new HashMap<>();
			for (String path : topicDiscussImagesList) {
				// Skips the marker. Because each path is its own key, a duplicate path is
				// compressed once.
				if (!path.equals("show_add_new_image_btn")) {
					compressHashMapList.put(path, path);
				}
			}
			if (compressHashMapList.size() > 0) {
				// Starts the asynchronous chain: compress, then upload, then submit.
				compressUploadImagesPresenterIml.compressImages(compressHashMapList);
			} else {
				//没有需要压缩上传的图片，直接提交内容
				modifyTopicDiscussContent(topicContent, uid, discussID, topicID, null);
			}
		} else {
			//没有图片，直接提交内容
			modifyTopicDiscussContent(topicContent, uid, discussID, topicID, topicDiscussImagesList);
		}
	}

	/**
	 * 修改话题评论
	 *
	 * @param topicContentCommit
	 * @param uid
	 * @param discussID
	 * @param topicID
	 * @param imageDiscussList
	 */
	private void modifyTopicDiscussContent(final String topicContentCommit, final String uid, final String discussID, final String topicID, ArrayList<String> imageDiscussList) {
		// Only a JSON body with "success": true leads back to MyTopicPlusActivity. A blank body,
		// another body or a parse error closes the progress dialog and shows a failure message.
		topicModifyDiscussPresenterIml.modifyTopicDiscuss(topicContentCommit, uid, discussID, topicID, imageDiscussList, new CallBackListener<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String data) {
				if (!StringUtils.isBlank(data)) {
					try {
						// optBoolean yields false when "success" is missing or not a boolean, so
						// such bodies count as failure.
						boolean success = new JSONObject(data).optBoolean("success");
						if (success) {
							ToastUtils.showShort(mContext, "您的话题修改内容已经提交，请等待审核");
							Intent intent = new Intent();
							intent.setClass(mContext, MyTopicPlusActivity.class);
							// 如果指定的activity存在的话，将其弹到最上层
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						} else
							ToastUtils.showShort(mContext, "您的话题修改内容提交失败，请稍后等待");
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showShort(mContext, "您的话题修改内容提交失败，请稍后等待");
					}
				} else
					ToastUtils.showShort(mContext, "您的话题修改内容提交失败，请稍后等待");
				// Runs after every branch above, so the progress dialog always closes once a
				// response arrives.
				dimissMdDialog(true);

			}

			@Override
			public void onFail(String msg) {
				// A failed request closes the progress dialog and shows the same failure message.
				dimissMdDialog(true);
				ToastUtils.showShort(mContext, "您的话题修改内容提交失败，请稍后等待");
			}
		});
	}

	/**
	 * 初始化OSS上传服务
	 */
	private void initOSS() {
		UploadOSSService.getInstance().initialized("", new CallBackListener<Boolean>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(Boolean data) {
				// The outcome is only logged; nothing waits for it.
				Loger.i(TAG_LOG, TAG_LOG + "-UploadOSSService-initialized-onSuccess-" + data);
			}

			@Override
			public void onFail(Boolean msg) {
				Loger.i(TAG_LOG, TAG_LOG + "-UploadOSSService-initialized-onFail-" + msg);
			}
		});

	}

	/**
	 * The first call builds an indeterminate progress dialog that touches outside cannot cancel.
	 * Later calls reuse it, changing only the text, so compress, upload and submit share one
	 * dialog.
	 */
	public void showMdDialog(String content) {
		if (materialDialog == null) {
			materialDialog = new MaterialDialog.Builder(mContext)
					.content(content)
					.canceledOnTouchOutside(false).progress(true, 0).show();
		} else {
			materialDialog.setContent(content);
			materialDialog.show();
		}
	}

	public void dimissMdDialog(boolean isDismiss) {
		// Does nothing when no dialog was ever shown, when it is already hidden, or when isDismiss
		// is false.
		if (materialDialog != null && materialDialog.isShowing())
			if (isDismiss)
				materialDialog.dismiss();
	}

	@Override
	public void onItemClick(int position) {
		// position indexes discussImagesList, including the marker at the end.
		final String imgUrl = discussImagesList.get(position);
		if (!StringUtils.isBlank(imgUrl)) {
			checkPermissions(new PermissionActivity.CheckPermListener() {
				@Override
				public void superPermission() {
					// A tap on the marker removes it, the last entry, so the picker receives only
					// real images; onActivityResult adds it back.
					if (imgUrl.contains("show_add_new_image_btn") && discussImagesList.contains("show_add_new_image_btn")) {
						discussImagesList.remove(discussImagesList.size() - 1);
						Intent intent = new Intent(mContext, AlbumActivity.class);
						Bundle bundle = new Bundle();
						bundle.putStringArrayList("dataList", discussImagesList);//原始数据
						bundle.putString("activityType", "LivingAddContentActivity");
						bundle.putString("whoCalled", "picture");
						bundle.putInt("modifyPosition", -1);
						bundle.putInt("selectedImgNum", 9);//可选择的照片数
						bundle.putBoolean("isAddChangeSingleImage", false);//判断是否为添加或者是更换照片
						intent.putExtras(bundle);
						startActivityForResult(intent, 200);
					} else {
						if(scanList != null){
							scanList.clear();
						}
						// Copies every image but leaves the trailing marker out. Because the
						// marker is always last, position still points to the tapped image in the
						// copy.
						if(discussImagesList != null && discussImagesList.size() > 0){
							if(!discussImagesList.get(discussImagesList.size() - 1).equals("show_add_new_image_btn")){
								for(int i= 0;i < discussImagesList.size(); i ++){
									scanList.add(discussImagesList.get(i));
								}
							}else{
								for(int i= 0;i < discussImagesList.size() - 1; i ++){
									scanList.add(discussImagesList.get(i));
								}
							}
						}
						Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
						Bundle bundle = new Bundle();
						bundle.putStringArrayList("topic_discuss_images_list", scanList);
						bundle.putInt("current_image_positon", position);
						// Lets the viewer delete images; its result returns with code 200 and
						// replaces the list in onActivityResult.
						bundle.putBoolean("isDelete", true);
						intent.putExtras(bundle);
						startActivityForResult(intent, 200);

					}

				}

				@Override
				public void onPermissionsDenied() {
					onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
				}
			}, R.string.permission_camera_rationale, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);


		}
	}
}
