/*
 * Checks how module bytes become status values: ExtendedStatus from its four bytes and from its
 * hex string, and each single-value D2D request through answer, which subscribes, sends one
 * successful D2D answer and returns the first emitted value. A third test covers the byte values
 * that make a request emit an absent Optional.
 */
package co.renrorio.directardware;

import co.renrorio.directardware.ngmm.connection.D2dOperations;
import co.renrorio.directardware.ngmm.d2d.TirePressureSensorStatus;
import co.renrorio.directardware.protocol.d2d.D2DMessageType;
import co.renrorio.directardware.status.ExtendedStatus;

import com.google.common.base.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

import static co.renrorio.directardware.protocol.d2d.D2DResponseMessageType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatusDecodingTest {

    private final FakeLink link = new FakeLink();

    /**
     * These are the D2D operations of a connection opened directly on the fake link, with no
     * session.
     */
    private final D2dOperations d2d = link.open().d2d();

    @Test
    public void extendedStatusIsDecodedFromItsFourBytes() {
        // The battery voltage is the last byte divided by 10, so 125 gives 12.5.
        ExtendedStatus status = ExtendedStatus.from(new byte[]{(byte) 0x83, 0x22, 0x11, 125});

        assertTrue(status.isIgnitionOn() && status.isLocked() && status.isRemoteStarterRunning());
        assertFalse(status.isArmed() || status.isSirenOn() || status.isPanicOn());
        assertTrue(status.isTrunkTriggerOpen() && status.hasDtcCode());
        assertFalse(status.isDoorTriggerOpen() || status.isHoodTriggerOpen());
        assertTrue(status.hasEngineStarted() && status.hasPanicStateChanged());
        assertFalse(status.hasEngineStopped() || status.hasEngineStartFailed());
        assertEquals(12.5f, status.getBatteryVoltage(), 0.001f);

        // The stored (and cloud) form is the same bytes in hexadecimal.
        status.setDtcCodeIsAvailable(false);
        // Clearing the DTC flag turns the second byte 0x22 into 0x02, and 13.1 V is stored as 131
        // = 0x83. The result is 83 02 11 83.
        status.setBatteryVoltage(13.1f);
        assertEquals("83021183", status.serialize());
        // Parsing the hex string back keeps the flags, with the DTC flag now cleared.
        ExtendedStatus stored = ExtendedStatus.from(status.serialize());
        assertFalse(stored.hasDtcCode());
        assertTrue(stored.isRemoteStarterRunning() && stored.isBatteryVoltageValid());

        // A zero voltage byte reads as invalid.
        assertFalse(ExtendedStatus.from("00000000").isBatteryVoltageValid());
        // Fewer than four bytes are rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ExtendedStatus.from(new byte[]{1, 2}));
    }

    @Test
    public void valuesAreConvertedFromTheModuleBytes() {
        // Each line pairs a raw answer byte with the value the request should emit; the battery
        // byte 12 passes through unchanged.
        assertEquals(Optional.of(12), answer(d2d.requestBattery(), SET_BAT_VOLT, 12));
        // Both temperature cases match subtracting 40: 100 gives 60 and 0 gives -40.
        assertEquals(Optional.of(60), answer(d2d.requestCabinTemperature(), SET_SENS_TEMP, 100));
        assertEquals(Optional.of(-40), answer(d2d.requestEngineTemperature(), SET_ENG_TEMP, 0));
        assertEquals(Optional.of(100), answer(d2d.requestFuel(), SET_FUEL_LEVEL, 250));
        assertEquals(Optional.of(15), answer(d2d.requestDiagnosticTroubleCodeCount(), SET_DTC, 20));
        // The two odometer bytes are read high byte first: 1 * 256 + 2 = 258.
        assertEquals(Optional.of(258), answer(d2d.requestOdometer(), SET_ODO, 1, 2));
        assertEquals(Optional.of(90), answer(d2d.requestEngineRunTimeInMinutes(), SET_RUNTIME, 90));
        // TPMS byte 0 maps to HEALTHY and 3 maps to ERROR.
        assertEquals(Optional.of(TirePressureSensorStatus.HEALTHY), answer(d2d.requestTirePressureSensorStatus(), SET_TPMS, 0));
        assertEquals(Optional.of(TirePressureSensorStatus.ERROR), answer(d2d.requestTirePressureSensorStatus(), SET_TPMS, 3));
        // 0x80 alone in the first extended status byte marks the remote starter as running.
        assertTrue(answer(d2d.requestExtendedStatus(), SET_EXTENDED_STATUS, 0x80, 0, 0, 0).get().isRemoteStarterRunning());
        assertTrue(answer(d2d.requestInputStatus(), SET_STATUS, 1).isPresent());
    }

    @Test
    public void unsupportedValuesAreAbsent() {
        // Fuel 0xFF, odometer 0xFFFF, and all-zero extended or input status come back as absent
        // values, not as errors.
        assertFalse(answer(d2d.requestFuel(), SET_FUEL_LEVEL, 0xFF).isPresent());
        assertFalse(answer(d2d.requestOdometer(), SET_ODO, 0xFF, 0xFF).isPresent());
        assertFalse(answer(d2d.requestExtendedStatus(), SET_EXTENDED_STATUS, 0, 0, 0, 0).isPresent());
        assertFalse(answer(d2d.requestInputStatus(), SET_STATUS, 0).isPresent());
        // 0xFF is a plain value where 0x00 marks unsupported, and the other way round.
        assertTrue(answer(d2d.requestFuel(), SET_FUEL_LEVEL, 0).isPresent());
    }

    /**
     * Relies on the answer completing the request while answerD2d runs. Completion is asserted
     * before reading, and get(0) throws if no value was emitted.
     */
    private <T> T answer(Observable<T> request, D2DMessageType type, int... data) {
        TestSubscriber<T> subscriber = TestSubscriber.create();
        request.subscribe(subscriber);
        link.answerD2d(type, data);
        subscriber.assertNoErrors();
        subscriber.assertCompleted();
        return subscriber.getOnNextEvents().get(0);
    }
}
