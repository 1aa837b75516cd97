package com.cymelix.dslrcamera;

/**
 * One entry of a thumbnail list (effects; frames extend it): the drawable shown as its thumbnail.
 */
public class FilterModel {

    int thumbnail;

    public FilterModel(int thumbnail) {
        this.thumbnail = thumbnail;
    }
}
