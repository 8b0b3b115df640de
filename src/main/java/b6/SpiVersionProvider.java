package b6;

/**
 * 提供 SPI 版本号
 */
@spiannotation.SpiInterface
public interface SpiVersionProvider {
    /**
     * SpiLoader.getVersion returns -1 when no provider is registered.
     */
    int getVersion();
}
