// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served).
package com.arthenica.ffmpegkit;

import java.util.Date;

/** One finished run: its command, result code, output and failure. */
public class Session {
    /**
     * A concrete class here, whereas FFmpegKit's Session is an interface with separate FFmpeg and
     * FFprobe sessions.
     */
    private final String command;
    private final Date startTime = new Date();
    private Date endTime;
    private ReturnCode returnCode;
    private String output = "";
    private String failStackTrace;

    Session(String command) {
        this.command = command;
    }

    void complete(int code, String output, String failStackTrace) {
        this.returnCode = new ReturnCode(code);
        this.output = output;
        this.failStackTrace = failStackTrace;
        this.endTime = new Date();
    }

    public String getCommand() {
        return command;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}
