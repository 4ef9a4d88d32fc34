/*
 * Pins down Utils' hex, BCD and integer conversions and its size-capped file read, using one
 * three-byte sample.
 */
package br.com.alvonia.epwp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void conversionsAndRead() throws Exception {
        byte[] bytes = {0x0A, 0x1F, (byte) 0xFF};
        // Hex parsing accepts mixed case, while the output is always uppercase.
        assertArrayEquals(bytes, Utils.hexStringToByteArray("0a1FfF"));
        assertEquals("0A1FFF", Utils.byteArrayToHexString(bytes));
        // Offset 1 and length 1 select only the middle byte.
        assertEquals("1F", Utils.byteArrayToHexString(bytes, 1, 1));
        // A null array gives the four-letter string null rather than throwing.
        assertEquals("null", Utils.byteArrayToHexString(null));

        // Each nibble is read as a decimal digit, so 0x12 0x34 gives 1234, not 4660.
        assertEquals(1234, Utils.byteArrayToBcd(new byte[]{0x12, 0x34}));
        assertEquals(258, Utils.byteArrayToInt(new byte[]{0x01, 0x02}));
        // Bytes are read unsigned, so 0xFF adds 255 * 256 rather than a negative value.
        assertEquals(0xFF00, Utils.byteArrayToInt(new byte[]{(byte) 0xFF, 0x00}));
        // int2Bytes writes four bytes little-endian, the reverse of the big-endian order
        // byteArrayToInt reads.
        assertArrayEquals(new byte[]{0x02, 0x01, 0x00, 0x00}, Utils.int2Bytes(258));

        File file = File.createTempFile("utils", null);
        file.deleteOnExit();
        Files.write(file.toPath(), bytes);
        // A file exactly as long as the cap is read whole; one byte more gives null.
        assertArrayEquals(bytes, Utils.read(file, 3));
        assertNull(Utils.read(file, 2));
        // A missing file gives null instead of an exception.
        assertNull(Utils.read(new File(file.getPath() + ".missing"), 3));
    }
}
