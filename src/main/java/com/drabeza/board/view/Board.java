/*
 * Builds a grid of Tile objects from a Level's dimensions, margins and value list, marks a few
 * random tiles with bonuses, then calls checkingBoard so the grid starts with at least one equal
 * pair that Functions.checkTwoPoints can connect, or is already finished. Tile objects never move:
 * swapTwoTiles trades their value, bonus, visibility, flip and selection state, and every shuffle,
 * push and pull is built from those swaps. update and render walk all tiles row by row, and
 * showHint marks the first connectable pair it finds.
 */
package com.drabeza.board.view;

import com.drabeza.board.Functions;
import com.drabeza.board.model.Asset;
import com.drabeza.board.model.Level;
import com.drabeza.board.model.Line;
import com.drabeza.board.model.Tile;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class Board {
	/**
	 * Used for bonus placement and genBonus; the shuffle methods each make their own Random per
	 * call.
	 */
	private Random random = new Random();
	/**
	 * Left and top margins taken from the level and added to each tile's screen position.
	 */
	private float woff, hoff;
	private Vector2 size, position;
	private Level level;
	private Tile[][] tiles;
	/**
	 * Tile values in row-major order; the constructor replaces this empty list with the level's
	 * list, which must hold at least row*column entries.
	 */
	private ArrayList<Integer> values = new ArrayList<Integer>();

	public Board(Asset asset, Vector2 pos, Vector2 sz, Level lv) {
		size = sz;
		level = lv;
		position = pos;
		tiles = new Tile[lv.getRow()][lv.getColumn()];	

		woff = level.getWoff();
		hoff = level.getHoff();
		values = level.getValues();
		for (int i = 0; i <level.getRow(); i++) {
			for (int j = 0; j < level.getColumn(); j++) {
				// Row 0 is drawn at the top because y counts down from the board's top edge: with
				// size.y 800, hoff 10 and tile height 50, row 0 sits at position.y + 740 and row 1
				// at position.y + 690.
				Vector2 p = new Vector2(position.x + woff + level.getWidth()* j,
										position.y + size.y - (hoff + level.getHeight()*(i + 1)));
				Vector2 s = new Vector2(level.getWidth(), level.getHeight());
				Vector2 index = new Vector2(i, j);
				// Row-major index: with 8 columns, tile (2, 3) reads values[19].
				int value = values.get(level.getColumn() * i + j);
				tiles[i][j] = new Tile(asset, p, s, index, value, 0);
			}
		}

		int row = level.getRow();
		int column = level.getColumn();

		// The number of bonus tiles grows with grid area: one up to 65 cells, two up to 90, three
		// up to 119, four up to 136, and none above 136.
		if (row * column <= 65) {
			Tile t1 = tiles[random.nextInt(row)][random.nextInt(column)];
			t1.setBonus(genBonus());
		}

		if (row * column > 65 && row*column <= 90) {
			Tile t1, t2;
			// Picks are redrawn until every chosen tile has a different value, which also keeps
			// them on different cells; the grid needs at least as many distinct values as picks
			// for this loop to end.
			do {
				t1 = tiles[random.nextInt(row)][random.nextInt(column)];
				t2 = tiles[random.nextInt(row)][random.nextInt(column)];
			} while(t1.getValue() == t2.getValue());
			t1.setBonus(genBonus());
			t2.setBonus(genBonus());
		}

		if (row * column > 90 && row*column <= 119) {
			Tile t1, t2, t3;
			do {
				t1 = tiles[random.nextInt(row)][random.nextInt(column)];
				t2 = tiles[random.nextInt(row)][random.nextInt(column)];
				t3 = tiles[random.nextInt(row)][random.nextInt(column)];
			} while(t1.getValue() == t2.getValue() || t1.getValue() == t3.getValue() || t2.getValue() == t3.getValue());
			t1.setBonus(genBonus());
			t2.setBonus(genBonus());
			t3.setBonus(genBonus());
		}

		if (row * column > 119 && row*column <= 136) {
			Tile t1, t2, t3, t4;
			do {
				t1 = tiles[random.nextInt(row)][random.nextInt(column)];
				t2 = tiles[random.nextInt(row)][random.nextInt(column)];
				t3 = tiles[random.nextInt(row)][random.nextInt(column)];
				t4 = tiles[random.nextInt(row)][random.nextInt(column)];
			} while(t1.getValue() == t2.getValue() || t1.getValue() == t3.getValue() || t2.getValue() == t3.getValue()
					|| t1.getValue() == t4.getValue() || t2.getValue() == t4.getValue() || t3.getValue() == t4.getValue());
			t1.setBonus(genBonus());
			t2.setBonus(genBonus());
			t3.setBonus(genBonus());
			t4.setBonus(genBonus());
		}

		// Runs after bonuses are set, so any reshuffle carries each bonus along with its value.
		checkingBoard();
	}

	public void update(float dt) {
		for (int i = 0; i < level.getRow(); i++) {
			for (int j = 0; j < level.getColumn(); j++) {
				tiles[i][j].update(dt);
			}
		}
	}

	public void render(SpriteBatch batch){
		for (int i = 0; i < level.getRow(); i++) {
			for (int j = 0; j < level.getColumn(); j++) {
				tiles[i][j].render(batch);
			}
		}
	}

	/**
	 * A tile counts as remaining only when it is visible and its value is above zero, so an empty
	 * grid, or one holding only zero or negative values, is finished.
	 */
	public boolean isFinished() {
		for (int i = 0; i < level.getRow(); i++) {
			for (int j = 0; j < level.getColumn(); j++) {
				if (tiles[i][j].isVisible() && tiles[i][j].getValue() > 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Called with the same cell twice, nothing changes, not even the hint flag.
	 */
	private void swapTwoTiles(int a, int b, int c, int d) {
		int value = tiles[a][b].getValue();
		int bonus = tiles[a][b].getBonus();
		boolean flipped = tiles[a][b].isFlipped();
		boolean visible = tiles[a][b].isVisible();
		boolean selected = tiles[a][b].isSelected();

		// Both cells lose their hint flag, since the pair it pointed at no longer holds the same
		// values.
		if (a != c || b != d) {
			tiles[a][b].setValue(tiles[c][d].getValue());
			tiles[a][b].setBonus(tiles[c][d].getBonus());
			tiles[a][b].setVisible(tiles[c][d].isVisible());
			tiles[a][b].setHinted(false);
			tiles[a][b].setFlipped(tiles[c][d].isFlipped());
			tiles[a][b].setSelected(tiles[c][d].isSelected());

			tiles[c][d].setValue(value);
			tiles[c][d].setBonus(bonus);
			tiles[c][d].setVisible(visible);
			tiles[c][d].setHinted(false);
			tiles[c][d].setFlipped(flipped);
			tiles[c][d].setSelected(selected);
		}
	}

	/**
	 * Loops until a visible pair with equal values has a path or the board is finished; otherwise
	 * it shuffles with the same rule as reArrange and tests again, so hidden cells and the set of
	 * values never change.
	 */
	public void checkingBoard() {
		Random rd = new Random();
		while (true) {
			for (int i = 0; i < level.getRow(); i++) {
				for (int j = 0; j < level.getColumn(); j++) {
					for (int x = 0; x < level.getRow(); x++) {
						for (int y = 0; y < level.getColumn(); y++) {
							if (tiles[i][j].isVisible() && tiles[x][y].isVisible()) {
								if (!(tiles[i][j].equals(tiles[x][y]))) {
									if (tiles[i][j].getValue() == tiles[x][y].getValue()) {
										Line[] path = Functions.checkTwoPoints(new Vector2(i, j), new Vector2(x, y), tiles, level);
										if (path != null) {
											return;
										}
									}
								}
							}
						}
					}
					// The finish test runs only once, after the last cell's scan has found no
					// pair.
					if (i == level.getRow() - 1 && j == level.getColumn() - 1) {
						if (isFinished()) {
							return;
						}
					}
				}
			}

			// Each cell gets a random partner; only two visible tiles with different values trade,
			// so hidden cells keep their places.
			for (int i = 0; i < level.getRow(); i++) {
				for (int j = 0; j < level.getColumn(); j++) {
					int signRow = rd.nextInt(level.getRow());
					int signCol = rd.nextInt(level.getColumn());
					if (tiles[i][j].isVisible() && tiles[signRow][signCol].isVisible() && tiles[i][j].getValue() != tiles[signRow][signCol].getValue()) {
						swapTwoTiles(i, j, signRow, signCol);
					}
				}
			}
		}
	}

	// ReArrange the board
	public void reArrange() {
		// One random pass: each cell gets a random partner, and only visible tiles with different
		// values trade, so gaps stay where they are.
		Random rd = new Random();
		for (int i = 0; i < level.getRow(); i++) {
			for (int j = 0; j < level.getColumn(); j++) {
				int signRow = rd.nextInt(level.getRow());
				int signCol = rd.nextInt(level.getColumn());
				if (tiles[i][j].isVisible() && tiles[signRow][signCol].isVisible() && tiles[i][j].getValue() != tiles[signRow][signCol].getValue()) {
					swapTwoTiles(i, j, signRow, signCol);
				}
			}
		}
	}

	// ReArrange A column
	public void reArrangeColumn(int column) {
		// Same rule as reArrange, with partners drawn only from the given column.
		Random rd = new Random();
		for (int i = 0; i < level.getRow(); i++) {
			int signRow = rd.nextInt(level.getRow());
			if (tiles[i][column].isVisible() && tiles[signRow][column].isVisible() && tiles[i][column].getValue() != tiles[signRow][column].getValue()) {
				swapTwoTiles(i, column, signRow, column);
			}
		}
	}

	// ReArrange A row
	public void reArrangeRow(int row) {
		// Same rule as reArrange, with partners drawn only from the given row.
		Random rd = new Random();
		for (int i = 0; i < level.getColumn(); i++) {
			int signCol = rd.nextInt(level.getColumn());
			if (tiles[row][i].isVisible() && tiles[row][signCol].isVisible() && tiles[row][i].getValue() != tiles[row][signCol].getValue()) {
				swapTwoTiles(row, i, row, signCol);
			}
		}
	}

	/**
	 * Single left-to-right pass over columns 0..Col-1 of rows pos1 and pos2: an invisible tile at
	 * i trades with i+1, so the same hidden tile is met again at i+1 and keeps moving right to
	 * column Col-1, shifting each visible tile it passes one step left.
	 */
	public void pullLeft(int pos1, int pos2, int Col) {
		for (int i = 0; i < Col; i++) {
			int signCol = i + 1;
			if (signCol < Col) {
				if (!(tiles[pos1][i].isVisible())) {
					swapTwoTiles(pos1, i, pos1, signCol);
				}
			}
		}
		for (int i = 0; i < Col; i++) {
			int signCol = i + 1;
			if (signCol < Col) {
				if (!(tiles[pos2][i].isVisible())) {
					swapTwoTiles(pos2, i, pos2, signCol);
				}
			}
		}
	}

	/**
	 * Mirror of pullLeft: the pass runs right to left, carrying a hidden tile toward column 0 and
	 * shifting visible tiles right.
	 */
	public void pullRight(int pos1, int pos2, int Col) {
		for (int i = Col - 1; i >= 0; i--) {
			int signCol = i - 1;
			if (signCol >= 0) {
				if (!(tiles[pos1][i].isVisible())) {
					swapTwoTiles(pos1, i, pos1, signCol);
				}
			}
		}
		for (int i = Col - 1; i >= 0; i--) {
			int signCol = i - 1;
			if (signCol >= 0) {
				if (!(tiles[pos2][i].isVisible())) {
					swapTwoTiles(pos2, i, pos2, signCol);
				}
			}
		}
	}

	/**
	 * pos1 and pos2 only choose the half (rows below mid, or from mid on); col1 and col2 are the
	 * columns moved. In the lower half a hidden tile travels up to row mid, pushing visible tiles
	 * toward the last row; in the upper half it travels down to row mid-1, pushing them toward row
	 * 0. Example: 9 rows give mid 4, so pos1 6 works rows 8 down to 5, each swapping with the row
	 * above.
	 */
	public void pushVertical(int pos1, int pos2, int col1, int col2) {
		int mid = level.getRow() / 2;
	  
		if(pos1 >= mid) {
			 for(int i = level.getRow() - 1; i >= mid; i--) {
				int signRow = i - 1;
				if(signRow >= mid) {
					if(!(tiles[i][col1].isVisible())) {
						swapTwoTiles(i, col1, signRow, col1);
					}
				}
			}
		} else {
			for(int i = 0; i < mid; i++) {
				int signRow = i + 1;
				if(signRow < mid) {
					if(!(tiles[i][col1].isVisible())) {
						swapTwoTiles(i, col1, signRow, col1);
					}
				}
			}
		}

		if(pos2 >= mid) {
			 for(int i = level.getRow() - 1; i >= mid; i--) {
				int signRow = i - 1;
				if(signRow >= mid) {
					if(!(tiles[i][col2].isVisible())) {
						swapTwoTiles(i, col2, signRow, col2);
					}
				}
			}
		} else {
			for(int i = 0; i < mid; i++) {
				int signRow = i + 1;
				if(signRow < mid) {
					if(!(tiles[i][col2].isVisible())) {
						swapTwoTiles(i, col2, signRow, col2);
					}
				}
			}
		}
	}

	/**
	 * Opposite of pushVertical: hidden tiles in the lower half travel to the last row and in the
	 * upper half to row 0, drawing visible tiles toward the middle rows.
	 */
	public void pullVertical(int pos1, int pos2, int col1, int col2) {
		int mid = level.getRow()/2;
	  
		if(pos1 >= mid) {
			 for(int i = mid; i < level.getRow(); i++) {
				int signRow = i + 1;
				if(signRow < level.getRow()) {
					if(!(tiles[i][col1].isVisible())) {
						swapTwoTiles(i, col1, signRow, col1);
					}
				}
			}
		} else {
			for(int i = mid - 1; i >= 0; i--) {
				int signRow = i - 1;
				if(signRow >= 0) {
					if(!(tiles[i][col1].isVisible())) {
						swapTwoTiles(i, col1, signRow, col1);
					}
				}
			}
		}

		if(pos2 >= mid) {
			 for(int i = mid; i < level.getRow(); i++) {
				int signRow = i + 1;
				if(signRow < level.getRow()) {
					if(!(tiles[i][col2].isVisible())) {
						swapTwoTiles(i, col2, signRow, col2);
					}
				}
			}
		} else {
			for(int i = mid - 1; i >= 0; i--) {
				int signRow = i - 1;
				if(signRow >= 0) {
					if(!(tiles[i][col2].isVisible())) {
						swapTwoTiles(i, col2, signRow, col2);
					}
				}
			}
		}
	}

	/**
	 * Here col1 and col2 choose the half of the row and pos1, pos2 are the rows moved. On the
	 * right half a hidden tile travels left to column mid, pushing visible tiles to the last
	 * column; on the left half it travels to column mid-1, pushing them to column 0.
	 */
	public void pushHorizon(int pos1, int pos2, int col1, int col2) {
		int mid = level.getColumn() / 2;

		// Check the first row
		if (col1 >= mid) {
			for (int i = level.getColumn() - 1; i >= mid; i--) {
				int signCol = i - 1;
				if (signCol >= mid) {
					if (!(tiles[pos1][i].isVisible())) {
						swapTwoTiles(pos1, i, pos1, signCol);
					}
				}
			}
		} else {
			for (int i = 0; i < mid; i++) {
				int signCol = i + 1;
				if (signCol < mid) {
					if (!(tiles[pos1][i].isVisible())) {
						swapTwoTiles(pos1, i, pos1, signCol);
					}
				}
			}
		}

		// Check the second row
		if (col2 >= mid) {
			for (int i = level.getColumn() - 1; i >= mid; i--) {
				int signCol = i - 1;
				if (signCol >= mid) {
					if (!(tiles[pos2][i].isVisible())) {
						swapTwoTiles(pos2, i, pos2, signCol);
					}
				}
			}
		} else {
			for (int i = 0; i < mid; i++) {
				int signCol = i + 1;
				if (signCol < mid) {
					if (!(tiles[pos2][i].isVisible())) {
						swapTwoTiles(pos2, i, pos2, signCol);
					}
				}
			}
		}
	}

	/**
	 * Opposite of pushHorizon: hidden tiles move out to the row's ends, so visible tiles gather
	 * toward the middle columns.
	 */
	public void pullHorizon(int pos1, int pos2, int col1, int col2) {
		int mid = level.getColumn() / 2;

		// Check the first row
		if (col1 >= mid) {
			for (int i = mid; i < level.getColumn(); i++) {
				int signCol = i + 1;
				if (signCol < level.getColumn()) {
					if (!(tiles[pos1][i].isVisible())) {
						swapTwoTiles(pos1, i, pos1, signCol);
					}
				}
			}
		} else {
			for (int i = mid - 1; i >= 0; i--) {
				int signCol = i - 1;
				if (signCol >= 0) {
					if (!(tiles[pos1][i].isVisible())) {
						swapTwoTiles(pos1, i, pos1, signCol);
					}
				}
			}
		}

		if (col2 >= mid) {
			for (int i = mid; i < level.getColumn(); i++) {
				int signCol = i + 1;
				if (signCol < level.getColumn()) {
					if (!(tiles[pos2][i].isVisible())) {
						swapTwoTiles(pos2, i, pos2, signCol);
					}
				}
			}
		} else {
			for (int i = mid - 1; i >= 0; i--) {
				int signCol = i - 1;
				if (signCol >= 0) {
					if (!(tiles[pos2][i].isVisible())) {
						swapTwoTiles(pos2, i, pos2, signCol);
					}
				}
			}
		}
	}

	/**
	 * Hidden tiles in columns pos1 and pos2 travel to row Row-1, so visible tiles rise toward row
	 * 0, the top of the drawn grid.
	 */
	public void pullTop(int pos1, int pos2, int Row) {
		for (int i = 0; i < Row; i++) {
			int signRow = i + 1;
			if (signRow < Row) {
				if (!(tiles[i][pos1].isVisible())) {
					swapTwoTiles(i, pos1, signRow, pos1);
				}
			}
		}
		for (int i = 0; i < Row; i++) {
			int signRow = i + 1;
			if (signRow < Row) {
				if (!(tiles[i][pos2].isVisible())) {
					swapTwoTiles(i, pos2, signRow, pos2);
				}
			}
		}
	}

	/**
	 * Hidden tiles travel to row 0, so visible tiles sink toward row Row-1 at the bottom.
	 */
	public void pullBottom(int pos1, int pos2, int Row) {
		for (int i = Row - 1; i >= 0; i--) {
			int signRow = i - 1;
			if (signRow >= 0) {
				if (!(tiles[i][pos1].isVisible())) {
					swapTwoTiles(i, pos1, signRow, pos1);
				}
			}
		}
		for (int i = Row - 1; i >= 0; i--) {
			int signRow = i - 1;
			if (signRow >= 0) {
				if (!(tiles[i][pos2].isVisible())) {
					swapTwoTiles(i, pos2, signRow, pos2);
				}
			}
		}
	}

	// generate bonus for player when require
	private int genBonus() {
		// This starting 1 is always overwritten, since signBonus covers exactly 1 to 12.
		int bonus = 1;
		// Bonuses 1 to 4 each take two of the twelve outcomes and 5 to 8 one each; a roll of 7
		// gives bonus 4.
		int signBonus = random.nextInt(12) + 1;
		switch (signBonus) {
		case 1:
		case 2:
			bonus = 1;
			break;
		case 3:
		case 4:
			bonus = 2;
			break;
		case 5:
		case 6:
			bonus = 3;
			break;
		case 7:
		case 8:
			bonus = 4;
			break;
		case 9:
			bonus = 5;
			break;
		case 10:
			bonus = 6;
			break;
		case 11:
			bonus = 7;
			break;
		case 12:
			bonus = 8;
			break;
		}
		return bonus;
	}

	// Check and highlight two in the matching pairs
	public void showHint() {
		// The label lets break Loop leave all four loops after the first pair; scanning is
		// row-major, so the hinted pair is the first found from row 0. Nothing is marked when the
		// board is finished or no pair connects.
		Loop: if (!isFinished()) {
			for (int i = 0; i < level.getRow(); i++) {
				for (int j = 0; j < level.getColumn(); j++) {
					for (int x = 0; x < level.getRow(); x++) {
						for (int y = 0; y < level.getColumn(); y++) {
							if (tiles[i][j].isVisible() && tiles[x][y].isVisible()) {
								// Unlike checkingBoard, tiles with value zero or below are never
								// hinted.
								if (tiles[i][j].getValue() > 0) {
									if (!(tiles[i][j].equals(tiles[x][y]))) {
										if (tiles[i][j].getValue() == tiles[x][y].getValue()) {
											Line[] path = Functions.checkTwoPoints(new Vector2(i, j), new Vector2(x, y), tiles, level);
											if (path != null) {
												tiles[i][j].setHinted(true);
												tiles[x][y].setHinted(true);
												break Loop;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the board's own array, so changes made through it change the board.
	 */
	public Tile[][] getTiles() {
		return tiles;
	}

}
