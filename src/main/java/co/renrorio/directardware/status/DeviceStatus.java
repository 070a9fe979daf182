package co.renrorio.directardware.status;

/**
 * A piece of vehicle status read from the module or from the cloud.
 */
public interface DeviceStatus {
}
