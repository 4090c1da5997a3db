package hk.gov.alvilio.mobile.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.SplashActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Takes appropriate actions on the following types of files:
 * 1. Bundle Assets
 * 2. Content Packs
 * 
 * Bundle Assets are files that come with the installed app. They do not need to be downloaded after installation.
 * When the stored content version is older than ASSET_CONTENT_VER (e.g. on the app's 1st launch), copyBundleAssetsToInternalStorage() is called,
 * which reads copyOn1stLaunch.txt from assets storage and copies the files listed in it (one filename per line) into internal storage.
 * 
 * Content Packs are files that do not come with the app and are downloaded to internal storage after installation,
 * as listed in the content update list. Each pack is checked against its SHA1 checksum, then unzipped into internal storage.
 */
	

public class ContentUpdater implements Handler.Callback {
	private static final int ASSET_CONTENT_VER = 247;
	private static final String CONTENT_VER_FILE = "contentVersion.txt";
	

	
	
	private Context ctx;
	private static final int RETRY_WAIT_MS = 2000;
	private static final int MAX_RETRY = 10;
	private static final int RETRY_WAIT_DONE_SIGNAL = 140116;
	private static final int RETRY_EXHAUSTED_SIGNAL = 140117;
	private int retryNo;
	private Handler retryHandler;
	private Runnable retryTask = new Runnable(){
		@Override
		public void run() {
			if (retryNo < MAX_RETRY) {
				try {
					Thread.sleep(RETRY_WAIT_MS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				retryNo++;
				retryHandler.sendEmptyMessage(RETRY_WAIT_DONE_SIGNAL);
				return;
			} else {
				retryHandler.sendEmptyMessage(RETRY_EXHAUSTED_SIGNAL);
				return;
			}
		}
		
	};
	
	private static final Boolean USE_TEST_DIRECTORY = false;
	
	
	public static void initInternalStorageContent(Context ctx) {
		
		try {
			// check if the app has just been installed and not yet copied bundle assets to storage. If yes, copy the files.
			if (ASSET_CONTENT_VER > Integer.parseInt(IOUtil.readInternalStorage(ctx, CONTENT_VER_FILE)) ) {
				try {
					copyBundleAssetsToInternalStorage(ctx);
				} catch (IOException e) {
					SplashActivity.splashStatus = SplashActivity.SplashStatus.HOLD;
					MsgBox.pop(ctx, ctx.getString(R.string.appInitFailed), MsgBox.killAppAfterClick);
					Log.e("ContentUpdater","IOException catched. print stack as below:");
					e.printStackTrace();
				}
			}
		} catch (NumberFormatException nfe) {
			try {
				copyBundleAssetsToInternalStorage(ctx);
			} catch (IOException e) {
				SplashActivity.splashStatus = SplashActivity.SplashStatus.HOLD;
				MsgBox.pop(ctx, ctx.getString(R.string.appInitFailed), MsgBox.killAppAfterClick);
				Log.e("ContentUpdater","IOException catched. print stack as below:");
				e.printStackTrace();
			}
		}
	
	}
	
	private static void copyBundleAssetsToInternalStorage(Context ctx) throws IOException{
		AssetManager am = ctx.getAssets();
			     
        InputStream is;
 
        // get the list of files to copy
        is = am.open("copyOn1stLaunch.txt");
 
        // declaring and initializing IO classes
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {
 
        // holds filename
        String fileName = "";
 
        // Read each line one by one
        while ((fileName = br.readLine()) != null) {
        	// copy the asset file to internal storage
        	IOUtil.copyAssetFileToStorage(ctx, fileName, fileName, IOUtil.PathType.INTERNAL);
        }
        } finally {
        	br.close();
        }
        
		// after everything is copied, updates the VER_FILE
		IOUtil.writeStorage(ctx, IOUtil.PathType.INTERNAL, CONTENT_VER_FILE, Integer.toString(ASSET_CONTENT_VER));
	}
	
	public void checkContentUpdate (Context ctx){
		
		this.ctx = ctx;

		// initialize
		retryNo = 0;
		retryHandler = new Handler(new ContentUpdateListRetryHandler());
		
		String contentUpdateListUrl = FMA.content.getContent("$.misc.contentUpdateListUrl");
		if (USE_TEST_DIRECTORY) {
			contentUpdateListUrl = contentUpdateListUrl.replaceFirst("\\/android\\/", "\\/android_test\\/");
		}
		
		IOUtil iFile = new IOUtil();
    	iFile.downloadFileIntoString(this, contentUpdateListUrl);
    	Log.v("ContentUpdater","Starting Download contentPacksList");
	}
	
	// handlerMessage that is trigger when it receive a contentPacksList
	@Override
	public boolean handleMessage(Message msg) {
		Log.v("ContentUpdater", "Started handleMessage");
		try {
			String responseBody;
			responseBody = msg.getData().getString("text");
			if (responseBody != null) {
				// if data packs file is downloaded, do the following
				JSONObject contentPacksListJ;
				contentPacksListJ = new JSONObject(responseBody);
				
				Log.v("ContentUpdater", "Started checking blockApp");
				// Check if the user should be blocked (i.e. this version is to be blocked)
				JSONArray blockAppJArray = contentPacksListJ.getJSONArray("blockAppVer");
				for(int i=0;i<blockAppJArray.length();i++) {
					String current_app_ver = "";
					try {
						current_app_ver = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					if (blockAppJArray.getString(i).equals(current_app_ver)) {
						Log.v("ContentUpdater","This version is to be blocked.");
						SplashActivity.splashStatus = SplashActivity.SplashStatus.HOLD;
						FMA.endApp(ctx, FMA.content.getWord("$.misc.appNeedsUpdate"));
						IOUtil.writePreference(ctx, "blockApp", ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName);
						// keep the stored block flag; later entries must not clear it
						break;
					} else {
						IOUtil.writePreference(ctx, "blockApp", "");
					}
					
				}
				
				
				Log.v("ContentUpdater", "Started checking if any update packs needs to be downloaded");
				// check if any contentPacks need to be download
				JSONArray contentPacksJ = contentPacksListJ.getJSONArray("contentPacks");
								
				if (contentPacksJ.length() > 0) {
					// pick out the last JSONObject in contentPacks, which is the list iniitalized with the latest ver number
					JSONObject content = contentPacksJ.getJSONObject(contentPacksJ.length() - 1);
					try {
						int localContentVer = Integer.parseInt(IOUtil.readInternalStorage(ctx, CONTENT_VER_FILE));
						int serverContentVer = content.getInt("contentVer");
						Log.v("ContentUpdater", "localContentVer: " + Integer.toString(localContentVer) + ", serverContentVer: " + Integer.toString(serverContentVer));
						// compare local and server version data number
						if (serverContentVer > localContentVer) {
							Log.v("ContentUpdater", "Updates available. Proceed to download.");
							ContentPacksDownloader contentPacksDownloader = new ContentPacksDownloader(contentPacksJ, localContentVer, serverContentVer);
						}
					} catch (NumberFormatException nfe) {
						Log.v("ContentUpdater", "NumberFormatException due to error in CONTENT_VER_FILE");
					}
				}
				Log.v("ContentUpdater", "Finished checking if any update packs needs to be downloaded");
			} else {
				// If responseBody is null
				if (retryNo < MAX_RETRY) {
					Log.v("ContentUpdater", "Retrying" + Integer.toString(retryNo));
					new Thread(retryTask).start();
				} else {
					// if the data packs file download failed MAX_RETRY times
					Log.v("ContentUpdater", "Retry exhausted");
					
					Log.v("ContentUpdater", "Read Pref: " + IOUtil.readPreference(ctx, "blockApp"));
					// For a blocked user, if he was unable to download the contentUpdateList, then get him out of app
					if (IOUtil.readPreference(ctx, "blockApp").equals(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName)) {
						SplashActivity.splashStatus = SplashActivity.SplashStatus.HOLD;
						FMA.endApp(ctx, FMA.content.getWord("$.misc.appNeedsUpdate"));
					}
				} 
			}
		} catch (JSONException e) {
			Log.v("ContentUpdater handleMessage", "JSONException: JSON downloaded cannnot be parsed correctly");
			if (retryNo < MAX_RETRY) {
				Log.v("ContentUpdater", "Retrying" + Integer.toString(retryNo));
				new Thread(retryTask).start();
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.v("ContentUpdater handleMessage", "NameNotFoundException: Get app version number failed");
			e.printStackTrace();
		}
		
		return true;
	}
	
	
	
	private class ContentUpdateListRetryHandler implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == RETRY_WAIT_DONE_SIGNAL) {
				String contentUpdateListUrl = FMA.content.getContent("$.misc.contentUpdateListUrl");
				if (USE_TEST_DIRECTORY) {
					contentUpdateListUrl = contentUpdateListUrl.replaceFirst("\\/android\\/", "\\/android_test\\/");
				}
				
				IOUtil iFile = new IOUtil();
		    	iFile.downloadFileIntoString(ContentUpdater.this, contentUpdateListUrl);
			}
			return true;
		}
		
	}
	
	// Downloads the content packs one version at a time, then installs them
	protected class ContentPacksDownloader implements Handler.Callback{
		private int verNow;
		private int verDownloading;
		private int verTarget;	
		private String verDownloadingSHA1;
		private JSONArray contentPacks;
		private String contentPacksBaseUrl;
		
		public ContentPacksDownloader (JSONArray contentPacksJA, int localContentVer, int serverContentVer) {
			contentPacks = contentPacksJA;
			verNow = localContentVer;
			verDownloading = localContentVer + 1;
			verTarget = serverContentVer;
			retryNo = 0;
			String contentUpdateListUrl = FMA.content.getContent("$.misc.contentUpdateListUrl");
			if (USE_TEST_DIRECTORY) {
				contentUpdateListUrl = contentUpdateListUrl.replaceFirst("\\/android\\/", "\\/android_test\\/");
			}
			
			// the CONTENT_PACKS_BASE_URL is a substring of contentUpdateListUrl without the portion after the last slash "/"
			contentPacksBaseUrl = contentUpdateListUrl.substring(0, contentUpdateListUrl.lastIndexOf("/") + 1);
			ContentUpdater.this.retryHandler=new Handler(this);
			Log.v("ContentUpdater", "Start downloadContentPack()" + " : " + contentPacksBaseUrl);
			
			downloadContentPack();
		}
		
		// Downloads the content pack whose contentVer equals verDownloading
		private void downloadContentPack() {
			for (int i=0;i<contentPacks.length();i++){
				try {
					JSONObject contentPackObj = contentPacks.getJSONObject(i);
					Log.v("ContentUpdater", "downloadContentPack() : " + "Version Checking ... ");
					if (contentPackObj.getInt("contentVer") == verDownloading)
					{
						verDownloadingSHA1 = contentPackObj.getString("sha1"); // this value will be used in handleMessage
						String contentPackDownloadUrl = contentPacksBaseUrl + contentPackObj.getString("url");
						IOUtil iFile = new IOUtil();
						iFile.downloadFileIntoStorage(ctx, this, contentPackDownloadUrl, IOUtil.PathType.INTERNAL,  "contentPack" + verDownloading + ".zip");
					}
					else
					{
						Log.v("ContentUpdater", "Version Checking Error : ");
						Log.v("ContentUpdater", "verDownloading : " + Integer.toString(verDownloading) + " vs contentVer : " + Integer.toString(contentPackObj.getInt("contentVer")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		private void installContentPacks(int startVer, int endVer) {
			Boolean success=true;
			for (int i = startVer; i <= endVer; i++) {
				success = success && IOUtil.unzip(IOUtil.getStoragePath(ctx, IOUtil.PathType.INTERNAL), "contentPack" + i + ".zip");
			}
			if ( success) {
				IOUtil.writeStorage(ctx, IOUtil.PathType.INTERNAL, CONTENT_VER_FILE, Integer.toString(endVer));
				//restart the app to reload the content
				FMA.restartApp(ctx, FMA.content.getWord("$.misc.contentUpdateFinished"));
			}
		}
		
		// The command to download the next File is in here
		// retryHandler uses this
		@Override
		public boolean handleMessage(Message msg)
		{
			switch (msg.what) {
			case IOUtil.DOWNLOAD_FINISHED: // Checksum handling in here 
				String checksum = IOUtil.checkSumSHA1((IOUtil.getStoragePath(ctx, IOUtil.PathType.INTERNAL) + "contentPack" + verDownloading + ".zip"));
				if(checksum.equals(verDownloadingSHA1))//Checksum Between server and client app
				{
					if ( verDownloading != verTarget ) {
						// proceed with downloading the next contentPack file
						verDownloading++;
						downloadContentPack();
					} else {
						SplashActivity.splashStatus = SplashActivity.SplashStatus.HOLD;
						// finishing off all contenPacks download, proceed to install the contentPacks
						installContentPacks(verNow + 1, verTarget);
					}
				}
				else
				{ // Checksum does not match (ie not the same file))
					new Thread(retryTask).start();
				}
				break;
			
			case IOUtil.DOWNLOAD_FAILED: //retry handling in here
				new Thread(retryTask).start();
				break;
			case RETRY_WAIT_DONE_SIGNAL: //retryDone handling in here
				downloadContentPack();
				break;
			case RETRY_EXHAUSTED_SIGNAL:
				if (verDownloading - 1 > verNow)	// at least 1 content pack has been successfully downloaded					
					installContentPacks(verNow + 1, verDownloading - 1);
				break;
				
			}
			return true;
		}
	} // end of ContentPacksDownloader class
	
}
