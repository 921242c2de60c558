/*
 * Builds the rows of a settings list and ties each row to a stored preference or to an action.
 * getView chooses a style and click behaviour by fixed position. Toggle rows flip the string
 * "start" in the "wannaService" preferences or the booleans "onstart", "dimscreen" and
 * "viberation" in the default preferences. Another row opens a dialog whose 36-cell GridAdapter
 * writes "select_notify" in the "notify" preferences. Two rows launch another activity or a web
 * page. Toggles commit the new value, redraw the row's check image and, for the service row, start
 * or stop PendingService through the shared intent.
 */
package com.dorvilix.flash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Slider_Adapter extends BaseAdapter{

	/**
	 * Also used by the inner GridAdapter to inflate grid cells, which is why GridAdapter is a
	 * non-static inner class.
	 */
	LayoutInflater inflater;
	Context con;
	/**
	 * Number of rows reported by getCount; positions 0 to 9 have their own styling and handlers,
	 * and any higher position falls to the default branch.
	 */
	int count;
	/**
	 * Row labels parsed as HTML and looked up by position. They must hold at least count entries,
	 * because the title is set from mStrings[position] after the try block, where an out-of-range
	 * index is not caught.
	 */
	String[] mStrings;
	
	int getSetting;
	int getHelper;
	
	int getBackup;
	int getLoad;
	
	int getShared;

	int getTheme;
	
	/**
	 * Built once in the constructor and passed to both startService and stopService by every
	 * service toggle, so start and stop always target PendingService.
	 */
	Intent intent;
	/**
	 * Set to 1 after a row-1 click starts PendingService and to 0 after one stops it; the local
	 * variables named status in rows 5 and 6 shadow it.
	 */
	int status=0;

	Resources otherRes;

	
	/**
	 * Stores the array reference and context only; no row is built until the list calls getView.
	 */
	public Slider_Adapter(Context context, int count, String[] mStrings) {
		con=context;
		this.count=count;
		this.mStrings=mStrings;
		inflater=LayoutInflater.from(context);
		intent=new Intent(context,PendingService.class);
		
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Declared final so the anonymous listeners below can capture it and update this row's
		// check image when clicked.
		final ViewHolder holder = new ViewHolder();
		View rowView = inflater.inflate(R.layout.slider_getview, null);
		holder.icon = (ImageView) rowView.findViewById(R.id.icon);
		holder.title = (TextView) rowView.findViewById(R.id.title);
		holder.title1 = (TextView) rowView.findViewById(R.id.title1);
		holder.toggleRow = (LinearLayout) rowView.findViewById(R.id.lll);
		holder.check =  (ImageView) rowView.findViewById(R.id.title_ch1);
		holder.back = (LinearLayout) rowView.findViewById(R.id.rl); // 배경
				
		
		// Any exception thrown while styling a row is caught by the empty catch below. The row is
		// still given its title and returned, keeping whatever styling had been applied before the
		// throw.
		try {
			// 0, 3 and 7 are header rows with a darker background, grey text and padding. 1, 4, 5
			// and 6 are toggle rows that hide title and show toggleRow with title1 and the check
			// image. 2, 8 and 9 are plain rows that act on tap.
			switch (position) {
			
			case 0: 
				holder.back.setBackgroundColor(Color.parseColor("#141414"));
				holder.title.setTextSize(sizeDisplay(30));
				holder.title.setTextColor(Color.parseColor("#7a7a7a"));
				holder.icon.setVisibility(View.GONE);
				holder.back.setPadding(9,9,9,9);
				break;
				
			case 1: 
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.toggleRow.setVisibility(View.VISIBLE);
				holder.back.setBackgroundColor(Color.parseColor("#202020"));
				holder.title1.setTextSize(sizeDisplay(32));
				holder.title1.setTextColor(Color.parseColor("#e5e5e5"));
				holder.title1.setText(Html.fromHtml(mStrings[position].trim()));
				
				// The service state is stored as a string, not a boolean. A missing or empty
				// "start" counts as "off". Any value other than "on" or "off" leaves the check
				// image at its layout default.
				SharedPreferences sp = con.getSharedPreferences("wannaService", Context.MODE_PRIVATE);
				String on=sp.getString("start", "");
				if(on.equals(""))
					on="off";
				 if(on.equals("on")){
					holder.check.setBackgroundResource(R.drawable.btn_check_on);
				  }else if(on.equals("off")){
					holder.check.setBackgroundResource(R.drawable.btn_check_off);
				}
				 // 텍스트 선택
				 holder.title1.setOnClickListener(new OnClickListener() { 
					
					@Override
					public void onClick(View v) {
					   
						// The state is re-read from preferences on each click instead of being
						// cached. This keeps the three click targets (title1, toggleRow, check)
						// consistent with each other and with rows rebuilt later.
						SharedPreferences sp = con.getSharedPreferences("wannaService", Context.MODE_PRIVATE);
						String on=sp.getString("start", "");
						if(on.equals(""))
							on="off";
						
						// Flip rule: "off" becomes "on", the check shows on and PendingService
						// starts; "on" becomes "off" and the service stops. For example, a first
						// click with no stored value reads "" as "off", writes "on" and starts the
						// service. commit writes synchronously, so the next click reads the new
						// value.
						if(on.equals("off")){
							
							SharedPreferences.Editor ed=sp.edit();
							ed.putString("start", "on");
							ed.commit();

							holder.check.setBackgroundResource(R.drawable.btn_check_on);
							con.startService(intent);
							status = 1;
							
						}else if(on.equals("on")){
							SharedPreferences.Editor ed=sp.edit();
							ed.putString("start", "off");
							ed.commit();
							
							holder.check.setBackgroundResource(R.drawable.btn_check_off);
							con.stopService(intent);
							status = 0;
							
						}
					
					}
				});
						
				// Same flip as the title listener; the three click targets of this row share one
				// logic and must be changed together.
				holder.toggleRow.setOnClickListener(new OnClickListener() { // 배경클릭
					
					@Override
					public void onClick(View v) {
						
						SharedPreferences sp = con.getSharedPreferences("wannaService", Context.MODE_PRIVATE);
						String on=sp.getString("start", "");
						if(on.equals(""))
							on="off";
						
						if(on.equals("off")){
							
							SharedPreferences.Editor ed=sp.edit();
							ed.putString("start", "on");
							ed.commit();

							holder.check.setBackgroundResource(R.drawable.btn_check_on);
							con.startService(intent);
							status = 1;
							
						}else if(on.equals("on")){
							SharedPreferences.Editor ed=sp.edit();
							ed.putString("start", "off");
							ed.commit();
							
							holder.check.setBackgroundResource(R.drawable.btn_check_off);
							con.stopService(intent);	
							status = 0;
						}
					
					}
				});
				holder.check.setOnClickListener(new OnClickListener() { // 버튼 클릭
					
					@Override
					public void onClick(View v) {
						
						SharedPreferences sp = con.getSharedPreferences("wannaService", Context.MODE_PRIVATE);
						String on=sp.getString("start", "");
						if(on.equals(""))
							on="off";
						
						if(on.equals("off")){
							
							SharedPreferences.Editor ed=sp.edit();
							ed.putString("start", "on");
							ed.commit();

							holder.check.setBackgroundResource(R.drawable.btn_check_on);
							con.startService(intent);
							status = 1;
							
						}else if(on.equals("on")){
							SharedPreferences.Editor ed=sp.edit();
							ed.putString("start", "off");
							ed.commit();
							
							holder.check.setBackgroundResource(R.drawable.btn_check_off);
							con.stopService(intent);
							status = 0;
						}
					
					}
				});
				
				break;
				
			// Tapping the title or the row background opens the same icon-picker dialog; the two
			// listeners below are copies.
			case 2: // 알림 아이콘 선택
				holder.title.setTextSize(sizeDisplay(32));
				holder.title.setTextColor(Color.parseColor("#e5e5e5"));
				holder.title.setText(Html.fromHtml(mStrings[position].trim()));
				holder.back.setBackgroundColor(Color.parseColor("#202020"));

				// 텍스트 선택
				 holder.title.setOnClickListener(new OnClickListener() { 
					
					@Override
					public void onClick(View v) {
						// Created on each tap, so each tap shows a new dialog with a new grid
						// adapter.
						final Dialog dialog = new Dialog(con);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa333333")));
						View view = View.inflate(con, R.layout.dialog_grid, null);
						Button btn = (Button) view.findViewById(R.id.dialog_btn);
						GridView grid = (GridView) view.findViewById(R.id.dialog_grid);
						// The 36 cells match the 0 to 35 range accepted by the item-click guard,
						// and GridAdapter draws one icon per index.
						GridAdapter adapter = new GridAdapter(con, 36);
						grid.setAdapter(adapter);
						dialog.setContentView(view);
						dialog.show();
						
						// Stores the literal "default" instead of an index, so readers of
						// "select_notify" must handle both a number string and "default".
						btn.setOnClickListener(new OnClickListener() { // 기본값으로
							
							@Override
							public void onClick(View v) {
								SharedPreferences sp = con.getSharedPreferences("notify", Context.MODE_PRIVATE);
								SharedPreferences.Editor ed = sp.edit();
								ed.putString("select_notify", "default");
								ed.commit();
								
								// The service is stopped first and then started again only if
								// "start" is "on", so a running service restarts after the new
								// choice has been committed. When it is "off" it stays stopped.
								Intent it = new Intent(con, PendingService.class);
								con.stopService(it);
								String on1 = con.getSharedPreferences("wannaService", Context.MODE_PRIVATE).getString("start", "");
								if(on1.equals(""))
									on1="off";
								if(on1.equals("on")){
									con.stopService(it);
									con.startService(it);
								}else if(on1.equals("off")){
									con.stopService(it);
								}
								dialog.dismiss();
							}
						});
						
						grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							
							@Override
							public void onItemClick(AdapterView<?> parentView, View itemView, int itemPosition, long itemId) {
								SharedPreferences sp = con.getSharedPreferences("notify", Context.MODE_PRIVATE);
								// An empty value is first replaced by "default" and then
								// overwritten by the tapped index just below. After any tap in
								// range, the key holds an index.
								if(sp.getString("select_notify", "").equals("")){
									SharedPreferences.Editor ed = sp.edit();
									ed.putString("select_notify", "default");
									ed.commit();
								}
								SharedPreferences.Editor edit = sp.edit();
								// 선택한 아이콘 번호 저장
								if(itemPosition >= 0 && itemPosition < 36){
									edit.putString("select_notify", String.valueOf(itemPosition));
									edit.commit();
								}
								
								// Same restart sequence as the default button, so an icon choice
								// and a reset to default reach the running service the same way.
								Intent it = new Intent(con, PendingService.class);
								con.stopService(it);
								String on1 = con.getSharedPreferences("wannaService", Context.MODE_PRIVATE).getString("start", "");
								if(on1.equals(""))
									on1="off";
								if(on1.equals("on")){
									con.stopService(it);
									con.startService(it);
								}else if(on1.equals("off")){
									con.stopService(it);
								}
								dialog.dismiss();
							}
						});
					}
				});
						
				// Copy of the title handler so that a tap anywhere on the row opens the picker.
				holder.back.setOnClickListener(new OnClickListener() { // 배경클릭
					
					@Override
					public void onClick(View v) {
						final Dialog dialog = new Dialog(con);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa333333")));
						View view = View.inflate(con, R.layout.dialog_grid, null);
						Button btn = (Button) view.findViewById(R.id.dialog_btn);
						GridView grid = (GridView) view.findViewById(R.id.dialog_grid);
						GridAdapter adapter = new GridAdapter(con, 36);
						grid.setAdapter(adapter);
						dialog.setContentView(view);
						dialog.show();
						
						btn.setOnClickListener(new OnClickListener() { // 기본값으로
							
							@Override
							public void onClick(View v) {
								SharedPreferences sp = con.getSharedPreferences("notify", Context.MODE_PRIVATE);
								SharedPreferences.Editor ed = sp.edit();
								ed.putString("select_notify", "default");
								ed.commit();
								
								Intent it = new Intent(con, PendingService.class);
								con.stopService(it);
								String on1 = con.getSharedPreferences("wannaService", Context.MODE_PRIVATE).getString("start", "");
								if(on1.equals(""))
									on1="off";
								if(on1.equals("on")){
									con.stopService(it);
									con.startService(it);
								}else if(on1.equals("off")){
									con.stopService(it);
								}
								dialog.dismiss();
							}
						});
						
						grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							
							@Override
							public void onItemClick(AdapterView<?> parentView, View itemView, int itemPosition, long itemId) {
								SharedPreferences sp = con.getSharedPreferences("notify", Context.MODE_PRIVATE);
								if(sp.getString("select_notify", "").equals("")){
									SharedPreferences.Editor ed = sp.edit();
									ed.putString("select_notify", "default");
									ed.commit();
								}
								SharedPreferences.Editor edit = sp.edit();
								// 선택한 아이콘 번호 저장
								if(itemPosition >= 0 && itemPosition < 36){
									edit.putString("select_notify", String.valueOf(itemPosition));
									edit.commit();
								}
								
								Intent it = new Intent(con, PendingService.class);
								con.stopService(it);
								String on1 = con.getSharedPreferences("wannaService", Context.MODE_PRIVATE).getString("start", "");
								if(on1.equals(""))
									on1="off";
								if(on1.equals("on")){
									con.stopService(it);
									con.startService(it);
								}else if(on1.equals("off")){
									con.stopService(it);
								}
								dialog.dismiss();
							}
						});
					}
				});
				break;
			// Header row, styled the same as rows 0 and 7.
			case 3: 
				holder.back.setBackgroundColor(Color.parseColor("#141414"));
				holder.title.setTextSize(sizeDisplay(30));
				holder.title.setTextColor(Color.parseColor("#7a7a7a"));
				holder.icon.setVisibility(View.GONE);
				holder.back.setPadding(9,9,9,9);
				
				break;
				
			case 4: 
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.toggleRow.setVisibility(View.VISIBLE);
				holder.back.setBackgroundColor(Color.parseColor("#202020"));
				holder.title1.setTextSize(sizeDisplay(32));
				holder.title1.setTextColor(Color.parseColor("#e5e5e5"));
				holder.title1.setText(Html.fromHtml(mStrings[position].trim()));
				
				// With readAgain false, the defaults from the preferences XML are applied only to
				// keys never set before, so stored user choices survive each redraw.
				PreferenceManager.setDefaultValues(con, R.xml.preferences, false);
				final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(con);

				
				// The false passed here applies only if the key has no value after the defaults
				// are applied. This row changes only the preference; it starts or stops nothing.
				boolean onStart = pref.getBoolean("onstart", false);
				
				 if(onStart){
					holder.check.setBackgroundResource(R.drawable.btn_check_on);
				  }else{
					holder.check.setBackgroundResource(R.drawable.btn_check_off);
				}
				 // 텍스트 선택
				 holder.title1.setOnClickListener(new OnClickListener() { 
					
					@Override
					public void onClick(View v) {
						// Reads the current value on each click, so the title, row and check
						// listeners stay in step.
						boolean pp = pref.getBoolean("onstart", false);


							if(pp){
								SharedPreferences.Editor ed = pref.edit();
								
								ed.putBoolean("onstart", false);
								ed.commit();
								
								holder.check.setBackgroundResource(R.drawable.btn_check_off);
								
							}else{
								SharedPreferences.Editor ed = pref.edit();
								ed.putBoolean("onstart", true);
								ed.commit();
								
								holder.check.setBackgroundResource(R.drawable.btn_check_on);
							}

					}
				});
						
				// Same flip as the title listener, repeated for the row background.
				holder.toggleRow.setOnClickListener(new OnClickListener() { // 배경클릭
					
					@Override
					public void onClick(View v) {
						boolean pp = pref.getBoolean("onstart", false);


						if(pp){
							SharedPreferences.Editor ed = pref.edit();
							
							ed.putBoolean("onstart", false);
							ed.commit();
							
							holder.check.setBackgroundResource(R.drawable.btn_check_off);
							
						}else{
							SharedPreferences.Editor ed = pref.edit();
							ed.putBoolean("onstart", true);
							ed.commit();
							
							holder.check.setBackgroundResource(R.drawable.btn_check_on);
						}

					}
				});
				// Same flip again for the check image itself.
				holder.check.setOnClickListener(new OnClickListener() { // 버튼 클릭
					
					@Override
					public void onClick(View v) {
						boolean pp = pref.getBoolean("onstart", false);


						if(pp){
							SharedPreferences.Editor ed = pref.edit();
							
							ed.putBoolean("onstart", false);
							ed.commit();
							
							holder.check.setBackgroundResource(R.drawable.btn_check_off);
							
						}else{
							SharedPreferences.Editor ed = pref.edit();
							ed.putBoolean("onstart", true);
							ed.commit();
							
							holder.check.setBackgroundResource(R.drawable.btn_check_on);
						}

					}
				});
				
				break;
				
			case 5: // dimScreen

				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.toggleRow.setVisibility(View.VISIBLE);
				holder.back.setBackgroundColor(Color.parseColor("#202020"));
				holder.title1.setTextSize(sizeDisplay(32));
				holder.title1.setTextColor(Color.parseColor("#e5e5e5"));
				holder.title1.setText(Html.fromHtml(mStrings[position].trim()));
				
				PreferenceManager.setDefaultValues(con, R.xml.preferences, false);
				final SharedPreferences prefDim = PreferenceManager.getDefaultSharedPreferences(con);

				
				// Unlike "onstart", this key reads as true when it is absent.
				boolean dimOn = prefDim.getBoolean("dimscreen", true);
				
				 if(dimOn){
					holder.check.setBackgroundResource(R.drawable.btn_check_on);
				  }else{
					holder.check.setBackgroundResource(R.drawable.btn_check_off);
				}
				 // 텍스트 선택
				 holder.title1.setOnClickListener(new OnClickListener() { 
					
					@Override
					public void onClick(View v) {
						// This local status holds the flash state read from the static
						// GalaxyTorchActivity.isStatus. While it is true the preference is left
						// unchanged and a short toast is shown instead.
						boolean status = false;
						try {
							status = GalaxyTorchActivity.isStatus;
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(!status){
							// Flip rule: true becomes false and the check shows off; false becomes
							// true and the check shows on.
							boolean pp = prefDim.getBoolean("dimscreen", true);


								if(pp){
									SharedPreferences.Editor ed = prefDim.edit();
									
									ed.putBoolean("dimscreen", false);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_off);
									
								}else{
									SharedPreferences.Editor ed = prefDim.edit();
									ed.putBoolean("dimscreen", true);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_on);
								}
						}else{
							Toast.makeText(con,
									"플래시 ON상태에서는 화면밝기를 수정할수 없습니다", Toast.LENGTH_SHORT)
									.show();
						}

					}
				});
						
				// Same flash-state gate and flip as the title listener.
				holder.toggleRow.setOnClickListener(new OnClickListener() { // 배경클릭
					
					@Override
					public void onClick(View v) {
						boolean status = false;
						try {
							status = GalaxyTorchActivity.isStatus;
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(!status){
							boolean pp = prefDim.getBoolean("dimscreen", true);


								if(pp){
									SharedPreferences.Editor ed = prefDim.edit();
									
									ed.putBoolean("dimscreen", false);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_off);
									
								}else{
									SharedPreferences.Editor ed = prefDim.edit();
									ed.putBoolean("dimscreen", true);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_on);
								}
						}else{
							Toast.makeText(con,
									"플래시 ON상태에서는 화면밝기를 수정할수 없습니다", Toast.LENGTH_SHORT)
									.show();
						}

					}
				});
				// Same gate and flip for the check image.
				holder.check.setOnClickListener(new OnClickListener() { // 버튼 클릭
					
					@Override
					public void onClick(View v) {
						boolean status = false;
						try {
							status = GalaxyTorchActivity.isStatus;
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(!status){
							boolean pp = prefDim.getBoolean("dimscreen", true);


								if(pp){
									SharedPreferences.Editor ed = prefDim.edit();
									
									ed.putBoolean("dimscreen", false);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_off);
									
								}else{
									SharedPreferences.Editor ed = prefDim.edit();
									ed.putBoolean("dimscreen", true);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_on);
								}
						}else{
							Toast.makeText(con,
									"플래시 ON상태에서는 화면밝기를 수정할수 없습니다", Toast.LENGTH_SHORT)
									.show();
						}

					}
				});
				
				break;
				
			case 6: // VIBERATION

				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.toggleRow.setVisibility(View.VISIBLE);
				holder.back.setBackgroundColor(Color.parseColor("#202020"));
				holder.title1.setTextSize(sizeDisplay(32));
				holder.title1.setTextColor(Color.parseColor("#e5e5e5"));
				holder.title1.setText(Html.fromHtml(mStrings[position].trim()));
				
				PreferenceManager.setDefaultValues(con, R.xml.preferences, false);
				final SharedPreferences prefVibe = PreferenceManager.getDefaultSharedPreferences(con);

				
				// Chooses the initial check image only; clicks read the key again before flipping
				// it.
				boolean viberOn = prefVibe.getBoolean("viberation", false);
				
				 if(viberOn){
					holder.check.setBackgroundResource(R.drawable.btn_check_on);
				  }else{
					holder.check.setBackgroundResource(R.drawable.btn_check_off);
				}
				 // 텍스트 선택
				 holder.title1.setOnClickListener(new OnClickListener() { 
					
					@Override
					public void onClick(View v) {
						// Same flash-state gate as the dim row, with its own toast while the flash
						// is on.
						boolean status = false;
						try {
							status = GalaxyTorchActivity.isStatus;
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(!status){
							boolean pp = prefVibe.getBoolean("viberation", true);


								if(pp){
									SharedPreferences.Editor ed = prefVibe.edit();
									
									ed.putBoolean("viberation", false);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_off);
									
								}else{
									SharedPreferences.Editor ed = prefVibe.edit();
									ed.putBoolean("viberation", true);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_on);
								}
						}else{
							Toast.makeText(con,
									"플래시 ON상태에서는 진동설정을 수정할수 없습니다", Toast.LENGTH_SHORT)
									.show();
						}

					}
				});
						
				holder.toggleRow.setOnClickListener(new OnClickListener() { // 배경클릭
					
					@Override
					public void onClick(View v) {
						boolean status = false;
						try {
							status = GalaxyTorchActivity.isStatus;
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(!status){
							boolean pp = prefVibe.getBoolean("viberation", true);


								if(pp){
									SharedPreferences.Editor ed = prefVibe.edit();
									
									ed.putBoolean("viberation", false);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_off);
									
								}else{
									SharedPreferences.Editor ed = prefVibe.edit();
									ed.putBoolean("viberation", true);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_on);
								}
						}else{
							Toast.makeText(con,
									"플래시 ON상태에서는 진동설정을 수정할수 없습니다", Toast.LENGTH_SHORT)
									.show();
						}

					}
				});
				holder.check.setOnClickListener(new OnClickListener() { // 버튼 클릭
					
					@Override
					public void onClick(View v) {
						boolean status = false;
						try {
							status = GalaxyTorchActivity.isStatus;
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(!status){
							// Flip rule as in the other boolean rows: the stored value is inverted
							// and the check image follows it.
							boolean pp = prefVibe.getBoolean("viberation", true);


								if(pp){
									SharedPreferences.Editor ed = prefVibe.edit();
									
									ed.putBoolean("viberation", false);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_off);
									
								}else{
									SharedPreferences.Editor ed = prefVibe.edit();
									ed.putBoolean("viberation", true);
									ed.commit();
									
									holder.check.setBackgroundResource(R.drawable.btn_check_on);
								}
						}else{
							Toast.makeText(con,
									"플래시 ON상태에서는 진동설정을 수정할수 없습니다", Toast.LENGTH_SHORT)
									.show();
						}

					}
				});
				break;
				
			// Third header row, same style as rows 0 and 3.
			case 7: 
				holder.back.setBackgroundColor(Color.parseColor("#141414"));
				holder.title.setTextSize(sizeDisplay(30));
				holder.title.setTextColor(Color.parseColor("#7a7a7a"));
				holder.icon.setVisibility(View.GONE);
				holder.back.setPadding(9,9,9,9);
				break;
				
			
			// Tapping the title or the background launches another installed package through its
			// launch intent.
			case 8: 
				holder.back.setBackgroundColor(Color.parseColor("#202020"));
				holder.title.setTextSize(sizeDisplay(32));
				holder.title.setTextColor(Color.parseColor("#e5e5e5"));
				holder.title.setText(Html.fromHtml(mStrings[position].trim()));

		
				// 텍스트 선택
				 holder.title.setOnClickListener(new OnClickListener() { 
					
					@Override
					public void onClick(View v) {
						
						// The launched activity receives the extra "getKey" with the value
						// "com.dorvilix.flash.action".
						Intent it=con.getPackageManager().getLaunchIntentForPackage("com.dorvilix.thetheme");
						it.putExtra("getKey", "com.dorvilix.flash.action");
						con.startActivity(it);
					
					}
				});
						
				holder.back.setOnClickListener(new OnClickListener() { // 배경클릭
					
					@Override
					public void onClick(View v) {
						
						Intent it=con.getPackageManager().getLaunchIntentForPackage("com.dorvilix.thetheme");
						it.putExtra("getKey", "com.dorvilix.flash.action");
						con.startActivity(it);

					}
				});
				break;
				
			// Tapping the title or the background opens a fixed web address with ACTION_VIEW,
			// which the system hands to an app that can show it.
			case 9:
				holder.back.setBackgroundColor(Color.parseColor("#202020"));
				holder.title.setTextSize(sizeDisplay(32));
				holder.title.setTextColor(Color.parseColor("#e5e5e5"));
				holder.title.setText(Html.fromHtml(mStrings[position].trim()));

		
				// 텍스트 선택
				 holder.title.setOnClickListener(new OnClickListener() { 
					
					@Override
					public void onClick(View v) {
						Intent it=new Intent(Intent.ACTION_VIEW,Uri.parse("http://cafe.naver.com/phonkuk2/28004"));
						con.startActivity(it);
					
					}
				});
						
				holder.back.setOnClickListener(new OnClickListener() { // 배경클릭
					
					@Override
					public void onClick(View v) {
						
						Intent it=new Intent(Intent.ACTION_VIEW,Uri.parse("http://cafe.naver.com/phonkuk2/28004"));
						con.startActivity(it);
						 
					}
				});
				break;

			// Positions past 9 keep the layout's default styling and get no click handling; they
			// still receive their title below.
			default:
				break;
			}
		} catch (Exception e) {
		}
		
		// Runs for every row after the switch, including toggle rows where the title view is
		// hidden and rows whose case already set the same text.
		holder.title.setText(Html.fromHtml(mStrings[position].trim()));

		return rowView;
	}
	
	/**
	 * Holds the views found in one inflated row. It is not stored as a view tag; each getView call
	 * makes a new one.
	 */
	private static class ViewHolder {
		ImageView icon,check;
		TextView title,title1;
	
		LinearLayout back,toggleRow;
	}
	
	/**
	 * Divides the given value by the display density and truncates. For example, 32 at density 2.0
	 * gives 16, and at density 1.5 gives 21. Callers pass the result to setTextSize, which reads
	 * it as scaled pixels.
	 */
	public int sizeDisplay(int px) { 
		float density = con.getResources().getDisplayMetrics().density; 
		return (int) (px / density); 
	}

	/**
	 * Supplies the cells of the icon-picker grid, one image per index, using the outer inflater.
	 */
	public class GridAdapter extends BaseAdapter{
		Context context;
		int count;
		/**
		 * scount sets how many cells the grid shows; the caller passes 36.
		 */
		public GridAdapter(Context con, int scount) {
			context=con;
			count = scount;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			View tview;

			tview = inflater.inflate(R.layout.inner_notify, null);

			holder.iv=(ImageView)tview.findViewById(R.id.inner_iv);
			switch(position){
			case 0:
				holder.iv.setBackgroundResource(R.drawable.m1);
			 	break;
			case 1:
				holder.iv.setBackgroundResource(R.drawable.m2);
				break;
			case 2:
				holder.iv.setBackgroundResource(R.drawable.m3);
			 	break;
			case 3:
				holder.iv.setBackgroundResource(R.drawable.m4);
				break;
			case 4:
				holder.iv.setBackgroundResource(R.drawable.m5);
			 	break;
			case 5:
				holder.iv.setBackgroundResource(R.drawable.m6);
				break;
			case 6:
				holder.iv.setBackgroundResource(R.drawable.m7);
			 	break;
			case 7:
				holder.iv.setBackgroundResource(R.drawable.m8);
				break;
			case 8:
				holder.iv.setBackgroundResource(R.drawable.m9);
			 	break;
			case 9:
				holder.iv.setBackgroundResource(R.drawable.m10);
				break;
			case 10:
				holder.iv.setBackgroundResource(R.drawable.m11);
			 	break;
			case 11:
				holder.iv.setBackgroundResource(R.drawable.m12);
				break;
			case 12:
				holder.iv.setBackgroundResource(R.drawable.m13);
			 	break;
			case 13:
				holder.iv.setBackgroundResource(R.drawable.m14);
				break;
			case 14:
				holder.iv.setBackgroundResource(R.drawable.m15);
			 	break;
			case 15:
				holder.iv.setBackgroundResource(R.drawable.m16);
				break;
			case 16:
				holder.iv.setBackgroundResource(R.drawable.m17);
			 	break;
			case 17:
				holder.iv.setBackgroundResource(R.drawable.m18);
				break;
			case 18:
				holder.iv.setBackgroundResource(R.drawable.m19);
			 	break;
			case 19:
				holder.iv.setBackgroundResource(R.drawable.m20);
				break;
			case 20:
				holder.iv.setBackgroundResource(R.drawable.m21);
			 	break;
			case 21:
				holder.iv.setBackgroundResource(R.drawable.m22);
				break;
			case 22:
				holder.iv.setBackgroundResource(R.drawable.m23);
			 	break;
			case 23:
				holder.iv.setBackgroundResource(R.drawable.m24);
				break;
			case 24:
				holder.iv.setBackgroundResource(R.drawable.m25);
			 	break;
			case 25:
				holder.iv.setBackgroundResource(R.drawable.m26);
				break;
			case 26:
				holder.iv.setBackgroundResource(R.drawable.m27);
			 	break;
			case 27:
				holder.iv.setBackgroundResource(R.drawable.m28);
				break;
			case 28:
				holder.iv.setBackgroundResource(R.drawable.m29);
			 	break;
			case 29:
				holder.iv.setBackgroundResource(R.drawable.m30);
				break;
			case 30:
				holder.iv.setBackgroundResource(R.drawable.m31);
			 	break;
			case 31:
				holder.iv.setBackgroundResource(R.drawable.m32);
				break;
			case 32:
				holder.iv.setBackgroundResource(R.drawable.m33);
			 	break;
			case 33:
				holder.iv.setBackgroundResource(R.drawable.m34);
				break;
			case 34:
				holder.iv.setBackgroundResource(R.drawable.m35);
			 	break;
			case 35:
				holder.iv.setBackgroundResource(R.drawable.m36);
				break;
			}
			
			return tview;
		}
		/**
		 * Holds the single image view of one grid cell, filled right after inflation.
		 */
		public class Holder{
			ImageView iv;
		}
	}
	
	
}
