package com.bridanex.add;

/**
 * Decimal text of a number, for the HUD counters and the level numbers.
 */
public class IntToString {

    public static String conv(int value) {
        return Integer.toString(value);
    }

}
