// Stand-in for the pull-to-refresh library's footer contract (only passed to listeners here).
package refreshapi;

public interface RefreshFooter {
}
