/*
 * Android activity that hosts the game: it starts CubeMain under libGDX with itself as the game's
 * MyRequestHandler and serves those requests. Ad requests go from showAds to a Handler that loads
 * or shows one interstitial on the UI thread. Play Games sign-in runs through GameHelper, which
 * onStart and onActivityResult feed; score, leaderboard and achievement calls use its API client.
 */
package com.brarolix.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.example.games.basegameutils.GameHelper;

public class MainActivity extends AndroidApplication implements
		MyRequestHandler {

	private final int SHOW_ADS = 1;
	private final int LOAD_ADS = 0;

	/**
	 * Added as a test device, next to the emulator, only when UseDebugMode is true.
	 */
	public String AD_TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
	private AdRequest adRequest;
	String NameOfYourGame = "Ninja In City";

	private String PlayStoreLink = "https://play.google.com/store/apps/details?id=com.brarolix.game";

	// If true, ads are requested for the emulator and the test device
	public boolean UseDebugMode = false;

	// Here is where you enter the UnitId from your account
	public String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	private InterstitialAd mInterstitialAd;

	// GOOGLE PLAY GAMES
	private GameHelper gamehelper;
	private CubeMain cubemain;

	private static final int REQUEST_CODE_UNUSED = 9002;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGLSurfaceView20API18 = false;
		cfg.useWakelock = true;
		cfg.useImmersiveMode = true;
		cfg.hideStatusBar = false;
		
		// The game is given this activity for its requests, and the sign-in listener below writes
		// into this same instance.
		cubemain = new CubeMain(this);
		initialize(cubemain, cfg);

		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(AD_UNIT_ID);

		if (gamehelper == null) {
			gamehelper = new GameHelper(this, 1);
			// Success and failure do the same thing: either way the game leaves its current state
			// for Startscreen once the sign-in attempt resolves.
			GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {

				@Override
				public void onSignInSucceeded() {				
					cubemain.showGooglePlayServices = true;
					cubemain.gamestate = CubeMain.GameStates.Startscreen;
				}

				@Override
				public void onSignInFailed() {
					cubemain.showGooglePlayServices = true;
					cubemain.gamestate = CubeMain.GameStates.Startscreen;
				}
			};
			gamehelper.setMaxAutoSignInAttempts(1);
			gamehelper.setup(gameHelperListener);

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		gamehelper.onStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		cubemain.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// ADS
	public void showAds(boolean show) {

		// Posts a message instead of acting directly because the game may call from its render
		// thread; the Handler, built with this activity, runs its work on the UI thread.
		handler.sendEmptyMessage((show ? SHOW_ADS : LOAD_ADS));

	}

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case LOAD_ADS:
				// Skips a new request while an interstitial is already loaded, so repeated
				// LOAD_ADS messages do not replace a ready ad.
				if (!mInterstitialAd.isLoaded()) {
					if (!UseDebugMode) {
						adRequest = new AdRequest.Builder().build();
					}

					// The two ifs cover both cases, so adRequest is always built before loadAd;
					// debug mode adds the emulator and the test device.
					if (UseDebugMode) {
						adRequest = new AdRequest.Builder()
								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
								.addTestDevice(AD_TEST_DEVICE_ID).build();
					}

					mInterstitialAd.loadAd(adRequest);
				}
				Gdx.app.log("Load Ads", "");
				break;
			case SHOW_ADS:
				// An ad appears only if an earlier LOAD_ADS message has finished loading one.
				mInterstitialAd.show();
				Gdx.app.log("Show Ads", "");
				break;
			}
		}

	};
	
	public void ShowPlaystore() {

		Intent playstoreIntent = new Intent(Intent.ACTION_VIEW);
		playstoreIntent.setData(Uri.parse(PlayStoreLink));
		startActivity(playstoreIntent);

	}

	public void ShowShare() {

		// Builds a plain-text share with the game name as subject and the store link as body, then
		// lets the user pick the app.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, NameOfYourGame);
		shareIntent.putExtra(Intent.EXTRA_TEXT, PlayStoreLink);
		startActivity(Intent.createChooser(shareIntent, "Share Link via..."));

	}

	// GOOGLE PLAY
	public void signIn() {
		try {
			runOnUiThread(new Runnable() { // Need this to ensure that the code
											// only runs on the main Android UI
											// thread
				@Override
				public void run() {
					gamehelper.beginUserInitiatedSignIn();
				}
			});
		} catch (final Exception ex) {
			// When called off the UI thread the Runnable runs later, so this catch only sees
			// errors raised while posting it.
			Gdx.app.log("MainActivity",
					"Log in failed: " + ex.getMessage() + ".");
		}
	}

	public void signOut() {
		try {
			runOnUiThread(new Runnable() { // Need this to ensure that the code
											// only runs on the main Android UI
											// thread
				@Override
				public void run() {
					gamehelper.signOut();
				}
			});
		} catch (Exception ex) {
			Gdx.app.log("MainActivity",
					"Log out failed: " + ex.getMessage() + ".");
		}

	}

	@Override
	public void submitScore(long score, int LeaderboardForHowManyCharacters) {

		// Drops the score without notice when not signed in, whereas showScores shows a toast.
		if (isSignedIn() == false) {
			return;
		} else {

			// Only a count of 3 selects the 3-ninja leaderboard; any other value, such as 4 or 5,
			// goes to the 5-ninja board.
			if (LeaderboardForHowManyCharacters==3) {
				Games.Leaderboards.submitScore(gamehelper.getApiClient(),
						getString(R.string.leaderboard_3_ninjas_in_city), score);
			} else {
				Games.Leaderboards.submitScore(gamehelper.getApiClient(),
						getString(R.string.leaderboard_5_ninjas_in_city), score);
			}
		}
	}

	@Override
	public void showScores(int LeaderboardForHowManyCharacters) {
		if (isSignedIn() == true) {
			if (LeaderboardForHowManyCharacters==3) {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
						gamehelper.getApiClient(),
						getString(R.string.leaderboard_3_ninjas_in_city)),
						REQUEST_CODE_UNUSED);
			} else {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
						gamehelper.getApiClient(),
						getString(R.string.leaderboard_5_ninjas_in_city)),
						REQUEST_CODE_UNUSED);
			}
		} else {
			// showToast posts the toast to the UI thread, since this method may be called from the
			// game thread.
			showToast("Please Login to the Google Play Services");
			return;
		}
	}

	@Override
	public void showAchievements() {
		if (isSignedIn() == true) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(
					gamehelper.getApiClient()), REQUEST_CODE_UNUSED);
		}
	}

	@Override
	public boolean isSignedIn() {
		return gamehelper.isSignedIn();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On a reconnect-required result the helper is disconnected and the result is not
		// forwarded to it; every other result goes to gamehelper.
		if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
			// reconnect required: drop the current connection
			gamehelper.disconnect();
		} else {
			gamehelper.onActivityResult(requestCode, resultCode, data);

		}
	}

	@Override
	public void unlockAchievement(String AchId) {
		Games.Achievements.unlock(gamehelper.getApiClient(), AchId);
	}

	public void showToast(final String message) {
		// Toasts must be created and shown on the UI thread, so the work is posted there.
		runOnUiThread(new Runnable() {
			public void run() {
				Context context = getApplicationContext();
				Toast toast = Toast.makeText(context, message,
						Toast.LENGTH_SHORT);
				toast.show();

			}
		});
	}
	
}
