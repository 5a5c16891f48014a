package pelleto.clash_of_defence;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
