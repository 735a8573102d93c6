/*
 * Tests the thumb-scan screen. Pressing the thumb starts a looping sound and animates the scan
 * line and screen number. If the scan-line animation reaches its end while the thumb is still
 * held, the sound stops, the device vibrates for 100 ms and a progress dialog appears. After up to
 * three seconds, WeightActivity opens and this activity finishes. Releasing the thumb early resets
 * the views and produces no result. A third test opens the help popup, checks that its text
 * matches the info.txt asset, and dismisses it.
 */
package com.obralix.object_weighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valbevan.checker.machine.prank.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
	/**
	 * Built fresh by setUp for each test, together with the views below.
	 */
	private ScannerActivity activity;
	private ImageView thumb, scanline, scanNutt, screenNumber;

	/**
	 * The media info is registered before the activity is built, so the shadow media player knows
	 * this resource, with a duration of 1000 ms and no preparation delay, when the activity uses
	 * it.
	 */
	@Before
	public void setUp() {
		// The host's part: make the scan sound known to the media player.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.valbevan.checker.machine.prank/" + R.raw.scanning),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
		thumb = activity.findViewById(R.id.thumb_icon);
		scanline = activity.findViewById(R.id.scanline);
		scanNutt = activity.findViewById(R.id.scan_nutt);
		screenNumber = activity.findViewById(R.id.screen_number);
	}

	/**
	 * The event goes through the thumb view's touch handling at point (10, 10), with zero down and
	 * event times.
	 */
	private void touch(int action) {
		thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	/**
	 * Reads the activity's private "mediaplayer" field by reflection, so renaming that field
	 * breaks these tests.
	 */
	private MediaPlayer sound() {
		return ReflectionHelpers.getField(activity, "mediaplayer");
	}

	/**
	 * Gives the length of the last vibration requested from the shadow Vibrator, or 0 if none was
	 * requested.
	 */
	private long vibratedFor() {
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void heldScanOpensWeightAfterDialog() {
		// Pressing swaps in the pressed thumb image, hides the scan_nutt view and shows the scan
		// line.
		touch(MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.thumb_print_press, shadowOf(thumb.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, scanNutt.getVisibility());
		assertEquals(View.VISIBLE, scanline.getVisibility());
		assertTrue(sound().isPlaying());
		assertTrue(sound().isLooping());
		assertTrue(screenNumber.getAnimation() != null);

		// Plays the renderer's part: frames until the scan-line animation reports its end.
		Animation scan = scanline.getAnimation();
		// Each frame advances the animation clock by 50 ms, and getTransformation returns false
		// once the animation has ended and run its end handling. The cap of 1000 frames, or 50,000
		// ms of animation time, makes a scan that never ends fail instead of hanging.
		long time = SystemClock.uptimeMillis();
		int frames = 0;
		while (scan.getTransformation(time, new Transformation())) {
			time += 50;
			assertTrue("scan never ends", ++frames < 1000);
		}

		// Right after the end, the sound has stopped, the dialog is showing and no activity has
		// started yet.
		assertFalse(sound().isPlaying());
		assertEquals(100, vibratedFor());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Calculating Weight ...", shadowOf((ProgressDialog) dialog).getMessage().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Running the main looper's tasks for 3 seconds covers the delayed step that dismisses the
		// dialog, starts WeightActivity and finishes this screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WeightActivity.class.getName(), started.getComponent().getClassName());
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void releaseBeforeEndStopsScanWithoutResult() {
		touch(MotionEvent.ACTION_DOWN);
		// The release comes before any animation frame, so the scan cannot have ended.
		touch(MotionEvent.ACTION_UP);

		assertEquals(R.drawable.thumb_print, shadowOf(thumb.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, scanNutt.getVisibility());
		assertEquals(View.GONE, scanline.getVisibility());
		assertFalse(sound().isPlaying());
		// Both animations are removed from their views, not just paused.
		assertNull(scanline.getAnimation());
		assertNull(screenNumber.getAnimation());

		// Idling shows that nothing was left scheduled: no vibration, no dialog and no next
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, vibratedFor());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void howToUsePopupShowsInfoUntilDismissed() throws Exception {
		View info = activity.findViewById(R.id.info_button);
		info.performClick();

		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The info button stays unclickable while the popup shows, and the dismiss button makes it
		// clickable again.
		assertFalse(info.isClickable());
		View content = popup.getContentView();
		// The popup's gravity is read from the window layout params of its root view.
		assertEquals(Gravity.CENTER,
				((WindowManager.LayoutParams) content.getRootView().getLayoutParams()).gravity);
		assertEquals("How to Use?", ((TextView) content.findViewById(R.id.pop_up_gun)).getText().toString());
		TextView text = content.findViewById(R.id.scroll_text);
		// The path is relative to the working directory, so this test expects to run from the
		// module root. The popup must show the whole asset text unchanged.
		String asset = new String(Files.readAllBytes(Paths.get("src/main/assets/info.txt")), StandardCharsets.UTF_8);
		assertEquals(asset, text.getText().toString());
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		// The size is 10 in scaled pixels: at a scaledDensity of 2.0, for example, the text is 20
		// px high.
		assertEquals(10 * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

		content.findViewById(R.id.dismiss).performClick();
		assertFalse(popup.isShowing());
		assertTrue(info.isClickable());
	}
}
