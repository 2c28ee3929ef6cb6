// Stand-in for DrawView (com.byox.drawview): how the background image is scaled.
package com.byox.drawview.enums;

public enum BackgroundScale {
    CENTER_CROP
}
