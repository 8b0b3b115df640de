// Stand-in for the pull-to-refresh library's layout contract (only passed to listeners here).
package refreshapi;

public interface RefreshLayout {
}
