/*
 * Second picker screen: shows the images of one album in a selectable grid, with back and confirm
 * actions in the action bar.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;

import java.util.List;

public class UploadImageActivity extends Activity {

	PhotoSelectAdapter adapter;
	private GridView gridView;
	private AlbumManager albumManager;
	private List photoItems;
	
	private Handler handler = new UploadHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_image_grid);
		
		albumManager = AlbumManager.getInstance();
		albumManager.init(getApplicationContext());
		
		// The bucket's PhotoItem list, put in the intent by AlbumItemClickListener.
		photoItems = (List) getIntent().getSerializableExtra("imagelist");
		
		gridView = (GridView) this.findViewById(R.id.upload_album_gridview);
		// A transparent selector hides the grid's default tap highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter gets the handler, whose message 0 shows the limit toast.
		adapter = new PhotoSelectAdapter(this, photoItems, handler);
		gridView.setAdapter(adapter);
		adapter.setSelectionListener(new AddPicCallback(this));
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
		
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.upload_list_title);
		actionBar.setHomeAction(new ImageActionBarBackListener(this));
		// The confirm action reads adapter.selectedPaths, which works here because the adapter is
		// created earlier in onCreate, before the action can be tapped.
		actionBar.addAction(new ImageOkListener(this));
	}
	
}
