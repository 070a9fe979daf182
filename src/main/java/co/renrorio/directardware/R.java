package co.renrorio.directardware;

public final class R {

    public static final class string {
        public static final int app_name = 0x7f1100a4;

        private string() { /* Hidden constructor */ }
    }

    private R() { /* Hidden constructor */ }
}
