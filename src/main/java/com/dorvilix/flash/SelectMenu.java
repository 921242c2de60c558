package com.dorvilix.flash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Menu of the effect screens. Each button opens its screen and finishes this menu, since every
 * screen comes back by starting a fresh SelectMenu.
 */
public class SelectMenu extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_menu);
		findViewById(R.id.menu_disco).setOnClickListener(this);
		findViewById(R.id.menu_mirrorball).setOnClickListener(this);
		findViewById(R.id.menu_vortex).setOnClickListener(this);
		findViewById(R.id.menu_siren).setOnClickListener(this);
		findViewById(R.id.menu_slide).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Class<?> screen;
		switch (v.getId()) {
		case R.id.menu_disco:
			screen = Disco.class;
			break;
		case R.id.menu_mirrorball:
			screen = DiscoActivity.class;
			break;
		case R.id.menu_vortex:
			screen = Vortex.class;
			break;
		case R.id.menu_siren:
			screen = SirenTorch.class;
			break;
		default:
			screen = SlideStringActivity.class;
			break;
		}
		startActivity(new Intent(this, screen));
		finish();
	}
}
