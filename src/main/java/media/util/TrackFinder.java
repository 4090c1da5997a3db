/*
 * Scans a MediaExtractor's tracks for the first video track and the first audio track by MIME
 * prefix. It returns their indexes, MIME strings and formats together, and throws unless both are
 * found.
 */
package media.util;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public abstract class TrackFinder {

    public static class TrackInfo {
        public int videoTrack;
        public String videoMime;
        public MediaFormat videoFormat;
        public int audioTrack;
        public String audioMime;
        public MediaFormat audioFormat;
    }

    public static TrackInfo findTracks(MediaExtractor extractor) {
        TrackInfo info = new TrackInfo();
        // -1 marks "not found" until a match is stored.
        info.videoTrack = -1;
        info.audioTrack = -1;
        int count = extractor.getTrackCount();
        for (int i = 0; i < count; ++i) {
            MediaFormat format = extractor.getTrackFormat(i);
            // Assumes every track reports a MIME type.
            String mime = format.getString(MediaFormat.KEY_MIME);
            // Later tracks of a kind already found are skipped.
            if (info.videoTrack < 0
                    && mime.startsWith("video/")) {
                info.videoTrack = i;
                info.videoMime = mime;
                info.videoFormat = format;
            } else if (info.audioTrack < 0
                    && mime.startsWith("audio/")) {
                info.audioTrack = i;
                info.audioMime = mime;
                info.audioFormat = format;
            }
            // Stops early once both kinds are found.
            if (info.videoTrack >= 0 && info.audioTrack >= 0) {
                break;
            }
        }
        if (info.videoTrack < 0 || info.audioTrack < 0) {
            // A file with only video, or only audio, throws even though the other half is filled
            // in.
            throw new IllegalArgumentException("extractor does not contain video and/or audio tracks.");
        }
        return info;
    }
}
