/*
 * Builds the tile values and board geometry for one level number. The constructor clamps the level
 * and picks one of 90 composition rows, 11 levels per row. genLevel expands that row into a list
 * of tile values, which are shifted at random by 0 or 1 and shuffled. The list length then selects
 * rows, columns, cell sizes, offsets, time and hint counts. The setters overwrite single fields
 * without recomputing anything else.
 */
package com.drabeza.board.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Level {


    /**
     * Column and row counts used by the size table in the constructor; each branch's size limit
     * equals its rows times its columns.
     */
    private int twelveColumns = 12;
    private int thirteenColumns = 13;
    private int fourteenColumns = 14;
    private int fifteenColumns = 15;
    private int sixteenColumns = 16;
    private int seventeenColumns = 17;
    /**
     * Index 2 feeds the four-copy range, index 3 the two-copy range, index 1 the six-copy range
     * and index 0 the eight-copy range. The tile count is therefore 4·g[2] + 2·g[3] + 6·g[1] +
     * 8·g[0], plus 1 when g[4] is positive; levelGroup1 gives 48 + 12 = 60.
     */
    private int[] levelGroup1 = {0, 0, 12, 6, 0};
    private int[] levelGroup10 = {0, 0, 14, 11, 0};
    private int[] levelGroup11 = {0, 0, 12, 15, 0};
    private int[] levelGroup12 = {0, 0, 10, 19, 0};
    private int[] levelGroup13 = {0, 0, 8, 23, 0};
    private int[] levelGroup14 = {0, 1, 13, 13, 0};
    private int[] levelGroup15 = {0, 1, 11, 17, 0};
    private int[] levelGroup16 = {0, 1, 9, 21, 0};
    private int[] levelGroup17 = {0, 0, 14, 14, 0};
    private int[] levelGroup18 = {0, 0, 12, 18, 0};
    private int[] levelGroup19 = {0, 0, 10, 22, 0};
    private int[] levelGroup2 = {0, 0, 10, 10, 0};
    private int[] levelGroup20 = {0, 0, 8, 26, 0};
    private int[] levelGroup21 = {0, 1, 13, 16, 0};
    private int[] levelGroup22 = {0, 1, 11, 20, 0};
    private int[] levelGroup23 = {0, 1, 9, 24, 0};
    private int[] levelGroup24 = {0, 0, 14, 17, 0};
    private int[] levelGroup25 = {0, 0, 12, 21, 0};
    private int[] levelGroup26 = {0, 0, 10, 25, 0};
    private int[] levelGroup27 = {0, 0, 8, 29, 0};
    private int[] levelGroup28 = {0, 2, 14, 18, 1};
    private int[] levelGroup29 = {0, 2, 12, 22, 1};
    private int[] levelGroup3 = {0, 0, 8, 14, 0};
    private int[] levelGroup30 = {0, 2, 10, 26, 1};
    private int[] levelGroup31 = {0, 2, 8, 30, 1};
    private int[] levelGroup32 = {0, 1, 15, 19, 1};
    private int[] levelGroup33 = {0, 1, 13, 23, 1};
    private int[] levelGroup34 = {0, 1, 11, 27, 1};
    private int[] levelGroup35 = {0, 1, 9, 31, 1};
    private int[] levelGroup36 = {0, 0, 16, 20, 1};
    private int[] levelGroup37 = {0, 0, 14, 24, 1};
    private int[] levelGroup38 = {0, 0, 12, 28, 1};
    private int[] levelGroup39 = {0, 0, 10, 32, 1};
    private int[] levelGroup4 = {0, 0, 12, 8, 1};
    private int[] levelGroup40 = {0, 0, 8, 36, 1};
    private int[] levelGroup41 = {0, 2, 14, 22, 0};
    private int[] levelGroup42 = {0, 2, 12, 26, 0};
    private int[] levelGroup43 = {0, 2, 10, 30, 0};
    private int[] levelGroup44 = {0, 2, 8, 34, 0};
    private int[] levelGroup45 = {0, 1, 15, 23, 0};
    private int[] levelGroup46 = {0, 1, 13, 27, 0};
    private int[] levelGroup47 = {0, 1, 11, 31, 0};
    private int[] levelGroup48 = {0, 1, 9, 35, 0};
    private int[] levelGroup49 = {0, 0, 16, 24, 0};
    private int[] levelGroup5 = {0, 0, 10, 12, 1};
    private int[] levelGroup50 = {0, 0, 14, 28, 0};
    private int[] levelGroup51 = {0, 0, 12, 32, 0};
    private int[] levelGroup52 = {0, 0, 10, 36, 0};
    private int[] levelGroup53 = {1, 0, 15, 25, 1};
    private int[] levelGroup54 = {1, 0, 13, 29, 1};
    private int[] levelGroup55 = {1, 0, 11, 33, 1};
    private int[] levelGroup56 = {1, 0, 9, 37, 1};
    private int[] levelGroup57 = {0, 2, 14, 25, 1};
    private int[] levelGroup58 = {0, 2, 12, 29, 1};
    private int[] levelGroup59 = {0, 2, 10, 33, 1};
    private int[] levelGroup6 = {0, 0, 8, 16, 1};
    private int[] levelGroup60 = {0, 2, 8, 37, 1};
    private int[] levelGroup61 = {0, 1, 15, 26, 1};
    private int[] levelGroup62 = {0, 1, 13, 30, 1};
    private int[] levelGroup63 = {0, 1, 11, 34, 1};
    private int[] levelGroup64 = {0, 1, 9, 38, 1};
    private int[] levelGroup65 = {0, 0, 16, 27, 1};
    private int[] levelGroup66 = {0, 0, 14, 31, 1};
    private int[] levelGroup67 = {0, 0, 12, 35, 1};
    private int[] levelGroup68 = {0, 0, 10, 39, 1};
    private int[] levelGroup69 = {1, 1, 16, 29, 0};
    private int[] levelGroup7 = {0, 1, 13, 10, 0};
    private int[] levelGroup70 = {1, 1, 14, 33, 0};
    private int[] levelGroup71 = {1, 1, 12, 37, 0};
    private int[] levelGroup72 = {1, 0, 15, 34, 0};
    private int[] levelGroup73 = {1, 0, 13, 38, 0};
    private int[] levelGroup74 = {0, 2, 16, 30, 0};
    private int[] levelGroup75 = {0, 2, 14, 34, 0};
    private int[] levelGroup76 = {0, 2, 12, 38, 0};
    private int[] levelGroup77 = {0, 1, 15, 35, 0};
    private int[] levelGroup78 = {0, 1, 13, 39, 0};
    private int[] levelGroup79 = {0, 0, 16, 36, 0};
    private int[] levelGroup8 = {0, 1, 11, 14, 0};
    private int[] levelGroup80 = {0, 0, 14, 40, 0};
    private int[] levelGroup81 = {1, 1, 10, 41, 0};
    private int[] levelGroup82 = {1, 1, 8, 45, 0};
    private int[] levelGroup83 = {1, 0, 11, 42, 0};
    private int[] levelGroup84 = {1, 0, 9, 46, 0};
    private int[] levelGroup85 = {0, 2, 10, 42, 0};
    private int[] levelGroup86 = {0, 2, 8, 46, 0};
    private int[] levelGroup87 = {0, 1, 11, 43, 0};
    private int[] levelGroup88 = {0, 1, 9, 47, 0};
    private int[] levelGroup89 = {0, 0, 12, 44, 0};
    private int[] levelGroup9 = {0, 1, 9, 18, 0};
    private int[] levelGroup90 = {0, 0, 10, 48, 0};
    /**
     * The order in this array, not the field names, decides which group a level gets: entry k
     * serves levels 11k+1 to 11k+11. The array has to follow all the group fields, because
     * instance initialisers run in source order and cannot read a later field by simple name.
     */
    private int[][] LEVELS = {
            levelGroup1,
            levelGroup2,
            levelGroup3,
            levelGroup4,
            levelGroup5,
            levelGroup6,
            levelGroup7,
            levelGroup8,
            levelGroup9,
            levelGroup10,
            levelGroup11,
            levelGroup12,
            levelGroup13,
            levelGroup14,
            levelGroup15,
            levelGroup16,
            levelGroup17,
            levelGroup18,
            levelGroup19,
            levelGroup20,
            levelGroup21,
            levelGroup22,
            levelGroup23,
            levelGroup24,
            levelGroup25,
            levelGroup26,
            levelGroup27,
            levelGroup28,
            levelGroup29,
            levelGroup30,
            levelGroup31,
            levelGroup32,
            levelGroup33,
            levelGroup34,
            levelGroup35,
            levelGroup36,
            levelGroup37,
            levelGroup38,
            levelGroup39,
            levelGroup40,
            levelGroup41,
            levelGroup42,
            levelGroup43,
            levelGroup44,
            levelGroup45,
            levelGroup46,
            levelGroup47,
            levelGroup48,
            levelGroup49,
            levelGroup50,
            levelGroup51,
            levelGroup52,
            levelGroup53,
            levelGroup54,
            levelGroup55,
            levelGroup56,
            levelGroup57,
            levelGroup58,
            levelGroup59,
            levelGroup60,
            levelGroup61,
            levelGroup62,
            levelGroup63,
            levelGroup64,
            levelGroup65,
            levelGroup66,
            levelGroup67,
            levelGroup68,
            levelGroup69,
            levelGroup70,
            levelGroup71,
            levelGroup72,
            levelGroup73,
            levelGroup74,
            levelGroup75,
            levelGroup76,
            levelGroup77,
            levelGroup78,
            levelGroup79,
            levelGroup80,
            levelGroup81,
            levelGroup82,
            levelGroup83,
            levelGroup84,
            levelGroup85,
            levelGroup86,
            levelGroup87,
            levelGroup88,
            levelGroup89,
            levelGroup90,
    };

    private int fiveRows = 5;
    private int sixRows = 6;
    private int sevenRows = 7;
    private int eightRows = 8;

    /**
     * The constructor leaves level between 0 and 990; adj is the random 0 or 1 added to the tiles.
     */
    private int level;
    private int adj;
    private int direction;
    private ArrayList<Integer> values;
    private Random random;

    private int row;
    private int column;
    private float width;
    private float height;
    private float woff;
    private float hoff;
    /**
     * time, hint and extraHint are per-size values set by the constructor; getTime adds a level
     * bonus on top of time.
     */
    private float time;
    private int hint;
    private int extraHint;

    public Level(int level) {
        // Negative input becomes 1, and anything above 990 becomes 990, the last level covered by
        // 90 groups of 11. Zero passes unchanged; (0 − 1) / 11 truncates to 0, so it still reads
        // the first group.
        if (level < 0) {
            this.level = 1;
        } else if (level > 990) {
            this.level = 990;
        } else {
            this.level = level;
        }

        random = new Random();
        // The Random is unseeded, so adj and the shuffle below differ each time the same level is
        // built.
        adj = random.nextInt(2);
        // direction runs 1 to 10 and then 0 within each block of 11: level 11 gives 0 and level 12
        // gives 1. Level 23 reads LEVELS[22 / 11] = LEVELS[2], which is levelGroup3.
        direction = this.level % 11;

        // every 11 levels share one level group
        this.values = genLevel(LEVELS[(this.level - 1) / 11]);

        // shift every non-zero value by the random offset
        for (int i = 0; i < this.values.size(); i += 1) {
            // Zero marks the optional blank tile and is left alone. With adj 1 the values 1..N
            // become 2..N+1 while 0 stays 0.
            if (this.values.get(i) != 0) {
                this.values.set(i, (this.values.get(i) + this.adj));
            }
        }
        // Shuffling only reorders the list. Every non-zero value keeps its even count of 2, 4, 6
        // or 8 copies.
        Collections.shuffle(this.values);

        // board layout depends on the number of tiles
        if (this.values.size() <= 60) {
            row = fiveRows;
            column = twelveColumns;
            width = 96;
            height = 110;
            woff = 36;
            hoff = 45;
            time = 145;
            hint = 6;
            extraHint = 8;
        } else if (this.values.size() <= 65) {
            row = fiveRows;
            column = thirteenColumns;
            width = 92;
            height = 105;
            woff = 14;
            hoff = 57;
            time = 155;
            hint = 6;
            extraHint = 8;
        } else if (this.values.size() <= 78) {
            row = sixRows;
            column = thirteenColumns;
            width = 88;
            height = 102;
            woff = 40;
            hoff = 14;
            time = 180;
            hint = 8;
            extraHint = 10;
        } else if (this.values.size() <= 84) {
            row = sixRows;
            column = fourteenColumns;
            width = 84;
            height = 97;
            woff = 24;
            hoff = 29;
            time = 210;
            hint = 8;
            extraHint = 10;
        } else if (this.values.size() <= 90) {
            row = sixRows;
            column = fifteenColumns;
            width = 80;
            height = 92;
            woff = 12;
            hoff = 44;
            time = 230;
            hint = 9;
            extraHint = 12;
        } else if (this.values.size() <= 105) {
            row = sevenRows;
            column = fifteenColumns;
            width = 76;
            height = 88;
            woff = 42;
            hoff = 12;
            time = 285;
            hint = 10;
            extraHint = 13;
        } else if (this.values.size() <= 112) {
            row = sevenRows;
            column = sixteenColumns;
            width = 74;
            height = 86;
            woff = 20;
            hoff = 19;
            time = 315;
            hint = 11;
            extraHint = 14;
        } else if (this.values.size() <= 119) {
            row = sevenRows;
            column = seventeenColumns;
            width = 72;
            height = 84;
            woff = 0;
            hoff = 26;
            time = 345;
            hint = 12;
            extraHint = 15;
        } else if (this.values.size() <= 136) {
            row = eightRows;
            column = seventeenColumns;
            width = 72;
            height = 80;
            woff = 0;
            hoff = 0;
            time = 425;
            hint = 14;
            extraHint = 18;
        }
    }

    public ArrayList<Integer> getValues() { return values; }

    public void setValues(ArrayList<Integer> values) { this.values = values; }

    public int getRow() { return row; }

    public void setRow(int row) { this.row = row; }

    public int getColumn() { return column; }

    public void setColumn(int column) { this.column = column; }

    public int getDirection() { return direction; }

    public void setDirection(int direction) { this.direction = direction; }

    public int getLevel() { return level; }

    public void setLevel(int level) { this.level = level; }

    public float getWidth() { return width; }

    public void setWidth(float width) { this.width = width;}

    public float getHeight() { return height; }

    public void setHeight(float height) { this.height = height; }

    public float getWoff() { return woff; }

    public float getHoff() { return hoff; }

    /**
     * Levels above 880 get a bonus that rises by 5 every 22 levels: 881–902 add 10, 903–924 add
     * 15, and 969 and up add 30. Level 950 returns time + 25.
     */
    public float getTime() {
        if(level > 968) {
            return time + 30f;
        } else if(level > 946) {
            return time + 25f;
        } else if(level > 924) {
            return time + 20f;
        } else if(level > 902) {
            return time + 15f;
        } else if(level > 880) {
            return time + 10f;
        }

        return time;
    }

    /**
     * setTime replaces the base value; getTime still adds the level bonus to it.
     */
    public void setTime(float time) { this.time = time; }

    public int getHint() { return hint; }

    public int getExtraHint() { return extraHint; }

    // values of each range are added 4, 2, 6 and 8 times; a single 0 is added if level[4] > 0
    private ArrayList<Integer> genLevel(int[] level) {
        ArrayList<Integer> values = new ArrayList<Integer>();

        int temp = 0;
        for (int j = 0; j < 4; j += 1) {
            int i = 1;
            while (i <= level[2]) {
                values.add(i);
                i += 1;
            }
            temp = i;
        }

        int start = temp;
        int i;
        int j = 0;
        while (j < 2) {
            i = start;
            // If level[3] is 0 the inner loop never runs and temp stays at start, so the next
            // block continues from the same number.
            while (i <= (level[2] + level[3])) {
                values.add(i);
                i += 1;
            }
            temp = i;
            j += 1;
        }

        start = temp;
        j = 0;
        while (j < 6) {
            i = start;
            while (i <= (level[1] + level[2] + level[3])) {
                values.add(i);
                i += 1;
            }
            temp = i;
            j += 1;
        }

        start = temp;
        j = 0;
        while (j < 8) {
            i = start;
            while (i <= (level[0] + level[1] + level[2] + level[3])) {
                values.add(i);
                i += 1;
            }
            temp = i;
            j += 1;
        }

        // At most one zero is added, so any positive level[4] gives the same result as 1.
        if (level[4] > 0) {
            values.add(0);
        }

        return values;
    }
}
