/*
 * Sleeps 1000 ms on the thread that runs it, then posts message 3 to SDK.handler; any exception
 * skips the post.
 */
package com.lantavik.lib;

final class AdRetryTask implements Runnable
{
	final AdMobListener listener;
	
	AdRetryTask(final AdMobListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		try {
		    Thread.sleep(1000);
		    SDK.handler.sendEmptyMessage(3);
		} catch (Exception e) {
		}
	}
}
