// Stand-in for the Play Games client: connecting succeeds; it keeps the best score per
// leaderboard and the unlocked achievements (readable by tests), and its screens are Intents
// naming what was asked for.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

	private final Map<String, Long> bestScores = new HashMap<>();
	private final Set<String> achievements = new HashSet<>();

	public GamesClient(Context context) {
	}

	// Returns whether the connection was made.
	public boolean connect() {
		return true;
	}

	public void disconnect() {
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	public void unlockAchievement(String achievementId) {
		achievements.add(achievementId);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	public Intent getAchievementsIntent() {
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	// For tests: the best score submitted to a leaderboard, or null.
	public Long getBestScore(String leaderboardId) {
		return bestScores.get(leaderboardId);
	}

	// For tests: the achievements unlocked so far.
	public Set<String> getUnlockedAchievements() {
		return achievements;
	}
}
