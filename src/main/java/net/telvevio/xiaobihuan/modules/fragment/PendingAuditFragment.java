/*
 * Reuses HelpBuyListFragment unchanged except for the argument code_name, which it sets to 1 when
 * constructed.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

public class PendingAuditFragment extends HelpBuyListFragment {

    @SuppressLint("NewApi")
    public PendingAuditFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("code_name", 1);
        setArguments(bundle);
    }
}
