package co.renrorio.directardware.ngmm.d2d;

/**
 * State of the tire pressure sensors as the vehicle reports it.
 */
public enum TirePressureSensorStatus {

    HEALTHY,

    ERROR
}
