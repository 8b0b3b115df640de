package b6;

/**
 * Looked up lazily by SpiLoader.getResLoadListener; the last provider found wins.
 */
@spiannotation.SpiInterface
public interface ResLoadListener {
    void preload();

    void release();
}
