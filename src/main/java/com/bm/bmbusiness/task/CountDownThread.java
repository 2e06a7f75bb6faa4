/*
 * TimerTask that, when scheduled repeatedly, sends a countdown to the handler's thread. Started at
 * 3, it sends 3, 2, 1, 0 and cancels itself after 0, so the handler gets seconds + 1 messages.
 */
package com.bm.bmbusiness.task;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

/**
 * 倒计时：每次执行发送剩余秒数(arg1)，从起始值递减到0
 */
public class CountDownThread extends TimerTask {

    private Handler handler;
    private int seconds;

    public CountDownThread(Handler handler, int seconds) {
        this.handler = handler;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        msg.arg1 = seconds;
        handler.sendMessage(msg);
        if (seconds <= 0) {
            cancel();
        } else {
            seconds--;
        }
    }
}
