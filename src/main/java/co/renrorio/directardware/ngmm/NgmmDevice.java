package co.renrorio.directardware.ngmm;

import android.content.Context;

import co.renrorio.directardware.helper.BleConnections;
import co.renrorio.directardware.ngmm.connection.NgmmDeviceConnection;
import co.renrorio.directardware.ngmm.security.PhoneId;

import com.polidea.rxandroidble.RxBleDevice;

import rx.Observable;
import rx.functions.Func0;

/**
 * The vehicle's Bluetooth module. Each open... call connects when subscribed and stays connected
 * until unsubscribed.
 */
public class NgmmDevice {

    private final Context mContext;

    private final RxBleDevice mBleDevice;

    public NgmmDevice(Context context, RxBleDevice bleDevice) {
        mContext = context;
        mBleDevice = bleDevice;
    }

    public String getMacAddress() {
        return mBleDevice.getMacAddress();
    }

    public Observable<NgmmDeviceConnection> openConnection() {
        return mBleDevice.establishConnection(false)
                .doOnNext(BleConnections::requestHighPriority)
                .map(bleConnection -> new NgmmDeviceConnection(mContext, mBleDevice, bleConnection));
    }

    /**
     * Opens an installer session, which the module grants while it advertises installer mode.
     */
    public Observable<NgmmDeviceConnection> openInstallerConnection() {
        return openConnection().flatMap(connection ->
                connection.security().openInstallerSession().andThen(Observable.just(connection)));
    }

    /**
     * Opens a session authenticated with the key this phone received when it paired.
     */
    public Observable<NgmmDeviceConnection> openSecureConnection(PhoneId phoneId, Func0<byte[]> sessionKey) {
        return openConnection().flatMap(connection ->
                connection.security().openSession(phoneId, sessionKey.call()).andThen(Observable.just(connection)));
    }

    @Override
    public String toString() {
        return String.format("%s (%s)", mBleDevice.getName(), getMacAddress());
    }
}
