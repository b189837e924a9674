/*
 * Lists photos on the device grouped into directories, shows one directory at a time in a grid,
 * and returns the path of one chosen photo as the activity result. onCreate reads the intent
 * extras, builds the grid and the directory popup, then loads the directories, whose callback
 * refills the list both adapters were given and notifies them. Tapping a cell opens
 * AlbumPicDetailsActivity with request code 1024, and that screen reads and toggles the selection
 * through the static instance field. When it returns RESULT_OK with a positive success extra, the
 * selection is confirmed and this activity finishes.
 */
package com.talnonia.service.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.album.PhotoGridAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.album.Photo;
import com.talnonia.service.model.album.PhotoDirectory;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.album.MediaStoreHelper;
import com.talnonia.service.utils.album.PopupDirectoryListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = AlbumActivity.class.getSimpleName();

    private GridView gridView;
    private LinearLayout confirmLayout;
    private PopupDirectoryListAdapter popupAdapter;
    private PhotoGridAdapter gridAdapter;
    private Button directoryButton;
    private TextView selectedCountView;
    /**
     * Assigned in onCreate and read by AlbumPicDetailsActivity to query and change the selection.
     */
    public static AlbumActivity instance = null;

    /**
     * The same list object is handed to both adapters in initViews, so loadPhotoDirs clears and
     * refills it in place instead of replacing it.
     */
    private List<PhotoDirectory> directories = new ArrayList<>();
    /**
     * Holds at most one photo, because togglePhoto clears it before adding a new one.
     */
    private List<Photo> selectedPhotos = new ArrayList<Photo>();

    /**
     * Starts at 0 to match gridAdapter.setSelectedIndex(0), and only the popup's item click
     * changes it. The grid, isPhotoSelectedAt and togglePhotoAt all index photos in this
     * directory.
     */
    private int currentDirIndex = 0;  // 当前目录的索引
    /**
     * Taken from the "select" extra and added to every shown and reported count. With an offset of
     * 2 and one photo chosen, the badge shows 3.
     */
    private int selectedOffset = 0;  // 已选数量的偏移量

    private String placeholder = "";
    private boolean isFromWrite = false;

    /**
     * Runs after initViews because the callback notifies both adapters. An empty Bundle is passed
     * as the query arguments.
     */
    private void loadPhotoDirs() {
        Bundle args = new Bundle();

        MediaStoreHelper.getPhotoDirs(this, args,
                new MediaStoreHelper.PhotosResultCallback() {
                    @Override
                    public void onResultCallback(List<PhotoDirectory> dirs) {
                        AlbumActivity.this.directories.clear();
                        AlbumActivity.this.directories.addAll(dirs);
                        gridAdapter.notifyDataSetChanged();
                        popupAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void readIntentArgs() {
        selectedOffset = getIntent().getIntExtra("select", 0);
        isFromWrite = getIntent().getBooleanExtra("fromWrite", false);
    }

    private void initViews() {
        initTopBar("相册", null, true, false);
        gridView = (GridView) findViewById(R.id.choose_photo_gridview);

        gridAdapter = new PhotoGridAdapter(mContext, this.directories, gridView);
        gridAdapter.setSelectedIndex(0);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);

        directoryButton = (Button) findViewById(R.id.choose_photo_directory_button);
        selectedCountView = (TextView) findViewById(R.id.selected_vcount);
        confirmLayout = (LinearLayout) findViewById(R.id.confirm_choose_photo);
        confirmLayout.setOnClickListener(this);

        popupAdapter = new PopupDirectoryListAdapter(this.directories);
        final ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnchorView(directoryButton);
        popupWindow.setAdapter(popupAdapter);
        popupWindow.setModal(true);
        popupWindow.setDropDownGravity(Gravity.BOTTOM);
        // Updates the label, the adapter's index and currentDirIndex together so the grid and the
        // selection lookups use the same directory. The current selection is kept across the
        // switch.
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                final PhotoDirectory directory = directories.get(position);
                directoryButton.setText(directory.getName());
                gridAdapter.setSelectedIndex(position);
                currentDirIndex = position;
                gridAdapter.notifyDataSetChanged();
            }
        });
        directoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap closes the popup. No window is shown once the activity is
                // finishing.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else if (!AlbumActivity.this.isFinishing()) {
                    popupWindow.setHeight((int) (ViewGroup.LayoutParams.WRAP_CONTENT));
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.show();
                }
            }
        });
    }

    /**
     * Shows a prompt and stays open when nothing is selected. Only the first path is returned
     * under "path", and togglePhoto keeps at most one photo, so the list has a single entry here.
     */
    private void confirmSelection() {
        if (null == selectedPhotos || selectedPhotos.size() == 0) {
            showInfoWithStatus("请选择一张图片");
            return;
        }
        List<String> pictures = new ArrayList<>();
        for (Photo photo : selectedPhotos) {
            pictures.add(photo.getPath());
        }

        Intent intent = new Intent();
        intent.putExtra("path", pictures.get(0));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Works as a single-choice toggle. Tapping A gives [A], tapping B gives [B], and tapping B
     * again empties the list and hides the badge.
     */
    public void togglePhoto(Photo photo) {
        if (isSelected(photo)) {
            //remove
            selectedPhotos.remove(photo);
        } else {
            //add
            if (selectedPhotos.size() > 0) {
                selectedPhotos.clear();
                selectedPhotos.add(photo);
            } else {
                selectedPhotos.add(photo);
            }
        }

        gridAdapter.notifyDataSetChanged();

        if (selectedPhotos.size() > 0) {
            selectedCountView.setVisibility(View.VISIBLE);
            selectedCountView.setText("" + (selectedPhotos.size() + selectedOffset));
        } else {
            selectedCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Includes selectedOffset, so it can be positive even when no photo is chosen on this screen.
     */
    public int getSelectedCount() {
        return selectedPhotos.size() + selectedOffset;
    }

    /**
     * Maps a page or cell position to a photo in the current directory. Any failure, such as an
     * index out of range before the directories load, counts as not selected.
     */
    public boolean isPhotoSelectedAt(int position) {
        try {
            PhotoDirectory directory = directories.get(currentDirIndex);
            Photo photo = directory.getPhotos().get(position);
            return isSelected(photo);
        } catch (Exception ignored) {

        }
        return false;
    }

    public boolean isSelected(Photo photo) {
        try {
            return selectedPhotos.contains(photo);
        } catch (Exception ignored) {

        }
        return false;
    }

    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.confirm_choose_photo) {
            confirmSelection();
        }
    }

    /**
     * Only the details screen's result (request 1024) with RESULT_OK, data and a positive success
     * extra confirms the selection. A plain back press from that screen leaves this one open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != data && resultCode == Activity.RESULT_OK)
            if (requestCode == 1024) {
                int success = data.getIntExtra("success", 0);
                if (success > 0) {
                    confirmSelection();
                }
            }
    }

    /**
     * The setup calls must run in this order: the extras first, then the views and adapters, then
     * the load whose callback uses those adapters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        instance = this;

        readIntentArgs();
        initViews();
        loadPhotoDirs();
    }

    /**
     * Sends every path in the current directory plus the tapped position. The details screen uses
     * its page index as the photo index in this same directory, so the two must stay aligned.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoDirectory directory = directories.get(currentDirIndex);

        // 转为路径列表
        ArrayList<String> pictures = new ArrayList<String>();
        for (Photo photo : directory.getPhotos()) {
            pictures.add(photo.getPath());
        }

        // 进入详情
        Intent intent = new Intent(mContext, AlbumPicDetailsActivity.class);
        intent.putExtra("pictures", pictures);
        intent.putExtra("currentPosition", position);
        startActivityForResult(intent, 1024);
    }

    /**
     * Called by the details screen with its current page index. A failed lookup is logged and
     * leaves the selection unchanged.
     */
    public void togglePhotoAt(int index) {
        try {
            PhotoDirectory directory = directories.get(currentDirIndex);
            Photo photo = directory.getPhotos().get(index);
            togglePhoto(photo);
        } catch (Exception e) {
            BCL.e(e);
        }
    }
}
