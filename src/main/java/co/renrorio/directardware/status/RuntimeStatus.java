/*
 * Holds the remote-start run time left in whole minutes, stored as given without any check, shown
 * by toString.
 */
package co.renrorio.directardware.status;

/**
 * Remote-start engine run time left, in minutes.
 */
public class RuntimeStatus implements DeviceStatus {

    private final int mRuntime;

    public RuntimeStatus(int runtime) {
        mRuntime = runtime;
    }

    public int getRuntime() {
        return mRuntime;
    }

    @Override
    public String toString() {
        return "RuntimeStatus(" + mRuntime + ")";
    }
}
