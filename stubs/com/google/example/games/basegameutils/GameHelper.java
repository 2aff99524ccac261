// stand-in for google's play games sign-in helper, whose api client keeps the games stand-in's data
package com.google.example.games.basegameutils;

import java.util.HashMap;
import java.util.LinkedHashSet;

import android.app.Activity;
import android.content.Intent;

public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public boolean signedIn;
	public HashMap<String, Long> scores = new HashMap<String, Long>();
	public LinkedHashSet<String> achievements = new LinkedHashSet<String>();
	GameHelperListener listener;

	/**
	 * Both arguments are ignored and no API client is built.
	 */
	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void setMaxAutoSignInAttempts(int max) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		if (signedIn) {
			listener.onSignInSucceeded();
		} else {
			listener.onSignInFailed();
		}
	}

	/**
	 * Signs in at once with no account picker or connection, unlike the real helper, which starts
	 * a connection flow.
	 */
	public void beginUserInitiatedSignIn() {
		signedIn = true;
		listener.onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
	}

	public void disconnect() {
		signOut();
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	/**
	 * Returns the helper itself, which the Games stub uses as the client, where the real helper
	 * returns a GoogleApiClient.
	 */
	public GameHelper getApiClient() {
		return this;
	}

	/**
	 * Does nothing here, while the real helper handles sign-in resolution results.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent data) {
	}
}
