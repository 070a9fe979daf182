/*
 * Hosts the app's five main tabs inside one activity group and decides at launch whether to build
 * them, open the passcode screen or open the launch screen. onCreate sets push tags, reads the
 * deep-link asset id and the stored login flag, then hands off to doWhileFinish, which picks a
 * route and, for most routes, calls updateView to build the tabs. Much of the state is static and
 * shared with other screens (tabHost, isVisible, the dialog text, session tokens); cleanUpMemory
 * resets it when the activity finishes. Dialog 0 rotates demo messages and starts a location
 * lookup that fills replacer and postalCode, which getBody uses. onNewIntent resets the session
 * and can reroute to the passcode screen.
 */
package com.library.directed.android;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.library.directed.android.carfinder.SmartPark;
import com.library.directed.android.constants.AppConstants;
import com.library.directed.android.constants.Databaseconstants;
import com.library.directed.android.homealarm.HomeControls;
import com.library.directed.android.modelclass.Cars;
import com.library.directed.android.newreader.QRLink;
import com.library.directed.android.track.Track;
import com.library.directed.android.track.TrackDatabase;
import com.library.directed.android.utils.AppParser;
import com.library.directed.android.utils.AppUtils;
import com.library.directed.android.utils.CarTabActivityGroup;
import com.library.directed.android.utils.ConnectivityReceiver;
import com.library.directed.android.utils.CustomTab;
import com.library.directed.android.utils.GeoTagAsync;
import com.library.directed.android.utils.Helper;
import com.library.directed.android.utils.MoreActivityGroup;
import com.library.directed.android.utils.ServerCommunication;
import com.library.directed.android.utils.StatusTabActivityGroup;
import com.library.directed.android.utils.TrackActivityGroup;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushPreferences;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

/**
 * class to implement TabHost functionality to hold tabs
 */
public class RootTab extends ActivityGroup{

	/**
	 * Static so other screens can reach the tabs; it is null until updateView runs and is set to
	 * null again by cleanUpMemory.
	 */
	public static TabHost tabHost;
	
	/**
	 * Only ever incremented; onPrepareDialog takes it modulo 3, so counts 0,1,2,3 pick demo
	 * strings 0,1,2,0.
	 */
	private int mDemoCount = 0;
    private String[] mDemoString;
	
	/**
	 * Set true in onResume and false in onStop.
	 */
	public static Boolean isVisible = false;
	
	/**
	 * True on every tab-building route except the one where the intent asks for the More tab.
	 */
	public static boolean launchScreen = false;
	
	private  LocalActivityManager localActivityManager;
	
	/**
	 * Holds loginflag from the first row of the login table, or stays null when the table is
	 * empty; doWhileFinish tests it.
	 */
	private String login; 
	
	public static Boolean shouldLogin = false;
	
	Address posttal;
	
	String postalCode;
	
	String replacer;
	
	/**
	 * Also the value of the "powerUserMode" extra that checkForLocalNotification looks for; both
	 * ids are cancelled in updateView.
	 */
	public static final int POWER_USER_MODE_NOTIFICATION   = 2;
	
	public static final int PARKING_METER_NOTIFICATION   = 1;
	
	/**
	 * Created and registered in each onResume and unregistered in onPause, so each registration is
	 * paired with one removal.
	 */
	private ConnectivityReceiver connectivityReceiver = null;
	
	private Boolean isVisited = false;
	
	String[] mailto;
	
	
	/**
	 * Dialog 1 reads these when it is created and again each time it is prepared, so values set
	 * before showing it appear in the dialog.
	 */
	public static String sDialogMessage;
	
	public static String sDialogTitle;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Users without a successful login get a fixed push tag; logged-in users instead have
		// their push id copied into AppUtils.
		final SharedPreferences launch_preferences = getSharedPreferences("IS_SUCCESSFULL_LOGIN", MODE_PRIVATE);
		boolean isLoggedIn = launch_preferences.getBoolean("IS_SUCCESSFULL_LOGIN",false);
		if(!isLoggedIn) {
			//	We want, in the case of unregister user, they receive the ANDROID_DEMO notification tag.
			HashSet<String> tags = new HashSet<String>();
			tags.add("ANDROID_DEMO");
			PushManager.shared().setTags(tags);
		} else {
			PushPreferences prefs = PushManager.shared().getPreferences();
			AppUtils.getAppUtilsObject();
			AppUtils.pushNotificationID = prefs.getPushId();
		}
		
		mailto =  (String[]) getResources().getStringArray(R.array.homecontrolmail);
		
		//device id is fetched here
		AppConstants.ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
		// A deep link's first path segment becomes the asset id, e.g. a path /abc/def stores
		// "abc".
		Uri uri = getIntent().getData();
	    
	    if(uri != null) {
		    List<String> params = uri.getPathSegments();
		    if(params != null && params.size() > 0) {
				AppUtils.getAppUtilsObject().assetID = params.get(0);  
		    }
		}
		
		// Each creation resets the "flagshow" value and clears both session tokens, so no earlier
		// session carries over.
		SharedPreferences.Editor edits = getSharedPreferences("credentials", MODE_PRIVATE).edit();
		edits.putString("flagshow", "notshown");
		edits.commit();
		
		HomeTab.sessionid = null;
	    HomeControls.sSessionToken = null;
	        
		// Reads the login flag before routing, because doWhileFinish branches on it.
		Databaseconstants db1 = new Databaseconstants(ViperApplication.sAppContext, "db", null, 0);
		SQLiteDatabase qdatabase = db1.getWritableDatabase();
		Cursor cur=null;
			    
		String table = "login";
	    String[] columns = new String[] { "loginflag" };
	    String selection=null;
	    String[] selectionArgs=null;
	    String groupBy=null;
		String having=null;
		String orderBy = null;
	    cur= qdatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	    if ( cur.moveToFirst()) {
          	 cur.moveToFirst();		            
          	 login = (String) cur.getString(cur.getColumnIndex("loginflag"));
	    }
	    cur.close();
	    qdatabase.close();
	    db1.close();
	    
	    // Routing may finish this activity without building any tabs.
	    doWhileFinish();
	}
	
	
	/**
	 * Only when "powerUserMode" is 2 and the intent is not from the security lock does this write
	 * isNotify=true to the credentials prefs; a missing extra defaults to 0 and does nothing.
	 */
	public void checkForLocalNotification(Intent intentFrom)
	{
	    int condition = intentFrom.getIntExtra("powerUserMode", 0);
	    AppUtils.writeLog("CheckForLocalnotification -condition" + (condition == 2 )) ;
	    if(condition == POWER_USER_MODE_NOTIFICATION )
	    {
	    	boolean fromSecurityLock = intentFrom.getBooleanExtra("IS_FROM_SECURITY_LOCK", false);
	    	if(!fromSecurityLock)
	    	{
	    		SharedPreferences sharedPrefs = getSharedPreferences("credentials", MODE_PRIVATE);
    	        SharedPreferences.Editor spfsEditor = sharedPrefs.edit();
	    		spfsEditor.putBoolean("isNotify", true);
    	        spfsEditor.commit();
	    	}
	    }
	}

	@Override
	protected void onResume() {
		connectivityReceiver = new ConnectivityReceiver();
		registerReceiver(connectivityReceiver,  new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		isVisible = true;
		super.onResume();
	}

	private void addContentView(View view, int match_parent) {
	}
	/**
	 * Divides by densityDpi/160; at 320 dpi the factor is 2, so 100 px gives 50 dp.
	 */
	public float convertPixelsToDp(float px,Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics=resources.getDisplayMetrics();
        float dp = px/(metrics.densityDpi/160f);
         
        AppUtils
				.writeLog("tab_dp value=" + dp);
        return dp;
	}
	

	/**
	 * Builds the tab layout and sets the shared context and network flag, then adds Home, Car,
	 * Status, Track and More as tabs 0 to 4; each CustomTab index matches its tab position.
	 */
	public void updateView() {
		setContentView(R.layout.root_tab);
		
		AppUtils.sRootActivityContext = this;
		if(ViperApplication.sAppContext == null)
			ViperApplication.sAppContext = getApplicationContext();
		ViperApplication.sHasNetwork = hasNetwork();
                
       	mDemoString = getResources().getStringArray(R.array.demo_string);
		
		localActivityManager = getLocalActivityManager();
				
        tabHost = (TabHost) findViewById(R.id.tabhost);
         
		// Setup with the local activity manager must come before addTab, because the tabs take
		// intents as content and their activities run inside this group.
		tabHost.setup(localActivityManager);

		// Uses the intent that started this activity; onNewIntent repeats the check with the new
		// intent.
		checkForLocalNotification(getIntent());
		Intent mSecondIntent = new Intent();
		mSecondIntent.setClass(getApplicationContext(),
				HomeTab.class);
		TabHost.TabSpec firstTabSpec = tabHost.newTabSpec("HomeTab").setIndicator(
				new CustomTab(ViperApplication.sAppContext, 0))
				.setContent(mSecondIntent);
		tabHost.addTab(firstTabSpec);

		Intent mThirdIntent = new Intent();
		mThirdIntent.setClass(getApplicationContext(),
				CarTabActivityGroup.class);
		TabHost.TabSpec sectionTabSpec = tabHost
				.newTabSpec("CarTab")
				.setIndicator(
						 new CustomTab(ViperApplication.sAppContext, 1))
				.setContent(mThirdIntent);
		tabHost.addTab(sectionTabSpec);

		Intent mForthIntent = new Intent().setClass(getApplicationContext(),
				StatusTabActivityGroup.class);
		
		TabHost.TabSpec audiosTabSpec = tabHost
				.newTabSpec("StatusTab")
				.setIndicator(
						new CustomTab(ViperApplication.sAppContext, 2))
				.setContent(mForthIntent);
		tabHost.addTab(audiosTabSpec);
		
		Intent mFifthIntent = new Intent();
		mFifthIntent.setAction("trackTab");
		mFifthIntent.setClass(getApplicationContext(),
				TrackActivityGroup.class);
		TabHost.TabSpec videosTabSpec = tabHost
				.newTabSpec("Track")
				.setIndicator(
						new CustomTab(ViperApplication.sAppContext, 3))
				.setContent(mFifthIntent);
		tabHost.addTab(videosTabSpec);
		
		Intent mSixthIntent = new Intent().setClass(
				getApplicationContext(), MoreActivityGroup.class);
		TabHost.TabSpec myPerformanceTabSpec = tabHost
				.newTabSpec("More")
				.setIndicator(
						
						new CustomTab(ViperApplication.sAppContext, 4))
				.setContent(mSixthIntent);
		tabHost.addTab(myPerformanceTabSpec);
		
		// Pending notifications are cleared once the tabs are shown.
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(PARKING_METER_NOTIFICATION);
		notificationManager.cancel(POWER_USER_MODE_NOTIFICATION);
		notificationManager.cancel(99);

	}


	/**
	 * Cleanup runs here only when finishing; onDestroy calls it again, and the null checks on the
	 * manager, tab host and car list cover that second run.
	 */
	@Override
	protected void onPause() {
		AppUtils.writeLog("on pause called in root tab");
		unregisterReceiver(connectivityReceiver);
		if (this.isFinishing()) {
			AppUtils.writeLog("clean up memory called");
			cleanUpMemory();
		}
		super.onPause();
	}

	/**
	 * Hosted tab activities are paused and destroyed first, then shared caches, singletons and
	 * static fields are reset.
	 */
	private void cleanUpMemory() {
		
		if(localActivityManager != null){
			localActivityManager.dispatchPause(true);
			localActivityManager.dispatchDestroy(true);
			localActivityManager = null;
		}
		
		if(ViperApplication.getScheduleResponseList != null)
			ViperApplication.getScheduleResponseList.clear();
		
		TrackDatabase.destroyTrackDatabase(getApplicationContext());
		
		Track.mCurrentLoction = null;
		
		if(tabHost != null)
			tabHost.clearAllTabs();
		
		AppParser.destroyAppParser();
		
		AppUtils.destroyAppUtils();

		ServerCommunication.destroyServerCommnuication();
		
		Helper.destroyHelper();
		
		// Has to run before the list is cleared below, since it needs each car's Bluetooth service
		// and asset id.
		if(ViperApplication.cars != null){
			for(Cars car:ViperApplication.cars){
				if(car.bluetoothService != null){
					car.bluetoothService.stop();
				}
				if(car.assetId !=null){
					AppUtils.getAppUtilsObject().removeSharedPrefValue(car.assetId);
				}
			}
		}
		

		if(ViperApplication.cars != null)
			ViperApplication.cars.clear();

		CarTab.deviceInfo = null;
		ViperApplication.cars = null;
     
		AppUtils.sRootActivityContext = null;
		tabHost = null;

		HomeControls.sGlobalInstance = null;
		HomeTab.mContainer = null;
		HomeTab.mHomeAlarmControls = null;
		TabHost.lastTabpressed = 0;
		TabHost.currentTabPressed = 0;
		TabHost.HomeTapClicked = true;
		HomeTab.mCarControls = null;
		CarTab.deviceListAdapater = null;
		SmartPark.mCurrentLoction = null;
		Track.locateData = null;

	}


	
	@Override
	protected void onDestroy() {
		cleanUpMemory();
		super.onDestroy();
	}
	
	/**
	 * Returns false only when no active network is reported.
	 */
	private Boolean hasNetwork(){

		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo == null) {
			return false;
		}

		return true;

	}
	


	/**
	 * Runs before each display. For dialog 0 it shows the next demo string and starts a location
	 * lookup whose result sets the wording and code used by getBody.
	 */
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) { 
         
		switch (id) {
		case 0:
			
			// Post-increment: the first showing uses position 0.
			int demo_pos = mDemoCount++%3;
			GetGeoLocation getGeoLoc = new GetGeoLocation(getApplicationContext());
			getGeoLoc.execute(new Void[0]);
			
			((AlertDialog)dialog).setMessage(mDemoString[demo_pos]);
			break;
			case 1:
				((AlertDialog)dialog).setTitle(sDialogTitle);
				((AlertDialog)dialog).setMessage(sDialogMessage);
				break;
		}
		super.onPrepareDialog(id, dialog);
    }
	
	
	/**
	 * Looks up the address for the found location. replacer falls back to "ZIP" and becomes
	 * "Postal" when the country name, trimmed and in any case, is Canada. postalCode is only
	 * overwritten when an address is found.
	 */
	public class GetGeoLocation extends GeoTagAsync{

		public GetGeoLocation(Context context) {
			super(context);
		}

		@Override
		protected void onPostExecute(Location result) {
			replacer = "ZIP";
			
			if(result != null){
				try {
					//get the zipcode from lat and long, using get address utils class
					posttal = AppUtils.getAppUtilsObject().getPostalCode(result.getLatitude(), result.getLongitude());
					// get the postalcode
					if(posttal != null){
						postalCode = posttal.getPostalCode();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			//if country is canada then change the replacer text from zip to postal
			if(posttal != null && posttal.getCountryName() != null){
				if(posttal.getCountryName().trim().equalsIgnoreCase("Canada")){
					replacer = "Postal";
				}
			}
			
			super.onPostExecute(result);
		}
		
		
	}
	
	/**
	 * return the body text for email
	 */
	private String getBody() {

	    // Builds the email text from replacer and postalCode, e.g. replacer "Postal" and code
	    // "K1A" give the line "Postal Code: K1A"; a null or empty code gives a placeholder line
	    // asking the user to type it.
	    String body = String.format("Email me more info about Alarm.com-powered home security and control systems. Since programs and features can be area-specific, I am also providing my %s Code:\n" +
	    "\n" +
	    "Name: <Please insert your name here>",replacer);

	    if ( TextUtils.isEmpty(postalCode) ) {
	        body = body + String.format("\n%s Code: <Please insert your %s Code here>\n" +
	        "\n" +
	        "Thank you!", replacer,replacer);
	    } else {
	        body = body + String.format("\n%s Code: %s\n" + "\n" + "Thank you!", replacer, postalCode);
	    }

	    return body;
	}
	
	/**
	 * Called once per id. Dialog 0 starts with an empty message that onPrepareDialog fills in; any
	 * other id than 0 or 1 goes to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		final String subject  = getString(R.string.homecontrolsubject);
		switch (id) {
			case 0:
				dialog =  new AlertDialog.Builder(this)
				.setMessage("")
				.setPositiveButton("Tell me more", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						try {
							// Opens the in-app link screen with the "tell me more" address; if no
							// activity is found, the exception is printed and nothing else
							// happens.
							Intent tellmeMorelink = new Intent(getApplicationContext(), QRLink.class);
							tellmeMorelink.putExtra("fromactivity", getString(R.string.custom_dialog)); 
							tellmeMorelink.putExtra("tellmeMoreURI", getString(R.string.url_tell_me_more));
							startActivity(tellmeMorelink);
						} catch (ActivityNotFoundException e) {
	                   		e.printStackTrace();
	                	} 
					}
				})
				.setNegativeButton("Maybe later", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						dialog.dismiss();
					}
				}).create();	
				return dialog;
				
				
		
			case 1:
				dialog =  new AlertDialog.Builder(this)
				.setTitle(sDialogTitle)
				.setMessage(sDialogMessage)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						dialog.dismiss();
					}
				}).create();	
				return dialog;
		}
		
		return super.onCreateDialog(id);
	}

	/**
	 * Stops each car's Bluetooth service but keeps the car list, unlike onNewIntent, which also
	 * clears it.
	 */
	@Override
	protected void onStop() {
		isVisible = false;
		
		if(ViperApplication.cars != null){
			for(Cars car:ViperApplication.cars){
				if(car.bluetoothService != null){
					car.bluetoothService.stop();
				}
			}
		}
		
		super.onStop();
	}
	
	/**
	 * Checks run in order. A stored password, unless the intent comes from the security lock,
	 * opens the passcode screen. Otherwise the first match wins: any login flag, the register
	 * flag, a "launch" extra, the Bluetooth flag. If neither IS_LOGIN nor the "launch" pref is
	 * set, the launch screen opens; anything else shows the tabs.
	 */
	public void doWhileFinish(){
	
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String m_bSkipIntroAtStartup = prefs.getString("password", "nopass");
		boolean pref= prefs.getBoolean("IS_LOGIN", false);
		boolean launch= prefs.getBoolean("launch", false);
		boolean register = prefs.getBoolean("isregisterpage", false);
		boolean bluetooth = prefs.getBoolean("IS_BLUETOOTH", false);
		
		// An intent marked as coming from the lock screen skips this branch and falls through to
		// the tab routes instead of opening the lock screen again.
		if(!m_bSkipIntroAtStartup.equalsIgnoreCase("nopass") && !getIntent().getBooleanExtra("IS_FROM_SECURITY_LOCK", false))
		{	
			checkForLocalNotification(getIntent());
	    	updatePasscodeView(m_bSkipIntroAtStartup);
		}
		else {
			if(!TextUtils.isEmpty(login)){
		    	
		    	if(login.equalsIgnoreCase("true")){
		    		isVisited = false;
					launchScreen = true;
					updateView();
			    }else{
			    	isVisited = false;
					launchScreen = true;
					updateView();
			    }
			    
		    }else if(register){
		    	isVisited = false;
				launchScreen = true;
				updateView();
				SharedPreferences.Editor spe = prefs.edit();
				// Cleared after use, so the register route is taken only once.
				spe.putBoolean("isregisterpage", false);
				spe.commit();
		    }else if(getIntent().getBooleanExtra("launch", false)){
		    	isVisited = false;
				launchScreen = false;
				updateView();
				// Must follow updateView, because the tabs exist only after it; index 4 is More.
				tabHost.setCurrentTab(4);
					
		    }else if(bluetooth){
		    	isVisited = false;
				launchScreen = true;
				updateView();
		    }else if(!pref && !launch){
		    	// NO_HISTORY keeps the launch screen out of the back stack, and finish closes this
		    	// activity behind it.
		    	Intent intent = new Intent(this,LaunchScreen.class).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
		    	
		    }else {
		    	isVisited = false;
		    	launchScreen = true;
		    	updateView();
		}
	}
}	
	
	
	/**
	 * Sends the stored password and a "fromscreen1" marker in a bundle under EXTRA_INTENT, then
	 * finishes this activity, so the tabs are not built on this route.
	 */
	private void updatePasscodeView(String m_bSkipIntroAtStartup) {
		isVisited = true;
		 Intent intent = new Intent(this,SecurityLock.class).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |Intent.FLAG_ACTIVITY_SINGLE_TOP);
		 Bundle bundle = new Bundle();
		 bundle.putString("siteURL", "fromscreen1");
		 bundle.putString("pwd", m_bSkipIntroAtStartup);
		 intent.putExtra(Intent.EXTRA_INTENT, bundle);
		 startActivity(intent);
		 finish();
	}
	
	
	
	/**
	 * Records that a login is needed, stops and clears all cars, drops session tokens and returns
	 * to tab 0. It then rechecks notifications with the new intent and, if a password is stored,
	 * opens the passcode screen; unlike the startup route, it does not check the security-lock
	 * extra here.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		
			super.onNewIntent(intent);
			shouldLogin = true;
			SharedPreferences.Editor editor_logout = getSharedPreferences("credentials", MODE_PRIVATE).edit();
			editor_logout.putBoolean("makeLogin", shouldLogin);
			editor_logout.commit();
			
			if(ViperApplication.cars != null){
				for(Cars car:ViperApplication.cars){
					if(car.bluetoothService != null){
						car.bluetoothService.stop();
					}
				}

				ViperApplication.cars.clear();
			}
			
				
			HomeTab.sessionid = null;
		    HomeControls.sSessionToken = null;
		    
		    if(tabHost != null)
		    	tabHost.setCurrentTab(0);
			
			checkForLocalNotification(intent);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			String m_bSkipIntroAtStartup = prefs.getString("password", "nopass");
			if(!m_bSkipIntroAtStartup.equalsIgnoreCase("nopass"))
		    	updatePasscodeView(m_bSkipIntroAtStartup);
		
	}
	
}
