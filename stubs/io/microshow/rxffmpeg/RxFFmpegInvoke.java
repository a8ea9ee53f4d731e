// Stands in for io.microshow.rxffmpeg.RxFFmpegInvoke (RxFFmpeg, not served). Plain stand-in: the
// library runs a bundled native ffmpeg, which is not here, so every command is answered with
// onError on the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;

public class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpegInvoke";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void runCommandAsync(String[] command, IFFmpegListener listener) {
        if (debug) {
            Log.d(TAG, "runCommandAsync: " + Arrays.toString(command));
        }
        // This stub never calls onFinish, onProgress or onCancel, which the library's native run
        // does.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("ffmpeg is not available"));
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
