// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served).
package com.arthenica.ffmpegkit;

import android.media.MediaMetadataRetriever;

import java.util.List;
import java.util.Locale;

/**
 * Answers the probe commands the app runs ("-show_entries stream=width,height" and
 * "-show_entries format=duration" on the last argument) with Android's MediaMetadataRetriever,
 * printing them the way ffprobe does with "-of csv=p=0" / "nokey=1".
 */
public class FFprobeKit {
    public static Session execute(String command) {
        Session session = new Session(command);
        List<String> args = Commands.split(command);
        String entries = Commands.valueAfter(args, "-show_entries");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(args.get(args.size() - 1));
            String output;
            if ("stream=width,height".equals(entries)) {
                output = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)) + ","
                        + Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)) + "\n";
            } else if ("format=duration".equals(entries)) {
                long ms = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                output = String.format(Locale.US, "%.6f\n", ms / 1000.0);
            } else {
                throw new IllegalArgumentException("unsupported probe: " + entries);
            }
            session.complete(ReturnCode.SUCCESS, output, null);
        } catch (Exception e) {
            session.complete(1, "", Commands.trace(e));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return session;
    }
}
