// Stand-in for DrawView (com.byox.drawview): kind of image given to setBackgroundImage.
package com.byox.drawview.enums;

public enum BackgroundType {
    BITMAP
}
