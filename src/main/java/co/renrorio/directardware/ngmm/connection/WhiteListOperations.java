/*
 * Reads and edits the module's list of trusted devices, each action being one XKL command on the
 * connection. Edits send the entry index as one byte, plus an ASCII name when renaming, and
 * complete once the module answers SUCCESS; reading decodes the whole list from one answer into
 * TrustedDevices.
 */
package co.renrorio.directardware.ngmm.connection;

import android.content.Context;

import co.renrorio.directardware.exception.XklPacketException;
import co.renrorio.directardware.ngmm.security.PhoneId;
import co.renrorio.directardware.ngmm.whitelist.TrustedDevice;
import co.renrorio.directardware.ngmm.whitelist.TrustedDevices;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;

import rx.Completable;
import rx.Single;

/**
 * The module's trusted devices. The list arrives as a count byte, then per device: index (1 byte),
 * type (1 byte, 0 phone, 1 remote), phone id (data), name (zero-terminated) and attributes (data).
 */
public class WhiteListOperations extends AbstractNgmmDeviceOperations {

    WhiteListOperations(Context context, RxBleDevice rxBleDevice, RxBleConnection rxBleConnection) {
        super(context, rxBleDevice, rxBleConnection);
    }

    /**
     * toSingle expects the command to emit one decoded list and then complete.
     */
    public Single<TrustedDevices> pairedPhones() {
        return command(XklPacketType.WHITELIST_READ, XklPacket.request(XklPacketType.WHITELIST_READ).build(),
                WhiteListOperations::readTrustedDevices)
                .toSingle();
    }

    public Completable deletePhone(int index) {
        return indexCommand(XklPacketType.WHITELIST_DELETE, XklPacket.request(XklPacketType.WHITELIST_DELETE), index);
    }

    public Completable makePhonePrimary(int index) {
        return indexCommand(XklPacketType.WHITELIST_MAKE_PRIMARY, XklPacket.request(XklPacketType.WHITELIST_MAKE_PRIMARY), index);
    }

    public Completable namePhone(int index, String name) {
        return indexCommand(XklPacketType.WHITELIST_NAME, XklPacket.request(XklPacketType.WHITELIST_NAME), index, name);
    }

    /**
     * name is empty for delete and make-primary and holds one string for renaming. Example: index
     * 2 named "Car" adds 0x02, 0x43, 0x61, 0x72, 0x00 after the type; the byte written is whatever
     * TrustedDevice.checkIndex returns.
     */
    private Completable indexCommand(XklPacketType type, XklPacket.Builder request, int index, String... name) {
        request.writeByte(TrustedDevice.checkIndex(index));
        for (String value : name) {
            request.writeString(value);
        }
        return command(type, request.build(), decoder -> null).toCompletable();
    }

    static TrustedDevices readTrustedDevices(XklPacketDecoder decoder) throws XklPacketException {
        TrustedDevices.Builder builder = TrustedDevices.builder();
        // The mask keeps the count and indexes unsigned: a byte of 0xFF gives 255, not -1, so at
        // most 255 entries are read.
        int count = decoder.readByte() & 0xFF;
        for (int i = 0; i < count; i++) {
            int index = decoder.readByte() & 0xFF;
            int type = decoder.readByte() & 0xFF;
            byte[] phoneId = decoder.readData();
            String name = decoder.readString();
            byte[] attributes = decoder.readData();
            // All five fields are read before the type is checked, and a type with no matching
            // enum constant fails the whole list.
            if (type >= TrustedDevice.Type.values().length) {
                throw new XklPacketException("Unknown trusted device type [%d].", type);
            }
            try {
                builder.add(new TrustedDevice(index, TrustedDevice.Type.values()[type], PhoneId.from(phoneId), name, attributes));
            } catch (IllegalArgumentException e) {
                // The message carries the entry's position i in the answer, not its index byte.
                throw new XklPacketException(e, "Bad trusted device entry [%d].", i);
            }
        }
        return builder.build();
    }
}
