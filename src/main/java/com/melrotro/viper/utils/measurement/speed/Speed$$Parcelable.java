/*
 * Wraps a Speed for an Android Parcel. Through Parceler's IdentityCollection, a Speed that appears
 * more than once in one collection is written in full the first time and as its id afterwards. On
 * the wire a first occurrence is an int id and the speed double; a repeat is the id alone.
 * writeToParcel and CREATOR each make a new collection and delegate to the static write and read,
 * whose steps must match one for one.
 */
package com.melrotro.viper.utils.measurement.speed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Speed$$Parcelable
    implements Parcelable, ParcelWrapper<Speed>
{

    private Speed speed$$0;
    public final static Parcelable.Creator<Speed$$Parcelable> CREATOR = new Creator<Speed$$Parcelable>() {


        @Override
        public Speed$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Speed$$Parcelable(Speed$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Speed$$Parcelable[] newArray(int size) {
            return new Speed$$Parcelable[size] ;
        }

    }
    ;

    public Speed$$Parcelable(Speed speed) {
        super();
        this.speed$$0 = speed;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(speed$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Only the stored speed travels; read rebuilds the object through its @ParcelConstructor.
     */
    public static void write(Speed speed, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(speed);
        // getKey gives -1 for a Speed not yet written; any other value is reused as a back
        // reference.
        if (identity != (-1)) {
            parcel .writeInt(identity) ;
        } else {
            parcel .writeInt(identityCollection .put(speed));
            // The double written here is the one read back and passed to the Speed constructor.
            parcel .writeDouble(speed .speed);
        }
    }

    @Override
    public Speed getParcel() {
        return speed$$0;
    }

    public static Speed read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int id = parcel .readInt();
        Speed entity;
        if (identityCollection .containsKey(id)) {
            // A reserved id means a Speed with this id is still being read further up, so no
            // finished object exists to return and reading stops.
            if (identityCollection .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Speed) identityCollection .get(id));
        } else {
            int reservation = identityCollection .reserve();
            // The @ParcelConstructor takes the stored value, so the object is built after it is
            // read; a reference back to it while reading would hit the reservation.
            entity = new Speed(parcel .readDouble());
            identityCollection .put(reservation, entity);
            // Filing the object under the wire id makes later occurrences of that id return this
            // same Speed.
            identityCollection .put(id, entity);
            return entity;
        }
    }


}
