/*
 * A base map overlay that shows one reusable balloon view above the tapped item. onTap stores the
 * tapped item and index, then showBalloon creates the balloon on first use, hides the balloons of
 * other overlays of this type on the same map, fills it with the item's data and anchors it at the
 * item's GeoPoint. A touch listener on the balloon gives pressed feedback and, on release, calls
 * onBalloonTap with the stored item; subclasses may override that method.
 */
package com.library.directed.android.utils;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.library.directed.android.R;

import java.util.List;

public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

	// overlay mapview
	protected MapView mapView;
	protected Item currentFocussedItem;
	protected int currentFocussedIndex;
	final MapController mc;

	public BalloonOverlayView<Item> balloonView;
	private View clickRegion;
	private Drawable marker;

	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
		marker = defaultMarker;
		mc = mapView.getController();
	}

	/**
	 * The balloon's bottom padding equals the marker's minimum height, which lifts the balloon
	 * above the marker.
	 */
	public int getBalloonBottomOffset() {
		return marker.getMinimumHeight();
	}

	protected boolean onBalloonTap(int index, Item item) {

		// This hides the balloon's inner layout, not the balloon itself; setData makes that layout
		// visible again the next time the balloon is shown.
		balloonView.layout_2.setVisibility(View.GONE);
		return true;
	}

	@Override
	protected final boolean onTap(int index) {

		currentFocussedIndex = index;

		currentFocussedItem = createItem(index);
		// An item titled exactly "current location" opens no balloon, but it is still stored as
		// focused and the tap is still consumed.
		if (!currentFocussedItem.getTitle().equals("current location"))
			showBalloon();

		return true;
	}

	protected BalloonOverlayView<Item> createBalloonOverlayView() {
		return new BalloonOverlayView<Item>(getMapView().getContext(),
				getBalloonBottomOffset());
	}

	protected MapView getMapView() {
		return mapView;
	}

	/**
	 * Displays the balloon for the overlay item calling this method.
	 */
	public void showBalloon() {
		boolean isRecycled;
		// The first call creates the balloon and attaches the touch listener. Later calls reuse
		// the balloon and only update its layout params, because adding a view that already has a
		// parent again would throw.
		if (balloonView == null) {
			balloonView = createBalloonOverlayView();
			clickRegion = (View) balloonView.findViewById(R.id.balloon);
			clickRegion.setOnTouchListener(createBalloonTouchListener());
			isRecycled = false;
		} else {
			isRecycled = true;
		}

		balloonView.setVisibility(View.GONE);

		List<Overlay> mapOverlays = mapView.getOverlays();
		// Other balloons are searched for only when the map holds more than one overlay.
		if (mapOverlays.size() > 1) {
			hideOtherBalloons(mapOverlays);
		}

		balloonView.setData(currentFocussedItem);

		GeoPoint point = currentFocussedItem.getPoint();

		MapView.LayoutParams params = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point,
				MapView.LayoutParams.BOTTOM_CENTER);
		// MODE_MAP pins the balloon to the geographic point, so it moves with the map when the map
		// pans.
		params.mode = MapView.LayoutParams.MODE_MAP;

		balloonView.setVisibility(View.VISIBLE);

		if (isRecycled) {
			balloonView.setLayoutParams(params);
		} else {
			mapView.addView(balloonView, params);
		}
	}

	protected void hideBalloon() {
		if (balloonView != null) {
			balloonView.setVisibility(View.GONE);
		}
	}

	private void hideOtherBalloons(List<Overlay> overlays) {

		for (Overlay overlay : overlays) {
			if (overlay instanceof BalloonItemizedOverlay<?>
					&& overlay != this) {
				((BalloonItemizedOverlay<?>) overlay).hideBalloon();
			}
		}

	}

	private View.OnTouchListener createBalloonTouchListener() {
		return new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				View l = ((View) v.getParent()).findViewById(R.id.balloon);
				Drawable d = l.getBackground();

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					int[] states = { android.R.attr.state_pressed };
					if (d.setState(states)) {
						d.invalidateSelf();
					}
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// An empty state set clears the pressed look that ACTION_DOWN applied.
					int newStates[] = {};
					if (d.setState(newStates)) {
						d.invalidateSelf();
					}
					onBalloonTap(currentFocussedIndex, currentFocussedItem);
					return true;
				} else {
					// Other actions, such as move or cancel, are not consumed and leave the
					// drawable state unchanged.
					return false;
				}

			}
		};
	}
}
