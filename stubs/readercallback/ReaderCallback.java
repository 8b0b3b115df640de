// Stand-in for the eID card-reader SDK's reader-state callback a reader is handed.
package readercallback;

public interface ReaderCallback {
}
