/*
 * Sets up a screen whose button gets a click listener built from this activity, and defines a
 * background task that copies a URL to downloadedfile.jpg in external storage. The task shows a
 * horizontal progress dialog before it starts, streams the bytes on a worker thread while
 * publishing percent progress, and dismisses the dialog afterwards.
 */
package com.melrovik.androidhive;

import android.app.*;
import android.os.*;
import android.util.Log;
import java.io.*;
import java.net.*;

public class AndroidDownloadFileByProgressBarActivity extends Activity {
	
	/**
	 * Read once when the class initializes, so the file_url system property must be set before
	 * then to override the default.
	 */
	private static String file_url = System.getProperty("file_url", "http://api.androidhive.info/progressdialog/hive.jpg");
	
	static String getFileUrl() { return file_url; }
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.btnProgressBar).setOnClickListener(new AndroidDownloadFileByProgressBarActivityClosure(this));
	}
	
	static class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
		
		final AndroidDownloadFileByProgressBarActivity activity;
		ProgressDialog pDialog;
		DownloadFileFromURL(final AndroidDownloadFileByProgressBarActivity activity) { this.activity = activity; }
		
		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(activity);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.show();
		}
		
		@Override
		protected String doInBackground(final String... f_url) {
			try {
				URLConnection connection = new URL(f_url[0]).openConnection();
				// Try-with-resources closes both streams even when reading or writing throws.
				try (InputStream input = connection.getInputStream();
						OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/downloadedfile.jpg")) {
					long length = connection.getContentLength();
					byte[] data = new byte[1024];
					long total = 0;
					for (int count; (count = input.read(data)) != -1;) {
						total += count;
						// Long arithmetic keeps total*100 from overflowing. For example, 512 of
						// 2048 bytes gives 51200/2048 = 25 percent.
						publishProgress((int) (total * 100 / length));
						output.write(data, 0, count);
					}
				}
			} catch (final Exception e) {
				Log.e("Error: ", e.toString());
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(final Integer... progress) {
			pDialog.setProgress(progress[0]);
		}
		
		@Override
		protected void onPostExecute(final String file) {
			// Dismissal is skipped once the activity is destroyed.
			if (!activity.isDestroyed()) pDialog.dismiss();
		}
	}
}
