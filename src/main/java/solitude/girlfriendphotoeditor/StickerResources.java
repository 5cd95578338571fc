package solitude.girlfriendphotoeditor;

/**
 * The stickers offered by the paste editor.
 */
public class StickerResources {
    public static int[] stickers = {
            R.drawable.sticker_1,
            R.drawable.sticker_2,
            R.drawable.sticker_3,
            R.drawable.sticker_4
    };
}
