package com.lib.portland;

/**
 * Declared by the paste editor; it holds nothing yet.
 */
public class CanvasHelper {
}
