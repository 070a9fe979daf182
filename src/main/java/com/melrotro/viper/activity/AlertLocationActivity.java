/*
 * Shows where a vehicle alert happened: text rows for vehicle, address, time, speed and heading,
 * plus a map with a marker at the alert's coordinates. onCreate runs three steps in order:
 * setupView fills the texts and computes carRotation from the heading, readAlertPosition parses
 * the coordinate strings, and setupMap adds a map fragment. When the map is ready, the callback
 * uses both alertPosition and carRotation to place a rotated marker. The same rotation drives the
 * arrow icon beside the heading text. A toggle button switches among normal, satellite and hybrid
 * map types.
 */
package com.melrotro.viper.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melrotro.viper.R;
import com.melrotro.viper.manager.Direction;
import com.melrotro.viper.manager.MapManager;
import com.melrotro.viper.utils.maps.GoogleMapExtensionsKt;
import com.melrotro.viper.view.MultipleStatesToggleButton;

import javax.inject.Inject;

public class AlertLocationActivity extends AbstractSmartstartActivity implements InjectableActivity {

    /**
     * These values must match the states returned by mapTypeToggleButton.getCurrentState.
     */
    public final static int MAP_TYPE_NORMAL = 0;
    public final static int MAP_TYPE_SATELLITE = 1;
    public final static int MAP_TYPE_HYBRID = 2;

    public static final String MAP_FRAGMENT_TAG = "com.melrotro.viper.activity.AlertLocationActivity.MAP_FRAGMENT_TAG";

    Toolbar toolbar;

    TextView toolbarTitle;

    @Inject
    MapManager mapManager;

    String alertLatitude;

    String alertLongitude;

    String address;

    String time;

    String speed;

    String heading;

    int iconId;

    String assetId;

    String vehicleDescription;

    TextView vehicleDescriptionTextView;

    TextView addressTextView;

    TextView timeTextView;

    TextView speedTextView;

    TextView headingTextView;

    MultipleStatesToggleButton mapTypeToggleButton;

    private int carRotation;

    private LatLng alertPosition;

    private GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupView();
        readAlertPosition();
        setupMap();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_alert_location;
    }

    private void setupView() {
        setupToolbar();

        vehicleDescriptionTextView.setText(vehicleDescription);

        addressTextView.setText(address);

        timeTextView.setText(time);

        speedTextView.setText(speed);

        setupHeading();
    }

    private void setupToolbar() {
        toolbarTitle.setText(getResources().getString(R.string.alerts_detail_title));
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void readAlertPosition() {
        // A null or empty string becomes 0, which later counts as an unknown position. A value
        // like "45.5" parses to 45.5; non-numeric text makes parseDouble throw.
        final double longitude = !TextUtils.isEmpty(alertLongitude) ? Double.parseDouble(alertLongitude) : 0d;
        final double latitude = !TextUtils.isEmpty(alertLatitude) ? Double.parseDouble(alertLatitude) : 0d;

        alertPosition = new LatLng(latitude, longitude);
    }

    private void setupMap() {
        // The fragment is added into the layout container at runtime. The map is reached only
        // through the async callback below, so map stays null until then.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance(GoogleMapExtensionsKt.getDefaultMapOptions());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.alert_location_viper_map, mapFragment, MAP_FRAGMENT_TAG);
        transaction.commit();

        mapFragment.getMapAsync(googleMap -> {
            map = googleMap;
            mapManager.enableLocationIfPermission(map, this);

            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(true);

            // The listener is attached only inside the ready callback because it uses map.
            mapTypeToggleButton.setOnClickListener(v -> {
                // A state with no matching case leaves the map type unchanged.
                switch (mapTypeToggleButton.getCurrentState()) {
                    case MAP_TYPE_NORMAL:
                        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        break;

                    case MAP_TYPE_SATELLITE:
                        map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        break;

                    case MAP_TYPE_HYBRID:
                        map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        break;
                }
            });

            displayAlertPositionOnMap();
        });
    }

    private void setupHeading() {
        if (!TextUtils.isEmpty(heading)) {
            // The heading is read as whole degrees; when it is empty, carRotation keeps its
            // default of 0. A value such as "90.5" would make parseInt throw.
            carRotation = Integer.parseInt(heading);
        }

        // The same angle gives both the direction label and, below, the rotated arrow drawn at the
        // text's start.
        Direction direction = Direction.Companion.getDirectionFromAngle(carRotation);
        headingTextView.setText(direction.getStringId());
        Drawable rotateImage = getRotatedArrowImage(carRotation);
        headingTextView.setCompoundDrawablesWithIntrinsicBounds(rotateImage, null, null, null);
    }

    private void displayAlertPositionOnMap() {
        // Zero coordinates mean the position is unknown
        if (alertPosition.latitude == 0.0d && alertPosition.longitude == 0.0d) {
            GoogleMapExtensionsKt.moveCameraToDefaultUnknownPosition(map);
        } else {
            // A flat marker lies on the map and rotates with it; the rotation is in degrees
            // clockwise, so a heading of 90 points the icon east.
            MarkerOptions markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(iconId))
                    .flat(true)
                    .position(alertPosition)
                    .rotation(carRotation);

            map.addMarker(markerOption);
            GoogleMapExtensionsKt.moveCameraWithZoom(map, alertPosition, 15.0F);
        }
    }

    private Drawable getRotatedArrowImage(int rotation) {
        // The arrow is decoded from resources and rotated by the matrix into a new bitmap. For
        // angles that are not multiples of 90, the result is the rotated image's bounding box, so
        // it is larger than the source.
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.ic_heading_arrow);
        Matrix matrix = new Matrix();

        matrix.postRotate(rotation);
        Bitmap bitmapRot = Bitmap.createBitmap(bitmapOrg, 0, 0,
                bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);

        return new BitmapDrawable(getResources(), bitmapRot);
    }
}
