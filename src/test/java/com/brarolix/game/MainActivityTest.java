/*
 * Drives the game through MainActivity under Robolectric: it reaches the CubeMain listener through
 * Gdx.app, taps at the same y each button label is drawn at, and checks the ad, Play Games and
 * intent side effects through the stub classes. A shadow makes AndroidGraphics report GL 2.0
 * support, and native loading is switched off before the activity is built, so the libGDX backend
 * starts without a GL surface or native libraries. Each test gets a freshly set-up activity, which
 * already sits on the start screen with the Play Games buttons shown.
 */
package com.brarolix.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.GamesActivityResultCodes;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class)
public class MainActivityTest {

	// no egl here: the gl thread gets no surface
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	static final String LINK = "https://play.google.com/store/apps/details?id=com.brarolix.game";

	MainActivity activity;
	CubeMain game;
	InterstitialAd ad;

	@Before
	public void launch() {
		// setup() runs the activity lifecycle that brings up the backend, so native loading must
		// be disabled before it.
		GdxNativesLoader.disableNativesLoading = true;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		game = (CubeMain) Gdx.app.getApplicationListener();
		// The field is read by name, so renaming it in MainActivity breaks every test; shown and
		// request exist only on the stub.
		ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
	}

	void press(int button) {
		// Taps the label's y, 470 - 55b - 20, which tap maps back to b: button 7 gives y 45 and
		// 425/55 = 7.7, which truncates to 7.
		game.tap(400, CubeMain.BUTTON_TOP - CubeMain.BUTTON_HEIGHT * button - 20);
	}

	Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void start() {
		assertEquals(CubeMain.GameStates.Startscreen, game.gamestate);
		assertTrue(game.showGooglePlayServices);
	}

	@Test
	public void fiveNinjasJumpInTheirLanes() {
		press(1);
		// With 5 ninjas, y 479 gives 479*5/480 = 4.99, so only the top lane's hero jumps.
		game.tap(400, 479);
		assertFalse(game.heroes[4].grounded);
		assertTrue(game.heroes[3].grounded);
	}

	@Test
	public void gameOverSubmitsScoreShowsAdAndUnlocks() {
		// Signs in first; playGamesNeedSignIn shows that a signed-out leaderboard press only
		// toasts.
		press(7);
		// 3 ninjas: hero 0 jumps its box, which counts one; hero 1's box ends the round
		press(0);
		// Boxes move 5 a step here; hero 0 jumps (tap at y 1, lane 0) once its box's left edge is
		// within 35 of HERO_X.
		while (game.boxes[0].XPos > CubeMain.HERO_X + 35) {
			game.step(1 / 60f);
		}
		game.tap(400, 1);
		// Lane 1's hero never jumps, so this loop ends when that lane's box hits.
		while (game.gamestate == CubeMain.GameStates.Running) {
			game.step(1 / 60f);
		}
		// Main-looper work runs before the ad count is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(1, ad.shown);
		assertTrue(game.heroes[1].hit);
		// A tap on GameOver returns to the start screen, so the button presses below work.
		game.tap(0, 0);
		press(4);
		Intent board = started();
		assertEquals("LEADERBOARD_3_NINJAS", board.getStringExtra("leaderboard"));
		assertEquals(1, board.getLongExtra("score", 0));
		press(6);
		assertEquals(Arrays.asList("ACHIEVEMENT_FIRST_BOX"), started().getStringArrayListExtra("achievements"));
	}

	@Test
	public void pauseStopsTimeUntilTap() {
		press(0);
		activity.onPause();
		float x = game.boxes[0].XPos;
		// step(1) would be 60 frames of motion, but it returns early while Paused.
		game.step(1);
		assertEquals(x, game.boxes[0].XPos, 0);
		// Any tap resumes from Paused without making a hero jump.
		game.tap(0, 0);
		game.step(1);
		assertTrue(game.boxes[0].XPos < x);
	}

	@Test
	public void adLoadsWithTestDevices() {
		activity.UseDebugMode = true;
		press(0);
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR, activity.AD_TEST_DEVICE_ID), ad.request.testDevices);
	}

	@Test
	public void signInThenOut() {
		press(7);
		assertTrue(activity.isSignedIn());
		press(7);
		assertFalse(activity.isSignedIn());
	}

	@Test
	public void playGamesNeedSignIn() {
		press(5);
		assertEquals("Please Login to the Google Play Services", ShadowToast.getTextOfLatestToast());
		press(6);
		// Signed out, the achievements button starts no activity.
		assertNull(started());
	}

	@Test
	public void rate() {
		press(2);
		assertEquals(LINK, started().getDataString());
	}

	@Test
	public void share() {
		press(3);
		Intent chooser = started();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Share Link via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("Ninja In City", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(LINK, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void reconnectRequiredDropsConnection() {
		press(7);
		// A plain result code on request 9002 keeps the sign-in; only RESULT_RECONNECT_REQUIRED
		// drops it.
		activity.onActivityResult(9002, 0, null);
		assertTrue(activity.isSignedIn());
		activity.onActivityResult(9002, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
		assertFalse(activity.isSignedIn());
	}
}
