package co.renrorio.directardware.ngmm.connection;

import android.content.Context;

import co.renrorio.directardware.exception.security.SecurityUnauthorizedException;
import co.renrorio.directardware.ngmm.security.PhoneId;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * Pairing and sessions. Pairing (allowed while the module is in pairing mode) gives this phone a
 * session key, and bonding adds the phone to the trusted devices. A secure session is opened by
 * sending the phone id, receiving a challenge and answering with HMAC-SHA256(session key,
 * challenge).
 */
public class SecurityOperations extends AbstractNgmmDeviceOperations {

    private static final String SIGNATURE_ALGORITHM = "HmacSHA256";

    SecurityOperations(Context context, RxBleDevice rxBleDevice, RxBleConnection rxBleConnection) {
        super(context, rxBleDevice, rxBleConnection);
    }

    /**
     * @return the session key given by the device
     */
    public Observable<byte[]> pair(PhoneId phoneId) {
        return command(XklPacketType.PAIR,
                XklPacket.request(XklPacketType.PAIR).writeData(phoneId.getValue()).build(),
                XklPacketDecoder::readData);
    }

    public Single<Void> bond() {
        return command(XklPacketType.BOND, XklPacket.request(XklPacketType.BOND).build(), decoder -> (Void) null)
                .toSingle();
    }

    /**
     * Puts the device in pairing mode so that another phone can pair.
     */
    public Observable<Void> allowUserPairingObservable() {
        return command(XklPacketType.ALLOW_PAIRING, XklPacket.request(XklPacketType.ALLOW_PAIRING).build(),
                decoder -> null);
    }

    public Completable openSession(PhoneId phoneId, byte[] sessionKey) {
        if (sessionKey == null) {
            return Completable.error(new SecurityUnauthorizedException("No session key for this device, pair first."));
        }

        return command(XklPacketType.SESSION_OPEN,
                XklPacket.request(XklPacketType.SESSION_OPEN).writeData(phoneId.getValue()).build(),
                XklPacketDecoder::readData)
                .flatMap(challenge -> command(XklPacketType.SESSION_AUTHENTICATE,
                        XklPacket.request(XklPacketType.SESSION_AUTHENTICATE).writeData(sign(sessionKey, challenge)).build(),
                        decoder -> null))
                .toCompletable();
    }

    public Completable openInstallerSession() {
        return command(XklPacketType.INSTALLER_SESSION, XklPacket.request(XklPacketType.INSTALLER_SESSION).build(),
                decoder -> null)
                .toCompletable();
    }

    static byte[] sign(byte[] sessionKey, byte[] challenge) {
        try {
            Mac mac = Mac.getInstance(SIGNATURE_ALGORITHM);
            mac.init(new SecretKeySpec(sessionKey, SIGNATURE_ALGORITHM));
            return mac.doFinal(challenge);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new SecurityUnauthorizedException("Unusable session key: " + e.getMessage());
        }
    }
}
