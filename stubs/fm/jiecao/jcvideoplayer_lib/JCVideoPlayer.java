// Stands in for JCVideoPlayer (fm.jiecao.jcvideoplayer_lib), which the registry does not serve.
// Hands on to android.widget.VideoView: a tap starts or pauses the video. There is no full-screen
// mode, so backPress() has nothing to leave and returns false.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class JCVideoPlayer extends FrameLayout {

    /** The player that last started playing, released by releaseAllVideos(). */
    private static JCVideoPlayer currentPlayer;

    protected final VideoView videoView;
    private Uri videoUri;
    /** True until the uri is handed to the VideoView, and again after a release. */
    private boolean released = true;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The whole view is the tap target here, while the library gives its player a start button
        // and playback controls.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    protected void setVideoUrl(String url) {
        videoUri = Uri.parse(url);
        released = true;
    }

    private void togglePlay() {
        if (videoUri == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            return;
        }
        if (released) {
            videoView.setVideoURI(videoUri);
            released = false;
        }
        videoView.start();
        currentPlayer = this;
    }

    private void release() {
        videoView.stopPlayback();
        released = true;
    }

    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
