// Stand-in for the vehicle's Bluetooth module (the DS4 / NGMM module, a device): not rebuilt; it answers the XKL packets
// the app's Bluetooth library writes (pairing, secure session, trusted-device list, pairing mode, D2D requests and remote
// commands) from the state it keeps, and broadcasts the vehicle's extended status after each command.
package vehiclemodule;

import co.renrorio.directardware.exception.XklPacketException;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;
import co.renrorio.directardware.packet.XklResponseStatus;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * One module. Its trusted devices sit in slots 0 to 4: slot 0 holds the module's own remote, slot 1
 * the primary phone, slots 2 to 4 the other phones. A phone pairs only while the module is in
 * pairing mode; every other operation needs an open session (a paired phone that signed the
 * module's challenge with its session key) or, for the installer, installer mode.
 */
public final class VehicleModuleStandIn {

    /** Offset of the advertised flags in the scan record: bit 0 pairing mode, bit 7 installer mode. */
    public static final int FLAGS_OFFSET = 7;
    private static final int SCAN_RECORD_SIZE = 31;
    private static final int SLOT_COUNT = 5;
    private static final int FULL = 4;

    // D2D message ids, as the library's protocol enums give them.
    private static final int FN_LOCK = 0x01;
    private static final int FN_UNLOCK_ALL = 0x02;
    private static final int FN_UNLOCK_DRIVER = 0x03;
    private static final int FN_START_STOP = 0x04;
    private static final int FN_AUX1 = 0x05;
    private static final int FN_AUX2 = 0x06;
    private static final int FN_PANIC = 0x07;
    private static final int FN_TRUNK = 0x08;
    private static final int REQUEST_FIRST = 0x10;
    private static final int REQUEST_LAST = 0x22;
    private static final int REQUEST_EXTENDED_STATUS = 0x14;
    private static final int ANSWER_OFFSET = 0x40;
    private static final int SET_EXTENDED_STATUS = 0x54;

    // Extended status bits.
    private static final int STATE_LOCKED = 1;
    private static final int STATE_PANIC = 4;
    private static final int STATE_REMOTE_STARTER = 7;
    private static final int INPUT_TRUNK_OPEN = 1;
    private static final int EVENT_ENGINE_STARTED = 0;
    private static final int EVENT_ENGINE_STOPPED = 1;
    private static final int EVENT_PANIC_CHANGED = 4;

    private final String macAddress;
    private final String name;
    private final SecureRandom random = new SecureRandom();

    private final Map<Integer, Slot> slots = new TreeMap<>();
    private final List<String> commands = new ArrayList<>();
    private boolean pairingMode;
    private boolean installerMode;
    private int rssi = -60;

    private Slot pairingPhone;
    private byte[] challengePhoneId;
    private byte[] challenge;

    // Vehicle
    private int states;
    private int inputs;
    private int events;
    private int batteryTenths = 126;
    private int cabinTemperatureCelsius = 21;
    private int engineTemperatureCelsius = 85;
    private int fuelPercent = 75;
    private int odometer = 42_195;
    private int rpm;
    private int speed;
    private int runtimeMinutes;
    private String vin = "1HGCM82633A004352";

    public VehicleModuleStandIn(String macAddress, String name) {
        this.macAddress = macAddress;
        this.name = name;
        slots.put(0, new Slot(0, 1, new byte[16], "DEIP-REMOTE", null));
        states = 1 << STATE_LOCKED;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public synchronized int getRssi() {
        return rssi;
    }

    public synchronized void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public synchronized void setPairingMode(boolean pairingMode) {
        this.pairingMode = pairingMode;
    }

    public synchronized boolean isPairingMode() {
        return pairingMode;
    }

    public synchronized void setInstallerMode(boolean installerMode) {
        this.installerMode = installerMode;
    }

    public synchronized boolean isLocked() {
        return bit(states, STATE_LOCKED);
    }

    public synchronized boolean isRemoteStarterRunning() {
        return bit(states, STATE_REMOTE_STARTER);
    }

    /** The D2D commands the module received, by id in hexadecimal ("0x01"...). */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    /** Names of the trusted devices, in slot order. */
    public synchronized List<String> getTrustedDeviceNames() {
        List<String> names = new ArrayList<>();
        for (Slot slot : slots.values()) {
            names.add(slot.name);
        }
        return names;
    }

    /** Adds a phone paired elsewhere, in the first free phone slot. */
    public synchronized void addTrustedPhone(String phoneName) {
        byte[] phoneId = new byte[16];
        random.nextBytes(phoneId);
        byte[] key = new byte[16];
        random.nextBytes(key);
        addTrustedPhone(phoneName, phoneId, key);
    }

    /** Adds a phone that paired earlier with this id and was given this session key. */
    public synchronized void addTrustedPhone(String phoneName, byte[] phoneId, byte[] key) {
        int index = freePhoneSlot();
        if (index < 0) {
            throw new IllegalStateException("The module holds no more phones.");
        }
        slots.put(index, new Slot(index, 0, phoneId, phoneName, key));
    }

    /** What the module advertises. */
    public synchronized byte[] scanRecord() {
        byte[] record = new byte[SCAN_RECORD_SIZE];
        int flags = (pairingMode ? 1 : 0) | (installerMode ? 0x80 : 0);
        record[FLAGS_OFFSET] = (byte) flags;
        return record;
    }

    /**
     * Answers one complete request frame with the frames the module sends back: the answer, then
     * any broadcast the request caused.
     */
    public synchronized List<byte[]> handle(byte[] frame, Session session) {
        try {
            XklPacketDecoder decoder = XklPacket.decoder(frame);
            XklPacketType type = decoder.readRequestType();
            switch (type) {
                case PAIR:
                    return one(pair(decoder.readData()));
                case BOND:
                    return one(bond());
                case SESSION_OPEN:
                    return one(openSession(decoder.readData()));
                case SESSION_AUTHENTICATE:
                    return one(authenticate(decoder.readData(), session));
                case INSTALLER_SESSION:
                    session.installer = installerMode;
                    return one(status(type, installerMode ? XklResponseStatus.SUCCESS : XklResponseStatus.UNAUTHORIZED));
                case ALLOW_PAIRING:
                    if (!session.authenticated()) {
                        return one(status(type, XklResponseStatus.UNAUTHORIZED));
                    }
                    pairingMode = true;
                    return one(status(type, XklResponseStatus.SUCCESS));
                case WHITELIST_READ:
                case WHITELIST_DELETE:
                case WHITELIST_MAKE_PRIMARY:
                case WHITELIST_NAME:
                    if (!session.authenticated()) {
                        return one(status(type, XklResponseStatus.UNAUTHORIZED));
                    }
                    return one(whiteList(type, decoder));
                case D2D:
                    if (!session.authenticated()) {
                        return one(status(type, XklResponseStatus.UNAUTHORIZED));
                    }
                    return d2d(decoder.readByte() & 0xFF);
                default:
                    return one(status(type, XklResponseStatus.FAILURE));
            }
        } catch (XklPacketException e) {
            return Collections.emptyList();
        }
    }

    private byte[] pair(byte[] phoneId) {
        if (!pairingMode || freePhoneSlot() < 0) {
            return status(XklPacketType.PAIR, XklResponseStatus.FAILURE);
        }
        byte[] key = new byte[16];
        random.nextBytes(key);
        pairingPhone = new Slot(-1, 0, phoneId, "Phone", key);
        return XklPacket.response(XklPacketType.PAIR, XklResponseStatus.SUCCESS).writeData(key).build().getPayload();
    }

    private byte[] bond() {
        int index = freePhoneSlot();
        if (pairingPhone == null || index < 0) {
            return status(XklPacketType.BOND, XklResponseStatus.FAILURE);
        }
        removePhone(pairingPhone.phoneId);
        index = freePhoneSlot();
        slots.put(index, new Slot(index, 0, pairingPhone.phoneId, pairingPhone.name, pairingPhone.key));
        pairingPhone = null;
        pairingMode = false;
        return status(XklPacketType.BOND, XklResponseStatus.SUCCESS);
    }

    private byte[] openSession(byte[] phoneId) {
        if (findPhone(phoneId) == null) {
            return status(XklPacketType.SESSION_OPEN, XklResponseStatus.UNAUTHORIZED);
        }
        challengePhoneId = phoneId;
        challenge = new byte[16];
        random.nextBytes(challenge);
        return XklPacket.response(XklPacketType.SESSION_OPEN, XklResponseStatus.SUCCESS).writeData(challenge).build().getPayload();
    }

    private byte[] authenticate(byte[] signature, Session session) {
        Slot phone = challengePhoneId == null ? null : findPhone(challengePhoneId);
        if (phone == null || challenge == null || !Arrays.equals(sign(phone.key, challenge), signature)) {
            return status(XklPacketType.SESSION_AUTHENTICATE, XklResponseStatus.UNAUTHORIZED);
        }
        session.phoneId = phone.phoneId;
        challenge = null;
        return status(XklPacketType.SESSION_AUTHENTICATE, XklResponseStatus.SUCCESS);
    }

    private byte[] whiteList(XklPacketType type, XklPacketDecoder decoder) throws XklPacketException {
        if (type == XklPacketType.WHITELIST_READ) {
            XklPacket.Builder answer = XklPacket.response(type, XklResponseStatus.SUCCESS).writeByte(slots.size());
            for (Slot slot : slots.values()) {
                answer.writeByte(slot.index).writeByte(slot.type).writeData(slot.phoneId).writeString(slot.name)
                        .writeData(new byte[0]);
            }
            return answer.build().getPayload();
        }
        int index = decoder.readByte() & 0xFF;
        Slot slot = slots.get(index);
        if (slot == null || slot.type != 0) {
            return status(type, XklResponseStatus.FAILURE);
        }
        if (type == XklPacketType.WHITELIST_DELETE) {
            slots.remove(index);
        } else if (type == XklPacketType.WHITELIST_MAKE_PRIMARY) {
            Slot primary = slots.remove(1);
            slots.remove(index);
            slots.put(1, slot.at(1));
            if (primary != null && index != 1) {
                slots.put(index, primary.at(index));
            }
        } else {
            slot.name = decoder.readString();
        }
        return status(type, XklResponseStatus.SUCCESS);
    }

    private List<byte[]> d2d(int id) {
        if (id >= REQUEST_FIRST && id <= REQUEST_LAST) {
            return one(d2dAnswer(id + ANSWER_OFFSET, value(id)));
        }
        if (id < FN_LOCK || id > FN_TRUNK) {
            return one(status(XklPacketType.D2D, XklResponseStatus.FAILURE));
        }
        commands.add(String.format("0x%02X", id));
        events = 0;
        switch (id) {
            case FN_LOCK:
                states |= 1 << STATE_LOCKED;
                break;
            case FN_UNLOCK_ALL:
            case FN_UNLOCK_DRIVER:
                states &= ~(1 << STATE_LOCKED);
                break;
            case FN_START_STOP:
                states ^= 1 << STATE_REMOTE_STARTER;
                events = 1 << (bit(states, STATE_REMOTE_STARTER) ? EVENT_ENGINE_STARTED : EVENT_ENGINE_STOPPED);
                runtimeMinutes = bit(states, STATE_REMOTE_STARTER) ? 15 : 0;
                break;
            case FN_PANIC:
                states ^= 1 << STATE_PANIC;
                events = 1 << EVENT_PANIC_CHANGED;
                break;
            case FN_TRUNK:
                inputs |= 1 << INPUT_TRUNK_OPEN;
                break;
            default:
                // AUX outputs change nothing the status reports.
                break;
        }
        List<byte[]> frames = new ArrayList<>();
        frames.add(d2dAnswer(id, new byte[0]));
        frames.add(XklPacket.response(XklPacketType.D2D_BROADCAST, XklResponseStatus.SUCCESS)
                .writeByte(SET_EXTENDED_STATUS).writeData(extendedStatus()).build().getPayload());
        return frames;
    }

    private byte[] value(int request) {
        switch (request) {
            case 0x10: return new byte[]{(byte) (batteryTenths / 10)};  // whole volts, as D2dOperations reads it
            case 0x11: return new byte[]{(byte) (cabinTemperatureCelsius + 40)};
            case 0x12: return new byte[]{(byte) (runtimeMinutes >> 8), (byte) runtimeMinutes};
            case 0x13: return new byte[]{(byte) (engineTemperatureCelsius + 40)};
            case REQUEST_EXTENDED_STATUS: return extendedStatus();
            case 0x15: return new byte[]{(byte) fuelPercent};
            case 0x16: return new byte[]{(byte) inputs};
            case 0x17: return new byte[]{0};
            case 0x18: return new byte[]{0};
            case 0x19: return new byte[]{(byte) (odometer >> 16), (byte) (odometer >> 8), (byte) odometer};
            case 0x1A: return new byte[]{(byte) (rpm >> 8), (byte) rpm};
            case 0x1B: return new byte[]{(byte) speed};
            case 0x1C: return new byte[]{0};
            default:
                // VIN in six chunks of three characters (the last one shorter).
                int chunk = request - 0x1D;
                int start = Math.min(vin.length(), chunk * 3);
                return vin.substring(start, Math.min(vin.length(), start + 3)).getBytes();
        }
    }

    private byte[] extendedStatus() {
        return new byte[]{(byte) states, (byte) inputs, (byte) events, (byte) batteryTenths};
    }

    private static byte[] d2dAnswer(int id, byte[] data) {
        return XklPacket.response(XklPacketType.D2D, XklResponseStatus.SUCCESS).writeByte(id).writeData(data)
                .build().getPayload();
    }

    private static byte[] status(XklPacketType type, XklResponseStatus status) {
        return XklPacket.response(type, status).build().getPayload();
    }

    private static List<byte[]> one(byte[] frame) {
        return Collections.singletonList(frame);
    }

    private int freePhoneSlot() {
        if (slots.size() >= FULL) {
            return -1;
        }
        for (int index = 1; index < SLOT_COUNT; index++) {
            if (!slots.containsKey(index)) {
                return index;
            }
        }
        return -1;
    }

    private Slot findPhone(byte[] phoneId) {
        for (Slot slot : slots.values()) {
            if (slot.type == 0 && Arrays.equals(slot.phoneId, phoneId)) {
                return slot;
            }
        }
        return null;
    }

    private void removePhone(byte[] phoneId) {
        Slot slot = findPhone(phoneId);
        if (slot != null) {
            slots.remove(slot.index);
        }
    }

    private static boolean bit(int value, int index) {
        return (value & (1 << index)) != 0;
    }

    private static byte[] sign(byte[] key, byte[] challenge) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(challenge);
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }

    /** What one connection has proved to the module. */
    public static final class Session {
        byte[] phoneId;
        boolean installer;

        boolean authenticated() {
            return phoneId != null || installer;
        }
    }

    private static final class Slot {
        final int index;
        final int type;
        final byte[] phoneId;
        final byte[] key;
        String name;

        Slot(int index, int type, byte[] phoneId, String name, byte[] key) {
            this.index = index;
            this.type = type;
            this.phoneId = phoneId;
            this.name = name;
            this.key = key;
        }

        Slot at(int newIndex) {
            return new Slot(newIndex, type, phoneId, name, key);
        }
    }
}
