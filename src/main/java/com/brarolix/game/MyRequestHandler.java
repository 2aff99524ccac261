/*
 * Declares what the game can ask of its host: ads, leaderboards by character count, achievements,
 * sign-in, store page and sharing.
 */
package com.brarolix.game;

public interface MyRequestHandler {

	void showAds(boolean show);

	void showScores(int LeaderboardForHowManyCharacters);

	void submitScore(long score, int LeaderboardForHowManyCharacters);

	void showAchievements();

	void signIn();

	void signOut();

	boolean isSignedIn();

	void ShowPlaystore();

	void ShowShare();

	void unlockAchievement(String AchId);

}
