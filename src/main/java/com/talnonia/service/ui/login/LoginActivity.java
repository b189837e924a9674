/*
 * Shows the login screen. It reads an "exit" flag from the launching intent, sets up the top bar
 * and puts a LoginFragment in the container. The back view either just closes the screen or, when
 * the flag was set, first opens MainActivity with id "0" and exit true.
 */
package com.talnonia.service.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.ui.main.MainActivity;

/**
 * 登录Activity
 */
public class LoginActivity extends BaseActivity {

	private static final String TAG = LoginActivity.class.getSimpleName();
	/**
	 * A public static field holding the most recently created instance; onCreate sets it.
	 */
	public static LoginActivity instance = null;

	private FrameLayout container;
	private boolean exitOnBack;

	/**
	 * 读取Intent传递的值
	 */
	private void readIntent() {
		if (getIntent() != null) {
			exitOnBack = getIntent().getBooleanExtra("exit", false);
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {

		initTopBar("登录",null,false,false);

		container = (FrameLayout) findViewById(2131231560);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace rather than add, so when the activity is recreated the restored fragment is
		// swapped out instead of a second one stacking over it.
		ft.replace(2131231560, new LoginFragment());
		ft.commit();
	}
	@Override
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			if(exitOnBack){
				Intent intent = new Intent(mContext, MainActivity.class);
				intent.putExtra("id", "0");
				intent.putExtra("exit", true);
				startActivity(intent);
				finish();
			}else{
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		instance = this;
		
		setContentView(2131427413);
		// readIntent runs before initViews, so exitOnBack is set before any back tap can be
		// handled.
		readIntent();
		initViews();
	}
}
