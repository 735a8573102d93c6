/*
 * Robolectric tests for the launcher activity's form: two gender image buttons, an age field and a
 * next button, and an ad layout whose visibility depends on the network. The first test clicks
 * through the form's error cases in order and ends with a valid entry. That entry must start
 * ScannerActivity and leave the chosen gender and age in the static Constants fields, where
 * WeightActivity later reads them. The second test launches twice, before and after clearing the
 * active network.
 */
package com.obralix.object_weighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valbevan.checker.machine.prank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The launch intent is checked to name MainActivity, so a manifest change that moves the
	 * launcher fails here; setup() then runs the activity through create, start and resume.
	 */
	private MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	/**
	 * Gives the resource id the view's current drawable was built from, so the tests can compare
	 * the shown image with R.drawable ids.
	 */
	private static int shownImage(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void formAsksForGenderAndAgeThenOpensScanner() {
		MainActivity activity = launch();
		ImageView male = activity.findViewById(R.id.male_button);
		ImageView female = activity.findViewById(R.id.female_button);
		View next = activity.findViewById(R.id.next_button);
		EditText age = activity.findViewById(R.id.age_edit_text);

		// With no gender and no age, the click only raises a toast and starts nothing.
		next.performClick();
		assertEquals("Select Male or Female and Enter Age First", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		male.performClick();
		assertEquals(R.drawable.male_press, shownImage(male));
		assertEquals(R.drawable.female1, shownImage(female));
		// Once a gender is chosen, an empty age is reported as an error on the field rather than
		// as a toast.
		next.performClick();
		assertEquals("Age can not be Empty", age.getError().toString());

		// 71 is rejected, and the toast text covers both an out-of-range age and a missing gender.
		age.setText("71");
		next.performClick();
		assertEquals("You are Crossing the age limit Or You didn't select the male or female",
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Choosing female also resets the male image, so the two buttons act as one choice.
		female.performClick();
		assertEquals(R.drawable.female_press, shownImage(female));
		assertEquals(R.drawable.male1, shownImage(male));
		age.setText("25");
		next.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScannerActivity.class.getName(), started.getComponent().getClassName());
		// A female choice is stored as true in Constants.gender.
		assertTrue(Constants.gender);
		assertEquals(25, Constants.edittext_number);
	}

	@Test
	public void adBannerShowsOnlyWhenOnline() {
		// Robolectric reports an active network by default, so the first launch shows the banner
		// layout.
		assertEquals(View.VISIBLE, launch().findViewById(R.id.adLayout).getVisibility());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a newly launched activity sets the layout to GONE.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(View.GONE, launch().findViewById(R.id.adLayout).getVisibility());
	}
}
