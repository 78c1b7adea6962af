/*
 * Checks a screen-size string against a fixed list, installs a logging error listener on a
 * VideoView, and points a VideoView at a source. The source is loaded with setVideoURI for m3u8
 * addresses and with setVideoPath otherwise.
 */
package com.dravano.platform.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public final class VideoPlayerUtils {
    static final String TAG = "t";

    @Deprecated
    public static boolean isKnownResolution(String resolution) {
        // The list is rebuilt on every call. A match must be an exact "width*height" string with
        // width first, so "1920x1080" or "1080*1920" returns false, and null returns false because
        // equals(null) is false.
        final List<String> commonResolutions = new ArrayList<>();
        commonResolutions.add("640*360");
        commonResolutions.add("640*480");

        commonResolutions.add("800*480");
        commonResolutions.add("854*480");
        commonResolutions.add("960*540");

        commonResolutions.add("1024*600");
        commonResolutions.add("1024*768");
        commonResolutions.add("1184*720");
        commonResolutions.add("1196*720");
        commonResolutions.add("1280*720");
        commonResolutions.add("1280*800");
        commonResolutions.add("1334*750");

        commonResolutions.add("1700*1080");
        commonResolutions.add("1776*1080");
        commonResolutions.add("1796*1080");
        commonResolutions.add("1800*1080");
        commonResolutions.add("1920*1080");
        commonResolutions.add("2160*1080");
        commonResolutions.add("2280*1080");

        commonResolutions.add("2300*1440");
        commonResolutions.add("2560*1440");
        commonResolutions.add("2560*1600");

        for (String value : commonResolutions) {
            if (value.equals(resolution)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returning true marks the error as handled, so VideoView shows no default error dialog and
     * does not call its completion listener.
     */
    private static boolean onMediaError(MediaPlayer mp, int what, int extra) {
        DebugLog.error(TAG, "-->MediaPlayer.OnErrorListener：what=" + what + ", extra="+ extra);
        return true;
    }

    public static void setErrorListener(VideoView videoView) {
        // Replaces any error listener already set on this view.
        videoView.setOnErrorListener(
                (mp, what, extra) -> onMediaError(mp, what, extra)
        );
    }

    /**
     * 设置视频源
     * @param context
     * @param videoView
     * @param videoUrl
     */
    public static void setVideoSource(Context context, VideoView videoView, String videoUrl) {
        // m3u8 urls (case-insensitive extension) use setVideoURI and everything else uses
        // setVideoPath.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if ("m3u8".equalsIgnoreCase(StringUtils.getFileExtension(videoUrl))) {
                // Both API-level branches make the same choice, so the result does not depend on
                // SDK_INT.
                videoView.setVideoURI(Uri.parse(videoUrl));
            } else {
                videoView.setVideoPath(videoUrl);
            }
        } else {
            if ("m3u8".equalsIgnoreCase(StringUtils.getFileExtension(videoUrl))) {
                videoView.setVideoURI(Uri.parse(videoUrl));
            } else {
                videoView.setVideoPath(videoUrl);
            }
        }
    }
}
