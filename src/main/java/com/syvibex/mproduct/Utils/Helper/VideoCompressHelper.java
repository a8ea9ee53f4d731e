/*
 * Compresses a local MP4 file with FFmpeg through RxFFmpeg, writes the output to a timestamped
 * file on shared storage, and relays FFmpeg's finish, progress, cancel and error callbacks to a
 * VideoCompressListener. compressVideoFromLocal checks the input path, picks the output path and
 * starts the job. getCompressVideoCommandWithScale builds the argument list.
 */
package com.syvibex.mproduct.Utils.Helper;

import android.os.Build;
import android.text.TextUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class VideoCompressHelper {


    public interface VideoCompressListener{
        void onFinish(String filePath);
        void onProgress(int progress, long progressTime);
        void onCancel();
        void onError(String message);
    }

    /***
     *
     * @param filePath 视频路径
     * @param width 宽
     * @param height 高
     */
    public static void compressVideoFromLocal(String filePath, int width, int height, float scale, VideoCompressListener listener){
        // Empty paths, remote "http" paths and files not ending in .mp4 in any letter case are
        // each rejected with the message "error" before FFmpeg starts.
        if (TextUtils.isEmpty(filePath)) {
            listener.onError("error");
            return;
        }
        if (filePath.startsWith("http")) {
            listener.onError("error");
            return;
        }
        if (!filePath.toLowerCase().endsWith(".mp4")) {
            listener.onError("error");
            return;
        }
        String outPath ;
        // On Android 9 (API 28) and later the output goes into the Movies folder, and otherwise
        // into the storage root. The millisecond timestamp keeps successive outputs from sharing a
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            outPath = "/storage/emulated/0/Movies/" + System.currentTimeMillis()+"_video.mp4";
        }else{
            outPath = "/storage/emulated/0/" + System.currentTimeMillis()+"_video.mp4";
        }
        String[] commend = getCompressVideoCommandWithScale(filePath, outPath, width, height, scale);
        // The command runs asynchronously, and onFinish reports outPath, the file FFmpeg was told
        // to write.
        RxFFmpegInvoke.getInstance().runCommandAsync(commend, new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                listener.onFinish(outPath);
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                listener.onProgress(progress, progressTime);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    public static String[] getCompressVideoCommandWithScale(String filePatch, String outPath, int width, int height, float scale){
        RxFFmpegCommandList list = new RxFFmpegCommandList();
        list.append("-i");
        list.append(filePatch);
        // Output is fixed at 24 frames per second and a 1500k bitrate.
        list.append("-r");
        list.append("24");
        list.append("-b");
        list.append("1500k");
        list.append("-vf");
        // scale the shorter side down to at most 720, keeping the aspect ratio
        if (height < width){
            // For a 1920x1080 source, height is the shorter side and is at least 720, so the
            // filter is scale=-1:720. A square source takes the width branch.
            if (height < 720){
                list.append("scale=-1:" + height);
            }else {
                list.append("scale=-1:720");
            }
        }else {
            if (width < 720){
                list.append("scale=" + width +":-1");
            }else {
                list.append("scale=720:-1");
            }
        }

        list.append("-preset");
        list.append("ultrafast");
        list.append(outPath);
        return list.build();
    }
}
