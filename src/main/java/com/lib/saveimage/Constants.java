package com.lib.saveimage;

/**
 * File names, asset paths and switches shared by the editor screens.
 */
public class Constants {
    /** Name of the resized working copy written under external storage. */
    public static String tempImageName = "blender_temp.png";
    /** Name, without extension, of the picture the blender saves. */
    public static String savedImageName = "blended_image";
    /** Asset path of the header font. */
    public static String fontPath = "fonts/font_type_face1.ttf";
    public static boolean facebookAdsEnabled = true;
}
