/*
 * Parceler wrapper that lets the enum PowerSportVehicleType travel in an Android Parcel. It writes
 * the constant's name as a string and reads it back with Enum.valueOf. The instance methods
 * delegate to the static write and read, and each call starts a new IdentityCollection that these
 * enum methods accept but do not use.
 */
package com.melrotro.viper.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PowerSportVehicleType$$Parcelable
    implements Parcelable, ParcelWrapper<PowerSportVehicleType>
{

    /**
     * The wrapped value, which may be null; write stores null as a null string and read turns it
     * back into null.
     */
    private PowerSportVehicleType powerSportVehicleType$$0;
    public final static Parcelable.Creator<PowerSportVehicleType$$Parcelable> CREATOR = new Creator<PowerSportVehicleType$$Parcelable>() {


        @Override
        public PowerSportVehicleType$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, so identities never carry
            // over between parcels.
            return new PowerSportVehicleType$$Parcelable(PowerSportVehicleType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PowerSportVehicleType$$Parcelable[] newArray(int size) {
            // Required by Parcelable.Creator to build typed arrays; every slot starts as null.
            return new PowerSportVehicleType$$Parcelable[size] ;
        }

    }
    ;

    public PowerSportVehicleType$$Parcelable(PowerSportVehicleType powerSportVehicleType) {
        super();
        this.powerSportVehicleType$$0 = powerSportVehicleType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string, with no file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Mirrors createFromParcel on the write side, with its own new IdentityCollection for each
        // top-level write.
        write(powerSportVehicleType$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An enum constant travels as its name; null is written as a null string.
     */
    public static void write(PowerSportVehicleType powerSportVehicleType, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        parcel .writeString(((powerSportVehicleType == null)?null:powerSportVehicleType .name()));
    }

    @Override
    public PowerSportVehicleType getParcel() {
        return powerSportVehicleType$$0;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException if the name matches no constant.
     */
    public static PowerSportVehicleType read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        // Consumes exactly the one string that write produced, so any values around it in the
        // parcel must be read in the order they were written.
        String name = parcel .readString();
        return ((name == null)?null:Enum .valueOf(com.melrotro.viper.model.PowerSportVehicleType.class, name));
    }


}
