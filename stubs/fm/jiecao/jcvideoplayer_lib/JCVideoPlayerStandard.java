// Stands in for JCVideoPlayerStandard (fm.jiecao.jcvideoplayer_lib), which the registry does not
// serve: the VideoView-backed player of JCVideoPlayer with the title shown across its top.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    private final TextView titleView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * screen is the screen mode; only the normal in-layout mode exists here. The first of objects,
     * if any, is the title.
     */
    public void setUp(String url, int screen, Object... objects) {
        setVideoUrl(url);
        titleView.setText(objects.length > 0 ? String.valueOf(objects[0]) : null);
    }
}
