/*
 * Binds MotorClubRegisterActivity to its layout. The constructor finds each view in the source
 * view, stores it on the activity's fields, wires the three click handlers and loads the
 * back-arrow drawable; unbind clears those fields and listeners. The one-argument constructor uses
 * the activity window's decor view as the source, so the content view must already be set.
 */
package com.melrotro.viper.activity.motorclub;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public class MotorClubRegisterActivity_ViewBinding implements Unbinder
{
	private MotorClubRegisterActivity target;

	private View scanButtonView;
	private View registerContainerView;
	private View createButtonView;

	public MotorClubRegisterActivity_ViewBinding( MotorClubRegisterActivity target )
	{
		this( target, target.getWindow().getDecorView() );
	}

	public MotorClubRegisterActivity_ViewBinding( final MotorClubRegisterActivity target, View source )
	{
		this.target = target;

		// Each required lookup fails, naming the given field or method, when the id is missing or
		// the view has another type, so layout changes must keep these ids.
		target.toolbar = Utils.findRequiredViewAsType( source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class );
		target.toolbarTitleTextView = Utils.findRequiredViewAsType( source, R.id.toolbar_title, "field 'toolbarTitleTextView'", TextView.class );

		target.vehicleName = Utils.findRequiredViewAsType( source, com.melrotro.viper.R.id.vehicle_settings_activity_name_edit_text, "field 'vehicleName'", EditText.class );
		target.vehicleVin = Utils.findRequiredViewAsType( source, com.melrotro.viper.R.id.vehicle_settings_activity_vehicle_vin_edit_text, "field 'vehicleVin'", EditText.class );
		target.vehicleYear = Utils.findRequiredViewAsType( source, com.melrotro.viper.R.id.vehicle_settings_activity_year_edit_text, "field 'vehicleYear'", EditText.class );
		target.vehicleMake = Utils.findRequiredViewAsType( source, com.melrotro.viper.R.id.vehicle_settings_activity_make_edit_text, "field 'vehicleMake'", EditText.class );
		target.vehicleModel = Utils.findRequiredViewAsType( source, com.melrotro.viper.R.id.vehicle_settings_activity_model_edit_text, "field 'vehicleModel'", EditText.class );

		// The clicked views are kept in fields only so unbind can remove their listeners.
		View view;
		view = Utils.findRequiredView( source, com.melrotro.viper.R.id.motor_club_activity_register_scan_button, "method 'onScanButtonClicked'" );
		scanButtonView = view;
		// DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
		// tap runs the handler once.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override public void doClick( View p0 )
			{
				target.onScanButtonClicked();
			}
		} );
		view = Utils.findRequiredView( source, com.melrotro.viper.R.id.motor_club_register_container, "method 'onHideKeyboardClick'" );
		registerContainerView = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override public void doClick( View p0 )
			{
				target.onHideKeyboardClick();
			}
		} );
		view = Utils.findRequiredView( source, com.melrotro.viper.R.id.create_btn, "method 'onMotorClubRegisterClick'" );
		createButtonView = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override public void doClick( View p0 )
			{
				// Passes the clicked view on to match the handler's View parameter.
				target.onMotorClubRegisterClick( p0 );
			}
		} );

		Context context = source.getContext();
		target.backArrowWhiteDrawable = ContextCompat.getDrawable( context, com.melrotro.viper.R.drawable.ic_action_back_white );
	}

	@Override
	public void unbind()
	{
		MotorClubRegisterActivity target = this.target;
		// A second unbind throws, because the first one clears target.
		if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.toolbar = null;
		target.toolbarTitleTextView = null;

		target.vehicleName = null;
		target.vehicleVin = null;
		target.vehicleYear = null;
		target.vehicleMake = null;
		target.vehicleModel = null;

		// Removing the listeners stops the views from holding the activity through the anonymous
		// click classes after unbind.
		scanButtonView.setOnClickListener( null );
		scanButtonView = null;
		registerContainerView.setOnClickListener( null );
		registerContainerView = null;
		createButtonView.setOnClickListener( null );
		createButtonView = null;
	}
}
