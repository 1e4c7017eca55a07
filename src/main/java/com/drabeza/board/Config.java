package com.drabeza.board;

import java.util.Arrays;

/**
 * Progress of a new player, as Stored saves it: 20 gems none collected (0), 990 levels with level 1
 * open and no stars (0) and every other level locked (-1), and 990 best scores of 0.
 */
public class Config {
    public static final int[] GEMS = new int[20];
    public static final int[] LEVELS = new int[990];
    public static final int[] SCORES = new int[990];

    static {
        Arrays.fill(LEVELS, 1, LEVELS.length, -1);
    }
}
