// Stand-in for DrawView (com.byox.drawview): form of createCapture's result.
package com.byox.drawview.enums;

public enum DrawingCapture {
    BITMAP
}
