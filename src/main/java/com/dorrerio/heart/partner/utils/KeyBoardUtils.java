/*
 * Static helpers that show and hide the soft keyboard through InputMethodManager. The overloads
 * differ in whether they take an Activity, a plain Context, or a Window, and which window token
 * they use to hide it. Methods with a null context check do nothing when the context is null.
 */
package com.dorrerio.heart.partner.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

	/**
	 * 打开软键盘
	 *
	 * @param mEditText 输入框
	 * @param mContext  上下文
	 */
	public static void openKeybord(EditText mEditText, FragmentActivity mContext) {
		// A null activity makes the call a no-op; the same check is used in each overload below
		// that takes a context.
		if (mContext != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}
	}

	/**
	 * 打开软键盘
	 * @param content 上下文
	 * @param editText 输入框
	 */
	public static void openKeyBoard(Context content, final EditText editText) {
		// The field is made focusable and focused first, because the keyboard is shown for the
		// focused view.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		int delayMillis = 200;
		// Showing the keyboard is delayed 200 ms so it runs after the focus request has taken
		// effect.
		editText.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) content.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);


				// Puts the cursor after the existing text so typing goes at the end.
				editText.setSelection(editText.getText().length());

			}
		}, delayMillis);
	}

	/**
	 * 打开软键盘
	 *
	 * @param mEditText 输入框
	 * @param mContext  上下文
	 */
	public static void openKeybord(EditText mEditText, Context mContext) {
		if (mContext != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}
	}

	/**
	 * 关闭软键盘
	 *
	 * @param mEditText :EditText对象
	 * @param mContext  :FragmentActivity对象
	 */
	public static void closeKeybord(EditText mEditText, FragmentActivity mContext) {
		if (mContext != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// Hides by the edit text's window token, which belongs to whatever window
				// currently holds that view.
				imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			}
		}
	}

	/**
	 * 关闭软键盘
	 *
	 * @param mEditText :EditText对象
	 * @param mContext  :Context对象
	 */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		if (mContext != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			}
		}
	}

	/**
	 * 关闭软键盘
	 *
	 * @param mContext :FragmentActivity对象
	 */
	public static void closeKeybord(FragmentActivity mContext) {
		if (mContext != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// Uses the activity's decor view token, so no particular field is needed to hide
				// the keyboard.
				imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
			}
		}
	}

	/**
	 * 关闭软键盘
	 *
	 * @param mContext :FragmentActivity对象
	 */
	public static void closeKeybord(FragmentActivity mContext, Window window) {
		if (mContext != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// Uses the given window's token, which covers windows other than the activity's
				// own, such as a dialog.
				imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
			}
		}
	}

}
