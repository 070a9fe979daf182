// Stand-in for an open GATT connection to a vehicle module as RxAndroidBle's RxBleConnection shows it: the writes the app
// makes to the module's control characteristic reach VehicleModuleStandIn, and its answers come back as notifications of
// at most 20 bytes, a moment later, on their own thread, as a radio delivers them.
package vehiclemodule;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import co.renrorio.directardware.ngmm.NgmmCharacteristics;
import co.renrorio.directardware.packet.XklPacket;

import com.polidea.rxandroidble.NotificationSetupMode;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleCustomOperation;
import com.polidea.rxandroidble.RxBleDeviceServices;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

final class StandInBleConnection implements RxBleConnection {

    private static final int NOTIFICATION_SIZE = 20;
    private static final long ANSWER_DELAY_MS = 20;

    private final VehicleModuleStandIn module;
    private final VehicleModuleStandIn.Session session = new VehicleModuleStandIn.Session();
    private final PublishSubject<byte[]> notifications = PublishSubject.create();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final Scheduler.Worker radio = Schedulers.newThread().createWorker();

    StandInBleConnection(VehicleModuleStandIn module) {
        this.module = module;
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
        // Only the control-from characteristic notifies, and the overloads drop any setup mode,
        // where RxAndroidBle sets up any notifying characteristic the device offers.
        if (!NgmmCharacteristics.CONTROL_FROM.equals(characteristicUuid)) {
            return Observable.error(new IllegalArgumentException("No notifying characteristic " + characteristicUuid));
        }
        return Observable.just(notifications.asObservable());
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid, NotificationSetupMode setupMode) {
        return setupNotification(characteristicUuid);
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
        return setupNotification(characteristic.getUuid());
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic,
                                                            NotificationSetupMode setupMode) {
        return setupNotification(characteristic.getUuid());
    }

    @Override
    public Observable<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
        return Observable.fromCallable(() -> {
            // Only control-to is writable: writing any other characteristic fails with
            // IllegalArgumentException when subscribed, whatever the module's services hold.
            if (!NgmmCharacteristics.CONTROL_TO.equals(characteristicUuid)) {
                throw new IllegalArgumentException("No writable characteristic " + characteristicUuid);
            }
            received(data);
            return data;
        });
    }

    @Override
    public Observable<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return writeCharacteristic(characteristic.getUuid(), data);
    }

    @Override
    public Observable<BluetoothGattCharacteristic> writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return writeCharacteristic(characteristic.getUuid(), characteristic.getValue()).map(written -> characteristic);
    }

    @Override
    public Observable<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid) {
        // No discovery takes place: any UUID gives a new characteristic with fixed write and
        // notify properties, where RxAndroidBle looks it up among the discovered services and
        // fails for an unknown one.
        return Observable.just(new BluetoothGattCharacteristic(characteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
    }

    @Override
    public Completable requestConnectionPriority(int connectionPriority, long delay, TimeUnit timeUnit) {
        // Completes at once without asking the radio for any priority.
        return Completable.complete();
    }

    @Override
    public Observable<Integer> readRssi() {
        return Observable.just(module.getRssi());
    }

    @Override
    public int getMtu() {
        // Fixed at 23 bytes, the default ATT MTU, and since requestMtu fails it never changes.
        return NOTIFICATION_SIZE + GATT_WRITE_MTU_OVERHEAD;
    }

    private synchronized void received(byte[] chunk) {
        pending.write(chunk, 0, chunk.length);
        byte[] bytes = pending.toByteArray();
        if (!XklPacket.isCompletePacket(bytes)) {
            return;
        }
        pending.reset();
        List<byte[]> answers = module.handle(bytes, session);
        radio.schedule(() -> {
            for (byte[] answer : answers) {
                for (int offset = 0; offset < answer.length; offset += NOTIFICATION_SIZE) {
                    notifications.onNext(Arrays.copyOfRange(answer, offset,
                            Math.min(answer.length, offset + NOTIFICATION_SIZE)));
                }
            }
        }, ANSWER_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    // What the module does not offer.

    @Override
    public Observable<RxBleDeviceServices> discoverServices() {
        // Service discovery always fails here, unlike RxAndroidBle, which reports the device's
        // services.
        return Observable.error(new UnsupportedOperationException("discoverServices"));
    }

    @Override
    public Observable<RxBleDeviceServices> discoverServices(long timeout, TimeUnit timeUnit) {
        return discoverServices();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid) {
        return Observable.error(new UnsupportedOperationException("The module notifies, it does not indicate."));
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic) {
        return setupIndication(characteristic.getUuid());
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid, NotificationSetupMode setupMode) {
        return setupIndication(characteristicUuid);
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic,
                                                          NotificationSetupMode setupMode) {
        return setupIndication(characteristic.getUuid());
    }

    @Override
    public Observable<byte[]> readCharacteristic(UUID characteristicUuid) {
        return Observable.error(new UnsupportedOperationException("The module's characteristics are not readable."));
    }

    @Override
    public Observable<byte[]> readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return readCharacteristic(characteristic.getUuid());
    }

    @Override
    public LongWriteOperationBuilder createNewLongWriteBuilder() {
        // Throws at once, where RxAndroidBle hands back a builder for a long write.
        throw new UnsupportedOperationException("createNewLongWriteBuilder");
    }

    @Override
    public Observable<byte[]> readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
        return Observable.error(new UnsupportedOperationException("readDescriptor"));
    }

    @Override
    public Observable<byte[]> readDescriptor(BluetoothGattDescriptor descriptor) {
        return Observable.error(new UnsupportedOperationException("readDescriptor"));
    }

    @Override
    public Observable<byte[]> writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid,
                                              byte[] data) {
        return Observable.error(new UnsupportedOperationException("writeDescriptor"));
    }

    @Override
    public Observable<byte[]> writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
        return Observable.error(new UnsupportedOperationException("writeDescriptor"));
    }

    @Override
    public Observable<Integer> requestMtu(int mtu) {
        return Observable.error(new UnsupportedOperationException("requestMtu"));
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
        return Observable.error(new UnsupportedOperationException("queue"));
    }
}
