/*
 * Drives D2D requests of an NgmmDeviceConnection over FakeLink and checks which incoming packets
 * complete them. Each test subscribes a TestSubscriber, which makes the connection write its
 * request, then feeds crafted response or broadcast packets and asserts what the subscriber saw.
 * The first test covers matching answers to requests, the second the failures that end a request,
 * the third the broadcast event stream.
 */
package co.renrorio.directardware;

import co.renrorio.directardware.exception.NgmmDeviceInternalTimeoutException;
import co.renrorio.directardware.exception.NgmmDeviceStateMachineException;
import co.renrorio.directardware.ngmm.connection.NgmmDeviceConnection;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;
import co.renrorio.directardware.packet.XklResponseStatus;
import co.renrorio.directardware.protocol.d2d.D2DControlMessageType;
import co.renrorio.directardware.protocol.d2d.D2DMessage;
import co.renrorio.directardware.protocol.d2d.D2DRequestMessageType;
import co.renrorio.directardware.protocol.d2d.D2DStatusMessageType;
import co.renrorio.directardware.status.ExtendedStatus;

import com.google.common.base.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

import static co.renrorio.directardware.protocol.d2d.D2DResponseMessageType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class D2dRequestTest {

    /**
     * One fake link per test instance. The connection below is opened on it, so every packet a
     * test sends reaches that connection.
     */
    private final FakeLink link = new FakeLink();

    private final NgmmDeviceConnection connection = link.open();

    @Test
    public void requestIsAnsweredOnlyByItsResponse() throws Exception {
        TestSubscriber<Optional<Integer>> rpm = TestSubscriber.create();
        connection.d2d().requestRpm().subscribe(rpm);

        // The request is read right after subscribing, so the test relies on it being written
        // during subscription.
        XklPacketDecoder request = link.lastRequest();
        assertEquals(XklPacketType.D2D, request.readRequestType());
        assertEquals(D2DRequestMessageType.REQ_RPM.getId(), request.readByte());
        assertEquals(0, request.readData().length);

        // Neither a D2D answer of another message type nor SET_RPM sent as a broadcast completes
        // the RPM request.
        link.answerD2d(SET_SPEED, 1);
        link.sendD2d(XklPacketType.D2D_BROADCAST, XklResponseStatus.SUCCESS, SET_RPM, 2);
        rpm.assertNoValues();
        // The two data bytes are read high byte first: 0x0B * 256 + 0xB8 = 2816 + 184 = 3000.
        link.answerD2d(SET_RPM, 0x0B, 0xB8);
        rpm.assertValue(Optional.of(3000));
        rpm.assertCompleted();

        TestSubscriber<Boolean> lock = TestSubscriber.create();
        // A control message is confirmed by a D2D answer carrying the same control type, and it
        // then emits true.
        connection.d2d().sendControlMessage(D2DControlMessageType.FN_LOCK_REM1_ON).subscribe(lock);
        link.answerD2d(D2DControlMessageType.FN_LOCK_REM1_ON);
        lock.assertValue(true);

        TestSubscriber<Optional<String>> vin = TestSubscriber.create();
        connection.d2d().requestVin().subscribe(vin);
        // Six chunks, 17 characters in all, are sent as SET_VIN_1 and the five types declared
        // after it, so the ordinal lookup depends on that declaration order. The VIN is emitted
        // only once the chunks are joined.
        String[] chunks = {"1HG", "CM8", "263", "3A0", "043", "52"};
        for (int i = 0; i < chunks.length; i++) {
            link.answerD2d(values()[SET_VIN_1.ordinal() + i], chunks[i].chars().toArray());
        }
        vin.assertValue(Optional.of("1HGCM82633A004352"));
    }

    @Test
    public void deviceErrorsEndTheRequest() {
        TestSubscriber<Optional<Integer>> failed = TestSubscriber.create();
        connection.d2d().requestOdometer().subscribe(failed);
        // A D2D answer with FAILURE status ends the request with a state-machine error instead of
        // a value.
        link.sendD2d(XklPacketType.D2D, XklResponseStatus.FAILURE, SET_ODO);
        failed.assertError(NgmmDeviceStateMachineException.class);

        TestSubscriber<Optional<Integer>> internalTimeout = TestSubscriber.create();
        connection.d2d().requestOdometer().subscribe(internalTimeout);
        // An internal-timeout packet, though not of D2D type, still fails the pending D2D request.
        link.send(XklPacketType.NGMM_INTERNAL_TIMEOUT_ERROR, XklResponseStatus.FAILURE);
        internalTimeout.assertError(NgmmDeviceInternalTimeoutException.class);

        TestSubscriber<Optional<Integer>> garbled = TestSubscriber.create();
        connection.d2d().requestOdometer().subscribe(garbled);
        // Raw bytes handed straight to the notification stream, not built by XklPacket, also end
        // the request with a state-machine error.
        link.connectionNotifies(new byte[]{(byte) 0xAA, 0, 9, 1, (byte) 0xBB});
        garbled.assertError(NgmmDeviceStateMachineException.class);
    }

    @Test
    public void broadcastsAreDecoded() {
        TestSubscriber<D2DMessage<?>> events = TestSubscriber.create();
        // Takes the first two decoded broadcast events, then completes.
        connection.broadcast().readD2DEvents(2).subscribe(events);

        // A plain D2D response is not a broadcast and is not counted, so the two events are the
        // extended status and the trunk status.
        link.answerD2d(SET_RPM, 1);
        link.sendD2d(XklPacketType.D2D_BROADCAST, XklResponseStatus.SUCCESS, SET_EXTENDED_STATUS, 0x02, 0, 0, 0);
        link.sendD2d(XklPacketType.D2D_BROADCAST, XklResponseStatus.SUCCESS, D2DStatusMessageType.SET_TRUNK_OPEN);

        events.assertValueCount(2);
        events.assertCompleted();
        // The extended status byte 0x02 reads as locked.
        assertTrue(((ExtendedStatus) events.getOnNextEvents().get(0).getPayload()).isLocked());
        assertEquals(D2DStatusMessageType.SET_TRUNK_OPEN, events.getOnNextEvents().get(1).getType());
    }
}
