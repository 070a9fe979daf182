/*
 * Lets the user choose the center of a circular alert zone on a map and submit it as an alert.
 * Type 2 alerts get the smartfence header and a car-locate button; every other type gets the
 * hotspot header. onCreate reads the alert settings and a serialized ScheduleDataSet from the
 * intent, then picks a start point and builds a single-pin SitesOverlay with an address balloon.
 * The pin can move by dragging, by the "getGeoPoint" broadcast, by a typed search or by a car
 * locate. Each move goes through positionOverlay, whose GetAddress task reverse-geocodes the
 * point, broadcasts it as "getGeoPointFromMap" and records it in chosenAddressPoint. The outer
 * geoPoint field is the shared current center: the circle drawing, GetAddress and SetAlertAsync
 * all read it.
 */
package com.library.directed.android.track;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;
import com.library.directed.android.R;
import com.library.directed.android.RootTab;
import com.library.directed.android.TabHost;
import com.library.directed.android.modelclass.LocateHistoryData;
import com.library.directed.android.modelclass.ResetViewsVisibility;
import com.library.directed.android.modelclass.ResponseSummary;
import com.library.directed.android.modelclass.ScheduleDataSet;
import com.library.directed.android.utils.AppHeader;
import com.library.directed.android.utils.AppUtils;
import com.library.directed.android.utils.CarTabActivityGroup;
import com.library.directed.android.utils.GeoTagAsync;
import com.library.directed.android.utils.MyMap;
import com.library.directed.android.utils.ParseResponse;
import com.library.directed.android.utils.ServerCommunication;
import com.library.directed.android.utils.TrackActivityGroup;
import com.library.directed.android.utils.ViperMapActivity;

import java.util.ArrayList;
import java.util.List;

public class SmartFenceMap extends ViperMapActivity implements View.OnClickListener{

	/**
	 * Item lifted by an ACTION_DOWN hit in SitesOverlay.onTouchEvent and cleared on ACTION_UP;
	 * MOVE and UP events are handled only while it is non-null.
	 */
	public static OverlayItem inDrag = null;
	public MyMap map = null;
	public AppHeader appHeader;
	private GetChosenAddress getChosenAddress;
	private LocationOverlayView balloonView;
	private boolean isRecycled;
	/**
	 * Current circle center in microdegrees. It is written by onCreate, GetGeoLocation, the
	 * GetAddress constructor, a drag drop and addOverlay, and read by SitesOverlay.draw and
	 * SetAlertAsync.
	 */
	private GeoPoint geoPoint = null;
	public SitesOverlay sitesOverlay;
	/**
	 * Circle radius in meters, computed once in onCreate from the selected wheel entry and the
	 * unit preference.
	 */
	private float CIRCLERADIUS;
	private boolean isAlertOn;
	private float alertRadius;
	private SetAlertAsync setAlertAsync;
	public Double latitude = null;
	public Double longitude = null;

	private String assetId;
	private String deviceId;
	private ScheduleDataSet dataSet;
	private Button carLocate;
	private GPSLocateAsyncTask gpsLocateAsyncTask;
	private String vehicleName;
	private int tabId;
	/**
	 * "lat,lng" string of the stored alert center, compared as text with the current pin's string.
	 */
	private String alertGeoPoint;
	/**
	 * Last point that GetAddress finished geocoding. Because it is static, the next onCreate
	 * starts from it ahead of every other source; CountDownTimer.onFinish resets it to null.
	 */
	public static GeoPoint chosenAddressPoint;
	public static boolean isEqualAddress = true;
	LocateHistoryData locateData;
	PreviousHistory mPreviousHistory;
	Drawable marker;
	/**
	 * Set false when back restores the map from the history list, so the next back event reaching
	 * dispatchKeyEvent falls through to super instead of leaving the screen, and then re-arms.
	 */
	public boolean mProcessBackEvent = true;
	private RelativeLayout mSearchEditFrame;
	EditText searchEditText;
	
	/**
	 * True while the map is showing (map/hybrid menu) and false while the history list is showing
	 * (a single clear item); onPrepareOptionsMenu reads it.
	 */
	public boolean menuOption = false;
	
	/**
	 * Returns false, which makes SitesOverlay draw a solid red circle, only when the alert is on,
	 * the saved radius equals the selected wheel value, and the point string matches
	 * alertGeoPoint. Otherwise it returns true and the circle is dashed blue. Example: alert on,
	 * alertRadius 1.0, wheel value "1", alertGeoPoint "12.5,77.6", point "12.5,77.6" gives false.
	 * It also refreshes isEqualAddress as a side effect.
	 */
	private boolean isRedCircle(String geoPoint) {
		
		isSameAddress(geoPoint);
		
		if(isAlertOn && alertRadius == Float.valueOf(dataSet.wheelArray[dataSet.position]) &&
				!TextUtils.isEmpty(alertGeoPoint) && geoPoint.equals(alertGeoPoint))
			return false;
		return true; 
}
	
	/**
	 * The match is an exact string comparison, so the stored string must use the same formatting
	 * as getGeoPointAsString.
	 */
	public void isSameAddress(String geoPoint){
		if(!TextUtils.isEmpty(alertGeoPoint) && geoPoint.equals(alertGeoPoint))
			isEqualAddress = true;
		else
			isEqualAddress = false;
	}
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smart_fence_map);
		menuOption = true;
		appHeader = (AppHeader)findViewById(R.id.AppHeader);
		map = (MyMap) findViewById(R.id.map);
		map._smartFenceMap = this;
		map.setBuiltInZoomControls(true);
		
		marker = getResources().getDrawable(R.drawable.marker);
		
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("getGeoPoint");
		getChosenAddress = new GetChosenAddress();
		registerReceiver(getChosenAddress, intentFilter);	

		// The intent must carry "stringExtra" as a numeric string, because Float.valueOf throws on
		// null or non-numeric text.
		isAlertOn = getIntent().getBooleanExtra("booleanExtra", false);
		alertRadius = Float.valueOf(getIntent().getStringExtra("stringExtra"));
		deviceId = getIntent().getStringExtra("deviceId");	
		vehicleName = getIntent().getStringExtra("carName");
		assetId = getIntent().getStringExtra("assetId");
		
		tabId = getIntent().getIntExtra("fromTab", 1);

		if(getIntent()!=null)
			dataSet = (ScheduleDataSet)getIntent().getBundleExtra("bundleExtra").getSerializable("serializableExtra");
		else
			dataSet = new ScheduleDataSet();
		carLocate = (Button)findViewById(R.id.car);

		// Only alert type 2 gets the car-locate button wired to onClick; it stays in its layout
		// state for every other type.
		switch (dataSet.alertType) {
		case 2:
			appHeader.setBackgroundResource(R.drawable.smartfence);
			carLocate.setVisibility(View.VISIBLE);
			carLocate.setOnClickListener(this);
			break;

		default:
			appHeader.setBackgroundResource(R.drawable.hotspot);
			break;
		}


		if(dataSet.geoPoint != null)
			alertGeoPoint = dataSet.geoPoint; 

		// The radius and the zoom both come from the same wheel string, for example "2" in
		// kilometers gives 2000 m and zoom 14.
		CIRCLERADIUS = Float.valueOf(converToMeter(dataSet.wheelArray[dataSet.position]));

		map.getController().setZoom(getKiloMeterZoomLevel(dataSet.wheelArray[dataSet.position]));
		

		// Start-point priority. chosenAddressPoint comes first. If the data set has no geoPoint,
		// the last located car position is used, or the device location is fetched asynchronously
		// by GetGeoLocation, which builds the overlay itself later. Otherwise the data set's
		// "lat,lng" string is parsed. findAddress decides whether positionOverlay reverse-geocodes
		// or reuses the stored locate address.
		boolean findAddress = false;
		if(chosenAddressPoint != null){
			latitude = chosenAddressPoint.getLatitudeE6()/1E6;
			longitude = chosenAddressPoint.getLongitudeE6()/1E6;
			findAddress = true;
		}else if(TextUtils.isEmpty(dataSet.geoPoint)){
			if(Track.locateData!=null){
				if(!TextUtils.isEmpty(Track.locateData.latitude)){
					latitude = Double.valueOf(Track.locateData.latitude);
					longitude = Double.valueOf(Track.locateData.longitude);
				}
			}else{
				GetGeoLocation geo = new GetGeoLocation(getApplicationContext());
				geo.execute();
			}
		}else{
			latitude = Double.valueOf(dataSet.geoPoint.split(",")[0]);
			longitude = Double.valueOf(dataSet.geoPoint.split(",")[1]);
			findAddress = true;
		}

		// Nothing is drawn here when no coordinates were resolved, for example while
		// GetGeoLocation is still running.
		if(latitude != null || longitude != null){        


			map.getController().setCenter(getPoint(latitude,longitude));
			map.getController().animateTo(getPoint(latitude,longitude));
			map.setBuiltInZoomControls(true);

			// The marker needs bounds before the ItemizedOverlay can draw it.
			marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());

			geoPoint = getPoint(latitude,longitude);

			sitesOverlay = new SitesOverlay(marker,latitude,longitude,isRedCircle(getGeoPointAsString(geoPoint)));
			
			
			map.getOverlays().add(sitesOverlay);
			positionOverlay(latitude,longitude,findAddress);
		}
		
		// dispatchKeyEvent reads this field when Enter is pressed.
		searchEditText = (EditText)findViewById(R.id.searchText);

		
		((ImageView)findViewById(R.id.previousHistory)).setOnClickListener(this);
	}
	
/**
 * Builds the overlay at a caller-supplied point and always reverse-geocodes it.
 */
public void initializeSitesOverlay(Double lat, Double longi, GeoPoint geoPointString){
	sitesOverlay = new SitesOverlay(marker,lat,longi, isRedCircle(getGeoPointAsString(geoPointString)));
	
	map.getOverlays().add(sitesOverlay);
	positionOverlay(lat,longi,true);
}
	
	/**
	 * Turns microdegrees into a "lat,lng" decimal string, for example latitudeE6 12500000 and
	 * longitudeE6 77600000 give "12.5,77.6".
	 */
	private String getGeoPointAsString(GeoPoint geoPointToBeString){
		return String.valueOf(geoPointToBeString.getLatitudeE6()/1E6)+","+String.valueOf(geoPointToBeString.getLongitudeE6()/1E6);
	}


	/**
	 * Maps the exact radius values 0.25, 0.5, 1, 2, 5, 10 and 25 to zoom levels 17 down to 10. Any
	 * other value stays at -1. When the unit preference is "mph" the level drops by one to show
	 * the larger mile radius, so "2" gives 14 in kilometers and 13 in miles.
	 */
	public int getKiloMeterZoomLevel(String radius){
		int zoomLevel = -1;

		Float kiloMeters = Float.valueOf(radius);
		if(kiloMeters.floatValue() == 0.25f){
			zoomLevel = 17;
		}
		else if(kiloMeters.floatValue() == 0.5f){
			zoomLevel = 16;
		}
		else if(kiloMeters.floatValue() == 1.0f){
			zoomLevel = 15;
		}
		else if(kiloMeters.floatValue() == 2.0f){
			zoomLevel = 14;
		}else if(kiloMeters.floatValue() == 5.0f){
			zoomLevel = 13;
		}else if(kiloMeters.floatValue() == 10.0f){
			zoomLevel = 12;
		}else if(kiloMeters.floatValue() == 25.0f){
			zoomLevel = 10;
		}

		String mPrefUnit = AppUtils.getAppUtilsObject().getUnitsPref(1);

		boolean isMile = (mPrefUnit.equals("mph") ? true : false);

		if(isMile)
			zoomLevel--;

		return zoomLevel;
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {


		int keyCode = event.getKeyCode();
		// Enter hides the soft keyboard and geocodes the search text in the background through
		// positionPin.
		if(keyCode == KeyEvent.KEYCODE_ENTER){
			InputMethodManager imm = (InputMethodManager)getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
				new positionPin(searchEditText.getText().toString()).execute();
		}

		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The map is GONE only while the history list from onClick is showing, so back first
			// restores the map view, the search frame, the locate button and the header.
			if(map.getVisibility() == View.GONE){
				mProcessBackEvent = false;
				map.setVisibility(View.VISIBLE);
				mSearchEditFrame.setVisibility(View.VISIBLE);
				
				menuOption = true;
				
				// the locate button only belongs to the SmartFence screen
				if(dataSet.alertType == 2){
					carLocate.setVisibility(View.VISIBLE);
					appHeader.changeHeaderBackground(getApplicationContext(),R.drawable.smartfence);				
				}else
	    			appHeader.changeHeaderBackground(getApplicationContext(),R.drawable.hotspot);
				return true;
			}else if(mProcessBackEvent){
				
				// tabId defaults to 1, which means the screen belongs to the track tab group; any
				// other value returns through the car tab group.
				if(tabId == 1){
					TrackActivityGroup.trackActivityGroup.back();						
				}else{
					CarTabActivityGroup.carTabActivityGroup.back();
				}
				return true;

			}else{
				mProcessBackEvent = true;
			}
		}
		return super.dispatchKeyEvent(event);
	}	
   

	/**
	 * Example: "1" gives 1000 m in kilometers, or 1609.344 m when the preference is "mph".
	 */
	public float converToMeter(String radius){

		Float radiusInKmOrMile = new Float(radius);
		Float radiusInMeters = 0f;
		String mPrefUnit = AppUtils.getAppUtilsObject().getUnitsPref(1);
		boolean isMile = (mPrefUnit.equals("mph") ? true : false);

		if(isMile){
			radiusInMeters = (float) (radiusInKmOrMile * 1609.344);
		}else{
			radiusInMeters = radiusInKmOrMile * 1000;
		}

		return radiusInMeters;
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}


	/**
	 * The balloon is inflated and added to the map only on the first call. Later calls just move
	 * it with new layout params: MODE_MAP ties it to the geographic point and BOTTOM_CENTER puts
	 * its bottom edge on the pin.
	 */
	private void positionOverlay(double latitude,double longitude,boolean findAddress){
		GeoPoint pt =
			new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));

		if (balloonView == null) {
			balloonView =
				new LocationOverlayView(this, 4);


			String s = "" ;

			switch (dataSet.alertType) {
			case 2:

				s = "SmartFence Center";
				break;

			default:
				s = "Hotspot Center";
				break;
			}


			((TextView) balloonView.findViewById(R.id.vehicle_name))
			.setText(s);

			((ImageView)balloonView.findViewById(R.id.info)).setBackgroundResource(R.drawable.set_button_selector);

			((ImageView)balloonView.findViewById(R.id.info)).setOnClickListener(this);
			isRecycled = false;

		} else {
			isRecycled = true;
		}

		MapView.LayoutParams params = 
			new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, pt,
					MapView.LayoutParams.BOTTOM_CENTER);

		params.mode = MapView.LayoutParams.MODE_MAP;

		balloonView.setVisibility(View.VISIBLE);

		if (isRecycled) {
			balloonView.setLayoutParams(params);
		} else {
			map.addView(balloonView, params);
		}

		// The false branch relies on Track.locateData being non-null, which holds on the onCreate
		// path that passes false.
		if(findAddress)
			new GetAddress(pt).execute();
		else
			setAddress(Track.locateData.address);
	}

	@Override
	protected void onResume() {

		super.onResume();				
		
		
	}


	/**
	 * Writes into the balloon, so positionOverlay must have created it first.
	 */
	private void setAddress(String address){
		((TextView) balloonView
				.findViewById(R.id.vehicle_location)).setText(address);		
	}

	@Override
	public void onClick(View v) {

		// Swaps the map for the history list. The onReset callback and the back key restore the
		// map, and mSearchEditFrame is first looked up here.
		if(v.getId() == R.id.previousHistory){
			
    		menuOption = false;
			map.setVisibility(View.GONE);
			mSearchEditFrame = (RelativeLayout)findViewById(R.id.search_edit_frame);
			mSearchEditFrame.setVisibility(View.GONE);
			carLocate.setVisibility(View.GONE);
    		if(dataSet.alertType == 2)
    			appHeader.changeHeaderBackground(getApplicationContext(),R.drawable.smartfence);
    		else
    			appHeader.changeHeaderBackground(getApplicationContext(),R.drawable.hotspot);
			
			ListView lv = (ListView)findViewById(R.id.ListView01);
			
			mPreviousHistory = new PreviousHistory(getApplicationContext(), lv, new ResetViewsVisibility() {
				
				@Override
				public void onReset() {
					map.setVisibility(View.VISIBLE);
					mSearchEditFrame.setVisibility(View.VISIBLE);
					
					if(dataSet.alertType == 2){
						carLocate.setVisibility(View.VISIBLE);
			    		appHeader.changeHeaderBackground(getApplicationContext(),R.drawable.smartfence);				
			    	}else{
			    		carLocate.setVisibility(View.GONE);
			    		appHeader.changeHeaderBackground(getApplicationContext(),R.drawable.hotspot);
			    	}
					
				}
			});
			mPreviousHistory.alertType = dataSet.alertType;
			mPreviousHistory.showHistery();
		}

		// Submitting needs both network and an active server connection. Without an overlay there
		// is no center to send, so the location dialog appears instead.
		if(v.getId() == R.id.info){	
			menuOption = true;
			if (AppUtils.checkNetworkStatus(getApplicationContext())
					&& ServerCommunication.isActive()) {
				AppUtils.writeLog("Inside");
				AppUtils.getAppUtilsObject().showConfirmation = false;
				if(sitesOverlay != null ){
					setAlertAsync = new SetAlertAsync(dataSet, this);
					setAlertAsync.execute();
				}else{
					displayDialogue();
				}
			}else{
				sDialogMessage = getString(R.string.offline_message);
				showDialog(0);	// offline dailog
			}
		}else if(v.getId() == R.id.car){
			menuOption = true;
			if (AppUtils.checkNetworkStatus(getApplicationContext())
					&& ServerCommunication.isActive()) {
				// The locate task only starts once an overlay exists.
				if (sitesOverlay != null){
					gpsLocateAsyncTask = new GPSLocateAsyncTask(deviceId, vehicleName, locateData);
					gpsLocateAsyncTask.execute();
				}
			} else {
				sDialogMessage = getString(R.string.offline_message);
				showDialog(0);	// offline dailog
			}
			
		}
	}
	
	private void displayDialogue(){
		// getParent() supplies the dialog context because this activity is hosted inside an
		// activity group.
		AlertDialog ad = new AlertDialog.Builder(getParent()).setMessage("Can't determine your location").
    		setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
				
			}
		}).create();
    	
    	ad.show();
	}

	@Override
	public void doAction(String data) {

		// "0" empties the history list at once and deletes the stored entries on a background
		// thread. It relies on mPreviousHistory having been created by the history click.
		if (data != null && data.equals("0")) {

			
			if ( mPreviousHistory.locateHistoryAdapter!= null ){ 	
				
				mPreviousHistory.locateHistoryData.clear();
				mPreviousHistory.locateHistoryAdapter.notifyDataSetChanged();
				
				Thread del = new Thread(new Runnable() {
					
					@Override
					public void run() {
						//delete from database here
						TrackDatabase.getInstance(getApplicationContext()).deleteSmartFence();						
					}
				});
				del.start();
			}
		}

		// Any value other than "2", including "0" and null, disables the tab bar and leaves the
		// screen two seconds later through CountDownTimer.
		if (data != null && data.equals("2")) {
			Intent responeIntent = new Intent(this, ParseResponse.class);
			startActivity(responeIntent);
		} else {

			RootTab.tabHost.getTabWidget().setEnabled(false);
			new CountDownTimer(2000,1000).start();
		}
	}


	/**
	 * Used as a plain 2-second delay with no per-tick work. On finish it re-enables the tabs, pops
	 * two levels off the owning activity group and clears chosenAddressPoint so the next visit
	 * does not start from it.
	 */
	private class CountDownTimer extends android.os.CountDownTimer{

		public CountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {
			RootTab.tabHost.getTabWidget().setEnabled(true);	
			if(tabId == 1){
					TrackActivityGroup.trackActivityGroup.back();
					TrackActivityGroup.trackActivityGroup.back();
			}else{
					CarTabActivityGroup.carTabActivityGroup.back();
					CarTabActivityGroup.carTabActivityGroup.back();
			}
			
			chosenAddressPoint = null;
		}

		@Override
		public void onTick(long millisUntilFinished) {}

	}

	@Override
	protected void setUpView() {




	}

	@Override
	protected void onPause() {

		// Only running tasks are cancelled. The receiver is unregistered only when the activity is
		// finishing, so it keeps receiving while paused.
		if(gpsLocateAsyncTask != null && gpsLocateAsyncTask.getStatus() == AsyncTask.Status.RUNNING){
			gpsLocateAsyncTask.cancel(true);
			gpsLocateAsyncTask = null;
		}



		if(setAlertAsync != null && setAlertAsync.getStatus() == AsyncTask.Status.RUNNING){
			setAlertAsync.cancel(true);
			setAlertAsync = null;
		}

		if(isFinishing()){



			if(getChosenAddress != null)
				unregisterReceiver(getChosenAddress);
		}

		TabHost.drewTrackPage = true;

		super.onPause();
	}

	@Override
	protected void loggedOut() {


	}


	/**
	 * Setting the options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu1) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.map_menu, menu1);

		return true;
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu1) {
		
		// The menu is rebuilt on every opening so it follows the current menuOption.
		if(!menuOption){
			menu1.clear();
			 menu1.add(getString(R.string.clear)).setIcon(R.drawable.clear);
		}
		
		else{
			menu1.clear();
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.map_menu, menu1);
		}
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == R.id.map) {

			map.setSatellite(false);
			map.setStreetView(true);

		} else if (item.getItemId() == R.id.hybrid){
			map.setSatellite(true);
			map.setStreetView(false);
		}else if(item.getTitle().equals(getString(R.string.clear))){
			
			sDialogMessage = getString(R.string.alert_clear_dialog);
			showDialog(31);
		}

		return true;
	}


	/**
	 * Holds at most one item. The constructor and addOverlay clear the list before adding, a drag
	 * removes the item on touch-down and restores one on drop, and populate() follows each change
	 * so ItemizedOverlay re-reads size() and createItem().
	 */
	public class SitesOverlay extends ItemizedOverlay<OverlayItem> {

		public SitesOverlay(Drawable marker,Double latitude,Double longitude,boolean isDotted) {
			super(boundCenter(marker));
			this.marker = marker;
			dragImage = (ImageView)findViewById(R.id.drag);
			// The drag image offsets are half its width and its full height, so its bottom-center
			// sits on the touch point.
			xDragImageOffset = dragImage.getDrawable().getIntrinsicWidth()/2;
			yDragImageOffset = dragImage.getDrawable().getIntrinsicHeight();
			items.clear();
			items.add(new OverlayItem(getPoint(latitude.doubleValue(),longitude.doubleValue()),null,null));
			geoCoder = new Geocoder(SmartFenceMap.this);
			this.isDotted = isDotted;
			populate();

		}

		private List<OverlayItem> items =
			new ArrayList<OverlayItem>();
		private Drawable marker = null;
		private ImageView dragImage =null;
		private int xDragImageOffset = 0;
		private int yDragImageOffset = 0;
		private int xDragTouchOffset = 0;
		private int yDragTouchOffset = 0;
		private boolean isDotted = true;


		@Override
		protected OverlayItem createItem(int i) {
			return(items.get(i));
		}

		@Override
		public void draw(Canvas canvas, MapView mapView,
				boolean shadow) {
			super.draw(canvas, mapView, shadow);

			// Re-anchors the marker bounds on every draw.
			boundCenterBottom(marker);

			// The circle is centered on the outer geoPoint, not the item, with a 10-px-on,
			// 10-px-off blue dash when dotted and a 2-px solid red stroke otherwise. Its radius is
			// the meter radius converted with the projection's equator scale.
			if(geoPoint != null){
				if(!shadow && isDotted){	
					Projection projection = mapView.getProjection();
					Point point = new Point();
					projection.toPixels(geoPoint, point);
					Paint  circle = new Paint();
					circle.setAntiAlias(true);
					circle.setColor(Color.BLUE);
					circle.setPathEffect(new DashPathEffect(new float[]{10,10}, 1));
					circle.setStyle(Paint.Style.STROKE);
					float radius = mapView.getProjection().metersToEquatorPixels(CIRCLERADIUS);
					canvas.drawCircle(point.x, point.y, radius, circle);
				}else if(!shadow && !isDotted){
					Projection projection = mapView.getProjection();
					Point point = new Point();
					projection.toPixels(geoPoint, point);
					Paint  circle = new Paint();
					circle.setAntiAlias(true);
					circle.setColor(Color.RED);
					circle.setStrokeWidth(2);
					circle.setStyle(Paint.Style.STROKE);
					float radius = mapView.getProjection().metersToEquatorPixels(CIRCLERADIUS);
					canvas.drawCircle(point.x, point.y, radius, circle);

					map.invalidate();
				}
			}
		}

		public int size() {
			return(items.size());
		}


		@Override
		public boolean onTap(GeoPoint p, MapView mapView) {
			

			boolean tapped = false;

			// Once the balloon exists, a tap on the map toggles it and consumes the tap.
			if(balloonView != null){
				if(balloonView.getVisibility() == View.VISIBLE){
					balloonView.setVisibility(View.GONE);
				}else{
					balloonView.setVisibility(View.VISIBLE);
				}
				return true;
			}else{
				tapped = super.onTap(p, mapView);

			}

			return tapped;
		}

		@Override
		protected boolean hitTest(OverlayItem item,
				Drawable marker, int hitX, int hitY) {
			// Hit-testing uses the dot drawable's bottom-centered bounds instead of the marker
			// passed in.
			return super.hitTest(item, boundCenterBottom(getResources().getDrawable(R.drawable.dot)), hitX, hitY);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event, MapView mapView) {
			final int action = event.getAction();
			final int x = (int)event.getX();
			final int y = (int)event.getY();
			boolean result = false;

			// The item's pixel position is found and the hit is tested 8 px above the touch point.
			// On a hit the item is removed so only the drag image shows. The offsets are zeroed
			// while the image is placed on the item, then record where the finger is relative to
			// the item, for example item (200,300) and touch (205,290) give offsets (5,-10).
			if (action == MotionEvent.ACTION_DOWN) {
				for (OverlayItem item : items) {
					Point p = new Point(0, 0);

					map.getProjection().toPixels(
							item.getPoint(), p);

					if (hitTest(item, marker,
							x - p.x, y - p.y - 8)) {
						if (balloonView != null) {
							balloonView
							.setVisibility(View.GONE);
						}


						result = true;

						inDrag = item;
						items.remove(inDrag);
						populate();

						xDragTouchOffset = 0;
						yDragTouchOffset = 0;

						setDragImagePosition(p.x, p.y);
						dragImage.setVisibility(View.VISIBLE);

						xDragTouchOffset = x - p.x;
						yDragTouchOffset = y - p.y;

						break;
					}
				}
			}
			else if (action == MotionEvent.ACTION_MOVE
					&& inDrag != null) {
				// The image follows the finger, keeping the grab offsets recorded on touch-down.
				setDragImagePosition(x, y);
				result = true;
			}
			else if (action == MotionEvent.ACTION_UP
					&& inDrag != null) {
				dragImage.setVisibility(View.GONE);

				// Removes the grab offset and lifts by the image height to find the drop point. A
				// dropped pin always redraws dashed.
				GeoPoint pt = map.getProjection()
				.fromPixels(x - xDragTouchOffset,
						y - yDragTouchOffset - yDragImageOffset);
				OverlayItem toDrop =
					new OverlayItem(pt, inDrag.getTitle(),
							inDrag.getSnippet());
				items.clear();
				items.add(toDrop);
				positionOverlay(pt.getLatitudeE6()/1E6,pt.getLongitudeE6()/1E6,true);
				geoPoint = pt;
				isDotted = true;
				populate();

				inDrag = null;
				result = true;
				isSameAddress(getGeoPointAsString(geoPoint));
			}

			// Unhandled events go to ItemizedOverlay's default handling.
			return(result || super.onTouchEvent(event, mapView));
		}

		private void setDragImagePosition(int x, int y) {
			RelativeLayout.LayoutParams lp =
				(RelativeLayout.LayoutParams)dragImage.getLayoutParams();

			// Margins are relative to the parent RelativeLayout.
			lp.setMargins(x - xDragImageOffset - xDragTouchOffset,
					y - yDragImageOffset - yDragTouchOffset, 0, 0);

			dragImage.setLayoutParams(lp);
		}

		/**
		 * Replaces the single pin, makes it the shared center, moves the balloon, starts geocoding
		 * and sets the circle style.
		 */
		public void addOverlay(GeoPoint pt,boolean toBeDotted) {
			OverlayItem overlayItem = new OverlayItem(pt, null, null);
			dragImage.setVisibility(View.GONE);
			items.clear();
			items.add(overlayItem);
			geoPoint = pt;
			positionOverlay(pt.getLatitudeE6()/1E6,pt.getLongitudeE6()/1E6,true);
			isDotted = toBeDotted;
			populate();

		}


	}

	/**
	 * Expects "stringExtra" as a "lat,lng" string. Empty extras, or an overlay that does not exist
	 * yet, leave the map unchanged.
	 */
	public class GetChosenAddress extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("getGeoPoint")){

				String geoPointSelected = intent.getStringExtra("stringExtra");
				
				
				if(!TextUtils.isEmpty(geoPointSelected)){

					GeoPoint pt = getPoint(Double.valueOf(geoPointSelected.split(",")[0]),
							Double.valueOf(geoPointSelected.split(",")[1]));

					if(sitesOverlay != null){

						sitesOverlay.items.clear();
						sitesOverlay.addOverlay(pt,isRedCircle(getGeoPointAsString(pt)));

						map.getController().animateTo(pt);

					}

				}
			}
		}

	}

	/**
	 * The constructor itself overwrites the outer geoPoint, so creating the task is enough to make
	 * its point the current center.
	 */
	public class GetAddress extends AsyncTask<Void, Void, String>{


		public GetAddress(GeoPoint pt){
			geoPoint = pt;

		}
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {

			return getAddressFromLatLng(geoPoint);

		}

		@Override
		protected void onPostExecute(String result) {

			// The address is stored in the data set and the balloon. It is then broadcast with the
			// point, and the point becomes the remembered start point for the next onCreate.
			dataSet.address = result;
			setAddress(result);

			Intent broadcastIntent = new Intent();
			broadcastIntent.putExtra("address", result);
			broadcastIntent.putExtra("geoPoint",HotSpotSmartFenceAsyncTask.getGeoPointAsString(geoPoint));
			broadcastIntent.setAction("getGeoPointFromMap");
			sendBroadcast(broadcastIntent);

			chosenAddressPoint = geoPoint;


			super.onPostExecute(result);
		}

	}




	public class SetAlertAsync extends HotSpotSmartFenceAsyncTask{


		public SetAlertAsync(ScheduleDataSet dataSet,Activity activity) {
			// Captures the current center and the balloon's address text when constructed, so the
			// balloon must already exist.
			super(dataSet,activity,geoPoint,((TextView) balloonView
							.findViewById(R.id.vehicle_location)).getText().toString());
		}

		@Override
		protected void onPostExecute(ResponseSummary responseSummary) {

			super.onPostExecute(responseSummary);
			if(!isCancelled()){

				progressDialog.dismiss();

				// Status 0 reports success and redraws the pin: an enabled alert is drawn solid
				// red and a disabled one dashed. Any other status shows the status dialog and
				// sends the "updateOnOrOff" broadcast.
				switch (responseSummary.mStatusCode) {
				case 0:

					sDialogMessage = String.format((dataSet.speedAlertToggleValue ? getString(R.string.setAlertEnableSuccessDialog) : getString(R.string.setAlertDisableSuccessDialog)),currentAlert);
					showDialog(30);
					sitesOverlay.items.clear();
					sitesOverlay.addOverlay(geoPoint,!dataSet.speedAlertToggleValue);

					break;

				default:
					showCustomDialog(responseSummary.mStatusCode,vehicleName);
					break;

				}

				if(responseSummary.mStatusCode != 0){
					AppUtils.getAppUtilsObject().sendLoginBroadCast("updateOnOrOff");
				}
			}

		}

	}


	/**
	 * Fallback start point when neither a chosen point nor a located car position exists.
	 */
	public class GetGeoLocation extends GeoTagAsync{

		public GetGeoLocation(Context context) {
			super(context);

		}


		@Override
		protected void onPostExecute(Location result) {

			if(result != null){
				try {
					latitude = result.getLatitude();
					longitude = result.getLongitude();


					map.getController().setCenter(getPoint(latitude,longitude));
					map.getController().animateTo(getPoint(latitude,longitude));
					map.setBuiltInZoomControls(true);

					Drawable marker = getResources().getDrawable(R.drawable.marker);
					marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());

					geoPoint = getPoint(latitude,longitude);

					sitesOverlay = new SitesOverlay(marker,latitude,longitude,isRedCircle(getGeoPointAsString(geoPoint)));		

					map.getOverlays().add(sitesOverlay);

					positionOverlay(latitude,longitude,true);

					// Overrides the value isRedCircle just set, so the device location counts as
					// matching the stored address.
					isEqualAddress = true;
					
				} catch (Exception e) {
					e.printStackTrace();
				}



			}
			super.onPostExecute(result);
		}

	}


	/**
	 * Geocodes free text off the UI thread. A null result leaves the map unchanged.
	 */
	public class positionPin extends AsyncTask<Void, Void, GeoPoint>{

		String mLocationName;

		public positionPin(String src){
			mLocationName = src;

		}

		@Override
		protected void onPostExecute(GeoPoint result) {
			
			if(result != null){
				// A missing overlay is built at the result first, then addOverlay places the pin,
				// moves the balloon and starts geocoding.
				if(sitesOverlay != null && !sitesOverlay.items.isEmpty()){
					sitesOverlay.items.clear();
				}
				else if(sitesOverlay == null){
					Drawable marker = getResources().getDrawable(R.drawable.marker);	

					sitesOverlay = new SitesOverlay(marker,(double)result.getLatitudeE6()/1E6,(double)result.getLongitudeE6()/1E6,isRedCircle(getGeoPointAsString(result)));
		
					map.getOverlays().add(sitesOverlay);
				}


				sitesOverlay.addOverlay(result,isRedCircle(getGeoPointAsString(result)));
				map.getController().setCenter(result);
				map.getController().animateTo(result);
			}

			
			super.onPostExecute(result);
		}

		@Override
		protected GeoPoint doInBackground(Void... params) {
			return getLatLng(mLocationName);
		}
	}


	class GPSLocateAsyncTask extends LocateCarAsyncTask{


		public GPSLocateAsyncTask(String deviceId, String vehicleName,
				LocateHistoryData locateData) {
			super(deviceId, vehicleName, locateData);
		}

		@Override
		protected void onPostExecute(Void result) {


			if (!isCancelled()) {

				// Only a locate result with a latitude updates anything: it becomes the shared
				// last location, is saved under this device id and moves the pin.
				if (locateDataAsync != null
						&& locateDataAsync.latitude != null) {

					Track.locateData = locateDataAsync;

					//saving the located position to db
					TrackDatabase trackDatabase = TrackDatabase.getInstance(getApplicationContext());

					trackDatabase.saveLocatedPosition(deviceId, locateDataAsync);


					GeoPoint locateGeoPoint = getGeopoint(Double	.parseDouble(locateDataAsync.latitude), Double		.parseDouble(locateDataAsync.longitude));
					
					//Remove previous icon if available
					if(sitesOverlay != null && !sitesOverlay.items.isEmpty()){
						sitesOverlay.items.clear();
					}
					
					//Add new icon
					if(sitesOverlay == null){
						Drawable marker = getResources().getDrawable(R.drawable.marker);	
						
						sitesOverlay = new SitesOverlay(marker,Double.parseDouble(locateDataAsync.latitude),Double.parseDouble(locateDataAsync.longitude),isRedCircle(getGeoPointAsString(locateGeoPoint)));
			
						map.getOverlays().add(sitesOverlay);
						
					}else
						sitesOverlay.addOverlay(locateGeoPoint, isRedCircle(getGeoPointAsString(locateGeoPoint)));
					

					map.getController().animateTo(locateGeoPoint);
					
					map.invalidate();
					


				}

			}
			

			super.onPostExecute(result);
		}
	}



}
