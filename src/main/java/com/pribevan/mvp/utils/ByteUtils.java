/*
 * Small byte-array helpers: big-endian packing of a short, lowercase hex encoding, and copying a
 * slice into a new array.
 */
package com.pribevan.mvp.utils;

public class ByteUtils {

    /**
     * 把short放到2个字节数组中，0为高位1为低位 *
     */

    public static void Word2Byte(byte[] byteArr, int pos, short value) {
        // Big-endian: value 0x1234 puts 0x12 at pos and 0x34 at pos+1, so pos+1 must lie inside
        // the array.
        byteArr[pos + 0] = (byte) (value >> 8); // 高字节
        byteArr[pos + 1] = (byte) value;
    }

    /**
     * 字节数组转16进制字符串。(每个字节要转成两个16进制小写字母)。
     *
     * @param bytes
     *         必须是byte数组。
     * @return 16进制字符串，数组为空时返回null
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            StringBuffer sb = new StringBuffer(bytes.length * 2);
            // 把每个字节依次转换成16进制字符串。
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff turns a signed byte into 0..255, so byte -1 prints as ff.
                // Values below 16 get a leading zero, so 10 becomes 0a.
                int v = bytes[i] & 0xff;
                if (v < 16) {
                    sb.append("0");
                }
                sb.append(Long.toString(v, 16));
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 截取byte数组 不改变原数组
     *
     * @param b
     *         原数组
     * @param off
     *         偏差值（索引）
     * @param length
     *         长度
     * @return 截取后的数组
     */
    public static byte[] subByte(byte[] b, int off, int length) {
        int originalArrayLength = b.length;
        if (off < 0 || off + length > originalArrayLength) {
            return null;
        } else {
            // A negative length means up to the end. For a 10-byte array, off 3 with length -1
            // passes the bounds check (2 <= 10) and copies 7 bytes.
            length = length < 0 ? b.length - off : length;
            byte[] b1 = new byte[length];
            int i = 0;
            while (i < length) {
                b1[i] = b[i + off];
                i++;
            }
            return b1;
        }
    }
}
