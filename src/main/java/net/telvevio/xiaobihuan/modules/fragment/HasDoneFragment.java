/*
 * Preset HelpBuyListFragment whose constructor puts CODE_HAS_DONE in its arguments, so its list
 * requests send status 3.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("NewApi")
public class HasDoneFragment extends HelpBuyListFragment {

	public HasDoneFragment() {

		Bundle arguments = new Bundle();
		arguments.putInt(CODE_NAME, CODE_HAS_DONE);
		this.setArguments(arguments);
	}

}
