// Stand-in for the eID card-reader SDK's init callback: the reader is ready, or why not; the reader's own init callback type.
package readercallback;

public interface InitCallback extends f70.InitCallback {
}
