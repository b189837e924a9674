/*
 * Runs a four-step engineer registration inside one container: phone, code, address, then
 * registration info. All four fragments are added up front, with only the phone step visible.
 * switchFragment moves between steps by hiding one tagged fragment and showing another.
 * currentFragment tracks the visible step, so the back key can walk back one step or finish on the
 * first. Steps share data through passDataToFragment, which merges into one map and copies it into
 * the target fragment's arguments; onNewIntent forwards to whichever IntentListener was set last.
 */
package com.talnonia.service.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 工程师注册Activity
 */
public class EngineerRegisterActivity extends BaseActivity {

	/**
	 * The visible step; onKeyDown and switchFragment both branch on it, so it must change whenever
	 * the shown fragment does.
	 */
	private Fragment currentFragment;
	private FragmentManager fragmentManager;

	/** 各步骤fragment之间传递的数据 **/
	private Map<String, Object> dataMap = new HashMap<String, Object>();

	private IntentListener intentListener;

	/**
	 * 接收onNewIntent传入的Intent
	 */
	public interface IntentListener {
		/**
		 * 处理新传入的Intent
		 * @param intent 意图
		 */
		void handleIntent(Intent intent);
	}

	private void initFragments() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// These four tags are the ones onCreate, onKeyDown and callers of switchFragment look up,
		// so renaming one must be done everywhere.
		PhoneFragment phoneFragment = new PhoneFragment();
		CodeFragment codeFragment = new CodeFragment();
		EngineerAddressFragment addressFragment = new EngineerAddressFragment();
		RegisterInfoFragment pwdFragment = new RegisterInfoFragment();
		// Every step but the phone step gets an empty arguments bundle for passDataToFragment to
		// fill. That method calls getArguments on the target without a null check, so the phone
		// step cannot be a target.
		codeFragment.setArguments(new Bundle());
		addressFragment.setArguments(new Bundle());
		pwdFragment.setArguments(new Bundle());
		transaction.add(R.id.container, phoneFragment, "phoneFragment")
				.add(R.id.container, codeFragment, "codeFragment").hide(codeFragment)
				.add(R.id.container, addressFragment, "addressFragment").hide(addressFragment)
				.add(R.id.container, pwdFragment, "pwdFragment").hide(pwdFragment).commit();

		currentFragment = phoneFragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// Fragments are added only on a fresh start; on recreation the FragmentManager restores
		// them itself, and adding them again would stack duplicates.
		if (savedInstanceState == null) {
			initFragments();
		} else {
			fragmentManager = getSupportFragmentManager();
			// The visible step is found by scanning the tags in order. If more than one were
			// visible, the last one wins; if none is visible, currentFragment stays null.
			for (String tag : new String[] {"phoneFragment", "codeFragment", "addressFragment", "pwdFragment"}) {
				Fragment fragment = fragmentManager.findFragmentByTag(tag);
				if (fragment != null && !fragment.isHidden()) {
					currentFragment = fragment;
				}
			}
		}
	}

	@Override
	public void OnClick(View view) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			// On the first step, back finishes the activity and still falls through to super. On
			// the other steps, back goes one step back and consumes the key by returning true.
			if (currentFragment instanceof PhoneFragment) {
				finish();
			} else if (currentFragment instanceof CodeFragment) {
				switchFragment("codeFragment", "phoneFragment", true);
				return true;
			} else if (currentFragment instanceof EngineerAddressFragment) {
				switchFragment("addressFragment", "codeFragment", true);
				return true;
			} else if (currentFragment instanceof RegisterInfoFragment) {
				switchFragment("pwdFragment", "addressFragment", true);
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intentListener != null) {
			intentListener.handleIntent(intent);
		}
	}

	/**
	 * 为fragment传递数据
	 * @param map 数据
	 * @param tagName 目标fragment的tag
	 */
	public void passDataToFragment(Map<String, Object> map, String tagName) {
		// The entries are merged into dataMap, so later steps see everything earlier steps sent,
		// and a repeated key takes the newest value.
		Fragment fragment = fragmentManager.findFragmentByTag(tagName);
		dataMap.putAll(map);
		// When the target is the visible step its arguments are left alone; only the merge into
		// dataMap happens.
		if (currentFragment != fragment) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("map", (Serializable) dataMap);
			Bundle fragmentBundle = fragment.getArguments();
			// The target's bundle is cleared and refilled in place, leaving a single "map" entry
			// holding the whole merged map.
			fragmentBundle.clear();
			fragmentBundle.putAll(bundle);
		}
	}

	/**
	 * 设置监听
	 * @param intentListener 监听
	 */
	public void setIntentListener(IntentListener intentListener) {
		this.intentListener = intentListener;
	}

	/**
	 * 切换Fragment
	 */
	public void switchFragment(String currentTag, String switchTag, boolean next) {

		Fragment current = fragmentManager.findFragmentByTag(currentTag);
		Fragment switchFragment = fragmentManager.findFragmentByTag(switchTag);
		// Switching to the step that is already visible does nothing.
		if (currentFragment != switchFragment) {
			currentFragment = switchFragment;
			FragmentTransaction transaction = fragmentManager.beginTransaction();

			// A fragment not yet added is added with no animation, and current is not hidden.
			if (!switchFragment.isAdded()) {
				transaction.add(R.id.container, switchFragment).commit();
			} else {
				// next picks the animation pair and also the order of the two steps: hide then
				// show, or show then hide.
				if (next) {
					/** 设置切换动画 **/
					transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out)
							.hide(current).show(switchFragment).commit();
				} else {
					/** 设置切换动画 **/
					transaction.setCustomAnimations(R.anim.left_in, R.anim.right_out)
							.show(switchFragment).hide(current).commit();
				}
			}
		}

	}
}
