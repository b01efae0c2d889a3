package com.talralia.dkz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talralia.dkz.uc.BeginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, its host here: the launcher signs in and hands over to the game activity,
 * and the splash goes once the game has started. The app's log is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		ShadowLog.stream = System.out;
		ActivityController<BeginActivity> splash = Robolectric.buildActivity(BeginActivity.class).setup();
		Intent game = shadowOf(splash.get()).getNextStartedActivity();
		Robolectric.buildActivity(dkz.class, game).setup();
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
