package com.welvolio.app.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Disables a button and shows the seconds left ("60秒", "59秒", ...), one step at a time, then
 * enables it again with its text.
 */
public class ButtonCountdown {

	private final Button button;
	private final String text;
	private final long millis;
	private final CountDownTimer timer;

	public ButtonCountdown(Button button, String text, int seconds, int stepSeconds) {
		this.button = button;
		this.text = text;
		this.millis = seconds * 1000L;
		this.timer = new StepTimer(millis, stepSeconds * 1000L);
	}

	public void start() {
		button.setEnabled(false);
		button.setText(timerText(millis));
		timer.start();
	}

	private String timerText(long millisLeft) {
		return (millisLeft + 999) / 1000 + "秒";
	}

	private class StepTimer extends CountDownTimer {

		StepTimer(long millis, long stepMillis) {
			super(millis, stepMillis);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			button.setText(timerText(millisUntilFinished));
		}

		@Override
		public void onFinish() {
			button.setText(text);
			button.setEnabled(true);
		}
	}
}
