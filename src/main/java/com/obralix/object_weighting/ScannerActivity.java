/*
 * Runs a press-and-hold scan on the thumb icon and then hands off to WeightActivity. On
 * ACTION_DOWN, onTouch starts a looping sound through playSound and three endlessly repeating
 * animations; on ACTION_UP it stops them all. onTouch writes the released and showResult flags,
 * and the scan-line animation's end listener reads them to choose between a silent stop and the
 * result path. An info button opens a popup whose text is loaded for info.txt, and a banner ad's
 * container is shown only while a network is active. onDestroy cancels any pending hand-off and
 * frees the dialog and the player.
 */
package com.obralix.object_weighting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valbevan.checker.machine.prank.R;

/**
 * Holding the thumb icon plays the scan sound and animations. When the scan-line animation ends
 * with showResult true, the device vibrates, a dialog shows, and WeightActivity opens 3 seconds
 * later.
 */
public class ScannerActivity extends Activity implements OnClickListener, OnTouchListener {
	private AdView adview;
	private LinearLayout adLayout;

	private ImageView thumb, info, scanline;
	/**
	 * Gates onTouch: while it is true, every touch event is handled and consumed. Nothing in this
	 * class sets it false.
	 */
	private boolean touch_check = true;
	private MediaPlayer mediaplayer;
	private Animation anim,anim1,anim2;

	Boolean showResult = true;
	Boolean released = false;
	/**
	 * Created in onAnimationEnd; both the delayed Runnable and onDestroy dismiss it.
	 */
	ProgressDialog ringProgressDialog;
	/**
	 * Kept as a field so onDestroy can remove the pending hand-off Runnable.
	 */
	Handler handler;
	Boolean scanning = false;
	int count = 0;
	double checker;
	double counter;
	private ImageView screen_number,screen_number1, scan_nutt;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.scanner_activity);
		
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout=findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		
		if(isOnline())				
		{
			adLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			adLayout.setVisibility(View.GONE);
		}

	
		// An empty player gives playSound something to release on its first call.
		mediaplayer = new MediaPlayer();

	    screen_number1 = findViewById(R.id.screen_number1);
		screen_number = findViewById(R.id.screen_number);
		
		
		thumb = findViewById(R.id.thumb_icon);
		thumb.setOnTouchListener(this);

		info = findViewById(R.id.info_button);
		info.setOnClickListener(this);

		scan_nutt = findViewById(R.id.scan_nutt);
		scanline = findViewById(R.id.scanline);

		// The two number strips repeat without end and stop only when ACTION_UP calls
		// clearAnimation.
		anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate);
		anim1.setRepeatCount(Animation.INFINITE);
	
		anim2 =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate1);
		anim2.setRepeatCount(Animation.INFINITE);

		anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.translate_line);
		anim.setRepeatCount(Animation.INFINITE);
		// The scan line moves back and forth, reversing each cycle. translate_line is a set, which
		// ignores this repeat count: it ends after its child's own repeats, unless clearAnimation stops it first.
		anim.setRepeatMode(Animation.REVERSE);
		anim.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				scanning = true;

			}

			public void onAnimationRepeat(Animation animation) {
			}

			// Runs when the set ends on its own and also when ACTION_UP clears the animation. The
			// flags below tell these two cases apart.
			public void onAnimationEnd(Animation animation) {
				Log.e("Animation End", "Animation End");
				if (mediaplayer != null) {
					mediaplayer.stop();

				}
				// released is false from ACTION_DOWN until ACTION_UP sets it true. An end without a
				// release forces showResult true and shows the result; an end after a release
				// leaves it false.
				if (released == false) {
					showResult = true;
				}

				if (showResult == true) {

					Vibrator vibs = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					vibs.vibrate(100);
					
					handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						public void run() {
							
							// WeightActivity opens before this screen finishes, so the result
							// screen is on top and this one leaves the back stack.
							Intent intent = new Intent(ScannerActivity.this,
									WeightActivity.class);
							startActivity(intent);
							ringProgressDialog.dismiss();
							finish();
							
						}
					
					}, 3000);
					// The dialog is created after the post but before the Runnable can run on this
					// thread three seconds later, so run always finds it set. Cancelling the
					// dialog does not remove the Runnable, so the hand-off still happens.
					ringProgressDialog = ProgressDialog.show(
							ScannerActivity.this, "Please wait ...",
							"Calculating Weight ...", true);
					ringProgressDialog.setCancelable(true);
					ringProgressDialog.show();
				}
			}

		});
		
}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen left during the dialog opens no result, and its dialog and player go with it.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (ringProgressDialog != null) {
			ringProgressDialog.dismiss();
		}
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.info_button:
			// Stays disabled until the popup's dismiss button enables it again, so only one popup
			// is open at a time.
			info.setClickable(false);
			LayoutInflater inflater = (LayoutInflater) getBaseContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View popupView = inflater.inflate(R.layout.popup, null);
			final PopupWindow popupWindow = new PopupWindow(popupView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView title = popupView
					.findViewById(R.id.pop_up_gun);
			TextView scroll_text = popupView
					.findViewById(R.id.scroll_text);
			scroll_text.setTextSize(10.0f);
			scroll_text.setTextColor(Color.WHITE);
			title.setText("How to Use?");
			// The body text is whatever the reader returns for the name info.txt. The title, text
			// size and colour are set here in code.
			Read_File reader = new Read_File(getBaseContext());
			scroll_text.setText(reader.LoadData("info.txt"));
			Button btnDismiss = popupView.findViewById(R.id.dismiss);
			btnDismiss.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					info.setClickable(true);
					popupWindow.dismiss();

				}
			});
			popupWindow.showAtLocation(info, Gravity.CENTER, 0, 0);
			break;

		}
	}

	public boolean onTouch(View v, MotionEvent event) {

		// Every event, including moves, resets the scanner views before the switch. Actions other
		// than DOWN and UP change nothing more but are still consumed.
		if (touch_check == true) {
			scan_nutt.setVisibility(View.GONE);
			scanline.setVisibility(View.VISIBLE);
			screen_number.setBackgroundResource(R.drawable.numbers);
			screen_number1.setBackgroundResource(R.drawable.numbers);
			scanline.bringToFront();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				thumb.setImageResource(R.drawable.thumb_print_press);
				playSound(R.raw.scanning);
				// playSound replaces the player, and the animations restart from their first frame
				// on each new press.
				scanline.startAnimation(anim);
				screen_number.startAnimation(anim1);
				screen_number1.startAnimation(anim2);
				scanning = true;
				released = false;
				// Cleared on each press, so a natural end of the animation has to set it again.
				// The end listener does that while released is still false.
				showResult = false;
				break;
				
			case MotionEvent.ACTION_UP:
				thumb.setImageResource(R.drawable.thumb_print);
				scan_nutt.setVisibility(View.VISIBLE);
				scanline.setVisibility(View.GONE);
				Log.e("Action up", "Action up");
				showResult = false;
				if (mediaplayer != null) {
					mediaplayer.stop();

				}
				scanning = false;
				// showResult was set false just above, so released always becomes true here.
				if (showResult == false) {
					released = true;
				}

				// released is already true when these calls end the scan-line animation and its
				// end listener runs, so an early release shows no result.
				scanline.clearAnimation();
				screen_number1.clearAnimation();
				screen_number.clearAnimation();

				break;
			}
			return true;
		}
		return false;
	}

	public void playSound(int sound)

	{
		try {
			// The old player is released before a new one is made, so at most one plays at a time.
			// MediaPlayer.create returns null on failure; the next call then throws into the
			// catch, which only prints the stack trace.
			mediaplayer.release();
			mediaplayer = MediaPlayer.create(ScannerActivity.this, sound);
			mediaplayer.seekTo(0);
			// Looping keeps the sound going until a stop in ACTION_UP or onAnimationEnd, so the
			// completion listener is not reached while looping holds.
			mediaplayer.setLooping(true);
			mediaplayer.start();

			mediaplayer.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.stop();
					mp.release();
					mediaplayer = null;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same check as in MainActivity: true only for an active network that is connected or
	 * connecting.
	 */
	private boolean isOnline() {
	      ConnectivityManager cm =
	          (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	      NetworkInfo netInfo = cm.getActiveNetworkInfo();
	      if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	          return true;
	      }
	      return false;
	  }
	
}
