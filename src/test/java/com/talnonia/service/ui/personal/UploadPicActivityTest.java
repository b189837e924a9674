/*
 * Drives the certificate picture flow end to end. Pictures are written to the app's files
 * directory and listed by a ContentProvider registered under the media store authority. The album
 * screens pick from them, UploadPicActivity sends each pick to the backend and collects the
 * returned ids, and the caller receives them as an imgId extra. Every screen is built by hand with
 * Robolectric from the intent the previous screen started, and results travel back through
 * receiveResult. Each step therefore needs the one before it to have started an activity. The
 * static helpers are shared with AuthenticationTest and depend on the rows list that photo fills.
 */
package com.talnonia.service.ui.personal;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.ui.album.AlbumActivity;
import com.talnonia.service.ui.album.AlbumPicDetailsActivity;
import com.talnonia.service.ui.album.slide.SlidePagerActivity;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.widget.popupwindow.TakePhotoPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Certificate pictures: picking from the phone's album (AlbumActivity, AlbumPicDetailsActivity over
 * the host's media store), uploading and handing the ids back (UploadPicActivity), and viewing
 * them (SlidePagerActivity, SlidePagerDeleteActivity).
 */
public class UploadPicActivityTest extends AppTestBase {


    @Test
    public void picksFromAlbumUploadsAndHandsTheIdsBack() throws Exception {
        // Three pictures in two directories: the album shows all three at first and two once
        // Camera is chosen.
        photo("Camera", "front.jpg");
        File back = photo("Camera", "back.jpg");
        photo("Screenshots", "shot.jpg");
        AuthenticationActivity auth = AuthenticationTest.openCertification(loginAs("lisi", "123456"));
        AuthenticationTest.tap(auth, "card", R.id.id_card_pic_tv);
        ShadowActivity.IntentForResult toUpload = shadowOf(auth).getNextStartedActivityForResult();
        // The upload screen is built from the exact intent the authentication screen started, so
        // its extras are whatever that tap set.
        UploadPicActivity upload = Robolectric.buildActivity(UploadPicActivity.class, toUpload.intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the grid is built after a second

        AlbumActivity album = openAlbum(upload);
        GridView photos = album.findViewById(R.id.choose_photo_gridview);
        assertEquals(3, photos.getAdapter().getCount());
        click(album, R.id.choose_photo_directory_button);
        ListView dirs = null;
        // The loop stops at the first popup whose view tree holds a ListView; find returns null
        // for the others.
        for (PopupWindow shown : popupsShowing()) { // the directory list, not a popup of the screens behind
            if ((dirs = find(shown.getContentView(), ListView.class)) != null) break;
        }
        // Row 0 is the all-pictures entry with the total count, and row 1 is the Camera bucket
        // with its two files.
        assertEquals("所有图片 (3)", ((TextView) dirs.getAdapter().getView(0, null, dirs)).getText().toString());
        assertEquals("Camera (2)", ((TextView) dirs.getAdapter().getView(1, null, dirs)).getText().toString());
        // Clicking the Camera row relabels the directory button and narrows the grid to that
        // bucket's two pictures.
        dirs.performItemClick(dirs.getAdapter().getView(1, null, dirs), 1, 1);
        assertEquals("Camera", ((Button) album.findViewById(R.id.choose_photo_directory_button)).getText().toString());
        assertEquals(2, photos.getAdapter().getCount());

        // Position 1 in the Camera bucket is back.jpg, the second Camera file added, which is why
        // the pager reads 2/2 and the returned path is back's.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Intent toDetails = shadowOf(album).getNextStartedActivityForResult().intent;
        AlbumPicDetailsActivity details = Robolectric.buildActivity(AlbumPicDetailsActivity.class, toDetails).setup().get();
        assertEquals("2/2", text(details, R.id.tt_pager_info));
        details.findViewById(R.id.tt_collect_image).performClick();
        assertEquals("1", text(details, R.id.selected_vcount));
        click(details, R.id.confirm_choose_photo);
        // The details result is handed to the album by hand, and the album then sets its own
        // result carrying the chosen file's path.
        shadowOf(album).receiveResult(toDetails, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals(back.getPath(), shadowOf(album).getResultIntent().getStringExtra("path"));
        handBack(backend, upload, album);

        // The first uploads row holds the id the backend assigned, and saving below must return
        // that same id as imgId.
        String id = backend.store.table("uploads").get(0).get("id").getAsString();
        GridView grid = upload.findViewById(R.id.gv_upload_image_show);
        // With one picture uploaded, cell 0 is that picture; tapping it opens the deletable viewer
        // with a one-item pictures list.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent toViewer = shadowOf(upload).getNextStartedActivity();
        assertEquals(SlidePagerDeleteActivity.class.getName(), toViewer.getComponent().getClassName());
        assertEquals(1, ((List<?>) toViewer.getSerializableExtra("pictures")).size());

        click(upload, R.id.tv_right);
        assertEquals(id, shadowOf(upload).getResultIntent().getStringExtra("imgId"));
        // Delivering the upload result to the authentication screen turns its card picture label
        // into 已上传.
        shadowOf(auth).receiveResult(toUpload.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertEquals("已上传", AuthenticationTest.text(auth, "card", R.id.id_card_pic_tv));
    }

    @Test
    public void existingPicturesOpenReadOnly() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        AuthenticationActivity auth = AuthenticationTest.openCertification(main);
        AuthenticationTest.tap(auth, "info", R.id.verify_success_id_card_bottom_id);
        // On the approved record the picture button opens the read-only viewer, holding two
        // pictures and starting on the second.
        SlidePagerActivity viewer = next(auth);
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.tt_viewpager)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.tt_viewpager)).getCurrentItem());
        assertEquals(2, ((LinearLayout) viewer.findViewById(R.id.indicator_layout)).getChildCount());
        // Idling lets the pager create its fragments before fragment 0's image is clicked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        viewer.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.pic_image).performClick();
        assertTrue("a tap closes the viewer", viewer.isFinishing());

        AuthenticationTest.tap(auth, "info", R.id.verify_success_layout_id);
        VerifyDataActivity data = next(auth);
        waitFor(() -> "已上传".equals(text(data, R.id.auth_id_card_status)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // pressUntil keeps pressing the status view until an activity has been started, rather
        // than relying on a single press.
        pressUntil(data.findViewById(R.id.auth_id_card_status), () -> shadowOf(data).peekNextStartedActivity() != null);
        UploadPicActivity upload = next(data);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GridView grid = upload.findViewById(R.id.gv_upload_image_show);
        assertEquals(2, grid.getAdapter().getCount());
        // Item 1 is the second stored picture, given as ApiConfig.IMAGE_URL followed by its id.
        assertEquals(ApiConfig.IMAGE_URL + "9102", grid.getAdapter().getItem(1));
        assertFalse("no save on an approved record", upload.tvRight.isShown());
    }

    @Test
    public void albumNeedsOnePictureAndAPhotoStepHoldsOne() throws Exception {
        File one = photo("Camera", "a.jpg");
        File two = photo("Camera", "b.jpg");
        AuthenticationActivity auth = AuthenticationTest.openCertification(loginAs("lisi", "123456"));
        ((EditText) AuthenticationTest.view(auth, "card", R.id.id_card_name_et)).setText("李四");
        AuthenticationTest.tap(auth, "card", R.id.id_card_pic_tv);
        Intent toUpload = shadowOf(auth).getNextStartedActivityForResult().intent;
        // The card step gets a RESULT_CANCELED result carrying two ids and no upload, and then the
        // flow moves on through the number, skills and commit steps.
        shadowOf(auth).receiveResult(toUpload, Activity.RESULT_CANCELED, new Intent().putExtra("imgId", "501,502"));
        ((EditText) AuthenticationTest.view(auth, "card", R.id.id_card_number_et)).setText(AuthenticationTest.ID_NO);
        AuthenticationTest.tap(auth, "card", R.id.id_card_next_tv);
        AuthenticationTest.checkSkill(auth, 0);
        AuthenticationTest.tap(auth, "skills", R.id.master_certification_commit_id);
        AuthenticationTest.tap(auth, "commit", R.id.skills_worker_photo_tv); // type "1": one picture
        UploadPicActivity upload = Robolectric.buildActivity(UploadPicActivity.class,
                shadowOf(auth).getNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        AlbumActivity album = openAlbum(upload);
        // Confirming with nothing ticked shows the hint and keeps the album open.
        click(album, R.id.confirm_choose_photo);
        assertEquals("请选择一张图片", AuthenticationTest.hud());
        assertFalse(album.isFinishing());
        tick(album, 0);
        // On this one-picture step, ticking a second photo moves the selection instead of adding
        // to it, so position 1 is the only one selected.
        tick(album, 1);
        assertEquals("one picture at a time", 1, album.getSelectedCount());
        assertTrue(album.isPhotoSelectedAt(1));
        click(album, R.id.confirm_choose_photo);
        handBack(backend, upload, album);

        GridView grid = upload.findViewById(R.id.gv_upload_image_show);
        assertEquals(1, grid.getAdapter().getCount());
        // After the one allowed upload the grid holds only that file's path, and no cell string
        // contains drawable.
        assertFalse("no add cell left", ((String) grid.getAdapter().getItem(0)).contains("drawable"));
        assertTrue(((String) grid.getAdapter().getItem(0)).endsWith(".jpg"));
        assertEquals(1, backend.store.table("uploads").size());
        // Both files are still on disk after the pick and the upload.
        assertTrue(one.exists() && two.exists());
    }

    @Test
    public void aFailedUploadOnAOnePictureStepGivesBackTheAddCell() throws Exception {
        photo("Camera", "a.jpg");
        loginAs("lisi", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UploadPicActivity.class)
                .putExtra("type", "1").putExtra("isEdit", true);
        UploadPicActivity upload = Robolectric.buildActivity(UploadPicActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AlbumActivity album = openAlbum(upload);
        tick(album, 0);
        click(album, R.id.confirm_choose_photo);
        // The network is cleared after the album confirms but before its result reaches the upload
        // screen, so the upload that the result starts has no connection.
        shadowOf((ConnectivityManager) upload.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent toAlbum = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        GridView grid = upload.findViewById(R.id.gv_upload_image_show);
        assertEquals(1, grid.getAdapter().getCount());
        // The failed picture is dropped and the single remaining cell is the drawable-based add
        // entry.
        assertTrue("only the add cell is left", ((String) grid.getAdapter().getItem(0)).contains("drawable"));
    }

    // ---- helpers, also used by AuthenticationTest ----

    /** The host's media store, holding the pictures a test puts on the phone. */
    public static class HostMediaStore extends ContentProvider {
        /**
         * Each row is the DATA path, BUCKET_ID and BUCKET_DISPLAY_NAME, kept in the order photo
         * added them. The list is static, so photo clears it when a new test starts.
         */
        static final List<String[]> rows = new ArrayList<>();
        /**
         * The application instance the rows belong to; photo compares it with the current one to
         * detect a new test.
         */
        static Object phone;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A JPEG taken with the phone, in the album directory dir. */
    static File photo(String dir, String name) throws IOException {
        // Robolectric creates a new application for each test. A different instance means the rows
        // are stale, so they are cleared and the provider is registered again under
        // MediaStore.AUTHORITY.
        if (HostMediaStore.phone != RuntimeEnvironment.getApplication()) { // a new test, a new phone
            HostMediaStore.phone = RuntimeEnvironment.getApplication();
            HostMediaStore.rows.clear();
            Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/" + dir + "/" + name);
        file.getParentFile().mkdirs();
        // A blank 16x16 RGB image is written as a JPEG, so the file exists with real image data.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // The bucket id is the directory name's hashCode, so files in one directory share a
        // bucket; both Camera files get String.valueOf("Camera".hashCode()).
        HostMediaStore.rows.add(new String[]{file.getPath(), String.valueOf(dir.hashCode()), dir});
        return file;
    }

    /** On the upload screen the caller opened: picks each file from the album, then saves. */
    static void uploadFromAlbum(BackendServer backend, Activity caller, File... files) throws Exception {
        // getNextStartedActivityForResult consumes the caller's pending start, so this helper must
        // be called once for each upload screen the caller opened.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        UploadPicActivity upload = Robolectric.buildActivity(UploadPicActivity.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the grid is built after a second
        for (File file : files) {
            // Each file takes its own trip through the chooser and the album, one pick per upload,
            // before tv_right saves and the result goes to the caller.
            AlbumActivity album = openAlbum(upload);
            // indexOf gives the file's row in the provider, used here as its position in the
            // album's unfiltered grid.
            tick(album, indexOf(file));
            click(album, R.id.confirm_choose_photo);
            handBack(backend, upload, album);
        }
        click(upload, R.id.tv_right);
        shadowOf(caller).receiveResult(started.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The add cell, "from album" in the chooser, and the album screen it opens. */
    static AlbumActivity openAlbum(UploadPicActivity upload) throws Exception {
        GridView grid = upload.findViewById(R.id.gv_upload_image_show);
        // The add cell is the last cell, so its index is count - 1; with only the add cell shown
        // that is 0.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        PopupWindow chooser = popupShowing(TakePhotoPopupWindow.class);
        chooser.getContentView().findViewById(R.id.btn_choice_from_album).performClick();
        // peek leaves the album start pending, so handBack can later consume it with
        // getNextStartedActivityForResult.
        Intent toAlbum = shadowOf(upload).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AlbumActivity.class, toAlbum).setup().get();
    }

    /** Ticks the check mark of a photo in the album grid. */
    static void tick(AlbumActivity album, int position) {
        GridView photos = album.findViewById(R.id.choose_photo_gridview);
        // A fresh row view is built for the position and its iv_check clicked, rather than a view
        // already on screen.
        photos.getAdapter().getView(position, null, photos).findViewById(R.id.iv_check).performClick();
    }

    /** Returns the album's pick to the upload screen and waits until the stand-in has the file. */
    static void handBack(BackendServer backend, UploadPicActivity upload, AlbumActivity album) throws Exception {
        ShadowActivity.IntentForResult toAlbum = shadowOf(upload).getNextStartedActivityForResult();
        // The upload count is read before the result is delivered, so the wait below ends only
        // when this pick has added a row.
        int before = backend.store.table("uploads").size();
        shadowOf(upload).receiveResult(toAlbum.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        waitFor(() -> backend.store.table("uploads").size() > before);
        // Both waits are needed: the first sees the server's new row, and this one sees that the
        // screen has handled the reply.
        waitFor(() -> "上传成功!".equals(AuthenticationTest.hud())); // the screen has the picture's id
    }

    private static int indexOf(File file) {
        for (int i = 0; i < HostMediaStore.rows.size(); i++) {
            if (HostMediaStore.rows.get(i)[0].equals(file.getPath())) return i;
        }
        // Reached when the file was never added through photo, or was added under an earlier
        // test's application.
        throw new AssertionError("not in the album: " + file);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the given type, the root included, or
        // null when none matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
