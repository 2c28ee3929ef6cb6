/*
 * Letter index bar for the brand screen; it only passes its constructor through and adds nothing
 * to SideBar.
 */
package valvaria.library.selectcarstyle2.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 品牌页的字母索引栏，与 SideBar 相同
 */
public class SideBar2 extends SideBar {
    public SideBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
