/*
 * Shows a modal privacy prompt that covers the whole screen and cannot be cancelled, so the user
 * must answer through the two buttons. Two clickable spans in the detail text open the
 * service-agreement and privacy-policy URLs through SchemeDispatcher. The buttons call the
 * OnPrivacyChoiceListener set through setListener, and only agreeing closes the dialog.
 */
package com.seldadex.walking.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldadex.walking.R;
import com.seldadex.walking.app.AgreementUrls;
import com.seldadex.walking.common.scheme.SchemeDispatcher;

public class PrivacyDialog extends Dialog {

	protected Context context;
	protected LayoutInflater inflater;

	private TextView detailText;
	TextView confirmButton;
	TextView cancelButton;

	public PrivacyDialog(final Context context) {
		super(context, R.style.base_dialog_style);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		setContentView(R.layout.dialog_privacy);

		initWindow();
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		detailText = findViewById(R.id.detail_tv);
		// The text has 18 characters. The first span runs from 18 - 6 = 12 to 18 and covers the
		// second bracketed title. The second span runs from 5 to 11 and covers the first bracketed
		// title.
		SpannableString spannableString = new SpannableString("查看完整版《服务协议》和《隐私条款》");
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(Color.parseColor("#5CD0FF"));
			}
			@Override
			public void onClick(View widget) {
				SchemeDispatcher.dispatchScheme(widget.getContext(), AgreementUrls.PRIVACY_POLICY_URL);
			}

		}, "查看完整版《服务协议》和《隐私条款》".length() - 6, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		// The second span links indices 5 to 10 to the service-agreement URL, and both spans draw
		// in the same color.
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(Color.parseColor("#5CD0FF"));
			}
			@Override
			public void onClick(View view) {
				SchemeDispatcher.dispatchScheme(view.getContext(), AgreementUrls.SERVICE_AGREEMENT_URL);
			}
		}, 5, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		detailText.setText(spannableString);
		// Without LinkMovementMethod the text view would not pass taps on to the ClickableSpans.
		detailText.setMovementMethod(LinkMovementMethod.getInstance());
		confirmButton = findViewById(R.id.btnOk);
		cancelButton = findViewById(R.id.btnCancle);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onDisagree();
				}
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no listener set, the OK button neither closes the dialog nor reports a
				// choice. The cancel button never closes the dialog itself and leaves that to
				// onDisagree.
				if (listener != null) {
					dismiss();
					listener.onAgree();
				}
			}
		});
	}

	private void initWindow() {
		final Window window = getWindow();
		final WindowManager.LayoutParams params = window.getAttributes();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// The window takes the full pixel width and height of the default display, measured
		// through the context's WindowManager.
		params.width = displayMetrics.widthPixels;
		params.height = displayMetrics.heightPixels;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}


	public interface OnPrivacyChoiceListener {
		void onAgree();
		void onDisagree();
	}

	PrivacyDialog.OnPrivacyChoiceListener listener;

	public PrivacyDialog.OnPrivacyChoiceListener getListener() {
		return listener;
	}

	public void setListener(PrivacyDialog.OnPrivacyChoiceListener listener) {
		this.listener = listener;
	}

}
