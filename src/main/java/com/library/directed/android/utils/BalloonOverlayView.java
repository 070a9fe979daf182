package com.library.directed.android.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.OverlayItem;
import com.library.directed.android.R;

/**
 * Balloon frame that wraps layout_2, which holds the inflated history_overlay content.
 */
public class BalloonOverlayView<Item extends OverlayItem> extends FrameLayout {
	public TextView title;
	public TextView snippet;
	public ImageView infoIcon;
	public ImageView shareIcon;
	public ImageView alertIcon;
	public ImageView streetViewIcon;

	public LinearLayout layout_2;

	/**
	 * Create a new BalloonOverlayView.
	 * 
	 * @param context
	 *            - The activity context.
	 * @param balloonBottomOffset
	 *            - The bottom padding (in pixels) to be applied when
	 *            rendering this view.
	 */

	public BalloonOverlayView(Context context, int balloonBottomOffset) {

		super(context);

		// The bottom padding lifts the content above the marker, with 10 px on each side.
		setPadding(10, 0, 10, balloonBottomOffset);

		layout_2 = new LinearLayout(context);

		layout_2.setVisibility(VISIBLE);

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Given a root, inflate attaches the layout to layout_2 and returns layout_2, so the
		// lookups below search inside it.
		View v = layoutInflater.inflate(R.layout.history_overlay, layout_2);

		title = (TextView) v.findViewById(R.id.vehicle_name);
		snippet = (TextView) v.findViewById(R.id.vehicle_location);
		infoIcon = (ImageView) v.findViewById(R.id.info);
		shareIcon = (ImageView) v.findViewById(R.id.share);
		alertIcon = (ImageView) v.findViewById(R.id.alert);
		streetViewIcon = (ImageView) v.findViewById(R.id.street_view);

		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		params2.gravity = 0;

		addView(layout_2, params2);

	}

	/**
	 * Sets the view data from a given overlay item.
	 * 
	 * @param item
	 *            - The overlay item containing the relevant view data (title
	 *            and snippet).
	 */
	public void setData(Item item) {

		// Visibility is restored here because onBalloonTap hides layout_2. Without it a reshown
		// balloon would stay empty.
		layout_2.setVisibility(VISIBLE);
		// A null title or snippet hides its view rather than showing stale text.
		if (item.getTitle() != null) {
			title.setVisibility(VISIBLE);
			title.setText(item.getTitle());
		} else {
			title.setVisibility(GONE);
		}

		if (item.getSnippet() != null) {
			snippet.setVisibility(VISIBLE);
			snippet.setText(item.getSnippet());
		} else {
			snippet.setVisibility(GONE);
		}
	}

}
