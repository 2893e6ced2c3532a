/*
 * Holds a shared five-thread pool and the Callback contract through which request runners report
 * an HTTP status and body, or report failure.
 */
package app.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetManager {
    public interface Callback {
        void onResponse(int responseCode, String response);
        // Called when the request could not be completed.
        void onFailure();
    }

    public ExecutorService executor;
    public static NetManager instance = new NetManager();

    public NetManager() {
        executor = Executors.newFixedThreadPool(5);
    }

}
