/*
 * Carries a DistanceUnit enum constant through an Android Parcel. writeToParcel and CREATOR both
 * go through the static write and read, which send the constant's name as a single string and look
 * it up again. No identity key is written, because an enum constant is the same object wherever it
 * is looked up.
 */
package com.melrotro.viper.utils.measurement.distance;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class DistanceUnit$$Parcelable
    implements Parcelable, ParcelWrapper<DistanceUnit>
{

    private DistanceUnit distanceUnit$$0;
    /**
     * Android finds this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public final static Parcelable.Creator<DistanceUnit$$Parcelable> CREATOR = new Creator<DistanceUnit$$Parcelable>() {


        @Override
        public DistanceUnit$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, so identities never carry
            // over between parcels.
            return new DistanceUnit$$Parcelable(DistanceUnit$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public DistanceUnit$$Parcelable[] newArray(int size) {
            // The new array holds only nulls until the caller fills it.
            return new DistanceUnit$$Parcelable[size] ;
        }

    }
    ;

    /**
     * The wrapped unit may be null; write then sends a null string, which read turns back into
     * null.
     */
    public DistanceUnit$$Parcelable(DistanceUnit distanceUnit) {
        super();
        this.distanceUnit$$0 = distanceUnit;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(distanceUnit$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An enum constant travels as its name; null is written as a null string.
     */
    public static void write(DistanceUnit distanceUnit, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        parcel .writeString(((distanceUnit == null)?null:distanceUnit .name()));
    }

    @Override
    public DistanceUnit getParcel() {
        return distanceUnit$$0;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException if the name matches no constant.
     */
    public static DistanceUnit read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        String name = parcel .readString();
        // A parcel holding a constant's name() gives back that same constant, so identity is kept
        // without any IdentityCollection entry.
        return ((name == null)?null:Enum .valueOf(com.melrotro.viper.utils.measurement.distance.DistanceUnit.class, name));
    }


}
