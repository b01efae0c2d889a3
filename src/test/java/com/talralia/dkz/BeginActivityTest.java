/*
 * Drives the splash activity against the SDK class and checks what it hands to the game activity:
 * an empty user id, the new sid as password, and the SDK already exited. Failure codes from init
 * or login must make the app exit with status 0. A SecurityManager turns that exit into an
 * exception the test can catch.
 */
package com.talralia.dkz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.uc.gamesdk.UCGameSDK;

import com.talralia.dkz.uc.BeginActivity;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The splash activity, launched as the player launches the app. */
@RunWith(RobolectricTestRunner.class)
public class BeginActivityTest
{
	private final UCGameSDK sdk = UCGameSDK.defaultSDK();

	@Before
	public void resetSdk()
	{
		// The SDK is one shared instance, so each test starts with it uninitialized and with no
		// float button.
		sdk.exitSDK();
	}

	@Test
	public void launchSignsInAndStartsGame()
	{
		ActivityController<BeginActivity> controller = Robolectric.buildActivity(BeginActivity.class).setup();
		BeginActivity splash = controller.get();
		// SDK answers are posted to the main Looper, so the login result only arrives after
		// idling.
		DkzTest.idle();
		Intent game = shadowOf(splash).getNextStartedActivity();
		assertEquals(dkz.class.getName(), game.getComponent().getClassName());
		assertEquals("", game.getStringExtra("userid"));
		assertNotNull(sdk.getSid());
		assertEquals(sdk.getSid(), game.getStringExtra("password"));
		assertFalse(sdk.isInitialized());
		assertTrue(splash.isFinishing());

		// The splash goes only after the game has set up the SDK again.
		Robolectric.buildActivity(dkz.class, game).setup();
		DkzTest.idle();
		controller.pause().stop().destroy();
		assertTrue(sdk.isInitialized());
	}

	@Test
	public void quitsWhenInitFailsOrLoginIsCancelledAndInitsAgainOnLoginMinus10()
	{
		sdk.answerNext("initSDK", -100);
		assertQuits();
		sdk.answerNext("initSDK", -2);
		assertQuits();
		sdk.answerNext("login", -600);
		assertQuits();

		// With -10, the splash is expected to initialize again and log in once more. The second
		// login gets the normal answer because the first call used up the value set by answerNext.
		sdk.answerNext("login", -10);
		BeginActivity splash = Robolectric.buildActivity(BeginActivity.class).setup().get();
		DkzTest.idle();
		assertNotNull(shadowOf(splash).getNextStartedActivity());
	}

	private static void assertQuits()
	{
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkExit(int status)
			{
				// Turns System.exit into an exception that carries the status, so the test keeps
				// running. checkPermission is empty so that the old manager can be put back in the
				// finally block.
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm)
			{
			}
		});
		ActivityController<BeginActivity> splash = Robolectric.buildActivity(BeginActivity.class);
		try
		{
			splash.setup();
			DkzTest.idle();
			fail("the app did not quit");
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
			assertTrue(splash.get().isFinishing());
		}
		finally
		{
			System.setSecurityManager(old);
		}
	}
}
