/*
 * Pages through a list of pictures with an optional delete button that removes the current picture
 * from one of several host screens and then closes the viewer. The "type" extra chooses that host,
 * which is reached through its static instance, so the host must be alive and the type must match
 * it. Taps on SlidePageFragment pages call toggleBars through this activity's static instance to
 * hide or show the bar. onCreate reads the extras before initViews, which needs the list and the
 * flags.
 */
package com.talnonia.service.ui.album.slide;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.ui.order.AfterPicActivity;
import com.talnonia.service.ui.order.BeforePicActivity;
import com.talnonia.service.ui.order.ServicePicActivity;
import com.talnonia.service.ui.personal.SignApplyFragment;
import com.talnonia.service.ui.personal.UploadPicActivity;
import com.talnonia.service.ui.personal.promotion.EventCooperationUploadDataActivity;
import com.talnonia.service.utils.BCL;

import java.util.List;

/**
 * 带删除按钮的图片浏览
 */
public class SlidePagerDeleteActivity extends BaseActivity {

    public static SlidePagerDeleteActivity instance;

    private ViewPager pager;
    private SlidePagerAdapter2 pagerAdapter;
    private TextView pageIndicator;
    private ImageView deleteButton;
    private ImageView backButton;
    /**
     * Holds the view with id tt_top_bar, which is the bar that toggleBars animates.
     */
    private LinearLayout bottomBar;
    /**
     * The raw "isNeedDeleted" extra. Only the exact string "0" hides the delete button, and null
     * leaves the choice to isEdit.
     */
    private String needDeleteFlag;
    private boolean isUpload;
    private boolean isEdit;
    private List<String> pictures;
    private int startPosition;
    private int currentIndex;
    private Handler handler = new Handler();

    /**
     * Each missing extra falls back to its default: position 0, isUpload and isEdit false, and a
     * null flag.
     */
    private void readArguments() {
        if (null == getIntent()) {
            return;
        }

        pictures = (List<String>) getIntent().getSerializableExtra("pictures");
        startPosition = getIntent().getIntExtra("currentPosition", 0);
        BCL.e("Slidepager_position===" + startPosition);
        isUpload = getIntent().getBooleanExtra("isUpload", false);
        needDeleteFlag = getIntent().getStringExtra("isNeedDeleted");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    private void initViews() {
        deleteButton = (ImageView) findViewById(R.id.tt_collect_image);
        pageIndicator = (TextView) findViewById(R.id.tt_pager_info);

        backButton = (ImageView) findViewById(R.id.tt_button_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pager = (ViewPager) findViewById(R.id.tt_viewpager);
        bottomBar = (LinearLayout) findViewById(R.id.tt_top_bar);
        bottomBar.setVisibility(View.VISIBLE);

        pagerAdapter = new SlidePagerAdapter2(getSupportFragmentManager());
        pagerAdapter.setItems(pictures);
        pager.setAdapter(pagerAdapter);
        // Added before setCurrentItem, so a start position above 0 updates the indicator and
        // currentIndex through onPageSelected.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                pageIndicator.setText((position + 1) + "/" + pictures.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pager.setCurrentItem(startPosition);
        // Position 0 fires no selection on a new pager, so the indicator is set here and
        // currentIndex keeps its default of 0.
        if (startPosition == 0) {
            pageIndicator.setText(1 + "/" + pictures.size());
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                BCL.e("删除位置===" + currentIndex);
                deletePicture(currentIndex);
            }
        });

        // isNeedDeleted 为 "0" 时不显示删除按钮
        if (null != needDeleteFlag && needDeleteFlag.equals("0")) {
            deleteButton.setVisibility(View.GONE);
        }

        // The button is shown only when isEdit is true and the flag is anything but "0". For
        // example, isEdit true with a null flag keeps it visible.
        if (!isEdit) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Types 1 to 7 each select a host and its removal method. Type 0 or any other value notifies
     * no host but still drops the picture here. idx equals currentIndex, since the delete button
     * passes it. remove takes the int index overload, and finish closes the viewer instead of
     * redrawing the pager with the shorter list.
     */
    private void deletePicture(int idx) {
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                BeforePicActivity.instance.removeImage(idx);
                break;
            case 2:
                AfterPicActivity.currentInstance.removePicture(idx);
                break;
            case 3:
                ServicePicActivity.instance.removeBeforePic(idx);
                break;
            case 4:
                ServicePicActivity.instance.removeAfterPic(idx);
                break;
            case 5:
                UploadPicActivity.instance.removeImage(idx);
                break;
            case 6:
                EventCooperationUploadDataActivity.instance.removeImage(idx);
                break;
            case 7:
                SignApplyFragment.instance.removePicture(idx);
                break;

            default:
                break;
        }
        pictures.remove(currentIndex);
        finish();
    }

    /**
     * Builds fresh animations on each call, with Y offsets as fractions of the bar's height.
     * Hiding slides from one height below to the bar's place, and showing slides from one height
     * above to its place, both over 500 ms with the end kept. In both branches the bar is first
     * shifted up by its height, and its visibility is set after the animation starts.
     */
    public void toggleBars() {
        if (bottomBar.getVisibility() == View.VISIBLE) {
            AnimationSet slideOutBottomAnim = new AnimationSet(true);
            TranslateAnimation moveOutBottom = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            slideOutBottomAnim.addAnimation(moveOutBottom);
            slideOutBottomAnim.setFillAfter(true);
            slideOutBottomAnim.setDuration(500);

            bottomBar.offsetTopAndBottom(-bottomBar.getHeight());
            bottomBar.startAnimation(slideOutBottomAnim);
            bottomBar.setVisibility(View.GONE);
        } else {
            AnimationSet slideInBottomAnim = new AnimationSet(true);
            TranslateAnimation moveInBottom = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            slideInBottomAnim.addAnimation(moveInBottom);
            slideInBottomAnim.setFillAfter(true);
            slideInBottomAnim.setDuration(500);

            bottomBar.offsetTopAndBottom(-bottomBar.getHeight());
            bottomBar.startAnimation(slideInBottomAnim);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnClick(View v) {

    }

    /**
     * instance is set before the layout so page taps can reach toggleBars.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        setContentView(R.layout.activity_slide_pager);
        readArguments();
        initViews();
    }
}
