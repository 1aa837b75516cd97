/*
 * Groups attribute IDs into per-view arrays, with constants giving each attribute's index in its
 * array.
 */
package pl.droidsonroids.gif;

public final class R$styleable {
	
	public static final int GifTextureView_gifSource = 0x00000000;
	public static final int GifTextureView_isOpaque = 0x00000001;
	public static final int GifView_freezesAnimation = 0x00000000;
	public static final int GifView_loopCount = 0x00000001;
	
	/**
	 * Element order must match the index constants: gifSource at 0, isOpaque at 1.
	 */
	public static final int[] GifTextureView = new int[] { R$attr.gifSource, R$attr.isOpaque };
	public static final int[] GifView = new int[] { R$attr.freezesAnimation,  R$attr.loopCount };
	
}
