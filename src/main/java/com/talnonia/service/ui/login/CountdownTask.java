/*
 * Timer task that, on each run, posts a message with what 0 and arg1 set to the seconds left to
 * the given handler, then lowers the count by one; it never cancels itself, so the receiver must
 * stop it.
 */
package com.talnonia.service.ui.login;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
	private Handler handler;
	private int remaining = 30;
	private int messageWhat = 0;

	public CountdownTask(Handler handler, int seconds) {
		this.handler = handler;
		this.remaining = seconds;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = messageWhat;
		message.arg1 = remaining;
		handler.sendMessage(message);
		remaining--;
	}
}
