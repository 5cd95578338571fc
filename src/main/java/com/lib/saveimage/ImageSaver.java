package com.lib.saveimage;

/**
 * Declared by the blender screen; it holds nothing yet.
 */
public class ImageSaver {
}
