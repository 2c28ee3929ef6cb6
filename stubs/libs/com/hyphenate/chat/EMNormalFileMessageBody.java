// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMNormalFileMessageBody
package com.hyphenate.chat;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(File file) {
        super(file.getAbsolutePath());
    }
}
