/*
 * First picker screen: loads the device's albums and shows them in a grid; tapping one opens its
 * images.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;

import java.util.List;

public class UploadAlbumActivity extends Activity {

	private GridView gridView;
	private AlbumManager albumManager;
	private AlbumAdapter adapter;
	List albums;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_album);
		
		albumManager = AlbumManager.getInstance();
		// Passes the application context, since the singleton keeps the first context it gets for
		// the life of the process.
		albumManager.init(getApplicationContext());
		
		// Runs the media scan on the UI thread on first use; later visits reuse the cached
		// buckets.
		albums = albumManager.loadBuckets(false);
		
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.upload_album_title);
		actionBar.setHomeAction(new ActionBarBackListener(this));
		
		gridView = (GridView) this.findViewById(R.id.upload_album_gridview);
		adapter = new AlbumAdapter(this, albums);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AlbumItemClickListener(this));
	}  
	
}
