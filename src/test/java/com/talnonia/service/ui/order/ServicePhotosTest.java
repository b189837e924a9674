/*
 * Tests the service photo screens and holds the static helpers that the other order work-item
 * tests import. The helpers build screens with extras, find popup windows through the shadow
 * window manager, tap views past the app's double-tap guard, advance the main looper until a
 * condition holds, read the progress dialog's text and write small JPEG files. The photo tests
 * pick a file from the gallery or camera and feed it back with receiveResult. They wait until the
 * store's uploads table grows, then save and check the order's begimg or endimg field.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20: service photos. Also holds the helpers the other tests of the order's work items share.
 */
public class ServicePhotosTest extends AppTestBase {

    // ---- helpers shared by the order work-item tests ----

    /** Builds a screen the way OrderInfoActivity starts it: the class and its extras, as pairs. */
    static <T extends Activity> T openLike(Activity from, Class<T> type, Object... extras) {
        Intent intent = new Intent(from, type);
        // Extras come in key/value pairs; a trailing key without a value is skipped, because the
        // loop needs i + 1 inside the array.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object value = extras[i + 1];
            // The overload is chosen by type: Boolean, then Bundle, then any Serializable except
            // String, so an Integer goes in as a Serializable; everything else is cast to String,
            // which passes null through and throws for other types.
            if (value instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) value);
            } else if (value instanceof android.os.Bundle) {
                intent.putExtra((String) extras[i], (android.os.Bundle) value);
            } else if (value instanceof java.io.Serializable && !(value instanceof String)) {
                intent.putExtra((String) extras[i], (java.io.Serializable) value);
            } else {
                intent.putExtra((String) extras[i], (String) value);
            }
        }
        // setup runs the full create-start-resume sequence, so the screen is ready to be tapped
        // when returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in (as the engineer) and opens the order's detail as the lists do, once it has loaded. */
    static OrderInfoActivity openOrder(String id) throws Exception {
        return openOrder("zhangsan", id);
    }

    static OrderInfoActivity openOrder(String account, String id) throws Exception {
        loginAs(account, "123456");
        // The intent is built from the application context, with only the order id, the way the
        // order lists start the detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class);
        intent.putExtra("orderId", id);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        // The order number starts with "SO" only once the order has loaded, so returning earlier
        // would hand back an empty detail.
        waitFor(() -> text(info, R.id.tv_order_number).startsWith("SO"));
        return info;
    }

    /**
     * The window shown last (a popup, mostly) that holds the view id, or null. Looked up by id since
     * the main screen behind may open its own popups meanwhile.
     */
    static View popupWith(int id) {
        // Idling first lets pending popup shows add their windows before the search.
        ShadowLooper.idleMainLooper();
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        // Searching from the end returns the newest window holding the id, even if an older window
        // holds the same id.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i);
            }
        }
        return null;
    }

    /** The view id of the window shown last that holds it. */
    static View inPopup(int id) {
        View window = popupWith(id);
        // Null when no window holds the id, so callers chaining performClick fail with a
        // NullPointerException.
        return window == null ? null : window.findViewById(id);
    }

    /**
     * Opens the detail's floating menu and touches its ring button index (0 单池, 1 旧品信息,
     * 2 材料库存, 3 我要投诉, 4 订单留言), where MenuView draws it.
     */
    static void menu(OrderInfoActivity info, int index) {
        tap(info, R.id.tv_order_info_back_click);
        View menu = inPopup(R.id.menu);
        // The popup may not have been laid out yet, so it is measured unconstrained and laid out
        // at its measured size to give it a width.
        menu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        // Geometry: centre at half the width, buttons of radius 0.14 of the width, ring at half
        // minus that radius minus 0.02 of the width. Index 0 points up (-90°) and each index turns
        // 72°, so five buttons fill the circle. For a width of 500, half is 250, ring is 170, and
        // index 0 lands at (250, 80).
        float half = menu.getWidth() / 2f;
        float radius = menu.getWidth() * 0.14f;
        float ring = half - radius - menu.getWidth() * 0.02f;
        double angle = Math.toRadians(-90 + index * 72);
        float x = half + (float) (ring * Math.cos(angle));
        float y = half + (float) (ring * Math.sin(angle));
        // A down and an up at the same point count as a click on that button.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps a view as a person does, not faster than the app's double-tap guard lets through (the
     * guard reads the wall clock, which a test outruns).
     */
    static void tap(View view) {
        // Clearing before lets this click through the guard; clearing after keeps a later direct
        // performClick from being blocked as too soon.
        forgetLastTap();
        view.performClick();
        forgetLastTap();
        ShadowLooper.idleMainLooper();
    }


    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps row position of a list or grid (header rows count). */
    static void tapItem(AdapterView<?> list, int position) {
        // getChildAt counts visible children, so the view passed matches the position only while
        // the list shows from its top; it may be null before layout.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Lets time pass on the main looper until the condition holds (delayed steps included). */
    static void passUntil(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each round moves looper time 100 ms forward before checking, so work posted with
            // delays runs.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /** The status text the progress dialog shows now. */
    static String hud() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the latest dialog even if it has been dismissed; with no dialog yet it returns an
        // empty string.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View view) {
        // A TextView, which includes buttons and edit fields, returns its own text without
        // descending further.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Group texts are concatenated depth-first in child order, with no separator.
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A small picture file, as the gallery or the camera leaves it. */
    static File picture(File file) throws Exception {
        // A 64x48 solid blue bitmap, written as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The parent folders are created first, since FileOutputStream fails when the folder is
        // missing.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Picks the add tile of a photo grid and chooses "拍照" (0) or "从相册选择" (1) in the dialog. */
    static Intent choosePhotoSource(Activity screen, AdapterView<?> grid, int source) {
        // Position 0 of a photo grid is the add tile.
        tapItem(grid, 0);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        tapItem(items, source);
        // The returned intent is the request that the test's receiveResult must answer.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Waits until the stand-in holds n uploads and the screen has taken the last answer in. */
    void waitForUploads(int n) throws Exception {
        // A dialog must already have been shown: getLatestDialog returns null otherwise and this
        // throws. Both conditions together mean the upload is stored and its answer handled.
        waitFor(() -> backend.store.table("uploads").size() == n && !ShadowDialog.getLatestDialog().isShowing());
    }

    String order(String id, String field) {
        return Store.str(backend.store.first("orders", "id", id), field);
    }

    // ---- tests ----

    @Test
    public void picturePickedFromTheGalleryIsUploadedAndSavedOnTheOrder() throws Exception {
        OrderInfoActivity info = openOrder("107");
        tap(info, R.id.ll_order_visit_details);
        ServicePicActivity pics = next(info);
        AdapterView<?> before = pics.findViewById(R.id.before_picture_grid);
        Intent pick = choosePhotoSource(pics, before, 1);
        // Choosing the gallery starts an ACTION_PICK request.
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File file = picture(new File(pics.getCacheDir(), "gallery/p1.jpg"));
        shadowOf(pics).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitForUploads(1);
        // The grid shows the add tile plus the uploaded photo.
        assertEquals(2, before.getAdapter().getCount());
        String imgId = Store.str(backend.store.table("uploads").get(0), "id");
        assertEquals("the tile shows the id the upload got", imgId, before.getAdapter().getItem(1));

        tap(pics, R.id.submit_btn);
        passUntil(pics::isFinishing);
        // The saved field holds the upload's id, not a path.
        assertEquals(imgId, order("107", "begimg"));
    }

    @Test
    public void photoTakenAfterServiceIsSavedAsTheEndPictures() throws Exception {
        OrderInfoActivity info = openOrder("108");
        tap(info, R.id.tv_order_pay);
        assertEquals("订单核算", text(info, R.id.tv_order_pay));
        // the detail reminds of the missing pictures: 去上传
        inPopup(R.id.pop_cancel_order_sure_tv).performClick();
        AfterPicActivity after = next(info);
        tap(after, R.id.afterPicBV_done);
        assertEquals("nothing to save yet", "请上传图片后进行保存!", hud());

        AdapterView<?> grid = after.findViewById(R.id.afterPicGV_picture);
        Intent camera = choosePhotoSource(after, grid, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes where it was told and answers without data
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(output.getPath()));
        shadowOf(after).receiveResult(camera, Activity.RESULT_OK, null);
        waitForUploads(1);
        String imgId = Store.str(backend.store.table("uploads").get(0), "id");

        tap(after, R.id.afterPicBV_done);
        passUntil(after::isFinishing);
        assertEquals(imgId, order("108", "endimg"));
        // Saving the end pictures leaves begimg untouched.
        assertEquals("", order("108", "begimg"));
    }

    /** From the order's detail to its photo screen, whose 跳过 closes it with no pictures saved. */
    private void skipPictures(String orderId, Class<? extends Activity> screen, String field) throws Exception {
        OrderInfoActivity info = openOrder(orderId);
        tap(info, R.id.tv_order_pay);
        // The reminder's confirm opens the photo screen the order's state calls for.
        inPopup(R.id.pop_cancel_order_sure_tv).performClick();
        Activity photos = next(info);
        assertEquals(screen, photos.getClass());
        assertEquals("跳过", text(photos, R.id.tv_right));
        // Skipping closes the screen without saving, so the field stays empty.
        tap(photos, R.id.tv_right);
        assertTrue(photos.isFinishing());
        assertEquals("", order(orderId, field));
    }

    @Test
    public void skippingThePicturesBeforeServiceClosesTheScreen() throws Exception {
        skipPictures("107", BeforePicActivity.class, "begimg");
    }

    @Test
    public void skippingThePicturesAfterServiceClosesTheScreen() throws Exception {
        skipPictures("108", AfterPicActivity.class, "endimg");
    }

    @Test
    public void deletingAPhotoInTheViewerDropsItsUpload() throws Exception {
        OrderInfoActivity info = openOrder("107");
        tap(info, R.id.tv_order_pay);
        assertEquals("服务完成", text(info, R.id.tv_order_pay));
        inPopup(R.id.pop_cancel_order_sure_tv).performClick();
        BeforePicActivity before = next(info);
        AdapterView<?> grid = before.findViewById(R.id.gv_picture);
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            Intent pick = choosePhotoSource(before, grid, 1);
            File file = picture(new File(before.getCacheDir(), "gallery/" + name));
            shadowOf(before).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            // Waiting for 1 and then 2 uploads finishes each upload before the next pick starts.
            waitForUploads(name.equals("a.jpg") ? 1 : 2);
        }
        String second = Store.str(backend.store.table("uploads").get(1), "id");

        // Position 1 is the first photo, a.jpg, so the viewer reads "1/2".
        tapItem(grid, 1);
        SlidePagerDeleteActivity viewer = next(before);
        assertEquals("1/2", text(viewer, R.id.tt_pager_info));
        // Deleting in the viewer closes it and drops that photo, leaving the add tile and b.jpg.
        tap(viewer, R.id.tt_collect_image);
        assertTrue(viewer.isFinishing());
        assertEquals(2, grid.getAdapter().getCount());

        tap(before, R.id.ib_save);
        passUntil(before::isFinishing);
        // Only the kept photo's upload id is saved.
        assertEquals("only the kept photo is saved", second, order("107", "begimg"));
    }

    @Test
    public void userPicturesOpenInTheViewerWithoutDelete() throws Exception {
        Activity main = loginAs("zhangsan", "123456");
        // The comma-separated ids become two cells, with no add tile.
        ProductPicActivity pics = openLike(main, ProductPicActivity.class, "picDate", "501,502");
        AdapterView<?> grid = pics.findViewById(R.id.picGrid);
        assertEquals(2, grid.getAdapter().getCount());
        tapItem(grid, 1);
        SlidePagerDeleteActivity viewer = next(pics);
        assertEquals(View.GONE, viewer.findViewById(R.id.tt_collect_image).getVisibility());
        // The delete button is hidden and the viewer stays open.
        assertFalse(viewer.isFinishing());
    }
}
