/*
 * Holds a segment as two float points built from vectors, ints or a four-element array ordered x1,
 * y1, x2, y2; equal compares endpoints exactly and in order, so a reversed segment is unequal.
 */
package com.drabeza.board.model;

import com.badlogic.gdx.math.Vector2;

public class Line {
	public Vector2 p1,p2;
	
	
	public Line(Vector2 p1, Vector2 p2){
		this.p1 = new Vector2(p1);
		this.p2 = new Vector2(p2);
	}
	
	public Line(int x1, int y1, int x2, int y2) {
		this.p1 = new Vector2(x1,y1);
		this.p2 = new Vector2(x2,y2);
	}
	
	public Line(int[] linePosition) {
		this.p1 = new Vector2(linePosition[0],linePosition[1]);
		this.p2 = new Vector2(linePosition[2],linePosition[3]);
	}
	
	public boolean equal(Line line) {
		if(line.p1.x == this.p1.x && line.p1.y == this.p1.y &&
				line.p2.x == this.p2.x && line.p2.y == this.p2.y)
			return true;
		else 
			return false;
	}
}
