/*
 * Runs the game activity as the splash would start it, then drives it through key events,
 * lifecycle steps and reflective calls made as native code would make them. It checks the SDK's
 * state and the calls logged under the "game" and "cocos2d" tags. Each test starts from a reset
 * SDK and a game that has already logged in again; SDK answers run only when the main Looper is
 * idled. The idle helper is also used by BeginActivityTest.
 */
package com.talralia.dkz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import cn.uc.gamesdk.UCGameSDK;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game activity, driven as the player (through Android) and the native game (through JNI) drive it. */
@RunWith(RobolectricTestRunner.class)
public class DkzTest
{
	private final UCGameSDK sdk = UCGameSDK.defaultSDK();
	private ActivityController<dkz> controller;
	private dkz game;

	@Before
	public void startGame()
	{
		sdk.exitSDK();
		// The password differs from any UUID the SDK makes, so later asserts can tell that the
		// game replaced it with a fresh sid.
		Intent intent = new Intent().putExtra("userid", "").putExtra("password", "splash sid");
		controller = Robolectric.buildActivity(dkz.class, intent).setup();
		game = controller.get();
		idle();
	}

	static void idle()
	{
		shadowOf(getMainLooper()).idle();
	}

	/** What reached the game, or the engine, as their stand-ins log it. */
	static List<String> log(String tag)
	{
		List<String> calls = new ArrayList<String>();
		// Items keep their logging order, so the last element is the newest call.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			calls.add(item.msg);
		}
		return calls;
	}

	static String lastCall()
	{
		List<String> calls = log("game");
		return calls.get(calls.size() - 1);
	}

	/** Calls a method of the running dkz as JNI would, private ones included. */
	private static Object callFromGame(String name, Object... args) throws Exception
	{
		// Matches by name only: with overloads, whichever method getDeclaredMethods lists first is
		// invoked, and the arguments must fit it. The call goes to dkz.GetActivity(), which may
		// not be the field game.
		for (Method method : dkz.class.getDeclaredMethods())
		{
			if (method.getName().equals(name))
			{
				method.setAccessible(true);
				return method.invoke(dkz.GetActivity(), args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static payAllData order(String serial, double price)
	{
		payAllData data = new payAllData();
		data.serial = serial;
		data.productPrice = price;
		return data;
	}

	@Test
	public void gameStartShowsFloatButtonAndHandsLoginToGame()
	{
		assertTrue(shadowOf(game.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		assertTrue(sdk.isFloatButtonShown());
		assertNotEquals("splash sid", game.mStrPassword);
		assertEquals(sdk.getSid(), game.mStrPassword);
		assertEquals("loginSuccess(, " + sdk.getSid() + ")", lastCall());
	}

	@Test
	public void logoutNoticesInitOrLoginAgain() throws Exception
	{
		String sid = sdk.getSid();
		// A -11 from logout should make the game log in again and hand over the new sid.
		sdk.answerNext("logout", -11);
		callFromGame("changeAccount");
		idle();
		assertNotEquals(sid, game.mStrPassword);
		assertEquals("loginSuccess(, " + game.mStrPassword + ")", lastCall());

		sdk.exitSDK();
		// With the SDK exited, a -10 from logout should make the game initialize again and show
		// the float button. The count of 3 fixes how many calls the game received across both
		// rounds.
		sdk.answerNext("logout", -10);
		callFromGame("changeAccount");
		idle();
		assertTrue(sdk.isInitialized());
		assertTrue(sdk.isFloatButtonShown());
		assertEquals(3, log("game").size());
	}

	private AlertDialog pressBack()
	{
		// Down and up are both sent, as a real key press gives. The dialog is read only after
		// idling.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backKeyAsksBeforeExit()
	{
		AlertDialog dialog = pressBack();
		assertEquals("退出游戏", shadowOf(dialog).getTitle());
		assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
		// The negative button only closes the dialog, and the game must not be told to exit.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(log("game").contains("exitApp()"));

		dialog = pressBack();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("exitApp()", lastCall());
	}

	@Test
	public void leavingRemovesFloatButtonAndExitsSdk()
	{
		controller.pause().stop().destroy();
		idle();
		assertFalse(sdk.isFloatButtonShown());
		assertFalse(sdk.isInitialized());
	}

	@Test
	public void gameGetsPlatformAndActivity()
	{
		assertEquals(platformType.Platform_Android_UC, dkz.getPlatformType());
		assertSame(game, dkz.GetActivity());
	}

	@Test
	public void gameGetsCredentials() throws Exception
	{
		// The user id is the empty extra from the intent; the password is the sid from the game's
		// own login.
		assertEquals("", callFromGame("getUserId_2"));
		assertEquals(sdk.getSid(), callFromGame("getPassword"));
	}

	@Test
	public void changeAccountLogsOutAndInAgain() throws Exception
	{
		String sid = sdk.getSid();
		callFromGame("changeAccount");
		idle();
		assertFalse(sdk.isFloatButtonShown());
		assertNotEquals(sid, sdk.getSid());
		assertEquals("", game.mStrUserId);
		assertEquals("loginSuccess(, " + sdk.getSid() + ")", lastCall());
	}

	@Test
	public void paidOrderReachesGame() throws Exception
	{
		sdk.answerNext("pay", 0);
		callFromGame("payAsyn", order("S1", 6));
		// mPayData holds the order from the call until the SDK's answer runs on the Looper. It is
		// emptied once that answer has been passed on.
		assertEquals("S1", dkz.mPayData.serial);
		idle();
		assertTrue(dkz.mPayData.isNoData());
		assertEquals("payResultCallback(" + dkz.PAY_SUCCESS + ")", lastCall());
	}

	@Test
	public void unpaidOrderCancelsAndPayBeforeInitFailsAndInitsAgain() throws Exception
	{
		// No answer is set, so pay's default of -500 applies and the game reports a cancel.
		callFromGame("payAsyn", order("S2", 1));
		idle();
		assertTrue(dkz.mPayData.isNoData());
		assertEquals("payResultCallback(" + dkz.PAY_CANCEL + ")", lastCall());

		sdk.exitSDK();
		// After exitSDK the pay answer is -10. The game reports a failure, then initializes and
		// logs in again, so the fail call is not the last one.
		callFromGame("payAsyn", order("S3", 1));
		idle();
		assertTrue(dkz.mPayData.isNoData());
		assertTrue(log("game").contains("payResultCallback(" + dkz.PAY_FAIL + ")"));
		assertTrue(sdk.isInitialized());
		assertEquals("loginSuccess(, " + sdk.getSid() + ")", lastCall());
	}

	@Test
	public void videoPlaysOverGameThenGameResumes()
	{
		// Each media source reports a 1000 ms duration and no preparing delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		game.playVideo("intro.mp4");
		VideoView video = game.videoView;
		assertSame(game.group, video.getParent());
		// The surface is created by invoking the registered callbacks by hand, which starts
		// playback in VideoView.
		for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks())
		{
			callback.surfaceCreated(video.getHolder());
		}
		idle();
		assertSame(game.group, video.getParent());
		// While the video plays, the engine view is paused and the video is still in the group.
		assertEquals(List.of("paused"), log("cocos2d"));

		// Advancing 2 seconds passes the 1000 ms end, so completion fires: the video leaves the
		// group and the engine resumes.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(video.getParent());
		assertEquals(List.of("paused", "resumed"), log("cocos2d"));
	}

	@Test
	public void tipDialogQuitsGame() throws Exception
	{
		// The tip dialog is expected to end the game at once, with no button pressed.
		callFromGame("showTipDialog", "title", "text");
		assertFalse(sdk.isFloatButtonShown());
		assertFalse(sdk.isInitialized());
		assertEquals("exitApp()", lastCall());
	}
}
