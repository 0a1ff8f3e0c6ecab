/*
 * Repeatedly posts message 0 to SDK.handler for as long as SDK.isAirpushThread stays true, pausing
 * Constant.air_delay milliseconds between posts.
 */
package com.lantavik.lib;

class AirpushLoop implements Runnable {
    @Override
    public void run() {
        while (SDK.isAirpushThread) {
            SDK.handler.sendEmptyMessage(0);
            try {
                Thread.sleep(Constant.air_delay);
            } catch (InterruptedException e) {
                // An interrupt cuts the pause short, and the loop then checks the flag again at
                // once.
                continue;
            }
        }
    }
}
