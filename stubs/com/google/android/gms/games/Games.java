// stand-in for google play games' leaderboards and achievements
package com.google.android.gms.games;

import java.util.ArrayList;

import android.content.Intent;

import com.google.example.games.basegameutils.GameHelper;

public final class Games {

	public static final class Leaderboards {
		// a board keeps its best score
		public static void submitScore(GameHelper client, String id, long score) {
			// Scores are kept in the helper's own map, which holds the larger score, instead of
			// going to the Play Games service.
			client.scores.put(id, Math.max(score, client.scores.getOrDefault(id, 0L)));
		}

		public static Intent getLeaderboardIntent(GameHelper client, String id) {
			// Gives an intent carrying the board id and stored score as extras, not one that opens
			// the real leaderboard screen; an unused board gives a null score.
			return new Intent().putExtra("leaderboard", id).putExtra("score", client.scores.get(id));
		}
	}

	public static final class Achievements {
		public static void unlock(GameHelper client, String id) {
			client.achievements.add(id);
		}

		public static Intent getAchievementsIntent(GameHelper client) {
			return new Intent().putStringArrayListExtra("achievements", new ArrayList<String>(client.achievements));
		}
	}
}
