/*
 * Starts a new DownloadFileFromURL task for the held activity on each click, passing the URL from
 * the activity's static getFileUrl.
 */
package com.melrovik.androidhive;

import android.view.View;

class AndroidDownloadFileByProgressBarActivityClosure implements View.OnClickListener {
	
	/**
	 * Set once by the constructor and handed to every task that onClick creates.
	 */
	final AndroidDownloadFileByProgressBarActivity activity;
	AndroidDownloadFileByProgressBarActivityClosure(final AndroidDownloadFileByProgressBarActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(final View v) {
		// Starting Download File
		new AndroidDownloadFileByProgressBarActivity.DownloadFileFromURL(activity).execute(
				AndroidDownloadFileByProgressBarActivity.getFileUrl());
	}
}
