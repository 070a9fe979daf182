package com.melrotro.viper.manager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.melrotro.viper.R
import com.melrotro.viper.model.`object`.Ds4Device

/**
 * Manages a set of known linked and unlinked bluetooth vehicles
 */
class BluetoothManager(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val ngmmManager: NgmmManager,
    /**
     * NULL if bluetooth is not supported on the device
     */
    private val bluetoothAdapter: BluetoothAdapter?)
{
    /**
     * An empty string means no vehicle is selected. reset() writes it, and load() falls back to it
     * when nothing is stored.
     */
    var selectedVehicleAddress: String? = null
        private set

    init {
        // Loads in the constructor so the stored selection is readable as soon as the manager
        // exists.
        this.load()
    }

    private fun load() {
        val vehicleAddress =
            this.preferences.getString("bluetooth_manager.selected_vehicle_address", "")

        this.selectedVehicleAddress = vehicleAddress
    }

    fun reset() {
        this.updateSelectedVehicleAddress("")
        // The linked set lives in the separate "bluetooth_devices" preferences file, not in the
        // preferences passed to the constructor, so it has to be cleared on its own.
        this.removeAllLinkedBluetoothDevice(context)
    }

    fun updateSelectedVehicleAddress(selectedVehicleAddress: String) {
        this.selectedVehicleAddress = selectedVehicleAddress
        this.save()
    }

    /**
     * Saves the selected vehicle address
     */
    private fun save() {
        // apply() writes in the background, so the in-memory field is what callers read until the
        // write lands.
        this.preferences.edit()
            .putString("bluetooth_manager.selected_vehicle_address",
                this.selectedVehicleAddress)
            .apply()
    }


    /**
     * The older storage format for "linked_bluetooth_devices" is a String of the device names as a
     * comma delimited string. Devices are now stored in a StringSet instead.
     *
     * So if we find the shared preference already being used by the older format, we migrate it,
     * leaving out any empty device names.
     */
    private fun doSharedPreferenceMigration(preferences: SharedPreferences) {
        // This runs on every access through getStorageSharedPreference. The old key is removed
        // afterwards, so later calls do nothing.
        if (preferences.contains("linked_bluetooth_devices")) {
            val persistedLinkedDevices: String? =
                preferences.getString("linked_bluetooth_devices", null)
            // For example, "car1,,car2" splits into "car1", "" and "car2", and only "car1" and
            // "car2" are kept.
            val devices: List<String>? = persistedLinkedDevices?.split(",")
            if (devices != null) {
                val editor: SharedPreferences.Editor = preferences.edit()
                if (devices.isNotEmpty()) {
                    val nonEmptyDevices: MutableSet<String> = mutableSetOf()
                    for (device in devices) {
                        if (!TextUtils.isEmpty(device)) nonEmptyDevices.add(device)
                    }
                    if (nonEmptyDevices.isNotEmpty()) {
                        // This replaces any set already stored under the new key.
                        editor.putStringSet(
                                "linked_bluetooth_devices_set", nonEmptyDevices
                        )
                    }
                }
                // The old key is removed even when no non-empty names survive, so an all-empty
                // value is simply dropped.
                editor.remove("linked_bluetooth_devices")
                editor.apply()
            }
        }
    }

    private fun getStorageSharedPreference(context: Context): SharedPreferences {
        val preferences = context.getSharedPreferences("bluetooth_devices", Context.MODE_PRIVATE)
        doSharedPreferenceMigration(preferences)
        return preferences
    }

    /**
     * The devices will always be retrieved from a StringSet. So let's create a method to get a current
     * instance of the set. This has the added bonus of us changing the format of storage if we need to.
     *
     * @param preferences shared preference instance
     * @return a mutable StringSet
     */
    private fun getLinkedBluetoothDevicesSet(preferences: SharedPreferences): MutableSet<String> {
        // Copies the stored set so that callers can change the result without touching the
        // instance SharedPreferences returned.
        val devicesSet: MutableSet<String> = mutableSetOf()
        val persistedSet: MutableSet<String>? = preferences.getStringSet(
                "linked_bluetooth_devices_set",
                emptySet()
        )
        if (persistedSet != null) {
            devicesSet.addAll(persistedSet)
        }
        return devicesSet
    }

    private fun persistLinkedBluetoothDevicesSet(
        preferences: SharedPreferences,
        linkedBtDevices: Set<String>
    ) {
        preferences.edit().putStringSet(
                "linked_bluetooth_devices_set",
                linkedBtDevices
        ).apply()
    }

    /**
     * Add a device name to the list that we consider a "linked" device.
     */
    fun saveLinkedBluetoothDevice(context: Context, vehicleName: String) {
        val preferences = getStorageSharedPreference(context)
        val linkedBtDevices = getLinkedBluetoothDevicesSet(preferences)

        // Devices are keyed by name, not address. Adding a name that is already present leaves the
        // set unchanged.
        linkedBtDevices.add(vehicleName)
        persistLinkedBluetoothDevicesSet(preferences, linkedBtDevices)
    }

    /**
     * Remove a device from the "linked" list. Handles removing, editing,
     * and persisting the updated "linked" list.
     *
     * @param vehicleName the device name as it appears on the bluetoothDevice instance.
     */
    fun removeLinkedBluetoothDevice(context: Context, vehicleName: String) {
        val preferences = getStorageSharedPreference(context)
        val linkedBtDevices = getLinkedBluetoothDevicesSet(preferences)

        // Removing a name that is not present still persists the unchanged set.
        linkedBtDevices.remove(vehicleName)
        persistLinkedBluetoothDevicesSet(preferences, linkedBtDevices)
    }

    /**
     * This resets the list of "linked" devices.
     */
    private fun removeAllLinkedBluetoothDevice(context: Context) {
        getStorageSharedPreference(context).edit().remove("linked_bluetooth_devices_set")
            .apply()
    }

    private fun getLinkedBluetoothDevices(context: Context): Set<String> {
        val preferences = getStorageSharedPreference(context)

        // The !! relies on the non-null emptySet() default when the key is absent.
        return preferences.getStringSet("linked_bluetooth_devices_set",
            emptySet())!!
    }

    /**
     * Gets the map of unlinked legacy and ds4 vehicles.
     *
     * @param context android context for looking up translation(s)
     * @param filter instance of Filter
     * @return A mapping of vehicle to mac address values
     */
    fun getUnlinkedBluetoothDevices(context: Context, filter: Filter): Map<String, String> {
        val devices: MutableMap<String, String> = mutableMapOf()
        // With ALL_BT_DEVICES, legacy entries are added second. Because the map is keyed by name,
        // a legacy device overwrites a ds4 device with the same name.
        if (filter == Filter.ALL_BT_DEVICES || filter == Filter.BT_DEVICES) {
            devices.putAll(this.getUnlinkedBluetoothDevices(context))
        }
        if (filter == Filter.ALL_BT_DEVICES || filter == Filter.LEGACY_BT_DEVICES) {
            devices.putAll(this.getLegacyUnlinkedBluetoothDevices(context))
        }
        return devices
    }

    /**
     * Gets all the ds4 (bluetooth device) unlinked vehicles.
     */
    private fun getUnlinkedBluetoothDevices(context: Context): Map<String, String> {
        val devices: MutableMap<String, String> = mutableMapOf()

        val linkedDevices = this.getLinkedBluetoothDevices(context)
        // A null list from ngmmManager yields an empty map rather than an error.
        val allPairedDevices: List<Ds4Device>? = this.ngmmManager.allPairedDevices

        allPairedDevices?.filter {
            !linkedDevices.contains(it.deviceName)
        }?.forEach {
            devices[it.deviceName] = it.macAddress
        }

        return devices
    }

    /**
     * Gets all the legacy bluetooth unlinked vehicles.
     */
    private fun getLegacyUnlinkedBluetoothDevices(context: Context): Map<String, String> {
        val devices: MutableMap<String, String> = mutableMapOf()

        val linkedDevices = this.getLinkedBluetoothDevices(context)
        // Without an adapter (no bluetooth support), no legacy devices are returned.
        if (bluetoothAdapter != null) {
            val bondedDevices: MutableSet<BluetoothDevice>? = bluetoothAdapter.bondedDevices

            bondedDevices?.filter {
                this.canAddLegacyBluetoothDevice(
                    context,
                    it,
                    linkedDevices
                )
            }?.forEach {
                devices[it.name] = it.address
            }
        }

        return devices
    }

    private fun canAddLegacyBluetoothDevice(
        context: Context,
        device: BluetoothDevice,
        linkedDevices: Set<String>
    ): Boolean {
        // The empty check comes first so a null name never reaches startsWith. Only bonded devices
        // named with the resource prefix and not already linked qualify.
        return !TextUtils.isEmpty(device.name)
                && device.name.startsWith(context.resources.getString(R.string.bluetooth_device_prefix))
                && !linkedDevices.contains(device.name)
    }

    /**
     * Filter to determine what sort of vehicles to return...
     */
    enum class Filter {
        LEGACY_BT_DEVICES, BT_DEVICES, ALL_BT_DEVICES
    }
}
