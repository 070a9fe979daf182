/*
 * Checks the secure session handshake and request timeouts over FakeLink. openSecureConnection
 * writes SESSION_OPEN carrying the phone id, answers the device's challenge with
 * SESSION_AUTHENTICATE carrying an HMAC of it, and emits a connection once that is accepted.
 * Refusals and a null key end in SecurityUnauthorizedException. A silent device ends a request in
 * NgmmStateMachineTimeoutException, and retrying a failed request writes it again.
 */
package co.renrorio.directardware;

import co.renrorio.directardware.exception.NgmmStateMachineTimeoutException;
import co.renrorio.directardware.exception.security.SecurityUnauthorizedException;
import co.renrorio.directardware.ngmm.connection.NgmmDeviceConnection;
import co.renrorio.directardware.ngmm.security.PhoneId;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;
import co.renrorio.directardware.packet.XklResponseStatus;
import co.renrorio.directardware.protocol.d2d.D2DControlMessageType;
import co.renrorio.directardware.protocol.d2d.D2DResponseMessageType;

import com.google.common.base.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NgmmSessionTest {

    private final FakeLink link = new FakeLink();

    /**
     * A new random phone id for each test instance.
     */
    private final PhoneId phoneId = PhoneId.random();

    /**
     * This is the key returned by the supplier passed to openSecureConnection; the HMAC check
     * below uses it.
     */
    private final byte[] sessionKey = {1, 2, 3, 4, 5, 6, 7, 8};

    @Test
    public void secureSessionLeadsToCommandAnswer() throws Exception {
        TestSubscriber<Boolean> command = TestSubscriber.create();
        // The D2D command is chained on the emitted connection, so it is sent only after the
        // session is authenticated.
        link.ngmmDevice().openSecureConnection(phoneId, () -> sessionKey)
                .flatMap(connection -> connection.d2d().sendControlMessage(D2DControlMessageType.FN_TRUNK_REM1_ON))
                .subscribe(command);

        XklPacketDecoder open = link.lastRequest();
        assertEquals(XklPacketType.SESSION_OPEN, open.readRequestType());
        assertEquals(phoneId, PhoneId.from(open.readData()));

        byte[] challenge = {9, 8, 7, (byte) 0xAA};
        // The challenge bytes travel as the data of a successful SESSION_OPEN answer.
        link.send(XklPacket.response(XklPacketType.SESSION_OPEN, XklResponseStatus.SUCCESS).writeData(challenge).build());
        XklPacketDecoder authenticate = link.lastRequest();
        assertEquals(XklPacketType.SESSION_AUTHENTICATE, authenticate.readRequestType());
        // The data of SESSION_AUTHENTICATE must equal HmacSHA256 of the challenge, keyed by the
        // session key.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(sessionKey, "HmacSHA256"));
        assertArrayEquals(mac.doFinal(challenge), authenticate.readData());

        link.send(XklPacketType.SESSION_AUTHENTICATE, XklResponseStatus.SUCCESS);
        // An accepted authentication alone emits nothing to command; the control message still
        // needs its own answer.
        command.assertNoValues();
        link.answerD2d(D2DControlMessageType.FN_TRUNK_REM1_ON);
        command.assertValue(true);
        // Three packets in all: SESSION_OPEN, SESSION_AUTHENTICATE and the control message.
        assertEquals(3, link.requests.size());
    }

    @Test
    public void refusedSessionsFail() {
        TestSubscriber<NgmmDeviceConnection> refused = TestSubscriber.create();
        link.ngmmDevice().openSecureConnection(phoneId, () -> sessionKey).subscribe(refused);
        // An UNAUTHORIZED status on SESSION_OPEN ends the attempt.
        link.send(XklPacketType.SESSION_OPEN, XklResponseStatus.UNAUTHORIZED);
        refused.assertError(SecurityUnauthorizedException.class);

        TestSubscriber<NgmmDeviceConnection> neverPaired = TestSubscriber.create();
        // A key supplier that yields null also ends in SecurityUnauthorizedException.
        link.ngmmDevice().openSecureConnection(phoneId, () -> null).subscribe(neverPaired);
        neverPaired.assertError(SecurityUnauthorizedException.class);
        // Only one packet is written across both attempts.
        assertEquals(1, link.requests.size());
    }

    @Test
    public void silentDeviceTimesOutAndRetriesStartOver() {
        NgmmDeviceConnection connection = link.open();

        TestSubscriber<Boolean> command = TestSubscriber.create();
        // No answer is sent, so the request fails after 50 ms. The two-second wait only bounds how
        // long the test blocks.
        connection.d2d().sendControlMessage(D2DControlMessageType.FN_LOCK_REM1_ON, 50, TimeUnit.MILLISECONDS).subscribe(command);
        command.awaitTerminalEvent(2, TimeUnit.SECONDS);
        command.assertError(NgmmStateMachineTimeoutException.class);

        TestSubscriber<Optional<String>> vin = TestSubscriber.create();
        connection.d2d().requestVin(50, TimeUnit.MILLISECONDS).subscribe(vin);
        // Only the first VIN chunk arrives, so the request times out instead of emitting a partial
        // VIN.
        link.answerD2d(D2DResponseMessageType.SET_VIN_1, 'A');
        vin.awaitTerminalEvent(2, TimeUnit.SECONDS);
        vin.assertError(NgmmStateMachineTimeoutException.class);

        TestSubscriber<Optional<Integer>> rpm = TestSubscriber.create();
        connection.d2d().requestRpm().retry(1).subscribe(rpm);
        // This count is taken after the first RPM request was written.
        int written = link.requests.size();
        link.sendD2d(XklPacketType.D2D, XklResponseStatus.FAILURE, D2DResponseMessageType.SET_RPM);
        // The failure makes retry(1) resubscribe, which writes the RPM request a second time.
        assertEquals(written + 1, link.requests.size());
        link.answerD2d(D2DResponseMessageType.SET_RPM, 7);
        rpm.assertValue(Optional.of(7));
        // retry absorbed the error, so the subscriber sees only the value.
        assertTrue(rpm.getOnErrorEvents().isEmpty());
    }
}
