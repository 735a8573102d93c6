/*
 * Tests the result screen, which takes gender and age from the static Constants fields, shows the
 * age, and shows the weight in kilograms from a per-gender table and in pounds. Ages outside 1 to
 * 70 only raise a toast and leave both weights empty. Sharing saves a PNG snapshot in a "Colorful
 * Life" folder, keeps a copy in an "IslamicNamesTemp" folder and offers that copy through a
 * chooser. When external storage is not mounted, the snapshot goes to the app's files directory
 * instead.
 */
package com.obralix.object_weighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.valbevan.checker.machine.prank.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeightActivityTest {

	/**
	 * Both static fields are written before the build because the activity reads them during
	 * setup. Each call overwrites them, so values left by other tests have no effect.
	 */
	private static WeightActivity open(boolean gender, int age) {
		Constants.gender = gender;
		Constants.edittext_number = age;
		return Robolectric.buildActivity(WeightActivity.class).setup().get();
	}

	private static String text(WeightActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsWeightFromTableOfGenderInPoundsToo() {
		// The same age gives different weights per gender: 9.97 when gender is false and 9.87 when
		// it is true. Ages 30 and 31 show that weights keep two decimals even when those decimals
		// are zero, as in "76.00".
		assertEquals("9.97", text(open(false, 1), R.id.show_weightkg));
		assertEquals("9.87", text(open(true, 1), R.id.show_weightkg));
		WeightActivity band = open(false, 30);
		assertEquals("30", text(band, R.id.show_age));
		assertEquals("76.00", text(band, R.id.show_weightkg));
		assertEquals("81.30", text(open(false, 31), R.id.show_weightkg));

		// Covers all 140 gender and age pairs. For 76.00 kg the expected value is 167.5496 lb, so
		// any shown value from 167.5296 to 167.5696 passes.
		for (boolean gender : new boolean[] {false, true}) {
			for (int age = 1; age <= 70; age++) {
				WeightActivity activity = open(gender, age);
				assertEquals(String.valueOf(age), text(activity, R.id.show_age));
				double kg = Double.parseDouble(text(activity, R.id.show_weightkg));
				double pounds = Double.parseDouble(text(activity, R.id.show_weightpond));
				// Within the rounding of the two-decimal literals.
				assertEquals(gender + " " + age, kg * 2.2046, pounds, 0.02);
			}
		}
	}

	@Test
	public void ageOutsideTableOnlyShowsToast() {
		// 0 and 71 lie just outside the table; resetting the toasts stops an earlier toast from
		// satisfying the check.
		for (int age : new int[] {0, 71}) {
			ShadowToast.reset();
			WeightActivity activity = open(true, age);
			assertEquals("You are Crossing the age limit", ShadowToast.getTextOfLatestToast());
			assertEquals("", text(activity, R.id.show_weightkg));
			assertEquals("", text(activity, R.id.show_weightpond));
		}
	}

	/**
	 * Requires exactly one non-empty .png file in the folder. If the folder is missing, listFiles
	 * returns null and the length check throws.
	 */
	private static File onlyFile(File folder) {
		File[] files = folder.listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".png") && files[0].length() > 0);
		return files[0];
	}

	@Test
	public void shareSavesSnapshotAndOffersIt() {
		// With storage reported as mounted, the snapshot goes under the external storage
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WeightActivity activity = open(false, 25);
		activity.findViewById(R.id.share).performClick();

		File storage = Environment.getExternalStorageDirectory();
		onlyFile(new File(storage, "Colorful Life"));
		assertEquals("Work Successfully saved in " + storage + "/Colorful Life/", ShadowToast.getTextOfLatestToast());
		// The temp copy is what the share intent sends, as a file Uri.
		File temp = onlyFile(new File(storage, "IslamicNamesTemp"));

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(temp), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// With storage removed, the second click saves into the app's files directory. That folder
		// holds only this one file, because the first snapshot went to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		activity.findViewById(R.id.share).performClick();
		onlyFile(new File(activity.getFilesDir(), "Colorful Life"));
		assertEquals("Work Successfully saved in " + activity.getFilesDir() + "/Colorful Life/",
				ShadowToast.getTextOfLatestToast());
	}
}
