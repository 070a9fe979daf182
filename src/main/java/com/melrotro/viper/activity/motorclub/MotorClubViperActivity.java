/*
 * Shows the motor club screen for the current vehicle by placing a MotorClubFragment, given the
 * vehicle's device id, into the content frame. Picking another device only sets the
 * swapOutFragment flag in onActivityResult, and the next onResume rebuilds the fragment. Each
 * resume also warns when no network is available. Other handlers open the register screen with the
 * same device id, or the dialer for roadside and emergency numbers, with a charge warning first in
 * some cases.
 */
package com.melrotro.viper.activity.motorclub;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindString;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.activity.viper.ViperActivity;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.ConnectivityUtils;

public class MotorClubViperActivity extends ViperActivity
{
	@BindString( R.string.roadside_assistance_telephone_number_default )
	String roadsideAssistanceTelephoneNumberDefault;
	@BindString( R.string.roadside_assistance_telephone_number_registered )
	String roadsideAssistanceTelephoneNumberRegistered;
	@BindString( R.string.emergency_telephone_number )
	String emergencyTelephoneNumber;

	/**
	 * Set when a device was chosen, so the fragment is replaced for the new vehicle on the next
	 * resume.
	 */
	private boolean swapOutFragment;
	private Dialog errorDialog;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		swapOutFragment = false;
		// After recreation the fragment manager restores the earlier fragment, so a new one is
		// added only on first creation.
		if ( savedInstanceState == null )
		{
			swapOutFragment();
		}
		setupToolbar();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if ( swapOutFragment )
		{
			// Cleared before the swap so a later resume doesn't replace the fragment again.
			swapOutFragment = false;
			swapOutFragment();
		}
		if ( !ConnectivityUtils.isNetworkAvailable( this ) )
		{
			showNoDataConnectionErrorDialog();
		}
	}

	private void showNoDataConnectionErrorDialog()
	{
		// The null check, together with the dismiss listener that clears errorDialog, keeps
		// repeated resumes from stacking warnings while one is showing.
		if ( errorDialog == null )
		{
			errorDialog = new AlertDialog.Builder( this )
					.setTitle( R.string.alert_title )
					.setMessage( R.string.motor_club_latest_status_no_internet_error )
					.setPositiveButton( R.string.error_dismiss_ok, ( dialog, which ) -> dialog.dismiss() )
					.setOnDismissListener( dialog -> errorDialog = null )
					.show();
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		super.onActivityResult( requestCode, resultCode, intent );

		if ( requestCode == RequestCode.CHOOSE_DEVICE.ordinal() )
		{
			swapOutFragment = true;
		}
	}

	private void swapOutFragment()
	{
		MotorClubFragment fragment = new MotorClubFragment();
		Bundle args = new Bundle();
		// This key must match the one MotorClubRegisterActivity reads in onCreate.
		args.putString( "device_id_extra", vehicle.getDeviceId() );
		fragment.setArguments( args );

		getSupportFragmentManager()
				.beginTransaction()
				.replace( R.id.content_frame, fragment )
				.commit();
	}

	public void onRegisterMotorClubClick( View view )
	{
		Intent intent = Henson.with( this ).gotoMotorClubRegisterActivity().build();
		intent.putExtra( "device_id_extra", vehicle.getDeviceId() );
		startActivity( intent );
	}

	public void callRoadsideAssistance()
	{
		// Status "5" dials the registered number directly; any other value first shows the charge
		// warning and dials the default number only if the user accepts.
		if ( vehicle.getMotorClubStatus().equals( "5" ) )
		{
			callTelephoneNumber( roadsideAssistanceTelephoneNumberRegistered );
		}
		else
		{
			showDialogExplainingCharges();
		}
	}

	private void callTelephoneNumber( String number )
	{
		// ACTION_DIAL opens the dialer with the number filled in, and the user still places the
		// call.
		Intent motorClubCallIntent = new Intent( Intent.ACTION_DIAL );
		motorClubCallIntent.setData( Uri.parse( "tel:" + number ) );
		startActivity( motorClubCallIntent );
	}

	private void showDialogExplainingCharges()
	{
		new AlertDialog.Builder( this )
				.setMessage( R.string.motor_club_call_charge_warning )
				.setPositiveButton( R.string.motor_club_call, ( dialog, which ) ->
				{
					callTelephoneNumber( roadsideAssistanceTelephoneNumberDefault );
					dialog.dismiss();
				} )
				.setNegativeButton( R.string.motor_club_no_thanks, ( dialog, which ) -> dialog.dismiss() )
				.show();
	}

	public void onEmergencyCallClick( View view )
	{
		callTelephoneNumber( emergencyTelephoneNumber );
	}
}
