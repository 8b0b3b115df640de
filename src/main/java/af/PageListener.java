package af;

/** A page's link to the capture flow that shows it: the card config it shows, and where its back goes. */
public interface PageListener {
    GuideConfig getConfig();

    void onPageBack();
}
