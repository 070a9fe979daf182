/*
 * Wraps a measurement Temperature, whose value is a double, so it can cross an Android Parcel.
 * Parceler's IdentityCollection makes a Temperature met twice in one collection go out in full
 * once and then by id. A first occurrence is an int id followed by the temperature double; a
 * repeat is the id alone. writeToParcel and CREATOR each begin a new collection and call the
 * static write and read, which can also share a collection with other wrappers.
 */
package com.melrotro.viper.utils.measurement.temperature;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Temperature$$Parcelable
    implements Parcelable, ParcelWrapper<Temperature>
{

    private Temperature temperature$$0;
    public final static Parcelable.Creator<Temperature$$Parcelable> CREATOR = new Creator<Temperature$$Parcelable>() {


        @Override
        public Temperature$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Temperature$$Parcelable(Temperature$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Temperature$$Parcelable[] newArray(int size) {
            return new Temperature$$Parcelable[size] ;
        }

    }
    ;

    public Temperature$$Parcelable(Temperature temperature) {
        super();
        this.temperature$$0 = temperature;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(temperature$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Only the stored temperature travels; read rebuilds the object through its @ParcelConstructor.
     */
    public static void write(Temperature temperature, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(temperature);
        // A key other than -1 shows this Temperature is already in the collection, so only its id
        // is written and read returns the object built earlier.
        if (identity != (-1)) {
            parcel .writeInt(identity) ;
        } else {
            // put registers the object and returns the id read will meet first.
            parcel .writeInt(identityCollection .put(temperature));
            parcel .writeDouble(temperature .temperature);
        }
    }

    @Override
    public Temperature getParcel() {
        return temperature$$0;
    }

    public static Temperature read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int id = parcel .readInt();
        Temperature entity;
        if (identityCollection .containsKey(id)) {
            // A reserved id belongs to a Temperature whose read has not finished, so there is no
            // object to return yet and reading stops with an exception.
            if (identityCollection .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Temperature) identityCollection .get(id));
        } else {
            int reservation = identityCollection .reserve();
            // The @ParcelConstructor takes the stored value, so the object is built after it is
            // read; a reference back to it while reading would hit the reservation.
            entity = new Temperature(parcel .readDouble());
            identityCollection .put(reservation, entity);
            // With the wire id registered, any later occurrence of that id yields this same
            // Temperature instead of a second copy.
            identityCollection .put(id, entity);
            return entity;
        }
    }


}
