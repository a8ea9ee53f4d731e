/*
 * Opens the QR scanner from the feed's scan icon and feeds it camera frames built in the test.
 * frame draws a QR code of the given text into a luminance buffer and hands it to the ZXingView,
 * and scan waits for the next started activity and checks that it is the web page. A URL opens
 * directly, other text is resolved through the scan mapping, and an unknown code shows a dialog
 * and starts nothing.
 */
package com.syvibex.mproduct.UwaWidget.scan;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.InfoStream.FeedTest;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed tab's scan icon opens the QR scanner; a scanned text opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ScanTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void scannedWebLinkOpensTheWebPage() {
        UwaZxingScanActivity scan = openScanner(FeedTest.openFeed("13800000001"));
        Intent page = scan(scan, "https://www.example.org/event");
        assertEquals("https://www.example.org/event", page.getStringExtra(scan.getString(R.string.intent_name_WebUrl)));
        // Besides opening the page, the scanner is expected to finish itself.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void otherTextIsLookedUpInTheScanMapping() {
        View feed = FeedTest.openFeed("13800000001");
        UwaZxingScanActivity scan = openScanner(feed);
        Intent page = scan(scan, "uwa-course-101");
        // The mapped code must yield a URL ending in the course path; the part before that path is
        // not checked.
        assertTrue(page.getStringExtra(scan.getString(R.string.intent_name_WebUrl)).endsWith("/page/course/101"));

        // A second scanner is opened from the same feed for the unknown code, separate from the
        // one that already opened a page.
        UwaZxingScanActivity other = openScanner(feed);
        frame(other, "no-such-code");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && FeedTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无法识别二维码，请重新扫描") != null);
        // Checks this scanner's own started activities, which the first scanner's page cannot
        // appear in.
        assertNull(shadowOf(other).getNextStartedActivity());   // nothing opened
    }

    private static UwaZxingScanActivity openScanner(View feed) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        feed.findViewById(R.id.tab_ext_end_image2).performClick();
        return AppTestRule.follow(FeedTest.activityOf(feed), UwaZxingScanActivity.class);
    }

    /** Shows the code to the scanner and returns the web page it opens. */
    private static Intent scan(UwaZxingScanActivity scan, String text) {
        frame(scan, text);
        Intent[] next = new Intent[1];
        // next[0] holds the intent found inside the lambda; the wait polls until the scanner has
        // started something.
        waitFor(() -> (next[0] = AppTestRule.nextStarted(scan)) != null);
        assertEquals(UwaWebBannerActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The camera's part: one preview frame (luminance bytes) showing a QR code of the text. */
    private static void frame(UwaZxingScanActivity scan, String text) {
        try {
            // Asks for a 300 by 300 matrix; the loops below use getWidth and getHeight rather than
            // the constant, so they follow whatever size the writer returns.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            byte[] y = new byte[m.getWidth() * m.getHeight()];
            // Dark modules become luminance 0 and light ones 255, stored row by row at index r *
            // width + c. For 300 by 300 that is 90000 bytes, one byte per pixel as in a Y plane.
            for (int r = 0; r < m.getHeight(); r++)
                for (int c = 0; c < m.getWidth(); c++) y[r * m.getWidth() + c] = (byte) (m.get(c, r) ? 0 : 255);
            ((ZXingView) scan.findViewById(R.id.uwa_scan_code_view)).onPreviewFrame(y, m.getWidth(), m.getHeight());
        } catch (com.google.zxing.WriterException e) {
            throw new AssertionError(e);
        }
    }
}
