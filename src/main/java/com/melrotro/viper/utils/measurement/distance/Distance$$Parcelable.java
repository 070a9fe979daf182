/*
 * Wraps a Distance so it can travel in an Android Parcel. Parceler's IdentityCollection lets a
 * Distance met twice in one collection go out in full once and after that as its id. A first
 * occurrence is an int id followed by the distance double; a repeat is the id alone. writeToParcel
 * and CREATOR each open a fresh collection and call the static write and read, which can also be
 * given a shared one.
 */
package com.melrotro.viper.utils.measurement.distance;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Distance$$Parcelable
    implements Parcelable, ParcelWrapper<Distance>
{

    private Distance distance$$0;
    public final static Parcelable.Creator<Distance$$Parcelable> CREATOR = new Creator<Distance$$Parcelable>() {


        @Override
        public Distance$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Distance$$Parcelable(Distance$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Distance$$Parcelable[] newArray(int size) {
            return new Distance$$Parcelable[size] ;
        }

    }
    ;

    public Distance$$Parcelable(Distance distance) {
        super();
        this.distance$$0 = distance;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(distance$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Only the stored distance travels; read rebuilds the object through its @ParcelConstructor.
     */
    public static void write(Distance distance, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(distance);
        // A key other than -1 means the object was written before with this collection, so just
        // its id is written and the reader returns the object it already built.
        if (identity != (-1)) {
            parcel .writeInt(identity) ;
        } else {
            // put assigns the id that read will see first and later use to find this same object.
            parcel .writeInt(identityCollection .put(distance));
            parcel .writeDouble(distance .distance);
        }
    }

    @Override
    public Distance getParcel() {
        return distance$$0;
    }

    public static Distance read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int id = parcel .readInt();
        Distance entity;
        if (identityCollection .containsKey(id)) {
            // A reserved id is one whose object is still being read further up, so there is
            // nothing to return yet and reading stops with an exception.
            if (identityCollection .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Distance) identityCollection .get(id));
        } else {
            int reservation = identityCollection .reserve();
            // The @ParcelConstructor takes the stored value, so the object is built after it is
            // read; a reference back to it while reading would hit the reservation.
            entity = new Distance(parcel .readDouble());
            // Both the reservation and the wire id now point to the built object, so later repeats
            // of the id resolve to it.
            identityCollection .put(reservation, entity);
            identityCollection .put(id, entity);
            return entity;
        }
    }


}
