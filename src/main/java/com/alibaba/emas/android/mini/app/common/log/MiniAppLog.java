/*
 * Static wrapper over android.util.Log that prefixes every tag with "EMASMiniApp_". The d and e
 * methods print only while a process-wide flag is on. largeLog always prints: it splits the text
 * into pieces whose UTF-8 encoding fits in 4000 bytes and logs each piece at debug level.
 */
package com.alibaba.emas.android.mini.app.common.log;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.ArrayList;
import java.util.List;

public class MiniAppLog {

    /**
     * Off by default, so d and e stay silent until setLogEnabled(true) is called.
     */
    private static boolean logEnabled = false;

    private static final String SDK_PRE = "EMASMiniApp_";

    public static void setLogEnabled(boolean logEnabled) {
        MiniAppLog.logEnabled = logEnabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void d(String tag, String msg) {
        if (logEnabled) {
            Log.d(SDK_PRE + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logEnabled) {
            Log.e(SDK_PRE + tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (logEnabled) {
            Log.e(SDK_PRE + tag, msg, throwable);
        }
    }

    /**
     * 分段打印出较长log
     */
    public static void largeLog(String tag, String text) {
        String[] split = splitEncoded(text, "UTF-8", 4000);
        for (String item : split) {
            Log.d(SDK_PRE + tag, item);
        }
    }

    private static String[] splitEncoded(String text, String charset,
                                         int length) {
        CharsetEncoder encoder = Charset.forName(charset).newEncoder();
        ByteBuffer bb = ByteBuffer.allocate(length);
        CharBuffer cb = CharBuffer.wrap(text);
        List<String> texts = new ArrayList<String>();
        int n = 0;
        for (; ; ) {
            // Each pass encodes until the 4000-byte buffer is full, and a character that does not
            // fit waits for the next pass. pos counts chars consumed, so n to pos is one chunk,
            // and overflow means more remains. Example: 9000 ASCII chars give 4000, 4000 and 1000,
            // while empty text gives one empty chunk.
            CoderResult cr = encoder.encode(cb, bb, true);
            int pos = text.length() - cb.length();
            texts.add(text.substring(n, pos));
            if (!cr.isOverflow()) {
                break;
            }
            bb.rewind();
            n = pos;
        }
        return texts.toArray(new String[0]);
    }
}
