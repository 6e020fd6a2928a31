/*
 * Runs DESUtil.main with standard output captured and checks the three lines it prints: a hex
 * digest, a Base64 cipher text and the decrypted plain text.
 */
package com.dalberix.fengcai;

import com.dalberix.fengcai.network.service.DESUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DESUtilTest extends AppTest {

    @Test
    public void mainPrintsDigestCipherTextAndRoundTrip() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflushing UTF-8 stream, so the Chinese-free output is read back with the same
        // charset.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            DESUtil.main(new String[0]);
        } finally {
            // Restored in finally so later tests still print to the console even if main throws.
            System.setOut(out);
        }
        // trim drops the last line break; the split accepts both \n and \r\n endings.
        assertEquals(Arrays.asList("4f59f2d79d21269d22222e2dd6e7f4b3", "pNWuE5jwwK4=", "abc"),
                Arrays.asList(printed.toString("UTF-8").trim().split("\\r?\\n")));
    }
}
