// Stand-in for the security token SDK's listener contract: whether token requests are allowed and enabled.
package tokenlistener;

public interface TokenStateListener {
    boolean isAllowed();

    boolean isEnabled();
}
