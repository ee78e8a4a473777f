package sdk.utils.wd.network;

/**
 * Told by NetworkUtility when the connection comes and goes.
 */
public interface NetworkListener {

    void onInternetReceive();

    void onInternetGone();
}
