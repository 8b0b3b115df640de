package pg0;

import java.io.UnsupportedEncodingException;

public final class Base64Codec {

    public static final byte[] ALPHABET = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };

    /**
     * Decodes standard Base64 from the first len bytes. Whitespace (LF, CR, space, tab) is
     * skipped, any other non-alphabet byte returns null, and fewer than 4 input bytes give an
     * empty array.
     */
    public static byte[] decode(byte[] input, int len) {
        int outLen = len / 4 * 3;
        if (outLen == 0) {
            return new byte[0];
        }
        byte[] out = new byte[outLen];
        int mod = 0;

        // 去掉末尾的空白字符，并统计填充字符 '=' 的个数
        while (true) {
            byte lastByte = input[len - 1];
            if (lastByte != 10 && lastByte != 13 && lastByte != 32 && lastByte != 9) {
                if (lastByte != 61) {
                    break;
                }
                mod++;
            }

            len--;
        }
        int br = 0;
        int pos = 0;
        int idx = 0;
        for (int i = 0; i < len; ++i) {
            byte rc = input[i];
            int value;
            if (rc != 10 && rc != 13 && rc != 32 && rc != 9) {
                if (rc >= 'A' && rc <= 'Z') {
                    value = rc - 'A';
                } else if (rc >= 'a' && rc <= 'z') {
                    value = rc - 'a' + 26;
                } else if (rc >= '0' && rc <= '9') {
                    value = rc - '0' + 52;
                } else if (rc == '+') {
                    value = 62;
                } else if (rc == '/') {
                    value = 63;
                } else {
                    return null;
                }

                br = br << 6 | value;
                // Each fourth character completes 24 bits, which become three output bytes.
                if (idx % 4 == 3) {
                    out[pos++] = (byte) ((br & 16711680) >> 16);
                    out[pos++] = (byte) ((br & '\uff00') >> 8);
                    out[pos++] = (byte) (br & 255);
                }

                ++idx;
            }
        }
        // With one '=' there are 18 bits pending and two bytes come out; with two '=' only one
        // byte does. The shift aligns the pending bits to the top of the 24-bit group.
        if (mod > 0) {
            br = br << mod * 6;
            out[pos++] = (byte) ((br & 16711680) >> 16);
            if (mod == 1) {
                out[pos++] = (byte) ((br & '\uff00') >> 8);
            }
        }
        // Trims the output to the bytes actually decoded.
        byte[] ret = new byte[pos];
        System.arraycopy(out, 0, ret, 0, pos);
        return ret;

    }

    public static byte[] decode(byte[] input) {
        return decode(input, input.length);
    }

    /**
     * Encodes with '=' padding and inserts a newline after every 76 characters of output.
     */
    public static String encodeToString(byte[] input, String charsetName) throws UnsupportedEncodingException {
        int olen = 4 * input.length / 3;
        // Size estimate. For 57 bytes, olen is 76, and the array holds 76 + 1 + 3 = 80 bytes.
        byte[] out = new byte[olen + (olen / 76 + 3)];
        int s = input.length - input.length % 3;
        int k = 0;
        int lines = 0;
        int i = 0;
        while (i < s) {
            out[k++] = ALPHABET[(input[i] & 0xff) >> 2];
            out[k++] = ALPHABET[(input[i] & 0x03) << 4 | (input[i + 1] & 0xff) >> 4];
            out[k++] = ALPHABET[(input[i + 1] & 0x0f) << 2 | (input[i + 2] & 0xff) >> 6];
            out[k++] = ALPHABET[input[i + 2] & 0x3f];
            // 每输出 76 个编码字符插入一个换行
            if ((k - lines) % 76 == 0 && k != 0) {
                out[k++] = 0xa;
                lines++;
            }
            i = i + 3;
        }

        if (input.length % 3 == 1) {
            out[k++] = ALPHABET[(input[s] & 0xff) >> 2];
            out[k++] = ALPHABET[(input[s] & 0x03) << 4];
            out[k++] = '=';
            out[k++] = '=';
        } else if (input.length % 3 == 2) {
            out[k++] = ALPHABET[(input[s] & 0xff) >> 2];
            out[k++] = ALPHABET[(input[s] & 0x03) << 4 | (input[s + 1] & 0xff) >> 4];
            out[k++] = ALPHABET[(input[s + 1] & 0x0f) << 2];
            out[k++] = '=';
        }

        return new String(out, 0, k, charsetName);
    }
}
