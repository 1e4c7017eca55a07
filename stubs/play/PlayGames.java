package play;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Stand-in for the Play Games service (sign-in, achievements and the leaderboard), which no
 * registry here serves. It keeps the player's state in memory: whether the player is signed in,
 * the achievements unlocked and the best score submitted.
 */
public class PlayGames {
    private boolean signedIn;
    private final SortedSet<Integer> achievements = new TreeSet<>();
    private long best;

    public void signIn() {
        signedIn = true;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void unlock(int achievement) {
        achievements.add(achievement);
    }

    /** The leaderboard keeps the best score it was given. */
    public void submit(long score) {
        best = Math.max(best, score);
    }

    public SortedSet<Integer> unlocked() {
        return achievements;
    }

    public long best() {
        return best;
    }
}
