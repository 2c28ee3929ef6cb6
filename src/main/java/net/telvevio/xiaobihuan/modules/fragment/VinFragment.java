/*
 * Fragment that only displays the vin_history_fragment layout; BaseFragment's onCreateView still
 * runs, but the view it returns is ignored.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseFragment;

public class VinFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment host adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.vin_history_fragment, container, false);
		return view;
	}

}
