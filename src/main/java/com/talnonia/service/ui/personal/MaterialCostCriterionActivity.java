/*
 * Shows a bundled PDF of auxiliary-material charges in a vertically scrolling viewer and keeps the
 * screen title in step with the page being read. onCreate inflates the layout first, and then
 * loadPdf looks up the viewer and configures it. The title and the page-error logging are both
 * driven by viewer callbacks.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

public class MaterialCostCriterionActivity extends BaseActivity {
    private static final String TAG = MaterialCostCriterionActivity.class.getSimpleName();
    private PDFView pdfView;

    private void loadPdf(){
        initTopBar("辅材收费标准",null,true,false);
        pdfView = findViewById(R.id.pdfView);
        pdfView.fromAsset("materialCost.pdf").defaultPage(0).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                // Page numbers from the viewer start at zero, so one is added. For example, the
                // first page of a 5-page file shows "… 1 /5".
                setTitle(String.format("%s %s /%s", "365服务平台辅材收费标准", page+1, pageCount));
            }
        }).enableAnnotationRendering(true).swipeHorizontal(false).spacing(10).onPageError(new OnPageErrorListener() {
            @Override
            public void onPageError(int page, Throwable t) {
                // A page that fails to load is only logged; the user sees no message.
                Log.e(TAG, "onPageError: Cannot load page"+ page );
            }
        }).load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadPdf, which looks up R.id.pdfView in it.
        setContentView(R.layout.activity_pdf);
        loadPdf();
    }

    @Override
    public void OnClick(View v) {

    }
}
