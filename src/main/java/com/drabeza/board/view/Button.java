/*
 * Draws a rectangle with a front or back texture and, while hinted, blinks it by toggling show on
 * a timer advanced in update. render draws nothing unless both visible and show hold, and picks
 * the back texture when flipped.
 */
package com.drabeza.board.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Button {
	private Vector2 size;
	private Vector2 position; 
	private boolean flipped = false;
	
	private TextureRegion front;
	private TextureRegion back;
	
	private boolean hinted = false;
	private boolean show = true;
	private float timer = 0f;
	private boolean visible;
	
	public Button(float x, float y ,float w,float h, TextureRegion fr, TextureRegion bk){
		visible = true;
		size = new Vector2(w,h);
		position = new Vector2(x,y);
		back = bk;
		front = fr;
	}
	
	public void update (float dt){
		if(!hinted){
			return;
		}
		// At 60 frames a second the timer passes 0.4 after 25 frames and show flips on the 26th,
		// restarting the count from zero.
		if(timer > 0.4f) {
			timer = 0f;
			show = !show;
		} else {
			timer += dt;
		}
	}
	
	public void render(SpriteBatch batch){
		if(visible){
			if(show){
				if(flipped){
					batch.draw(back, position.x, position.y, size.x, size.y);
				}else{
					batch.draw(front, position.x, position.y, size.x, size.y);
				}
			}
		}
	}
	
	public boolean isHinted() {
		return hinted;
	}

	public void setHinted(boolean hinted) {
		// Resetting show keeps a button whose hint is switched off mid-blink from staying hidden;
		// the timer keeps its count.
		this.show = true;
		this.hinted = hinted;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isFlipped() {
		return flipped;
	}
	
	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	public boolean contain(float x, float y){
		// Strict comparisons, so a point on an edge is outside.
		if(x > position.x && x < position.x + size.x && y > position.y && y < position.y + size.y){
			return true;
		}
		return false;
	}
	
	public Vector2 getPosition() {
		return position;
	}
	
	public void setPosition(Vector2 pos) {
		position = pos;
	}
}
