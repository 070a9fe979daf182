/*
 * Lets the user choose the center of a smart fence circle on a Google map, either by typing an
 * address or by dragging the map. Typed addresses get autocomplete suggestions and are geocoded;
 * dragged positions are reverse geocoded. Text input, camera listeners and geocoder callbacks all
 * write the shared fields address, coordinates, addressHasOnlyCoordinates and
 * isCurrentAddressValid, and Done returns these in the result Intent. onCreate only requests the
 * map. Once it is ready, onMapReady draws the circle and marker, wires the autocomplete stream and
 * installs the camera listeners, and the other map and address work depends on that setup.
 */
package com.melrotro.viper.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.melrotro.viper.R;
import com.melrotro.viper.manager.AddressAutocompleteManager;
import com.melrotro.viper.manager.GeocoderManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.utils.AppUtils;
import com.melrotro.viper.utils.maps.AddressExtensionsKt;
import com.melrotro.viper.utils.maps.Circles;
import com.melrotro.viper.utils.maps.GoogleMapExtensionsKt;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTouch;
import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SmartFenceEditLocationActivity extends AbstractSmartstartActivity implements Handler.Callback,
	                                                                                         OnMapReadyCallback,
	                                                                                         InjectableActivity {

	/**
	 * Keys of the result Intent extras filled by onDoneClicked; EXTRA_COORDINATES carries a
	 * LatLng, and EXTRA_IS_COORDINATES tells the caller the address text is only a "lat,lng"
	 * string.
	 */
	public static final String EXTRA_ADDRESS = "ADDRESS";
	public static final String EXTRA_IS_COORDINATES = "IS_COORDINATES";
	public static final String EXTRA_COORDINATES = "COORDINATES";

	@BindView(R.id.autoComplete)
	AutoCompleteTextView addressTextView;

	@BindView(R.id.errorMessageLayout)
	RelativeLayout errorMessageLayout;

	@BindView(R.id.fullScreenFade)
	View fadeBackground;

	@BindView(R.id.viewContainer)
	View viewContainer;

	@Inject
	ReactiveLocationProvider locationProvider;

	@Inject
	SettingsManager settingsManager;

	String address;
	LatLng coordinates;
	/**
	 * True when address is only a "lat,lng" string; setLocationFromAddress then reuses coordinates
	 * instead of geocoding that text.
	 */
	boolean addressHasOnlyCoordinates;
	/**
	 * Radius in the user's unit as a numeric string; onMapReady parses it, so it must hold a
	 * number before the map is ready.
	 */
	String radius;

	private boolean isUnitsKilometers = false;
	/**
	 * Set true only by a geocoding result handler, so Done returns RESULT_CANCELED until a lookup
	 * succeeds, even when an initial address was shown.
	 */
	private boolean isCurrentAddressValid = false;
	/**
	 * Lets the camera idle listener ignore the one idle that follows its own corrective move back
	 * to coordinates.
	 */
	private boolean skipCoordinateUpdate = false;
	/**
	 * Cleared while the code itself writes into the text field, so the change-event filter drops
	 * that change.
	 */
	private volatile boolean shouldTriggerAutocompleteOnTextChange = true;
	private Subscription autocompleteSubscription;

	private GoogleMap map;
	private Circle circle;
	private Marker marker;
	/**
	 * Reason from the last camera-move-started event; the move and idle listeners compare it to
	 * tell API animations from gestures and developer moves.
	 */
	private volatile int cameraMoveReason = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
		isUnitsKilometers = settingsManager.isUnitKm();
	}

	/**
	 * Setting the text can start an autocomplete query; the map is centered at zoom 10 without any
	 * geocoding.
	 */
	private void setAddressAndCoordinates(String address, LatLng coordinates) {
		addressTextView.setText(address);
		GoogleMapExtensionsKt.moveCameraWithZoom(map, coordinates, 10f);
	}

	@OnTouch(R.id.autoComplete)
	boolean onAddressTouch() {
		showFadeBackground();
		// Returning false leaves the touch unconsumed, so the text field still handles it.
		return false;
	}

	@OnEditorAction(R.id.autoComplete)
	boolean onAddressEditorAction(int actionId) {
		switch (actionId) {
			case EditorInfo.IME_ACTION_GO:
				hideErrorMessage();
				// Clearing the flag forces a geocoder lookup of the typed text even when the field
				// held a coordinate string.
				addressHasOnlyCoordinates = false;
				setLocationFromAddress(addressTextView.getText().toString());
				return true;
			default:
				return false;
		}
	}

	@Override
	public void onMapReady(GoogleMap map) {
		this.map = map;
		this.map.setMinZoomPreference(5f);
		this.map.setMaxZoomPreference(20f);
		// The circle and marker start at the initial camera target, and the radius is converted to
		// meters by convertToMeters.
		CircleOptions smartFenceOptions = Circles.INSTANCE.getSmartFenceCircleOptions(
			ContextCompat.getColor(this, R.color.smart_fence_fill_branded),
			this.map.getCameraPosition().target,
			convertToMeters(Double.parseDouble(radius)));
		circle = this.map.addCircle(smartFenceOptions);
		marker = this.map.addMarker(new MarkerOptions()
			                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_branded_marker))
			                            .position(this.map.getCameraPosition().target));
		GoogleMapExtensionsKt.defaultSetup(this.map);
		LocationRequest.create()
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		// With a stored address, the field and camera start on it and its coordinates; otherwise
		// the map keeps its initial position.
		if (!TextUtils.isEmpty(address)) {
			setAddressAndCoordinates(address, coordinates);
		}

		// The dropdown starts empty and is replaced by handleAutocompleteResponse when suggestions
		// arrive.
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(
			this, android.R.layout.simple_dropdown_item_1line, Collections.emptyList());
		addressTextView.setAdapter(adapter);

		// Only texts longer than 2 characters start a query: "Mai" does, "Ma" does not. Text
		// written by the code is dropped through shouldTriggerAutocompleteOnTextChange.
		addSubscription(RxTextView.textChangeEvents(addressTextView)
			                .filter(event -> event.text()
				                .toString()
				                .length() > 2 && shouldTriggerAutocompleteOnTextChange)
			                .subscribe(event -> requestAutocomplete(event.text().toString()), Timber::e));

		setupMapListeners(this.map);
	}

	private void handleAutocompleteSelection(String address) {
		addressHasOnlyCoordinates = false;
		setLocationFromAddress(address);
	}

	private void requestAutocomplete(String input) {
		// Cancelling the previous query means only the latest text's suggestions reach the
		// dropdown.
		if (autocompleteSubscription != null) {
			autocompleteSubscription.unsubscribe();
		}
		// The last known device location is passed with the input to the autocomplete request.
		autocompleteSubscription = locationProvider.getLastKnownLocation()
			                .flatMap(location ->
				                         AddressAutocompleteManager.getAutocompleteForAddress(this, input,
				                                                                              location.getLatitude(), location.getLongitude()))
			                .subscribeOn(Schedulers.io())
			                .observeOn(AndroidSchedulers.mainThread())
			                .subscribe(this::handleAutocompleteResponse, Timber::e);
		addSubscription(autocompleteSubscription);
	}

	private void handleAutocompleteResponse(List<AutocompletePrediction> predictions) {
		// At most the first 4 predictions become suggestions; the adapter and click listener are
		// replaced together, so a tap maps to the matching text.
		addSubscription(Observable.from(predictions)
			                .take(4)
			                .map(prediction -> prediction.getFullText(null).toString())
			                .toList()
			                .subscribe(suggestions -> {
				                final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				                                                                        android.R.layout.simple_dropdown_item_1line, suggestions);
				                addressTextView.setAdapter(adapter);
				                addressTextView.setOnItemClickListener((parent, view, position, id) ->
				                	                                       handleAutocompleteSelection(adapter.getItem(position)));
			                }, e -> {
				                Timber.e(e, "Could not set autocomplete adapter");
			                }));
	}

	private void setupMapListeners(GoogleMap map) {
		// While the camera moves, the circle is hidden and the marker shown; the saved reason
		// steers the move and idle listeners.
		map.setOnCameraMoveStartedListener(reason -> {
			Timber.d("Camera started to move.");
			circle.setVisible(false);
			marker.setVisible(true);
			cameraMoveReason = reason;
		});

		map.setOnCameraMoveListener(() -> {
			if (cameraMoveReason != GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
				marker.setPosition(map.getCameraPosition().target);
			}
		});

		map.setOnCameraIdleListener(() -> {
			// Consumes the flag set by the last branch below, so the idle after the corrective
			// move changes nothing.
			if (skipCoordinateUpdate) {
				skipCoordinateUpdate = false;
			} else if (cameraMoveReason != GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
				final LatLng target = map.getCameraPosition().target;
				coordinates = target;
				marker.setPosition(target);
				circle.setCenter(target);
				if (cameraMoveReason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
					setAddressFromLocation(target);
				}
			} else {
				// An API animation does not move the fence: the camera goes back to coordinates,
				// and the next idle is skipped.
				skipCoordinateUpdate = true;
				GoogleMapExtensionsKt.moveCamera(map, coordinates);
			}
			// Every branch ends with the circle visible again.
			circle.setVisible(true);
		});

		map.setOnMapClickListener(latLng -> {
			hideFadeBackground();
			AppUtils.hideSoftKeyboard(this);
		});
	}

	private void setLocationFromAddress(String address) {
		// A coordinate string cannot be geocoded as text, so the stored coordinates are reused.
		if (addressHasOnlyCoordinates) {
			setSmartFenceCenterPosition(coordinates);
		} else {
			addSubscription(GeocoderManager.getFirstAddress(this, address)
				                .subscribeOn(Schedulers.io())
				                .observeOn(AndroidSchedulers.mainThread())
				                .subscribe(this::onReverseGeolocationResult,
				                           this::onLocationFailure));
		}
	}

	private void setAddressWithoutTriggeringAnotherAutocompleteSearch(String address) {
		// The text change event fires during setText, so clearing the flag only around that call
		// keeps this text out of the autocomplete filter.
		shouldTriggerAutocompleteOnTextChange = false;
		addressTextView.setText(address);
		// Puts the cursor at the end of the new text.
		addressTextView.setSelection(addressTextView.getText().length());
		shouldTriggerAutocompleteOnTextChange = true;
	}

	/**
	 * Handles geocoding of typed or picked text. A null address shows the error layout; otherwise
	 * the map centers on it and the field shows the full address.
	 */
	private void onReverseGeolocationResult(Address address) {
		if (address == null) {
			displayErrorMessage();
			return;
		}
		try {
			final double latitude = address.getLatitude();
			final double longitude = address.getLongitude();
			setSmartFenceCenterPosition(new LatLng(latitude, longitude));
			this.address = AddressExtensionsKt.getFullAddress(address);
			setAddressWithoutTriggeringAnotherAutocompleteSearch(this.address);
			isCurrentAddressValid = true;
			addressHasOnlyCoordinates = false;
		} catch (final NullPointerException e) {
			Timber.e(e, "Error while reverse geocoding coordinates.");
			displayErrorMessage(e);
			isCurrentAddressValid = false;
		}
	}

	private void setAddressFromLocation(LatLng location) {
		addSubscription(GeocoderManager.getFirstAddress(this, location)
			                .flatMap(address -> Single.just(AddressExtensionsKt.getFullAddress(address)))
			                .onErrorReturn(error -> null)
			                .subscribeOn(Schedulers.io())
			                .observeOn(AndroidSchedulers.mainThread())
			                .subscribe(this::onGeolocationResult, this::onLocationFailure));
	}

	private Double truncateCoordinate(Double coordinate) {
		// Rounds to 6 decimals through a US-locale string, so the separator is a dot: 45.1234567
		// becomes 45.123457.
		return Double.parseDouble(String.format(Locale.US, "%.6f", coordinate));
	}

	private void onGeolocationResult(String address) {
		try {
			// An empty result leaves the previous address and flags untouched. A null result, from a
			// spot with no address, goes to the coordinate fallback below.
			if (address.isEmpty()) {
				return;
			}
			this.address = address;
			setAddressWithoutTriggeringAnotherAutocompleteSearch(address);
			isCurrentAddressValid = true;
			addressHasOnlyCoordinates = false;
			hideErrorMessage();
		} catch (final NullPointerException | ArrayIndexOutOfBoundsException e) {
			// Falls back to "lat,lng" text such as "45.123457,-73.5". Done still accepts it, but
			// it is flagged as coordinates only.
			final String coordinateAddress = truncateCoordinate(coordinates.latitude) + "," +
				                                 truncateCoordinate(coordinates.longitude);
			setAddressWithoutTriggeringAnotherAutocompleteSearch(coordinateAddress);
			this.address = coordinateAddress;
			isCurrentAddressValid = true;
			addressHasOnlyCoordinates = true;
		}
	}

	private void onLocationFailure(Throwable error) {
		// Logs and shows the error, and blocks a RESULT_OK on Done.
		displayErrorMessage(error);
		isCurrentAddressValid = false;
	}

	private void setSmartFenceCenterPosition(LatLng location) {
		// The center is stored before the camera moves; the idle after that move recenters the
		// circle and marker on it.
		coordinates = location;
		hideFadeBackground();
		AppUtils.hideSoftKeyboard(this);
		GoogleMapExtensionsKt.moveCameraWithZoom(map, coordinates, 10f);
	}

	@Override
	public int getContentView() {
		return R.layout.activity_smart_fence_edit_location;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	private void displayErrorMessage() {
		errorMessageLayout.setVisibility(View.VISIBLE);
	}

	private void displayErrorMessage(Throwable thr) {
		Timber.e(thr);
		displayErrorMessage();
	}

	private void showFadeBackground() {
		displayFadeBackground(View.VISIBLE);
	}

	private void hideFadeBackground() {
		displayFadeBackground(View.GONE);
	}

	private void displayFadeBackground(int visibility) {
		fadeBackground.setVisibility(visibility);
		// Both showing and hiding animate alpha toward 0.5.
		fadeBackground.animate().alpha(.5f);
	}

	private void hideErrorMessage() {
		errorMessageLayout.setVisibility(View.GONE);
	}

	@OnClick(R.id.doneButton)
	public void onDoneClicked(View v) {
		// Address, flag and coordinates are returned only after a successful lookup; otherwise the
		// caller gets RESULT_CANCELED.
		if (isCurrentAddressValid) {
			Intent data = new Intent();
			data.putExtra(EXTRA_ADDRESS, address);
			data.putExtra(EXTRA_IS_COORDINATES, addressHasOnlyCoordinates);
			data.putExtra(EXTRA_COORDINATES, coordinates);
			setResult(Activity.RESULT_OK, data);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		finish();
	}

	public void onToolbarBackClick() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@OnClick(R.id.clearImage)
	public void onClearClicked(View v) {
		addressTextView.setText("");
	}

	private double convertToMeters(double distance) {
		// Multiplies by 1000 in kilometers and by 1600 otherwise: a radius of 2 gives 2000 or 3200
		// meters.
		return distance * (isUnitsKilometers ? 1000.0 : 1600.0);
	}
}
