/*
 * Finds a path of at most three axis-aligned segments between two cells of a tile grid indexed
 * tile[x][y], where any visible tile blocks the path. checkTwoPoints tries routes in order of
 * bends: a straight segment, an L through checkTwoLines, a three-segment route inside the bounding
 * box, then one detouring outside it, reaching up to one cell past the grid edge. The segment
 * scanners checkFullLine and checkHalfLine read tile visibility. convertLines maps the resulting
 * grid segments to cell centres in tile position coordinates through convertPoint, and countLines
 * reads how many slots were filled.
 */
package com.drabeza.board;

import com.drabeza.board.model.Level;
import com.drabeza.board.model.Line;
import com.drabeza.board.model.Tile;
import com.badlogic.gdx.math.Vector2;

public class Functions {

	/**
	 * On a tie this returns y; all four helpers return one of the given vectors, not a new one.
	 */
	public static Vector2 maxX(Vector2 x, Vector2 y) {
		if (x.x > y.x) {
			return x;
		} else {
			return y;
		}
	}

	public static Vector2 minX(Vector2 x, Vector2 y) {
		if (x.x < y.x) {
			return x;
		} else {
			return y;
		}
	}

	public static Vector2 maxY(Vector2 x, Vector2 y) {
		if (x.y > y.y) {
			return x;
		} else {
			return y;
		}
	}

	public static Vector2 minY(Vector2 x, Vector2 y) {
		if (x.y < y.y) {
			return x;
		} else {
			return y;
		}
	}

	/**
	 * Scans from A to B including both end cells; when A and B share neither x nor y nothing is
	 * scanned and the result is true.
	 */
	public static boolean checkFullLine(Vector2 A, Vector2 B, Tile[][] tile) {
		if (A.x == B.x) {
			for (int i = (int) Math.min(A.y, B.y); i <= Math.max(A.y, B.y); i++) {
				if (tile[(int) A.x][i].isVisible()) {
					return false;
				}
			}
		} else if (A.y == B.y) {
			for (int i = (int) Math.min(A.x, B.x); i <= Math.max(A.x, B.x); i++) {
				if (tile[i][(int) A.y].isVisible()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Skips both end cells, so the endpoints may hold tiles or lie one past the grid; adjacent
	 * cells give an empty loop and true. If x differs, A and B are assumed to share y.
	 */
	public static boolean checkHalfLine(Vector2 A, Vector2 B, Tile[][] tile) {
		if (A.x == B.x) {
			for (int i = (int) Math.min(A.y, B.y) + 1; i < Math.max(A.y,
					B.y); i++) {
				if (tile[(int) A.x][i].isVisible()) {
					return false;
				}
			}
		} else {
			for (int i = (int) Math.min(A.x, B.x) + 1; i < Math.max(A.x,
					B.x); i++) {
				if (tile[i][(int) A.y].isVisible()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Tries corner (A.x, B.y) before (B.x, A.y); the corner cell itself must be empty and both
	 * legs clear. Example: A=(1,1), B=(3,4) tries (1,4), then (3,1).
	 */
	public static Vector2 checkTwoLines(Vector2 A, Vector2 B, Tile[][] tile) {
		Vector2 tempA = new Vector2(A.x, B.y);
		Vector2 tempB = new Vector2(B.x, A.y);
		if (!tile[(int) tempA.x][(int) tempA.y].isVisible()
				&& checkHalfLine(A, tempA, tile)
				&& checkHalfLine(tempA, B, tile)) {
			return tempA;
		} else if (!tile[(int) tempB.x][(int) tempB.y].isVisible()
				&& checkHalfLine(A, tempB, tile)
				&& checkHalfLine(tempB, B, tile)) {
			return tempB;
		}
		return null;
	}

	/**
	 * Tries middle segments strictly between the ends, first columns between their x values, then
	 * rows between their y values. Each leg joins the end with the lower coordinate to tempA and
	 * the other end to tempB. Only the middle segment is returned, with p1 on the min side.
	 */
	public static Line checkInsideThreeLines(Vector2 A, Vector2 B,
			Tile[][] tile) {
		int minX = (int) (Math.min(A.x, B.x));
		int maxX = (int) (Math.max(A.x, B.x));
		int minY = (int) (Math.min(A.y, B.y));
		int maxY = (int) (Math.max(A.y, B.y));
		// With no cell strictly between the ends in either direction, no inner middle line exists.
		if (maxX - minX > 1 || maxY - minY > 1) {
			for (int i = minX + 1; i < maxX; i++) {
				Vector2 tempA = new Vector2(i, minY);
				Vector2 tempB = new Vector2(i, maxY);
				if (checkHalfLine(minY(A, B), tempA, tile)
						&& checkFullLine(tempA, tempB, tile)
						&& checkHalfLine(maxY(A, B), tempB, tile)) {
					return new Line(tempA, tempB);
				}
			}
			for (int i = minY + 1; i < maxY; i++) {
				Vector2 tempA = new Vector2(minX, i);
				Vector2 tempB = new Vector2(maxX, i);
				if (checkHalfLine(minX(A, B), tempA, tile)
						&& checkFullLine(tempA, tempB, tile)
						&& checkHalfLine(maxX(A, B), tempB, tile)) {
					return new Line(tempA, tempB);
				}
			}
		}
		return null;
	}

	/**
	 * Scans middle lines outward from the box and takes the nearest clear one: smaller x down to
	 * -1, larger x up to getRow, then smaller y down to -1, larger y up to getColumn.
	 */
	public static Line checkOutsideThreeLines(Vector2 A, Vector2 B,
			Tile[][] tile, Level level) {
		int minX = (int) (Math.min(A.x, B.x));
		int maxX = (int) (Math.max(A.x, B.x));
		int minY = (int) (Math.min(A.y, B.y));
		int maxY = (int) (Math.max(A.y, B.y));
		if (A.y != B.y) {
			for (int i = minX - 1; i >= -1; i--) {
				Vector2 tempA = new Vector2(i, minY);
				Vector2 tempB = new Vector2(i, maxY);
				// Index -1 or getRow lies past the grid where there are no tiles, so only the two
				// legs are checked and tile is not indexed out of range.
				if (i == -1) {
					if (checkHalfLine(minY(A, B), tempA, tile)
							&& checkHalfLine(tempB, maxY(A, B), tile)) {
						return new Line(tempA, tempB);
					}
				} else {
					if (checkHalfLine(minY(A, B), tempA, tile)
							&& checkFullLine(tempA, tempB, tile)
							&& checkHalfLine(tempB, maxY(A, B), tile)) {
						return new Line(tempA, tempB);
					}
				}
			}
			for (int i = maxX + 1; i < level.getRow() + 1; i++) {
				Vector2 tempA = new Vector2(i, minY);
				Vector2 tempB = new Vector2(i, maxY);
				if (i == level.getRow()) {
					if (checkHalfLine(minY(A, B), tempA, tile)
							&& checkHalfLine(tempB, maxY(A, B), tile)) {
						return new Line(tempA, tempB);
					}
				} else {
					if (checkHalfLine(minY(A, B), tempA, tile)
							&& checkFullLine(tempA, tempB, tile)
							&& checkHalfLine(tempB, maxY(A, B), tile)) {
						return new Line(tempA, tempB);
					}
				}
			}
		}
		if (A.x != B.x) {
			for (int i = minY - 1; i >= -1; i--) {
				Vector2 tempA = new Vector2(minX, i);
				Vector2 tempB = new Vector2(maxX, i);
				if (i == -1) {
					if (checkHalfLine(minX(A, B), tempA, tile)
							&& checkHalfLine(tempB, maxX(A, B), tile)) {
						return new Line(tempA, tempB);
					}
				} else {
					if (checkHalfLine(minX(A, B), tempA, tile)
							&& checkFullLine(tempA, tempB, tile)
							&& checkHalfLine(tempB, maxX(A, B), tile)) {
						return new Line(tempA, tempB);
					}
				}
			}
			for (int i = maxY + 1; i < level.getColumn() + 1; i++) {
				Vector2 tempA = new Vector2(minX, i);
				Vector2 tempB = new Vector2(maxX, i);
				if (i == level.getColumn()) {
					if (checkHalfLine(minX(A, B), tempA, tile)
							&& checkHalfLine(tempB, maxX(A, B), tile)) {
						return new Line(tempA, tempB);
					}
				} else {
					if (checkHalfLine(minX(A, B), tempA, tile)
							&& checkFullLine(tempA, tempB, tile)
							&& checkHalfLine(tempB, maxX(A, B), tile)) {
						return new Line(tempA, tempB);
					}
				}
			}

		}

		return null;
	}

	/**
	 * Returns three slots of grid segments, with null slots only after filled ones. It returns
	 * null when A equals B or when no route with at most two bends exists.
	 */
	public static Line[] checkTwoPoints(Vector2 A, Vector2 B, Tile[][] tile,Level level) {
		Line[] lines = new Line[3];
		Line line;
		Vector2 tempA;

		if (A.x == B.x && A.y == B.y) {
			return null;
		}
		// For ends sharing a row or column, a corner or an inner middle line would coincide with
		// the ends, so only a straight line or an outside detour is tried.
		if (A.x == B.x || A.y == B.y) {
			if (checkHalfLine(A, B, tile)) {
				lines[0] = new Line(A, B);
				lines[2] = null;
				lines[1] = null;
				return lines;
			}
			line = checkOutsideThreeLines(A, B, tile,level);
			if (line != null) {
				// Each end of the middle segment is joined to whichever endpoint shares its x or
				// y. The middle segment itself goes into slot 2.
				if (line.p1.x == A.x || line.p1.y == A.y) {
					lines[0] = new Line(line.p1, A);
				} else {
					lines[0] = new Line(line.p1, B);
				}
				if (line.p2.x == B.x || line.p2.y == B.y) {
					lines[1] = new Line(line.p2, B);
				} else {
					lines[1] = new Line(line.p2, A);
				}
				lines[2] = line;
				return lines;
			}

			return null;
		} else {
			tempA = checkTwoLines(A, B, tile);
			if (tempA != null) {
				lines[0] = new Line(tempA, A);
				lines[1] = new Line(B, tempA);
				lines[2] = null;
				return lines;
			}
			line = checkInsideThreeLines(A, B, tile);
			if (line != null) {
				if (line.p1.x == A.x || line.p1.y == A.y) {
					lines[0] = new Line(line.p1, A);
				} else {
					lines[0] = new Line(line.p1, B);
				}
				if (line.p2.x == B.x || line.p2.y == B.y) {
					lines[1] = new Line(line.p2, B);
				} else {
					lines[1] = new Line(line.p2, A);
				}
				lines[2] = line;

				return lines;
			}
			line = checkOutsideThreeLines(A, B, tile,level);
			if (line != null) {
				if (line.p1.x == A.x || line.p1.y == A.y) {
					lines[0] = new Line(line.p1, A);
				} else {
					lines[0] = new Line(line.p1, B);
				}
				if (line.p2.x == B.x || line.p2.y == B.y) {
					lines[1] = new Line(line.p2, B);
				} else {
					lines[1] = new Line(line.p2, A);
				}
				lines[2] = line;
				return lines;
			}
		}
		return null;
	}
	
	/**
	 * Maps a grid point to the centre of its cell. Grid x selects the position's y, and grid y
	 * selects its x. A point one past an edge is placed 0.75 of a tile beyond the edge tile, with
	 * the other coordinate taken from the neighbouring tile inside the grid. Results are truncated
	 * to int.
	 */
	public static Vector2 convertPoint(Vector2 A,Tile[][] tile, Level level) {
		Vector2 temp = new Vector2(A);
		if (A.x < 0) {
			// Example: with tile[0][0] at (100, 500) and a 40 by 50 tile, A=(-1, 2) gives y=537
			// (537.5 truncated), which the centring step turns into 562.
			temp.y = (int) (tile[0][0].getPosition().y + 0.75f * level.getHeight());
			if(A.y<0){
				temp.x = (int) (tile[0][0].getPosition().x - 0.75f * level.getWidth());
			}
			else if(A.y>=level.getColumn()){
				temp.x = (int) (tile[level.getRow()-1][level.getColumn()-1].getPosition().x + 0.75f*level.getWidth());
			}
			else{
				temp.x = (int) (tile[0][(int)A.y].getPosition().x);
			}
		} else if (A.x >= level.getRow()) {
			temp.y = (int) (tile[level.getRow()-1][level.getColumn()-1].getPosition().y - 0.75f* level.getHeight());
			if(A.y<0){
				temp.x = (int) (tile[0][0].getPosition().x - 0.75f * level.getWidth());
			}
			else if(A.y>=level.getColumn()){
				temp.x = (int) (tile[level.getRow()-1][level.getColumn()-1].getPosition().x + 0.75f*level.getWidth());
			}
			else{
				temp.x = (int) (tile[level.getRow()-1][(int)A.y].getPosition().x);
			}
		}
		else if(A.y<0){
			temp.x = (int) (tile[0][0].getPosition().x - 0.75f * level.getWidth());
			temp.y = (int) (tile[(int)A.x][0].getPosition().y);
		}
		else if(A.y>=level.getColumn()){
			temp.x = (int) (tile[level.getRow()-1][level.getColumn()-1].getPosition().x + 0.75f*level.getWidth());
			temp.y = (int) (tile[(int)A.x][level.getColumn()-1].getPosition().y);
		}
		else{
			temp.x = (int) tile[(int) A.x][(int) A.y].getPosition().x;
			temp.y = (int) tile[(int) A.x][(int) A.y].getPosition().y;
		}
		
		temp.x = (int) (temp.x + level.getWidth() / 2.0f);
		temp.y = (int) (temp.y + level.getHeight() / 2.0f);
		return temp;
	}
	
	/**
	 * Null slots are kept in place so countLines still works on the converted array.
	 */
	public static Line[] convertLines(Line[] arrayLine, Tile[][] tile,
			Level level) {
		Line[] temp = new Line[3];
		if (arrayLine == null) {
			return null;
		}
		if (arrayLine[0] != null) {
			temp[0] = new Line(convertPoint(arrayLine[0].p1, tile, level),
					convertPoint(arrayLine[0].p2, tile, level));
		} else {
			temp[0] = null;
		}
		if (arrayLine[1] != null) {
			temp[1] = new Line(convertPoint(arrayLine[1].p1, tile, level),
					convertPoint(arrayLine[1].p2, tile, level));

		} else {
			temp[1] = null;
		}
		if (arrayLine[2] != null) {
			temp[2] = new Line(convertPoint(arrayLine[2].p1, tile, level),
					convertPoint(arrayLine[2].p2, tile, level));
		} else {
			temp[2] = null;
		}
		return temp;
	}
	
	/**
	 * Finds the first null slot; a itself must not be null.
	 */
	public static int countLines(Line[] a){
		if(a[0]==null){
			return 0;
		}
		else if(a[1]==null){
			return 1;
		}
		else if(a[2]==null){
			return 2;
		}
		return 3;
	}
}
