/*
 * Shows the installed version name from PackageManager and, when one was saved under TAG_VERSION,
 * the latest version beside it. Nothing here updates that saved value.
 */
package com.talnonia.service.ui.personal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;

/**
 * 版本信息: 显示当前版本号, 以及首页检查版本时保存的最新版本号 (TAG_VERSION)
 */
public class VersionInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);
        initTopBar("版本信息", null, true, false);
        ((TextView) findViewById(R.id.version_name_tv)).setText("当前版本：V" + getVersionName());
        String latest = SharedUtils.getInstance().getTagSp("TAG_VERSION");
        // Without a saved value, the latest-version view keeps its layout text.
        if (!StringUtil.isEmpty(latest)) {
            ((TextView) findViewById(R.id.version_latest_tv)).setText("最新版本：V" + latest);
        }
    }

    @Override
    public void OnClick(View v) {

    }

    //获取当前版本号
    private String getVersionName() {
        // On NameNotFoundException the empty string is returned, so the line reads "当前版本：V".
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
