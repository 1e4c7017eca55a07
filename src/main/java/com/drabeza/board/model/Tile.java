/*
 * Represents one board tile with its pixel rectangle, grid coordinate, value, bonus and display
 * flags. The front image is looked up by value in the sets atlas, and value 0 falls back to the
 * plain tile background. update drives two time effects: a blink while hinted, and a temporary
 * flipped state while the timer is positive. render reads those flags to choose between a framed
 * tile, a bare full-size image or nothing.
 */
package com.drabeza.board.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Tile {
	private Vector2 size, position, coordinate;
	private int value;
	private int bonus;
	private TextureAtlas ui, sets;
	private TextureRegion back, front;
	private float blinkTimer, timer;
	private boolean show, visible, flipped, hinted, selected;
	/**
	 * Both atlases must already be loaded in the asset manager, since get is called here. The
	 * vectors are stored by reference, not copied.
	 */
	public Tile(Asset asset, Vector2 position, Vector2 size, Vector2 coordinate, int value, int bonus) {
		this.size = size;
		this.value = value;
		this.bonus = bonus;
		this.position = position;
		this.coordinate = coordinate;
		
		ui = asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
		sets = asset.getManager().get("gfx/sets.pack", TextureAtlas.class);

		back = ui.findRegion("tile");
		
		if(value != 0)
			front = sets.findRegion(String.valueOf(value));
		else
			front = back;
		
		blinkTimer = 0;
		timer = 0;
		show = true;
		visible = true;
		flipped = false;
		hinted = false;
		selected = false;
	}
	
	
	/**
	 * Bounds are strict, so a point exactly on an edge is outside the tile.
	 */
	public boolean contain(float x, float y) {
		return x > position.x && x < position.x + size.x &&
				y > position.y && y < position.y + size.y;
	}
	/**
	 * While hinted, show toggles roughly every 0.4 seconds and the timer does not advance.
	 * Otherwise a positive timer holds flipped true and counts down, and flipped clears once it
	 * reaches zero.
	 */
	public void update(float dt) {
		if(hinted) {
			// Blink the tile background while hinted
			if(blinkTimer > 0.4f) {
				blinkTimer = 0;
				show = !show;
			}

			blinkTimer += dt;
		} else {
			if(timer > 0.0f) {
				flipped = true;
				timer -= dt;
				if(timer <= 0.0f) { 
					flipped = false;
				}
			}
		}
	}
	
	public void render(SpriteBatch batch) {
		// Offsets a square of side size.x to centre it vertically; a 74 by 86 tile gives space 6.
		float space = (size.y - size.x) / 2.0f;
		if(visible) {
			if(hinted) {
				if(show)
					batch.draw(back, position.x, position.y, size.x, size.y);
				if(value != 0)
					batch.draw(front, position.x + 15, position.y + 15 + space, size.x - 15, size.x - 15);
			} else {
				if(!flipped) {
					batch.draw(back, position.x, position.y, size.x, size.y);
					if(value != 0)
						batch.draw(front, position.x + 15, position.y + 15 + space, size.x - 15, size.x - 15);
				}
				else {
					if(value != 0)
						batch.draw(front, position.x, position.y + space, size.x, size.x);
				}
			}
		}  else {
			// A hidden tile still shows its bare image while the timer runs.
			if(timer > 0.0f && value != 0)
				batch.draw(front, position.x, position.y + space, size.x, size.x);
		}
	}
	
	public int getValue() {
		return value;
	}

	/**
	 * Re-resolves the front region so the drawn image follows the new value.
	 */
	public void setValue(int value) {
		this.value = value;
		if(value != 0)
			front = sets.findRegion(String.valueOf(value));
		else
			front = back;
	}

	public int getBonus() {
		return bonus;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	
	public boolean isSelected() {
		return selected;
	}


	public void setSelected(boolean selected) {
		this.selected = selected;
	}


	public boolean isHinted() {
		return hinted;
	}


	public void setHinted(boolean hinted) {
		this.hinted = hinted;
	}

	public boolean isShow() {
		return show;
	}


	public void setShow(boolean show) {
		this.show = show;
	}


	public float getTimer() {
		return timer;
	}


	public void setTimer(float timer) {
		this.timer = timer;
	}


	public Vector2 getCoordinate() {
		return coordinate;
	}


	public void setCoordinate(Vector2 coordinate) {
		this.coordinate = coordinate;
	}


	public Vector2 getSize() {
		return size;
	}


	public void setSize(Vector2 size) {
		this.size = size;
	}


	public Vector2 getPosition() {
		return position;
	}


	public void setPosition(Vector2 position) {
		this.position = position;
	}


	public boolean isFlipped() {
		return flipped;
	}


	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}
}
