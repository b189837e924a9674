/*
 * Exercises two Personal tab areas. In the promotion flow, a single promotion kind leads to a
 * cooperation screen, then to a material upload with a camera photo, and finally to a submitted
 * record awaiting review. The stock screen is checked with its material price list and finished
 * orders. Screens are reached by tapping and checked with opened, backend results are read from
 * its store, and lists are counted without header and footer views.
 */
package com.talnonia.service.ui.personal.promotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.ui.main.PersonalTestBase;
import com.talnonia.service.ui.order.FinishedOrderRecordActivity;
import com.talnonia.service.ui.personal.MaterialCostCriterionActivity;
import com.talnonia.service.ui.personal.StockActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventPromotionActivityTest extends PersonalTestBase {

    /**
     * Counts data rows only, subtracting header and footer views from the adapter count.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void promotionMaterialIsUploadedForReview() throws Exception {
        EventPromotionActivity kinds = openFromPersonal("活动推广", EventPromotionActivity.class);
        ListView list = (ListView) kinds.findViewById(R.id.event_promotion_list);
        waitFor(() -> rows(list) == 1);
        pause();
        // Clicks the first data row, at an offset of the header count; no row view is needed, so
        // null is passed.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        EventCooperationActivity cooperation = opened(kinds, EventCooperationActivity.class);
        waitFor(() -> cooperation.findViewById(R.id.btn_upload).getVisibility() == View.VISIBLE);

        tapOn(cooperation, R.id.btn_upload);
        EventCooperationUploadDataActivity upload = opened(cooperation, EventCooperationUploadDataActivity.class);
        tapOn(upload, R.id.btn_submit);
        // Submitting before any picture is uploaded only shows the prompt.
        assertEquals("请上传相关图片", status());

        // a photo taken with the camera is uploaded at once
        GridView photos = (GridView) upload.findViewById(R.id.gview_photo);
        // Cell 0 opens the photo source choice, and item 0 of that dialog starts the camera for a
        // result.
        photos.performItemClick(null, 0, 0);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(0);
        idle();
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        // No camera runs, so a 40x30 JPEG is written to storageDir/emptyPath before the result is
        // delivered, giving the upload a file to send.
        try (FileOutputStream out = new FileOutputStream(new File(BaseApplication.storageDir, BaseApplication.emptyPath))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK arrives with no data intent, and the upload row then appears on the backend.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> backend.store.table("uploads").size() == 1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's answer has reached the screen

        ((EditText) upload.findViewById(R.id.edit_description)).setText("门店海报已张贴");
        tapOn(upload, R.id.btn_submit);
        waitFor(() -> backend.store.table("promotions").size() == 1);
        JsonObject promotion = backend.store.first("promotions", "createuserid", "1001");
        assertEquals("门店海报已张贴", promotion.get("textguidance").getAsString());
        // The submitted record stores the description as textguidance and starts with auditstate
        // "0".
        assertEquals("0", promotion.get("auditstate").getAsString());
    }

    @Test
    public void stockPriceListAndFinishedOrders() throws Exception {
        StockActivity stock = openFromPersonal("库存", StockActivity.class);
        ListView lines = (ListView) stock.findViewById(R.id.list_view);
        // The list shows one line per stock record, so its count is compared with the stock
        // table's size.
        waitFor(() -> lines.getAdapter().getCount() == backend.store.table("stock").size());
        assertTrue(texts(lines.getAdapter().getView(0, null, lines)).contains("铜管"));

        MaterialCostCriterionActivity prices = opened(stock, MaterialCostCriterionActivity.class, "辅材收费标准");
        // Opening the price list leaves materialCost.pdf in the cache directory, and a length
        // above zero shows the file was written.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "materialCost.pdf").length() > 0);
        assertEquals("辅材收费标准", text(prices, R.id.tv_title));

        FinishedOrderRecordActivity finished = opened(stock, FinishedOrderRecordActivity.class, "平台成单记录");
        ListView orders = (ListView) finished.findViewById(R.id.lv_order_list);
        // Finished orders are those with orderstatus 6 or 15, and the list must show exactly their
        // combined number.
        waitFor(() -> rows(orders) == backend.store.where("orders", "orderstatus", "6").size()
                + backend.store.where("orders", "orderstatus", "15").size());
    }

    /** Goes back to the Personal tab (the main screen under this one) and opens another entry. */
    private static <T extends Activity> T opened(Activity over, Class<T> screen, String title) throws Exception {
        return openFromPersonal(title, screen);
    }
}
