// Stand-in for the pull-to-refresh library's header contract (only passed to listeners here).
package refreshapi;

public interface RefreshHeader {
}
