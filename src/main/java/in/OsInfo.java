package in;

/**
 * Describes the operating system, its version and the hardware model.
 */
public interface OsInfo {
    /**
     * 获取操作系统
     * @return 操作系统
     */
    String getOS();

    /**
     * 获取操作系统版本
     * @return 操作系统版本
     */
    String getVersion();

    /**
     * 获取终端硬件型号
     * @return  终端硬件型号
     */
    String getModel();
}
