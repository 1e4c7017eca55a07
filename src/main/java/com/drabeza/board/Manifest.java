/*
 * Holds one permission name as a string constant that other code can reference.
 */
package com.drabeza.board;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.drabeza.board.permission.C2D_MESSAGE";
    }
}
