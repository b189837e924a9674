package com.talnonia.service.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Store;

import static com.talnonia.service.ui.order.ServicePhotosTest.hud;
import static com.talnonia.service.ui.order.ServicePhotosTest.inPopup;
import static com.talnonia.service.ui.order.ServicePhotosTest.openLike;
import static com.talnonia.service.ui.order.ServicePhotosTest.passUntil;
import static com.talnonia.service.ui.order.ServicePhotosTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: scan the machine code. The host has no camera: the decoder is shown a picture. */
public class ScanMachineCodeTest extends AppTestBase {

    /** A picture of a QR code holding text, as the camera would see it. */
    static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private ScanCodingActivity openScanCoding(String machineCode) throws Exception {
        Activity main = loginAs("zhangsan", "123456");
        return openLike(main, ScanCodingActivity.class, "orderId", "M107", "machineCode", machineCode, "canEdit", true);
    }

    /** The scanner the screen opened (for result, code 100), started as the host starts it. */
    private static CommonScanActivity scanner(ScanCodingActivity screen) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        return Robolectric.buildActivity(CommonScanActivity.class, started.intent).setup().get();
    }

    @Test
    public void scannedCodeIsSavedOnTheOrder() throws Exception {
        OrderInfoActivity info = ServicePhotosTest.openOrder("107");
        tap(info, R.id.ll_order_info_f_service);
        ScanCodingActivity screen = next(info);
        // with no code yet the scanner opens by itself
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        CommonScanActivity camera = scanner(screen);

        camera.scanManager.scanBitmap(qrCode("GREE-KFR35-0001"));
        inPopup(R.id.btn_sur).performClick();
        assertTrue(camera.isFinishing());
        shadowOf(screen).receiveResult(new Intent(screen, CommonScanActivity.class), Activity.RESULT_OK,
                shadowOf(camera).getResultIntent());

        ListView codes = screen.findViewById(R.id.lv_codes);
        assertEquals(1, codes.getAdapter().getCount());
        assertEquals("GREE-KFR35-0001", codes.getAdapter().getItem(0));
        tap(screen, R.id.tv_submitCode);
        passUntil(screen::isFinishing);
        assertEquals("GREE-KFR35-0001", Store.str(backend.store.first("orders", "id", "107"), "machinecode"));
        // back on the detail, the reloaded order shows the code
        info.reloadOrder();
        waitFor(() -> text(info, R.id.tv_order_info_machine_model).equals("GREE-KFR35-0001"));
    }

    @Test
    public void typedAndRepeatedCodesJoinTheListOnce() throws Exception {
        ScanCodingActivity screen = openScanCoding("A100,B200");
        ListView codes = screen.findViewById(R.id.lv_codes);
        assertEquals(2, codes.getAdapter().getCount());

        tap(screen, R.id.iv_scanCoding);
        CommonScanActivity camera = scanner(screen);
        // a picture without a code only says so
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        camera.scanManager.scanBitmap(blank);
        assertEquals("未识别到条码或二维码", ShadowToast.getTextOfLatestToast());
        // the same code scanned twice, then "next" and a typed one
        camera.scanManager.scanBitmap(qrCode("B200"));
        inPopup(R.id.btn_next_server).performClick();
        camera.scanManager.scanBitmap(qrCode("B200"));
        inPopup(R.id.btn_next_server).performClick();
        tap(camera.findViewById(R.id.re_inputcode));
        inPopup(R.id.mSureBtn).performClick();
        assertEquals("请输入机器编码!", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) inPopup(R.id.mInputEt)).setText("C300");
        inPopup(R.id.mSureBtn).performClick();
        assertTrue(camera.isFinishing());
        shadowOf(screen).receiveResult(new Intent(screen, CommonScanActivity.class), Activity.RESULT_OK,
                shadowOf(camera).getResultIntent());

        assertEquals(3, codes.getAdapter().getCount());
        tap(screen, R.id.tv_submitCode);
        passUntil(screen::isFinishing);
        assertEquals("A100,B200,C300", Store.str(backend.store.first("orders", "id", "107"), "machinecode"));
    }

    @Test
    public void submittingWithoutCodesAsksForAScan() throws Exception {
        ScanCodingActivity screen = openScanCoding("");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // the person backs out of the scanner
        shadowOf(screen).receiveResult(new Intent(screen, CommonScanActivity.class), Activity.RESULT_CANCELED, null);
        tap(screen, R.id.tv_submitCode);
        assertEquals("请进行扫码!", hud());
        assertEquals("", Store.str(backend.store.first("orders", "id", "107"), "machinecode"));
    }
}
