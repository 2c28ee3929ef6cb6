/*
 * Shows one remote image, loaded from the "remotepath" extra with xUtils BitmapUtils, and closes
 * the screen when the image is tapped.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class ShowImageActivity extends BaseActivity {

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.showimage);
		
		String remotepath = getIntent().getStringExtra("remotepath");
		ImageView ivShow = (ImageView)findViewById(R.id.iv_show);
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setShowOriginal(false);
		// If loading fails, the small default icon is shown in place of the image.
		config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default_small));
		BitmapUtils bitmap = new BitmapUtils(this);
		bitmap.display(ivShow, remotepath, config);
		// Tapping the image is the only close action this screen sets up besides the platform back
		// button.
		ivShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
