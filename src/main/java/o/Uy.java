package o;

/** The unit value returned by the SDK's callbacks. */
public final class Uy {

    public static final Uy INSTANCE = new Uy();

    private Uy() {
    }
}
