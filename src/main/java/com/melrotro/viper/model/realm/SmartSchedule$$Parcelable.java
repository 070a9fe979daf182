/*
 * Wraps a SmartSchedule so Android can carry it in a Parcel, field by field, through Parceler's
 * IdentityCollection. writeToParcel and the CREATOR each start a fresh collection, and the static
 * write and read hand it on to the Location wrapper, so one parcel shares one set of keys. Every
 * object is preceded by an int key; one already written in the same parcel is written as its key
 * alone and read back as the same instance. read must consume values in exactly the order write
 * produced them.
 */
package com.melrotro.viper.model.realm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SmartSchedule$$Parcelable
    implements Parcelable, ParcelWrapper<SmartSchedule>
{

    private SmartSchedule smartSchedule$$0;
    public final static Parcelable.Creator<SmartSchedule$$Parcelable> CREATOR = new Creator<SmartSchedule$$Parcelable>() {


        @Override
        public SmartSchedule$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A new collection for each parcel, so keys from one parcel never resolve against
            // another.
            return new SmartSchedule$$Parcelable(SmartSchedule$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SmartSchedule$$Parcelable[] newArray(int size) {
            return new SmartSchedule$$Parcelable[size] ;
        }

    }
    ;

    public SmartSchedule$$Parcelable(SmartSchedule smartSchedule) {
        super();
        this.smartSchedule$$0 = smartSchedule;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(smartSchedule$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Fields in declaration order; the boxed asset id as -1 for null, else 1 and the value; the
     * location through its own generated class.
     */
    public static void write(SmartSchedule smartSchedule, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this schedule is not yet in this parcel; any other value is the key of its
        // earlier write, and only that key is written.
        int identity = identityCollection .getKey(smartSchedule);
        if (identity != (-1)) {
            parcel .writeInt(identity) ;
        } else {
            // put registers the schedule and returns its new key, which precedes the fields so
            // read can register the object under the same key.
            parcel .writeInt(identityCollection .put(smartSchedule));
            if (smartSchedule .assetId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // E.g. assetId 42 writes int 1 then long 42; a null asset id writes only -1, which
                // read tells apart with readInt() < 0.
                parcel .writeLong(smartSchedule .assetId);
            }
            parcel .writeInt(smartSchedule .scheduleNumber);
            parcel .writeInt(smartSchedule .scheduleStatus);
            parcel .writeString(smartSchedule .time);
            parcel .writeString(smartSchedule .days);
            parcel .writeInt(smartSchedule .temperature);
            parcel .writeInt(smartSchedule .temperatureOperator);
            parcel .writeString(smartSchedule .temperatureUnit);
            // The same collection is passed on, so a Location already written in this parcel is
            // written as its key only.
            SmartSchedule$Location$$Parcelable.write(smartSchedule .location, parcel, flags, identityCollection);
        }
    }

    @Override
    public SmartSchedule getParcel() {
        return smartSchedule$$0;
    }

    public static SmartSchedule read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int id = parcel .readInt();
        SmartSchedule entity;
        // A known key returns the instance already read, unless the key is still reserved, which
        // ends in ParcelerRuntimeException.
        if (identityCollection .containsKey(id)) {
            if (identityCollection .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SmartSchedule) identityCollection .get(id));
        } else {
            // The new object is put under a reserved key before its fields are read, and under the
            // written key only once all of them, the Location included, are read.
            int reservation = identityCollection .reserve();
            entity = new SmartSchedule();
            identityCollection .put(reservation, entity);
            entity .assetId = ((parcel .readInt() < 0)?null:parcel .readLong());
            entity .scheduleNumber = parcel .readInt();
            entity .scheduleStatus = parcel .readInt();
            entity .time = parcel .readString();
            entity .days = parcel .readString();
            entity .temperature = parcel .readInt();
            entity .temperatureOperator = parcel .readInt();
            entity .temperatureUnit = parcel .readString();
            entity .location = SmartSchedule$Location$$Parcelable.read(parcel, identityCollection);
            identityCollection .put(id, entity);
            return entity;
        }
    }


}
