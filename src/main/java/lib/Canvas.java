package lib;

/**
 * The platform canvas the game draws on (the MIDP lcdui Canvas).
 */
public abstract class Canvas extends javax.microedition.lcdui.Canvas {
}
