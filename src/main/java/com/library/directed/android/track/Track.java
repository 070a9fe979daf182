/*
 * Shows the selected device's last known car position and the phone's current position on a map,
 * draws a route between them and shares the car position. Positions come from TrackDatabase, from
 * a GPSLocateAsyncTask started by the car button and from MyLocation callbacks. Most of these
 * paths end in the no-argument onPostExecute or in showOverlay, which place the pins and set the
 * zoom. Route state lives in static fields (locateData, mCurrentLoction, isRouteOn, drewRoute,
 * mSavedGeoPoints, sRouteBy), so it outlives one instance and lets a recreated screen redraw a
 * route. ShowDerictionsAsync loads route points in the background, and getDirections then draws
 * them; sharing sends the car's latitude and longitude by email, MMS or a Facebook post.
 */
package com.library.directed.android.track;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.library.directed.android.R;
import com.library.directed.android.ViperApplication;
import com.library.directed.android.carfinder.DirectionsList;
import com.library.directed.android.modelclass.LocateHistoryData;
import com.library.directed.android.share.DialogError;
import com.library.directed.android.share.Facebook;
import com.library.directed.android.share.FacebookError;
import com.library.directed.android.share.SessionEvents;
import com.library.directed.android.share.SessionStore;
import com.library.directed.android.utils.AppHeader;
import com.library.directed.android.utils.AppUtils;
import com.library.directed.android.utils.CustomActivity;
import com.library.directed.android.utils.DirectionMotionTimeStamp;
import com.library.directed.android.utils.Helper;
import com.library.directed.android.utils.LocationMarker;
import com.library.directed.android.utils.MapUtils;
import com.library.directed.android.utils.MyLocation;
import com.library.directed.android.utils.ServerCommunication;
import com.library.directed.android.utils.TrackActivityGroup;
import com.library.directed.android.utils.ViperMapActivity;

import java.util.ArrayList;

/**
 * Runs inside an activity group: dialogs and progress windows are built on getParent(), and
 * onCustomActivityResult forwards results to the group's top activity.
 */
public class Track extends ViperMapActivity implements View.OnClickListener, CustomActivity
{
  // Dialog ids
  private static final int DIALOG_LOCATION_NOT_AVAILABLE = 0;
  /**
   * checkLogin shows DIALOG_VIPER_PLAN when the network or server session is not active;
   * DIALOG_SHARE_LOCATION lists the share targets.
   */
  private static final int DIALOG_VIPER_PLAN = 2;
  private static final int DIALOG_SHARE_LOCATION = 3;

  // Fields of the selected device
  private static final int DEVICE_ID = 2;
  /**
   * Indices passed to Helper.getSelectedDevice to read the selected device's id (used for
   * TrackDatabase and GPSLocateAsyncTask) and its name (used for pin titles and shared text).
   */
  private static final int DEVICE_NAME = 3;

  /**
   * Route points that MapUtils.loadData fills on the background thread of ShowDerictionsAsync;
   * getDirections may replace this list with mSavedGeoPoints.
   */
  public ArrayList<GeoPoint> mGeoPoints;
  private ImageButton car, publicTransport, walk;
  private ImageView locateCar, phone;
  private PopupWindow mDirectionDialogue;
  /**
   * Kind of the last request: 1 after the share icon, 2 after Go or Route On; it is passed to
   * ShowDerictionsAsync and from there to DirectionsList as the "parent" extra.
   */
  private int type = -1;
  /**
   * Set by the phone button, so the next onPostExecute neither records greenGeoPoint nor forces
   * zoom 13; onPostExecute clears it after use.
   */
  public boolean phoneClicked = false;
  /**
   * Set by the car button, so the next showOverlay zooms to level 13 once and then clears it.
   */
  public boolean carClicked = false;
  /**
   * Screen density in dpi, read in onCreate; showPopup picks its vertical offset from it.
   */
  public int screenDensity;
  /**
   * Hides the info banner automatically 10 seconds after it is shown.
   */
  private CountDownTimer countDownTimer;
  private Animation popUp;
  private Animation PopDown;
  private DirectionMotionTimeStamp directionMotionTimeStamp;
  private RelativeLayout relativeLayout;
  /**
   * Permission list requested when the Facebook session must be authorized before posting.
   */
  private final String[] FACEBOOK_PERMISSIONS = { "publish_stream" };
  private LocationMarker mGPSLocationTag;
  private LocationMarker mCurrentLocationTag;
  /**
   * Menu titles that onOptionsItemSelected compares as text, so the title set in
   * onPrepareOptionsMenu must match one of them exactly.
   */
  private final String ROUTE_ON = "Route On";
  private final String ROUTE_OFF = "Route Off";
  /**
   * Last phone location. It is static, so a later instance can draw at once instead of waiting for
   * MyLocation.
   */
  public static Location mCurrentLoction;
  /**
   * Phone position recorded while a route was shown; once set, every later onPostExecute of this
   * instance draws it as a green pin.
   */
  private GeoPoint greenGeoPoint;
  private GPSLocateAsyncTask gpsLocateAsyncTask;
  /**
   * Location request tracked here; it is cancelled before a new one starts and in onDestroy.
   */
  MyLocation myLocation;
  
  // *****************Required variables for finding
  // Zoom level***************************
  int minLatitude = (int) (81 * 1000000);
  /**
   * Bounds in microdegrees for setZoomLevel. They start inverted (min above max), so the first
   * points replace them. Nothing here resets them, so each call also keeps the points from earlier
   * calls.
   */
  int maxLatitude = (int) (-81 * 1000000);
  int minLongitude = (int) (181 * 1000000);
  int maxLongitude = (int) (-181 * 1000000);
  // ********************************************************************************************

  public static LocateHistoryData locateData = null;

  /**
   * Travel mode passed to MapUtils.getURL: 1 for the car button, 2 for walk, 3 for public
   * transport.
   */
  public static int sRouteBy = -1;

  /**
   * True while no route is drawn; getDirections sets it false, and the car button, setUpView and
   * Route Off set it back. It picks the Route On/Off menu title and the car pin color.
   */
  public static boolean isRouteOn = true;

  /**
   * True once a route path has been drawn; together with mSavedGeoPoints it lets onPostExecute
   * redraw the route when the screen is reopened from the activity group.
   */
  public static boolean drewRoute = false;

  public static double mLatitude = 0;

  public static double mLongitude = 0;

  /**
   * When set, getDirections skips drawing and shows a Same Location toast instead.
   */
  public static boolean isSameLocation = false;
  
  /**
   * Last drawn route points. They are static, so an empty reload or a new instance can reuse them.
   */
  public static ArrayList<GeoPoint> mSavedGeoPoints;

  /**
   * Reports false to the maps library even while a route path is drawn.
   */
  @Override
  protected boolean isRouteDisplayed()
  {
    //To check route is displayed or not
    return false;
  }

  /**
   * Sets up the map and its controls, then loads the car position. When started with a "from"
   * extra of "trackactivitygroup" it reads the last stored position directly; otherwise setUpView
   * reads it after its session check. It then draws at once from the saved phone location, or asks
   * MyLocation for a fix whose callback ends in onPostExecute.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.track);
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    screenDensity = metrics.densityDpi;
    mMapView = (MapView) findViewById(R.id.mapview);
    mMapView.setBuiltInZoomControls(true);
    mGeoPoints = new ArrayList<GeoPoint>();
    mMapOverLays = mMapView.getOverlays();
    mMapController = mMapView.getController();
    appHeader = (AppHeader) findViewById(R.id.AppHeader);
    appHeader.changeHeaderBackground(getApplicationContext(), R.drawable.smart_start_gps);
    appHeader.thumbImageEnable(true);

    locateCar = (ImageView) findViewById(R.id.car);
    phone = (ImageView) findViewById(R.id.phone);

    phone.setOnClickListener(this);
    locateCar.setOnClickListener(this);

    // A single 10-second interval, so only onFinish has an effect.
    countDownTimer = new CountDownTimer(10 * 1000, 10 * 1000);
    directionMotionTimeStamp = (DirectionMotionTimeStamp) findViewById(R.id.directionMotionTimeStamp);
    relativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout02);

    // Resets the shared placemark list that getDirections checks before it opens DirectionsList.
    MapUtils.sPlacemark = new ArrayList<>();

    registerListener();

    final Bundle extras = getIntent().getExtras();

    if (extras != null && extras.getString("from").equals("trackactivitygroup"))
    {
      TrackDatabase trackDatabase = TrackDatabase.getInstance(getApplicationContext());

      locateData = trackDatabase.getLastLocatedPosition(Helper.getInstance(getApplicationContext()).getSelectedDevice(
          DEVICE_ID));

      appHeader.setThumbImage();
    }
    else
    {
      setUpView();
    }

    if (mCurrentLoction == null)
    {
      AppUtils.writeLog("Current location is null" + (mCurrentLoction == null));
      // Cancels any earlier request before replacing it, so only the newest request stays in the
      // field.
      if (this.myLocation != null) this.myLocation.cancelOperation();
      this.myLocation = new MyLocation();
      this.myLocation.getLocation(getApplicationContext(), locationResult);
      // Zooms far out until the first fix arrives in locationResult.
      mMapController.setZoom(2);
    }
    else
    {
      onPostExecute();
    }
  }

  

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.track_map_view, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    // Assumes the route entry is the third item of track_map_view; the id check keeps a different
    // third item from being retitled.
    MenuItem item = menu.getItem(2);
    if (item.getItemId() == R.id.route)
    {
      item.setTitle(isRouteOn ? ROUTE_ON : ROUTE_OFF);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Every menu action needs a phone location; without one, only a toast is shown.
    if (mCurrentLoction != null)
    {
      if (item.getItemId() == R.id.map)
      {
        MapUtils.getMapUtilsObject(this).showMapView(mMapView);
      }
      else if (item.getItemId() == R.id.hybrid)
      {
        MapUtils.getMapUtilsObject(this).showHybridView(mMapView);
      }
      else if (item.getItemId() == R.id.list)
      {
        // The list item opens the directions popup, which needs the car position in locateData.
        if (locateData != null)
        {
          clearOverlay();
          showPopup();
        }
        else
        {
          Toast.makeText(getApplicationContext(), "No Placemark found", Toast.LENGTH_SHORT).show();
        }
      }
      else if (item.getItemId() == R.id.route)
      {
        String itemTitle = (String) item.getTitle();
        if (itemTitle.equals(ROUTE_ON))
        {
          // Route On marks the car with a red pin and fetches directions in the background with
          // type 2; without a car latitude nothing happens.
          if (locateData != null && !TextUtils.isEmpty(locateData.latitude))
          {
            type = 2;
            clearOverlay();
            GeoPoint geoPoint = getGeopoint(Double.parseDouble(locateData.latitude), Double
                .parseDouble(locateData.longitude));
            showOverlay(2, geoPoint, POSSIBLE_PIN_COLORS.RED_PIN);
            ShowDerictionsAsync directions = new ShowDerictionsAsync(type);
            directions.execute();
          }
        }
        else if (itemTitle.equals(ROUTE_OFF))
        {
          // Route Off returns to the no-route state: purple car pin and drewRoute cleared, so a
          // later reopen does not redraw the saved route.
          isRouteOn = true;
          clearOverlay();
          GeoPoint geoPoint = getGeopoint(Double.parseDouble(locateData.latitude), Double
              .parseDouble(locateData.longitude));
          showOverlay(2, geoPoint, POSSIBLE_PIN_COLORS.PURPLE);
          drewRoute = false;
        }
      }
    }
    else
    {
      Toast.makeText(getApplicationContext(), "Please enable Location's Wireless networks", Toast.LENGTH_SHORT).show();
    }
    return true;
  }

  /**
   * Shows the directions popup with car travel preselected. The from address (phone) and to
   * address (car) are filled in once a fresh location fix arrives. Pressing Go in the popup starts
   * the route request in onClick.
   */
  private void showPopup()
  {
    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.direction_dialogue, (ViewGroup) findViewById(R.id.LinearLayout01));
    mDirectionDialogue = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
    mDirectionDialogue.setBackgroundDrawable(new BitmapDrawable());
    car = (ImageButton) layout.findViewById(R.id.bycar);
    publicTransport = (ImageButton) layout.findViewById(R.id.transport);
    walk = (ImageButton) layout.findViewById(R.id.walk);
    final TextView fromAddress = (TextView) layout.findViewById(R.id.TextView01);
    fromAddress.setEnabled(false);
    final TextView toAddress = (TextView) layout.findViewById(R.id.TextView02);
    toAddress.setEnabled(false);
    ImageView startBookMarks = (ImageView) layout.findViewById(R.id.start_bookmarks);
    startBookMarks.setVisibility(View.GONE);
    ImageView destinationBookMarks = (ImageView) layout.findViewById(R.id.destination_bookmarks);
    destinationBookMarks.setVisibility(View.GONE);

    // Cancels the tracked request before starting a separate one for the popup.
    if (myLocation != null) myLocation.cancelOperation();
    MyLocation myLocatiohn = new MyLocation();
    myLocatiohn.getLocation(getApplicationContext(), new MyLocation.LocationResult() {

      @Override
      public void gotLocation(final Location location)
      {
        // Address lookups run inside the callback, and each text view update is posted with
        // runOnUiThread; each field stays disabled until that update enables it.
        if (location != null)
        {
          mCurrentLoction = location;
          final ArrayList<String> currentAddress = MapUtils.getMapUtilsObject(getApplicationContext()).getAddress(
              location.getLatitude(), location.getLongitude());

          runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
              if (currentAddress != null && !currentAddress.isEmpty())
              {
                fromAddress.setText(currentAddress.get(0));
              }
              else
              {
                fromAddress.setText(getString(R.string.not_available));
              }
              fromAddress.setEnabled(true);
            }
          });
          // The to address is the reverse-geocoded car position; when no address comes back, the
          // field keeps its previous text.
          final Double latitude = Double.parseDouble(locateData.latitude);
          final Double longitude = Double.parseDouble(locateData.longitude);
          final ArrayList<String> gpsAddress = MapUtils.getMapUtilsObject(getApplicationContext()).getAddress(
              latitude, longitude);

          runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
              if (latitude != null)
              {
                if (gpsAddress != null && !gpsAddress.isEmpty())
                {
                  toAddress.setText(gpsAddress.get(0));
                }
              }
              else
              {
                toAddress.setText(getString(R.string.not_available));
              }
              toAddress.setEnabled(true);
            }
          });
        }
        else
        {
          // Without a fix, only sDialogMessage is set, and both address fields stay disabled.
          sDialogMessage = getString(R.string.location_not_enabled);
        }
      }
    });

    Button go = (Button) layout.findViewById(R.id.go);
    go.setOnClickListener(Track.this);
    
    // Car travel is the default mode each time the popup opens.
    car.setSelected(true);
    sRouteBy = 1;
    car.setOnClickListener(this);
    publicTransport.setOnClickListener(this);
    walk.setOnClickListener(this);

    // The offset from the top depends on density: 120 pixels at 240 dpi, 80 at 160 dpi, 75
    // otherwise.
    if (screenDensity == 240)
    {
      if (mDirectionDialogue != null) mDirectionDialogue.showAtLocation(layout, Gravity.TOP, 0, 120);
    }
    else if (screenDensity == 160)
    {
      if (mDirectionDialogue != null) mDirectionDialogue.showAtLocation(layout, Gravity.TOP, 0, 80);
    }
    else
    {
      mDirectionDialogue.showAtLocation(layout, Gravity.TOP, 0, 75);
    }
  }

  /**
   * Places a pin at geoPoint and pans to it. Type 2 is the car: it replaces every overlay with a
   * balloon marker titled with the device name and showing the stored address. Any other type adds
   * a plain current-location marker on top of the existing overlays.
   */
  private void showOverlay(int type, GeoPoint geoPoint, POSSIBLE_PIN_COLORS colorPin)
  {
    Drawable carLocationMarker = null;
    Drawable currentLocationMarker = null;
    if (type == 2)
    {
      // INVALID and PURPLE both fall to the purple car pin.
      switch (colorPin)
      {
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
      mGPSLocationTag = null;
      mGPSLocationTag = new LocationMarker(carLocationMarker, mMapView);
      String addressData;
      if (TextUtils.isEmpty(locateData.address))
      {
        addressData = "N/A";
      }
      else
      {
        addressData = locateData.address;
      }

      // Runs of three spaces in the stored address collapse to one; for example "12 Main St
      // Springfield" becomes "12 Main St Springfield". An empty address shows as N/A.
      String[] strs = addressData.split("   ");
      if (strs.length > 0)
      {
        String resultString = "";
        for (int i = 0; i < strs.length; i++)
        {
          resultString = resultString + " " + strs[i];
        }
        addressData = resultString.trim();
      }
      OverlayItem overlayItem = new OverlayItem(geoPoint, "Here's " + Helper.getInstance(this).getSelectedDevice(DEVICE_NAME),
          addressData);

      mGPSLocationTag.addOverlay(overlayItem);
      // Clearing before adding removes every existing overlay, including earlier markers, so a
      // current-location marker must be added after this call to stay visible.
      mMapOverLays.clear();
      mMapOverLays.add(mGPSLocationTag);
      // The balloon's alert, share and info icons send their clicks to onClick.
      mGPSLocationTag.balloonView.alertIcon.setOnClickListener(this);
      mGPSLocationTag.balloonView.alertIcon.setVisibility(View.VISIBLE);
      mGPSLocationTag.balloonView.shareIcon.setOnClickListener(this);
      mGPSLocationTag.balloonView.shareIcon.setVisibility(View.VISIBLE);
      mGPSLocationTag.balloonView.infoIcon.setOnClickListener(this);
      mMapController.animateTo(geoPoint);
    }
    else
    {
      // Any other type marks the current location, without a balloon.
      switch (colorPin)
      {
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
          // INVALID falls here, giving the blue current-location dot.
          currentLocationMarker = getResources().getDrawable(R.drawable.bluedot_glow);
          break;
      }

      mCurrentLocationTag = null;
      mCurrentLocationTag = new LocationMarker(currentLocationMarker, mMapView);

      OverlayItem overlayItem = new OverlayItem(geoPoint, "current location", null);
      mCurrentLocationTag.addOverlayWithOutBallon(overlayItem);
      mMapOverLays.add(mCurrentLocationTag);
      mMapController.animateTo(geoPoint);
    }
    if (carClicked)
    {
      mMapController.setZoom(13);
      carClicked = false;
    }
  }

  /**
   * Builds each dialog once on the parent activity; the OK buttons route to
   * onClick(DialogInterface, int).
   */
  @Override
  protected Dialog onCreateDialog(int id)
  {
    Dialog result = null;
    // Item order matters: the share listener switches on the index, with 0 for email, 1 for MMS, 2
    // for Facebook and 3 for Cancel.
    final CharSequence[] items = { "Send Email", "Send MMS", "Facebook", "Cancel" };
    final String sent = getString(R.string.Smartparkmail);
    switch (id)
    {
      case DIALOG_LOCATION_NOT_AVAILABLE:
        result = new AlertDialog.Builder(getParent()).setMessage("Could not determine your location.")
            .setPositiveButton("Ok", this).create();
        break;

      case DIALOG_VIPER_PLAN:
        result = new AlertDialog.Builder(getParent()).setMessage(getString(R.string.track_tab_privilege))
            .setPositiveButton("Ok", this).create();
        break;

      case DIALOG_SHARE_LOCATION:
        result = new AlertDialog.Builder(getParent()).setTitle("Share Location").setItems(items,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int item)
              {
                String latLong = "";
                switch (item)
                {
                  case 0:
                    latLong = getLatLong();
                    // An empty latLong means no car position is loaded, so nothing is sent.
                    if (!latLong.equals(""))
                    {
                      // The %s is filled with the selected device name, and the car's latitude and
                      // longitude go into a map query link.
                      String data = String.format("%s \n\nhttp://maps.google.com/maps?q=" + latLong + "\n\n "
                          + sent, Helper.getInstance(getApplicationContext()).getSelectedDevice(DEVICE_NAME));
                      final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                      emailIntent.setType("plain/text");
                      emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Dude, here's my car ");
                      emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, data);
                      startActivity(Intent.createChooser(emailIntent, null));
                    }
                    break;

                  case 1:
                    latLong = getLatLong();
                    if (!latLong.equals(""))
                    {
                      String data = String.format("Dude, here's my car \n\n%s \n \nhttp://maps.google.com/maps?q="
                          + latLong + "\n \n" + sent, Helper.getInstance(getApplicationContext()).getSelectedDevice(
                          DEVICE_NAME));
                      // Opens the messaging app with the text prefilled through the sms_body
                      // extra.
                      final Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                      smsIntent.putExtra("sms_body", data);
                      smsIntent.setType("vnd.android-dir/mms-sms");
                      startActivity(smsIntent);
                    }
                    break;

                  case 2:
                    latLong = getLatLong();
                    if (!latLong.equals(""))
                    {
                      // Restores any saved Facebook session before init decides whether a login is
                      // needed.
                      SessionStore.restore(Facebook.getInstance(getString(R.string.facebook_app_id)), getParent());
                      init(getParent(), FACEBOOK_PERMISSIONS, latLong);
                    }
                    break;

                  case 3:
                    // Cancel dismisses the dialog and then falls through to the default break.
                    dismissDialog(DIALOG_SHARE_LOCATION);
                  default:
                    break;
                }
              }
            }).create();
        break;
      default:
        result = super.onCreateDialog(id);
    }
    return result;
  }

  /**
   * Returns latitude and longitude joined by a comma, for example "40.1,-74.2", or an empty string
   * when no car position is loaded.
   */
  private String getLatLong()
  {
    String latLong = "";
    if (locateData != null)
    {
      latLong = locateData.latitude + "," + locateData.longitude;
    }
    return latLong;
  }

  /**
   * When the network and server session are active, it shows the buttons fully opaque, zooms to
   * the car at level 13 while no route is drawn, and returns true. Otherwise it dims the buttons
   * to alpha 150, shows the plan dialog and returns false.
   */
  private boolean checkLogin()
  {
    boolean result = true;
    if (AppUtils.checkNetworkStatus(this) && ServerCommunication.isActive())
    {
      if (locateData != null && (!TextUtils.isEmpty(locateData.latitude) || !TextUtils.isEmpty(locateData.longitude))
          && isRouteOn)
      {
        GeoPoint geoPoint = getGeopoint(Double.parseDouble(locateData.latitude), Double
            .parseDouble(locateData.longitude));
        mMapController.setZoom(13);
        mMapController.animateTo(geoPoint);
      }
      setTransparency(255);
      result = true;
    }
    else
    {
      setTransparency(150);
      try
      {
        // When the activity window cannot host a dialog, showDialog throws BadTokenException; the
        // exception is printed and the method still returns false.
        showDialog(DIALOG_VIPER_PLAN);
      }
      catch (WindowManager.BadTokenException e)
      {
        e.printStackTrace();
      }
      result = false;
    }
    return result;
  }

  /**
   * Single click handler for the map buttons, the balloon icons and the directions popup buttons,
   * dispatched on view id. Actions that reach the server first check the network and server
   * session; if either is down, they show the offline message instead.
   */
  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if (id == R.id.share)
    {
      // Share only opens the share dialog; type 1 is recorded, but no directions are fetched.
      type = 1;
      showDialog(DIALOG_SHARE_LOCATION);
    }
    else if (id == R.id.go)
    {
      if (AppUtils.checkNetworkStatus(getApplicationContext()) && ServerCommunication.isActive())
      {
        // Go draws the red car pin, closes the popup, clears old placemarks and fetches directions
        // for the chosen sRouteBy.
        type = 2;
        GeoPoint geoPoint = getGeopoint(Double.parseDouble(locateData.latitude), Double
            .parseDouble(locateData.longitude));
        showOverlay(2, geoPoint, POSSIBLE_PIN_COLORS.RED_PIN);
        if (mDirectionDialogue != null) mDirectionDialogue.dismiss();
        if (MapUtils.sPlacemark != null) MapUtils.sPlacemark.clear();
        ShowDerictionsAsync directions = new ShowDerictionsAsync(type);
        directions.execute();
      }
      else
      {
        sDialogMessage = getString(R.string.offline_message);
        showDialog(DIALOG_LOCATION_NOT_AVAILABLE);
      }
    }
    else if (id == R.id.alert)
    {
      if (AppUtils.checkNetworkStatus(getApplicationContext()) && ServerCommunication.isActive())
      {
        // Opens SetAlert inside the activity group in place of this screen.
        Intent setAlertIntent = new Intent(getApplicationContext(), SetAlert.class);
        setAlertIntent.putExtra("stringExtra", 1);
        AppUtils.getAppUtilsObject().replaceActivity("SetAlert", 1, setAlertIntent);
      }
      else
      {
        sDialogMessage = getString(R.string.offline_message);
        showDialog(DIALOG_LOCATION_NOT_AVAILABLE);
      }
    }
    else if (id == R.id.phone)
    {
      if (AppUtils.checkNetworkStatus(getApplicationContext()) && ServerCommunication.isActive())
      {
        // checkLogin also zooms to the car. A fresh phone fix is then requested, and
        // locationResult redraws the pins through onPostExecute.
        if (checkLogin())
        {
          phoneClicked = true;
          ProgressBar retreivingLocation = (ProgressBar) findViewById(R.id.retreivingLocation);
          retreivingLocation.setVisibility(View.VISIBLE);
          if (myLocation != null) myLocation.cancelOperation();
          myLocation = new MyLocation();
          boolean obtained = myLocation.getLocation(getApplicationContext(), locationResult);
          // A false return from getLocation hides the progress bar right away; otherwise
          // locationResult hides it.
          if (!obtained)
            ((ProgressBar) findViewById(R.id.retreivingLocation)).setVisibility(View.GONE);
        }
      }
      else
      {
        sDialogMessage = getString(R.string.offline_message);
        showDialog(DIALOG_LOCATION_NOT_AVAILABLE);
      }
    }
    else if (id == R.id.car)
    {
      // Set before the network check, so it also applies to a later showOverlay if the check
      // fails.
      carClicked = true;
      if (AppUtils.checkNetworkStatus(getApplicationContext()) && ServerCommunication.isActive())
      {
        // Resets route state and clears all overlays before the new locate request.
        isRouteOn = true;
        drewRoute = false;
        if (mGeoPoints != null) mGeoPoints.clear();
        mMapOverLays.clear();
        mMapOverLays.clear();
        // The locate request runs only when checkForGPSBasicPlan passes; otherwise the history
        // privilege message is set and shown.
        if (AppUtils.getAppUtilsObject().checkForGPSBasicPlan(""))
        {
          gpsLocateAsyncTask = new GPSLocateAsyncTask(Helper.getInstance(getApplicationContext()).getSelectedDevice(
              DEVICE_ID),
              Helper.getInstance(getApplicationContext()).getSelectedDevice(DEVICE_NAME));
          gpsLocateAsyncTask.execute();
        }
        else
        {
          sDialogMessage = getString(R.string.locate_history_privilege);
          showDialog(DIALOG_LOCATION_NOT_AVAILABLE);
        }
        
      }
      else
      {
        sDialogMessage = getString(R.string.offline_message);
        showDialog(DIALOG_LOCATION_NOT_AVAILABLE);
      }
    }
    else if (id == R.id.bycar)
    {
      // Each mode button updates all three segment backgrounds so only the chosen one looks on,
      // then records sRouteBy.
      car.setBackgroundResource(R.drawable.direction_icon_endbutton_on);
      walk.setBackgroundResource(R.drawable.direction_icon_endbutton_right_selector);
      publicTransport.setBackgroundResource(R.drawable.direction_icon_selector);
      sRouteBy = 1;
    }
    else if (id == R.id.transport)
    {
      // Clearing the car's selected state removes the preselection made in showPopup.
      car.setSelected(false);
      publicTransport.setBackgroundResource(R.drawable.direction_icon_on);
      walk.setBackgroundResource(R.drawable.direction_icon_endbutton_right_selector);
      car.setBackgroundResource(R.drawable.direction_endbutton_selector);
      sRouteBy = 3;
    }
    else if (id == R.id.walk)
    {
      car.setSelected(false);
      walk.setBackgroundResource(R.drawable.direction_icon_endbutton_right_on);
      car.setBackgroundResource(R.drawable.direction_endbutton_selector);
      publicTransport.setBackgroundResource(R.drawable.direction_icon_selector);
      sRouteBy = 2;
    }
    else if (id == R.id.info)
    {
      if (locateData != null)
      {
        if (locateData.latitude != null)
        {
          // Cancelling first keeps a pending auto-hide from firing after a manual toggle.
          countDownTimer.cancel();
          // Toggles the info banner. If it is showing, it hides with popup_hide; otherwise speed,
          // heading and date come from locateData, the banner animates in and the 10-second
          // auto-hide starts.
          if (directionMotionTimeStamp.getVisibility() == View.VISIBLE)
          {
            PopDown = AnimationUtils.loadAnimation(ViperApplication.sAppContext, R.anim.popup_hide);
            animaterInfoBanner(PopDown, View.GONE);
          }
          else
          {
            directionMotionTimeStamp.setSpeedandHeading(locateData.speed, locateData.heading, locateData.date);
            popUp = AnimationUtils.loadAnimation(ViperApplication.sAppContext, R.anim.popup_show);
            animaterInfoBanner(popUp, View.VISIBLE);
            countDownTimer.start();
          }
        }
      }
    }
  }

  /**
   * Draws the route in blue from mGeoPoints, falling back to mSavedGeoPoints when the fetch gave
   * no points, and marks the route as drawn. If placemarks were loaded, it opens DirectionsList
   * with type as the parent extra. Otherwise it shows No Route Available, unless both ends were
   * the same location.
   */
  private void getDirections(int type)
  {
    if (isSameLocation)
    {
      Toast.makeText(getApplicationContext(), "Same Location", Toast.LENGTH_SHORT).show();
    }
    else
    {
      if (mGeoPoints == null)
      {
        mGeoPoints = new ArrayList<GeoPoint>();
      }
      if (mGeoPoints.size() == 0)
      {
        // For example, a repeat request that loaded nothing reuses the previous route instead of
        // drawing an empty path.
        mGeoPoints = mSavedGeoPoints;
      }
      mSavedGeoPoints = mGeoPoints;
      MapUtils.getMapUtilsObject(this).drawPath(Color.BLUE, mGeoPoints, mMapOverLays, mMapController);
      drewRoute = true;
      isRouteOn = false;
    }
    if (MapUtils.sPlacemark != null && MapUtils.sPlacemark.size() > 0)
    {
      final Intent directionListIntent = new Intent(getApplicationContext(), DirectionsList.class);
      directionListIntent.putExtra("parent", type);
      AppUtils.getAppUtilsObject().replaceActivity("DirectionsList", 1, directionListIntent);
    }
    else if (!isSameLocation)
    {
      Toast.makeText(getApplicationContext(), "No Route Available", Toast.LENGTH_SHORT).show();
    }

  }

  /**
   * Runs on the ShowDerictionsAsync background thread. It builds a request URL from the phone
   * location, the car position and sRouteBy, hands it to getKML, and loads the resulting points
   * into mGeoPoints. A null URL leaves mGeoPoints unchanged. The current-location marker is then
   * added on the UI thread.
   */
  private void startGettingGeoPoints()
  {
    MapUtils mapUtils = MapUtils.getMapUtilsObject(this);
    String url = mapUtils.getURL(mCurrentLoction, locateData, sRouteBy);
    if (url != null)
    {
      mapUtils.getKML(url);
      mapUtils.loadData(mGeoPoints, this);
      
      if (mCurrentLoction != null)
      {
        final GeoPoint geoPoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
        runOnUiThread(new Runnable() {
          @Override
          public void run()
          {
            showOverlay(1, geoPoint, POSSIBLE_PIN_COLORS.INVALID);
          }
        });
      }
    }
  }

  /**
   * Escapes backslashes before quotes, so the backslashes added for quotes are not doubled; for
   * example a"b\c becomes a\"b\\c.
   */
  private static String escapeJson(String value)
  {
    return value.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  /**
   * Posts the car position. When the session is not valid, Facebook authorization runs first, and
   * LoginDialogListener then saves the session and posts.
   */
  public void init(final Activity activity, final String[] permissions, final String latLong)
  {
    if (!Facebook.getInstance(getString(R.string.facebook_app_id)).isSessionValid())
    {
      Facebook.getInstance(getString(R.string.facebook_app_id)).authorize(activity, permissions, -1,
          new LoginDialogListener(latLong));
    }
    else
    {
      postmessage(latLong);
    }
  }

  // To handle the return data..
  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
  {
    // Lets the Facebook login flow finish when it returns through this activity.
    Facebook.getInstance(getString(R.string.facebook_app_id)).authorizeCallback(requestCode, resultCode, data);
  }

  /**
   * Posts through the stream.publish dialog with a JSON attachment built by string concatenation;
   * the caption, which holds the device name, goes through escapeJson.
   */
  void postmessage(String latLong)
  {
    final Bundle parameters = new Bundle();
    String link = "http://maps.google.com/maps?q=" + latLong;
    String data = "Car "  + Helper.getInstance(getApplicationContext()).getSelectedDevice(DEVICE_NAME) + " located at " + latLong;
    parameters.putString("attachment", "{\"name\":\"Dude, here's my car\",\"href\":\"" + link + "\",\"caption\":\""
        + escapeJson(data) + "\",\"description\":\"Sent from my Viper SmartStart GPS\"}");
    Facebook.getInstance(getString(R.string.facebook_app_id)).dialog(getParent(), "stream.publish", parameters,
        new Facebook.DialogListener() {
          @Override
          public void onFacebookError(final FacebookError e)
          {
            Toast.makeText(getApplicationContext(),
                "There was an error while trying to post message to Facebook. Please try again later",
                Toast.LENGTH_LONG).show();
          }

          @Override
          public void onError(final DialogError e)
          {
            Toast.makeText(getApplicationContext(),
                "There was an error while trying to post message to Facebook. Please try again later",
                Toast.LENGTH_LONG).show();
          }

          @Override
          public void onComplete(final Bundle values)
          {
            // Success is reported only when the result carries a post_id; a cancel shows the same
            // error message as a failure.
            final String postId = values.getString("post_id");
            if (postId != null)
            {
              Toast.makeText(getApplicationContext(), "Message Posted Successfully", Toast.LENGTH_LONG).show();
            }
          }

          @Override
          public void onCancel()
          {
            Toast.makeText(getApplicationContext(),
                "There was an error while trying to post message to Facebook. Please try again later",
                Toast.LENGTH_LONG).show();
          }
        });
  }

  /**
   * Handles the result itself when this is the only activity in the track
   * group, otherwise passes it on to the topmost activity of the group.
   * 
   * @param requestCode
   *          - request code
   * 
   * @param resultCode
   *          - result code
   * 
   * @param data
   *          - result data
   */
  @Override
  public void onCustomActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (TrackActivityGroup.trackActivityGroup.historyArray.size() == 1)
    {
      onActivityResult(requestCode, resultCode, data);
    }
    else
    {
      ((CustomActivity) TrackActivityGroup.trackActivityGroup.localActivityManager
          .getActivity(TrackActivityGroup.trackActivityGroup.historyArray.get(
              TrackActivityGroup.trackActivityGroup.historyArray.size() - 1).id)).onCustomActivityResult(requestCode,
          resultCode, data);
    }
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog)
  {
    super.onPrepareDialog(id, dialog);
  }

  /**
   * Shows the last located position of the selected device, or the current
   * location when there is none, and enables the buttons while logged in.
   */
  @Override
  protected void setUpView()
  {
    if (ServerCommunication.isActive())
    {
      // Clears the overlays and map child views and resets the route flags, so any drawn route is
      // dropped before the stored position is reloaded.
      mMapOverLays = mMapView.getOverlays();
      mMapView.removeAllViews();
      mMapOverLays.clear();
      drewRoute = false;
      isRouteOn = true;

      TrackDatabase trackDatabase = TrackDatabase.getInstance(getApplicationContext());
      locateData = trackDatabase.getLastLocatedPosition(Helper.getInstance(this).getSelectedDevice(DEVICE_ID));
      if (locateData != null)
      {
        if (!TextUtils.isEmpty(locateData.latitude) || !TextUtils.isEmpty(locateData.longitude))
        {
          GeoPoint geoPoint = getGeopoint(Double.parseDouble(locateData.latitude), Double
              .parseDouble(locateData.longitude));
          showOverlay(2, geoPoint, POSSIBLE_PIN_COLORS.PURPLE);
        }
      }
      else if (mCurrentLoction != null)
      {
        // With no stored car position, the current location is shown as the blue dot at zoom 13.
        GeoPoint geoPoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
        mMapController.setZoom(13);
        showOverlay(1, geoPoint, POSSIBLE_PIN_COLORS.INVALID);
      }
      appHeader.setThumbImage();
      phone.setEnabled(true);
      locateCar.setEnabled(true);
    }
    else
    {
      // Without a session, both locate buttons are disabled.
      phone.setEnabled(false);
      locateCar.setEnabled(false);
    }
  }

  /**
   * Applies an alpha from 0 to 255 to both button backgrounds: 255 when the buttons are usable,
   * 150 when dimmed.
   */
  private void setTransparency(int transparencyValue)
  {
    phone.getBackground().setAlpha(transparencyValue);
    locateCar.getBackground().setAlpha(transparencyValue);
  }

  /**
   * Shared OK handler for the dialogs built in onCreateDialog; it dismisses the dialog before
   * passing the click to the base activity.
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    super.onClick(dialog, which);
  }

  /**
   * Timer whose only effect is onFinish, which hides the info banner with the popup_hide
   * animation.
   */
  private class CountDownTimer extends
      android.os.CountDownTimer
  {
    public CountDownTimer(long startTime, long interval)
    {
      super(startTime, interval);
    }

    @Override
    public void onFinish()
    {
      PopDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_hide);
      animaterInfoBanner(PopDown, View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }
  }

  /**
   * Brings the banner's container above the map before animating, so the banner is drawn over the
   * map views.
   */
  private void animaterInfoBanner(Animation animation, int visibility)
  {
    relativeLayout.bringToFront();
    directionMotionTimeStamp.setAnimation(animation);
    directionMotionTimeStamp.setVisibility(visibility);
  }

  /**
   * Shared MyLocation callback for onCreate and the phone button. It stores the fix, then on the
   * UI thread hides the progress bar and redraws through onPostExecute. A null fix makes
   * onPostExecute show the location-not-enabled toast.
   */
  public MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {

    @Override
    public void gotLocation(final Location location)
    {
      mCurrentLoction = location;
      AppUtils.writeLog(" Inside location result");
      runOnUiThread(new Runnable() {

        @Override
        public void run()
        {
          ProgressBar retreivingLocation = (ProgressBar) findViewById(R.id.retreivingLocation);
          retreivingLocation.setVisibility(View.GONE);
          onPostExecute();
        }
      });
    }
  };

  @Override
  protected void onResume()
  {
    // Re-checks the session each time the screen returns, which updates button opacity.
    checkLogin();
    super.onResume();
  }

  @Override
  public void doAction(final String mlogin_type)
  {
    
  }

  /**
   * Fits the map to the phone and car positions. Coordinates become microdegrees, the center is
   * the midpoint of the bounds, and each span grows by 10% as a margin. Example: phone 40.0,-74.0
   * and car 40.01,-74.02 give center 40005000,-74010000 and spans of 11000 by 22000. Needs
   * mCurrentLoction and a parseable locateData.
   */
  private void setZoomLevel()
  {
    // Finding max and min latitude & longitude
    maxLatitude = Math.max((int) (mCurrentLoction.getLatitude() * 1E6), maxLatitude);
    minLatitude = Math.min((int) (mCurrentLoction.getLatitude() * 1E6), minLatitude);
    maxLongitude = Math.max((int) (mCurrentLoction.getLongitude() * 1E6), maxLongitude);
    minLongitude = Math.min((int) (mCurrentLoction.getLongitude() * 1E6), minLongitude);
    maxLatitude = Math.max((int) (Double.parseDouble(locateData.latitude) * 1E6), maxLatitude);
    minLatitude = Math.min((int) (Double.parseDouble(locateData.latitude) * 1E6), minLatitude);
    maxLongitude = Math.max((int) (Double.parseDouble(locateData.longitude) * 1E6), maxLongitude);
    minLongitude = Math.min((int) (Double.parseDouble(locateData.longitude) * 1E6), minLongitude);
    GeoPoint center = new GeoPoint((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
    // Zoom in/out
    int spanLatDelta = (int) (Math.abs(maxLatitude - minLatitude) * 1.1);
    int spanLngDelta = (int) (Math.abs(maxLongitude - minLongitude) * 1.1);
    mMapView.getController().animateTo(center);
    mMapView.getController().zoomToSpan(spanLatDelta, spanLngDelta);
  }

  @Override
  protected void onDestroy()
  {
    // Clears the static car position, so a new instance loads it afresh.
    locateData = null;
    if (myLocation != null) myLocation.cancelOperation();

    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    // Cancels a running locate request, so its result is not applied after the screen is left.
    if (gpsLocateAsyncTask != null && gpsLocateAsyncTask.getStatus() == AsyncTask.Status.RUNNING) 
    {
      gpsLocateAsyncTask.cancel(true);
      gpsLocateAsyncTask = null;
    }
    super.onPause();
  }

  /**
   * Puts the screen in the logged-out state: buttons disabled and dimmed, overlays cleared and the
   * header thumbnail reset.
   */
  @Override
  protected void loggedOut()
  {
    phone.setEnabled(false);
    locateCar.setEnabled(false);
    setTransparency(150);
    if (mMapView != null)
    {
      mMapOverLays = mMapView.getOverlays();
      mMapOverLays.clear();
      clearOverlay();
    }
    if (appHeader != null)
    {
      appHeader.resetThumbImage();
    }
  }
  
  /**
   * Locate request for the selected device, seeded with the current locateData; its result arrives
   * in locateDataAsync.
   */
  class GPSLocateAsyncTask extends LocateCarAsyncTask
  {

    public GPSLocateAsyncTask(final String mDeviceId, final String mDeviceName)
    {
      super(mDeviceId, mDeviceName, locateData);
    }

    @Override
    protected void onPostExecute(Void result)
    {
      super.onPostExecute(result);
      if (!isCancelled())
      {
        if (mCurrentLoction != null)
        {
          AppUtils.writeLog("Inside mCurrentLocation" + (mCurrentLoction != null));
          GeoPoint geoPoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
          showOverlay(1, geoPoint, POSSIBLE_PIN_COLORS.INVALID);
        }
        // The result replaces the static car position even when it is null.
        locateData = locateDataAsync;
        if (locateDataAsync != null && !TextUtils.isEmpty(locateDataAsync.latitude))
        {
          clearOverlay();
          TrackDatabase trackDatabase = TrackDatabase.getInstance(getApplicationContext());

          // A result with a latitude is stored as the device's last located position, so the next
          // launch from the activity group shows it.
          trackDatabase.saveLocatedPosition(Helper.getInstance(getApplicationContext()).getSelectedDevice(
              DEVICE_ID), locateDataAsync);
          GeoPoint geoPoint;
          try
          {
            geoPoint = getGeopoint(Double.parseDouble(locateDataAsync.latitude), Double
                .parseDouble(locateDataAsync.longitude));
          }
          catch (NumberFormatException e)
          {
            // An unparseable coordinate puts the pin at 0,0 instead of failing.
            geoPoint = getGeopoint(0, 0);
            e.printStackTrace();
          }
          showOverlay(2, geoPoint, POSSIBLE_PIN_COLORS.PURPLE);
        }

      }
      else
      {
        GeoPoint geoPoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
        showOverlay(1, geoPoint, POSSIBLE_PIN_COLORS.INVALID);
        mMapController.setZoom(13);
      }
    }

  }

  /**
   * Redraws the pins after a phone fix or on creation. With a car position, the car pin is red
   * when a route is drawn and purple otherwise, the phone gets the blue dot, and the remembered
   * greenGeoPoint gets a green pin. The view is then fitted to both points, or set to zoom 13 when
   * no route is drawn and the phone button did not trigger the redraw. Without a car position, it
   * centers on the phone at zoom 13.
   */
  private void onPostExecute()
  {
    if (mCurrentLoction != null)
    {
      clearOverlay();
      if (locateData != null)
      {
        if (!TextUtils.isEmpty(locateData.latitude) || !TextUtils.isEmpty(locateData.longitude))
        {
          GeoPoint geoPoint = getGeopoint(Double.parseDouble(locateData.latitude), Double
              .parseDouble(locateData.longitude));
          if (!isRouteOn)
          {
            showOverlay(2, geoPoint, POSSIBLE_PIN_COLORS.RED_PIN);
          }
          else
          {
            showOverlay(2, geoPoint, POSSIBLE_PIN_COLORS.PURPLE);
          }
          // placeCL comes after showOverlay(2), because type 2 clears every overlay first.
          geoPoint = placeCL();

          // Records the phone position as green only while a route is drawn and the fix was not
          // requested by the phone button.
          if (!isRouteOn && !phoneClicked)
          {
            greenGeoPoint = geoPoint;
          }

          if (greenGeoPoint != null)
          {
            showOverlay(1, greenGeoPoint, POSSIBLE_PIN_COLORS.GREEN_PIN);
          }
          setZoomLevel();

          if (isRouteOn && !phoneClicked)
          {
            mMapController.setZoom(13);
          }
          // Cleared here so that only the one fix the phone button asked for is treated specially.
          phoneClicked = false;
        }
      }
      else
      {
        mMapController.setZoom(13);
        mMapController.animateTo(placeCL());
      }
    }
    else
    {
      Toast.makeText(getApplicationContext(), getString(R.string.location_not_enabled), Toast.LENGTH_SHORT).show();
    }
    final Bundle extras = getIntent().getExtras();
    // When reopened from the activity group with a drawn route, the saved points are redrawn so
    // the route survives recreation.
    if (extras != null && extras.getString("from").equals("trackactivitygroup") && mSavedGeoPoints != null && !mSavedGeoPoints.isEmpty() && drewRoute)
    {
      MapUtils.getMapUtilsObject(this).drawPath(Color.BLUE, mSavedGeoPoints, mMapOverLays, mMapController);
      drewRoute = true;
      isRouteOn = false;
    }
  }

  /**
   * Adds the blue current-location dot without a balloon and returns its point; unlike
   * showOverlay, it neither pans nor zooms. Requires mCurrentLoction to be set.
   */
  private GeoPoint placeCL()
  {
    GeoPoint geoPoint = getGeopoint(mCurrentLoction.getLatitude(), mCurrentLoction.getLongitude());
    OverlayItem overlay = new OverlayItem(geoPoint, "current location", null);
    Drawable currentLocationMarker = getResources().getDrawable(R.drawable.bluedot_glow);
    mCurrentLocationTag = null;
    mCurrentLocationTag = new LocationMarker(currentLocationMarker, mMapView);
    mCurrentLocationTag.addOverlayWithOutBallon(overlay);
    mMapOverLays.add(mCurrentLocationTag);
    return geoPoint;
  }

  /**
   * Fetches the route off the UI thread behind a modal progress dialog; the type passed in reaches
   * getDirections and then DirectionsList.
   */
  private class ShowDerictionsAsync extends AsyncTask<String, Void, Boolean>
  {
    ProgressDialog progressDialog;
    int type = -1;

    public ShowDerictionsAsync(int intype)
    {
      type = intype;
    }

    @Override
    protected void onPreExecute()
    {
      progressDialog = ProgressDialog.show(getParent(), null, "Loading. Please wait...", true);
    }

    @Override
    protected Boolean doInBackground(String... params)
    {
      startGettingGeoPoints();
      return true;
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
      // getDirections runs before the dialog is dismissed, so the progress dialog covers the
      // drawing and any switch to DirectionsList.
      getDirections(type);
      progressDialog.dismiss();
      super.onPostExecute(result);
    }

  }

  /**
   * Pin choices for showOverlay; INVALID selects the blue dot for the current location and the
   * purple pin for the car.
   */
  enum POSSIBLE_PIN_COLORS
  {
    RED_PIN, GREEN_PIN, PURPLE, INVALID
  }

  /**
   * Facebook login callback that carries the position to post once login completes; each failure
   * path reports through SessionEvents.onLoginError.
   */
  private final class LoginDialogListener implements Facebook.DialogListener {
    String latLong = "";
    
    public LoginDialogListener(String latLong)
    {
      this.latLong = latLong;
    }
    @Override
    public void onComplete(final Bundle values)
    {
      SessionStore.save(Facebook.getInstance(getString(R.string.facebook_app_id)), getApplicationContext());
      postmessage(latLong);
    }

    @Override
    public void onFacebookError(final FacebookError error)
    {
      SessionEvents.onLoginError(error.getMessage());
    }

    @Override
    public void onError(final DialogError error)
    {
      SessionEvents.onLoginError(error.getMessage());
    }

    @Override
    public void onCancel()
    {
      SessionEvents.onLoginError("Action Canceled");
    }
  }

}
