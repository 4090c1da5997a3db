/*
 * Plays a video from a backend address built by BackendUrl.of from the "videoPath" intent extra,
 * with playback controls and a home button in the custom title bar. A blocking progress dialog is
 * shown while the video loads and is dismissed once playback is prepared or fails. It is dismissed
 * again on destroy if still showing.
 */
package hk.gov.alvilio.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.Navigator;
import hk.gov.alvilio.mobile.env.BackendUrl;

import java.util.Locale;

public class WebVideoViewActivity extends Activity {
	
	private static final String LOG_TAG = "WebViewActivity";
	private VideoView mVideoView;
	private ProgressDialog mProgressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FMA.setLocale(this);
		if (FMA.V) Log.v(LOG_TAG, "onCreate Locale=" + Locale.getDefault());

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.webvideoview);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_home);

		String videoPath = getIntent().getStringExtra("videoPath");
		
		mVideoView = (VideoView) findViewById(R.id.webVideoView);
	    MediaController mediaController = new MediaController(this);
	    mVideoView.setMediaController(mediaController);
	    mediaController.show();
	    mVideoView.setVideoPath(BackendUrl.of(videoPath));
	    mVideoView.requestFocus();
	    mVideoView.start();
	    
	    // Shown after start() is called. The dialog is indeterminate and is kept in a field so
	    // onDestroy can reach it.
	    final ProgressDialog progressDialog = ProgressDialog.show(WebVideoViewActivity.this, "Please wait ...", "Retrieving data ...", true);
	    mProgressDialog = progressDialog;
	    mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
	         @Override
	         public boolean onError(MediaPlayer mp, int what, int extra) {
	              progressDialog.dismiss();
	              // Returning false tells VideoView the error was not handled here, so its own
	              // error handling still runs after the dialog is closed.
	              return false;
	         }
	    });
	    mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	         @Override
	         public void onPrepared(MediaPlayer mp) {
	              progressDialog.dismiss();
	         }
	    });
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a still-open dialog from outliving its window
		// when the screen closes before the video is prepared.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	public void back2home(View view){
		Navigator.toPage(this,"home");
	}
}
