package js;

/** What a search marker click hands on (the click listener keeps one; nothing in the tree calls it yet). */
public interface ClickCallback {
}
