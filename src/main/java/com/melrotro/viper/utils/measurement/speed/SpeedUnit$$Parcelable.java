/*
 * Wraps a SpeedUnit enum constant for an Android Parcel. Unlike object wrappers, no id is written
 * and the IdentityCollection handed to write and read is never consulted, so a constant met twice
 * is written by name twice. read turns a null string back into null.
 */
package com.melrotro.viper.utils.measurement.speed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SpeedUnit$$Parcelable
    implements Parcelable, ParcelWrapper<SpeedUnit>
{

    private SpeedUnit speedUnit$$0;
    public final static Parcelable.Creator<SpeedUnit$$Parcelable> CREATOR = new Creator<SpeedUnit$$Parcelable>() {


        @Override
        public SpeedUnit$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // The collection is created only to fit the shared signature; read does not use it.
            return new SpeedUnit$$Parcelable(SpeedUnit$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SpeedUnit$$Parcelable[] newArray(int size) {
            return new SpeedUnit$$Parcelable[size] ;
        }

    }
    ;

    public SpeedUnit$$Parcelable(SpeedUnit speedUnit) {
        super();
        this.speedUnit$$0 = speedUnit;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(speedUnit$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An enum constant travels as its name; null is written as a null string.
     */
    public static void write(SpeedUnit speedUnit, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        parcel .writeString(((speedUnit == null)?null:speedUnit .name()));
    }

    @Override
    public SpeedUnit getParcel() {
        return speedUnit$$0;
    }

    public static SpeedUnit read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        String name = parcel .readString();
        // Enum.valueOf throws IllegalArgumentException when the name matches no SpeedUnit
        // constant, so written names must still exist when read.
        return ((name == null)?null:Enum .valueOf(com.melrotro.viper.utils.measurement.speed.SpeedUnit.class, name));
    }


}
