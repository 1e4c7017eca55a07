/*
 * Draws one fixed five-variant figure: a 3 by 4 grid of tiles with set values and up to three
 * connecting lines. The constructor picks the variant's row from the values and locations tables,
 * builds the lines and tiles from it, and render draws the tiles, then the lines on top.
 */
package com.drabeza.board.view;

import com.drabeza.board.model.Asset;
import com.drabeza.board.model.Line;
import com.drabeza.board.model.Tile;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Block {
	public static enum TYPE {A, B, C, D, E};
	/**
	 * Indexed [variant][row][column]; each variant has 3 rows of 4 tile values, and 0 marks an
	 * empty cell.
	 */
	private int[][][] values;
	/**
	 * Indexed [variant][line]; each line is x1, y1, x2, y2 in pixels, and all-zero rows give
	 * zero-length lines.
	 */
	private int[][][] locations;
	
	private Lines lines;
	private Line[] arrLines;
	private Tile[][] tiles;

	public Block(Asset asset, TYPE type) {
		values = new int[5][][];
		values[0] = new int[][] {{35, 33, 49, 17}, {4, 7, 7, 49}, {33, 35, 4, 5}};
		values[1] = new int[][] {{35, 17, 49, 33}, {7, 0, 0, 7}, {33, 35, 12, 5}};
		values[2] = new int[][] {{35, 7, 49, 9}, {5, 0, 0, 7}, {33, 35, 12, 5}};
		values[3] = new int[][] {{35, 22, 12, 5}, {0, 0, 0, 9}, {7, 35, 7, 12}};
		values[4] = new int[][] {{35, 7, 0, 17}, {5, 12, 0, 9}, {33, 35, 0, 7}};
		
		locations = new int[5][][];
		locations[0] = new int[][] { {608, 346, 685, 346}, {0, 0, 0, 0}, {0, 0, 0, 0}};
		locations[1] = new int[][] { {535, 346, 758, 346}, {0, 0, 0, 0}, {0, 0, 0, 0}};
		locations[2] = new int[][] { {608, 346, 758, 346}, {610, 427, 610, 346}, {0, 0, 0, 0}};
		locations[3] = new int[][] { {533, 346, 686, 346}, {535, 346, 535, 268}, {684, 346, 684, 268}};
		locations[4] = new int[][] { {606, 428, 684, 428}, {682, 428, 682, 256}, {680, 256, 758, 256}};
		
		switch (type) {
		case A:
			genArrayLines(asset, locations[0]);
			genArrayValues(asset, values[0]);
			break;
			
		case B:
			genArrayLines(asset, locations[1]);
			genArrayValues(asset, values[1]);
			break;
			
		case C:
			genArrayLines(asset, locations[2]);
			genArrayValues(asset, values[2]);
			break;
		
		case D:
			genArrayLines(asset, locations[3]);
			genArrayValues(asset, values[3]);
			break;
			
		case E:
			genArrayLines(asset, locations[4]);
			genArrayValues(asset, values[4]);
			break;
			
		default:
			break;
		}
	}
	
	private void genArrayLines(Asset asset, int[][] location) {
		this.arrLines = new Line[] {
			new Line(location[0]),
			new Line(location[1]),
			new Line(location[2])
		};
		this.lines = new Lines(asset, arrLines);
	}
	
	private void genArrayValues(Asset asset, int[][] values) {
		tiles = new Tile[3][4];
		for(int y = 0; y < 3; y++) {
			for(int x = 0; x < 4; x++) {
				// Columns step 74 right from x 495, rows step 86 down from y 475, so row 0, column
				// 0 sits at (495, 389) and row 2 at y 217.
				Vector2 position = new Vector2(495 + x * 74, 475 - 86 * (y+1));
				// The coordinate holds row then column, and the vector sizes match these steps, so
				// tiles touch without gaps.
				tiles[y][x] = new Tile(asset, position, new Vector2(74, 86), new Vector2(y, x), values[y][x], 0);
			}
		}
	}
	
	public void render(SpriteBatch batch) {
		for(int y = 0; y < 3; y++)
			for(int x = 0; x < 4; x++) {
				// Empty cells are skipped entirely.
				if(tiles[y][x].getValue() != 0) {
					// Tiles other than value 7 are drawn semi-transparent
					if(tiles[y][x].getValue() != 7) {
						batch.setColor(1.0f, 1.0f, 1.0f, 0.65f);
						tiles[y][x].render(batch);
					}
					else {
						batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
						tiles[y][x].render(batch);
					}
				}
			}
		// Restores full opacity so the lines and any later drawing on this batch are not faded.
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		lines.render(batch);
	}
	
}
