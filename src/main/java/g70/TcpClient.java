package g70;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import d70.DebugLog;
import d70.DelayDisplay;
import d70.HexUtil;

import f70.ProgressCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * All state is static, so two tests running at once would share and overwrite the socket, streams,
 * counters and listener.
 */
public class TcpClient {
    public static Socket msocket = null;
    public static long average = 0;
    public static ProgressCallback mListener;
    public static String mIp = "delaytest.example";
    public static int mPort = 9999;
    public static int failedTime = 0;
    public static OutputStream socketOut = null;
    public static InputStream socketIn = null;

    /**
     * 创建一个handler用于发送消息
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives with no listener set is dropped.
            if (getListener() == null) {
                return;
            }
            if (msg.arg1 > 0) {
                DelayDisplay.text = msg.arg1 + "";
            } else {
                DelayDisplay.text = "0";
            }
            getListener().onProgress(msg.arg1);
        }
    };

    public static Handler getHandler() {
        return mHandler;
    }

    /**
     * 开始测试方法
     */
    public static void start(String ip, final int port, final int testNum, final ProgressCallback back) {
        mIp = ip;
        mPort = port;
        startDelayTest(testNum, back);
    }

    public static void startDelayTest(final int testNum, final ProgressCallback listener) {
        DebugLog.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u65f6\u5ef6\u5f00\u59cb~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", DebugLog.TAG);
        // A null listener returns without any callback, and the previous listener is kept.
        if (listener != null) {
            mListener = listener;
        } else {
            return;
        }
        // Only 1 to 5 rounds are allowed. Any other count fails at once with -13011, before any
        // thread starts.
        if (testNum <= 0 || testNum > 5) {
            listener.onFailed(-13011);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                setAverage(0);
                long tempTime = 0;
                int rounds = testNum;

                byte[] socketContent = HexUtil.hexToBytes("48454C4C574F5244");
                int tcpflag = connectSocket(getIp(), getPort());
                DebugLog.log("tcpflag:"+tcpflag, DebugLog.TAG);
                // Connect errors (-20003 or -20004) go to the listener, and the test ends without
                // measuring.
                if (tcpflag < 0) {
                    Message mes = new Message();
                    mes.arg1 = tcpflag;
                    getHandler().sendMessage(mes);
                    return;
                }
                setFailedTime(0);
                for (int i = 0; i < testNum; i++) {
                    long timeForTest = measureDelay(socketContent);
                    // A negative value is an error code. It is reported and the loop stops, but
                    // the delays summed so far are still averaged below.
                    if (timeForTest < 0) {
                        Message mes = new Message();
                        mes.arg1 = (int) timeForTest;
                        getHandler().sendMessage(mes);
                        rounds = i;
                        break;
                    } else {
                        tempTime = tempTime + timeForTest;
                    }
                }
                // Replies with the wrong content add 0 to the total and increase failedTime, so
                // they are left out of the divisor. For example, with 4 rounds, 300 ms in total
                // and 1 bad reply, the average is 300 / 3 = 100 ms. If every reply is bad the
                // total stays 0 and nothing is sent.
                if (tempTime > 0) {
                    if (getFailedTime() != 0 && getFailedTime() <= rounds) {
                        setAverage(tempTime / (rounds - getFailedTime()));
                    } else {
                        setAverage(tempTime / rounds);
                    }
                    Message mes = new Message();
                    mes.arg1 = (int) getAverage();
                    getHandler().sendMessage(mes);
                    DebugLog.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u65f6\u5ef6\u7ed3\u675f~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u603b:" + tempTime + "  -  \u5e73\u5747:" + getAverage(), DebugLog.TAG);
                }

                // The socket is closed on every path that reaches here, whether the test succeeded
                // or not.
                try {
                    disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取时延 时延测试用
     */
    public static long measureDelay(byte[] b) {
        return sendAndMeasure(b);
    }

    /**
     * 发送到TCP服务器
     */
    public static long sendAndMeasure(byte[] socketContent) {
        byte[] socketIn2 = new byte[2];
        try {
            long startTime = System.currentTimeMillis();
            DebugLog.log("  Delay sendTCP in  "  + HexUtil.bytesToHex(socketContent), DebugLog.TAG);
            writeBytes(socketOut, socketContent);
            // Limits the read to 5 s, so a silent server ends in SocketTimeoutException and
            // -20003.
            msocket.setSoTimeout(5000);
            int length = socketIn.read(socketIn2);
            long delay;
            // The length check is needed because read can return fewer than 2 bytes, leaving the
            // rest of the buffer as zeros.
            if ("4F4B".equals(HexUtil.bytesToHex(socketIn2)) && length == 2) {
                delay = System.currentTimeMillis() - startTime;
            } else {
                failedTime++;
                delay = 0L;
            }
            DebugLog.log("  Delay sendTCP out  " + HexUtil.bytesToHex(socketIn2) + "   length " + length + "  \u65f6\u95f4  " + delay, DebugLog.TAG);
            return delay;
        } catch (SocketTimeoutException ste) {
            DebugLog.logException(ste);
            return -20003L;
        } catch (Exception e) {
            DebugLog.logException(e);
            return -20004L;
        }
    }

    /**
     * 设置平均值
     */
    public static long setAverage(long average) {
        TcpClient.average = average;
        return TcpClient.average;
    }

    /**
     * 获取平均值
     */
    public static long getAverage() {
        return average;
    }

    public static String getIp() {
        return mIp;
    }

    public static int getPort() {
        return mPort;
    }

    public static ProgressCallback getListener() {
        return mListener;
    }

    public static int getFailedTime() {
        return failedTime;
    }

    public static int setFailedTime(int failedTime) {
        TcpClient.failedTime = failedTime;
        return failedTime;
    }

    /**
     * 连接socket
     */
    public static int connectSocket(String ip, int port) {
        return connect(ip, port);
    }

    /**
     * 关闭socket
     */
    public static void closeSocket() throws IOException {
        DebugLog.log("closeTcpsocket", DebugLog.TAG);
        if (socketIn != null) {
            socketIn.close();
        }
        if (socketOut != null) {
            socketOut.close();
        }
        if (msocket != null) {
            msocket.close();
        }
    }

    /**
     * Returns 0 on success, -20003 if connecting times out after 3 s, and -20004 for any other
     * failure.
     */
    public static int connect(String ifaceIp, int port) {
        try {
            msocket = new Socket();
            msocket.connect(new InetSocketAddress(ifaceIp, port), 3000);
            if (!msocket.isConnected()) {
                msocket.connect(new InetSocketAddress(ifaceIp, port), 2000);
            }
            msocket.setSoTimeout(5 * 1000);
            // Turns off Nagle buffering so the small probe is sent at once and the measured delay
            // is not inflated.
            msocket.setTcpNoDelay(true);
            socketOut = msocket.getOutputStream();
            socketIn = msocket.getInputStream();
        } catch (SocketTimeoutException ste) {
            DebugLog.logException(ste);
            return -20003;
        } catch (Exception e) {
            DebugLog.logException(e);
            return -20004;
        }
        return 0;
    }

    /**
     * 关闭
     */
    public static void disconnect() throws IOException {
        closeSocket();
    }

    /**
     * 发送数据
     */
    public static void writeBytes(OutputStream out, byte[] b) throws IOException {
        // A null stream or array is skipped without writing anything.
        if (b != null && out != null) {
            out.write(b, 0, b.length);
            out.flush();
        }
    }
}
