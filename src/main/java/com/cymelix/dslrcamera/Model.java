package com.cymelix.dslrcamera;

/**
 * One row of the colour temperature table (Glob.temp): the red, green and blue values, 0..255,
 * that AdjustActivity.tempseek scales the picture's channels by.
 */
public class Model {
    private int first;
    private int second;
    private int third;

    public Model(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }
}
