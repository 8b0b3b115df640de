package in;

/**
 * Describes the terminal device by its ID and display name.
 */
public interface TerminalInfo {
    /**
     * 获取终端设备ID
     * @return 终端设备ID
     */
    String getTerminalId();

    /**
     * 获取终端名称
     * @return 终端名称
     */
    String getTerminalName();
}
