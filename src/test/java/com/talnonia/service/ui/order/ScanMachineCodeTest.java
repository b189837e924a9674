/*
 * Tests the machine-code flow, in which ScanCodingActivity starts CommonScanActivity for a result
 * and stores the chosen codes on order 107. The test builds the scanner from the intent the screen
 * started and fires the preview surface's callbacks so the scanner opens a camera. It pushes
 * synthetic NV21 frames through the shadow camera, then hands the scanner's result intent back to
 * the screen. frame draws a QR code into a white frame, camera reads ScanManager's private field
 * by reflection, and show delivers one frame and lets the main looper run.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.utils.zxing.ScanManager;
import com.talnonia.service.widget.popupwindow.ScanResultPop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import backend.Store;

import static com.talnonia.service.ui.order.ServicePhotosTest.hud;
import static com.talnonia.service.ui.order.ServicePhotosTest.inPopup;
import static com.talnonia.service.ui.order.ServicePhotosTest.openLike;
import static com.talnonia.service.ui.order.ServicePhotosTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: scan the machine code with the host's camera, whose shadow delivers the preview frames. */
public class ScanMachineCodeTest extends AppTestBase {

    /**
     * A preview frame (NV21) of the camera the scanner opened: white, with a QR code holding text
     * at its centre (null for none).
     */
    static byte[] frame(Camera camera, String text) throws Exception {
        // The frame is sized from the preview size the scanner configured, so its dimensions match
        // what the decoder expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-resolution Y plane followed by half as many bytes of chroma; for
        // 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 255; only the first width*height bytes, the Y plane, are
        // overwritten below, so the chroma bytes stay 255.
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            // The code is encoded at 160x160, so the preview must be at least that large in both
            // dimensions, or left and top go negative and indexing leaves the Y plane.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
            // Centres the code; a 640-wide preview gives left = (640 - 160) / 2 = 240.
            int left = (size.width - matrix.getWidth()) / 2;
            int top = (size.height - matrix.getHeight()) / 2;
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // Y is stored row-major, so the pixel at column left + x of row top + y sits
                    // at (top + y) * width + left + x; dark modules become 0, black.
                    if (matrix.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** The camera the scanner has open now, or null. */
    static Camera camera(CommonScanActivity scanner) throws Exception {
        // The field is private and found by name, so renaming it in ScanManager breaks this at run
        // time, not at compile time.
        Field camera = ScanManager.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(scanner.scanManager);
    }

    /** The camera shows a frame to the scanner. */
    static void show(CommonScanActivity scanner, String text) throws Exception {
        Camera camera = camera(scanner);
        // The frame goes to the callback the scanner registered; idling the main looper then lets
        // any work the decoder posted run before the test looks.
        shadowOf(camera).invokePreviewCallback(frame(camera, text));
        ShadowLooper.idleMainLooper();
    }

    private ScanCodingActivity openScanCoding(String machineCode) throws Exception {
        Activity main = loginAs("zhangsan", "123456");
        // canEdit is a Boolean, so openLike stores it with the boolean putExtra overload.
        return openLike(main, ScanCodingActivity.class, "orderId", "M107", "machineCode", machineCode, "canEdit", true);
    }

    /** The scanner the screen opened (for result, code 100), started as the host starts it. */
    private static CommonScanActivity scanner(ScanCodingActivity screen) {
        // This takes the screen's next start-for-result off the shadow's queue, so it can be read
        // only once.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        // The scanner is built from the very intent the screen started, so it sees the same
        // extras.
        CommonScanActivity scanner = Robolectric.buildActivity(CommonScanActivity.class, started.intent).setup().get();
        // the host creates the preview's surface, and the scanner opens the camera on it
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // Until surfaceCreated reaches the scanner's callbacks, no camera is open and
        // camera(scanner) is expected to return null, which show would fail on.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scanner;
    }

    /** Submits the codes and waits until the screen closes. */
    private static void submit(ScanCodingActivity screen) throws Exception {
        pressUntil(screen.findViewById(R.id.tv_submitCode), () -> {
            // Each poll advances the looper by 100 ms, so delayed steps of the submit, including
            // the screen finishing, get to run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return screen.isFinishing();
        });
    }

    @Test
    public void scannedCodeIsSavedOnTheOrder() throws Exception {
        OrderInfoActivity info = ServicePhotosTest.openOrder("107");
        tap(info, R.id.ll_order_info_f_service);
        ScanCodingActivity screen = next(info);
        // with no code yet the scanner opens by itself
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        CommonScanActivity camera = scanner(screen);
        // The preview started as soon as the surface existed.
        assertTrue(shadowOf(camera(camera)).isPreviewing());

        show(camera, "GREE-KFR35-0001");
        inPopup(R.id.btn_sur).performClick();
        // Confirming the result popup ends the scanner with its result set.
        assertTrue(camera.isFinishing());
        // Results are not passed between separately built activities, so the test delivers the
        // scanner's result intent itself; the request intent names the same component as the one
        // the screen started.
        shadowOf(screen).receiveResult(new Intent(screen, CommonScanActivity.class), Activity.RESULT_OK,
                shadowOf(camera).getResultIntent());

        ListView codes = screen.findViewById(R.id.lv_codes);
        assertEquals(1, codes.getAdapter().getCount());
        assertEquals("GREE-KFR35-0001", codes.getAdapter().getItem(0));
        submit(screen);
        assertEquals("GREE-KFR35-0001", Store.str(backend.store.first("orders", "id", "107"), "machinecode"));
        // back on the detail, the reloaded order shows the code
        info.reloadOrder();
        waitFor(() -> text(info, R.id.tv_order_info_machine_model).equals("GREE-KFR35-0001"));
    }

    @Test
    public void typedAndRepeatedCodesJoinTheListOnce() throws Exception {
        ScanCodingActivity screen = openScanCoding("A100,B200");
        ListView codes = screen.findViewById(R.id.lv_codes);
        // The comma-separated code given at start becomes two rows.
        assertEquals(2, codes.getAdapter().getCount());

        tap(screen, R.id.iv_scanCoding);
        CommonScanActivity camera = scanner(screen);
        // a frame without a code changes nothing
        show(camera, null);
        // No popup means nothing was decoded and the list is untouched.
        assertNull(popupShowing(ScanResultPop.class));
        // the torch follows its button
        tap(camera, R.id.mipca_light_layout);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(camera).getParameters().getFlashMode());
        // the same code scanned twice, then "next" and a typed one
        show(camera, "B200");
        // while a result shows, the scanner reads no more
        show(camera, "D400");
        inPopup(R.id.btn_next_server).performClick();
        show(camera, "B200");
        inPopup(R.id.btn_next_server).performClick();
        // Manual entry opens an input popup instead of reading a frame.
        tap(camera.findViewById(R.id.re_inputcode));
        inPopup(R.id.mSureBtn).performClick();
        // Confirming with an empty input only raises this toast and keeps the popup open.
        assertEquals("请输入机器编码!", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) inPopup(R.id.mInputEt)).setText("C300");
        inPopup(R.id.mSureBtn).performClick();
        // A typed code ends the scanner the same way a scanned one does.
        assertTrue(camera.isFinishing());
        shadowOf(screen).receiveResult(new Intent(screen, CommonScanActivity.class), Activity.RESULT_OK,
                shadowOf(camera).getResultIntent());

        assertEquals(3, codes.getAdapter().getCount());
        submit(screen);
        // The codes are stored joined by commas in list order, the starting ones first.
        assertEquals("A100,B200,C300", Store.str(backend.store.first("orders", "id", "107"), "machinecode"));
    }

    @Test
    public void submittingWithoutCodesAsksForAScan() throws Exception {
        ScanCodingActivity screen = openScanCoding("");
        // With an empty code the scanner is started automatically; 200 ms lets that happen before
        // it is answered.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // the person backs out of the scanner
        shadowOf(screen).receiveResult(new Intent(screen, CommonScanActivity.class), Activity.RESULT_CANCELED, null);
        pressUntil(screen.findViewById(R.id.tv_submitCode), () -> "请进行扫码!".equals(hud()));
        // The refused submit leaves the stored machine code empty.
        assertEquals("", Store.str(backend.store.first("orders", "id", "107"), "machinecode"));
    }
}
