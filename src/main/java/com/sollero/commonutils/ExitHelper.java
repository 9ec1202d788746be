/*
 * Finishes an activity on its second back press: a first press remembers the activity and the time
 * and shows a toast, and a second press for that same activity within the interval finishes it.
 */
package com.sollero.commonutils;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ExitHelper
{
	private static final long EXIT_INTERVAL_MS = 2000;
	private static final String EXIT_MESSAGE = "برای خروج، دوباره دکمه بازگشت را بزنید";
	/**
	 * Held weakly so the remembered activity can still be collected after it goes away; a press on
	 * a different activity never matches and starts the count over.
	 */
	private static WeakReference<Activity> lastActivity = new WeakReference<>(null);
	private static long lastBackPressTime;

	/**
	 * The first call shows a short message; a second call for the same activity within
	 * EXIT_INTERVAL_MS finishes it.
	 */
	public static void exitOnSecondBackPress(Activity activity)
	{
		long now = SystemClock.elapsedRealtime();
		if (lastActivity.get() == activity && now - lastBackPressTime < EXIT_INTERVAL_MS)
		{
			lastActivity = new WeakReference<>(null);
			activity.finish();
		}
		else
		{
			lastActivity = new WeakReference<>(activity);
			lastBackPressTime = now;
			Toast.makeText(activity, EXIT_MESSAGE, Toast.LENGTH_SHORT).show();
		}
	}
}
