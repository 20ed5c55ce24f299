package com.norririx.ibrahim.mcc.pro.db;

/**
 * Plain holder. Fields start at 0 and null until they are set.
 */
public final class Pair {
    public int id;
    public String label;
    public int count;
}
