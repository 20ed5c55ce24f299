/*
 * Shows the splash layout, then starts a SplashLoaderThread that receives this activity twice and
 * carries on from there.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		SplashLoaderThread splashThread = new SplashLoaderThread(this, this);
		splashThread.start();
	}
}
