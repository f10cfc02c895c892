/*
 * Tests the app's built-in HTTP server and the screens around it. The QR test walks
 * SettingNavActivity to ServiceActivity to PushActivity, then decodes the shown QR bitmap with
 * ZXing and compares it with the server's page URL. The other two tests use post to send form data
 * to the /push and /danmu paths. They check that a pushed link opens VideoActivity and that a
 * pushed danmaku URL reaches the open danmaku dialog. Every request goes to Server.port on the
 * loopback address, so the server has to be running inside the test app already.
 */
package com.ixtevex.android.tv.ui.activity;

import static testing.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.danmu.DanmuSearchDialog;
import server.Server;
import testing.StandIns;

/** The push server (server.Server, started by App) and its screens; the tests post to it on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class PushActivityTest {

    /** Posts url as a form field to the app's server; returns the status code. */
    static int post(String path, String url) throws Exception {
        // Server.port is read at each call, so requests follow whatever port the server bound to.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + Server.port + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // The url is URL-encoded as a single form field, so spaces, Chinese text and any & or
            // = in a query survive. An empty url sends url= with no value.
            out.write(("url=" + URLEncoder.encode(url, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and reads the status; a 4xx status is returned here,
        // not thrown, which lets a test assert 400.
        int code = connection.getResponseCode();
        connection.disconnect();
        return code;
    }

    @Test
    public void pushScreenShowsQrCodeOfServerAddress() throws Exception {
        StandIns.pointApp();
        SettingNavActivity nav = Robolectric.buildActivity(SettingNavActivity.class).setup().get();
        nav.findViewById(R.id.service).performClick();
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class, Shadows.shadowOf(nav).getNextStartedActivity()).setup().get();
        // getUrl(2) gives the page address; the same string must appear both as the address text
        // and inside the QR code.
        String page = Server.Holder.INSTANCE.getUrl(2);
        assertEquals(page, ((TextView) service.findViewById(R.id.address)).getText().toString());
        service.findViewById(R.id.push).performClick();
        Intent intent = Shadows.shadowOf(service).getNextStartedActivity();
        PushActivity push = Robolectric.buildActivity(PushActivity.class, intent).setup().get();

        Bitmap code = ((BitmapDrawable) ((ImageView) push.findViewById(R.id.code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the bitmap's ARGB pixels row by row, with the stride equal to the width, so ZXing
        // can read them as luminance.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it;
        // decode throws when it finds no code, which fails the test.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(page, decoded);
        // The info text shows getAddress(false), while the request below is built from
        // getAddress(true).
        assertTrue(((TextView) push.findViewById(R.id.info)).getText().toString().contains(Server.Holder.INSTANCE.getAddress(false)));
        // The address is served: the page answers on this test's server.
        assertEquals(200, ((HttpURLConnection) new URL(Server.Holder.INSTANCE.getAddress(true) + "/?tab=2").openConnection()).getResponseCode());
    }

    @Test
    public void linkPostedFromOutsideOpensThePlayer() throws Exception {
        StandIns.pointApp();
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        String link = StandIns.siteUrl + "/media/pushed.m3u8";
        // An empty url is rejected with 400.
        assertEquals(400, post("/push", ""));
        // A link inside surrounding words is accepted with 200; the player is then expected to
        // receive only the link.
        assertEquals(200, post("/push", "看这个 " + link + " 好看"));
        // The push is handled off the test thread, so the test polls with peek, which leaves the
        // intent queued for the next line to take.
        assertTrue(await(() -> Shadows.shadowOf(service).peekNextStartedActivity() != null));
        Intent intent = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The player's URL equals link exactly, which shows the surrounding words were dropped.
        assertTrue(await(() -> link.equals(player.player.getUrl())));
    }

    @Test
    public void danmakuUrlPostedToDanmuReachesTheDanmakuDialog() throws Exception {
        StandIns.pointApp();
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // Started through the service screen so that the test can capture the player's intent from
        // it.
        VideoActivity.start(service, StandIns.siteUrl + "/media/pushed.m3u8", false);
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, Shadows.shadowOf(service).getNextStartedActivity()).setup().get();
        // The danmaku search dialog is opened before the post, because the test expects the posted
        // URL to reach this dialog.
        player.binding.controlsBinding.danmuSearchText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DanmuSearchDialog && dialog.isShowing());

        // The danmaku URL carries its own query with id and ep; the form encoding in post keeps it
        // intact.
        assertEquals(200, post("/danmu", StandIns.siteUrl + "/danmaku.xml?id=1&ep=1"));
        // The dialog hands the URL to the player, which loads that danmaku and closes the dialog.
        assertTrue(await(() -> !dialog.isShowing() && player.danmuLocked));
    }
}
