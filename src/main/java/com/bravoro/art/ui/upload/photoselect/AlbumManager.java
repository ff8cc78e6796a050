/*
 * Scans the device's external image store once per process and groups every image into albums
 * keyed by bucket id. The first loadBuckets call runs two MediaStore queries on the calling
 * thread: one maps image ids to thumbnail file paths, and the next walks all images, attaching
 * each to its bucket with its thumbnail path from that map. Results stay in the singleton, so
 * later calls only copy the cached buckets into a new list. init must run before the first load,
 * because the queries use the resolver it sets.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AlbumManager {
    /**
     * Created lazily by getInstance and shared by both upload activities.
     */
    private static AlbumManager instance;
    //context, to get Content Resolver
    private Context context;
    //ContentResolver, to get media data
    private ContentResolver resolver;
    //store thumbnails, image id -> thumbnail path
    private HashMap thumbnailPaths = new HashMap();
    
    //bucket id -> bucket
    private HashMap buckets = new HashMap();
    
    /**
     * Set after the first full scan; while it is true, loadBuckets skips the queries even if the
     * image store has changed.
     */
    private boolean loaded = false;
    
    public static AlbumManager getInstance() {
    	if (instance == null) {
    		instance = new AlbumManager();
		}
    	return instance;
    }
    private AlbumManager() {
    	
    }
	/**
	 * Only the first context is kept; later calls, from either activity, leave the resolver
	 * unchanged.
	 */
	public final void init(Context context) {
		if (this.context == null) {
			this.context = context;
			this.resolver = this.context.getContentResolver();
        }
	}

	private String tag = this.getClass().getSimpleName();
	
	public final List loadBuckets(boolean force) {
		if (!loaded) {
			
			//log time
			long time = System.currentTimeMillis();
			
			//////////////////////////////////
			//get thumbnails
			
			String[] thumbnailProjection = { 
					MediaStore.Images.Thumbnails._ID,
					MediaStore.Images.Thumbnails.IMAGE_ID, 
					MediaStore.Images.Thumbnails.DATA };
																					
			//////////////////////////////////
			//all thumbnails
			Cursor cursor = resolver.query(
					MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
					thumbnailProjection, null, null, null);
			
			// An empty result leaves the thumbnail map empty; images then get a null
			// thumbnailPath.
			if (cursor.moveToFirst()) {
				
				int rid = cursor
						.getColumnIndex(MediaStore.Images.Thumbnails._ID);
				int pid = cursor
						.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
				int data = cursor
						.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
				do {
					
					int _id = cursor.getInt(rid);
					int image_id = cursor.getInt(pid);
					String path = cursor.getString(data);
					// Keyed by the image id as a string, e.g. 42 becomes "42", so it matches the
					// _ID string read from the image cursor below.
					this.thumbnailPaths.put(""+image_id, path);
					
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			//////////////////////////////////
			//get images
			
			String[] imageProjection = new String[] { 
					Media._ID, 
					Media.BUCKET_ID,
					Media.PICASA_ID,
					Media.DATA, 
					Media.DISPLAY_NAME, 
					Media.TITLE, 
					Media.SIZE,
					Media.BUCKET_DISPLAY_NAME, };
			
			//////////////////////////////////
			// all images
			cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, imageProjection,
					null, null, null);
			
			if (cursor.moveToFirst()) {
				
				// indexes
				int idc = cursor.getColumnIndexOrThrow(Media._ID);
				int pdc = cursor.getColumnIndexOrThrow(Media.DATA);
				int ndc = cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME);
				int tdc = cursor.getColumnIndexOrThrow(Media.TITLE);
				int sdc = cursor.getColumnIndexOrThrow(Media.SIZE);
				int vdc = cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
				int bic = cursor.getColumnIndexOrThrow(Media.BUCKET_ID);
				int pic = cursor.getColumnIndexOrThrow(Media.PICASA_ID);
				
				//total count of images
				int count = cursor.getCount();
				
				do {
					
					String imageId = cursor.getString(idc);
					String name = cursor.getString(ndc);
					String path = cursor.getString(pdc);
					String title = cursor.getString(tdc);
					String size = cursor.getString(sdc);
					String bucketName = cursor.getString(vdc);
					String bucketId = cursor.getString(bic);
					String picasaId = cursor.getString(pic);
				
					Log.i(tag, imageId + ", bucketId: " + bucketId
							+ ", picasaId: " + picasaId + " name:" + name
							+ " path:" + path + " title: " + title + " size: "
							+ size + " bucket: " + bucketName + "---");
					
					// Group by bucket id: the first image of a bucket creates the bucket, which
					// takes its display name from that row.
					AlbumBucket bucket = (AlbumBucket) buckets.get(bucketId);
					if (bucket == null) {
						bucket = new AlbumBucket();
						buckets.put(bucketId, bucket);
						bucket.items = new ArrayList();
						bucket.name = bucketName;
					}
					// count rises with every added item, so it always equals items.size().
					bucket.count++;
					PhotoItem item = new PhotoItem();
					item.id = imageId;
					item.path = path;
					// Null when the image has no thumbnail row; AsyncImageLoader then decodes the
					// full image path instead.
					item.thumbnailPath = (String) thumbnailPaths.get(imageId);
					bucket.items.add(item);
									
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			for (Map.Entry entry : (Set<Map.Entry>) buckets.entrySet()) {
				AlbumBucket bucket = (AlbumBucket) entry.getValue();
				Log.d(tag, entry.getKey() + ", " + bucket.name + ", " + bucket.count + " ---------- ");
				for (int i = 0; i < bucket.items.size(); i++) {
					PhotoItem item = (PhotoItem) bucket.items.get(i);
					Log.d(tag, "----- " + item.id + ", " + item.path + ", " + item.thumbnailPath);
				}
			}
			
			// Marked loaded even when no images were found, so an empty result is cached too.
			loaded = true;
			long time2 = System.currentTimeMillis();
			Log.d(tag, "use time: " + (time2 - time) + " ms");
		}
		
		// A new list on each call, in HashMap order, which need not match the scan order; the
		// bucket objects themselves are shared.
		List retBuckets = new ArrayList();
		for (Map.Entry entry : (Set<Map.Entry>) buckets.entrySet()) {
			retBuckets.add((AlbumBucket) entry.getValue());
		}
		return retBuckets;
	}

}
