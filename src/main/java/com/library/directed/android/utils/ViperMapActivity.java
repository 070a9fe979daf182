/*
 * Abstract map screen, hosted inside a parent activity, that builds numbered dialogs from the
 * shared sDialogTitle and sDialogMessage fields and converts between place names, coordinates and
 * street addresses. Callers set those two fields before calling showDialog, because onCreateDialog
 * and onPrepareDialog both read them. Subclasses supply setUpView, loggedOut and doAction, and the
 * dialogs and the broadcast receiver call back into them. LocateCarAsyncTask fetches a car's
 * location off the UI thread, then uses successCode to decide whether showCustomDialog raises a
 * dialog. registerListener is meant to be paired with unRegisterReceicer.
 */
package com.library.directed.android.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.library.directed.android.HomeTab;
import com.library.directed.android.R;
import com.library.directed.android.carfinder.MakeANote;
import com.library.directed.android.modelclass.LocateHistoryData;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.client.ClientProtocolException;

/**
 * @description Abstract base class for map activities
 */
public abstract class ViperMapActivity extends MapActivity  implements DialogInterface.OnClickListener{
	
	/**
	 * Not assigned here, so a subclass must set it before the menu handlers or clearOverlay run.
	 */
	protected MapView mMapView;
	/**
	 * Emptied by clearOverlay, so it must be set before that method is called.
	 */
	protected List<Overlay> mMapOverLays;
	/**
	 * Created lazily on first use by getLatLng or getAddressFromLatLng, then reused.
	 */
	protected Geocoder geoCoder;
	protected MapController mMapController;
	/**
	 * Shared input for the dialogs below; onPrepareDialog copies it into dialogs 0, 12 and 13 each
	 * time they are shown.
	 */
	protected String sDialogTitle;
	protected String sDialogMessage; 
	
	protected AppHeader appHeader; 
	
	/**
	 * Set by LocateCarAsyncTask.onPreExecute, and dismissed by onPause or onPostExecute, whichever
	 * runs first.
	 */
	protected ProgressDialog progressDialog;
	
	/**
	 * Broadcast receiver initializing
	 */
	protected AlertsBroadCastReceiver alertsBroadCastReceiver;
	
	/**
	 * Override
	 * Called when switching the view to new activity or new view
	 */
	protected void onPause() {
		// Closes a locate task's progress dialog that is still showing, so it doesn't stay on
		// screen after this activity pauses.
		if((progressDialog != null)
				&& (progressDialog.isShowing())){
			progressDialog.dismiss();
		}
		super.onPause();
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.map_menu, menu);
		return true;
	}

	
	/**
	 * get the user selected map type
	 * called when map types are selected from menu
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any other item id falls through, and the method still returns true.
		if (item.getItemId() == R.id.map) {
			MapUtils.getMapUtilsObject(this).showMapView(mMapView);
		} else if (item.getItemId() == R.id.hybrid) {
			MapUtils.getMapUtilsObject(this).showHybridView(mMapView);
		} 
		
		return true;
	}
	
	/**
	 * Method to setup the views
	 */
	protected abstract void setUpView();
	
	/**
	 * Runs each time a managed dialog is shown, while onCreateDialog runs only the first time, so
	 * this is where reused dialogs pick up the current title and message.
	 */
	protected void onPrepareDialog(int id, Dialog dialog) {
		
		switch (id) {
		
		case 0:
		case 12:
			((AlertDialog) dialog).setMessage(sDialogMessage);
			((AlertDialog) dialog).setTitle(sDialogTitle);
			break;
		// When no session is active, the extra views are hidden and the title is left unchanged.
		case 13:
			/* show or hide the active-session views */
			if(ServerCommunication.isActive()){
				((LinearLayout) dialog.findViewById(R.id.LinearLayout03)).setVisibility(LinearLayout.VISIBLE);
				((ImageView) dialog.findViewById(R.id.ImageView02)).setVisibility(ImageView.VISIBLE);
				((TextView) dialog.findViewById(R.id.alertTitle)).setText(sDialogTitle);
			}else{
				((LinearLayout) dialog.findViewById(R.id.LinearLayout03)).setVisibility(LinearLayout.GONE);
				((ImageView) dialog.findViewById(R.id.ImageView02)).setVisibility(ImageView.GONE);
			}
			break;
		}
		super.onPrepareDialog(id, dialog);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		
		switch (id) {
		case 0:
		// The Ok button goes to this class's onClick, which just dismisses the dialog.
		dialog = new AlertDialog.Builder(getParent())
			.setMessage(sDialogMessage)
			.setPositiveButton("Ok",this)
			.setTitle(sDialogTitle).create();
		break;
			
		case 9:
			// Can't be cancelled with Back and has no title, so the Ok button is the only way to
			// close it.
			dialog = new AlertDialog.Builder(getParent())
				.setMessage(sDialogMessage)
				.setCancelable(false)
				.setPositiveButton("Ok", this).create();
			break;
		// Has no buttons and can't be cancelled, so only code closes it, such as the 3-second
		// timer in showCustomDialog.
		case 12:
			/* processing dialog */
			dialog =  new AlertDialog.Builder(getParent())
					.setMessage(sDialogMessage).setCancelable(false)
					.setTitle(sDialogTitle).create();
			break;
		case 13:
			// Custom layout with no window title; its message and title are set once here, and
			// onPrepareDialog later refreshes only the title.
			dialog = new Dialog(getParent());

			/* for no title bar */
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.lock_dialog);
			
			/* set the dialog message and title */
		   TextView textView = (TextView) dialog.findViewById(R.id.TextView01);
		   textView.setText(sDialogMessage);
		   
		   TextView mainTitle = (TextView) dialog.findViewById(R.id.alertTitle);
		   mainTitle.setText(sDialogTitle);

			Button okBtn = (Button) dialog.findViewById(R.id.Button01);
			Button takePicBtn = (Button) dialog.findViewById(R.id.Button02);
			Button makenote = (Button) dialog.findViewById(R.id.Button03);
			
			// The anonymous listener needs a final reference to close the dialog.
			final Dialog dialogRefence = dialog; 
			/* click functionality of ok button */
			okBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogRefence.dismiss();
				}
			});

			takePicBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Started through the parent activity with request code 1, so the parent's
					// onActivityResult gets the photo result.
					ViperMapActivity.this.getParent().startActivityForResult(
					                       cameraIntent, 1);
				}
			});
			makenote.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), MakeANote.class);
					// Request code 4 lets the parent tell the note result apart from the camera
					// result.
					ViperMapActivity.this.getParent().startActivityForResult(intent,4);
				}
			});
			break;
			/* park,find,history dialog */
		case 19:
			/* options of park mycar,find mycar and parking history */
			final CharSequence[] customerAction = { getString(R.string.park_my_car),
					getString(R.string.find_my_car),
					getString(R.string.parking_history), };
			// The tapped row index becomes "0", "1" or "2" for doAction, in the order park, find,
			// history.
			dialog = new AlertDialog.Builder(getParent())
					.setTitle(getString(R.string.smart_park))
					.setItems(customerAction,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int item) {
									doAction(item + "");
								}
							}).create();
			break;
		case 31:
			/* park,remove park and cancel */
			dialog = new AlertDialog.Builder(getParent())
					.setMessage(sDialogMessage).setCancelable(false)
					.setPositiveButton("YES", new OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							/* park in the selected index */
							doAction("0");
						}
					})
					.setNegativeButton("NO",this).create();
			break;
		case 30:
			dialog = new AlertDialog.Builder(getParent())
			   .setMessage(sDialogMessage)
			   .setCancelable(false)
			   .setPositiveButton("Ok", new OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Passes null, so doAction implementations must accept a null action type.
					doAction(null);
				}
			}).create();
			break;	
			default:
				// Ids not handled here produce no dialog.
				return null;
		}
		return dialog;
	}
	
	
	/**
	 * Shared handler for the plain Ok and NO buttons; it only closes the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
	/**
	 * Method to show the dialog
	 * @param errorCode
	 * @param vehicleName
	 */
	protected void showCustomDialog(int errorCode,String vehicleName){
		// Code 0 is success and leaves the title and message as the caller set them; the
		// homeCarMotion preference picks between dialog 0, which has an Ok button, and dialog 12,
		// which closes itself.
		if(errorCode == 0){
			if (getSharedPreferences("credentials", 0).getBoolean(
					"homeCarMotion", false) == true) {
				showDialog(0);
			} else {
				showDialog(12);
				/* dismiss the dialog after 3 seconds */
				new CountDownTimer(3000, 1000) {
					public void onTick(long millisUntilFinished) {
					}
					public void onFinish() {
						dismissDialog(12);
					}
				}.start();
			}
		}else{
			// For error codes the vehicle name becomes the title and AppUtils maps the code to a
			// message before the dialog is chosen.
			sDialogTitle = vehicleName;
    		sDialogMessage = AppUtils.getAppUtilsObject().getUserFriendlyErrorMessage(getApplicationContext(),
    				errorCode,vehicleName);
    		/* if the account expired */
    		if(errorCode == 31){
    			showDialog(98);
    		}else{
    			showDialog(0);
    		}
    	}
	}
	
	/**
	 *  @description to register the broadcast receiver
	 */
	protected void registerListener() {
		// One receiver instance is registered under four filters; unregisterReceiver in
		// unRegisterReceicer removes all of them at once.
		alertsBroadCastReceiver = new AlertsBroadCastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.package.ACTION_LOGGED");
		/* register broadcast receiver */
		registerReceiver(alertsBroadCastReceiver, intentFilter);
		/* for logged out */
		intentFilter = new IntentFilter("com.package.ACTION_LOGGED_OUT");
		registerReceiver(alertsBroadCastReceiver, intentFilter);
		
		/* for image change */
		IntentFilter imageIntenChange = new IntentFilter();
		imageIntenChange.addAction("com.package.IMAGE_CHANGE");
		registerReceiver(alertsBroadCastReceiver, imageIntenChange);
		/*  action for notify cars */
		IntentFilter notifyIntentFilter = new IntentFilter();
		notifyIntentFilter.addAction("com.package.NOTIFY_CARS");
		registerReceiver(alertsBroadCastReceiver, notifyIntentFilter);
	}
	
	/**
	 * @description listen to login, logout, image change and notify cars broadcasts
	 *
	 */
	public class AlertsBroadCastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// ACTION_LOGGED and NOTIFY_CARS both rebuild the view; IMAGE_CHANGE is the only other
			// action registered, so it reaches the last branch.
			if(intent.getAction().equals("com.package.ACTION_LOGGED") || 
					intent.getAction().equals("com.package.NOTIFY_CARS")){
				setUpView();
			}else if(intent.getAction().equals("com.package.ACTION_LOGGED_OUT")){
				/* close the view */
				loggedOut();
			}else{
				// Relies on a subclass having set appHeader.
				appHeader.setThumbImage();
			}
		}
	}
	
	/**
	 * Method to close the view
	 */
	protected abstract void loggedOut();
	
	/**
	 * Required by MapActivity; this screen reports that it shows no route.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * abstract method
	 * for park,remove park,find mycar and park history actions
	 * @param actionType
	 */
	public abstract void doAction(String actionType);
	
	/**
	 * Get the geopoint from latitude and longitude
	 * @param latitude
	 * @param longitude
	 * @return
	 */
	protected GeoPoint getGeopoint(double latitude, double longitude){	
		// Converts degrees to integer microdegrees, truncating toward zero; for example 37.4219983
		// becomes 37421998.
		return new GeoPoint((int)(latitude * 1E6), (int)(longitude * 1E6));
	}
	
	/**
	 * clears the mapoverlay
	 */
	protected void clearOverlay(){
		mMapView.removeAllViews();
		mMapOverLays.clear();
		
	}
	
	/**
	 * Get the geopoint for a location name
	 * @param locationName
	 * @return
	 */
	public GeoPoint getLatLng(String locationName){
		// Returns null when the geocoder finds no match or throws an IOException; it asks for at
		// most one result.
		GeoPoint p = null;
		try {
			if (geoCoder == null)
				geoCoder = new Geocoder(getApplicationContext());
			List<Address> addresses = geoCoder.getFromLocationName(locationName, 1);
			if (addresses.size() > 0) {
				Address location = addresses.get(0);
				p = getPoint(location.getLatitude(), location.getLongitude());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return p;
	}

	/**
	 * get the geopoint from latitude and longitude
	 * @param lat
	 * @param lon
	 * @return
	 */
	protected GeoPoint getPoint(double lat, double lon) {
		// Same conversion as getGeopoint.
		return (new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)));
	}
	
	/**
	 * @param geopoint
	 * @return
	 */
	public String getAddressFromLatLng(GeoPoint geopoint) {
		// The text stays "Not Available" unless the geocoder returns at least one address.
		StringBuilder complete_address = new StringBuilder("Not Available");
		Location loc = new Location(android.location.LocationManager.GPS_PROVIDER);
		// Divides microdegrees back to degrees; for example 37421998 becomes 37.421998.
		loc.setLatitude((double) (geopoint.getLatitudeE6() / 1E6));
		loc.setLongitude((double) (geopoint.getLongitudeE6() / 1E6));
		try {
			if (geoCoder == null)
				geoCoder = new Geocoder(getApplicationContext());
			List<Address> addresses = geoCoder.getFromLocation(loc.getLatitude(),loc.getLongitude(), 1);
			if (addresses.size() > 0) {
				complete_address.delete(0,complete_address.length());
				// Every address line is followed by a comma, so the lines "1 Main St" and
				// "Springfield" give "1 Main St,Springfield,". An address with no lines gives an
				// empty string.
				for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++)
					complete_address.append(addresses.get(0).getAddressLine(i) + ",");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return complete_address.toString();
	}
	
	/**
	 *  @description to unregister the receiver
	 */
	protected void unRegisterReceicer(){
		// Setting the field to null makes a second call do nothing; an IllegalArgumentException
		// for a receiver that isn't registered is caught and logged.
		try{
			if(alertsBroadCastReceiver != null){
				unregisterReceiver(alertsBroadCastReceiver);
				alertsBroadCastReceiver = null;
			}
		}catch(IllegalArgumentException illegalArgumentException){
			illegalArgumentException.printStackTrace();
		}
	}
	
	/**
	 * Holds its inputs in fields so that doInBackground can replace locateDataAsync and
	 * onPostExecute can read it back on the UI thread.
	 */
	public class LocateCarAsyncTask extends AsyncTask<Void,Void,Void>{
		
		/** device id for the selected car **/
		String deviceId;
		String vehicleName;
		protected LocateHistoryData locateDataAsync;
		
		public LocateCarAsyncTask(String deviceId,String vehicleName,LocateHistoryData locateData) {
			this.deviceId = deviceId;
			this.vehicleName = vehicleName;
			this.locateDataAsync = locateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			 // Shown on the parent activity, with the title built from the vehicle name.
			 progressDialog = ProgressDialog
					.show(getParent(),
							String.format(getString(R.string.trackTabCarButton,vehicleName)),
							getString(R.string.pleaseWait));
		}
			
		@Override
		protected Void doInBackground(Void... params) {
			/* validae the selected car and sessionId */
			if(!TextUtils.isEmpty(deviceId) && HomeTab.sessionid != null){
				// The URL is a format pattern, and the device id is filled in on the next call.
				String baseurl = ServerCommunication.getInstance(getApplicationContext()).buildUrl(R.string.baseUrl, R.string.locateUrl).toString();
				try {
				    locateDataAsync = ServerCommunication.getInstance(getApplicationContext())
							.parseDeviceLocateData(String.format(baseurl, deviceId));
				} catch (ClientProtocolException e) {
					// On any of these failures the previous locateDataAsync value stays, so
					// onPostExecute still works with it.
					handleException();
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					handleException();
					e.printStackTrace();
				} catch (IOException e) {
					handleException();
					e.printStackTrace();
				}
			}
			return null;
		}
		
		private void handleException(){
			// doInBackground runs off the UI thread, so the toast is posted back to the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(),
							   getString(R.string.offline_message),
								Toast.LENGTH_SHORT).show();
				}
			});
		}
	
		@Override
		protected void onPostExecute(Void result) {
			if(!isCancelled()){
				if(locateDataAsync != null){
					// Code 31 means the account has expired; the title and message come from the
					// device that Helper reports as selected.
					if(locateDataAsync.successCode == 31){
						/* account expired */
						sDialogTitle = Helper.getInstance(getApplicationContext())
								.getSelectedDevice(3);
						/* 31 - account expired  */
						sDialogMessage = AppUtils.getAppUtilsObject().
								getUserFriendlyErrorMessage(getApplicationContext(),
										31,Helper.getInstance(getApplicationContext())
								   .getSelectedDevice(3));
						showDialog(98);
					}else if (locateDataAsync.successCode != 0) {
						// The pattern follows the 24-hour setting, and parsing below fails unless
						// the date string uses the same form.
						SimpleDateFormat dateFormatter;
						/* Based on 24 hour settings */
						if (AppUtils.getAppUtilsObject().is24hour()) 
						   dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						else 
						   dateFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
						dateFormatter.setTimeZone(TimeZone.getDefault());
						/* 25 - last stored location */
						if (locateDataAsync.successCode == 25) {
							Date lastSavedDate = null;
							try {
								if(!TextUtils.isEmpty(locateDataAsync.date))
								lastSavedDate = (Date) dateFormatter.parse(locateDataAsync.date);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							/* default speed is -1 */
							int speed = -1;
							//to retrieve the speed
							if(!TextUtils.isEmpty(locateDataAsync.speed)){
								// Only the part before the first space is parsed, so "5 mph" gives
								// 5; text with no space, or text that isn't a number, keeps -1.
								if(locateDataAsync.speed.contains(" ")){
									try{
										speed = Integer.valueOf(locateDataAsync.speed.substring(0,locateDataAsync.speed.indexOf(" ")));
									}catch (NumberFormatException numberFormatException) {
										
									}
								}
								/* Need to check whether the last located time is more than 20 minutes and
								Speed is less 3 mph */
								long timeDifference = -1;
								/* minutes since the last located time */
								if (lastSavedDate != null)
									timeDifference = (new Date().getTime() - lastSavedDate.getTime()) / 60000L;

								/* 3-MPH is the allowed slow speed when the car is parked motion	*/
								if (speed > 3 || timeDifference > 20) {
									showCustomDialog(locateDataAsync.successCode,vehicleName);
								} 
								/** else its a notification and speed < 3 mph  **/
							}else {
								/* notification and address has last know or initial,so no need to show dialog */
								if (!TextUtils.isEmpty(locateDataAsync.address)) {
									// With no speed, no dialog is shown and only the "Last Known:"
									// prefix is removed from the address.
									locateDataAsync.address = locateDataAsync.address.replace("Last Known:", "");
								}
							}
						} else {
							// Other non-zero codes go to showCustomDialog, which maps them to
							// messages.
							showCustomDialog(locateDataAsync.successCode,vehicleName);
						}
							
					}
				}
				// Reached even when locateDataAsync is null, so the progress dialog closes
				// whatever the outcome of a task that wasn't cancelled.
				progressDialog.dismiss();
			}
			super.onPostExecute(result);
		}
	}
	
}
