/*
 * Draws the top bar of the play screen. update copies in score, elapsed seconds and hint count and
 * advances a cooldown ring that starts at 10 seconds. render draws the panel, score, an mm:ss
 * clock, the ring and the hint count. The cooldown accessors let callers check, retime or restart
 * the ring, which only advances while update keeps being called.
 */
package com.drabeza.board.view;

import com.drabeza.board.model.Asset;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import java.util.Locale;

public class Header {

	private Circle  	   cooldown;
	
	private BitmapFont  	  font;
	private TextureAtlas  	    ui;
	private TextureAtlas  	frames;
	
	private TextureRegion  	  coin;
	private TextureRegion  	 heart;
	private TextureRegion  	   pad;
	private TextureRegion  	 panel;
	
	private int    hint;
	private int    score;
	private float  time;
	
	public Header(Asset asset) {

		hint  = 0;
		score = 0;
		time  = 0.0f;
		
		ui     = asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
		font   = asset.getManager().get("font.fnt", BitmapFont.class);
		frames = asset.getManager().get("gfx/frames.pack", TextureAtlas.class);		
		
		 coin = ui.findRegion("coin");
		heart = ui.findRegion("heart");
		  pad = ui.findRegion("pad");
		panel = frames.findRegion("panel");
		
		// Ring sits at the left end of the panel, and the hint count is later drawn over it.
		cooldown = new Circle(asset, 0, 670, 130, 130, 10.0f);
	}
		
	public void update(float delta, int score, float time, int hint) {
		
		this.score = score;
		this.time  = time;
		this.hint  = hint;
		
		cooldown.update(delta);		
	}
	
	public void render(SpriteBatch spriteBatch) {		
		
		spriteBatch.draw(panel, 0, 668, 1280, 132);
		
		spriteBatch.draw(pad, 210, 722, 230, 80);
		spriteBatch.draw(pad, 505, 722, 250, 80);
		
		spriteBatch.draw(heart, 500, 727, 65, 65);
		
		// The font is the asset manager's shared instance, and its color and scale change here.
		// render ends with scale 1.0 and color ffff66, so anything drawing with this font
		// afterwards inherits those settings.
		font.setColor(Color.valueOf("ffffcc"));
		font.getData().setScale(0.8f);
		font.draw(spriteBatch, String.valueOf(score), 250, 782, 200, Align.center, true);
		// For time 125.7, (int)(125.7 / 60) is 2 and (int)(125.7 % 60) is 5, giving "02:05".
		// Minutes are not capped, so 6000 seconds shows "100:00".
		font.draw(spriteBatch, String.format(Locale.ENGLISH, "%02d", (int) (time / 60)) + ":" + 
				               String.format(Locale.ENGLISH, "%02d", (int) (time % 60)), 550, 782, 200, Align.center, true);
		
		// Drawn before the hint text so that the number lands on top of the ring.
		cooldown.render(spriteBatch);
		
		font.setColor(Color.valueOf("ffff66"));
		font.getData().setScale(1.0f);
		font.draw(spriteBatch, String.valueOf(hint), 3, 773, 100, Align.center, true);
	}
	
	public boolean isCoolDowned() {
		return cooldown.isLoaded();
	}
	
	/**
	 * Uses the ring's raw elapsed time, which wraps to zero at the duration. After the ring
	 * completes, this value keeps cycling instead of staying at zero.
	 */
	public float getRemainTime() {
		return cooldown.getTime() - cooldown.getCurrent();
	}
	
	public void setCoolDownTime(float t) {
		cooldown.setTime(t);
	}
	
	public void resetCoolDown() {
		cooldown.reset();
	}
	
}
