/*
 * Starts the APK download for an update through DownloadManager, first clearing any earlier
 * download folder for the same app name. Static fields keep the DownloadManager and a single
 * completion receiver across calls, so the receiver registered for silent mode stays active for
 * the process.
 */
package com.ixdevia.update.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.File;

public class UpdateDownloader {
    static DownloadManager downloadManager;
    /**
     * Null until the first silent call registers it; afterwards reused so no duplicate receiver
     * exists.
     */
    static AppDownloadReceiever downloadReceiver;
    @SuppressLint("NewApi")

    public static void enqueueDownload(Context context, String apkUrl, String appName, String versionCode, boolean isSilent){

    	// Same externalDataPath + appName + "/files/" prefix that AppDownloadReceiever opens after
    	// completion.
    	File documentsFolder = new File(AppPaths.externalDataPath+appName+"/files/");
    	if(documentsFolder.exists()){
    		// A folder is deleted only once it is empty, so the earlier downloads go first.
    		File[] oldFiles = documentsFolder.listFiles();
    		if(oldFiles != null){
    			for(File oldFile : oldFiles){
    				oldFile.delete();
    			}
    		}
    		documentsFolder.delete();
    	}

    	// The receiver is registered once, so each finished download prompts once.
    	if(isSilent && downloadReceiver == null) {
    	    IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    	    downloadReceiver = new AppDownloadReceiever();
    	    // The application context keeps the registration alive after the calling Activity is
    	    // gone.
    	    context.getApplicationContext().registerReceiver(downloadReceiver, filter);
		}

    	downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));

        request.addRequestHeader("Content-Type", "application/vnd.android.package-archive");
        request.setTitle(appName);
        // This description is the marker AppDownloadReceiever checks before prompting an install.
        request.setDescription("com.ksharkapps.updatemanager");
        // A null type places appName + ".apk" at the root of the app's external files directory.
        request.setDestinationInExternalFilesDir(context, null, appName+".apk");

        request.setVisibleInDownloadsUi(true);
        // The notification shows while downloading and stays after completion, which is the user's
        // route to the file when not silent.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        downloadManager.enqueue(request);
    }
    
}
