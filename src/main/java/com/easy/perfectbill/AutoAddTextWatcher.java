package com.easy.perfectbill;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Puts the separator into typed text after the given numbers of characters, e.g. "/" after 2
 * and 4 characters turns 01022024 into 01/02/2024, and hands every change on to the delegate.
 */
public class AutoAddTextWatcher implements TextWatcher {
	private EditText editText;
	private String separator;
	private TextWatcher delegate;
	private int[] positions;
	private boolean busy = false;

	public AutoAddTextWatcher(EditText editText, String separator, TextWatcher delegate, int[] positions) {
		this.editText = editText;
		this.separator = separator;
		this.delegate = delegate;
		this.positions = positions;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (busy) return;
		delegate.beforeTextChanged(s, start, count, after);
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (busy) return;
		delegate.onTextChanged(s, start, before, count);
	}

	public void afterTextChanged(Editable s) {
		if (busy) return;
		// The separator goes in front of the character that follows each position, so deleting
		// back over a separator is not undone.
		String plain = s.toString().replace(separator, "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < plain.length(); i++) {
			for (int p : positions) {
				if (p == i && i > 0) sb.append(separator);
			}
			sb.append(plain.charAt(i));
		}
		String formatted = sb.toString();
		if (!formatted.equals(s.toString())) {
			busy = true;
			s.replace(0, s.length(), formatted);
			busy = false;
			editText.setSelection(editText.getText().length());
		}
		delegate.afterTextChanged(s);
	}
}
