package hk.gov.alvilio.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.IOUtil.PathType;
import hk.gov.alvilio.mobile.common.MsgBox;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class WebViewActivity extends SlidingFragmentActivity implements Handler.Callback{
	protected WebView webview;
	protected FrameLayout webViewPlaceholder;
	/**
	 * Extras passed on to every child instance opened from a link, so the shared text and link
	 * carry over.
	 */
	String targetUrl, shareContent, shareLink;
	String webTitle;
	AlertDialog alert;
	ProgressDialog progressDialog;
	/**
	 * Layout resource picked in onCreate from the URL prefix; winTitLayoutId is the custom title
	 * bar layout, defaulting to window_title_menu.
	 */
	int layoutId;
	int winTitLayoutId;
	private Context ctx;
	/**
	 * Becomes true once a page finishes loading; onShare will not share "/m/fst/" pages before
	 * then.
	 */
	private boolean shareStat = false;
	InteractiveHelper _helper = new InteractiveHelper();
	SharedPreferences pref;
	float fontSize;
	/**
	 * Shared by all instances: onBackPressed sets it to 1 for URLs listed under
	 * "$.webview.needDoubleBackUrl", and the next instance to resume decrements it and presses
	 * back itself. Example: from A into a listed page B, back in B sets 1 and closes B; A resumes,
	 * sees 1, drops it to 0 and closes too.
	 */
	public static int more_back = 0;
	
	// CAMERA API
	private static final int TAKEPHOTO_RESULTCODE = 1000;
	private static final int FILECHOOSER_RESULTCODE = 1001;
	private ValueCallback<Uri> mUploadMessage;  // For Android < 5.0
	private ValueCallback<Uri[]> mFilePathCallback;  // For Android >= 5.0
	private Uri mCapturedImageURI = null;
	/**
	 * File path the camera is asked to write, prefixed "file:" below API 23 so Uri.parse yields a
	 * file URI; cleared when the user picks documents or cancels.
	 */
	private String mCameraPhotoPath; 
	/**
	 * Content URI for the same photo on API 23 and up; onActivityResult returns it ahead of any
	 * intent data, so it must be nulled whenever the camera is not the chosen source.
	 */
	private Uri mCameraSavePhotoURI;
	/**
	 * Download receivers registered by this instance, kept so onDestroy can unregister those still
	 * registered.
	 */
	private List<BroadcastReceiver> downloadReceivers = new ArrayList<BroadcastReceiver>();

	@SuppressLint({ "SetJavaScriptEnabled", "SetJavaScriptEnabled", "SetJavaScriptEnabled", "SetJavaScriptEnabled", "SetJavaScriptEnabled", "SetJavaScriptEnabled", "SetJavaScriptEnabled", "SetJavaScriptEnabled", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FMA.setLocale(this);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		fontSize = pref.getFloat("fontSize", 1.0f);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		webTitle = getIntent().getStringExtra("webTitle");
		this.winTitLayoutId = getIntent().getIntExtra("winTitLayoutId", R.layout.window_title_menu);
		targetUrl = getIntent().getStringExtra("url");
		// No URL or an unmatched one uses the plain webview layout, "www/rec-" uses the recruit
		// layout and replaces the title, and "www/sms992" uses the contact layout.
		if (targetUrl == null) {
			layoutId = R.layout.webview;
		} else if (targetUrl.startsWith("www/rec-")) {
			layoutId = R.layout.webview_rec;
			webTitle = FMA.content.getWord("$.recruit.title");
		} else if (targetUrl.startsWith("www/sms992")) {
			layoutId = R.layout.webview_contact;
		} else {
			layoutId = R.layout.webview;
		}
		if (targetUrl != null && targetUrl.indexOf("/cmiserc/") > 0) {
			webTitle = FMA.content.getWord("$.eIxriRio.title");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		shareContent = getIntent().getStringExtra("shareContent");
		shareLink = getIntent().getStringExtra("shareLink");
		
		if (shareContent != null) {
			Log.v("shareContent", shareContent);
		}
		
		if (shareLink != null) {
			Log.v("shareLink", shareLink);
		}
		
		// The custom title needs requestWindowFeature before setContentView and setFeatureInt
		// after it.
		setContentView(layoutId);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, winTitLayoutId);
		TextView customTitle = (TextView) findViewById(R.id.title); 
		customTitle.setText(webTitle);
		
		FMA.initSlidingMenu(this);
		
		webview = (WebView) findViewById(R.id.fs_webview);
		// JavaScript must be on for the font-size script and the share script that onShare
		// injects.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDefaultTextEncodingName("UTF-8");
		webview.getSettings().setAllowFileAccess(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// A transparent background lets the layout behind the WebView show through.
		webview.setBackgroundColor(Color.TRANSPARENT);
		
		if (targetUrl != null && targetUrl.indexOf("/cmiserc/") > 0) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
		
		// FOR DOWNLOAD MANAGER
		webview.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				try {
					DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
					// Copies the WebView's cookies for this URL into the request, so the download
					// runs in the same session as the page.
					request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
					request.allowScanningByMediaScanner();
					android.os.Environment.getExternalStorageDirectory();
					getApplicationContext().getFilesDir().getPath();
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
					request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
					final DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
					// The id is captured by the receiver below, so its query reports only this
					// download's status.
					final Long downloadId = downloadManager.enqueue(request);
					
					Toast.makeText(getBaseContext(), FMA.content.getWord("$.misc.downloading"), Toast.LENGTH_SHORT).show();
					
					BroadcastReceiver receiver = new BroadcastReceiver() {
						@Override
						public void onReceive(Context context, Intent intent) {
							String action = intent.getAction();
					        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
					            DownloadManager.Query query = new DownloadManager.Query();
					            query.setFilterById(downloadId);
					            Cursor cursor = downloadManager.query(query);
					            // Success is shown only when the query finds this download's row
					            // with STATUS_SUCCESSFUL; a failed download ends without a
					            // message.
					            if (cursor.moveToFirst()) {
					                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
					                if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
					                	Toast.makeText(getBaseContext(), FMA.content.getWord("$.misc.downloadSuccess"), Toast.LENGTH_SHORT).show();
					                }
					            }
				                try {
									if (cursor != null && !cursor.isClosed()) {
					                    // Close the cursor handle to avoid leak
					                    cursor.close();
					                }							
								} catch (Exception e) {
								}
					        }
					        try {
								// Stop receiver after first download complete
								context.unregisterReceiver(this);
							} catch (Exception e) {
							}
						}
					};
					// Added to downloadReceivers so onDestroy can unregister it if it is still
					// registered then.
					registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
					downloadReceivers.add(receiver);
				} catch (Exception e) {
				}
			}
		});		

		// CAMERA API
		webview.setWebChromeClient(new WebChromeClient() {

			// patch for input type="file"
		    //For Android >= 5.0
			@Override
			public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		        // A chooser still waiting is answered with an empty array first, so the earlier
		        // request is finished before its callback is replaced.
		        if(mFilePathCallback != null) {
		            mFilePathCallback.onReceiveValue(new Uri[]{});
		            mFilePathCallback = null;
		        }
		        mFilePathCallback = filePathCallback;
		        
		        try {
					CharSequence[] items = {
							FMA.content.getWord("$.upload.camera"),
							FMA.content.getWord("$.upload.document"),
							FMA.content.getWord("$.upload.cancel")
					};				
	   
			        AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
			        builder.setTitle(FMA.content.getWord("$.upload.title"));
			        builder.setItems(items,  new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
				            // Indices follow the items array: 0 camera, 1 documents, 2 cancel.
				            if (which == 0) {
				            	//Select Camera
				                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				                
				                // Ensure that there's a camera activity to handle the intent
				                if (takePictureIntent.resolveActivity(getPackageManager()) != null || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
				                    // Create the File where the photo should go
					                File photoFile = null;
					                try {
					                    photoFile = createImageFile();
					                } catch (IOException ex) {
					                    // Error occurred while creating the File
					                }
					                // Continue only if the File was successfully created
					                if (photoFile != null) {
										// From API 23 the photo is handed to the camera app as a
										// FileProvider content URI with read permission; setFlags
										// replaces the earlier flags, so the read grant is added
										// again after it.
										if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
							                mCameraPhotoPath = photoFile.getAbsolutePath();
							                Uri photoURI = FileProvider.getUriForFile(WebViewActivity.this, "hk.gov.alvilio.mobile.provider", photoFile);
											mCameraSavePhotoURI = photoURI;
							                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
						                	takePictureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										} else {
											// Below API 23 the camera gets a plain file URI, and
											// the stored path carries "file:" so onActivityResult
											// parses it back into the same URI.
											mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
							                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
										}
						                startActivityForResult(takePictureIntent, TAKEPHOTO_RESULTCODE);
					                } else if (mFilePathCallback != null) {
					                    mFilePathCallback.onReceiveValue(new Uri[]{});
					                    mFilePathCallback = null;
					                }
				                }
				            } else if (which == 1){
				            	//Select Local Files
								mCameraPhotoPath = null;
								mCameraSavePhotoURI = null;
				            	Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				                intent.addCategory(Intent.CATEGORY_OPENABLE);
				                intent.setType("*/*");
								startActivityForResult(intent, FILECHOOSER_RESULTCODE);	                
				            } else if (which == 2) {
								mCameraPhotoPath = null;
								mCameraSavePhotoURI = null;
				                if(mFilePathCallback != null) {
				                	//Cancel
						            mFilePathCallback.onReceiveValue(new Uri[]{});
						            mFilePathCallback = null;
				                }
				            }
				        }
			        });
			        alert = builder.create();
			        alert.show();
			        // Dismissing with back or an outside touch answers the callback empty, the
			        // same as the cancel item.
			        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							//Cancel
				            if(mFilePathCallback != null) {
				                mFilePathCallback.onReceiveValue(new Uri[]{});
				                mFilePathCallback = null;
				            }
						}
			        });
					
				} catch (Exception e) {
				}
		        // Returning true tells WebView that this client handles the chooser and will
		        // answer the callback.
		        return true;
		    }
		    
		    //For Android < 5.0
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser( uploadMsg, "");
			}
	
			// Older WebView entry point; the one- and three-argument forms both delegate here. It
			// keeps one callback in mUploadMessage and answers null on cancel.
			public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
				mUploadMessage = uploadMsg;
				try {
					CharSequence[] items = {
							FMA.content.getWord("$.upload.camera"),
							FMA.content.getWord("$.upload.document"),
							FMA.content.getWord("$.upload.cancel")
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
					builder.setTitle(FMA.content.getWord("$.upload.title"));
					builder.setItems(items,  new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
			                	//Select Camera
								Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// No output file is given on this path, so the camera result comes
								// back through the returned intent.
								if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
									startActivityForResult(takePictureIntent, TAKEPHOTO_RESULTCODE);
								}
							} else if (which == 1){
				            	//Select Local Files
								Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				                intent.addCategory(Intent.CATEGORY_OPENABLE);
				                intent.setType("*/*");
				                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
			                } else if (which == 2) {
			                	//Cancel
								if (dialog != null) {
									mUploadMessage.onReceiveValue(null);
								}
							}
						}
					});
					alert = builder.create();
					alert.show();
					alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							mUploadMessage.onReceiveValue(null);
						}
					});
				} catch (Exception e) {
				}
			}
			
			@Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				openFileChooser(uploadMsg, acceptType);
			}
		});
		MyWebViewClient client = new MyWebViewClient();
		webview.setWebViewClient(client);
		
		// With an "html" extra the markup is loaded directly, with internal storage's "www/"
		// folder as base URL so its relative links and assets resolve there.
		String html = getIntent().getStringExtra("html");
		if (html == null) {		
			if (!(targetUrl.startsWith("http://") || targetUrl.startsWith("https://") || targetUrl.startsWith("file://"))) {
				targetUrl = "file://" + IOUtil.getStoragePath(this, PathType.INTERNAL) + targetUrl;
			}
			
			webview.loadUrl(targetUrl);
		} else {		
			webview.loadDataWithBaseURL("file://" + IOUtil.getStoragePath(this, PathType.INTERNAL) + "www/", html, "text/html", "UTF-8", "");
		}
		
	}
	
	/**
	 * Hands the chooser result to whichever WebView callback is pending, then clears it so each
	 * request is answered once. Any result other than RESULT_OK sends null; request codes other
	 * than the two chooser codes are ignored.
	 */
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent intent) {
		if(requestCode != FILECHOOSER_RESULTCODE && requestCode != TAKEPHOTO_RESULTCODE) {
			return;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The superclass sees every result except a camera result that the pending callback
			// will consume.
			if (requestCode != TAKEPHOTO_RESULTCODE || mFilePathCallback == null) {
				super.onActivityResult(requestCode, resultCode, intent);
			}
			if (mFilePathCallback == null) {
				return;
			}
			Uri[] results = null;
			
			//Check if response is positive
		    if (resultCode == Activity.RESULT_OK) {
	    		// On API 23 and up a saved camera URI wins; otherwise the returned intent data is
	    		// used, falling back to the camera path.
	    		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
	    			if (mCameraSavePhotoURI != null) {
	    				results = new Uri[]{mCameraSavePhotoURI};		    				
	    			} else {
			    		//Get the default Uri
			            String dataString = intent.getDataString();
			            if (dataString != null) {
			                results = new Uri[]{ Uri.parse(dataString) };
			            } else {
			                results = new Uri[]{ Uri.parse(mCameraPhotoPath) };
			            }
	    			}				            
	    		} else {
		    		// Below API 23 a null intent means the camera wrote to mCameraPhotoPath, which
		    		// already carries the "file:" prefix.
		    		if (intent == null){
		    			if (mCameraPhotoPath != null) {
					        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
				         }
			         } else {
				        String dataString = intent.getDataString();
				        if (dataString != null) {
				            results = new Uri[]{ Uri.parse(dataString) };
				        } else {
				            results = new Uri[]{ Uri.parse(mCameraPhotoPath) };
				        }
			         }
	    			try {
						// Reached only on API 21, the one level both at least and at most
						// LOLLIPOP; the two toggles open and shut the sliding menu, leaving it as
						// it was.
						if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
							if(requestCode == TAKEPHOTO_RESULTCODE) {
								toggle();
								toggle();
							}
						}
	    			} catch (Exception e) {
	    			}
	    		}
		    }
		    mFilePathCallback.onReceiveValue(results);
		    mFilePathCallback = null;
		
		} else {
			if (requestCode != TAKEPHOTO_RESULTCODE || mUploadMessage == null) {
				super.onActivityResult(requestCode, resultCode, intent);
			}
			if (mUploadMessage == null) {
				return;
			}		
			Uri result = null;
			try{
				if (resultCode != Activity.RESULT_OK) {
					result = null;
		        } else {	    		
	    			// retrieve from the private variable if the intent is null
					result = intent == null ? mCapturedImageURI : intent.getData();
		        }
				if(requestCode == TAKEPHOTO_RESULTCODE) {
					toggle();
					toggle();
				}
			} catch(Exception e) {
			}
			
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}

	@Override
	public void onResume() {	
		super.onResume();
		// Reread on every resume, so a size changed in another screen applies to the current page.
		fontSize = pref.getFloat("fontSize", 1.0f);
		setWebViewFontSize(webview, fontSize);
		if(more_back>0){
			more_back--;
			onBackPressed();
		}
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Closes the sliding menu if open, so the activity comes back with its content showing.
		if (getSlidingMenu().isBehindShowing())
			toggle();
	}	
	
	@Override
	protected void onDestroy() {
		// A receiver that has already unregistered itself throws here; the empty catch lets the
		// loop go on to the rest.
		for (BroadcastReceiver receiver : downloadReceivers) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {
			}
		}
		downloadReceivers.clear();
		super.onDestroy();
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's history and current page into the bundle, which
        // onRestoreInstanceState feeds back to it.
        webview.saveState(outState);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webview.restoreState(savedInstanceState);
    }
    
	/**
	 * Click handler for a title-bar view, opening or closing the sliding menu.
	 */
	public void toggleSlidingMenu (View v) {
		toggle();
	}

	public void onShare (View v) {
		// "/m/fst/" pages share the page title with targetUrl, but only once a page has finished
		// loading; before that a wait message appears.
		if (targetUrl != null && targetUrl.contains("/m/fst/")) {
			if (shareStat) {
				FMA.share(WebViewActivity.this, webview.getTitle(), targetUrl);
			} else {
				String msg = FMA.content.getWord("$.misc.wait_share");
				_helper.whisper(WebViewActivity.this, msg);
			}
		} else {
			if(shareContent == null){
				webview.loadUrl("javascript:this.document.location.href = 'source://' + encodeURI(document.documentElement.outerHTML);");
			} else {
				if (shareLink == null) {
					FMA.share(WebViewActivity.this, shareContent, targetUrl);
				} else {
					FMA.share(WebViewActivity.this, shareContent, shareLink);
				}
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void onShareWithHtml(String html) {
		if (html == null) {
			html = "";
		}
		// shareLink, when set, replaces targetUrl as the shared link.
		if (shareLink == null) {				
			FMA.share(WebViewActivity.this, html, targetUrl);
		} else {
			FMA.share(WebViewActivity.this, html, shareLink);
		}
	}

	/**
	 * Dismisses the dialog that shouldOverrideUrlLoading shows before a PDF download, so it relies
	 * on that dialog existing. DOWNLOAD_FINISHED opens temp.pdf from external storage; any other
	 * code shows an error. Returning true marks the message handled.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		progressDialog.dismiss();
		if (msg.what == IOUtil.DOWNLOAD_FINISHED) // Success download
			IOUtil.launchFileFromStorage(this, PathType.EXTERNAL, "temp.pdf", "application/pdf");
		else {
        	MsgBox.pop(WebViewActivity.this, FMA.content.getWord("$.misc.downloadErr"));	
			Log.v("WebViewActivity", "Download Failed: " + targetUrl);
        }
		return true;
	}

	/**
	 * shouldOverrideUrlLoading always returns true, so WebView never follows a link by itself;
	 * pages meant to load in place call view.loadUrl explicitly.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v("WebViewActivity", url);
			if (url.startsWith("mailto:")) {
				String[] split = url.split(":");
				
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{split[1]});
				startActivity(emailIntent);
			} else if(url.indexOf("/Acknowledgement/savePdf") > 0 || url.indexOf("/Acknowledgement/preview") > 0) {				
				view.loadUrl(url);
			} else if (url.indexOf(".pdf")>0) {
				if (targetUrl != null && targetUrl.indexOf("/cmiserc/") > 0) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else {
					// Other PDFs are saved as temp.pdf in external storage behind a progress
					// dialog, which handleMessage later dismisses before opening the file.
					progressDialog = ProgressDialog.show(WebViewActivity.this, "", FMA.content.getWord("$.misc.plsWait"), true);
					new IOUtil().downloadFileIntoStorage(WebViewActivity.this, url, PathType.EXTERNAL, "temp.pdf");
				}
			} else if (url.startsWith("source://")) {
				try {
					String html = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
					html = html.substring(9);
					onShareWithHtml(html);
				} catch (UnsupportedEncodingException e) {
					Log.v("WebViewActivity shouldOverrideUrlLoading", "failed to decode source", e);
				}
			} else if (checkPopUrl(url)) {
				//do nothing
			} else {
				// Any other link opens a fresh instance of this activity, carrying the title,
				// title layout and share extras.
				Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("webTitle", webTitle);
		    	intent.putExtra("winTitLayoutId", winTitLayoutId);
		    	intent.putExtra("shareContent", shareContent);
		    	intent.putExtra("shareLink", shareLink);
		    	startActivity(intent);
			}
			return true;
		}

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (findViewById(R.id.progressBar) != null) {
				((ProgressBar)findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
            }

            if (url.startsWith("file:///")) {
            	url = url.substring(("file://" + IOUtil.getStoragePath(WebViewActivity.this, PathType.INTERNAL)).length());
				Log.v("WebViewActivity url shortened", url);
            }

            // Each key of "$.webview.logItems" is looked up as a word; when that word equals the
            // current URL, the key's value is recorded through UsageLogUtil.
            JSONObject contentJSONObject = FMA.content.getContentJSONObject("$.webview.logItems");
            Iterator<?> keys = contentJSONObject.keys();
            while(keys.hasNext()) {
                String key = (String) keys.next();
                try {
                    String value = contentJSONObject.getString(key);
                    if (url.equals(FMA.content.getWord(key))) {
                        UsageLogUtil.addLog(WebViewActivity.this, value);
                    }
                } catch (JSONException e) {
                    Log.v("WebViewActivity JSONException", "Failed to read contentKeyValues.json for logItems");
                }
            }


            // checkPopUrl has already opened a listed URL outside, so loading stops and this
            // instance goes back.
            if (checkPopUrl(url)) {
				view.stopLoading();
				onBackPressed();
			}

            // Set at both start and finish of a page, because the script styles document.body,
            // which each new page replaces.
            fontSize = pref.getFloat("fontSize", 1.0f);
            setWebViewFontSize(webview, fontSize);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
			fontSize = pref.getFloat("fontSize", 1.0f);
			setWebViewFontSize(webview, fontSize);
        	if (findViewById(R.id.progressBar) != null) {
				((ProgressBar)findViewById(R.id.progressBar)).setVisibility(View.INVISIBLE);
        	}
			// clearCache(true) also removes disk files, so pages are fetched again on the next
			// visit.
			view.clearCache(true);
			shareStat = true;
        }
        
        @Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// The failed page is swapped for a blank one before the error message.
			view.loadUrl("about:blank");
        	
        	MsgBox.pop(WebViewActivity.this, FMA.content.getWord("$.misc.downloadErr"));	
			Log.v("WebViewActivity", "Download Failed with code: " + errorCode + ", failingUrl: " + failingUrl + ", Description:" + description);
			view.clearCache(true);
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view,
				HttpAuthHandler handler, String host, String realm) {
		}		
    }

    @Override
    public void onBackPressed() {
    	// Instances started with inline HTML and no URL skip the double-back check.
    	if (targetUrl != null) {
    		// FOR WEBVIEWS BACK TO 2 PAGE
    		JSONArray contentJSONArray = FMA.content.getContentJSONArray("$.webview.needDoubleBackUrl");
    		for(int i=0; i<contentJSONArray.length(); i++) {
	    		try {
					if(targetUrl.equals(contentJSONArray.getString(i))){
						more_back = 1;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
    		}
    	}
    	super.onBackPressed();
    }
    
    /**
     * Returns true after sending the URL to an outside ACTION_VIEW handler when it exactly matches
     * an entry of "$.webview.popUrl"; the first match ends the scan.
     */
    private boolean checkPopUrl(String url) {
		JSONArray contentJSONArray = FMA.content.getContentJSONArray("$.webview.popUrl");
		for(int i=0; i<contentJSONArray.length(); i++) {
			try {
				if(url.equals(contentJSONArray.getString(i))){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
    	return false;
    }
 
    private static void setWebViewFontSize(WebView webView, float fontSize) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Sets the body font in em units, so 1.0 keeps the inherited size; e.g. fontSize 1.25
			// runs "document.body.style.fontSize = '1.25em';". evaluateJavascript exists from API
			// 19.
			webView.evaluateJavascript("javascript:document.body.style.fontSize = '" + Float.toString(fontSize) + "em';", null);
		} else {
			// For older versions, run the script through loadUrl
			webView.loadUrl("javascript:document.body.style.fontSize = '" + Float.toString(fontSize) + "em';");
		}
	}

	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "eRC_" + timeStamp + "_";
		// createTempFile adds a generated number and ".jpg" after the "eRC_" plus timestamp prefix
		// in the public Pictures folder, so two photos in the same second still get distinct
		// names.
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		return File.createTempFile(imageFileName, ".jpg", storageDir);
	}
}
