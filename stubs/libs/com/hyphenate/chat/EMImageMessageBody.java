// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMImageMessageBody
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
    }
}
