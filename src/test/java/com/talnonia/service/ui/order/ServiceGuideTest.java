/*
 * Tests the service guides listed for a dealer-source order and the platform's service standard
 * page. openGuides marks order 105 as dealer-sourced before its detail loads, opens the guide list
 * from there and waits for two guides. openGuide taps a row past the list's header and waits for
 * the detail to fill in. The guide tests then read the web text, the video player and its URL; the
 * standard test checks the asset page loaded in a web view.
 */
package com.talnonia.service.ui.order;

import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.config.ApiConfig;

import org.junit.Test;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static com.talnonia.service.ui.order.ServicePhotosTest.tap;
import static com.talnonia.service.ui.order.ServicePhotosTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 30: the dealer's service guides for the order's product, and the platform's service standard. */
public class ServiceGuideTest extends AppTestBase {

    private static ListAdapter guides(ServiceGuideActivity screen) {
        // A ListView with header rows wraps its adapter in HeaderViewListAdapter, so this cast
        // needs at least one header; the wrapped adapter counts only the guides.
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.listView)).getAdapter()).getWrappedAdapter();
    }

    /** The guide list of order 105, a dealer's order ("D"), opened from its detail. */
    private ServiceGuideActivity openGuides() throws Exception {
        // The source is set before the detail loads, since the detail decides the guide button's
        // visibility from the loaded order.
        backend.store.first("orders", "id", "105").addProperty("ordersource", "D");
        OrderInfoActivity info = ServicePhotosTest.openOrder("105");
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_order_service_standard).getVisibility());
        tap(info, R.id.tv_order_service_standard);
        ServiceGuideActivity screen = next(info);
        waitFor(() -> guides(screen).getCount() == 2);
        return screen;
    }

    private static ServiceGuideInfoActivity openGuide(ServiceGuideActivity screen, int row) throws Exception {
        // row 0 is the list's pull-to-refresh header
        tapItem(screen.findViewById(R.id.listView), row + 1);
        ServiceGuideInfoActivity info = next(screen);
        // The source line is filled in only once the guide has loaded, so its prefix is the signal
        // to read the rest.
        waitFor(() -> text(info, R.id.text_source).startsWith("由【"));
        return info;
    }

    @Test
    public void guideOfTheOrdersDealerShowsItsTextAndVideo() throws Exception {
        ServiceGuideActivity screen = openGuides();
        ServiceGuideInfoActivity info = openGuide(screen, 0);
        assertEquals("空调维修指南", text(info, R.id.tv_title));
        assertEquals("空调维修指南", text(info, R.id.text_title));
        assertEquals("由【华强北电器】发布于2024-05-02 10:00:00", text(info, R.id.text_source));
        // The guide body is loaded as HTML data with a base URL, not from a URL, so the check
        // reads the last loaded data.
        String page = shadowOf((WebView) info.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertEquals(true, page.contains("先检查冷媒压力，再查电路。"));

        JCVideoPlayer player = info.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        tap(player);
        // Tapping the player starts playback in the VideoView that is its first child.
        VideoView video = (VideoView) player.getChildAt(0);
        // The video URL is VIDEO_BASE_URL joined with the guide's relative path.
        assertEquals(ApiConfig.VIDEO_BASE_URL + "guide/402.mp4", shadowOf(video).getVideoURIString());
        assertEquals(true, video.isPlaying());
    }

    @Test
    public void guideWithoutVideoHidesThePlayer() throws Exception {
        ServiceGuideActivity screen = openGuides();
        ServiceGuideInfoActivity info = openGuide(screen, 1);
        assertEquals("空调保养须知", text(info, R.id.text_title));
        // A guide without a video hides the player entirely.
        assertEquals(View.GONE, info.findViewById(R.id.video_player).getVisibility());
    }

    @Test
    public void serviceStandardShowsThePlatformsPage() throws Exception {
        OrderInfoActivity info = ServicePhotosTest.openOrder("105");
        tap(info, R.id.tv_order_info_service_criterion);
        ServiceCriterionActivity criterion = next(info);
        assertEquals("服务标准", text(criterion, R.id.tv_title));
        // The standard page comes from the app's assets, not from the network.
        assertEquals("file:///android_asset/serviceCriterion.html",
                shadowOf((WebView) criterion.findViewById(R.id.privacy_web_view)).getLastLoadedUrl());
    }
}
