/*
 * Stand-in for uz.shift.colorpicker (the line colour picker library is not served): our own small
 * replacement written from the editor's calls.
 */
package uz.shift.colorpicker;

/** Told the colour a tap on a LineColorPicker picked. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
