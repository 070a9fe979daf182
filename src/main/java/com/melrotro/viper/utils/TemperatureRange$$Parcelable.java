/*
 * Carries a TemperatureRange through an Android Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and call the static write and read methods. Those two methods must keep
 * the same field order: identity int, unit name, magnitude, operator name. An instance already in
 * the collection is written as its identity alone and is read back as the same object.
 */
package com.melrotro.viper.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TemperatureRange$$Parcelable
    implements Parcelable, ParcelWrapper<TemperatureRange>
{

    /**
     * The wrapped range, passed in through the constructor or built by read, and returned by
     * getParcel.
     */
    private TemperatureRange temperatureRange$$0;
    public final static Parcelable.Creator<TemperatureRange$$Parcelable> CREATOR = new Creator<TemperatureRange$$Parcelable>() {


        @Override
        public TemperatureRange$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level unparcel starts with an empty identity collection, so shared
            // references are resolved only within one parcel.
            return new TemperatureRange$$Parcelable(TemperatureRange$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TemperatureRange$$Parcelable[] newArray(int size) {
            return new TemperatureRange$$Parcelable[size] ;
        }

    }
    ;

    public TemperatureRange$$Parcelable(TemperatureRange temperatureRange) {
        super();
        this.temperatureRange$$0 = temperatureRange;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(temperatureRange$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(TemperatureRange temperatureRange, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet written. Otherwise only its id is written, so
        // repeated references share one copy.
        int identity = identityCollection .getKey(temperatureRange);
        if (identity != (-1)) {
            parcel .writeInt(identity) ;
        } else {
            parcel .writeInt(identityCollection .put(temperatureRange));
            TemperatureUnit temperatureUnit = temperatureRange .unit;
            // Enums travel as their name strings, and null becomes a null string, so read can
            // restore them with Enum.valueOf.
            parcel .writeString(((temperatureUnit == null)?null:temperatureUnit .name()));
            parcel .writeInt(temperatureRange .magnitude);
            TemperatureOperator temperatureOperator = temperatureRange .operator;
            parcel .writeString(((temperatureOperator == null)?null:temperatureOperator .name()));
        }
    }

    @Override
    public TemperatureRange getParcel() {
        return temperatureRange$$0;
    }

    public static TemperatureRange read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int id = parcel .readInt();
        TemperatureRange entity;
        if (identityCollection .containsKey(id)) {
            // A reserved id belongs to an object still being built further up this same read,
            // which means a reference loop.
            if (identityCollection .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TemperatureRange) identityCollection .get(id));
        } else {
            // The empty entity is stored under a reserved slot before its fields are read. After
            // the fields are read, it is stored again under the id taken from the parcel.
            int reservation = identityCollection .reserve();
            entity = new TemperatureRange();
            identityCollection .put(reservation, entity);
            String unitName = parcel .readString();
            // Enum.valueOf throws IllegalArgumentException if the string is not a TemperatureUnit
            // constant name.
            entity .unit = ((unitName == null)?null:Enum .valueOf(com.melrotro.viper.utils.measurement.temperature.TemperatureUnit.class, unitName));
            entity .magnitude = parcel .readInt();
            String operatorName = parcel .readString();
            entity .operator = ((operatorName == null)?null:Enum .valueOf(com.melrotro.viper.utils.TemperatureOperator.class, operatorName));
            identityCollection .put(id, entity);
            return entity;
        }
    }


}
