package com.lib.saveimage;

/**
 * Declared by the paste editor; it holds nothing yet.
 */
public class PasteHelper {
}
