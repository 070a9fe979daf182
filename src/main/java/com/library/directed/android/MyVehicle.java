/*
 * Shows a list of operations for the vehicle held in the shared CarTab.deviceInfo and acts on the
 * row the user taps. onResume builds the row labels from the login mode, the app name, the plan
 * and the interface type, and the inner adapter turns each label into one of seven row layouts.
 * Taps either open a dialog or hand an Intent to AppUtils.replaceActivity. A new name or photo is
 * written to the local SQLite tables "cars" and "thumbnail", Helper's car data is refreshed, and a
 * broadcast is sent. The row list field is shared: onResume fills it, and both the adapter and
 * onItemClick index into it by position.
 */
package com.library.directed.android;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.library.directed.android.auxiliarycommands.AuxButtons;
import com.library.directed.android.auxiliarycommands.DriverSettings;
import com.library.directed.android.constants.AppConstants;
import com.library.directed.android.constants.Databaseconstants;
import com.library.directed.android.dtc.DTCHistory;
import com.library.directed.android.modelclass.Cars;
import com.library.directed.android.modelclass.DeviceInfo;
import com.library.directed.android.modelclass.ResponseSummary;
import com.library.directed.android.track.SetAlert;
import com.library.directed.android.utils.AppHeader;
import com.library.directed.android.utils.AppUtils;
import com.library.directed.android.utils.CarTabActivityGroup;
import com.library.directed.android.utils.CustomActivity;
import com.library.directed.android.utils.Helper;
import com.library.directed.android.utils.ServerCommunication;
import com.library.directed.android.utils.ViperActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Activity for one vehicle's settings. CustomActivity gives it doAction, which receives dialog
 * input, and onCustomActivityResult, through which activity results are forwarded. It also listens
 * for taps on its own list.
 */
public class MyVehicle extends ViperActivity implements CustomActivity,
		AdapterView.OnItemClickListener {

	/**
	 * Request code passed when the image picker is started and matched again in onActivityResult.
	 */
	private static final int CHOOSE_PHOTO_REQUEST = 1;
	/**
	 * Holds the last bitmap that getView decoded for a car image row, so onPause can recycle it
	 * when the activity finishes.
	 */
	private Bitmap bitmapimage;
	private ListView listView;
	private VehicleOperations vehicleOperations;
	/**
	 * Row labels in display order. It stays null until the first onResume, and getCount reports 0
	 * in that case. The adapter and onItemClick both read it by position, so both always see the
	 * same labels.
	 */
	private ArrayList<String> vehicleOperationsList;
	/**
	 * Copied from CarTab.deviceInfo in onResume and loginSetUp; the DTC history branch of
	 * onItemClick reads these copies rather than deviceInfo.
	 */
	private String carName;
	private String interfaceType;
	private String binary_customer_deviceCapabilities;
	/**
	 * Starts at -1 and keeps the last value parsed. If the capability string is too short it keeps
	 * its old value, so with -1 neither DTC branch runs.
	 */
	private int deviceCapabilitiesValue = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, including the one for the header.
		setContentView(R.layout.my_vehicle);
		appHeader = (AppHeader) findViewById(R.id.AppHeader);
		appHeader.changeHeaderBackground(getApplicationContext(),
				R.drawable.my_vehicles);
		AppUtils.checkNetworkStatus(this);
		// The adapter is attached while the row list is still empty; onResume fills it later.
		initializeViews();
	}

	/**
	 * Looks up the user-facing text for a server error code and stores it in the inherited dialog
	 * message field. The lookup uses entry 3 of Helper's selected device. Code 31 opens one dialog
	 * id, and every other code, including -1, opens dialog 0.
	 */
	private void getErrorDisplayMessage(int serverErrorCode) {
		sDialogMessage = AppUtils.getAppUtilsObject()
				.getUserFriendlyErrorMessage(
						getApplicationContext(),
						serverErrorCode,
						Helper.getInstance(getApplicationContext())
								.getSelectedDevice(3));
		if (serverErrorCode == 31) {
			showDialog(98);
		} else {
			showDialog(0);
		}
	}

	/**
	 * Wires the list to this activity's click handler and to a single adapter instance, which
	 * stays in place for the life of the activity.
	 */
	private void initializeViews() {
		listView = (ListView) findViewById(R.id.vehicle_operations);
		listView.setOnItemClickListener(this);
		vehicleOperations = new VehicleOperations();
		listView.setAdapter(vehicleOperations);
	}

	/**
	 * Changes the vehicle name and ends in one of three ways. If entry 1 of Helper's selected
	 * device is empty, no request is sent: a summary with status 0 is made locally and the screen
	 * navigates back. Otherwise, when the network is up, the name goes to the server under the
	 * vehicle's assetId. If neither applies, the summary stays null and the code reports error -1.
	 */
	private void sendChangeCarName(final String carName)
			throws ClientProtocolException, JSONException, IOException {
		ResponseSummary responseSummary = null;
		if (TextUtils.isEmpty(Helper.getInstance(getApplicationContext())
				.getSelectedDevice(1))) {
			responseSummary = new ResponseSummary();
			responseSummary.mStatusCode = 0;
			// Navigation back happens before the name is stored below, because this synthetic
			// status 0 still reaches the success branch.
			CarTabActivityGroup.carTabActivityGroup.back();
		} else if (AppUtils.checkNetworkStatus(getApplicationContext())) {
			HashMap<String, String> keyValue = new HashMap<String, String>();
			// The server call takes the name as a key/value map under the key "Name".
			keyValue.put("Name", carName);
			responseSummary = ServerCommunication.getInstance(
					getApplicationContext()).changeVehicleName(
					CarTab.deviceInfo.assetId, keyValue);
		}

		if (responseSummary != null) {
			// The name reaches the shared deviceInfo and the local database only after a status of
			// 0; any other status leaves the old name in place and shows its error.
			if (responseSummary.mStatusCode == 0) {
				CarTab.deviceInfo.carName = carName;
				updateVehcileProfile(CarTab.deviceInfo);
			} else {
				getErrorDisplayMessage(responseSummary.mStatusCode);
			}
		} else {
			getErrorDisplayMessage(-1);
		}
	}

	/*
	 * Updating existing vehicle profile details
	 */
	public long updateVehcileProfile(DeviceInfo data) {
		Databaseconstants database = null;
		SQLiteDatabase instance = null;
		try {

			// A new helper is opened on each call and closed at the end of the method.
			database = new Databaseconstants(getApplicationContext(),
					"db", null, 0);
			instance = database.getWritableDatabase();

			if (data.thumbnail != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument of 100 has no effect on the bytes
				// written.
				data.thumbnail.compress(Bitmap.CompressFormat.PNG, 100, baos);
				byte[] bbyteArray = baos.toByteArray();

				if (bbyteArray != null) {
					try {
						// "insert or replace" replaces any existing row that conflicts on a unique
						// key. The placeholder order here is thumbnail, device_id, air_id, brand.
						// The binds below follow that order, which is not the order insertdata
						// uses.
						String sqlstatementimage = "insert or replace into thumbnail (thumbnail,device_id,air_id , brand ) values (?,?,?,?) ";
						SQLiteStatement sqlimg = instance.compileStatement(sqlstatementimage);

						if (data.thumbnail != null) {
							sqlimg.bindBlob(1, bbyteArray);
							sqlimg.bindString(2, data.deviceId);
							sqlimg.bindString(3, data.airId);
							sqlimg.bindString(4, data.brand);
							// executeInsert returns the new row id, or -1 if the insert failed;
							// only the log records it.
							long result = sqlimg.executeInsert();
							AppUtils.writeLog("Image updation: Tb affected: " + result);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The name update runs whether or not there was a thumbnail, and it matches the cars row
		// by device_id.
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", data.carName);
		// update returns how many rows changed; it is 0 when no cars row has this device_id.
		int result = instance.update("cars", contentValues, "device_id=?", new String[] { data.deviceId });
		AppUtils.writeLog("Result is: " + result);
		if (database != null)
			database.close();
		if (instance != null)
			instance.close();
		// Helper's cached car data is refreshed before the broadcast goes out.
		Helper.getInstance(this).updateCarInfo();
		AppUtils.getAppUtilsObject().sendLoginBroadCast("com.package.NOTIFY_CARS");
		return 0;
	}

	/**
	 * Forwards to onActivityResult. The image picker is started from the parent activity, so its
	 * result reaches this class through this method.
	 */
	@Override
	public void onCustomActivityResult(int requestCode, int resultCode,
			Intent data) {
		onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Handles only the photo picker with RESULT_OK; a cancelled pick or any other request code
	 * does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {

		case CHOOSE_PHOTO_REQUEST:

			if (resultCode == RESULT_OK) {
				try {

					Uri photoUri = data.getData();

					BitmapFactory.Options options = new BitmapFactory.Options();
					// The decoder reads only every Nth pixel on each side. A 4000×3000 photo comes
					// out near 400×300, or somewhat larger if the decoder rounds the factor down
					// to a power of two.
					options.inSampleSize = 10;
					InputStream photoStream = getApplicationContext().getContentResolver().openInputStream(photoUri);
					Bitmap bitmap;
					// The finally block closes the stream even when decoding throws.
					try {
						bitmap = BitmapFactory.decodeStream(photoStream, null, options);
					} finally {
						photoStream.close();
					}

					// The new image is shown at once, then stored on the shared deviceInfo and
					// saved, so other screens read the same bitmap.
					ImageView img = ((ImageView) findViewById(R.id.thumbnail));
					img.setImageBitmap(bitmap);
					CarTab.deviceInfo.thumbnail = bitmap;
					updateVehcileProfile(CarTab.deviceInfo);
					AppUtils.writeLog("broadcast myvehicle2");
					// The broadcast is sent after the save, so the image is already in the
					// database.
					AppUtils.getAppUtilsObject().sendLoginBroadCast("com.package.IMAGE_CHANGE");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Receives the dialog result. "no" does nothing, "not_bt" removes the Bluetooth link, an empty
	 * string asks for a name, and any other text is taken as the new car name. A name typed
	 * exactly as one of the two tokens is therefore treated as that token, not as a name.
	 */
	@Override
	public void doAction(String data) {
		if (!TextUtils.isEmpty(data) && (data.equals("no") || data.equals("not_bt"))) {
			// Only "not_bt" gets past this check.
			if (!data.equals("no")) {
				// Clears the stored Bluetooth address for this device under the current username
				// and assetId.
				Helper.getInstance(getApplicationContext()).removeBluetoothAddress(CarTab.deviceInfo.deviceId,
						(String) getSharedPrefValue("username", dataTypes.StringValue), CarTab.deviceInfo.assetId);
				// Only the first car whose deviceId matches is handled, because of the break
				// below.
				for (Cars car : ViperApplication.cars) {
					if (car.deviceId.equals(CarTab.deviceInfo.deviceId)) {
						// A car with no assetId is dropped from the list entirely. A car that has
						// an assetId stays in the list with its Bluetooth address and name
						// cleared.
						if (TextUtils.isEmpty(CarTab.deviceInfo.assetId)) {
							// Removing inside the for-each is followed at once by break, so the
							// loop never advances its iterator after the change.
							ViperApplication.cars.remove(car);
							// The flag moves to the new first car only when the removed car held
							// "true" and at least one car remains afterwards.
							if (car.flag.equals("true") && ViperApplication.cars.size() > 0) {
								// Example: with cars [A(flag "true"), B, C], removing A leaves [B,
								// C], and B gets the flag and is recorded through Helper.
								ViperApplication.cars.get(0).flag = "true";
								Helper.getInstance(getApplicationContext())
										.setFlagBluetoothAddress(ViperApplication.cars.get(0).deviceId);
							}
							CarTab.deviceListAdapater.notifyDataSetChanged();
							CarTabActivityGroup.carTabActivityGroup.back();
						} else {
							car.bluetoothAddress = null;
							CarTab.deviceInfo.bluetoothName = null;
							CarTabActivityGroup.carTabActivityGroup.back();
						}
						break;
					}
				}

				// Any running Bluetooth service is stopped and dropped, whichever branch ran
				// above.
				if (CarTab.deviceInfo.bluetoothService != null) {
					CarTab.deviceInfo.bluetoothService.stop();
					CarTab.deviceInfo.bluetoothService = null;
				}
				AppUtils.getAppUtilsObject().setAuxButtonResources();
				Toast.makeText(getApplicationContext(), "BT device has been successfully removed.", Toast.LENGTH_SHORT).show();
			}
		} else if (TextUtils.isEmpty(data)) {
			Toast.makeText(getApplicationContext(), "Please Enter Car Name", Toast.LENGTH_SHORT).show();
		} else {
			// Any network, protocol or JSON failure while renaming shows the generic -1 error.
			try {
				sendChangeCarName(data);
			} catch (ClientProtocolException e) {
				getErrorDisplayMessage(-1);
				e.printStackTrace();
			} catch (JSONException e) {
				getErrorDisplayMessage(-1);
				e.printStackTrace();
			} catch (IOException e) {
				getErrorDisplayMessage(-1);
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		// Runs only when the activity is really finishing. The bitmap is taken off the view before
		// it is recycled, so the view never draws a recycled bitmap.
		if (isFinishing() == true) {
			ImageView img = ((ImageView) findViewById(R.id.thumbnail));
			if (img != null)
				img.setImageBitmap(null);
			if (bitmapimage != null)
				bitmapimage.recycle();
		}

		super.onPause();
	}

	/**
	 * Refreshes the cached name and interface type. Under one app name value, it also copies the
	 * inherited brand into deviceInfo, saves it through insertdata and redraws the list.
	 */
	@Override
	protected void loginSetUp() {
		carName = CarTab.deviceInfo.carName;
		interfaceType = CarTab.deviceInfo.interfaceType;

		if (AppConstants.appName.equals("Directed")) {
			CarTab.deviceInfo.brand = brand;
			insertdata(CarTab.deviceInfo);
			vehicleOperations.notifyDataSetChanged();
		}
	}

	/**
	 * Writes a thumbnail row, then sets name and brand on the cars row that matches air_id. It
	 * refreshes Helper's data and broadcasts NOTIFY_CARS, and it returns 0 in every case. Unlike
	 * updateVehcileProfile, it writes the thumbnail row even when there is no image.
	 */
	public long insertdata(DeviceInfo data) {

		Databaseconstants database = null;
		SQLiteDatabase instance = null;
		try {
			database = new Databaseconstants(getApplicationContext(), "db", null, 0);
			instance = database.getWritableDatabase();
			byte[] bbyteArray = null;

			try {

				if (data.thumbnail != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					data.thumbnail.compress(Bitmap.CompressFormat.PNG, 100, baos);
					bbyteArray = baos.toByteArray();
				}
			} catch (Exception e) {

			}

			// Placeholder order here is thumbnail, air_id, device_id, brand, so indexes 2 and 3
			// are the reverse of updateVehcileProfile.
			String sqlstatementimage = "insert or replace into thumbnail (thumbnail,air_id,device_id,brand) values (?,?,?,?) ";
			SQLiteStatement sqlimg = instance.compileStatement(sqlstatementimage);
			// With no thumbnail, or after a failed compression, parameter 1 is never bound, and
			// SQLite writes NULL into that column.
			if (data.thumbnail != null) {
				try {
					if (data.thumbnail != null) {
						sqlimg.bindBlob(1, bbyteArray);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			sqlimg.bindString(2, data.airId);
			sqlimg.bindString(3, data.deviceId);
			sqlimg.bindString(4, data.brand);

			sqlimg.executeInsert();

			// The connection is closed after the insert and opened again from the same helper for
			// the update.
			if (instance != null)
				instance.close();

			// Sets both name and brand on every cars row whose air_id matches.
			String sqlStatement = "update cars set name=? , brand=?";
			sqlStatement += " where air_id=?";

			instance = database.getWritableDatabase();
			SQLiteStatement sqlStmt = instance.compileStatement(sqlStatement);
			try {
				sqlStmt.bindString(1, data.carName);
				sqlStmt.bindString(2, data.brand);
				sqlStmt.bindString(3, data.airId);
				// The update statement is run with executeInsert, and its return value is not
				// used.
				sqlStmt.executeInsert();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (database != null)
			database.close();
		if (instance != null)
			instance.close();

		Helper.getInstance(this).updateCarInfo();
		AppUtils.getAppUtilsObject().sendLoginBroadCast("com.package.NOTIFY_CARS");
		return 0;
	}


	/**
	 * Left empty, so this screen does nothing on this hook.
	 */
	@Override
	protected void notifyCars() {
	}

	/**
	 * Rebuilds the row labels each time the screen is shown. The choice depends on checkMode(),
	 * the app name, checkForGPSBasicPlan, interface types 1 and 2, and whether a Bluetooth address
	 * is stored. Every list starts with car_configuration, editcarname and editimage. Example:
	 * NO_BLUETOOTH_LOGIN under the first app name, with the plan check true and interface type 2,
	 * gives 10 rows ending with car_dtc_history.
	 */
	@Override
	protected void onResume() {
		carName = CarTab.deviceInfo.carName;
		interfaceType = CarTab.deviceInfo.interfaceType;

		String[] vechileOperationArray = null;
		switch (checkMode()) {
		// No Bluetooth rows in this mode. The plan check adds set_alert, and the other app name
		// adds select_brand after editimage or aux_buttons.
		case NO_BLUETOOTH_LOGIN:
			if (AppConstants.appName.equals("SmartStart")) {
				if (AppUtils.getAppUtilsObject().checkForGPSBasicPlan(CarTab.deviceInfo.planName)) {
					// Neither interface type 1 nor 2 means there is no aux_buttons row.
					if (!AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 1)
							&& !AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
						vechileOperationArray = new String[] { getString(R.string.car_configuration),
								getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.set_alert),
								getString(R.string.text_notification), getString(R.string.car_info),
								getString(R.string.connected_features), getString(R.string.car_history) };
					} else {
						vechileOperationArray = new String[] { getString(R.string.car_configuration),
								getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
								getString(R.string.set_alert), getString(R.string.text_notification), getString(R.string.car_info),
								getString(R.string.connected_features), getString(R.string.car_history) };

						// For type 2, the list built just above is replaced by the same rows plus
						// car_dtc_history at the end, so type 1 never shows the DTC row.
						if (AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.set_alert), getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.connected_features), getString(R.string.car_history),
									getString(R.string.car_dtc_history) };
						}
					}
				} else {
					if (!AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 1)
							&& !AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
						vechileOperationArray = new String[] { getString(R.string.car_configuration),
								getString(R.string.editcarname), getString(R.string.editimage),
								getString(R.string.text_notification), getString(R.string.car_info),
								getString(R.string.connected_features), getString(R.string.car_history) };
					} else {
						vechileOperationArray = new String[] { getString(R.string.car_configuration),
								getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
								getString(R.string.text_notification), getString(R.string.car_info),
								getString(R.string.connected_features), getString(R.string.car_history) };

						if (AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.connected_features), getString(R.string.car_history),
									getString(R.string.car_dtc_history) };
						}
					}
				}
			} else {
				if (AppUtils.getAppUtilsObject().checkForGPSBasicPlan(CarTab.deviceInfo.planName)) {
					if (!AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 1)
							&& !AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
						vechileOperationArray = new String[] { getString(R.string.car_configuration),
								getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.select_brand),
								getString(R.string.set_alert), getString(R.string.text_notification), getString(R.string.car_info),
								getString(R.string.connected_features), getString(R.string.car_history) };
					} else {
						vechileOperationArray = new String[] { getString(R.string.car_configuration),
								getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
								getString(R.string.select_brand), getString(R.string.set_alert),
								getString(R.string.text_notification), getString(R.string.car_info),
								getString(R.string.connected_features), getString(R.string.car_history) };

						if (AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.select_brand), getString(R.string.set_alert),
									getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.connected_features), getString(R.string.car_history),
									getString(R.string.car_dtc_history) };
						}
					}
				} else {
					if (!AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 1)
							&& !AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
						vechileOperationArray = new String[] { getString(R.string.car_configuration),
								getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.select_brand),
								getString(R.string.text_notification), getString(R.string.car_info),
								getString(R.string.connected_features), getString(R.string.car_history) };
					} else {
						vechileOperationArray = new String[] { getString(R.string.car_configuration),
								getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
								getString(R.string.select_brand), getString(R.string.text_notification),
								getString(R.string.car_info), getString(R.string.connected_features),
								getString(R.string.car_history) };

						if (AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.select_brand), getString(R.string.text_notification),
									getString(R.string.car_info), getString(R.string.connected_features),
									getString(R.string.car_history), getString(R.string.car_dtc_history) };
						}
					}
				}
			}
			break;

		// No plan or interface checks here, and aux_buttons is always present. The last row offers
		// to add or to remove the device, depending on whether a Bluetooth address is stored.
		case BLUETOOTH_NO_LOGIN:
			if (AppConstants.appName.equals("SmartStart")) {
				if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {
					vechileOperationArray = new String[] { getString(R.string.car_configuration),
							getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
							getString(R.string.bluetooth_control), getString(R.string.add_oly_bt)

					};
				} else {
					vechileOperationArray = new String[] { getString(R.string.car_configuration),
							getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
							getString(R.string.bluetooth_control), getString(R.string.remove_oly_bt, CarTab.deviceInfo.bluetoothName)

					};
				}
			} else {
				if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {
					vechileOperationArray = new String[] { getString(R.string.car_configuration),
							getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
							getString(R.string.select_brand), getString(R.string.bluetooth_control), getString(R.string.add_oly_bt)

					};
				} else {
					vechileOperationArray = new String[] { getString(R.string.car_configuration),
							getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
							getString(R.string.select_brand), getString(R.string.bluetooth_control),
							getString(R.string.remove_oly_bt, CarTab.deviceInfo.bluetoothName)

					};
				}
			}
			break;

		// Same plan and interface rules as NO_BLUETOOTH_LOGIN. It adds bluetooth_control after
		// car_info, followed by add_bt, or by remove_bt with the device name when an address is
		// stored.
		case BLUETOOTH_LOGIN:

			if (AppConstants.appName.equals("SmartStart")) {

				if (AppUtils.getAppUtilsObject().checkForGPSBasicPlan(CarTab.deviceInfo.planName)) {
					if (!AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 1)
							&& !AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
						if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {

							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage),
									getString(R.string.set_alert), getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control), getString(R.string.add_bt),
									getString(R.string.connected_features), getString(R.string.car_history) }

							;
						} else {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage),
									getString(R.string.set_alert), getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control),
									getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						}

					} else {
						if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {

							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.set_alert), getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control), getString(R.string.add_bt),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						} else {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.set_alert), getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control),
									getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						}

						// Interface type 2 again replaces the list with one that ends in
						// car_dtc_history, keeping the add or remove choice.
						if (AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
							if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {

								vechileOperationArray = new String[] { getString(R.string.car_configuration),
										getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
										getString(R.string.set_alert), getString(R.string.text_notification),
										getString(R.string.car_info), getString(R.string.bluetooth_control), getString(R.string.add_bt),
										getString(R.string.connected_features), getString(R.string.car_history),
										getString(R.string.car_dtc_history)

								};
							} else {
								vechileOperationArray = new String[] { getString(R.string.car_configuration),
										getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
										getString(R.string.set_alert), getString(R.string.text_notification),
										getString(R.string.car_info), getString(R.string.bluetooth_control),
										getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
										getString(R.string.connected_features), getString(R.string.car_history),
										getString(R.string.car_dtc_history)

								};
							}
						}
					}
				} else {
					if (!AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 1)
							&& !AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
						if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {

							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage),
									getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control), getString(R.string.add_bt),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						} else {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage),
									getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control),
									getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						}
					} else {
						if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {

							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control), getString(R.string.add_bt),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						} else {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control),
									getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						}

						if (AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
							if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {
								vechileOperationArray = new String[] { getString(R.string.car_configuration),
										getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
										getString(R.string.text_notification),
										getString(R.string.car_info), getString(R.string.bluetooth_control), getString(R.string.add_bt),
										getString(R.string.connected_features), getString(R.string.car_history),
										getString(R.string.car_dtc_history)

								};
							} else {
								vechileOperationArray = new String[] { getString(R.string.car_configuration),
										getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
										getString(R.string.text_notification), getString(R.string.car_info),
										getString(R.string.bluetooth_control),
										getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
										getString(R.string.connected_features), getString(R.string.car_history),
										getString(R.string.car_dtc_history)

								};
							}
						}
					}
				}
			} else {
				if (AppUtils.getAppUtilsObject().checkForGPSBasicPlan(CarTab.deviceInfo.planName)) {
					if (!AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 1)
							&& !AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
						if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage),
									getString(R.string.select_brand), getString(R.string.set_alert),
									getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control), getString(R.string.add_bt),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						} else {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage),
									getString(R.string.select_brand), getString(R.string.set_alert),
									getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control),
									getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						}
					} else {
						if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.select_brand), getString(R.string.set_alert),
									getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control), getString(R.string.add_bt),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						} else {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.select_brand), getString(R.string.set_alert),
									getString(R.string.text_notification), getString(R.string.car_info),
									getString(R.string.bluetooth_control),
									getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						}
						if (AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
							if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {
								vechileOperationArray = new String[] { getString(R.string.car_configuration),
										getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
										getString(R.string.select_brand), getString(R.string.set_alert),
										getString(R.string.text_notification), getString(R.string.car_info),
										getString(R.string.bluetooth_control), getString(R.string.add_bt),
										getString(R.string.connected_features), getString(R.string.car_history),
										getString(R.string.car_dtc_history)

								};
							} else {
								vechileOperationArray = new String[] { getString(R.string.car_configuration),
										getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
										getString(R.string.select_brand), getString(R.string.set_alert),
										getString(R.string.text_notification), getString(R.string.car_info),
										getString(R.string.bluetooth_control),
										getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
										getString(R.string.connected_features), getString(R.string.car_history),
										getString(R.string.car_dtc_history)

								};
							}
						}
					}
				} else {
					if (!AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 1)
							&& !AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
						if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage),
									getString(R.string.select_brand), getString(R.string.text_notification),
									getString(R.string.car_info), getString(R.string.bluetooth_control), getString(R.string.add_bt),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						} else {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage),
									getString(R.string.select_brand), getString(R.string.text_notification),
									getString(R.string.car_info), getString(R.string.bluetooth_control),
									getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						}
					} else {
						if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.select_brand), getString(R.string.text_notification),
									getString(R.string.car_info), getString(R.string.bluetooth_control), getString(R.string.add_bt),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						} else {
							vechileOperationArray = new String[] { getString(R.string.car_configuration),
									getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
									getString(R.string.select_brand), getString(R.string.text_notification),
									getString(R.string.car_info), getString(R.string.bluetooth_control),
									getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
									getString(R.string.connected_features), getString(R.string.car_history)

							};
						}
						if (AppUtils.getAppUtilsObject().checkForInterfaceType(CarTab.deviceInfo.interfaceType, 2)) {
							if (TextUtils.isEmpty(CarTab.deviceInfo.bluetoothAddress)) {
								vechileOperationArray = new String[] { getString(R.string.car_configuration),
										getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
										getString(R.string.select_brand), getString(R.string.text_notification),
										getString(R.string.car_info),
										getString(R.string.bluetooth_control), getString(R.string.add_bt),
										getString(R.string.connected_features), getString(R.string.car_history),
										getString(R.string.car_dtc_history)

								};
							} else {
								vechileOperationArray = new String[] { getString(R.string.car_configuration),
										getString(R.string.editcarname), getString(R.string.editimage), getString(R.string.aux_buttons),
										getString(R.string.select_brand), getString(R.string.text_notification),
										getString(R.string.car_info), getString(R.string.bluetooth_control),
										getString(R.string.remove_bt, CarTab.deviceInfo.bluetoothName),
										getString(R.string.connected_features), getString(R.string.car_history),
										getString(R.string.car_dtc_history)

								};
							}
						}
					}
				}
			}
			break;
		// Any other mode leaves the array null, which produces an empty list.
		default:
			break;

		}

		// The list is rebuilt before super.onResume runs.
		initializevehicleOperationsList(vechileOperationArray);
		super.onResume();
	}

	/**
	 * Reuses the existing ArrayList when there is one, copies the labels in order, and tells the
	 * adapter to redraw. A null array yields an empty list.
	 */
	private void initializevehicleOperationsList(String[] vechileOperationArray) {
		if (vehicleOperationsList != null) {
			vehicleOperationsList.clear();
		} else {
			vehicleOperationsList = new ArrayList<String>();
		}
		if (vechileOperationArray != null) {
			for (String vechileOperation : vechileOperationArray) {
				vehicleOperationsList.add(vechileOperation);
			}
		}
		vehicleOperations.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
		// Each branch matches the tapped label against a string resource; getItemViewType uses the
		// same labels to choose the layout.
		final String vechileOperation = vehicleOperationsList.get(position);
		if (vechileOperation.equals(getString(R.string.editcarname))) {
			showDialog(2);
		} else if (vechileOperation.equals(getString(R.string.editimage))) {
			// The picker is started on the parent activity, so the result goes to the parent; this
			// class handles it in onActivityResult, which onCustomActivityResult calls.
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.setType("image/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			getParent().startActivityForResult(intent, CHOOSE_PHOTO_REQUEST);
		} else if (vechileOperation.equals(getString(R.string.car_history))) {
			// History opens only when the plan check passes; otherwise a message dialog explains
			// why it is unavailable.
			if (AppUtils.getAppUtilsObject().checkForGPSBasicPlan(CarTab.deviceInfo.planName)) {
				Intent intent = new Intent(this, LocateHistory.class);
				AppUtils.getAppUtilsObject().replaceActivity("LocateHistory", 2, intent);
			} else {
				sDialogMessage = getString(R.string.locate_history_privilege);
				showDialog(0);
			}

		} else if (vechileOperation.equals(getString(R.string.set_alert))) {
			final Intent setAlertIntent = new Intent(getApplicationContext(), SetAlert.class);
			setAlertIntent.putExtra("stringExtra", 2);
			AppUtils.getAppUtilsObject().replaceActivity("SetAlert", 2, setAlertIntent);
		} else if (vechileOperation.equals(getString(R.string.text_notification))) {
			final Intent setAlertIntent = new Intent(getApplicationContext(), TextNotification.class);
			AppUtils.getAppUtilsObject().replaceActivity("text_notification", 2, setAlertIntent);

		} else if (vechileOperation.equals(getString(R.string.add_bt))) {
			if (blutoothConnectionCheck()) {
				showDialog(20);
			}

		} else if (vechileOperation.equals(getString(R.string.car_info))) {
			Intent intent = new Intent(this, CarInfo.class);
			AppUtils.getAppUtilsObject().replaceActivity("carinfo", 2, intent);
		} else if (vechileOperation.contains("Unlink") || vechileOperation.contains("Remove")) {
			sDialogTitle = CarTab.deviceInfo.carName;
			// The confirmation text depends on whether entry 1 of Helper's selected device is
			// empty.
			if (TextUtils.isEmpty(Helper.getInstance(getApplicationContext()).getSelectedDevice(1))) {
				sDialogMessage = getString(R.string.remove_only_bt_confirmation);
			} else {
				sDialogMessage = getString(R.string.remove_bt_confirmation);
			}
			showDialog(1);

		} else if (vechileOperation.equals(getString(R.string.aux_buttons))) {
			Intent auxButtonintent = new Intent(this, AuxButtons.class);
			AppUtils.getAppUtilsObject().replaceActivity("AuxButtons", 2, auxButtonintent);
		} else if (vechileOperation.equals(getString(R.string.driver_settings))) {
			Intent intent = new Intent(this, DriverSettings.class);
			AppUtils.getAppUtilsObject().replaceActivity("DriverSettings", 2, intent);
		} else if (vechileOperation.equals(getString(R.string.car_dtc_history))) {

			// Example: for a capability string of 24 or more characters whose character at index
			// 23 is '1', the value becomes 1 and DTCHistory opens. If that character is '0', the
			// DTC dialog is shown.
			binary_customer_deviceCapabilities = CarTab.deviceInfo.customerdevicecapabilities;
			// the DTC capability flag is the character at index 23
			if ((binary_customer_deviceCapabilities != null) && (binary_customer_deviceCapabilities.length() > 23))
				deviceCapabilitiesValue = Integer.parseInt(new StringBuilder().append(
						binary_customer_deviceCapabilities.charAt(23)).toString());

			// Both branches also require interface type 2. Any other value, including the initial
			// -1, does nothing.
			if (AppUtils.getAppUtilsObject().checkForInterfaceType(interfaceType, 2) && deviceCapabilitiesValue == 0) {
				sDialogTitle = carName;
				sDialogMessage = getString(R.string.dtc_dialog);
				showDialog(0);

			} else if (AppUtils.getAppUtilsObject().checkForInterfaceType(interfaceType, 2) && deviceCapabilitiesValue == 1) {
				Intent intent = new Intent(this, DTCHistory.class);
				intent.putExtra("whichTabGroup", 2);
				AppUtils.getAppUtilsObject().replaceActivity("dtcHistory", 2, intent);
			}

		} else if (vechileOperation.equals(getString(R.string.select_brand))) {
			// When ServerCommunication is not active, the brand comes from deviceInfo. Otherwise
			// it comes from the "credentials" preferences under "carbrand", defaulting to
			// "nobrand". It is then shown in dialog 23.
			if (!ServerCommunication.isActive()) {
				brand = CarTab.deviceInfo.brand;
			} else {
				brand = getSharedPreferences("credentials", Context.MODE_PRIVATE).getString("carbrand", "nobrand");
			}
			showDialog(23);
		}

	}

	/**
	 * Adapter over the row list. It maps each label to one of seven layouts, reuses views per type
	 * through a holder stored in the view tag, and disables the group rows.
	 */
	public class VehicleOperations extends BaseAdapter {
		/**
		 * ListView recycles views separately for each type, so every value returned by
		 * getItemViewType (0 to 6) must be below this count.
		 */
		private final static int VIEW_TYPE_COUNT = 7;
		private final static int CAR_IMAGE = 1;
		private final static int MORE_ACCESSORY_VIEW = 0;
		private final static int ALERT_ACCESSORY_VIEW = 2;
		private final static int TEXT_NOTIFICATION_VIEW = 3;
		private final static int GROUP_VIEW = 4;
		private final static int CAR_NAME_VIEW = 5;
		private final static int BRAND_NAME_VIEW = 6;

		/**
		 * Caches child views so a recycled row skips findViewById; only the fields its layout uses
		 * are set.
		 */
		class ViewHolder {
			public TextView fieldName;
			public TextView fieldValue;
			public ImageView thumbnail;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_COUNT;
		}

		@Override
		public int getItemViewType(int position) {
			final String vechileOperation = vehicleOperationsList.get(position);
			// The first matching label wins. set_alert maps to 2, text_notification to 3,
			// car_image to 1, editcarname to 5 and editbrandname to 6. The three group labels map
			// to 4, and any other label, for example editimage, maps to 0.
			return vechileOperation.equals(getString(R.string.set_alert)) ? ALERT_ACCESSORY_VIEW : vechileOperation
					.equals(getString(R.string.text_notification)) ? TEXT_NOTIFICATION_VIEW : vechileOperation
					.equals(getString(R.string.car_image)) ? CAR_IMAGE : vechileOperation.equals(getString(R.string.editcarname)) ? CAR_NAME_VIEW
					: vechileOperation.equals(getString(R.string.editbrandname)) ? BRAND_NAME_VIEW
							: (vechileOperation.equals(getString(R.string.car_configuration))
									|| vechileOperation.equals(getString(R.string.bluetooth_control)) || vechileOperation
										.equals(getString(R.string.connected_features))) ? GROUP_VIEW : MORE_ACCESSORY_VIEW;
		}

		/**
		 * Group rows (car_configuration, bluetooth_control, connected_features) cannot be tapped,
		 * so onItemClick never sees them.
		 */
		@Override
		public boolean isEnabled(int position) {
			final boolean enabled;
			switch (getItemViewType(position)) {

			case GROUP_VIEW:
				enabled = false;
				break;
			default:
				enabled = true;
				break;
			}
			return enabled;
		}

		@Override
		public int getCount() {
			// Returns 0 until the first onResume has created the list.
			return vehicleOperationsList == null ? 0 : vehicleOperationsList.size();
		}

		@Override
		public Object getItem(int position) {
			return vehicleOperationsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable when onResume rebuilds the
			// list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final int viewType = getItemViewType(position);
			ViewHolder holder = null;

			// A view passed in for reuse has already been inflated for the same type, so its tag
			// holds a ViewHolder that fits this row.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				switch (viewType) {
				case MORE_ACCESSORY_VIEW:
					// The same layout also serves CAR_NAME_VIEW; only the name row fills in the
					// value field.
					convertView = inflater.inflate(R.layout.bt_supporting_list, null);
					holder = new ViewHolder();

					holder.fieldName = (TextView) convertView.findViewById(R.id.field_name);
					holder.fieldValue = (TextView) convertView.findViewById(R.id.field_value);
					break;
				case CAR_IMAGE:
					convertView = inflater.inflate(R.layout.car_image_change, null);
					holder = new ViewHolder();

					holder.fieldName = (TextView) convertView.findViewById(R.id.field_name);
					holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
					break;

				case ALERT_ACCESSORY_VIEW:
					convertView = inflater.inflate(R.layout.set_alert_supporting, null);
					holder = new ViewHolder();

					holder.fieldName = (TextView) convertView.findViewById(R.id.field_name);
					break;
				case TEXT_NOTIFICATION_VIEW:
					convertView = inflater.inflate(R.layout.text_notification_supporting, null);
					holder = new ViewHolder();

					holder.fieldName = (TextView) convertView.findViewById(R.id.field_name);
					break;
				case GROUP_VIEW:
					convertView = inflater.inflate(R.layout.car_group_list, null);
					holder = new ViewHolder();

					holder.fieldName = (TextView) convertView.findViewById(R.id.group_field);
					break;

				case CAR_NAME_VIEW:
					convertView = inflater.inflate(R.layout.bt_supporting_list, null);
					holder = new ViewHolder();
					holder.fieldName = (TextView) convertView.findViewById(R.id.field_name);
					holder.fieldValue = (TextView) convertView.findViewById(R.id.field_value);
					break;

				case BRAND_NAME_VIEW:
					convertView = inflater.inflate(R.layout.systembrand, null);
					holder = new ViewHolder();
					holder.fieldName = (TextView) convertView.findViewById(R.id.field_name);
					holder.fieldValue = (TextView) convertView.findViewById(R.id.field_value);
					break;
				default:
					break;

				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			switch (viewType) {
			case MORE_ACCESSORY_VIEW:
				holder.fieldName.setText(vehicleOperationsList.get(position));
				break;
			case CAR_IMAGE:
				if (CarTab.deviceInfo.thmb_array != null) {
					// The stored bytes are decoded again every time the row is bound, and the
					// field keeps the newest bitmap for onPause.
					bitmapimage = BitmapFactory.decodeByteArray(CarTab.deviceInfo.thmb_array, 0, CarTab.deviceInfo.thmb_array.length);
					// When either side reaches 60 pixels, for example 80×40, the view adjusts its
					// bounds to the image's aspect ratio; smaller images are only centred.
					if (bitmapimage.getHeight() >= 60 || bitmapimage.getWidth() >= 60) {
						holder.thumbnail.setAdjustViewBounds(true);
					}
					holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					holder.thumbnail.setImageBitmap(bitmapimage);
				}
				break;
			case ALERT_ACCESSORY_VIEW:
				holder.fieldName.setText(vehicleOperationsList.get(position));
				break;
			case TEXT_NOTIFICATION_VIEW:
				holder.fieldName.setText(vehicleOperationsList.get(position));
				break;
			case GROUP_VIEW:
				holder.fieldName.setText(vehicleOperationsList.get(position));
				break;
			case CAR_NAME_VIEW:
				// The value field is made visible on every bind and filled with the current name
				// from deviceInfo.
				holder.fieldValue.setVisibility(View.VISIBLE);
				holder.fieldName.setText(vehicleOperationsList.get(position));
				holder.fieldValue.setText(CarTab.deviceInfo.carName);
				break;

			case BRAND_NAME_VIEW:

				// The brand is shown only under one app name value; under any other, the value
				// field is hidden.
				if (AppConstants.appName.equals("Directed")) {
					holder.fieldValue.setVisibility(View.VISIBLE);
					holder.fieldName.setText(vehicleOperationsList.get(position));
					holder.fieldValue.setText(CarTab.deviceInfo.brand);
				} else {
					holder.fieldValue.setVisibility(View.INVISIBLE);
				}

				break;

			}
			return convertView;
		}

	}
}
