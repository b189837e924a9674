/*
 * Shows the picture paths from the intent one per page and lets the user mark the current picture.
 * The selection itself lives in AlbumActivity and is reached through its static instance. Every
 * page change or toggle refreshes the count badge and the select icon from that state. Confirming
 * sets RESULT_OK with success 1, which AlbumActivity's onActivityResult turns into its own
 * confirmation. AlbumActivity.instance must be set before this screen starts, and onCreate reads
 * the extras before building the views that use them.
 */
package com.talnonia.service.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.album.PicPagerAdapter;
import com.talnonia.service.base.BaseActivity;

import java.util.List;

public class AlbumPicDetailsActivity extends BaseActivity implements View.OnClickListener {

    public static AlbumPicDetailsActivity instance;

    private ViewPager pager;
    private PicPagerAdapter pagerAdapter;
    private TextView pageIndicator;
    private ImageView collectButton;
    private ImageView backButton;
    private LinearLayout confirmLayout;
    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private TextView selectedCountView;

    private AnimationSet slideOutAnim;
    private AnimationSet slideInAnim;
    private AnimationSet slideOutBottomAnim;

    private List<String> pictures;
    /**
     * startPosition is the page opened first. currentIndex follows the visible page and also
     * serves as the photo index in AlbumActivity's current directory.
     */
    private int startPosition;
    private int currentIndex;

    /**
     * The badge shows AlbumActivity's count, offset included. The icon shows whether the photo at
     * currentIndex is selected.
     */
    private void refreshSelectionState() {
        if (AlbumActivity.instance.getSelectedCount() > 0) {
            selectedCountView.setText("" + AlbumActivity.instance.getSelectedCount());
            selectedCountView.setVisibility(View.VISIBLE);
        } else {
            selectedCountView.setVisibility(View.GONE);
        }
        boolean isSelected = AlbumActivity.instance.isPhotoSelectedAt(currentIndex);
        if (isSelected) {
            collectButton.setImageResource(R.drawable.icon_select); // 选中
        } else {
            collectButton.setImageResource(R.drawable.icon_unselected); // 未选中
        }
    }

    /**
     * Each TranslateAnimation takes fromX, toX, fromY and toY as fractions of the view's own size,
     * and only Y moves. slideOutAnim runs from one height below (1.0) to the view's place,
     * slideInAnim from one height above (-1.0) to its place, and slideOutBottomAnim from one to
     * two heights below. fillAfter keeps the end position, and each animation lasts 500 ms.
     */
    private void initAnimations() {
        // 从下方滑入
        slideOutAnim = new AnimationSet(true);
        TranslateAnimation moveOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideOutAnim.addAnimation(moveOut);
        slideOutAnim.setFillAfter(true);
        slideOutAnim.setDuration(500);

        // 从上方滑入
        slideInAnim = new AnimationSet(true);
        TranslateAnimation moveIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnim.addAnimation(moveIn);
        slideInAnim.setFillAfter(true);
        slideInAnim.setDuration(500);

        //  向下移动 内容区域
        slideOutBottomAnim = new AnimationSet(true);
        TranslateAnimation moveOutBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 2.0f);
        slideOutBottomAnim.addAnimation(moveOutBottom);
        slideOutBottomAnim.setFillAfter(true);
        slideOutBottomAnim.setDuration(500);
    }

    /**
     * Leaves both fields at their defaults when there is no intent. The "pictures" extra arrives
     * as a serialized list of path strings.
     */
    private void readArguments() {
        if (null == getIntent()) {
            return;
        }

        pictures = (List<String>) getIntent().getSerializableExtra("pictures");
        startPosition = getIntent().getIntExtra("currentPosition", 0);
    }

    private void initViews() {
        collectButton = (ImageView) findViewById(R.id.tt_collect_image);
        pageIndicator = (TextView) findViewById(R.id.tt_pager_info);
        selectedCountView = (TextView) findViewById(R.id.selected_vcount);
        bottomBar = (LinearLayout) findViewById(R.id.content_layout);
        confirmLayout = (LinearLayout) findViewById(R.id.confirm_choose_photo);
        confirmLayout.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.tt_button_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pager = (ViewPager) findViewById(R.id.tt_viewpager);
        topBar = (LinearLayout) findViewById(R.id.tt_top_bar);
        topBar.setVisibility(View.VISIBLE);

        pagerAdapter = new PicPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setUrls(pictures);
        pager.setAdapter(pagerAdapter);
        // For page index 2 of 10 pictures, the indicator reads 3/10.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                pageIndicator.setText((position + 1) + "/" + pictures.size());
                refreshSelectionState();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Toggles the photo at currentIndex in AlbumActivity, then re-reads the state so the icon
        // and badge follow it.
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumActivity.instance.togglePhotoAt(currentIndex);
                refreshSelectionState();
            }
        });

        // 显示起始页
        pager.setCurrentItem(startPosition);
        // The isEmpty check keeps an empty list from showing 1/0.
        if (startPosition == 0 && !pictures.isEmpty()) {
            // 起始页为0时不会回调onPageSelected
            currentIndex = 0;
            pageIndicator.setText(1 + "/" + pictures.size());
            refreshSelectionState();
        }
    }

    /**
     * Each bar toggles on its own visibility. In both branches the bar is shifted up by its
     * height, its animation starts, and then the new visibility is set. The bottom bar hides with
     * slideOutBottomAnim and reappears with slideOutAnim, rising from one height below.
     */
    public void toggleBars() {
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.offsetTopAndBottom(-topBar.getHeight());
            topBar.startAnimation(slideOutAnim);
            topBar.setVisibility(View.GONE);
        } else {
            topBar.offsetTopAndBottom(-topBar.getHeight());
            topBar.startAnimation(slideInAnim);
            topBar.setVisibility(View.VISIBLE);
        }

        if (bottomBar.getVisibility() == View.VISIBLE) {
            bottomBar.offsetTopAndBottom(-bottomBar.getHeight());
            bottomBar.startAnimation(slideOutBottomAnim);
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.offsetTopAndBottom(-bottomBar.getHeight());
            bottomBar.startAnimation(slideOutAnim);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count includes AlbumActivity's offset, so it can pass with no photo chosen here.
     * AlbumActivity checks its own list again before returning a path.
     */
    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.confirm_choose_photo) {
            int count = AlbumActivity.instance.getSelectedCount();
            if (count == 0) {
                showInfoWithStatus("请选择一张图片");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("success", 1);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * instance is set first. initAnimations runs after initViews, so the animation fields are
     * ready only once onCreate finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        setContentView(R.layout.activity_pic_details);
        readArguments();
        initViews();
        initAnimations();
    }
}
