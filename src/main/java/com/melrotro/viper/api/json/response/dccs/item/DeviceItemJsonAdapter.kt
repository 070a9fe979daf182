/*
 * Converts between JSON objects and DeviceItem, mapping 37 fixed key names to DeviceItem
 * properties. The constructor fetches four delegate adapters from Moshi once, and fromJson and
 * toJson then send each key to the delegate that matches its type. Reading collects values into
 * locals while it walks the object. It then copies them onto a newly constructed DeviceItem, so a
 * key that never appears leaves that object's own initial value in place. Writing walks every
 * property in the same order as the options table.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

/**
 * Holds no per-read state, because all parsing state lives in fromJson's locals, so one instance
 * can serve repeated reads and writes.
 */
class DeviceItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceItem>() {
  /**
   * selectName returns a key's position in this list, and fromJson's when branches are numbered by
   * that position: for example, "deviceIp" is 8 and "vin" is 36. Inserting or reordering a name
   * here without renumbering the branches would send values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "accountName",
      "airId", "assetId", "coltAccountId", "coltAssetId", "coltDeviceId", "configId", "deviceIp",
      "esn", "externalType", "id", "installDate", "installType", "interfaceType", "isViperConnect",
      "isdn", "lastActionType", "lastKnownAddress", "lastKnownLocation", "licensePlate",
      "licenseState", "model", "motorClubStartDate", "motorClubStatus", "name",
      "newlyAddedToThisAccount", "partnerBranding", "picture", "shipDate", "status",
      "uninstallDate", "vehicleMake", "vehicleModel", "vehicleType", "vehicleYear", "vin")

  /**
   * Serves the 14 properties whose null results fromJson rejects. The trailing name is used by
   * Moshi for error messages and does not tie this adapter to accountId alone.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  /**
   * Looked up exactly as stringAdapter is. The two differ only in how fromJson treats a null
   * result: for these 20 properties it is stored and marked with a Set flag instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceIp")

  /**
   * Used only for installDate, the one property read as a Date. The Moshi passed in must be able
   * to produce a Date adapter, since the lookup runs when this class is constructed.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "installDate")

  /**
   * Looked up for the primitive boolean type and shared by isViperConnect and
   * newlyAddedToThisAccount, both of which are rejected when read as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isViperConnect")

  /**
   * Reads one JSON object into a new DeviceItem, and an empty object {} yields DeviceItem()
   * untouched. A required key given as null, or a value a delegate fails on, aborts the whole read
   * with no partial result.
   */
  override fun fromJson(reader: JsonReader): DeviceItem {
    // Required values start as null and can only become non-null, because a null read throws, so
    // null after the loop means the key was absent.
    var accountId: String? = null
    var accountName: String? = null
    var airId: String? = null
    var assetId: String? = null
    var coltAccountId: String? = null
    var coltAssetId: String? = null
    var coltDeviceId: String? = null
    var configId: String? = null
    var deviceIp: String? = null
    // Nullable properties need a separate flag because null alone cannot tell an absent key from
    // an explicit JSON null. With {"deviceIp": null} the flag is true and deviceIp becomes null,
    // while without the key the constructor's value is kept.
    var deviceIpSet = false
    var esn: String? = null
    var esnSet = false
    var externalType: String? = null
    var externalTypeSet = false
    var id: String? = null
    var installDate: Date? = null
    var installDateSet = false
    var installType: String? = null
    var installTypeSet = false
    var interfaceType: String? = null
    var interfaceTypeSet = false
    // Boxed so that a missing key stays visible as null, the same flag-free pattern the required
    // strings use.
    var isViperConnect: Boolean? = null
    var isdn: String? = null
    var isdnSet = false
    var lastActionType: String? = null
    var lastKnownAddress: String? = null
    var lastKnownAddressSet = false
    var lastKnownLocation: String? = null
    var lastKnownLocationSet = false
    var licensePlate: String? = null
    var licenseState: String? = null
    var model: String? = null
    var modelSet = false
    var motorClubStartDate: String? = null
    var motorClubStartDateSet = false
    var motorClubStatus: String? = null
    var motorClubStatusSet = false
    var name: String? = null
    var newlyAddedToThisAccount: Boolean? = null
    var partnerBranding: String? = null
    var partnerBrandingSet = false
    var picture: String? = null
    var pictureSet = false
    var shipDate: String? = null
    var shipDateSet = false
    var status: String? = null
    var uninstallDate: String? = null
    var uninstallDateSet = false
    var vehicleMake: String? = null
    var vehicleMakeSet = false
    var vehicleModel: String? = null
    var vehicleModelSet = false
    var vehicleType: String? = null
    var vehicleTypeSet = false
    var vehicleYear: String? = null
    var vehicleYearSet = false
    var vin: String? = null
    var vinSet = false
    // The input must start an object, and any other token fails before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are not detected: a later occurrence overwrites the earlier value, and for
      // nullable fields the Set flag simply stays true.
      when (reader.selectName(options)) {
        // Each required branch checks the delegate's result and throws JsonDataException with
        // reader.path, for example "$.accountId" for a top-level read, so the error points at the
        // offending key.
        0 -> {
          accountId = stringAdapter.fromJson(reader)
          if (accountId == null) {
            throw JsonDataException("Non-null value 'accountId' was null at ${reader.path}")
          }
        }
        1 -> {
          accountName = stringAdapter.fromJson(reader)
          if (accountName == null) {
            throw JsonDataException("Non-null value 'accountName' was null at ${reader.path}")
          }
        }
        2 -> {
          airId = stringAdapter.fromJson(reader)
          if (airId == null) {
            throw JsonDataException("Non-null value 'airId' was null at ${reader.path}")
          }
        }
        3 -> {
          assetId = stringAdapter.fromJson(reader)
          if (assetId == null) {
            throw JsonDataException("Non-null value 'assetId' was null at ${reader.path}")
          }
        }
        4 -> {
          coltAccountId = stringAdapter.fromJson(reader)
          if (coltAccountId == null) {
            throw JsonDataException("Non-null value 'coltAccountId' was null at ${reader.path}")
          }
        }
        5 -> {
          coltAssetId = stringAdapter.fromJson(reader)
          if (coltAssetId == null) {
            throw JsonDataException("Non-null value 'coltAssetId' was null at ${reader.path}")
          }
        }
        6 -> {
          coltDeviceId = stringAdapter.fromJson(reader)
          if (coltDeviceId == null) {
            throw JsonDataException("Non-null value 'coltDeviceId' was null at ${reader.path}")
          }
        }
        7 -> {
          configId = stringAdapter.fromJson(reader)
          if (configId == null) {
            throw JsonDataException("Non-null value 'configId' was null at ${reader.path}")
          }
        }
        // Nullable branches store whatever the delegate returns, null included, and mark the key
        // as seen.
        8 -> {
          deviceIp = nullableStringAdapter.fromJson(reader)
          deviceIpSet = true
        }
        9 -> {
          esn = nullableStringAdapter.fromJson(reader)
          esnSet = true
        }
        10 -> {
          externalType = nullableStringAdapter.fromJson(reader)
          externalTypeSet = true
        }
        11 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
          }
        }
        12 -> {
          // How the date text is parsed is left to the Date adapter Moshi supplied, and its
          // failures propagate out of fromJson.
          installDate = nullableDateAdapter.fromJson(reader)
          installDateSet = true
        }
        13 -> {
          installType = nullableStringAdapter.fromJson(reader)
          installTypeSet = true
        }
        14 -> {
          interfaceType = nullableStringAdapter.fromJson(reader)
          interfaceTypeSet = true
        }
        15 -> {
          // The null check guards the boxed local, and once it passes isViperConnect is non-null
          // for the copy step below.
          isViperConnect = booleanAdapter.fromJson(reader)
          if (isViperConnect == null) {
            throw JsonDataException("Non-null value 'isViperConnect' was null at ${reader.path}")
          }
        }
        16 -> {
          isdn = nullableStringAdapter.fromJson(reader)
          isdnSet = true
        }
        17 -> {
          lastActionType = stringAdapter.fromJson(reader)
          if (lastActionType == null) {
            throw JsonDataException("Non-null value 'lastActionType' was null at ${reader.path}")
          }
        }
        18 -> {
          lastKnownAddress = nullableStringAdapter.fromJson(reader)
          lastKnownAddressSet = true
        }
        19 -> {
          lastKnownLocation = nullableStringAdapter.fromJson(reader)
          lastKnownLocationSet = true
        }
        20 -> {
          licensePlate = stringAdapter.fromJson(reader)
          if (licensePlate == null) {
            throw JsonDataException("Non-null value 'licensePlate' was null at ${reader.path}")
          }
        }
        21 -> {
          licenseState = stringAdapter.fromJson(reader)
          if (licenseState == null) {
            throw JsonDataException("Non-null value 'licenseState' was null at ${reader.path}")
          }
        }
        22 -> {
          model = nullableStringAdapter.fromJson(reader)
          modelSet = true
        }
        23 -> {
          motorClubStartDate = nullableStringAdapter.fromJson(reader)
          motorClubStartDateSet = true
        }
        24 -> {
          motorClubStatus = nullableStringAdapter.fromJson(reader)
          motorClubStatusSet = true
        }
        25 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
          }
        }
        26 -> {
          newlyAddedToThisAccount = booleanAdapter.fromJson(reader)
          if (newlyAddedToThisAccount == null) {
            throw JsonDataException("Non-null value 'newlyAddedToThisAccount' was null at ${reader.path}")
          }
        }
        27 -> {
          partnerBranding = nullableStringAdapter.fromJson(reader)
          partnerBrandingSet = true
        }
        28 -> {
          picture = nullableStringAdapter.fromJson(reader)
          pictureSet = true
        }
        29 -> {
          shipDate = nullableStringAdapter.fromJson(reader)
          shipDateSet = true
        }
        30 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
          }
        }
        31 -> {
          uninstallDate = nullableStringAdapter.fromJson(reader)
          uninstallDateSet = true
        }
        32 -> {
          vehicleMake = nullableStringAdapter.fromJson(reader)
          vehicleMakeSet = true
        }
        33 -> {
          vehicleModel = nullableStringAdapter.fromJson(reader)
          vehicleModelSet = true
        }
        34 -> {
          vehicleType = nullableStringAdapter.fromJson(reader)
          vehicleTypeSet = true
        }
        35 -> {
          vehicleYear = nullableStringAdapter.fromJson(reader)
          vehicleYearSet = true
        }
        36 -> {
          vin = nullableStringAdapter.fromJson(reader)
          vinSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must consume it before
          // skipValue drops the value, nested objects and arrays included. Without both calls the
          // next loop turn would read the wrong token.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for whatever
    // encloses it.
    reader.endObject()
    // Properties are assigned after construction, so DeviceItem must offer a no-argument
    // constructor and writable properties. Its initial values are the fallbacks used below.
    val result = DeviceItem()
    // For required fields the elvis keeps the constructor's value when the key was absent, so a
    // missing required key is not an error; only a null one is.
    result.accountId = accountId ?: result.accountId
    result.accountName = accountName ?: result.accountName
    result.airId = airId ?: result.airId
    result.assetId = assetId ?: result.assetId
    result.coltAccountId = coltAccountId ?: result.coltAccountId
    result.coltAssetId = coltAssetId ?: result.coltAssetId
    result.coltDeviceId = coltDeviceId ?: result.coltDeviceId
    result.configId = configId ?: result.configId
    // Flagged fields take the read value whenever the key appeared, null included, and keep the
    // constructed value only when the key was absent.
    result.deviceIp = if (deviceIpSet) deviceIp else result.deviceIp
    result.esn = if (esnSet) esn else result.esn
    result.externalType = if (externalTypeSet) externalType else result.externalType
    result.id = id ?: result.id
    result.installDate = if (installDateSet) installDate else result.installDate
    result.installType = if (installTypeSet) installType else result.installType
    result.interfaceType = if (interfaceTypeSet) interfaceType else result.interfaceType
    // Same fallback as the required strings: a boolean key that never appeared keeps DeviceItem's
    // initial value.
    result.isViperConnect = isViperConnect ?: result.isViperConnect
    result.isdn = if (isdnSet) isdn else result.isdn
    result.lastActionType = lastActionType ?: result.lastActionType
    result.lastKnownAddress = if (lastKnownAddressSet) lastKnownAddress else result.lastKnownAddress
    result.lastKnownLocation = if (lastKnownLocationSet) lastKnownLocation else
        result.lastKnownLocation
    result.licensePlate = licensePlate ?: result.licensePlate
    result.licenseState = licenseState ?: result.licenseState
    result.model = if (modelSet) model else result.model
    result.motorClubStartDate = if (motorClubStartDateSet) motorClubStartDate else
        result.motorClubStartDate
    result.motorClubStatus = if (motorClubStatusSet) motorClubStatus else result.motorClubStatus
    result.name = name ?: result.name
    result.newlyAddedToThisAccount = newlyAddedToThisAccount ?: result.newlyAddedToThisAccount
    result.partnerBranding = if (partnerBrandingSet) partnerBranding else result.partnerBranding
    result.picture = if (pictureSet) picture else result.picture
    result.shipDate = if (shipDateSet) shipDate else result.shipDate
    result.status = status ?: result.status
    result.uninstallDate = if (uninstallDateSet) uninstallDate else result.uninstallDate
    result.vehicleMake = if (vehicleMakeSet) vehicleMake else result.vehicleMake
    result.vehicleModel = if (vehicleModelSet) vehicleModel else result.vehicleModel
    result.vehicleType = if (vehicleTypeSet) vehicleType else result.vehicleType
    result.vehicleYear = if (vehicleYearSet) vehicleYear else result.vehicleYear
    result.vin = if (vinSet) vin else result.vin
    // The returned item is new on each call and shares nothing with the adapter.
    return result
  }

  /**
   * Writes all 37 names in options order, each value through the same delegate used when reading,
   * so output read back with fromJson lands on the same properties.
   */
  override fun toJson(writer: JsonWriter, value: DeviceItem?) {
    // A null DeviceItem is refused outright, and callers that need JSON null must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    // Required properties are not checked for null on write; each value is handed to stringAdapter
    // as it is.
    stringAdapter.toJson(writer, value.accountId)
    writer.name("accountName")
    stringAdapter.toJson(writer, value.accountName)
    writer.name("airId")
    stringAdapter.toJson(writer, value.airId)
    writer.name("assetId")
    stringAdapter.toJson(writer, value.assetId)
    writer.name("coltAccountId")
    stringAdapter.toJson(writer, value.coltAccountId)
    writer.name("coltAssetId")
    stringAdapter.toJson(writer, value.coltAssetId)
    writer.name("coltDeviceId")
    stringAdapter.toJson(writer, value.coltDeviceId)
    writer.name("configId")
    stringAdapter.toJson(writer, value.configId)
    writer.name("deviceIp")
    // The delegate writes a null value as JSON null, and whether the name and the null reach the
    // output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.deviceIp)
    writer.name("esn")
    nullableStringAdapter.toJson(writer, value.esn)
    writer.name("externalType")
    nullableStringAdapter.toJson(writer, value.externalType)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("installDate")
    // installDate goes through the same Date adapter as fromJson, so the written format is the one
    // that adapter produces.
    nullableDateAdapter.toJson(writer, value.installDate)
    writer.name("installType")
    nullableStringAdapter.toJson(writer, value.installType)
    writer.name("interfaceType")
    nullableStringAdapter.toJson(writer, value.interfaceType)
    writer.name("isViperConnect")
    booleanAdapter.toJson(writer, value.isViperConnect)
    writer.name("isdn")
    nullableStringAdapter.toJson(writer, value.isdn)
    writer.name("lastActionType")
    stringAdapter.toJson(writer, value.lastActionType)
    writer.name("lastKnownAddress")
    nullableStringAdapter.toJson(writer, value.lastKnownAddress)
    writer.name("lastKnownLocation")
    nullableStringAdapter.toJson(writer, value.lastKnownLocation)
    writer.name("licensePlate")
    stringAdapter.toJson(writer, value.licensePlate)
    writer.name("licenseState")
    stringAdapter.toJson(writer, value.licenseState)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value.model)
    writer.name("motorClubStartDate")
    nullableStringAdapter.toJson(writer, value.motorClubStartDate)
    writer.name("motorClubStatus")
    nullableStringAdapter.toJson(writer, value.motorClubStatus)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("newlyAddedToThisAccount")
    booleanAdapter.toJson(writer, value.newlyAddedToThisAccount)
    writer.name("partnerBranding")
    nullableStringAdapter.toJson(writer, value.partnerBranding)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value.picture)
    writer.name("shipDate")
    nullableStringAdapter.toJson(writer, value.shipDate)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("uninstallDate")
    nullableStringAdapter.toJson(writer, value.uninstallDate)
    writer.name("vehicleMake")
    nullableStringAdapter.toJson(writer, value.vehicleMake)
    writer.name("vehicleModel")
    nullableStringAdapter.toJson(writer, value.vehicleModel)
    writer.name("vehicleType")
    nullableStringAdapter.toJson(writer, value.vehicleType)
    writer.name("vehicleYear")
    nullableStringAdapter.toJson(writer, value.vehicleYear)
    writer.name("vin")
    nullableStringAdapter.toJson(writer, value.vin)
    // Closes the object opened above, and every name written in between must have been followed by
    // exactly one value.
    writer.endObject()
  }

  /**
   * A fixed label returned whatever the content, useful when logging which adapter handled a type.
   */
  override fun toString(): String = "GeneratedJsonAdapter(DeviceItem)"
}
