/*
 * Converts between hex strings, byte arrays, packed BCD and integers, and reads a whole file up to
 * a size limit.
 */
package br.com.alvonia.epwp.util;

import java.io.File;
import java.io.FileInputStream;

public class Utils {
    /**
     * Two hex characters make one byte, high nibble first: "0A1F" gives {0x0A, 0x1F}; the string
     * is expected to have even length.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    public static String byteArrayToHexString (byte[] array) {
        if (array == null) {
            return "null";
        }

        return byteArrayToHexString(array, 0, array.length);
    }

    public static String byteArrayToHexString (byte[] array, int len) {
        return byteArrayToHexString(array, 0, len);
    }

    /**
     * Writes len bytes from start as uppercase two-digit hex, so {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String byteArrayToHexString (byte[] array, int start, int len) {
        StringBuilder builder = new StringBuilder();

        for (int a = start; a < start + len; a++) {
            builder.append(String.format("%02X", array[a]));
        }

        return builder.toString();
    }

    public static long byteArrayToBcd(byte[] input) {
        return byteArrayToBcd(input, 0, input.length);
    }

    /**
     * Each byte holds two decimal digits, so value shifts by 100 per byte: {0x12, 0x34} gives 12,
     * then 12 * 100 + 34 = 1234; nibbles above 9 are not rejected.
     */
    public static long byteArrayToBcd(byte[] input, int start, int len) {
        long value = 0;

        for (int i = start; i < start + len; i++) {
            int first = ((input[i] & 0xF0) >> 4) * 10;
            int last = (input[i] & 0x0F);

            value = value * 100 + first + last;
        }

        return value;
    }

    /**
     * Big-endian: {0x01, 0x02} gives 1 * 256 + 2 = 258; more than four bytes overflow the int.
     */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;

        for (byte b : bytes) {
            value = (value * 256) + (b & 0xFF);
        }

        return value;
    }

    /**
     * Little-endian, the reverse of byteArrayToInt: 258 gives {0x02, 0x01, 0x00, 0x00}.
     */
    public static byte[] int2Bytes(int value) {
        byte[] b = new byte[4];
        b[3] = (byte) ((value >> 24) & 0xFF);
        b[2] = (byte) ((value >> 16) & 0xFF);
        b[1] = (byte) ((value >> 8) & 0xFF);
        b[0] = (byte) ((value) & 0xFF);

        return b;
    }

    /**
     * Returns null if the file is larger than maxSize, cannot be opened or read, or read reports
     * end of stream at once.
     */
    public static byte[] read(File file, int maxSize) {
        if (file.length() > maxSize) {
            return null;
        }

        byte[] array = new byte[(int) file.length()];
        try(FileInputStream is = new FileInputStream(file)) {
            if (is.read(array) == -1) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        return array;
    }
}
