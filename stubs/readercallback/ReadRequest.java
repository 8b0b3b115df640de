// Stand-in for the eID card-reader SDK's read request handed to a reader's read.
package readercallback;

public interface ReadRequest {
}
