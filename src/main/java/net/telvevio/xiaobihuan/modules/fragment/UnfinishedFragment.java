/*
 * A HelpBuyListFragment preset at construction with the argument "code_name" set to 2.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("NewApi")
public class UnfinishedFragment extends HelpBuyListFragment {
	public UnfinishedFragment (){
		Bundle arguments = new Bundle();
		arguments.putInt("code_name", 2);
		setArguments(arguments);
	}
}
