/*
 * Collects a gender choice and an age, then opens ScannerActivity, with a banner ad and StartApp
 * ads around it. Tapping a gender button swaps both button images, stores the choice in
 * Constants.gender and clears noGenderChosen. A text watcher copies the age field into age_number.
 * The next button checks both, parses the age into Constants.edittext_number, and opens the
 * scanner only for ages 1 to 70. The StartApp ad object is made in onCreate and then gets the
 * resume, pause and back-press calls in step with the activity.
 */
package com.obralix.object_weighting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.valbevan.checker.machine.prank.R;

public class MainActivity extends Activity implements OnClickListener{
	private ImageView male, female , next;
	private EditText age;
	/**
	 * noGenderChosen stays true until either gender button is tapped. The next button reads it to
	 * require that choice first.
	 */
	private boolean noGenderChosen=true,edittextcheck=false;
	private StartAppAd  startAppAd;

	private AdView adview;
	private LinearLayout adLayout;
	/**
	 * Last text of the age field, refreshed on each edit. It stays null until the first edit, so
	 * the next button treats an untouched field as empty.
	 */
	String age_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar has to be dropped before setContentView runs, which is why these calls
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		StartAppAd.showSplash(this , savedInstanceState);
		setContentView(R.layout.activity_main);
		setContentView(R.layout.activity_main);

		StartAppSDK.init(this , "YOUR_DEVELOPER_ID" , "YOUR_APP_ID");
		initAds();
		
		// The banner is requested whether or not a network is found. isOnline below only decides
		// whether its container is shown.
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
		
		male=findViewById(R.id.male_button);
		male.setOnClickListener(this);

		female=findViewById(R.id.female_button);
		female.setOnClickListener(this);

		next=findViewById(R.id.next_button);
		next.setOnClickListener(this);

		age = findViewById(R.id.age_edit_text);
		// No case in onClick matches the age field, so a tap on it passes through the switch and
		// does nothing.
		age.setOnClickListener(this);
		age.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			       // s already holds the new text here, as the field does. Clearing the field
			       // leaves an empty string, which the next button rejects just as it rejects
			       // null.
			       age_number=age.getText().toString();


			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});


	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.male_button:
			// Constants.gender false stands for male and true for female. Both images are set, so
			// only the chosen button shows pressed.
			Constants.gender = false;
			male.setImageResource(R.drawable.male_press);
			female.setImageResource(R.drawable.female1);
			noGenderChosen=false;
			break;

		case R.id.female_button:
			Constants.gender = true;
			female.setImageResource(R.drawable.female_press);
			male.setImageResource(R.drawable.male1);
			noGenderChosen=false;
			break;

		case R.id.next_button:
			// Example: with a gender chosen, "25" parses to 25 and opens the scanner, "80" shows
			// the limit toast, and "0" matches neither branch, so nothing happens.
			if(noGenderChosen==false)
			{

				if(TextUtils.isEmpty(age_number)){
					age.setError("Age can not be Empty");

				}
				else if((!noGenderChosen))
				{					
					Constants.edittext_number  = Integer.parseInt(age.getText().toString());

					if(Constants.edittext_number  >= 71 )
					{
						Toast.makeText(getApplicationContext(), "You are Crossing the age limit Or You didn't select the male or female", Toast.LENGTH_SHORT).show();
					}

					else if( Constants.edittext_number  <= 70 & Constants.edittext_number  >= 1 ){

						Intent nxt = new Intent(this, ScannerActivity.class);
						startActivity(nxt);

					}
				}
			}
			else if(noGenderChosen)
			{
				Toast.makeText(getApplicationContext(), "Select Male or Female and Enter Age First", Toast.LENGTH_SHORT).show();
			}
			break;

		}

	}
	/**
	 * Creates the StartApp ad object that onResume, onPause and onBackPressed forward to. It must
	 * run in onCreate, since Android calls onResume after onCreate and onResume uses startAppAd.
	 */
	private void initAds() {
		startAppAd = new StartAppAd(this);
		startAppAd.onResume();
	}
	/**
	 * Returns true only when an active network exists and is connected or connecting. A null
	 * NetworkInfo, as when no network is active, gives false.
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
	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	/**
	 * The default back handling runs first, then the StartApp ad is told of the press.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startAppAd.onBackPressed();
	}

}
