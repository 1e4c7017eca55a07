/*
 * Builds a blinking board piece from three stacked atlas regions: a base frame, a pattern and a
 * gem body. The constructor maps an integer key to a color and shape, and those choose the pattern
 * and gem regions. update flips a blink flag about every 0.4 seconds. render draws the layers
 * according to the visible, hidden and base flags and the blink flag.
 */
package com.drabeza.board.view;

import com.drabeza.board.model.Asset;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Gem {
	
	public enum COLOR {RED, BLUE, GREEN, VIOLET}	
	public enum SHAPE {CIRCLE, SQUARE, DIAMOND, OVAL, TEARDROP}
	
	private SHAPE  				  shape;	
	private COLOR  				  color;

	private boolean  			  show; 
	private boolean  			  visible; 
	private boolean  			  hidden;
	private boolean  			  base;
	
	private float   			  timer;	
	
	private Vector2  			  size; 
	private Vector2  			  position; 

	private TextureAtlas  	 	  elements;
	private TextureRegion gem, pattern, frame;
	
	/**
	 * position and size keep the caller's vector objects, so later changes to those vectors
	 * elsewhere move or resize the gem.
	 */
	public Gem(Asset asset, Vector2 position, Vector2 size, int startIndex) {
		this.size = size;
		this.position = position;		
		this.elements = asset.getManager().get("gfx/elements.pack", TextureAtlas.class);
		this.frame = this.elements.findRegion("base");		
		genColorAndShape(startIndex);		
		this.timer   = 0.0f;
		this.base    = true;
		this.show    = true;
		this.hidden  = false;
		this.visible = true;
	}
	
	/**
	 * The tick that passes 0.4 resets the timer without adding its delta, so the pattern toggles
	 * about every 0.4 s plus one frame.
	 */
	public void update(float delta) {		
		if (timer > 0.4f) {
			timer = 0.0f;
			show = !show;
		} else
			timer += delta;		
	}
	
	/**
	 * Layers go frame, then pattern, then gem, so the gem body sits on top. hidden leaves only the
	 * frame, and visible false draws nothing at all.
	 */
	public void render(SpriteBatch spriteBatch) {	
		if (visible) {
			if (base) {
				spriteBatch.draw(this.frame, position.x, position.y, size.x, size.y);
			}
			if (!hidden) {
				if (show)
					spriteBatch.draw(this.pattern, position.x, position.y, size.x, size.y);
				spriteBatch.draw(this.gem,     position.x, position.y, size.x, size.y);
			}
		}
	}
	
	/**
	 * key / 5 picks the color and key % 5 picks the shape, so keys 0 to 19 cover every pair. For
	 * key 7, n is 1 and m is 2, giving a violet teardrop with "pat1" and "violet1". Keys 15 and
	 * above are all red. A negative key with a nonzero remainder falls to diamond.
	 */
	private void genColorAndShape(int key) {		
		int m = key % 5;
		int n = key / 5;		
		
		switch (n) {
		case 0:		
			color = COLOR.BLUE;
			break;
		case 1:		
			color = COLOR.VIOLET;
			break;
		case 2:	
			color = COLOR.GREEN;
			break;
		default:	
			color = COLOR.RED;				
		}
		
		switch (m) {
		case 0:		
			shape = SHAPE.OVAL;
			break;
		case 1:		
			shape = SHAPE.SQUARE;
			break;
		case 2:		
			shape = SHAPE.TEARDROP;
			break;
		case 3:		
			shape = SHAPE.CIRCLE;
			break;
		default:		
			shape = SHAPE.DIAMOND;
		}
		
		// pick pattern by shape and gem region by shape and color
		if (shape == SHAPE.TEARDROP) {
			pattern = elements.findRegion("pat1");
			switch (color) {
			case RED:
				gem = elements.findRegion("red1");
				break;
			case BLUE:
				gem = elements.findRegion("blue1");
				break;
			case GREEN:
				gem = elements.findRegion("green1");
				break;
			case VIOLET:
				gem = elements.findRegion("violet1");
				break;
			}		
		} else if (shape == SHAPE.OVAL) {
			pattern = elements.findRegion("pat2");
			switch (color) {
			case RED:
				gem = elements.findRegion("red2");
				break;
			case BLUE:
				gem = elements.findRegion("blue2");
				break;
			case GREEN:
				gem = elements.findRegion("green2");
				break;
			case VIOLET:
				gem = elements.findRegion("violet2");
				break;
			}		
		} else if (shape == SHAPE.DIAMOND) {
			pattern = elements.findRegion("pat3");
			switch (color) {
			case RED:
				gem = elements.findRegion("red3");
				break;
			case BLUE:
				gem = elements.findRegion("blue3");
				break;
			case GREEN:
				gem = elements.findRegion("green3");
				break;
			case VIOLET:
				gem = elements.findRegion("violet3");
				break;
			}		
		} else if (shape == SHAPE.SQUARE) {
			pattern = elements.findRegion("pat4");
			switch (color) {
			case RED:
				gem = elements.findRegion("red4");
				break;
			case BLUE:
				gem = elements.findRegion("blue4");
				break;
			case GREEN:
				gem = elements.findRegion("green4");
				break;
			case VIOLET:
				gem = elements.findRegion("violet4");
				break;
			}	
		} else {
			pattern = elements.findRegion("pat5");
			switch (color) {
			case RED:
				gem = elements.findRegion("red5");
				break;
			case BLUE:
				gem = elements.findRegion("blue5");
				break;
			case GREEN:
				gem = elements.findRegion("green5");
				break;
			case VIOLET:
				gem = elements.findRegion("violet5");
				break;
			}		
		}
	}	

	public boolean isBase() {
		return base;
	}

	public void setBase(boolean base) {
		this.base = base;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public COLOR getColor() {
		return color;
	}

	public SHAPE getShape() {
		return shape;
	}

}
