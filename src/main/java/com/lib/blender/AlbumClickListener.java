package com.lib.blender;

/**
 * Picks a photo from the gallery as the stage background (request 3).
 */
class AlbumClickListener extends CropClickListener {

    AlbumClickListener(Act_Main activity) {
        super(activity, 3);
    }
}
