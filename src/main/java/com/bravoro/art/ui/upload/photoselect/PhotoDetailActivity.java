/*
 * Full-screen pager over the current selection that lets the user delete photos and then confirm
 * or discard the result.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.bravoro.art.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailActivity extends Activity {

	/**
	 * A copy of the shared selection, so deletions stay local until the enter button publishes
	 * this list.
	 */
	List photos = new ArrayList();
	PhotoPagerAdapter adapter;
	/**
	 * Index of the page on screen, kept up to date by PageChangeListener; starts at 0.
	 */
	int currentPosition;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_photo_detail);
		
		for (int i = 0; i < SelectedPhotos.selected.size(); i ++) {
			photos.add(SelectedPhotos.selected.get(i));
		}		
		
		((Button) findViewById(R.id.photo_bt_exit)).setOnClickListener(new FinishClickListener(this));
		((Button) findViewById(R.id.photo_bt_del)).setOnClickListener(new DeleteClickListener(this));
		((Button) findViewById(R.id.photo_bt_enter)).setOnClickListener(new EnterClickListener(this));
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		adapter = new PhotoPagerAdapter(this);
		adapter.loadPages(photos);
		
		viewPager.setAdapter(adapter);
		
		// Opens on the page given by the "ID" extra, or on the first page when the extra is
		// absent.
		viewPager.setCurrentItem(this.getIntent().getIntExtra("ID", 0));
	}
	
	private OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	
	
}
