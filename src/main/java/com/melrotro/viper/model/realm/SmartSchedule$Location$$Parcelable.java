/*
 * Wraps a SmartSchedule.Location for a Parcel: latitude and longitude as doubles, then the two
 * time zone strings. The static write and read take the IdentityCollection of the parcel being
 * built, so a Location inside a SmartSchedule shares its keys, while writeToParcel and the CREATOR
 * each start their own. As with the schedule, every object is preceded by an int key and a repeat
 * is written as that key alone.
 */
package com.melrotro.viper.model.realm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SmartSchedule$Location$$Parcelable
    implements Parcelable, ParcelWrapper<SmartSchedule.Location>
{

    private SmartSchedule.Location location$$0;
    public final static Parcelable.Creator<SmartSchedule$Location$$Parcelable> CREATOR = new Creator<SmartSchedule$Location$$Parcelable>() {


        @Override
        public SmartSchedule$Location$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new SmartSchedule$Location$$Parcelable(SmartSchedule$Location$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SmartSchedule$Location$$Parcelable[] newArray(int size) {
            return new SmartSchedule$Location$$Parcelable[size] ;
        }

    }
    ;

    public SmartSchedule$Location$$Parcelable(SmartSchedule.Location location) {
        super();
        this.location$$0 = location;
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(location$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Fields in declaration order.
     */
    public static void write(SmartSchedule.Location location, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 when this location is not yet in the collection; otherwise only its earlier key is
        // written, so a location held by two schedules in one parcel is read back as one instance.
        int identity = identityCollection .getKey(location);
        if (identity != (-1)) {
            parcel .writeInt(identity) ;
        } else {
            parcel .writeInt(identityCollection .put(location));
            parcel .writeDouble(location .latitude);
            parcel .writeDouble(location .longitude);
            parcel .writeString(location .timezone);
            parcel .writeString(location .shortTimezone);
        }
    }

    @Override
    public SmartSchedule.Location getParcel() {
        return location$$0;
    }

    public static SmartSchedule.Location read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int id = parcel .readInt();
        SmartSchedule.Location entity;
        // A key already held returns the earlier instance; one that is still reserved throws
        // instead.
        if (identityCollection .containsKey(id)) {
            if (identityCollection .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SmartSchedule.Location) identityCollection .get(id));
        } else {
            int reservation = identityCollection .reserve();
            entity = new SmartSchedule.Location();
            identityCollection .put(reservation, entity);
            // The order mirrors write: latitude, longitude, timezone, shortTimezone; swapping the
            // two doubles would exchange the coordinates without any error.
            entity .latitude = parcel .readDouble();
            entity .longitude = parcel .readDouble();
            entity .timezone = parcel .readString();
            entity .shortTimezone = parcel .readString();
            // Registered under the written key so later back-references in the parcel resolve to
            // this instance.
            identityCollection .put(id, entity);
            return entity;
        }
    }


}
