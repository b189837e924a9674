/*
 * Shows the full category list it receives in the intent extra "data" and returns it as
 * "resultData", with the tapped category moved to the front. The caller displays only the first
 * four categories and takes position 0 as the selection, so the choice is always visible and
 * selected there. If no list arrives, no adapter is attached and taps have no effect.
 */
package com.talnonia.service.ui.personal.reserve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.CategoryAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.Category;
import com.talnonia.service.model.ProjectList;

public class MoreCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GridView gridView;
    private CategoryAdapter categoryAdapter;
    private ProjectList projectList;

    private void initData() {
        projectList = (ProjectList) getIntent().getSerializableExtra("data");
        if (projectList != null) {
            categoryAdapter = new CategoryAdapter(this, projectList.getProductList());
            gridView.setAdapter(categoryAdapter);
            gridView.setOnItemClickListener(this);
            categoryAdapter.setSelectedPosition(0);
        } else {
            showInfoWithStatus("加载数据失败");
        }
    }

    private void initView() {
        initTopBar(getResources().getString(R.string.more_category), null, true, true);
        gridView = findViewById(R.id.gridView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_category);
        initView();
        initData();
    }

    @Override
    public void OnClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        categoryAdapter.setSelectedPosition(position);

        // The chosen category is moved to index 0 and the others keep their order: choosing
        // position 6 gives item 6, then items 0 to 5, then item 7 onward.
        Category selectedItem = projectList.getProductList().get(position);
        projectList.getProductList().remove(position);
        projectList.getProductList().add(0, selectedItem);
        Intent intent = new Intent();
        intent.putExtra("resultData", projectList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
