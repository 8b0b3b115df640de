// Stand-in for the safety OneSDK's start callback a caller may hand in.
package ze;

public interface SdkCallback {
}
