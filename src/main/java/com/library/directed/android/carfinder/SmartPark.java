/*
 * Shows the parked car on a map and guides the user back to it, or routes between the car and a
 * typed or bookmarked address. onCreate gets the current location, then the private onPostExecute
 * either redraws a route kept in static fields or pins the car and the user; the park, find,
 * history, step and route-mode buttons all go through onClick. Route lookups run in DrawDirections
 * and ShowDerictionsAsync, which fetch route data through MapUtils on a worker thread and then
 * draw pins with showOverlay and the path with getDirections on the UI thread. Static fields such
 * as mCurrentLoction, mSavedGeoPoints, drewRoute, possibleAction and destinationGeoPoint outlive
 * the activity, so a later instance can restore the last route. A broadcast receiver and the
 * orientation sensor are registered in onResume and released in onPause; the receiver feeds the
 * direction popups and the sensor turns the compass arrow.
 */
package com.library.directed.android.carfinder;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager.BadTokenException;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.library.directed.android.R;
import com.library.directed.android.constants.AppConstants;
import com.library.directed.android.modelclass.CarFinder;
import com.library.directed.android.utils.AppHeader;
import com.library.directed.android.utils.AppUtils;
import com.library.directed.android.utils.CustomActivity;
import com.library.directed.android.utils.Helper;
import com.library.directed.android.utils.LocationMarker;
import com.library.directed.android.utils.MapUtils;
import com.library.directed.android.utils.MyLocation;
import com.library.directed.android.utils.MyLocation.LocationResult;
import com.library.directed.android.utils.PossibleActionEnum;
import com.library.directed.android.utils.ViperMapActivity;

import java.util.ArrayList;

/**
 * class to activate smart park mode
 * 
 * 
 */
public class SmartPark extends ViperMapActivity implements OnClickListener, CustomActivity, SensorEventListener {
    /**
     * Looked up again each time showPopup runs; its clicks go to onClick like every other control
     * here.
     */
    Button                       go;
    /**
     * Route-mode buttons shared by both popups: showPopup and showPop point them at whichever
     * layout they are about to show, so onClick restyles the set that is visible.
     */
    ImageButton                  car;
    ImageButton                  walk;
    ImageButton                  publicTransport;
    Button                       route_go;
    public ProgressDialog        dialog;
    public int                   screenDensity;
    private GetDirectionRoute    getDirectionRoute;
    /**
     * Last drawn route, static so it survives into a new instance. onPostExecute redraws it,
     * getDirections falls back to it when mGeoPoints is empty, and the go, route_go and
     * back_clicked paths clear it.
     */
    public static ArrayList<GeoPoint> mSavedGeoPoints;
    public double                streetViewLatitude, streetViewLongitude;
    /**
     * Route mode passed to MapUtils.constructDirectionAPI: onClick sets 1 for car, 2 for walk and
     * 3 for public transport. It stays -1 until a popup opens, and each popup resets it to 1.
     */
    public static int            sRouteBy              = -1;
    /**
     * Set once route points have been loaded; onPostExecute restores a route only when this is
     * true and mSavedGeoPoints is not empty.
     */
    public static boolean        drewRoute             = false;
    /**
     * Set by getURL to the end of the last route built, and by the snakeeyes menu item to the car
     * position just before AugmentedFeature is started.
     */
    public static double         mLatitude             = 0;
    public static double         mLongitude            = 0;
    /**
     * Latest known device position. It is static, so a new instance starts with the old value and
     * onCreate then skips the location request.
     */
    public static Location       mCurrentLoction;
    /**
     * Set true whenever a route or step list is put on screen, and reset to false in onPause.
     */
    public static boolean        back                  = false;
    
    /**
     * Which route view was shown last. onPostExecute uses it to re-pin the two ends of a restored
     * route, and back_clicked resets it to INVALID.
     */
    public static PossibleActionEnum possibleAction = PossibleActionEnum.INVALID;
    /**
     * Geocoded point of the typed address from DrawDirections, used as the second route end for
     * both directions.
     */
    public static GeoPoint destinationGeoPoint=null;

    /**
     * Points of the current route; MapUtils.loadData receives the previous list and its result
     * replaces it.
     */
    public ArrayList<GeoPoint> mGeoPoints;
    public WebView               webView;
    public WebSettings           webSettings;
    public CarFinder             carFinder;

    String                       addressData;
    private TextView             stepsText, addressText;
    private LinearLayout         directionSteps;
    /**
     * sourceAddressData is the balloon text of the car pin; destinationAddressData is the address
     * looked up for the other route end and passed to the details screen from its info icon.
     */
    private String               sourceAddressData, destinationAddressData;
    private View                 directionDialogueLayout;
    /**
     * Car address passed to MyCarDetails from the info icon; "Not Available" when all address
     * lines are empty.
     */
    private String               parkedAddress         = null;
    /**
     * Number of route steps shown so far: the step on screen is MapUtils.sPlacemark entry
     * positionOfDirection - 1, so 0 means no step shown yet.
     */
    private int                  positionOfDirection = 0;
    private ImageView            history;
    private View                 directionTogglelayout;

    private ImageView            parkcar, findcar;
    private SensorManager        mRealityToolManager;
    private DirectionView        mRealityTool;
    /**
     * Latest orientation sensor values; index 0 is the heading in degrees that calculateAngle
     * subtracts.
     */
    private float[]              mValues;
    private LinearLayout         mArrow;
    /**
     * mCurrentLocationTag holds the user's dot and mParkedLocationTag the car pin. Both are
     * rebuilt on each draw rather than reused.
     */
    private LocationMarker       mCurrentLocationTag, mParkedLocationTag;
    /**
     * The single popup in use, shared by showPopup and showPop: whichever ran last owns it. The
     * bookmark, go and route_go handlers dismiss it.
     */
    private PopupWindow          mDirectionDialogue;
    /**
     * Records which bookmark icon opened the bookmark screen; showPopup(null) reads it to decide
     * whether the chosen address goes into From or To.
     */
    private static boolean       isStartbookmarksClicked = false;
    /**
     * Addresses kept across the trip to the bookmark or contact screen. From holds the entry just
     * chosen; To holds the car address written by the directions-to-here popup.
     */
    private static String        directionPopUpToAddress, directionPopUpFromAddress;
    /**
     * Direction chosen by the last getGeoPoint broadcast: true routes from the car to the typed
     * address, false from the typed address to the car.
     */
    private boolean              isDirectionFromHere     = false;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);

        // densityDpi is kept for the popup y offsets: 240 gives 120, 160 gives 80, and any other
        // density gives 75.
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenDensity = dm.densityDpi;

        // A fresh placemark list means updateAddressRoute has no steps to show until a new route
        // is loaded.
        MapUtils.sPlacemark = new ArrayList<>();

        initializeView();
        fetchParkedLocationDetails();

        // With no cached position, the map is drawn from locationResult once a fix arrives. If no
        // provider exists it is drawn at once without a position, and onPostExecute then pins only
        // the car.
        if (mCurrentLoction == null) {
        	 ((ProgressBar) findViewById(R.id.retreivingLocation)).setVisibility(View.VISIBLE);
        	MyLocation getLocation = new MyLocation();
            boolean doesLocationProviderExists = getLocation.getLocation(getApplicationContext(), locationResult);
            if (!doesLocationProviderExists) {
            	((ProgressBar) findViewById(R.id.retreivingLocation)).setVisibility(View.GONE);
            	onPostExecute();
            }
        } else {
        	
            onPostExecute();
        }

        registerListener();
    }

    /**
     * method to initialise the view components
     */
    private void initializeView() {

        // Hidden web view used only to test whether street view exists for a tapped pin.
        webView = (WebView) findViewById(R.id.webViewJavaScript);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Above API 14 the street view page reports its result by navigating. The load is
        // intercepted here, the loading dialog opened by the pin's street view click is cancelled,
        // and either a toast or a street view intent follows. Returning true keeps the web view
        // from loading the URL.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                dialog.cancel();
                if (url.equalsIgnoreCase("http://streetNotAvailable/")) {
                    Toast.makeText(getApplicationContext(), "Sorry Streetview not available for this address", Toast.LENGTH_SHORT).show();
                } else {
                    final String uri = "google.streetview:cbll=" + streetViewLatitude + "," + streetViewLongitude + "&cbp=1,99.56,,1,-5.27&mz=21";
                    final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                }
                return true;
            }
        });

        // mMapView, mMapOverLays and mMapController are not declared in this class. Every pin and
        // path drawn here goes through them, so they must be set before any showOverlay call.
        mMapView = (MapView) findViewById(R.id.mapview);
        mMapView.setBuiltInZoomControls(true);
        mMapOverLays = mMapView.getOverlays();
        mMapController = mMapView.getController();


        appHeader = (AppHeader) findViewById(R.id.AppHeader);
        appHeader.setBackgroundResource(R.drawable.smartpark);
        appHeader.thumbImageEnable(false);

        mArrow = (LinearLayout) findViewById(R.id.Arrow);
        findcar = (ImageView) findViewById(R.id.find);
        parkcar = (ImageView) findViewById(R.id.park);
        history = (ImageView) findViewById(R.id.history);
        parkcar.setOnClickListener(this);
        findcar.setOnClickListener(this);
        history.setOnClickListener(this);

        directionSteps = (LinearLayout) findViewById(R.id.direction_steps);
        final ImageButton nextBtn = (ImageButton) findViewById(R.id.next);
        nextBtn.setOnClickListener(this);
        final ImageButton previousBtn = (ImageButton) findViewById(R.id.previous);
        previousBtn.setOnClickListener(this);
        stepsText = (TextView) findViewById(R.id.steps_count);
        addressText = (TextView) findViewById(R.id.address_text);

        // The receiver is created here, and again in onResume only after onPause has nulled it, so
        // the first resume does not register it twice.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("getGeoPoint");
        filter.addAction("view_contact");
        filter.addAction("view_bookmark");
        filter.addAction("back_clicked");
        getDirectionRoute = new GetDirectionRoute();
        registerReceiver(getDirectionRoute, filter);
    }

    /**
     * handles clicks for park, find car, history, direction steps, bookmarks and route options
     * 
     * @param v
     *            view on which click is being performed
     */
    @Override
    public void onClick(final View v) {
        // Ids are checked before the tag, so only views with none of these ids fall through to the
        // tag branch for the route modes and the go buttons.
        final int id = v.getId();

        if (id == R.id.park) {  
        	
            // park my car
        	MyLocation getLocation = new MyLocation();
        	// The park button stays disabled until parkingLocationResult re-enables it at the end
        	// of its callback, so a second tap cannot start another fix. It is re-enabled at once
        	// when no location provider exists, and dialog 0 shows the message.
        	boolean doesLocationProviderExists = getLocation.getLocation(getApplicationContext(), parkingLocationResult);
        	 v.setEnabled(false);
            if (!doesLocationProviderExists) {
            	 v.setEnabled(true);
            	sDialogMessage = getString(R.string.location_not_enabled);
            	showDialog(0);
            }
        } else if (id == R.id.history) {
            final Intent intent = new Intent(getApplicationContext(), ShowHistory.class);
            AppUtils.getAppUtilsObject().replaceActivity("history", 0, intent);
        }  else if (id == R.id.info) {
            fetchParkedLocationDetails();
            showMyCarDetails(carFinder.mLatitude + "", carFinder.mLongitude + "", true, parkedAddress);
        } else if (id == R.id.find) {        	
        	v.setEnabled(false); 
        	// possibleAction is set before the fix arrives, so a later onPostExecute can restore
        	// the find-my-car view.
        	possibleAction = PossibleActionEnum.FIND_MY_CAR;
        	MyLocation getLocation = new MyLocation();
        	// The callback may arrive off the UI thread, so the location is stored and the map
        	// work is posted with runOnUiThread. With a fix, the old overlays are cleared and
        	// ShowDerictionsAsync runs with "isParking", which pins the car and draws a route from
        	// here. With no fix, a toast reports that location is off.
        	boolean doesLocationProviderExists = getLocation.getLocation(getApplicationContext(), new LocationResult() {

				@Override
				public void gotLocation(Location location) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mCurrentLoction = location;
							v.setEnabled(true);
							if( location!=null){
								clearOverlay();
								try{
								ShowDerictionsAsync rr = new SmartPark.ShowDerictionsAsync();
	                        	rr.execute("isParking");
								}
								catch (BadTokenException e) {
		                        	e.printStackTrace();
		                        }
							}						
							else{
								runOnUiThread(new Runnable() {									
									@Override
									public void run() {
										AppUtils.ToastUtils(getString(R.string.location_not_enabled));
										
									}
								});
								
							}
						}
					});									
				}
			});
            if (!doesLocationProviderExists) {
            	 v.setEnabled(true);
            	sDialogMessage = getString(R.string.location_not_enabled);
            	showDialog(0);
            }
        } else if (id == R.id.next) {
            updateAddressRoute(true);
        } else if (id == R.id.previous) {
            updateAddressRoute(false);
        } else if (id == R.id.start_bookmarks) {
            isStartbookmarksClicked = true;
            // Build.VERSION.SDK is the API level as text; level 4 and below get the older bookmark
            // screen. The popup is dismissed because the bookmark screen replaces this one.
            // GetDirectionRoute handles the view_bookmark and view_contact broadcasts that refill
            // the popup.
            if (Integer.parseInt(Build.VERSION.SDK) <= 4) {
                final Intent newintent = new Intent(getApplicationContext(), Bookmark_API_4.class);
                AppUtils.getAppUtilsObject().replaceActivity("directions_from_here", 0, newintent);

            } else {
                final Intent newintent = new Intent(getApplicationContext(), Bookmarks_API_ABV_4.class);
                AppUtils.getAppUtilsObject().replaceActivity("directions_from_here", 0, newintent);
            }
            mDirectionDialogue.dismiss();
        } else if (id == R.id.destination_bookmarks) {
            isStartbookmarksClicked = false;
            if (Integer.parseInt(Build.VERSION.SDK) <= 4) {
                final Intent newintent = new Intent(getApplicationContext(), Bookmark_API_4.class);
                AppUtils.getAppUtilsObject().replaceActivity("directions_from_here", 0, newintent);
            } else {
                final Intent newintent = new Intent(getApplicationContext(), Bookmarks_API_ABV_4.class);
                AppUtils.getAppUtilsObject().replaceActivity("directions_from_here", 0, newintent);
            }
            mDirectionDialogue.dismiss();
            AppUtils.writeLog("destination bookmarks clicked");
        } else {
            // Route-mode buttons only restyle the three buttons and set sRouteBy; no route is
            // fetched until go or route_go is clicked.
            final String clickedOn = (String) v.getTag();
            if (clickedOn.equals("car")) {
                car.setBackgroundResource(R.drawable.direction_icon_endbutton_on);
                walk.setBackgroundResource(R.drawable.direction_icon_endbutton_right_selector);
                publicTransport.setBackgroundResource(R.drawable.direction_icon_selector);
                sRouteBy = 1;
            } else if (clickedOn.equals("walk")) {
                walk.setBackgroundResource(R.drawable.direction_icon_endbutton_right_on);
                car.setBackgroundResource(R.drawable.direction_endbutton_selector);
                publicTransport.setBackgroundResource(R.drawable.direction_icon_selector);
                sRouteBy = 2;
            } else if (clickedOn.equals("public_transport")) {
                publicTransport.setBackgroundResource(R.drawable.direction_icon_on);
                walk.setBackgroundResource(R.drawable.direction_icon_endbutton_right_selector);
                car.setBackgroundResource(R.drawable.direction_endbutton_selector);
                sRouteBy = 3;
            } else if (clickedOn.equals("go")) {
            	// The saved route and the map are wiped before DrawDirections runs, so a failed
            	// lookup leaves no stale path behind.
            	if(mSavedGeoPoints!=null) mSavedGeoPoints.clear();
            	drewRoute=false;
            	clearOverlay();
            	mMapView.postInvalidate();
                mDirectionDialogue.dismiss();
                DrawDirections rr = new DrawDirections();
                rr.execute();
            } else if (clickedOn.equals("route_go")) {
            	// route_go reuses the find-car flow; the "isRouteGo" argument makes
            	// ShowDerictionsAsync open the step list when a route is found.
            	if(mSavedGeoPoints!=null) mSavedGeoPoints.clear();
            	drewRoute=false;            	
                ShowDerictionsAsync rr = new ShowDerictionsAsync();
                rr.execute("isRouteGo");
                mDirectionDialogue.dismiss();
            }
        }
    }

    /**
     * Routes between the car and the address typed in the directions popup. doInBackground returns
     * null on success and a STATUS value on failure, and onPostExecute branches on that null.
     */
    public class DrawDirections extends AsyncTask<Void, Void, STATUS> {
        @Override
        protected void onPreExecute() {

            ((ProgressBar) findViewById(R.id.retreivingLocation)).setVisibility(View.VISIBLE);
            progressDialog = ProgressDialog.show(getParent(), null, "Loading. Please wait...", true);

            super.onPreExecute();

        }

        @Override
        protected STATUS doInBackground(Void... params) {
            Double sourceLatitude = null;
            Double sourceLongitude = null;
            Double destinationLatitude = null;
            Double destinationLongitude = null;

            // The typed address is geocoded with getLatLng on the worker thread. Example:
            // directions from here with a To address geocoded to latitudeE6 37500000 and
            // longitudeE6 -122100000. The source is the car position and the destination is 37.5,
            // -122.1, since the E6 integers are divided by 1e6.
            if (isDirectionFromHere) {
                final String to = ((TextView) directionDialogueLayout.findViewById(R.id.TextView02)).getText().toString();
                if (!TextUtils.isEmpty(to)) {
                	destinationGeoPoint = getLatLng(to);
                    if (destinationGeoPoint != null) {
                        sourceLatitude = carFinder.mLatitude;
                        sourceLongitude = carFinder.mLongitude;
                        destinationLatitude = destinationGeoPoint.getLatitudeE6() / 1e6;
                        destinationLongitude = destinationGeoPoint.getLongitudeE6() / 1e6;
                    } else {
                        AppUtils.writeLog("invalid location");
                        return STATUS.INVALID_LOCATION;
                    }

                } else {
                    AppUtils.writeLog("Empty data");
                    return STATUS.EMPTY_DATA;
                }
            } else {
                // Directions to here swap the ends: the typed From address is the source and the
                // car is the destination. The geocoded point is still kept in destinationGeoPoint.
                final String from = ((TextView) directionDialogueLayout.findViewById(R.id.TextView01)).getText().toString();
                if (!TextUtils.isEmpty(from)) {
                	destinationGeoPoint = getLatLng(from);
                    if (destinationGeoPoint != null) {
                        sourceLatitude = destinationGeoPoint.getLatitudeE6() / 1e6;
                        sourceLongitude = destinationGeoPoint.getLongitudeE6() / 1e6;
                        destinationLatitude = carFinder.mLatitude;
                        destinationLongitude = carFinder.mLongitude;
                    } else {
                        AppUtils.writeLog("invalid location");
                        return STATUS.INVALID_LOCATION;
                    }

                } else {
                    AppUtils.writeLog("Empty data");
                    return STATUS.EMPTY_DATA;
                }
            }
            // The route is requested only when both ends have a latitude. The points are loaded
            // into mGeoPoints and copied to the static mSavedGeoPoints, so they can be redrawn
            // later.
            if (sourceLatitude != null && destinationLatitude != null) {
                final String kmlURL = getURL(sourceLatitude, sourceLongitude, destinationLatitude, destinationLongitude);
                final MapUtils mapUtils = MapUtils.getMapUtilsObject(getApplicationContext());
                mapUtils.getKML(kmlURL);
                mGeoPoints = mapUtils.loadData(mGeoPoints, SmartPark.this);
                mSavedGeoPoints = mGeoPoints;
                drewRoute = true;
            } else if (sourceLatitude != null) {
                AppUtils.writeLog("Source missing");
            } else {
                AppUtils.writeLog("Destination missing");
            }

            // null tells onPostExecute that the lookup succeeded.
            return null;
        }

        @Override
        protected void onPostExecute(STATUS result) {
        	((ProgressBar) findViewById(R.id.retreivingLocation)).setVisibility(View.GONE);
            progressDialog.dismiss();
            // Pins follow a green-start, red-end scheme: from here the car is green and the
            // address red, and to here the reverse. Type 20 runs first because it clears every
            // overlay before adding the car pin; type 22 then adds the other end.
            GeoPoint sourcePoint = getGeopoint(carFinder.mLatitude, carFinder.mLongitude);
            if(result==null){
	            if (isDirectionFromHere) {
	                possibleAction = PossibleActionEnum.DIRECTION_FROM_HERE;
	                showOverlay(20, sourcePoint, POSSIBLE_PIN_COLORS.GREEN_PIN);
	                showOverlay(22, destinationGeoPoint, POSSIBLE_PIN_COLORS.RED_PIN);
	
	            } else {
	                possibleAction = PossibleActionEnum.DIRECTION_TO_HERE;
	                showOverlay(20, sourcePoint, POSSIBLE_PIN_COLORS.RED_PIN);
	                showOverlay(22, destinationGeoPoint, POSSIBLE_PIN_COLORS.GREEN_PIN);
	            }
	
	            // getDirections draws the path. The step index is then reset and advanced once, so
	            // the step text shows step 1.
	            getDirections(0);
	            ((ProgressBar) findViewById(R.id.retreivingLocation)).setVisibility(View.GONE);
	            toggleFindMyCarVisibility(View.GONE);
	            back = true;
	            positionOfDirection = 0;
	        	updateAddressRoute(true);
            }else{
            	// A failure shows a toast for its reason and leaves only a purple car pin.
            	switch (result) {
				case INVALID_LOCATION:
					AppUtils.ToastUtils("Invalid Location");
					break;
				case EMPTY_DATA:
					AppUtils.ToastUtils("Please provide details");
					break;
				case SOURCE_MISSING:
					AppUtils.ToastUtils("Source not Found");
					break;
				case DESTINATION_MISSING:
					AppUtils.ToastUtils("Destionation not Found");
					break;

				default:
					break;
				}
            	showOverlay(20, sourcePoint, POSSIBLE_PIN_COLORS.PURPLE);
            }
            super.onPostExecute(result);
        }
    }
    
    /**
     * Routes from the current position to the parked car. The string argument names the caller:
     * "isParking" from the find-car button, "isRouteGo" from the route popup.
     */
    private class ShowDerictionsAsync extends AsyncTask<String, Void, Boolean>{
    	ProgressDialog progressDialog;
    	String data = null;

		@Override
		protected void onPreExecute() {
			clearOverlay();
			progressDialog = ProgressDialog.show(getParent(), null, "Loading. Please wait...", true);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			if (params != null && params.length > 0) {
                data = params[0];
            }

			// startGettingGeoPoints posts its own pin updates to the UI thread. It returns false
			// when there is no parking record with coordinates or no current position.
			return startGettingGeoPoints(true);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			boolean isDirectionLayout = false;
			// getDirections returns true only when the route produced placemarks, and that choice
			// decides between the step panel and the fallback below.
			if (result == true) {                    
                isDirectionLayout = getDirections(2);                
            }
			// The step panel is hidden first and reopened only for route_go when a route exists.
			directionSteps.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(data)) {
               
                if (data.equals("isRouteGo") && isDirectionLayout) {
                    toggleDirectionStepsLayout();
                }
                // When no route could be drawn, the map falls back to a purple car pin zoomed to
                // level 13, the user's blue dot and the compass arrow.
                if( !isDirectionLayout && carFinder != null && carFinder.mLatitude != null && carFinder.mLongitude != null) {
					GeoPoint carlocation = getGeopoint(carFinder.mLatitude, carFinder.mLongitude);
					showOverlay(20, carlocation, POSSIBLE_PIN_COLORS.PURPLE);
					mMapController.animateTo(carlocation);
					mMapController.setZoom(13);

					// -------------- current location ----------------------------
					GeoPoint current_geopoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
					OverlayItem overlayitem = new OverlayItem(current_geopoint, "current location", null);

					Drawable marker = getResources().getDrawable(R.drawable.bluedot_glow);

					mCurrentLocationTag = null;
					mCurrentLocationTag = new LocationMarker(marker, mMapView);
					mCurrentLocationTag.addOverlayWithOutBallon(overlayitem);

					mMapOverLays.add(mCurrentLocationTag);					
					mArrow.setVisibility(View.VISIBLE);
				}
            }
			super.onPostExecute(result);
		}
    	
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The menu is cleared and inflated from R.menu.map_view on every prepare, so it is rebuilt
        // each time it opens.
        menu.clear();
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.map_view, menu);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Every menu action needs a known current position; without one, only a toast appears.
        if (mCurrentLoction != null) {

            if (item.getItemId() == R.id.map) {
                // map turns satellite imagery off and street view on; hybrid does the opposite.
                mMapView.setSatellite(false);
                mMapView.setStreetView(true);

            } else if (item.getItemId() == R.id.hybrid) {

                mMapView.setSatellite(true);
                mMapView.setStreetView(false);

            } else if (item.getItemId() == R.id.snakeeyes) {
                // Both branches re-read the latest parking record and copy its position into the
                // static mLatitude and mLongitude, then start AugmentedFeature with the notes.
                // They differ only in logging.
                if (AppConstants.appName.equals(getString(R.string.app_name))) {
                    fetchParkedLocationDetails();
                    if (carFinder != null) {
                        mLatitude = carFinder.mLatitude;
                        mLongitude = carFinder.mLongitude;
                        final Intent snakes = new Intent(this, AugmentedFeature.class);

                        AppUtils.writeLog("Noteeees in smart patk" + carFinder.mNotes);
                        snakes.putExtra("notes", carFinder.mNotes);
                        startActivity(snakes);
                    } else {
                        Toast.makeText(getApplicationContext(), "No parking detail found", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    fetchParkedLocationDetails();
                    if (carFinder != null) {
                        mLatitude = carFinder.mLatitude;
                        mLongitude = carFinder.mLongitude;
                        final Intent snakes = new Intent(this, AugmentedFeature.class);

                        snakes.putExtra("notes", carFinder.mNotes);
                        startActivity(snakes);
                    } else {
                        Toast.makeText(getApplicationContext(), "No parking detail found", Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (item.getItemId() == R.id.directions) {
                // Directions opens the route-mode popup from showPop, once a parking record
                // exists.
                mArrow.setVisibility(View.VISIBLE);
                fetchParkedLocationDetails();
                if (carFinder != null) {
                    showPop();
                } else {
                    Toast.makeText(getApplicationContext(), "No parking detail found", Toast.LENGTH_SHORT).show();
                }

            }

        } else {

            Toast.makeText(getApplicationContext(), "Please enable Location's Wireless networks", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    
  
    /**
     * Runs on the worker thread of ShowDerictionsAsync, so every map change is posted with
     * runOnUiThread. It pins the car red, builds a route URL from the current position to the car,
     * loads the route points and pins the current position green. It returns false when no parking
     * record with coordinates exists or the position is unknown. It returns true otherwise,
     * including when getURL gave no URL; in that case a plain purple marker is placed at the car
     * instead.
     */
    private boolean startGettingGeoPoints(final boolean isParking) {

        boolean startGettingKmlGeoPoints = false;
        final MapUtils mapUtils = MapUtils.getMapUtilsObject(getApplicationContext());
        String kmlURL = null;

        if (isParking) {
            fetchParkedLocationDetails();
            if (carFinder != null && carFinder.mLatitude != null && carFinder.mLongitude != null) {
            	runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	GeoPoint geoPoint = getGeopoint(carFinder.mLatitude, carFinder.mLongitude);
                        showOverlay(20, geoPoint, POSSIBLE_PIN_COLORS.RED_PIN);
                    }
                });
            	// The red car pin has already been posted, even when this early return is taken.
            	if (mCurrentLoction == null) { 
                    return startGettingKmlGeoPoints; }
            	
                kmlURL = getURL(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude(), carFinder.mLatitude, carFinder.mLongitude);
                AppUtils.writeLog("####kmlURL: " + kmlURL);

            } else {
            	 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         Toast.makeText(getApplicationContext(), "No Parking detail found", Toast.LENGTH_SHORT).show();
                     }
            	 });
            	 return startGettingKmlGeoPoints;
            }
        }
        // kmlURL is null when isParking is false, or when getURL returned null for a missing end
        // or matching coordinates.
        if (kmlURL != null) {
            mapUtils.getKML(kmlURL);
            mGeoPoints = mapUtils.loadData(mGeoPoints, this);
            mSavedGeoPoints = mGeoPoints;
            drewRoute = true;
            if(mCurrentLoction != null){
            	runOnUiThread(new Runnable() {                    
                    @Override
                    public void run() {
                    	GeoPoint geoPoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
                        showOverlay(22, geoPoint, POSSIBLE_PIN_COLORS.GREEN_PIN);
                    }
                });
            }            
        } else {
            final GeoPoint point = getGeopoint(carFinder.mLatitude, carFinder.mLongitude);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showOverlay(1, point, POSSIBLE_PIN_COLORS.PURPLE);
                }
            });
        }
        return true;
    }

    /**
     * This method gets parking details from DB
     */
    public void fetchParkedLocationDetails() {
        // Replaces carFinder with the most recent stored parking record; callers test for null
        // afterwards.
        carFinder = Helper.getInstance(getApplicationContext()).getRecentParkedData();
    }

    /**
     * Builds the route request URL for the current sRouteBy mode. It returns null when the end is
     * missing, with a toast posted, or when the ends share a latitude or a longitude, which sets
     * isSameLocation. Only when both differ is the URL built and the end copied into mLatitude and
     * mLongitude. Example: start 37.0, -122.0 and end 37.1, -122.2 gives a URL; start 37.0, -122.0
     * and end 37.0, -122.2 gives null.
     */
    private String getURL(final double lat1, final double lng1, final Double lat2, final Double lng2) {
        final String url = new String();
        Double endLatitude = lat2;
        Double endLongitude = lng2;
        Double startLatitude = lat1;
        Double startLongitude = lng1;
        String googleURL = null;

        if (endLatitude == null || endLongitude == null) {

        } else {
            if (endLatitude.doubleValue() != startLatitude.doubleValue() && endLongitude.doubleValue() != startLongitude.doubleValue()) {
                googleURL = MapUtils.constructDirectionAPI(startLatitude, startLongitude, endLatitude, endLongitude, sRouteBy);
                mLatitude = endLatitude;
                mLongitude = endLongitude;
            } else {
            	
                isSameLocation = true;
            }
        }
        // The toast is posted with runOnUiThread because this method also runs on worker threads.
        if (endLatitude == null || endLongitude == null) {
        	runOnUiThread( new Runnable() {				
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "No recent parking history", Toast.LENGTH_SHORT).show();	
					
				}
			});            
        }
        return googleURL;
    }

    /**
     * Places a marker on the map: type 20 is the parked car with balloon, type 22 is the
     * other end of a route, any other type is a plain marker without balloon.
     */
    private void showOverlay(final int overlay_type, final GeoPoint geopoint, final POSSIBLE_PIN_COLORS pin_color) {

        // Type 20 clears the overlay list, so callers add the car pin first and any other marker
        // after it.
        if (overlay_type == 20) {
            final Drawable carLocationMarker;
            switch (pin_color) {
                case RED_PIN:
                    carLocationMarker = getResources().getDrawable(R.drawable.red_pin);
                    break;
                case GREEN_PIN:
                    carLocationMarker = getResources().getDrawable(R.drawable.green_pin);
                    break;

                default:
                    carLocationMarker = getResources().getDrawable(R.drawable.purple_pin);
                    break;
            }

            mParkedLocationTag = null;
            mParkedLocationTag = new LocationMarker(carLocationMarker, mMapView);

            sourceAddressData = TextUtils.isEmpty(carFinder.mAddressLine1) ? "N/A" : (carFinder.mAddressLine1 + "\n" + carFinder.mAddressLine2);
            if (TextUtils.isEmpty(carFinder.mAddressLine1) && (TextUtils.isEmpty(carFinder.mAddressLine2) || TextUtils.isEmpty(carFinder.mAddressLine2.replace(",", ""))) && TextUtils.isEmpty(carFinder.mAddressLine3)) {
                parkedAddress = "Not Available";
            } else {
                parkedAddress = carFinder.mAddressLine1 + "," + carFinder.mAddressLine2 + "," + carFinder.mAddressLine3;
            }

            String title = "My Car";
            // The title is the car name stored for mAirId when one is set, otherwise "My Car".
            if (!TextUtils.isEmpty(carFinder.mAirId)) title = Helper.getInstance(getApplicationContext()).getCarName(carFinder.mAirId);
            final OverlayItem overlay_item = new OverlayItem(geopoint, title, sourceAddressData);
            mParkedLocationTag.addOverlay(overlay_item);
            mMapOverLays.clear();
            mMapOverLays.add(mParkedLocationTag);

            // The info icon is handled by onClick's info branch, which opens the car details with
            // the navigation option.
            mParkedLocationTag.balloonView.infoIcon.setOnClickListener(this);
            mParkedLocationTag.balloonView.infoIcon.setBackgroundResource(R.drawable.arrow);

            mParkedLocationTag.balloonView.streetViewIcon.setVisibility(View.VISIBLE);
            mParkedLocationTag.balloonView.streetViewIcon.setOnClickListener(new OnClickListener() {

                public void onClick(final View v) {
                    dialog = ProgressDialog.show(getParent(), "", "Loading. Please wait...", true);

                    // The E6 position is divided by 1e6, so 37500000 becomes 37.5, and passed into
                    // the page loaded in the hidden web view. Above API 14 the page's result is
                    // caught by the WebViewClient; at 14 and below, a JavascriptCheck is exposed
                    // to the page as Android and its hasStreetview method handles the result.
                    streetViewLongitude = geopoint.getLongitudeE6() / 1000000.0;
                    streetViewLatitude = geopoint.getLatitudeE6() / 1000000.0;
                    if(android.os.Build.VERSION.SDK_INT > 14){
	                    webView.loadDataWithBaseURL(null, getString(R.string.html_streetview, streetViewLatitude, streetViewLongitude), "text/html", "UTF-8", null);
                    }else{
                        webView.addJavascriptInterface(new JavascriptCheck(getApplicationContext()), "Android");
	                    webView.loadDataWithBaseURL(null, getString(R.string.html_streetview1, streetViewLatitude, streetViewLongitude), "text/html", "UTF-8", null);
                    }

                }

            });            
            mParkedLocationTag.balloonView.streetViewIcon.setBackgroundResource(R.drawable.street_view);

            mMapController.animateTo(geopoint);

        } else if (overlay_type == 22) {
            final Drawable carLocationMarker;
            switch (pin_color) {
                case RED_PIN:
                    carLocationMarker = getResources().getDrawable(R.drawable.red_pin);
                    break;
                case GREEN_PIN:
                    carLocationMarker = getResources().getDrawable(R.drawable.green_pin);
                    break;
                default:
                    carLocationMarker = getResources().getDrawable(R.drawable.purple_pin);
                    break;
            }

            // The other route end gets a marker with its balloon hidden; destinationAddressData is
            // looked up once here for its info icon.
            final LocationMarker bookmarkTag = new LocationMarker(carLocationMarker, mMapView);

            destinationAddressData = getAddressFromLatLng(geopoint);

            final OverlayItem overlay_item = new OverlayItem(geopoint, "Me", null);
            bookmarkTag.addOverlay(overlay_item);

            mMapOverLays.add(bookmarkTag);
            bookmarkTag.balloonView.infoIcon.setBackgroundResource(R.drawable.arrow);
            bookmarkTag.balloonView.setVisibility(View.GONE);
            bookmarkTag.balloonView.infoIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(final View v) {
                    showMyCarDetails(geopoint.getLatitudeE6() / 1000000.0 + "", geopoint.getLongitudeE6() / 1000000.0 + "", false, destinationAddressData);
                }
            });

            bookmarkTag.balloonView.streetViewIcon.setVisibility(View.VISIBLE);
            bookmarkTag.balloonView.streetViewIcon.setOnClickListener(new OnClickListener() {

                public void onClick(final View v) {
                    dialog = ProgressDialog.show(getParent(), "", "Loading. Please wait...", true);

                    streetViewLongitude = geopoint.getLongitudeE6() / 1000000.0;
                    streetViewLatitude = geopoint.getLatitudeE6() / 1000000.0;

                    if(android.os.Build.VERSION.SDK_INT > 14){
                        webView.loadDataWithBaseURL(null, getString(R.string.html_streetview, streetViewLatitude, streetViewLongitude), "text/html", "UTF-8", null);
                    }else{
                        webView.addJavascriptInterface(new JavascriptCheck(getApplicationContext()), "Android");
                        webView.loadDataWithBaseURL(null, getString(R.string.html_streetview1, streetViewLatitude, streetViewLongitude), "text/html", "UTF-8", null);
                    }

                }

            });
            
            mMapController.animateTo(geopoint);
        } else {
            // Any other type draws a plain marker without a balloon; INVALID maps to the blue dot
            // used for the user's position.
            final Drawable currentLocationMarker;
            switch (pin_color) {
            case RED_PIN:
                currentLocationMarker = getResources().getDrawable(R.drawable.red_pin);
                break;
            case GREEN_PIN:
                currentLocationMarker = getResources().getDrawable(R.drawable.green_pin);
                break;
            case PURPLE:
                currentLocationMarker = getResources().getDrawable(R.drawable.purple_pin);
                break;
            default:
                currentLocationMarker = getResources().getDrawable(R.drawable.bluedot_glow);
                break;
        }
            
            
            mCurrentLocationTag = null;
            mCurrentLocationTag = new LocationMarker(currentLocationMarker, mMapView);
            final OverlayItem overlay_item = new OverlayItem(geopoint, "current location", null);

            mCurrentLocationTag.addOverlayWithOutBallon(overlay_item);
            mMapOverLays.add(mCurrentLocationTag);
            mMapController.animateTo(geopoint);
        }
    }

    /**
     * Draws the current route in blue and hides the park, find and history buttons. An empty
     * mGeoPoints is replaced with mSavedGeoPoints and the result is saved back, so a route
     * survives a reload. Returns true only when the loaded route has placemarks. When
     * isSameLocation is set, it hides the arrow, shows a "Same Location" toast and returns false.
     */
    private boolean getDirections(int flag) {

        boolean getDirections = false;

        if (isSameLocation) {
            mArrow.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Same Location", Toast.LENGTH_SHORT).show();
        } else {
            if (mGeoPoints == null) {
                mGeoPoints = new ArrayList<GeoPoint>();
            }
            if (mGeoPoints.size() == 0) {
                mGeoPoints = mSavedGeoPoints;
            }
            mSavedGeoPoints = mGeoPoints;

            mArrow.setVisibility(View.VISIBLE);

            final MapUtils mapUtils = MapUtils.getMapUtilsObject(getApplicationContext());
            mapUtils.drawPath(Color.BLUE, mGeoPoints, mMapOverLays, mMapController);

            toggleFindMyCarVisibility(View.GONE);
            back = true;
            drewRoute = true;
            if ((MapUtils.sPlacemark != null && MapUtils.sPlacemark.size() > 0) || isSameLocation) {
                getDirections = true;
            } else {
                Toast.makeText(getApplicationContext(), "No Route Available", Toast.LENGTH_SHORT).show();
            }
            
           
        }
        return getDirections;
    }

    private void toggleFindMyCarVisibility(final int visibility) {
        // Route views hide these three buttons; back_clicked shows them again.
        parkcar.setVisibility(visibility);
        findcar.setVisibility(visibility);
        history.setVisibility(visibility);
    }

    /**
     * Handles the fix for the park button. It looks up the address, stores a new parking record
     * and treats a positive result as success. On success it redraws the car and user markers and
     * shows dialog 13; otherwise it shows dialog 9. The park button is re-enabled in both cases.
     */
    public MyLocation.LocationResult parkingLocationResult = new MyLocation.LocationResult() {
        long result = -1;

        @Override
        public void gotLocation(final Location location) {            
            // Reset on each call because one listener object serves every park tap.
            result = -1;
            if (location != null) {
                final ArrayList<String> addressFromLatLng = MapUtils.getMapUtilsObject(getApplicationContext()).getAddress(location.getLatitude(),
                        location.getLongitude());
                result = Helper.getInstance(getApplicationContext()).insertParkingDetail(getApplicationContext(), addressFromLatLng, location);
            }
            if (result > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fetchParkedLocationDetails();
                        if (carFinder != null && carFinder.mLatitude != null) {
                            
                            
                            if(mCurrentLoction != null){
                            	mArrow.setVisibility(View.VISIBLE);
	                            GeoPoint geoPoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
	                            // showOverlay type 1 builds mCurrentLocationTag. clearOverlay and
	                            // the type 20 car pin then empty the list, so the tag is added
	                            // again after the car pin.
	                            showOverlay(1, geoPoint, POSSIBLE_PIN_COLORS.INVALID);
                            }
                            GeoPoint geoPoint = getGeopoint(carFinder.mLatitude, carFinder.mLongitude);
                            clearOverlay();
                            showOverlay(20, geoPoint, POSSIBLE_PIN_COLORS.PURPLE);
                            if (mCurrentLoction != null) mMapOverLays.add(mCurrentLocationTag);
                            mMapController.setZoom(13);
                            
                            
                        }                        
                        sDialogTitle = Helper.getInstance(getApplicationContext()).getSelectedDevice(3);
                        
                        AppUtils.writeLog("Noteeees inside parking Location result"+carFinder.mNotes);
                        sDialogMessage = getString(R.string.parking_spot);
                        showDialog(13);                        
                    }
                });

            } else {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {            
                    	try {
                            sDialogMessage = getString(R.string.location_not_enabled);
                            showDialog(9);
                        }catch (BadTokenException e) {
                        	e.printStackTrace();
                        }
                                            
                    }
                });
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parkcar.setEnabled(true);
                }
            });
        }
    };

    /**
     * Stores the first fix, which may be null, and then hides the progress bar and draws the map
     * on the UI thread through onPostExecute.
     */
    public MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
        @Override
        public void gotLocation(final Location location) {
        	
            mCurrentLoction = location;
            
			runOnUiThread(new Runnable() {
				@Override
				public void run() {				
					((ProgressBar) findViewById(R.id.retreivingLocation)).setVisibility(View.GONE);
					onPostExecute();
				}
			});            
        }
    };

    /**
     * Draws the map after a fix or a setUpView call. When the intent's "from" extra is
     * "moreactivitygroup" and a drawn route is saved, the last route is restored from the static
     * fields according to possibleAction. Otherwise the map shows the car in purple with the
     * user's dot, only the user's dot, or only the car, depending on which positions are known.
     */
    private void onPostExecute() {
       
        final  Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("from").equals("moreactivitygroup") && mSavedGeoPoints != null && !mSavedGeoPoints.isEmpty() && drewRoute) {
            final GeoPoint point = getGeopoint(carFinder.mLatitude, carFinder.mLongitude);
            drewRoute = true;
            back = true;
            toggleFindMyCarVisibility(View.GONE);
            // In each case the type 20 car pin comes before the type 22 pin, because type 20
            // clears the overlays. FIND_MY_CAR also adds the blue dot and zooms to level 13 on the
            // car.
            switch (possibleAction) {                
                case FIND_MY_CAR:

                    showOverlay(20, point, POSSIBLE_PIN_COLORS.RED_PIN);
                    GeoPoint currentGeopoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
                    showOverlay(22, currentGeopoint, POSSIBLE_PIN_COLORS.GREEN_PIN);
                    final OverlayItem overlayitem = new OverlayItem(currentGeopoint, "current location", null);
                    final Drawable marker = getResources().getDrawable(R.drawable.bluedot_glow);
                    mCurrentLocationTag = null;
                    mCurrentLocationTag = new LocationMarker(marker, mMapView);
                    mCurrentLocationTag.addOverlayWithOutBallon(overlayitem);
                    mMapOverLays.add(mCurrentLocationTag);
                    mArrow.setVisibility(View.VISIBLE);
                    GeoPoint carlocation = getGeopoint(carFinder.mLatitude, carFinder.mLongitude);
                    mMapController.animateTo(carlocation);
                    mMapController.setZoom(13);
                    AppUtils.writeLog("previously clicked findmycar");
                    break;

                case DIRECTION_FROM_HERE:
                    showOverlay(20, point, POSSIBLE_PIN_COLORS.GREEN_PIN);
                    if(destinationGeoPoint!=null){
                    	possibleAction = PossibleActionEnum.DIRECTION_FROM_HERE;
                    	showOverlay(22, destinationGeoPoint, POSSIBLE_PIN_COLORS.RED_PIN);
                    }
                    AppUtils.writeLog("previously clicked directionfromhere");
                    break;
                case DIRECTION_TO_HERE:
                    showOverlay(20, point, POSSIBLE_PIN_COLORS.RED_PIN);
                    if(destinationGeoPoint!=null){
                    	possibleAction = PossibleActionEnum.DIRECTION_TO_HERE;
                    	showOverlay(22, destinationGeoPoint, POSSIBLE_PIN_COLORS.GREEN_PIN);
                    }
                    AppUtils.writeLog("previously clicked directiontohere");
                    break;
            }
            
            // The path is drawn from the static copy, since mGeoPoints of a new instance is still
            // empty.
            MapUtils.getMapUtilsObject(getApplicationContext()).drawPath(Color.BLUE, mSavedGeoPoints, mMapOverLays, mMapController);
        } else {

            // Without a route, the map shows the car in purple plus the user's dot when both are
            // known, only the user's dot when no parking record exists, or only the car with a
            // toast when the position is unknown.
            if (mCurrentLoction != null) {
            	GeoPoint geoPoint;
            	clearOverlay();
                
                if(carFinder!=null){
                	geoPoint = getGeopoint(carFinder.mLatitude, carFinder.mLongitude);
                	showOverlay(20, geoPoint, POSSIBLE_PIN_COLORS.PURPLE);
                	mMapController.animateTo(geoPoint);
                    mMapController.setZoom(13);
                    
                  //  -------------- current location ----------------------------
                	geoPoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
                	OverlayItem overlayitem;
                    overlayitem = new OverlayItem(geoPoint, "current location", null);

                    Drawable marker = getResources().getDrawable(R.drawable.bluedot_glow);
                    
                    mCurrentLocationTag = null;
                	mCurrentLocationTag = new LocationMarker(marker, mMapView);
                	mCurrentLocationTag.addOverlayWithOutBallon(overlayitem);
                    
                	mMapOverLays.add(mCurrentLocationTag);
                	mArrow.setVisibility(View.VISIBLE);
                }else{
                	mArrow.setVisibility(View.GONE);
                	geoPoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
                	showOverlay(1, geoPoint, POSSIBLE_PIN_COLORS.INVALID);
                	mMapController.setZoom(13);	                	
                }
            } else {
            	mArrow.setVisibility(View.GONE);
            	if(carFinder!=null){
            		final GeoPoint geoPoint = getGeopoint(carFinder.mLatitude, carFinder.mLongitude);
            		showOverlay(20, geoPoint, POSSIBLE_PIN_COLORS.PURPLE);
            		mMapController.setZoom(13);
            	}
                Toast.makeText(getApplicationContext(), getString(R.string.location_not_enabled), Toast.LENGTH_SHORT).show();
            }
        }
    }

    
    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.writeLog("onResume of SmartPark");
        // onPause unregisters and nulls the receiver, so each later resume registers a fresh one
        // here.
        if (getDirectionRoute == null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("getGeoPoint");
            filter.addAction("view_contact");
            filter.addAction("view_bookmark");
            filter.addAction("back_clicked");
            getDirectionRoute = new GetDirectionRoute();
            registerReceiver(getDirectionRoute, filter);
        }
        // A new arrow view is built on every resume, and the old one is removed first so the
        // container never holds two.
        if (mRealityTool != null) mArrow.removeView(mRealityTool);
        mRealityTool = new DirectionView(getApplicationContext());

        mRealityToolManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Orientation updates at normal rate drive onSensorChanged until onPause unregisters them.
        mRealityToolManager.registerListener(this, mRealityToolManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
        mArrow.addView(mRealityTool);
        
    }

    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    @Override
    protected void onPause() {
        if (mRealityToolManager != null) {
            mRealityToolManager.unregisterListener(this);
        }
        if (getDirectionRoute != null) {
            unregisterReceiver(getDirectionRoute);
        }
        // Nulling the receiver is what makes onResume register it again.
        getDirectionRoute = null;

        unRegisterReceicer();

        AppUtils.writeLog("onPause of SmartPark");
        // Leaving the screen clears the route flag.
        back = false;
        super.onPause();
       
    }

    /**
     * Keeps the latest orientation array and redraws the arrow; its onDraw recomputes the angle
     * from these values.
     */
    public void onSensorChanged(final SensorEvent event) {
        try {
            mValues = event.values;
            if (mRealityTool != null) {
                mRealityTool.invalidate();
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Compass arrow drawn about a center point. The path points along +x, with its tip at (20,0),
     * a notch at (-12,0) and tail corners at (-20,-15) and (-20,15).
     */
    private class DirectionView extends View {
        private Paint mPaint = new Paint();
        private Path  mPath  = new Path();

        public DirectionView(final Context context) {
            super(context);
            mPath.moveTo(20, 0);
            mPath.lineTo(-20, -15);
            mPath.lineTo(-12, 0);
            mPath.lineTo(-20, 15);
            mPath.close();
        }

        @Override
        protected void onDraw(final Canvas canvas) {
            final Paint paint = mPaint;
            // drawColor(0) fills with transparent. The origin moves to (25,25) so the arrow
            // rotates about that point; with no sensor data yet it points along +x unrotated.
            canvas.drawColor(0);
            paint.setAntiAlias(true);
            paint.setColor(Color.YELLOW);
            paint.setStyle(Paint.Style.FILL);
            canvas.translate(25, 25);
            if (mValues != null) {
                final double angle = calculateAngle();
                canvas.rotate((float) angle);

            }
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * Returns the bearing to the car minus the sensor heading. n is the latitude difference and m
     * the longitude difference; atan(n/m) gives the angle from east, which is then moved into the
     * right quadrant. Example: car 0.01 north and 0.01 west gives atan(-1) = -45°; m < 0 and n > 0
     * adds 180 to give 135°. That is negated to -135 because canvas rotation runs clockwise, and
     * then the heading is subtracted. Without a current position the angle is 0; without a parking
     * record the car is taken as 0,0.
     */
    private double calculateAngle() {

        final double angle;

        if (mCurrentLoction != null) {
            double pinLatitude = 0.0, pinLongitude = 0.0;
            if (carFinder != null) {
                pinLatitude = carFinder.mLatitude;
                pinLongitude = carFinder.mLongitude;
            }
            double m, n, tan = 0, tempangle;
            n = pinLatitude - mCurrentLoction.getLatitude();// y
            m = pinLongitude - mCurrentLoction.getLongitude();// x
            tan = n / m;
            tempangle = Math.atan(tan);
            tempangle = Math.toDegrees(tempangle);

            // m = 0 gives an infinite tangent, so atan yields ±90° and no quadrant branch changes
            // it.
            if (m < 0 && n > 0) {
                tempangle = 180 + tempangle;
            } else if (m < 0 && n < 0) {
                tempangle = 180 + tempangle;

            } else if (m > 0 && n < 0) {
                tempangle = 360 + tempangle;
            }

            tempangle = -(tempangle);
            angle = tempangle - mValues[0];
        } else {
            angle = 0;
        }
        return angle;
    }

    /**
     * Set by getURL when the ends share a coordinate; getDirections then shows "Same Location"
     * instead of a path.
     */
    public boolean isSameLocation = false;

    /**
     * Shows the directions popup; null refills the addresses chosen from a bookmark or contact
     * 
     * @param isDirectionFromHere
     * 
     */
    private void showPopup(Boolean isDirectionFromHere) {

        // The layout is built once and the popup reused unless showPop replaced it. The car, walk
        // and publicTransport fields are shared with showPop; each popup points them at its layout.
        if (directionDialogueLayout == null) {
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            directionDialogueLayout = inflater.inflate(R.layout.direction_dialogue, null);
            // The popup is focusable, so its address fields can take input, and it is given an
            // empty background drawable.
            mDirectionDialogue = new PopupWindow(directionDialogueLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
            mDirectionDialogue.setBackgroundDrawable(new BitmapDrawable());

            car = (ImageButton) directionDialogueLayout.findViewById(R.id.bycar);
            publicTransport = (ImageButton) directionDialogueLayout.findViewById(R.id.transport);
            walk = (ImageButton) directionDialogueLayout.findViewById(R.id.walk);
            final ImageView start_bookmark = (ImageView) directionDialogueLayout.findViewById(R.id.start_bookmarks);
            start_bookmark.setOnClickListener(this);
            final ImageView destination_bookmark = (ImageView) directionDialogueLayout.findViewById(R.id.destination_bookmarks);
            destination_bookmark.setOnClickListener(this);
        }

        final EditText fromAddress = (EditText) directionDialogueLayout.findViewById(R.id.TextView01);
        final EditText toAddress = (EditText) directionDialogueLayout.findViewById(R.id.TextView02);
        
        // null comes from a bookmark or contact broadcast, with the chosen entry in
        // directionPopUpFromAddress. If the start bookmark was clicked, the entry fills From and
        // To keeps the remembered address. Otherwise the two are swapped, so the entry fills To.
        if (isDirectionFromHere == null) {
            if (isStartbookmarksClicked) {
                fromAddress.setText(directionPopUpFromAddress);
                toAddress.setText(directionPopUpToAddress);
                
            } else {
                fromAddress.setText(directionPopUpToAddress);
                toAddress.setText(directionPopUpFromAddress);
            }
            
        } else{
            if (isDirectionFromHere == false) {
                // Directions to here: To is locked to the car's address and focus moves to From.
                // The current position is fetched first; its address is used only to show "not
                // available" in From when none is found.
                MyLocation getLocation = new MyLocation();
                getLocation.getLocation(this, new LocationResult() {

                    @Override
                    public void gotLocation(final Location location) {
                        if (location != null) {
                            mCurrentLoction = location;
                            final ArrayList<String> addressFromLatLng = MapUtils.getMapUtilsObject(getApplicationContext()).getAddress(location.getLatitude(),
                                    location.getLongitude());
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (addressFromLatLng == null || addressFromLatLng.isEmpty()) {
                                        fromAddress.setText(getString(R.string.not_available));
                                    }
                                }

                            });

                            // carFinder is read on the location callback thread; the car address
                            // lookup then runs on the UI thread.
                            final Double Latitude = carFinder.mLatitude;
                            final Double Longitude = carFinder.mLongitude;
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    if (Latitude != null) {
                                        final ArrayList<String> addressFromGPS = MapUtils.getMapUtilsObject(getApplicationContext()).getAddress(Latitude,
                                                Longitude);

                                        if (addressFromGPS != null && !addressFromGPS.isEmpty()) {
                                            toAddress.setText(addressFromGPS.get(0));
                                            // Kept so a later bookmark choice can put the car
                                            // address back into the other field.
                                            directionPopUpToAddress = toAddress.getText().toString();
                                        }

                                    } else {
                                        toAddress.setText(getString(R.string.not_available));
                                    }
                                    toAddress.setClickable(false);
                                    toAddress.setFocusable(false);
                                    toAddress.setEnabled(false);
                                    AppUtils.getAppUtilsObject().setNonEditableProperty(toAddress);
                                    fromAddress.requestFocus();
                                }
                            });
                            
                        }
                        else{
                        	
                        	sDialogMessage = getString(R.string.location_not_enabled);
                        	
                        }
                    }
                });
            } else {
            	
                // Directions from here: From is locked to the car's address and focus moves to To.
                // If the car has no latitude, From reads "not available" but stays editable.
                Double Latitude = carFinder.mLatitude;
                Double Longitude = carFinder.mLongitude;
                if (Latitude != null) {
                    final ArrayList<String> addressFromGPS = MapUtils.getMapUtilsObject(getApplicationContext()).getAddress(Latitude, Longitude);
                    if (addressFromGPS != null && !addressFromGPS.isEmpty()) fromAddress.setText(addressFromGPS.get(0));

                    fromAddress.setClickable(false);
                    fromAddress.setFocusable(false);
                    fromAddress.setEnabled(false);
                    AppUtils.getAppUtilsObject().setNonEditableProperty(fromAddress);
                    toAddress.requestFocus();
                } else {
                    fromAddress.setText(getString(R.string.not_available));
                }

            }
            
        }
        
        go = (Button) directionDialogueLayout.findViewById(R.id.go);
        go.setOnClickListener(this);
        car = (ImageButton) directionDialogueLayout.findViewById(R.id.bycar);
        publicTransport = (ImageButton) directionDialogueLayout.findViewById(R.id.transport);
        walk = (ImageButton) directionDialogueLayout.findViewById(R.id.walk);

        car.setBackgroundResource(R.drawable.direction_icon_endbutton_on);
        walk.setBackgroundResource(R.drawable.direction_icon_endbutton_right_selector);
        publicTransport.setBackgroundResource(R.drawable.direction_icon_selector);
        // Each opening resets the mode to car, matching the button styling just applied.
        sRouteBy = 1;

        car.setOnClickListener(this);
        publicTransport.setOnClickListener(this);
        walk.setOnClickListener(this);

        // If showPop built the current popup, it is replaced so this layout is the one shown.
        if (mDirectionDialogue == null || mDirectionDialogue.getContentView() != directionDialogueLayout) {
            mDirectionDialogue = new PopupWindow(directionDialogueLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
            mDirectionDialogue.setBackgroundDrawable(new BitmapDrawable());
        }

        // Screen density picks the top offset: 240 dpi gives 120 px, 160 dpi gives 80 px, and any
        // other density gives 75 px.
        if (screenDensity == 240 && mDirectionDialogue != null) {
            mDirectionDialogue.showAtLocation(directionDialogueLayout, Gravity.TOP, 0, 120);
        } else if (screenDensity == 160 && mDirectionDialogue != null) {
            mDirectionDialogue.showAtLocation(directionDialogueLayout, Gravity.TOP, 0, 80);
        } else {

            mDirectionDialogue.showAtLocation(directionDialogueLayout, Gravity.TOP, 0, 75);
        }

        AppUtils.writeLog("Assigning: " + directionPopUpToAddress);
    }

    /**
     * Shows the route-mode popup opened from the Directions menu; its route_go button routes from
     * the current position to the car through ShowDerictionsAsync. It shares mDirectionDialogue
     * and the mode buttons with showPopup, and recreates the popup when the other layout owns it.
     */
    private void showPop() {
        if (directionTogglelayout == null) {
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            directionTogglelayout = inflater.inflate(R.layout.direction_toggle, null);
            mDirectionDialogue = new PopupWindow(directionTogglelayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
            mDirectionDialogue.setBackgroundDrawable(new BitmapDrawable());

            car = (ImageButton) directionTogglelayout.findViewById(R.id.bycar);
            publicTransport = (ImageButton) directionTogglelayout.findViewById(R.id.transport);
            walk = (ImageButton) directionTogglelayout.findViewById(R.id.walk);

        }
        route_go = (Button) directionTogglelayout.findViewById(R.id.route_go);
        route_go.setOnClickListener(this);
        car = (ImageButton) directionTogglelayout.findViewById(R.id.bycar);
        publicTransport = (ImageButton) directionTogglelayout.findViewById(R.id.transport);
        walk = (ImageButton) directionTogglelayout.findViewById(R.id.walk);
        car.setBackgroundResource(R.drawable.direction_icon_endbutton_on);
        walk.setBackgroundResource(R.drawable.direction_icon_endbutton_right_selector);
        publicTransport.setBackgroundResource(R.drawable.direction_icon_selector);
        sRouteBy = 1;

        car.setOnClickListener(this);
        publicTransport.setOnClickListener(this);
        walk.setOnClickListener(this);
        // A popup left over from showPopup holds the other layout, so a new one is built around
        // the toggle layout.
        if (mDirectionDialogue == null || mDirectionDialogue.getContentView() != directionTogglelayout) {
            mDirectionDialogue = new PopupWindow(directionTogglelayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
            mDirectionDialogue.setBackgroundDrawable(new BitmapDrawable());
        }

        if (screenDensity == 240 && mDirectionDialogue != null) {

            AppUtils.writeLog("Direction screen: " + (mDirectionDialogue == null));
            mDirectionDialogue.showAtLocation(directionTogglelayout, Gravity.TOP, 0, 120);
        } else if (screenDensity == 160 && mDirectionDialogue != null) {
            mDirectionDialogue.showAtLocation(directionTogglelayout, Gravity.TOP, 0, 80);
        } else {
            mDirectionDialogue.showAtLocation(directionTogglelayout, Gravity.TOP, 0, 75);
        }
    }

    /**
     * Made available to the street view page under the name Android at API 14 and below.
     * hasStreetview cancels the loading dialog and either opens street view at the stored
     * coordinates or shows a toast.
     */
    public class JavascriptCheck {

        private final Context context;

        public JavascriptCheck(final Context context) {
            this.context = context;
        }

        public void hasStreetview(final boolean status) {
            dialog.cancel();
            if (status) {

                final String uri = "google.streetview:cbll=" + streetViewLatitude + "," + streetViewLongitude + "&cbp=1,99.56,,1,-5.27&mz=21";
                final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);

            } else {
                Toast.makeText(context, "Sorry Streetview not available for this address", Toast.LENGTH_LONG).show();
            }
        }

        public void toast(final String txt) {
            Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles broadcasts from the screens this activity opens. getGeoPoint opens the address
     * popup, view_bookmark and view_contact refill it with a chosen address, and back_clicked
     * drops the route and returns to the plain car view.
     */
    public class GetDirectionRoute extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getAction().equals("getGeoPoint")) {

                // The extra "directions_from_here" means routing from the car; any other value
                // routes to the car.
                if (intent.getStringExtra("stringExtra").equals("directions_from_here")) {
                    isDirectionFromHere = true;
                    showPopup(isDirectionFromHere);
                } else {
                    isDirectionFromHere = false;
                    showPopup(isDirectionFromHere);
                }

            } else if (intent.getAction().equals("view_bookmark")) {
                final String clickedOn = intent.getStringExtra("stringExtra");
                // The chosen address is stored where showPopup(null) expects it, then the popup is
                // shown again.
                directionPopUpFromAddress = clickedOn;
                showPopup(null);
                AppUtils.writeLog("Selected BookMark: " + clickedOn);

            } else if (intent.getAction().equals("view_contact")) {

                final String clickedOn = intent.getStringExtra("stringExtra");
                directionPopUpFromAddress = clickedOn;
                // A contact without an address gives a toast instead of the popup.
                if (directionPopUpFromAddress != null) {
                    showPopup(null);
                    AppUtils.writeLog("Selected Contact: " + clickedOn);
                } else {
                    Toast.makeText(getApplicationContext(), "No Address Detail Found ", Toast.LENGTH_LONG).show();
                }

            } else if (intent.getAction().equals("back_clicked")) {
            	// Clears every piece of static route state, so a later onPostExecute will not
            	// restore the old route, then shows the buttons again with only a purple car pin.
            	if(mSavedGeoPoints!=null) mSavedGeoPoints.clear();
            	drewRoute=false;
            	possibleAction = PossibleActionEnum.INVALID;
            	destinationGeoPoint=null;
            	toggleFindMyCarVisibility(View.VISIBLE);
            	directionSteps.setVisibility(View.GONE);
            	clearOverlay();              	
            	fetchParkedLocationDetails();
                if (carFinder != null) {
                	final GeoPoint geoPoint = getGeopoint(carFinder.mLatitude, carFinder.mLongitude);
                	showOverlay(20, geoPoint, POSSIBLE_PIN_COLORS.PURPLE);
                }
                AppUtils.writeLog("Parking location in back_btn" + parkingLocationResult);

            }
        }
    }

    @Override
    public void onCustomActivityResult(final int requestCode, final int resultCode, final Intent data) {        


        // Request 1 returns a bitmap in the "data" extra, saved as the parked spot's picture;
        // request 4 carries the notes as the result intent's action string. Any other code or a
        // cancelled result only reaches the super call.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                final Bitmap photo = (Bitmap) data.getExtras().get("data");

                Helper.getInstance(getApplicationContext()).updatePictureForParkedLocation(photo);

            }

        } else if (requestCode == 4) {

            if (resultCode == RESULT_OK) {
                final String notes = data.getAction();
                Helper.getInstance(getApplicationContext()).updateNotesForParkedLocation(notes);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void doAction(final String data) {
    }

    @Override
    protected void setUpView() {        
        // Re-reads the parking record and redraws the map through the same path as a location fix.
        fetchParkedLocationDetails();
        onPostExecute();
    }

    @Override
    protected void loggedOut() {        
        // Logging out only wipes the map overlays.
        clearOverlay();
    }

    /**
     * Failure reasons from DrawDirections; success is signalled by null, not by a constant.
     */
    enum STATUS {
        INVALID_LOCATION, EMPTY_DATA, SOURCE_MISSING, DESTINATION_MISSING;
    }

    /**
     * Steps through MapUtils.sPlacemark, showing each name and description with a counter. Example
     * with 3 steps: from 0, next shows entry 0 as "1 of 3" and next again shows entry 1 as "2 of
     * 3". Previous then goes back to entry 0 as "1 of 3". Next at 3 and previous at 1 do nothing.
     */
    private void updateAddressRoute(final boolean isNextButtonCliked) {

        AppUtils.writeLog("isNext: " + isNextButtonCliked);
        if (isNextButtonCliked) {
            if (positionOfDirection < MapUtils.sPlacemark.size()) {                               
                addressText.setText(MapUtils.sPlacemark.get(positionOfDirection).mName + "\n" + MapUtils.sPlacemark.get(positionOfDirection).mDescription);
                positionOfDirection++;
                stepsText.setText(positionOfDirection + " of " + MapUtils.sPlacemark.size());
                AppUtils.writeLog("Modifying te steps: " + positionOfDirection + " of " + MapUtils.sPlacemark.size());
            } 

        } else {
            if (positionOfDirection > 1) {                
                positionOfDirection--;
                addressText.setText(MapUtils.sPlacemark.get(positionOfDirection - 1).mName + "\n" + MapUtils.sPlacemark.get(positionOfDirection - 1).mDescription);
                stepsText.setText(positionOfDirection + " of " + MapUtils.sPlacemark.size());                
            } 
        }
    }

    /**
     * Alpha 150 of 255 gives a translucent black panel; the index reset plus one forward step
     * shows step 1 of N.
     */
    private void toggleDirectionStepsLayout() {
        directionSteps.setVisibility(View.VISIBLE);
        back = true;
        ((RelativeLayout) findViewById(R.id.descritption_text)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.descritption_text)).setBackgroundColor(Color.argb(150, 0, 0, 0));
        positionOfDirection = 0;
        updateAddressRoute(true);

    }

    /**
     * Opens MyCarDetails for a coordinate passed as text. The notes, date and car name always come
     * from carFinder, even when the coordinate is the other route end, so carFinder must be loaded
     * first.
     */
    private void showMyCarDetails(String latitude, String longitude, boolean showNavigationOption, String destinationAddress) {        
        final Intent newintent = new Intent(getApplicationContext(), MyCarDetails.class);
        newintent.putExtra("latitude", latitude);
        newintent.putExtra("longitude", longitude);
        newintent.putExtra("show_direction_option", showNavigationOption);
        newintent.putExtra("address", destinationAddress);
        newintent.putExtra("notes", carFinder.mNotes);
        AppUtils.writeLog("Noteeees"+carFinder.mNotes);
        newintent.putExtra("date", carFinder.mDate);
        String title = "My Car";
        if (!TextUtils.isEmpty(carFinder.mAirId)) title = Helper.getInstance(getApplicationContext()).getCarName(carFinder.mAirId);
        newintent.putExtra("carName", title);
        AppUtils.getAppUtilsObject().replaceActivity("cardetails", 0, newintent);

    }

}
