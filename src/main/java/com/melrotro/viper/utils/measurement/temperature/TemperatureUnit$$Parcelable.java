/*
 * Lets a TemperatureUnit enum constant ride in an Android Parcel. The static write sends the
 * constant's name, or a null string for null, and the static read maps the name back through
 * Enum.valueOf. writeToParcel and CREATOR are thin entry points into those two methods. No
 * identity key is written, because each constant is a single object.
 */
package com.melrotro.viper.utils.measurement.temperature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TemperatureUnit$$Parcelable
    implements Parcelable, ParcelWrapper<TemperatureUnit>
{

    private TemperatureUnit temperatureUnit$$0;
    /**
     * Android looks up this static CREATOR field when it rebuilds the wrapper from a parcel.
     */
    public final static Parcelable.Creator<TemperatureUnit$$Parcelable> CREATOR = new Creator<TemperatureUnit$$Parcelable>() {


        @Override
        public TemperatureUnit$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, so identities never carry
            // over between parcels.
            return new TemperatureUnit$$Parcelable(TemperatureUnit$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TemperatureUnit$$Parcelable[] newArray(int size) {
            // Each slot starts as null; the caller fills the array.
            return new TemperatureUnit$$Parcelable[size] ;
        }

    }
    ;

    /**
     * A null unit is allowed here; it crosses the parcel as a null string.
     */
    public TemperatureUnit$$Parcelable(TemperatureUnit temperatureUnit) {
        super();
        this.temperatureUnit$$0 = temperatureUnit;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are held in the parcel.
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // The collection made here is passed on to write, which reads nothing from it.
        write(temperatureUnit$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An enum constant travels as its name; null is written as a null string.
     */
    public static void write(TemperatureUnit temperatureUnit, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        parcel .writeString(((temperatureUnit == null)?null:temperatureUnit .name()));
    }

    @Override
    public TemperatureUnit getParcel() {
        return temperatureUnit$$0;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException if the name matches no constant.
     */
    public static TemperatureUnit read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        String name = parcel .readString();
        // A name written by write maps back to the same constant, and a null string gives a null
        // unit.
        return ((name == null)?null:Enum .valueOf(com.melrotro.viper.utils.measurement.temperature.TemperatureUnit.class, name));
    }


}
