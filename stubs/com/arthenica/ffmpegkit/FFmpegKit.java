// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served).
package com.arthenica.ffmpegkit;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs "-i SRC ... DEST" with Android's MediaExtractor and MediaMuxer: the audio and video
 * streams of SRC are written into an MP4 at DEST. The codec, bitrate and scale options are not
 * applied (no encoder here): the streams are copied as they are.
 */
public class FFmpegKit {
    @SuppressLint("WrongConstant")
    public static Session execute(String command) {
        Session session = new Session(command);
        List<String> args = Commands.split(command);
        String src = Commands.valueAfter(args, "-i");
        String dest = args.get(args.size() - 1);
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            // Always writes an MPEG-4 container, whatever DEST's extension; FFmpeg picks the
            // container from the output file name.
            muxer = new MediaMuxer(dest, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] trackMap = new int[extractor.getTrackCount()];
            int bufferSize = 1 << 20;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                trackMap[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                muxer.writeSampleData(trackMap[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            // Output stays empty, whereas the library's session output holds FFmpeg's log lines.
            session.complete(ReturnCode.SUCCESS, "", null);
        } catch (Exception e) {
            // Any failure gives code 1 and the Java stack trace, not FFmpeg's own exit code.
            session.complete(1, "", Commands.trace(e));
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
        return session;
    }
}
