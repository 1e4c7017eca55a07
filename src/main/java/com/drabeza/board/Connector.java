/*
 * Declares platform services callers rely on: achievements, scores, leaderboards, the no-ads
 * purchase with its callback, ads, rating and sharing.
 */
package com.drabeza.board;

public interface Connector {
	public void unlockAchievement(int i);

	public void submitScore(long i);

	public void showLeaderBoards();

	public void showAchievements();

	public boolean isConnected();

    public void buyNoAds(Listener listener);

    public boolean noADS();

    public void restorePurchases();

    public void showOrLoadInterstitialAds();

    public void rating();

    public void sharing(String text);
}
