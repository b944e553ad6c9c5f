/*
 * A loading dialog that a back press, an outside touch or cancel can close. Its key handler
 * consumes every key event.
 */
package com.seldadex.walking.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.seldadex.walking.R;

public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context, R.style.LoadDialog);
		initView();
	}

	/** 返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
				dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true for every key, not only back, keeps all key events from reaching the
		// default Dialog handling.
		return true;
	}

	/**
	 * 初始化数据
	 */
	private void initView() {
		setContentView(R.layout.dialog_layout);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}
}
