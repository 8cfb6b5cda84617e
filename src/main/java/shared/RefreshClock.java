package shared;

/** When the home-screen widget was last updated (elapsed realtime, ms). */
public final class RefreshClock {

    public static volatile long lastRefreshMs;
}
