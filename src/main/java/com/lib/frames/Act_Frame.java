/*
 * An empty Activity subclass that adds no behaviour of its own.
 */
package com.lib.frames;

import android.app.Activity;

public class Act_Frame extends Activity {
}
