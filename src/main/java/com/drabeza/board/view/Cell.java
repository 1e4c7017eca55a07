/*
 * A level-select cell: the constructor reads the stored star value for its level, chooses the
 * locked or level frame and the matching star strip from atlases in the asset manager, and render
 * draws them with the level number scaled and offset by its width. contain gives hits only for
 * visible cells.
 */
package com.drabeza.board.view;

import com.drabeza.board.AnimalConnect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Cell {
	private Vector2 size, position;
	private TextureAtlas ui, frames;
	private TextureRegion stars, frame;
	private BitmapFont font;
	private int level, value;
	private boolean visible, locked;
	
	public Cell(final AnimalConnect app, float x, float y, float w, float h, int lv){
		level = lv;
		size = new Vector2(w, h);
		position = new Vector2(x, y);
		ui = app.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
		font = app.asset.getManager().get("font2.fnt", BitmapFont.class);
		frames = app.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);

		// Levels above 990 are hidden and locked with value -1; others read the stored value,
		// where a negative value means locked and any other value names the star region, so 2
		// picks "stars2".
		if (level <= 990) {
			value = app.stored.getLevel(level);
			visible = true;
		} else {
			value = -1;
			visible = false;
		}
		locked = value < 0;

		// Textures are chosen only here; later calls to setValue or setLocked don't change them.
		if(value < 0){
			stars = frames.findRegion("stars"+ 0);
			frame = ui.findRegion("locked");
		} else{
			stars = frames.findRegion("stars"+ value);
			frame = ui.findRegion("level");
		}
	}
	
	public void render(SpriteBatch batch){
		if(visible){
			//Draw level frame
			batch.draw(frame, position.x + 5, position.y, 100, 100);
			
			//Draw stars
			batch.draw(stars, position.x, position.y + 100, 110, 55);
			// Colour and scale are set on the font object each render and stay on it after
			// drawing.
			font.setColor(Color.valueOf("ffffcc"));
			// Wider numbers get a smaller scale and x offset: level 5 is drawn at scale 1.05 and
			// x+42, level 150 at scale 0.88 and x+24.
			if(!locked) {
                if (level == 1) {
                    font.getData().setScale(1.1f);
                    font.draw(batch, String.valueOf(level), position.x + 44, position.y + 72);
                } else if (level > 1 && level < 10) {
                    font.getData().setScale(1.05f);
                    font.draw(batch, String.valueOf(level), position.x + 42, position.y + 71);
                } else if (level > 9 && level < 20) {
                    font.getData().setScale(1f);
                    font.draw(batch, String.valueOf(level), position.x + 32, position.y + 70);
                } else if (level > 19 && level < 100) {
                    font.getData().setScale(0.95f);
                    font.draw(batch, String.valueOf(level), position.x + 28, position.y + 69);
                } else if (level > 99 && level < 200) {
                    font.getData().setScale(0.88f);
                    // Numbers 110 to 119 are drawn three pixels further right than the rest of
                    // their range, as 210 to 219 are below.
                    if (level > 109 && level < 120) {
                        font.draw(batch, String.valueOf(level), position.x + 27, position.y + 68);
                    } else {
                        font.draw(batch, String.valueOf(level), position.x + 24, position.y + 68);
                    }
                } else if (level > 199 && level < 1000) {
                    font.getData().setScale(0.8f);
					if (level > 209 && level < 220) {
						font.draw(batch, String.valueOf(level), position.x + 25, position.y + 66);
					} else {
						font.draw(batch, String.valueOf(level), position.x + 22, position.y + 66);
					}
                } else {
                    // Reached by levels of 1000 and up and by levels below 1.
                    font.getData().setScale(0.7f);
					font.draw(batch, String.valueOf(level), position.x + 18, position.y + 64);
                }
			}
		}
	}
	
	public boolean contain(float x, float y){
		// A hidden cell never reports a hit, and points on an edge are outside.
		return visible && x > position.x && x < position.x + size.x && y > position.y && y < position.y + size.y;
	}
	
	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
