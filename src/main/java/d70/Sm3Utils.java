package d70;

/**
 * SM3摘要算法实现类
 **/

public class Sm3Utils {

    /**
     * 轮转常数
     */
    public static int[] roundConstants = new int[64];


    /**
     * 填充消息
     *
     * @param data             输入数据
     * @param blockGroupNumber 分组数
     * @return 填充后的字节数组
     */
    public static byte[] padMessage(byte[] data, int blockGroupNumber) {
        // 填充长度(比特数)
        int fillSize = 448 - (data.length * 8 + 1) % 512;
        if (fillSize < 0) {
            // A negative value means the message already passes bit 448 of its last block, so
            // padding runs into one more 512-bit block.
            fillSize = 960 - (data.length * 8 + 1) % 512;
        }

        // 换算为字节数
        fillSize = (fillSize + 1) / 8;
        byte[] fillBytes = new byte[fillSize];
        // 填充首位为1
        fillBytes[0] = (byte) 0x80;

        // 消息的二进制长度
        long bitLength = data.length * 8 + blockGroupNumber * 64 * 8;
        // The byte order of longToBytes is reversed to form the 8-byte length field.
        byte[] bitLengthBytes = reverseBytes(ByteCodec.longToBytes(bitLength));

        // 拼接消息、填充和长度
        int resultLen = data.length + fillSize + 8;
        byte[] result = new byte[resultLen];
        System.arraycopy(data, 0, result, 0, data.length);
        System.arraycopy(fillBytes, 0, result, data.length, fillBytes.length);
        System.arraycopy(bitLengthBytes, 0, result, data.length + fillBytes.length, bitLengthBytes.length);
        return result;
    }

    /**
     * 迭代压缩
     *
     * @param vIv 迭代初始值
     * @param b   经过填充后的消息M'
     * @return Hash结果
     */
    public static byte[] hash(byte[] vIv, byte[] b) {
        // b is read as words, so it must hold exactly one 64-byte block; vIv must be 32 bytes.
        byte[] result = vIv;
        int[] w = toWordArray(b);
        int[] v = toWordArray(result);
        int[] resultWords = compressRound(v, w);
        result = toBytes(resultWords);
        return result;
    }

    /**
     * 迭代压缩
     *
     * @param vIv  迭代IV
     * @param bi64 消息分组
     * @return 生成下一轮的迭代IV
     */
    public static int[] compressRound(int[] vIv, int[] bi64) {
        // 拓展
        int[][] wMw1 = expandMessage(bi64);
        int[] w = wMw1[0];
        int[] w1 = wMw1[1];
        // 初始化寄存器
        int a = vIv[0];
        int b = vIv[1];
        int c = vIv[2];
        int d = vIv[3];
        int e = vIv[4];
        int f = vIv[5];
        int g = vIv[6];
        int h = vIv[7];
        for (int j = 0; j < 64; j++) {
            int a12 = rotateLeft(a, 12);
            // SS1 uses the rotated round constant, where rotateLeft reduces j modulo 32.
            int sReg = rotateLeft((a12 + e) + rotateLeft(roundConstants[j], j), 7);
            int tReg = a12 ^ sReg;
            int inToWReg = selectBoolFunc(a, b, c, j) + d + tReg + w1[j];
            int outToWReg = selectBoolFuncGG(e, f, g, j) + h + sReg + w[j];
            d = c;
            c = rotateLeft(b, 9);
            b = a;
            a = inToWReg;
            h = g;
            g = rotateLeft(f, 19);
            f = e;
            e = permutationP0(outToWReg);
        }
        // The new chaining value is the final registers XORed with the input value.
        return new int[]{a ^ vIv[0], b ^ vIv[1], c ^ vIv[2], d ^ vIv[3], e ^ vIv[4], f ^ vIv[5], g ^ vIv[6], h ^ vIv[7]};
    }

    /***
     *  消息拓展 将生成 w 和 w’的值
     * @param bi 消息分组的字
     * @return W 和 W'
     */
    public static int[][] expandMessage(int[] bi) {
        // The array holds 68 expanded words because W'[j] reads W[j+4] for j up to 63. bi must
        // have at most 16 words.
        int[] w = new int[68];
        int[] w1 = new int[64];
        System.arraycopy(bi, 0, w, 0, bi.length);

        // W[j] <- P1(W[j-16] xor W[j-9] xor (W[j-3] <<< 15)) xor (W[j - 13] <<< 7) xor W[j-6]
        for (int i = 16; i < 68; i++) {
            w[i] = permutationP1(w[i - 16] ^ w[i - 9] ^ rotateLeft(w[i - 3], 15)) ^ rotateLeft(w[i - 13], 7) ^ w[i - 6];
        }

        // W'[j] = W[j] xor W[j+4]
        for (int i = 0; i < 64; i++) {
            w1[i] = w[i] ^ w[i + 4];
        }

        return new int[][]{w, w1};
    }

    /**
     * 置换函数 P0
     *
     * @param word 需要位运算的数
     * @return 运算后的数据
     */
    public static int permutationP0(int word) {
        return word ^ rotateLeft(word, 9) ^ rotateLeft(word, 17);
    }

    /**
     * 置换函数 P1
     *
     * @param word 需要位运算的数
     * @return 运算后的数据
     */
    public static int permutationP1(int word) {
        return word ^ rotateLeft(word, 15) ^ rotateLeft(word, 23);
    }

    /**
     * 字节数组转换为字数组
     *
     * @param bigEndianBytes byte[] 字节数组
     * @return int[] 字数组
     */
    public static int[] toWordArray(byte[] bigEndianBytes) {
        byte[] lowBytes = new byte[4];
        int[] src = new int[bigEndianBytes.length / 4];
        // A length that is not a multiple of 4 makes arraycopy throw on the last partial word.
        for (int i = 0; i < bigEndianBytes.length; i = i + 4) {
            System.arraycopy(bigEndianBytes, i, lowBytes, 0, lowBytes.length);
            src[i / 4] = bytesToWord(lowBytes);
        }
        return src;
    }

    /**
     * 布尔函数GG选取
     *
     * @param x X寄存器
     * @param y Y寄存器
     * @param z Z寄存器
     * @param j 循环次数
     * @return 选择不同的布尔函数操作
     */
    public static int selectBoolFuncGG(int x, int y, int z, int j) {
        if (j >= 0 && j <= 15) {
            return xor3(x, y, z);
        }
        return chooseFunc(x, y, z);
    }


    /**
     * 压缩函数中 轮转操作
     *
     * @param x 数值
     * @param y 轮转次数
     * @return 轮转后的数值
     */
    public static int rotateLeft(int x, int y) {
        y %= 32;
        // The rotation is done on bytes: whole-byte moves first, then the remaining bit shift. y
        // is reduced modulo 32, so Java's negative remainder makes a negative y fail.
        byte[] bx = intToBytes(x);
        final int bytes = y / 8;
        final int bits = y % 8;
        if (bytes > 0) {
            bx = rotateBytes(bx, bytes);
        }
        if (bits > 0) {
            bx = shiftBytes(bx, bits);
        }
        return bytesToWord(bx);
    }

    /**
     * 字节数组整体循环左移若干位
     *
     * @param a     字节数组
     * @param shift 移动位数（小于8）
     * @return 新移位的字节数组
     */
    public static byte[] shiftBytes(byte[] a, int shift) {
        int length = a.length;
        final byte[] newBytes = new byte[length];
        //  a << shift | (a >> 8 - shift)
        for (int i = 0; i < length; i++) {
            // Bits carried in from the next byte, wrapping at the end, make this a rotation rather
            // than a plain shift. shift must be 1 to 7, because 0 would shift by 8.
            newBytes[i] = (byte) (((a[i] & 0xFF) << shift) | ((a[(i + 1) % length] & 0xFF) >> (8 - shift)));
        }
        return newBytes;
    }

    /**
     * 按字节循环左移
     *
     * @param a     字节数组
     * @param shift 移动字节数
     * @return 新移位的字节数组
     */
    public static byte[] rotateBytes(byte[] a, int shift) {
        final byte[] newBytes = new byte[a.length];
        System.arraycopy(a, shift, newBytes, 0, a.length - shift);
        System.arraycopy(a, 0, newBytes, a.length - shift, shift);
        return newBytes;
    }

    /**
     * byte[] 转成 int
     *
     * @param src 字节数组
     * @return 转换后的字
     */
    public static int bytesToWord(byte[] src) {
        // This reverses the order of ByteCodec's bytes, the inverse of intToBytes below.
        return ByteCodec.bytesToInt(reverseBytes(src));
    }


    /**
     * 布尔函数FF选取
     *
     * @param x X寄存器
     * @param y Y寄存器
     * @param z Z寄存器
     * @param j 循环次数
     * @return 选择不同的布尔函数操作
     */
    public static int selectBoolFunc(int x, int y, int z, int j) {
        // Rounds 0 to 15 use XOR and rounds 16 to 63 use majority; the GG selector mirrors this
        // with choose.
        if (j >= 0 && j <= 15) {
            return boolFuncFF(x, y, z);
        }
        return majority3(x, y, z);
    }

    /**
     * 布尔函数 GG（第16至63轮）
     */
    public static int chooseFunc(int x, int y, int z) {
        return (x & y) | (~x & z);
    }

    // 将int值转换为字节数组
    public static byte[] intToBytes(int value) {
        return reverseBytes(ByteCodec.intToBytes(value));
    }

    public static int boolFuncFF(int x, int y, int z) {
        // FF 异或布尔函数
        return x ^ y ^ z;
    }

    public static int xor3(int x, int y, int z) {
        return x ^ y ^ z;
    }

    public static int majority3(int x, int y, int z) {
        return (x & y) | (x & z) | (y & z);
    }

    /**
     * 字转成字节数组
     *
     * @param src 字数组
     */
    public static byte[] toBytes(int[] src) {
        byte[] dst = new byte[src.length * 4];
        for (int i = 0; i < src.length; i++) {
            System.arraycopy(intToBytes(src[i]), 0, dst, i * 4, 4);
        }
        return dst;
    }

    // 倒序字节数组
    public static byte[] reverseBytes(byte[] bytes) {
        int length = bytes.length;
        byte[] reversed = new byte[length];
        for (int i = 0; i < length; i++) {
            reversed[i] = bytes[length - i - 1];
        }
        return reversed;
    }

    /**
     * SM3初始值IV
     */
    public static final byte[] keyBytes = new byte[]{0x0C, (byte) 0xEB, 0x78, 0x4e, 0x4B, 0x06, (byte) 0xd4, (byte) 0x92, 0x0B, 0x55, 0x32, (byte) 0xff, (byte) 0x9f, (byte) 0xf5, 0x44, 0x0D,
            (byte) 0xa8, 0x0f, 0x3C, (byte) 0x88, 0x38, 0x26, 0x44, (byte) 0xb6, (byte) 0xf8, (byte) 0xf2, (byte) 0xf3, 0x02, (byte) 0xf4, (byte) 0xaa, 0x24, 0x1e};

    static {
        for (int i = 0; i < 16; i++) {
            // Rounds 0 to 15 use one constant and rounds 16 to 63 use another. This table is
            // filled when the class loads.
            roundConstants[i] = 0x79cc4519;
        }
        for (int i = 16; i < 64; i++) {
            roundConstants[i] = 0x7a879d8a;
        }
    }

}
