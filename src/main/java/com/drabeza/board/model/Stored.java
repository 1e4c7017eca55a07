/*
 * Keeps the game's persistent settings and progress in a libGDX Preferences store. The constructor
 * seeds missing keys with defaults, writes whole tables from Config, applies the no-ads state from
 * the connector and upgrades older stored data to version 4, then flushes once. The getters read
 * keys directly. Each setter writes one key and flushes at once, so every change is persisted
 * immediately.
 */
package com.drabeza.board.model;

import com.drabeza.board.Config;
import com.drabeza.board.Connector;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.TimeUtils;

public class Stored {
	private Preferences pref;

	public Stored(Connector cons) {
		// Each default is written only when its key is absent, so values already saved survive
		// every launch.
		pref = Gdx.app.getPreferences("tnd.onetgame.animalconnect");

		if(pref.contains("sound") == false)
			pref.putBoolean("sound", true);
		
		if(pref.contains("music") == false)
			pref.putBoolean("music", true);
		
		if(pref.contains("rate") == false)
			pref.putBoolean("rate", true);
		
		if(pref.contains("first") == false)
			pref.putBoolean("first", true);
		
		if(pref.contains("noads") == false)
			pref.putBoolean("noads", false);
		
		if(pref.contains("mode") == false)
			pref.putInteger("mode", 1);
		
		if(pref.contains("date") == false)
			pref.putLong("date", TimeUtils.millis());
		
		// The presence of the "_0" key stands for the whole table, so a table is written only on a
		// store that has none of it.
		if(pref.contains("gems_0") == false)
			save(Config.GEMS, "gems");
		
		if(pref.contains("levels_0") == false)
			save(Config.LEVELS, "levels");
		
		if(pref.contains("scores_0") == false)
			save(Config.SCORES, "scores");
		
		// This can only switch no-ads on, never off, and it runs on every construction.
		if(cons != null) {
			if(cons.noADS()) pref.putBoolean("noads", true);
		}
		
		// Migrate stored data from older versions by adding the newer entries
		if(pref.contains("version") == false) {
			// Only entries from the given index up to the end of Config.LEVELS and Config.SCORES
			// are written, so stored progress below that index is kept. A store already at version
			// 4 skips all three branches.
			pref.putInteger("version", 4);
			addition(Config.LEVELS, "levels", 160);
			addition(Config.SCORES, "scores", 160);
		}
		else if(pref.getInteger("version") == 2) {
			pref.putInteger("version", 4);
			addition(Config.LEVELS, "levels", 396);
			addition(Config.SCORES, "scores", 396);
		}
		else if(pref.getInteger("version") == 3) {
			pref.putInteger("version", 4);
			addition(Config.LEVELS, "levels", 451);
			addition(Config.SCORES, "scores", 451);
		}
		
		pref.flush();
	}
	
	public int getMode() {
		return pref.getInteger("mode");
	}
	
	public void setMode(int value) {
		pref.putInteger("mode", value);
		pref.flush();
	}
	
	/**
	 * Gem indexes are used as given, so getGem(0) reads "gems_0"; an absent key reads as 0.
	 */
	public int getGem(int index) {
		return pref.getInteger("gems_" + String.valueOf(index));
	}
	
	public void setGem(int index, int value) {
		pref.putInteger("gems_" + String.valueOf(index), value);
		pref.flush();
	}
	
	/**
	 * Level indexes start at 1 and are shifted down, so getLevel(1) reads "levels_0".
	 */
	public int getLevel(int index) {
		return pref.getInteger("levels_" + String.valueOf(index-1));
	}
	
	public void setLevel(int index, int value) {
		pref.putInteger("levels_" + String.valueOf(index-1), value);
		pref.flush();
	}
	
	/**
	 * Same 1-based shift as levels: getScore(3) reads "scores_2".
	 */
	public int getScore(int index) {
		return pref.getInteger("scores_" + String.valueOf(index-1));
	}
	
	public void setScore(int index, int value) {
		pref.putInteger("scores_" + String.valueOf(index-1), value);
		pref.flush();
	}
	
	public void setSound(boolean sound) {
		pref.putBoolean("sound", sound);
		pref.flush();
	}
	
	public boolean hasSound() {
		return pref.getBoolean("sound");
	}
	
	public void setMusic(boolean music) {
		pref.putBoolean("music", music);
		pref.flush();
	}
	
	public boolean hasMusic() {
		return pref.getBoolean("music");
	}
	
	public boolean hasNoADs() {
		return pref.getBoolean("noads");
	}
	
	public void setNoAds(boolean value) {
		pref.putBoolean("noads", value);
		pref.flush();
	}
	
	public long getDate() {
		return pref.getLong("date");
	}
	
	public void setDate(long value) {
		pref.putLong("date", value);
		pref.flush();
	}
	
	public boolean isFirstTime() {
		return pref.getBoolean("first");
	}
	
	public void setFirstTime(boolean value) {
		pref.putBoolean("first", value);
		pref.flush();
	}
	
	public boolean isRate() {
		return pref.getBoolean("rate");
	}
	
	public void setRate(boolean value) {
		pref.putBoolean("rate", value);
		pref.flush();
	}
	
	/**
	 * Records the length under "<key>_size", then writes each element under "<key>_<i>".
	 */
	private void save(int[] values, String key) {
		pref.putInteger(key + "_size", values.length);
		for(int i = 0; i < values.length ; i++) {
			pref.putInteger(key + "_" + String.valueOf(i), values[i]);
		}
		pref.flush();
	}
	
	/**
	 * Overwrites only keys from index to the end of values; "<key>_size" is left as stored.
	 */
	private void addition(int values[], String key, int index) {
		for(int i = index ; i < values.length ; i++) {
			pref.putInteger(key + "_" + String.valueOf(i), values[i]);
		}
		pref.flush();
	}
}
