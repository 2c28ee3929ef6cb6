// Stand-in for UMeng share SDK 6.x (com.umeng.socialize): a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String mUrl;
    private String mTitle, mDescription;
    private UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    /** The shared text: title, description and link. */
    @Override
    public String toString() {
        return (mTitle == null ? "" : mTitle + "\n") + (mDescription == null ? "" : mDescription + "\n") + mUrl;
    }
}
