// Stand-in for one remote Bluetooth LE device as RxAndroidBle's RxBleDevice shows it: a vehicle module (VehicleModuleStandIn)
// reached through StandInBleClient. A connection stays open until its subscriber unsubscribes; with no module switched
// on at the address, connecting fails as a real connection attempt times out.
package vehiclemodule;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState;
import com.polidea.rxandroidble.RxBleDevice;

import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.subjects.BehaviorSubject;

final class StandInBleDevice implements RxBleDevice {

    private final StandInBleClient client;
    private final String macAddress;
    private final BehaviorSubject<RxBleConnectionState> state = BehaviorSubject.create(RxBleConnectionState.DISCONNECTED);

    StandInBleDevice(StandInBleClient client, String macAddress) {
        this.client = client;
        this.macAddress = macAddress;
    }

    @Override
    public Observable<RxBleConnectionState> observeConnectionStateChanges() {
        return state.distinctUntilChanged();
    }

    @Override
    public RxBleConnectionState getConnectionState() {
        return state.getValue();
    }

    @Override
    public Observable<RxBleConnection> establishConnection(Context context, boolean autoConnect) {
        return establishConnection(autoConnect);
    }

    @Override
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        // autoConnect is ignored, the state jumps straight to CONNECTED with no CONNECTING step,
        // and a missing module fails at once with TimeoutException.
        return Observable.defer(() -> {
            VehicleModuleStandIn module = client.module(macAddress);
            if (module == null) {
                return Observable.<RxBleConnection>error(new TimeoutException("No module at " + macAddress));
            }
            state.onNext(RxBleConnectionState.CONNECTED);
            return Observable.<RxBleConnection>just(new StandInBleConnection(module))
                    .concatWith(Observable.never())
                    .doOnUnsubscribe(() -> state.onNext(RxBleConnectionState.DISCONNECTED));
        });
    }

    @Override
    public String getName() {
        VehicleModuleStandIn module = client.module(macAddress);
        return module == null ? null : module.getName();
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        // Always null, unlike RxAndroidBle, which returns the Android BluetoothDevice.
        return StandInBleClient.noBluetoothDevice();
    }

    @Override
    public String toString() {
        return "StandInBleDevice{" + macAddress + "}";
    }
}
