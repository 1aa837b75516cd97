/*
 * Holds integer resource identifiers for custom attributes, which the styleable arrays collect per
 * view.
 */
package pl.droidsonroids.gif;

public final class R$attr {
	public static final int freezesAnimation = 2130903274;
	public static final int gifSource = 2130903276;
	public static final int isOpaque = 2130903306;
	public static final int loopCount = 2130903410;
}
