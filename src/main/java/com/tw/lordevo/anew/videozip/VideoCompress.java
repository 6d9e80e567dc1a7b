/*
 * Runs remux on an AsyncTask background thread and reports to a CompressListener on the main
 * thread. The order is onStart before the work, onProgress while samples are copied, then
 * onSuccess or onFail. remux reads the source with MediaExtractor and registers the kept tracks
 * with a MediaMuxer. It then copies each sample unchanged and releases both objects in finally,
 * whatever the outcome.
 */
package com.tw.lordevo.anew.videozip;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.AsyncTask;

import java.nio.ByteBuffer;

/**
 * 视频压缩（上传前处理）。不做重新编码：把源文件的音视频轨道原样重新封装为 MP4 写到输出路径，
 * 去掉其他轨道和多余的容器数据；进度按已写入样本的时间占总时长的百分比（0~100）回调
 */
public class VideoCompress {

    /**
     * Starts the work at once; the returned task can be cancelled, and a cancelled task ends in
     * onFail.
     */
    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener);
        task.execute(srcPath, destPath);
        return task;
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener mListener;

        public VideoCompressTask(CompressListener listener) {
            mListener = listener;
        }

        /**
         * Runs on the main thread before doInBackground, so onStart comes before any progress.
         */
        @Override
        protected void onPreExecute() {
            if (mListener != null) {
                mListener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            return remux(paths[0], paths[1]);
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            if (mListener != null) {
                mListener.onProgress(percent[0]);
            }
        }

        /**
         * AsyncTask calls this on the main thread, and only for a task that was not cancelled.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (mListener != null) {
                if (result) {
                    mListener.onSuccess();
                } else {
                    mListener.onFail();
                }
            }
        }

        /**
         * A cancelled task did not produce a usable file, so it is reported as a failure.
         */
        @Override
        protected void onCancelled(Boolean result) {
            if (mListener != null) {
                mListener.onFail();
            }
        }

        private boolean remux(String srcPath, String destPath) {
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            // Records whether muxer.start() ran, because stop() is only valid on a started muxer.
            boolean started = false;
            try {
                extractor.setDataSource(srcPath);
                int trackCount = extractor.getTrackCount();
                // Maps each source track index to its muxer track index, or to -1 for a dropped
                // track.
                int[] trackMap = new int[trackCount];
                // The longest duration among the kept tracks; it counts as 100% for progress.
                long durationUs = 0;
                // At least 1 MiB, raised to the largest KEY_MAX_INPUT_SIZE declared by any kept
                // track, so a sample of that declared size fits.
                int bufferSize = 1024 * 1024;
                boolean hasTrack = false;
                muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    trackMap[i] = -1;
                    // Only video and audio tracks are kept; other tracks, and tracks without a
                    // MIME type, stay unselected.
                    if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                        extractor.selectTrack(i);
                        // Tracks must be added before muxer.start(); the returned index is the one
                        // writeSampleData expects.
                        trackMap[i] = muxer.addTrack(format);
                        hasTrack = true;
                        if (format.containsKey(MediaFormat.KEY_DURATION)) {
                            durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                        }
                        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                        }
                    }
                }
                // A source with no audio or video has nothing to write, so the muxer is never
                // started.
                if (!hasTrack) {
                    return false;
                }
                // The rotation hint has to be set before start(); copying the source's rotation
                // tag makes the output play in the same orientation.
                muxer.setOrientationHint(readRotation(srcPath));
                muxer.start();
                started = true;

                ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int lastPercent = -1;
                while (!isCancelled()) {
                    info.offset = 0;
                    info.size = extractor.readSampleData(buffer, 0);
                    // A negative size means the extractor has no samples left.
                    if (info.size < 0) {
                        break;
                    }
                    info.presentationTimeUs = extractor.getSampleTime();
                    // Only the sync flag is carried over, translated to the muxer's key-frame
                    // flag.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    // Samples come only from selected tracks, and each of those has a muxer index;
                    // the check skips any -1 entry.
                    int track = trackMap[extractor.getSampleTrackIndex()];
                    if (track >= 0) {
                        muxer.writeSampleData(track, buffer, info);
                    }
                    if (durationUs > 0) {
                        // Reported only when the whole percent changes, not for every sample.
                        int percent = (int) Math.min(100, info.presentationTimeUs * 100 / durationUs);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            publishProgress((float) percent);
                        }
                    }
                    extractor.advance();
                }
                // A cancel that broke the loop counts as a failure, and AsyncTask then calls
                // onCancelled instead of onPostExecute.
                return !isCancelled();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                extractor.release();
                if (muxer != null) {
                    try {
                        if (started) {
                            // stop() finalizes the output file; if it fails, the error is logged
                            // and release() still runs.
                            muxer.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    muxer.release();
                }
            }
        }

        /**
         * Keeps a portrait recording upright in the new file.
         */
        private int readRotation(String srcPath) {
            // Missing rotation metadata gives 0; a failed read or a non-numeric value is caught
            // and also gives 0.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(srcPath);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                return rotation == null ? 0 : Integer.parseInt(rotation);
            } catch (Exception e) {
                return 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
