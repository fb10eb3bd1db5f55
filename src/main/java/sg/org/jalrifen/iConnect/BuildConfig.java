package sg.org.jalrifen.iConnect;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
