/*
 * Checks that clicking the button copies a local temp file to external storage, ends with the
 * dialog at 100 and closed.
 */
package com.melrovik.androidhive;

import static org.junit.Assert.*;

import android.app.ProgressDialog;
import android.os.Environment;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AndroidDownloadFileByProgressBarActivityTest {
	
	@Test
	public void clickDownloadsFileWithProgress() throws Exception {
		byte[] bytes = "file bytes".getBytes();
		// Set before the activity class is first used, because its URL is read at class
		// initialization.
		System.setProperty("file_url", Files.write(Files.createTempFile("source", ".jpg"), bytes).toUri().toString());
		// Background work runs inline on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.setupActivity(AndroidDownloadFileByProgressBarActivity.class).findViewById(R.id.btnProgressBar).performClick();
		// Runs the queued main-thread callbacks, including progress updates and onPostExecute.
		ShadowLooper.idleMainLooper();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Ten bytes arrive in one read, so the progress is 10*100/10 = 100.
		assertEquals(100, dialog.getProgress());
		assertFalse(dialog.isShowing());
		assertArrayEquals(bytes, Files.readAllBytes(Paths.get(Environment.getExternalStorageDirectory() + "/downloadedfile.jpg")));
	}
}
