/*
 * Lets the user edit a vehicle's name, VIN, year, make and model and register it for the motor
 * club. onCreate reads a device id from the launching intent, finds the vehicle in VehicleStore
 * and prefills the fields. The create button validates the form, then runRegistration copies the
 * fields onto that stored vehicle and posts it through ApiManager, saving and finishing only on
 * success. The scan button fills the VIN from a barcode scan; the camera permission is requested
 * first when missing, and the results return through onRequestPermissionsResult and
 * onActivityResult.
 */
package com.melrotro.viper.activity.motorclub;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.activity.BarCodeActivity;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.utils.AppUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class MotorClubRegisterActivity extends AbstractSmartstartActivity implements InjectableActivity
{
	/**
	 * Passed to requestPermissions and matched in onRequestPermissionsResult, so the camera answer
	 * is told apart from other permission results.
	 */
	private static final int PERMISSION_REQUEST_CAMERA = 9000;

	@BindView( R.id.toolbar_default_viper )
	Toolbar toolbar;
	@BindView( R.id.toolbar_title )
	TextView toolbarTitleTextView;

	@BindView( R.id.vehicle_settings_activity_name_edit_text )
	EditText vehicleName;
	@BindView( R.id.vehicle_settings_activity_vehicle_vin_edit_text )
	EditText vehicleVin;
	@BindView( R.id.vehicle_settings_activity_year_edit_text )
	EditText vehicleYear;
	@BindView( R.id.vehicle_settings_activity_make_edit_text )
	EditText vehicleMake;
	@BindView( R.id.vehicle_settings_activity_model_edit_text )
	EditText vehicleModel;

	@Inject
	ApiManager apiManager;

	/**
	 * Filled by the view binding rather than a layout view; setupToolbar reads it, so it must be
	 * set before that call or the toolbar gets no back icon.
	 */
	Drawable backArrowWhiteDrawable;

	private ProgressDialog progressDialog;
	/**
	 * Read once in onCreate; runRegistration looks the vehicle up again by this id, so a missing
	 * or unknown id makes the create button do nothing after validation passes.
	 */
	private String deviceId;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setupToolbar();

		deviceId = this.getIntent().getStringExtra( "device_id_extra" );
		// With no id, or an id VehicleStore doesn't know, the fields stay empty; the early return
		// only skips the prefill.
		if ( deviceId != null && !deviceId.isEmpty() )
		{
			Vehicle vehicle = VehicleStore.getDeviceById( deviceId );
			if ( vehicle == null )
			{
				return;
			}
			vehicleName.setText( vehicle.getName() );
			vehicleVin.setText( vehicle.getVin() );
			vehicleYear.setText( vehicle.getYear() );
			vehicleMake.setText( vehicle.getMake() );
			vehicleModel.setText( vehicle.getModel() );
		}
	}

	private void setupToolbar()
	{
		toolbarTitleTextView.setText( getString( R.string.motor_club ) );
		toolbar.setNavigationIcon( backArrowWhiteDrawable );
		toolbar.setNavigationOnClickListener( view -> this.finish() );
	}

	@OnClick( R.id.motor_club_activity_register_scan_button )
	public void onScanButtonClicked()
	{
		if ( hasCameraPermission() )
		{
			startBarcodeActivity();
		}
		else
		{
			requestCameraPermission();
		}
	}

	private boolean hasCameraPermission()
	{
		return ContextCompat.checkSelfPermission( this, Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED;
	}

	private void startBarcodeActivity()
	{
		IntentIntegrator integrator = new IntentIntegrator( this );
		integrator.setCaptureActivity( BarCodeActivity.class );
		integrator.setPrompt( "" );
		integrator.initiateScan();
	}

	private void requestCameraPermission()
	{
		// True after an earlier denial; then only a toast pointing to settings is shown and no new
		// request is made, so scanning stays blocked until the permission is granted elsewhere.
		if ( ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.CAMERA ) )
		{
			Toast.makeText( this, R.string.toast_camera_permission_previously_denied_redirect_settings, Toast.LENGTH_SHORT ).show();
		}
		else
		{
			ActivityCompat.requestPermissions( this,
					new String[]{ Manifest.permission.CAMERA },
					PERMISSION_REQUEST_CAMERA );
		}
	}

	@OnClick( R.id.motor_club_register_container )
	public void onHideKeyboardClick()
	{
		AppUtils.hideSoftKeyboard( this );
	}

	@OnClick( R.id.create_btn )
	public void onMotorClubRegisterClick( View view )
	{
		// Checks run in order and stop at the first failure, so each click shows at most one error
		// dialog; the empty check comes first so an empty year gets its own message.
		if ( isVehicleYearEmpty() )
		{
			showVehicleYearInvalidDialog( R.string.motor_club_year_empty_error );
		}
		else if ( !isVehicleYearOnlyDigits() )
		{
			showVehicleYearInvalidDialog( R.string.motor_club_year_invalid_digits_error );
		}
		else if ( !isVehicleMakeValid() )
		{
			showVehicleMakeInvalidDialog();
		}
		else if ( !isVehicleModelValid() )
		{
			showVehicleModelInvalidDialog();
		}
		else
		{
			runRegistration();
		}
	}

	private boolean isVehicleYearEmpty()
	{
		return TextUtils.isEmpty( vehicleYear.getText() );
	}

	/**
	 * Requires exactly four digits: "2019" passes, while "19", "20190" and "20a9" fail.
	 */
	private boolean isVehicleYearOnlyDigits()
	{
		return TextUtils.isDigitsOnly( vehicleYear.getText() ) && vehicleYear.getText().length() == 4;
	}

	private boolean isVehicleMakeValid()
	{
		return !TextUtils.isEmpty( vehicleMake.getText() );
	}

	private boolean isVehicleModelValid()
	{
		return !TextUtils.isEmpty( vehicleModel.getText() );
	}

	private void showVehicleYearInvalidDialog( int message )
	{
		showErrorDialog( R.string.error_title, message );
	}

	private void showVehicleMakeInvalidDialog()
	{
		showErrorDialog( R.string.error_title, R.string.motor_club_make_invalid_error );
	}

	private void showVehicleModelInvalidDialog()
	{
		showErrorDialog( R.string.error_title, R.string.motor_club_model_invalid_error );
	}

	private void showErrorDialog( int title, int message )
	{
		new AlertDialog.Builder( this )
				.setTitle( title )
				.setMessage( message )
				.setPositiveButton( R.string.error_dismiss_ok, ( dialog, which ) -> dialog.dismiss() )
				.create()
				.show();
	}

	@Override
	public int getContentView()
	{
		return R.layout.activity_motor_club_register;
	}

	/**
	 * The form values are written onto the Vehicle object from VehicleStore before posting; save
	 * runs only in registrationSuccess.
	 */
	private void runRegistration()
	{
		Vehicle vehicle = VehicleStore.getDeviceById( deviceId );
		if ( vehicle != null )
		{
			showProgressDialog( R.string.motor_club_registering );
			vehicle.setName( vehicleName.getText().toString() );
			vehicle.setVin( vehicleVin.getText().toString() );
			vehicle.setYear( vehicleYear.getText().toString() );
			vehicle.setMake( vehicleMake.getText().toString() );
			vehicle.setModel( vehicleModel.getText().toString() );
			// Sets the motor club status string to "2" on the vehicle sent in the update.
			vehicle.setMotorClubStatus( "2" );
			// Both the success and error paths call dismissProgressDialog, so the non-cancelable
			// dialog closes on either outcome.
			addSubscription( apiManager.postUpdateAsset( vehicle ).subscribe( () -> registrationSuccess( vehicle ),
					throwable -> showErrorCouldNotRegister( throwable ) ) );
		}
	}

	private void registrationSuccess( Vehicle vehicle )
	{
		vehicle.save();
		dismissProgressDialog();
		this.finish();
	}

	private void showErrorCouldNotRegister( Throwable throwable )
	{
		Timber.e( throwable, "Error Signing up for Motor Club" );
		dismissProgressDialog();
		showErrorDialog( R.string.error_title, R.string.motor_club_sign_up_error );
	}

	private void showProgressDialog( int progressDialogTextResource )
	{
		// Indeterminate and not cancelable, so back can't dismiss it while the request runs.
		progressDialog = ProgressDialog.show( this, "", getString( progressDialogTextResource ), true, false );
	}

	private void dismissProgressDialog()
	{
		if ( progressDialog != null )
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		// Returns null for request codes that aren't the scanner's, which then go to super;
		// contents is null when the scan is cancelled, leaving the VIN as it was.
		IntentResult scanResult = IntentIntegrator.parseActivityResult( requestCode, resultCode, intent );
		if ( scanResult != null )
		{
			if ( scanResult.getContents() != null )
			{
				vehicleVin.setText( scanResult.getContents() );
			}
		}
		else
		{
			super.onActivityResult( requestCode, resultCode, intent );
		}
	}

	@Override
	public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
	{
		switch ( requestCode )
		{
			case PERMISSION_REQUEST_CAMERA:
				// grantResults can be empty when the request is interrupted, hence the length
				// check before reading the first entry.
				if ( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
				{
					startBarcodeActivity();
				}
				else
				{
					Toast.makeText( this, R.string.toast_permission_camera_features_disabled, Toast.LENGTH_SHORT ).show();
				}
				return;
		}
	}
}
