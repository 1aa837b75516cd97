package com.cymelix.dslrcamera;

/**
 * One entry of the effect list: the drawable shown as its thumbnail.
 */
public class FilterModel {

    int thumbnail;

    public FilterModel(int thumbnail) {
        this.thumbnail = thumbnail;
    }
}
