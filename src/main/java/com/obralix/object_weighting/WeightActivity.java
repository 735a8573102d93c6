/*
 * A full-screen Android screen that shows a fixed weight in kilograms and pounds for the whole
 * number in Constants.edittext_number, taken from one of two hard-coded tables chosen by
 * Constants.gender. It shows a banner ad only when a network is active. The values are read once
 * in onCreate, so Constants must be set before this activity starts. The share button captures the
 * layout as a bitmap, saves one PNG copy through saveImage, writes a second PNG to a temporary
 * folder, and passes that file's URI to a share chooser.
 */
package com.obralix.object_weighting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valbevan.checker.machine.prank.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as its own click listener; only the share image is registered, so onClick sees just that
 * view.
 */
public class WeightActivity extends Activity implements View.OnClickListener{
	
	/** AdMob **/
	   
		private AdView adview;
		private LinearLayout adLayout;
	
	private TextView age;
	private TextView weight;
	private TextView showAge;
	private TextView showWeightkg;
	private TextView showWeightpond;
	 Bitmap bitmap;
	private ImageView share;
	/**
	 * Root layout that sharedialogimage renders into the bitmap that gets saved and shared.
	 */
	private LinearLayout rel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title removal must happen before setContentView, because Android rejects window feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.weight_activity);
		
		/** AdMob **/
		adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout=findViewById(R.id.adLayout);
        adLayout.addView(adview);
       
		//start ads banner//
		AdRequest ar = new AdRequest.Builder().build();
        // The ad is requested even when offline; connectivity only decides whether the container
        // is shown, and GONE also frees its space in the layout.
        adview.loadAd(ar);
        if (isOnline()) {
        	
        	adLayout.setVisibility(View.VISIBLE);
		}else {
			adLayout.setVisibility(View.GONE);
		}
		
		showAge=findViewById(R.id.show_age);
		showWeightkg=findViewById(R.id.show_weightkg);
		showWeightpond=findViewById(R.id.show_weightpond);
		
		share=findViewById(R.id.share);
		share.setOnClickListener(this);
		
		rel=findViewById(R.id.rel);
		
		// False picks the first table and true the second; each table maps 1 to 20 one by one and
		// 21 to 70 in blocks of ten.
		if(!Constants.gender){
			
			if(Constants.edittext_number==1){
				
				// The number is echoed unchanged and the two weights are fixed strings, not
				// computed; for example, 7 shows "7", "22.95" and "50.59".
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("9.97");
				showWeightpond.setText("21.98");
			}
			else if(Constants.edittext_number==2){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("12.88");
				showWeightpond.setText("28.40");	

			}
			else if(Constants.edittext_number==3){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("14.97");
				showWeightpond.setText("33.00");
			}
			
			else if(Constants.edittext_number==4){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("16.50");
				showWeightpond.setText("36.37");
			}
			else if(Constants.edittext_number==5){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("18.97");
				showWeightpond.setText("41.82");
			}
			else if(Constants.edittext_number==6){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("20.95");
				showWeightpond.setText("46.18");
			}
			else if(Constants.edittext_number==7){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("22.95");
				showWeightpond.setText("50.59");
			}
			else if(Constants.edittext_number==8){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("25.95");
				showWeightpond.setText("57.21");
			}
			else if(Constants.edittext_number==9){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("27.95");
				showWeightpond.setText("61.61");
			}
			else if(Constants.edittext_number==10){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("31.93");
				showWeightpond.setText("70.41");
			}
			else if(Constants.edittext_number==11){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("34.92");
				showWeightpond.setText("76.98");
			}
			else if(Constants.edittext_number==12){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("38.55");
				showWeightpond.setText("84.99");
			}
			else if(Constants.edittext_number==13){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("45.35");
				showWeightpond.setText("99.97");
			}
			else if(Constants.edittext_number==14){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("47.62");
				showWeightpond.setText("104.98");
			}
			else if(Constants.edittext_number==15){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("56.70");
				showWeightpond.setText("125.00");
			}
			else if(Constants.edittext_number==16){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("58.97");
				showWeightpond.setText("130.00");
			}
			else if(Constants.edittext_number==17){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("68.03");
				showWeightpond.setText("149.98");
			}
			else if(Constants.edittext_number==18){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("68.03");
				showWeightpond.setText("149.98");
			}
			else if(Constants.edittext_number==19){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("72.57");
				showWeightpond.setText("159.99");
			}
			else if(Constants.edittext_number==20){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("72.57");
				showWeightpond.setText("159.99");
			}
			else if(Constants.edittext_number>=21 & Constants.edittext_number<=30){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("76.00");
				showWeightpond.setText("167.55");
			}
			else if(Constants.edittext_number>=31 & Constants.edittext_number<=40){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("81.30");
				showWeightpond.setText("179.23");
			}
			else if(Constants.edittext_number>=41 & Constants.edittext_number<=50){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("82.60");
				showWeightpond.setText("182.10");
			}
			else if(Constants.edittext_number>=51 & Constants.edittext_number<=60){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("84.00");
				showWeightpond.setText("185.18");
			}
			else if(Constants.edittext_number>=61 & Constants.edittext_number<=70){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("83.50");
				showWeightpond.setText("184.08");
			}
			else{
				
				// Reached for 0, negative numbers and anything above 70; only the toast appears,
				// and the three text views keep whatever their layout defines.
				Toast.makeText(getApplicationContext(), "You are Crossing the age limit", Toast.LENGTH_SHORT).show();
			}
			
		}else{	
			
			// Second table; several entries equal the first one (2, 6, 7, 8), and the decade
			// blocks from 21 upward hold lower values.
			if(Constants.edittext_number==1){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("9.87");
				showWeightpond.setText("21.75");
			}
			
			else if(Constants.edittext_number==2){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("12.88");
				showWeightpond.setText("28.40");	

			}
			
			else if(Constants.edittext_number==3){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("13.97");
				showWeightpond.setText("30.80");
			}
			
			else if(Constants.edittext_number==4){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("15.97");
				showWeightpond.setText("35.20");
			}
			
			else if(Constants.edittext_number==5){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("17.97");
				showWeightpond.setText("39.62");
			}
			
			else if(Constants.edittext_number==6){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("20.95");
				showWeightpond.setText("46.18");
			}
			
			else if(Constants.edittext_number==7){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("22.95");
				showWeightpond.setText("50.59");
			}
			
			else if(Constants.edittext_number==8){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("25.95");
				showWeightpond.setText("57.21");
			}
			
			else if(Constants.edittext_number==9){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("28.93");
				showWeightpond.setText("63.77");
			}
			
			else if(Constants.edittext_number==10){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("31.93");
				showWeightpond.setText("70.39");
			}
			
			else if(Constants.edittext_number==11){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("35.92");
				showWeightpond.setText("79.19");
			}
			
			else if(Constants.edittext_number==12){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("45.10");
				showWeightpond.setText("99.42");
			}
			
			else if(Constants.edittext_number==13){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("47.62");
				showWeightpond.setText("104.98");
			}
			
			else if(Constants.edittext_number==14){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("47.62");
				showWeightpond.setText("104.98");
			}
			
			else if(Constants.edittext_number==15){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("52.16");
				showWeightpond.setText("114.99");
			}
			
			else if(Constants.edittext_number==16){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("52.16");
				showWeightpond.setText("114.99");
			}
			
			else if(Constants.edittext_number==17){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("54.43");
				showWeightpond.setText("119.99");
			}
			
			else if(Constants.edittext_number==18){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("56.70");
				showWeightpond.setText("125.00");
			}
			
			else if(Constants.edittext_number==19){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("58.97");
				showWeightpond.setText("130.00");
			}
			
			else if(Constants.edittext_number==20){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("58.97");
				showWeightpond.setText("130.00");
			}
			
			else if(Constants.edittext_number>=21 & Constants.edittext_number<=30){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("59.80");
				showWeightpond.setText("131.83");
			}
			
			else if(Constants.edittext_number>=31 & Constants.edittext_number<=40){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("65.50");
				showWeightpond.setText("144.40");
			}
			
			else if(Constants.edittext_number>=41 & Constants.edittext_number<=50){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("67.70");
				showWeightpond.setText("149.25");
			}
			
			else if(Constants.edittext_number>=51 & Constants.edittext_number<=60){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("71.70");
				showWeightpond.setText("158.07");
			}
			
			else if(Constants.edittext_number>=61 & Constants.edittext_number<=70){
				
				showAge.setText(""+Constants.edittext_number);
				showWeightkg.setText("68.90");
				showWeightpond.setText("151.90");
			}
			else{
				
				// Same out-of-range handling as the first table: a toast and no text change.
				Toast.makeText(getApplicationContext(), "You are Crossing the age limit", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
	
	/**
	 * Returns true while a connection is still being set up as well as when it is connected; a
	 * null active network, as in airplane mode, gives false.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		
		// Only the share id has a case; any other view id falls through with no effect.
		switch(v.getId()){
		case R.id.share:
			sharedialogimage(rel);
			
			break;

		}
	}

	/**
	 * Turns the given layout into a bitmap, saves it through saveImage, then writes a PNG copy for
	 * sharing and opens the system chooser with it.
	 */
	public void sharedialogimage(LinearLayout rel){
		// The drawing cache must be enabled before getDrawingCache, and createBitmap copies it so
		// the image stays valid if the cache is later rebuilt.
		rel.setDrawingCacheEnabled(true);

		Bitmap bitmap = Bitmap.createBitmap(rel.getDrawingCache());
		try{
			// Any failure in saveImage, including an IOException from closing its stream, is
			// swallowed here, so sharing still goes on.
			saveImage(bitmap);
			}
		  catch (Exception e) {
		}
		
		// If the try block below fails it returns early, so file is non-null whenever the intent
		// is built.
		File file = null;
		
		 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		 
			bytes.toByteArray();
			
		
			try {

				String path = Environment.getExternalStorageDirectory()
						.toString();
				OutputStream fOut = null;
				File d = new File(
						Environment.getExternalStorageDirectory()
								+ "/IslamicNamesTemp/");
				// The result of mkdirs is ignored; if the folder cannot be made, the
				// FileOutputStream below throws and the catch ends the share.
				d.mkdirs();
				// HOUR is the 12-hour field and the parts are not zero-padded, so 3:05:09 PM gives
				// "3-5-9.png"; the same name comes back twelve hours later, and FileOutputStream
				// then overwrites the older file.
				Calendar now = Calendar.getInstance();
				int sec = now.get(Calendar.SECOND);
				int hour = now.get(Calendar.HOUR);
				int minute = now.get(Calendar.MINUTE);
				String dateNow = Integer.toString(hour) + "-" + Integer.toString(minute) + "-"
						+ Integer.toString(sec);
				
				// temporary copy of the image that is handed to the share chooser
				file = new File(path, "/IslamicNamesTemp/" + dateNow+ ".png");
				fOut = new FileOutputStream(file);

				// PNG is lossless, so the quality value 100 is ignored for this format.
				bitmap
						.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
				fOut.close();

			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		
	        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	  
	        intent.setType("image/*");
	        // The extra holds a file URI built from the absolute path of the file just written;
	        // the receiving app reads the image from there.
	        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file)); 
	         
	        // createChooser makes the system show an app picker titled "Share image using" every
	        // time, even when a default handler exists.
	        startActivity(Intent.createChooser(intent, "Share image using"));
	}
	
	
	
	
/**
 * Chooses external storage when it is mounted and the app's private files directory otherwise. It
 * names the PNG from the current date and 24-hour time, and reports the result in a toast.
 */
private void saveImage(Bitmap toSavebmp) throws IOException {
		
		String location;
		if (isSdPresent()) {

			File folder = new File(Environment.getExternalStorageDirectory()
					+ "/Colorful Life/");

			if (!folder.exists()) {
				// The result of mkdirs is not checked; a missing folder shows up later as a
				// FileNotFoundException when the stream is opened.
				folder.mkdirs();
			}
			
			 location=Environment.getExternalStorageDirectory()
					+ "/Colorful Life/";
			

		} else {
			try {
				
				File myNewFolder = new File(getFilesDir()
						+ "/Colorful Life/");
				if (!myNewFolder.exists()) {
					// mkdir creates only the last level, which is enough because getFilesDir
					// already exists.
					myNewFolder.mkdir();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Desire folder in sd card not found", Toast.LENGTH_LONG)
						.show();
				e.printStackTrace();
			}
			// location ends with a slash and another is added when the file is built; the doubled
			// separator still resolves to the same path.
			location= getFilesDir() + "/Colorful Life/";
		}

		Calendar currentDate = Calendar.getInstance();
		// MMM gives the month abbreviation in the device's default locale, and the hyphens stand
		// in for colons in the file name.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"dd-MMM-yyyy HH-mm-ss");
		String dateNow = formatter.format(currentDate.getTime());

		
		
		File file = new File(location + "/" + dateNow + ".png");

		// Only FileNotFoundException is caught here and shown in a toast; other IOExceptions, such
		// as one thrown by close, propagate to the caller.
		try {
			FileOutputStream fos = new FileOutputStream(file);
			toSavebmp.compress( Bitmap.CompressFormat.PNG, 100,fos); 
			fos.close();
       
			Toast.makeText(getApplicationContext(),
					"Work Successfully saved in " + location,
					Toast.LENGTH_LONG).show();

		} catch (FileNotFoundException e) {

			Toast.makeText(getApplicationContext(),
					e.toString() + "Error", Toast.LENGTH_LONG).show();

		}

	};
	
	/**
	 * Only the fully mounted state counts; read-only or removed storage sends saveImage to
	 * internal storage.
	 */
	private boolean isSdPresent() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
