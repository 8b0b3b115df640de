// Stand-in for the eID card-reader SDK's reader info keys (SDK version, app id, read server).
package readercore;

public enum InfoKey {
    SDK_VERSION,
    APP_ID,
    SERVER
}
