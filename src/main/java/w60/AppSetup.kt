package w60

import v60.GlobalSettings
import v60.NetworkClient
import v60.RequestOptions2

// File: AppSetup.kt
object AppSetup {
    /**
     * Changes shared settings on singleton objects, so every caller is affected, not just one.
     */
    fun setUp() {
        // Configure global caching, logging, and retries
        GlobalSettings.enableCaching(true)    // Enable caching globally
        GlobalSettings.enableLogging(true)    // Enable logging for debugging
        GlobalSettings.enableRetry(true)      // Enable retry for failed requests
        GlobalSettings.setTimeoutMillis(10_000L) // Set global timeout to 10 seconds
        GlobalSettings.enableDebug(true)      // Enable debugging

        // Set default request options
        NetworkClient.setDefaultOptions(RequestOptions2())

        // These settings come after setDefaultOptions, so they are applied once the default
        // options have been replaced.
        NetworkClient.getConfig().setVerbose(true);
        NetworkClient.getConfig().setRetryOnFailure(true);
        NetworkClient.getConfig().setCacheResponses(true);
        NetworkClient.getConfig().setCompressed(true);
        NetworkClient.getConfig().setHost(System.getProperty("driver.net.host") ?: "64:99fb::")
        NetworkClient.getConfig().setRetryCount(1)
        // Runs after every setter above, so all of these values are set before commit is called; a
        // setter added below this line would miss this commit.
        NetworkClient.getConfig().commit();
    }
}
