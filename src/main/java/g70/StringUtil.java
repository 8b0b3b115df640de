package g70;

public class StringUtil {

    /**
     * 获取字节数组
     */
    public static byte[] toBytes(char[] chars) {
        byte[] ret = new byte[chars.length];
        int i = 0;
        while (i < chars.length) {
            if (chars[i] == 0) {
                break;
            } else {
                ret[i] = (byte) chars[i];
            }
            i++;
        }
        // The result is trimmed to the chars read before the NUL, so its length can be shorter
        // than the input.
        byte[] retByte = new byte[i];
        System.arraycopy(ret, 0, retByte, 0, i);
        return retByte;
    }

    /**
     * 判断字节数组里是否为字母数字
     */
    public static boolean isAlphanumeric(byte[] bt) {
        for (int i = 0; i < bt.length; i++) {
            if ((bt[i] < '0' || bt[i] > '9') && (bt[i] < 'A' || bt[i] > 'Z')
                    && (bt[i] < 'a' || bt[i] > 'z')) {
                return false;
            }
        }
        return true;
    }

    public static String getDefaultString() {
        getDefault2ABString();
        getDefault1ABString();
        return getEmptyString();
    }

    public static void getDefault2ABString() {
    }

    public static void getDefault1ABString() {
    }

    public static String getEmptyString(){
        return "";
    }

}
