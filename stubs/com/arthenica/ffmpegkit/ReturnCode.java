// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served).
package com.arthenica.ffmpegkit;

/**
 * Has no CANCEL code or isCancel check, unlike FFmpegKit.
 */
public class ReturnCode {
    public static final int SUCCESS = 0;
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode code) {
        return code != null && code.value == SUCCESS;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
