/*
 * Checks the paired-phone list of a connection: how a WHITELIST_READ answer is parsed into slots,
 * which entries make the whole list fail, and what is written to rename or delete a slot. list and
 * entry build answers in the layout the parser reads: a count byte, then for each entry its slot
 * index, type, phone id, name and attribute data.
 */
package co.renrorio.directardware;

import co.renrorio.directardware.exception.NgmmDeviceStateMachineException;
import co.renrorio.directardware.ngmm.connection.NgmmDeviceConnection;
import co.renrorio.directardware.ngmm.security.PhoneId;
import co.renrorio.directardware.ngmm.whitelist.TrustedDevice;
import co.renrorio.directardware.ngmm.whitelist.TrustedDevices;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;
import co.renrorio.directardware.packet.XklResponseStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TrustedDeviceListTest {

    private final FakeLink link = new FakeLink();

    private final NgmmDeviceConnection connection = link.open();

    private final PhoneId phone = PhoneId.random();

    @Test
    public void listIsParsedFromTheModuleAnswer() throws Exception {
        TestSubscriber<TrustedDevices> list = TestSubscriber.create();
        // Subscribing writes the WHITELIST_READ request.
        connection.whiteList().pairedPhones().subscribe(list);
        assertEquals(XklPacketType.WHITELIST_READ, link.lastRequest().readRequestType());

        // Two entries: slot 1 is a phone named Pixel with attribute 7, and slot 3 is type 1 with
        // an empty name and no attributes.
        link.send(entry(entry(list(2), 1, 0, phone, "Pixel", 7), 3, 1, PhoneId.random(), "", 0).build());

        TrustedDevices devices = list.getOnNextEvents().get(0);
        assertEquals(2, devices.size());
        // Slot 1 is the primary. Slot 2 is empty, so getSecondaryOne is absent, and slot 3 is
        // getSecondaryTwo.
        TrustedDevice primary = devices.getPrimary().get();
        assertEquals(TrustedDevice.Type.PHONE, primary.getType());
        assertEquals(phone, primary.getPhoneId());
        assertEquals("Pixel", primary.getName());
        // Attribute 7 comes back as the one-byte array {7}.
        assertArrayEquals(new byte[]{7}, primary.getAttributes());
        assertFalse(devices.getSecondaryOne().isPresent());
        assertEquals(TrustedDevice.Type.REMOTE, devices.getSecondaryTwo().get().getType());
        // An empty name reads as no name.
        assertFalse(devices.getSecondaryTwo().get().hasName());
    }

    @Test
    public void badEntriesFailTheList() {
        // Slot index 7 and type 5 each fail the whole list. So does an entry whose name is a
        // single raw byte and that has no attribute data.
        assertListRejected(entry(list(1), 7, 0, phone, "Pixel", 0));
        assertListRejected(entry(list(1), 1, 5, phone, "Pixel", 0));
        assertListRejected(list(1).writeByte(1).writeByte(0).writeData(phone.getValue()).writeByte('P'));
    }

    @Test
    public void changesAreSentForTheSlot() throws Exception {
        TestSubscriber<Void> rename = TestSubscriber.create();
        connection.whiteList().namePhone(2, "Car").subscribe(rename);

        XklPacketDecoder request = link.lastRequest();
        assertEquals(XklPacketType.WHITELIST_NAME, request.readRequestType());
        // The slot number byte comes before the new name.
        assertEquals(2, request.readByte());
        assertEquals("Car", request.readString());
        link.send(XklPacketType.WHITELIST_NAME, XklResponseStatus.SUCCESS);
        rename.assertCompleted();

        TestSubscriber<Void> delete = TestSubscriber.create();
        connection.whiteList().deletePhone(3).subscribe(delete);
        // A FAILURE status ends the delete with a state-machine error; the request written was
        // still WHITELIST_DELETE.
        link.send(XklPacketType.WHITELIST_DELETE, XklResponseStatus.FAILURE);
        delete.assertError(NgmmDeviceStateMachineException.class);
        assertEquals(XklPacketType.WHITELIST_DELETE, link.lastRequest().readRequestType());
    }

    /**
     * Each call requests the list again, answers it with the given packet and expects an error
     * instead of a list.
     */
    private void assertListRejected(XklPacket.Builder answer) {
        TestSubscriber<TrustedDevices> list = TestSubscriber.create();
        connection.whiteList().pairedPhones().subscribe(list);
        link.send(answer.build());
        list.assertError(NgmmDeviceStateMachineException.class);
    }

    private static XklPacket.Builder list(int count) {
        return XklPacket.response(XklPacketType.WHITELIST_READ, XklResponseStatus.SUCCESS).writeByte(count);
    }

    /**
     * Appends one entry to the builder, so calls nest to list several entries in order. Attribute
     * 0 means empty attribute data.
     */
    private static XklPacket.Builder entry(XklPacket.Builder list, int index, int type, PhoneId phoneId, String name, int attribute) {
        return list.writeByte(index).writeByte(type).writeData(phoneId.getValue()).writeString(name)
                .writeData(attribute == 0 ? new byte[0] : new byte[]{(byte) attribute});
    }
}
