/*
 * Polls Constant.isLoadComplete every 500 ms up to 10 times, about 5 seconds, then posts message 4
 * whether or not loading finished.
 */
package com.lantavik.lib;

class LoadCompleteWaiter implements Runnable {
    @Override
    public void run() {
        int timesRun = 0;
        while (!Constant.isLoadComplete && timesRun < 10) {
            timesRun++;
            try {
                Thread.sleep(500L);
            } catch (Exception ignored) { }
        }
        SDK.handler.sendEmptyMessage(4);
    }
}
