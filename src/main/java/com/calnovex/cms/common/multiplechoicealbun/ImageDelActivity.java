/*
 * Shows a full-screen preview of one picked picture or video and lets the user remove it. The
 * launching screen passes position, path, mediaType, videoPath and type as extras. mediaType must
 * be present, since it is compared without a null check. Pressing delete returns RESULT_OK with
 * the position and mediaType so the caller can drop that entry, and every way out of the screen
 * slides it off to the right.
 */
package com.calnovex.cms.common.multiplechoicealbun;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

/**
 * 图片删除预览界面
 */

public class ImageDelActivity extends AppCompatActivity {

	String type;
	private ImageView image_show,imageShowVideoFlag;
	private int position;
	private String videoPath;
	private String mediaType;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Plays the slide-in entry animation; the matching exit animation is applied in finish.
		overridePendingTransition(R.anim.slide_right_in, 0);
		super.onCreate(savedInstanceState);
		// Android accepts window features only when they are requested before the content view is
		// set, so this must stay above setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_img_del);
		Intent intent = getIntent();
		// Defaults to -1 when the caller sent no position, and that -1 is what delete returns.
		position = intent.getIntExtra("position", -1);
		videoPath = intent.getStringExtra("videoPath");
		mediaType = intent.getStringExtra("mediaType");
		String path = intent.getStringExtra("path");
		type =intent.getStringExtra("type");
		image_show = findViewById(R.id.image_show);
		imageShowVideoFlag = findViewById(R.id.image_show_video_flag);
		if(mediaType.equals("video")){
			imageShowVideoFlag.setVisibility(View.VISIBLE);
		}else{
			imageShowVideoFlag.setVisibility(View.GONE);
		}
		Loger.i("AAA","AAAA--deleteImage--path:" + path);
		if(!StringUtils.isBlank(path)){
			// Any path starting with http, which covers https, is loaded remotely with a 300 ms
			// crossfade; anything else is decoded as a local file.
			if(path.startsWith("http") || path.startsWith("https")) {
				Glide.with(this).load(path).transition(DrawableTransitionOptions.withCrossFade(300)).into(image_show);
			}else{
				Bitmap bitmap = BitmapUtil.getStrBitmap(path);
				image_show.setImageBitmap(bitmap);
			}
		}

		image_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mediaType.equals("video") && !StringUtils.isBlank(videoPath)){
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(videoPath), "video/*");//设置跳转的类型
					try {
						startActivity(intent);
					}catch (ActivityNotFoundException anfe) {

					}
				}
			}
		});
		findViewById(R.id.group_photo_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.group_photo_del).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delete();
			}
		});
	}

	public void delete(){

		Intent intent = new Intent();
		intent.putExtra("position",position);
		intent.putExtra("mediaType",mediaType);
		// The type extra is passed back only when it equals video, so for every other kind the
		// caller sees it absent.
		if(type != null && type.equals("video")){
			intent.putExtra("type",type);
		}
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	public void finish(){
		super.finish();
		overridePendingTransition(0,R.anim.slide_right_out);

	}

}
