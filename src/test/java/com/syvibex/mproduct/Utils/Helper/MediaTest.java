/*
 * Robolectric tests of the image picker and the media helpers. One grants permissions and checks
 * that the picker launches the gallery activity. One checks that a later Glide request carries no
 * transformation after a video cover has been loaded. Two drive the OSS upload observable: once
 * with real bytes that are read back from the returned URL, and once with inputs it must refuse.
 */
package com.syvibex.mproduct.Utils.Helper;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseTypeView.Activity.BaseFunctionActivity;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.View.recruitment.common.chat.Chats.SEEKER;
import static com.syvibex.mproduct.View.recruitment.common.chat.Chats.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Pick an image from the gallery, upload a file to OSS with the keys the server issues. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void pickOpensTheGalleryOncePermitted() {
        Application context = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so the picker is not held up by a permission
        // request and goes on to start the gallery.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // setup drives the activity to its resumed state so it can start other activities.
        BaseFunctionActivity screen = Robolectric.buildActivity(BaseFunctionActivity.class).setup().get();
        // the gallery ignores taps within 600 ms of the device's start (a double tap)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Both callbacks are left empty because the test checks only the launch intent, never a
        // picked result.
        ImagePickerHelper.pickerImage(screen, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> result) {
            }

            @Override
            public void onCancel() {
            }
        });
        Intent gallery = AppTestRule.nextStarted(screen);
        // The started component is compared by class name string.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", gallery.getComponent().getClassName());
    }

    /** A picked video's cover is cut from a frame of it; an ordinary image loaded afterwards is not cropped. */
    @Test
    public void aVideoCoverLeavesLaterImagesUncropped() throws Exception {
        // The temporary file stays empty; only its path is handed to loadVideoCoverImage.
        File video = File.createTempFile("clip", ".mp4");
        ImageLoaderUtil.loadVideoCoverImage(video.getPath(), new ImageView(RuntimeEnvironment.getApplication()));
        RequestBuilder<?> next = Glide.with(BaseApplication.getBaseApplicationContext()).load(System.getProperty("uwa.api.host") + "/img/u1001.png");
        // The later request must begin with no transformation set, whatever the cover request
        // used.
        assertFalse(next.isTransformationSet());
    }

    @Test
    public void uploadReturnsTheStoredFilesUrl() throws Exception {
        signIn(SEEKER);
        File image = File.createTempFile("head", ".jpeg");
        // Seven fixed bytes are written so the round trip can compare exactly what was uploaded
        // with what the returned URL serves.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(image.toPath(), bytes);
        // A one-element array lets the lambda store the result, because a lambda can capture only
        // effectively final locals.
        String[] url = new String[1];
        // The third argument 0 is accepted here, while the next test shows that 2 is refused.
        ObservableHelper.getOssUpDataObservable(image.getPath(), "avatar", 0, "0").subscribe(r -> url[0] = r.getResult());
        waitFor(() -> url[0] != null);
        // The returned URL is opened directly, and its whole body must equal the written bytes;
        // try-with-resources closes the stream.
        try (InputStream in = new URL(url[0]).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void uploadRefusesAnEmptyPathAndAnUnknownType() {
        String[] errors = new String[2];
        // An empty path must fail with the path error; the onNext handler is empty because only an
        // error is expected.
        ObservableHelper.getOssUpDataObservable("", "avatar", 0, "0").subscribe(r -> { }, e -> errors[0] = e.getMessage());
        // A non-empty path with type 2 gets past the path check and fails on the type instead, so
        // the two calls exercise different checks.
        ObservableHelper.getOssUpDataObservable("/tmp/x.gif", "avatar", 2, "0").subscribe(r -> { }, e -> errors[1] = e.getMessage());
        // Both errors are awaited in one poll, so the order in which they arrive does not matter.
        waitFor(() -> errors[0] != null && errors[1] != null);
        assertEquals("文件路径异常", errors[0]);
        assertEquals("文件类型异常", errors[1]);
    }
}
