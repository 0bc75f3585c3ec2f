/*
 * Shows one playing program: the intent's "name" extra becomes the title and its "url" extra is
 * played in a VideoView as soon as the activity is created.
 */
package com.ixtato.live2;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixtato.live2.util.BaseActivity;

/**
 * 播放页：播放 SplashActivity 传来的 url，显示节目名 name。
 */
public class VideoPlayerActivity extends BaseActivity {

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the lookups below, since vod_title and vv are found in this layout.
		setContentView(R.layout.player);

		TextView title = (TextView) findViewById(R.id.vod_title);
		title.setText(getIntent().getStringExtra("name"));

		VideoView vv = (VideoView) findViewById(R.id.vv);
		vv.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		vv.start();
	}
}
