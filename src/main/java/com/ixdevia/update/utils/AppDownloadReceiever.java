/*
 * Listens for finished DownloadManager jobs and, when a successful one carries the update-manager
 * marker description and the APK media type, launches the package installer on the file.
 */
package com.ixdevia.update.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class AppDownloadReceiever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		DownloadManager.Query query = new DownloadManager.Query();
		// The broadcast's download id limits the query to the single job that just finished.
		query.setFilterById(bundle.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor c = downloadManager.query(query);

		// The query runs before the action check, so the cursor is closed at the end on every
		// path.
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) 
			if (c.moveToFirst()) {				
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));             
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
            	String filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));  
            	String medType = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));  
            	String medDesc = c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));  

            // The description string is the marker UpdateDownloader sets, which keeps other apps'
            // APK downloads from triggering an install.
            if (medType.equals("application/vnd.android.package-archive") && medDesc.equals("com.ksharkapps.updatemanager")){          		
            	Intent promptInstall = new Intent(Intent.ACTION_VIEW);
            	// The title is the appName, so for "Foo" the path is externalDataPath +
            	// "Foo/files/Foo.apk".
            	promptInstall.setDataAndType(Uri.fromFile(new File(AppPaths.externalDataPath+filename+"/files/"+filename+".apk")), "application/vnd.android.package-archive");
            	// Needed because a receiver's Context is not an Activity and cannot start one in
            	// an existing task.
            	promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	context.startActivity(promptInstall);
            } 
    		}
            }  
		c.close();
	}

}
