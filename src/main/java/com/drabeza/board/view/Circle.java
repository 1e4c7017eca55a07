/*
 * Draws a ring that fills in ten steps over a set duration. update advances an elapsed time and
 * derives a step index from it, and render draws the empty ring plus the overlay for that step.
 * isLoaded reports when the last step is reached. Once the index hits the total it stays there
 * until reset, even though the elapsed time keeps wrapping.
 */
package com.drabeza.board.view;

import com.drabeza.board.model.Asset;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Circle {
	
	private TextureAtlas  	     frames;
	private TextureRegion  		 circle;	
	/**
	 * Overlay regions "circle1" to "circle10", where slot i-1 holds step i.
	 */
	private TextureRegion[] elements =new TextureRegion[10];	
	private Vector2  			 size; 
	private Vector2  			 position; 
	private float  				 current; 
	private int  				 total;
	private int  				 index;
	private float  				 time;
	
	public Circle(Asset asset, float x, float y, float w, float h, float t) {		
		time     = t;
		size     = new Vector2(w, h);
		position = new Vector2(x, y);		
		frames   = asset.getManager().get("gfx/elements.pack", TextureAtlas.class);		
		circle   = frames.findRegion("circle");	
		for (int i=1;i<=10;i++){			
			elements[i-1] = frames.findRegion("circle"+String.valueOf(i));
		}
		index  = 0;
		total  = 10;
		current = 0;		
	}
	
	/**
	 * Elapsed time wraps to zero once it reaches the duration, and index = total * fraction; with
	 * time 10 and current 4.5 the index is 4. The early return freezes the index at total.
	 */
	public void update(float delta) {		
		if (current >= time)
			current = 0;
		else
			current += delta;		
		if (index == total)
			return;		
		index = (int) (total * (current / time));				
	}
	
	public void reset() {
		index = 0;
		current = 0;		
	}
	
	public boolean isLoaded() {
		return index == total;
	}
	
	public void render(SpriteBatch spriteBatch) {		
		spriteBatch.draw(circle, position.x, position.y, size.x, size.y);		
		// Index 0 draws only the empty ring, and the range check keeps the array access inside its
		// ten slots.
		if (index > 0 && index <= total)
			spriteBatch.draw(elements[index-1], position.x, position.y, size.x, size.y);
	}

	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		this.time = time;
	}

	public int getIndex() {
		return index;
	}

	public float getCurrent() {
		return current;
	}

}
