/*
 * Wraps a WeekDays so its map from Day to a Boolean flag can cross an Android Parcel. Parceler's
 * IdentityCollection lets an instance seen twice be written once and then referenced by its id.
 * writeToParcel and CREATOR each begin a new collection and hand off to the static write and read,
 * which must agree on every int and string and their order. read rebuilds a fresh HashMap from the
 * entries it reads.
 */
package com.melrotro.viper.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WeekDays$$Parcelable
    implements Parcelable, ParcelWrapper<WeekDays>
{

    private WeekDays weekDays$$0;
    public final static Parcelable.Creator<WeekDays$$Parcelable> CREATOR = new Creator<WeekDays$$Parcelable>() {


        @Override
        public WeekDays$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new WeekDays$$Parcelable(WeekDays$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public WeekDays$$Parcelable[] newArray(int size) {
            return new WeekDays$$Parcelable[size] ;
        }

    }
    ;

    public WeekDays$$Parcelable(WeekDays weekDays) {
        super();
        this.weekDays$$0 = weekDays;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(weekDays$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * The map travels as its size (-1 for null), then each day's name and its flag (-1 for a
     * null flag, else 1 and the value).
     */
    public static void write(WeekDays weekDays, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(weekDays);
        // A key other than -1 means this WeekDays was written earlier through the same collection,
        // so only its id is written.
        if (identity != (-1)) {
            parcel .writeInt(identity) ;
        } else {
            parcel .writeInt(identityCollection .put(weekDays));
            java.util.HashMap<Day, Boolean> selectedWeekDays = weekDays .selectedWeekDays;
            if (selectedWeekDays == null) {
                // -1 marks a null map; an empty map writes size 0 and no entries, so the two stay
                // distinct after reading.
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(selectedWeekDays .size());
                for (java.util.Map.Entry<Day, Boolean> entry : selectedWeekDays .entrySet()) {
                    parcel .writeString(((entry .getKey() == null)?null:entry .getKey() .name()));
                    if (entry .getValue() == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        // Each entry is the day's name plus one or two ints: true writes 1 then 1,
                        // false writes 1 then 0, a null flag writes -1 alone.
                        parcel .writeInt((entry .getValue()? 1 : 0));
                    }
                }
            }
        }
    }

    @Override
    public WeekDays getParcel() {
        return weekDays$$0;
    }

    public static WeekDays read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int id = parcel .readInt();
        WeekDays entity;
        if (identityCollection .containsKey(id)) {
            if (identityCollection .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((WeekDays) identityCollection .get(id));
        } else {
            // The reservation holds an id while the object is built; meeting a reserved id again
            // triggers the loop exception above.
            int reservation = identityCollection .reserve();
            entity = new WeekDays();
            identityCollection .put(reservation, entity);
            int size = parcel .readInt();
            java.util.HashMap<Day, Boolean> selectedWeekDays = null;
            // A negative size restores a null map; size 0 gives an empty map.
            if (size >= 0) {
                selectedWeekDays = new java.util.HashMap<>();
                for (int i = 0; i < size; i++) {
                    String dayName = parcel .readString();
                    // Enum.valueOf throws IllegalArgumentException when the name matches no Day
                    // constant, so written names must still exist when read.
                    Day day = ((dayName == null)?null:Enum .valueOf(com.melrotro.viper.utils.Day.class, dayName));
                    // The first readInt is the presence marker; only when it is not negative is a
                    // second int read, and only 1 gives true. For the ints 1, 0 the flag reads as
                    // false; for -1 it reads as null and no second int is consumed.
                    Boolean selected = ((parcel .readInt() < 0)?null:(parcel .readInt() == 1));
                    selectedWeekDays .put(day, selected);
                }
            }
            entity .selectedWeekDays = selectedWeekDays;
            // Under the wire id, later references to this WeekDays resolve to the same entity.
            identityCollection .put(id, entity);
            return entity;
        }
    }


}
