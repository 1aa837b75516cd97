/*
 * A plain holder for one text box's settings. Each getter returns its field and each setter
 * replaces it, with no checks, conversions or links between fields. A new instance has empty text
 * and font name, white text at alpha 100, a black shadow at progress 0, background colour 0 at
 * alpha 0, texture "0", and zero position, size and rotation.
 */
package com.cymelix.dslrcamera.TextDemo;

import android.graphics.Color;

/**
 * The state of one text box: its text, font file, colours, alphas (text 0-100, background 0-255),
 * shadow, background colour or texture ("btxt" + number, "0" for none), position, size and rotation.
 */
public class TextInfo {
    private String TEXT = "";
    private String FONT_NAME = "";
    private int TEXT_COLOR = Color.WHITE;
    /**
     * Starts at 100, the top of its 0-100 scale, unlike BG_ALPHA, which counts 0-255.
     */
    private int TEXT_ALPHA = 100;
    private int SHADOW_COLOR = Color.BLACK;
    private int SHADOW_PROG = 0;
    /**
     * 0 is the value of Color.TRANSPARENT, so a new box has no background colour, and BG_ALPHA
     * also starts at 0.
     */
    private int BG_COLOR = 0;
    /**
     * Texture names pair with Constants.imageId by their number, for example "btxt3" for the
     * fourth texture.
     */
    private String BG_DRAWABLE = "0";
    private int BG_ALPHA = 0;
    private float POS_X = 0;
    private float POS_Y = 0;
    private int WIDTH = 0;
    private int HEIGHT = 0;
    /**
     * Stored as given, so 370 stays 370 rather than becoming 10.
     */
    private float ROTATION = 0;
    private String FIELD_TWO = "";

    public String getTEXT() {
        return TEXT;
    }

    public void setTEXT(String value) {
        TEXT = value;
    }

    public String getFONT_NAME() {
        return FONT_NAME;
    }

    public void setFONT_NAME(String value) {
        FONT_NAME = value;
    }

    public int getTEXT_COLOR() {
        return TEXT_COLOR;
    }

    public void setTEXT_COLOR(int value) {
        TEXT_COLOR = value;
    }

    public int getTEXT_ALPHA() {
        return TEXT_ALPHA;
    }

    public void setTEXT_ALPHA(int value) {
        TEXT_ALPHA = value;
    }

    public int getSHADOW_COLOR() {
        return SHADOW_COLOR;
    }

    public void setSHADOW_COLOR(int value) {
        SHADOW_COLOR = value;
    }

    public int getSHADOW_PROG() {
        return SHADOW_PROG;
    }

    public void setSHADOW_PROG(int value) {
        SHADOW_PROG = value;
    }

    public int getBG_COLOR() {
        return BG_COLOR;
    }

    public void setBG_COLOR(int value) {
        BG_COLOR = value;
    }

    public String getBG_DRAWABLE() {
        return BG_DRAWABLE;
    }

    public void setBG_DRAWABLE(String value) {
        BG_DRAWABLE = value;
    }

    public int getBG_ALPHA() {
        return BG_ALPHA;
    }

    public void setBG_ALPHA(int value) {
        BG_ALPHA = value;
    }

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float value) {
        POS_X = value;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float value) {
        POS_Y = value;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int value) {
        WIDTH = value;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int value) {
        HEIGHT = value;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float value) {
        ROTATION = value;
    }

    public String getFIELD_TWO() {
        return FIELD_TWO;
    }

    public void setFIELD_TWO(String value) {
        FIELD_TWO = value;
    }
}
