/*
 * Robolectric tests for the upload screens: the profile portrait, the list of the user's uploads
 * with refresh and paging, and the form that creates, edits or deletes an artwork, along with
 * choosing and previewing device photos. HTTP goes to StubServer, whose lastParams and lastFiles
 * show what the app sent, and DeviceMedia answers the app's MediaStore queries and file scans.
 * setUp signs a user in and calls deviceWithPhotos, which resets the static state the tests share.
 * Robolectric only records screens the app starts for a result, so helpers build them from the
 * recorded intent and hand their results back by hand.
 */
package com.bravoro.art;

import static com.bravoro.art.AppTestSupport.idle;
import static com.bravoro.art.AppTestSupport.openNext;
import static com.bravoro.art.AppTestSupport.visibleTexts;
import static com.bravoro.art.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravoro.art.ui.base.MyApplication;
import com.bravoro.art.ui.mainfeed.ArticleDetailActivity;
import com.bravoro.art.ui.setting.ChannelItem;
import com.bravoro.art.ui.setting.SelectChannelActivity;
import com.bravoro.art.ui.setting.UserInfo;
import com.bravoro.art.ui.upload.UploadArticle;
import com.bravoro.art.ui.upload.UploadDetailActivity;
import com.bravoro.art.ui.upload.UploadListActivity;
import com.bravoro.art.ui.upload.UploadPic;
import com.bravoro.art.ui.upload.photoselect.AlbumManager;
import com.bravoro.art.ui.upload.photoselect.PhotoDetailActivity;
import com.bravoro.art.ui.upload.photoselect.SelectedPhotos;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J15 portrait, J18 my uploads, J19 upload / edit, J20 delete, J21 photos from the device, J22 preview. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {

	/** The device's MediaStore: the photos the test wrote, in one bucket; turns camera files into content Uris. */
	public static class DeviceMedia extends ContentProvider {
		/**
		 * Static because Robolectric.setupContentProvider creates the provider instance itself;
		 * tests reach it only through these fields, which deviceWithPhotos empties before
		 * refilling.
		 */
		static final List<File> photos = new ArrayList<>();
		/**
		 * Every Uri that call handed out, mapped to the path it was given; takePhoto looks the
		 * camera's output Uri up here to know which file to write.
		 */
		static final Map<Uri, File> scanned = new HashMap<>();

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);  // no thumbnails; photos in AlbumManager's column order
			// A Uri whose path contains thumbnails gets an empty cursor. Any other query returns
			// every photo whatever its selection, arguments or order, with ids from 1, so three
			// photos get ids 1, 2 and 3.
			for (int i = 0; !uri.getPath().contains("thumbnails") && i < photos.size(); i++) {
				File photo = photos.get(i);
				cursor.addRow(new Object[] {i + 1, "7", null, photo.getPath(), photo.getName(), "p" + i, photo.length(), "Camera"});
			}
			return cursor;
		}

		@Override
		public Bundle call(String method, String path, Bundle extras) {  // MediaStore.scanFile
			// Uris are numbered by how many scans came before: the first call yields
			// .../media/100, the second .../media/101.
			Uri uri = Uri.parse("content://media/external/images/media/" + (100 + scanned.size()));
			scanned.put(uri, new File(path));
			Bundle reply = new Bundle();
			reply.putParcelable(Intent.EXTRA_STREAM, uri);
			return reply;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// Runs before every test; the error test's null check on lastParams needs no earlier
		// article/Upload to be remembered.
		StubServer.reset();
		// User id 1 is what j15 expects as the portrait's userid and what j18 passes when it posts
		// uploads directly.
		UserInfo alice = new UserInfo();
		alice.setUserId("1");
		alice.setUserName("alice");
		((MyApplication) RuntimeEnvironment.getApplication()).setUserSettings(alice);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// One photo by default; tests that need more call deviceWithPhotos again, which starts
		// over from empty.
		deviceWithPhotos(1);
	}

	/** Puts the given number of photos on the device (external cache dir) and registers its MediaStore. */
	private static List<File> deviceWithPhotos(int count) throws Exception {
		// Setting the static instance to null makes the next use of AlbumManager build a new one,
		// so it sees this call's photos rather than an earlier test's.
		Field albums = AlbumManager.class.getDeclaredField("instance");  // reads MediaStore once per process
		albums.setAccessible(true);
		albums.set(null, null);
		// The selection is static, so picks left from an earlier test would count toward the
		// four-photo limit.
		SelectedPhotos.selected.clear();
		DeviceMedia.photos.clear();
		DeviceMedia.scanned.clear();
		for (int i = 0; i < count; i++) {
			File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo" + i + ".png");
			// Each photo is 40 + i px wide, so photo0 is 40×30 and photo2 is 42×30: different
			// files whose exact bytes can be told apart.
			ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
			DeviceMedia.photos.add(photo);
		}
		// media is MediaStore's authority, so the app's MediaStore Uris resolve to DeviceMedia.
		Robolectric.setupContentProvider(DeviceMedia.class, "media");
		return DeviceMedia.photos;
	}

	/** Plays the camera the activity started: writes a photo where the intent asked, returns OK. */
	private static byte[] takePhoto(Activity activity) throws Exception {
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The output Uri must be one DeviceMedia.call produced; any other gives null here, and
		// ImageIO.write then throws IllegalArgumentException.
		File target = DeviceMedia.scanned.get(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// 48 px wide, the width j15 waits for on the portrait.
		ImageIO.write(new BufferedImage(48, 36, BufferedImage.TYPE_INT_RGB), "png", target);
		// No data intent comes back, so only the file at the output Uri carries the photo.
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		return Files.readAllBytes(target.toPath());
	}

	private static View popupButton(int id) {
		// Reads the latest popup of the whole application, so the click that opens the popup must
		// come just before.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** Popup's album button: the bucket, taps on the given photos, OK. */
	private static void pickFromAlbum(Activity from, int... photos) {
		popupButton(R.id.upload_select_photo_pic_btn).performClick();
		Activity album = openNext(from);
		// With three photos the single bucket row reads Camera and 3.
		assertEquals(List.of("Camera", String.valueOf(DeviceMedia.photos.size())), visibleTexts(album).subList(2, 4));
		GridView buckets = album.findViewById(R.id.upload_album_gridview);
		buckets.performItemClick(buckets.getChildAt(0), 0, 0);
		Activity images = openNext(album);
		GridView grid = images.findViewById(R.id.upload_album_gridview);
		// The values are grid positions of photos, tapped in the order given.
		for (int i : photos) {
			grid.getChildAt(i).findViewById(R.id.upload_image_item_icon).performClick();
		}
		// Action-bar child 3 is the OK button; idle then runs pending work before the caller
		// checks the outcome.
		action(images, 3).performClick();
		idle(100);
	}

	private static Set<String> selectedPaths() {
		// A TreeSet drops the order photos were chosen in, so callers compare with Set.of.
		Set<String> paths = new TreeSet<>();
		for (Object pic : SelectedPhotos.selected) {
			paths.add(((UploadPic) pic).getPath());
		}
		return paths;
	}

	private static View action(Activity activity, int child) {
		return ((ViewGroup) activity.findViewById(R.id.actionbar)).getChildAt(child);
	}

	/** The text of the app's last tip (a toast with a custom view). */
	private static String tip() {
		// Null before any toast. The tips use a custom view, so the text is read from its
		// toast_text view; the plain toast in atMostFourPhotosCanBeChosen is read with
		// getTextOfLatestToast instead.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	private static ListView listOf(Activity activity) {
		ViewGroup pull = activity.findViewById(R.id.pull_refresh_listview);
		// Takes the pull-to-refresh layout's last child as the list.
		return (ListView) pull.getChildAt(pull.getChildCount() - 1);
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<>();
		// Adapter positions count header rows, so reading starts after them.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			titles.add(((UploadArticle) list.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	private static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		// One gesture sharing a down time: down at fromY, ten moves 10 ms apart, up at 200 ms;
		// from 10 to 400 each move adds 39 px.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, toY, 0));
	}

	/** Profile tab, uploads row: the list with its first page in. */
	private static UploadListActivity openMyUploads() {
		// Tab 2 is Profile.
		Activity profile = AppTestSupport.openTab(AppTestSupport.startApp(), 2);
		profile.findViewById(R.id.profile_item_upload_layout).performClick();
		UploadListActivity list = openNext(profile);
		// Position 1 being visible means the list has rows past its first one, so the first page
		// has arrived.
		waitUntil(() -> listOf(list).getLastVisiblePosition() >= 1);
		return list;
	}

	/** Builds the form the list started for a result: its camera action, or a row's edit icon. */
	private static UploadDetailActivity openForm(UploadListActivity list, View button) {
		button.performClick();
		// The list's start is only recorded, so the form is built by hand from that same intent,
		// which backToList relies on.
		Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(UploadDetailActivity.class, intent).setup().get();
	}

	/** Hands the finished form's result back to the list. */
	private static void backToList(UploadListActivity list, UploadDetailActivity form) {
		assertTrue(form.isFinishing());
		// receiveResult finds the request code by the intent, which matches because the form was
		// built from the intent the list started.
		shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
	}

	/** Taps a picker row of the form and chooses the value on the picker screen. */
	private static void pick(Activity form, int row, String value) {
		form.findViewById(row).performClick();
		ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
		SelectChannelActivity picker = Robolectric.buildActivity(SelectChannelActivity.class, request.intent).setup().get();
		ListView values = picker.findViewById(R.id.pull_refresh_listview);
		waitUntil(() -> values.getAdapter().getCount() > 0);
		for (int i = 0; i < values.getAdapter().getCount(); i++) {
			if (value.equals(((ChannelItem) values.getAdapter().getItem(i)).getName())) {
				// Every row with that name is clicked; if none has it, nothing is clicked and the
				// picker's result is handed back as it stands.
				values.performItemClick(null, i, i);
			}
		}
		shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The form's fields in the order Save checks them, keyed by the tip shown while one is missing. */
	private static Map<String, Runnable> fields(Activity form) {
		// Insertion order is kept, so in j19 each Save shows the tip of the first field still
		// empty, and the test then fills that field. Only the second tag field is typed.
		Map<String, Runnable> fields = new LinkedHashMap<>();
		fields.put("Please enter at least one tag.", () -> type(form, R.id.upload_detail_tag2, "night"));
		fields.put("Please enter the artist.", () -> type(form, R.id.upload_detail_artist, "Ann Lee"));
		fields.put("Please select a country.", () -> pick(form, R.id.upload_detail_country_layout, "Japan"));
		fields.put("Please select a price.", () -> pick(form, R.id.upload_detail_price_layout, "Under $500"));
		fields.put("Please select a medium.", () -> pick(form, R.id.upload_detail_media_layout, "Oil"));
		fields.put("Please select a channel.", () -> pick(form, R.id.upload_detail_channel_layout, "Painting"));
		return fields;
	}

	@Test
	public void j15PortraitFromTheCameraOrTheAlbumIsUploadedAndShown() throws Exception {
		// Two photos; the second is the one later picked from the album.
		File photo = deviceWithPhotos(2).get(1);
		Activity profile = AppTestSupport.openTab(AppTestSupport.startApp(), 2);
		ImageView portrait = profile.findViewById(R.id.profile_item_usericon);
		portrait.performClick();
		popupButton(R.id.upload_select_photo_camera_btn).performClick();
		byte[] taken = takePhoto(profile);
		waitUntil(() -> "Upload complete.".equals(tip()));
		assertEquals("1", StubServer.lastParams("user/PortraitUpload").get("userid"));
		assertArrayEquals(taken, StubServer.lastFiles("user/PortraitUpload").get("usericon"));
		waitUntil(() -> portrait.getDrawable() instanceof BitmapDrawable  // the 48 px wide photo
				&& ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth() == 48);

		// Clears the first Upload complete. so the next wait passes only on the second upload's
		// tip.
		ShadowToast.reset();
		portrait.performClick();
		pickFromAlbum(profile, 1);  // resized in place, then uploaded
		waitUntil(() -> "Upload complete.".equals(tip()));
		// The file is read after the upload, so these are its bytes after the in-place resize.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), StubServer.lastFiles("user/PortraitUpload").get("usericon"));
	}

	@Test
	public void j18MyUploadsListOpensARowRefreshesAndLoadsMore() throws Exception {
		for (String title : List.of("A", "B", "C")) {  // five uploads: two pages
			URL upload = new URL("http://api.service.example/app/index.php?r=appv1/article/Upload&userid=1&title=" + title);
			HttpURLConnection post = (HttpURLConnection) upload.openConnection();
			post.setRequestMethod("POST");
			assertEquals(200, post.getResponseCode());
		}
		UploadListActivity list = openMyUploads();
		ListView rows = listOf(list);
		// Newest first: C, B and A posted above come before Bronze Heron, and the fifth upload,
		// Red Poppies, waits for page 2.
		assertEquals(List.of("C", "B", "A", "Bronze Heron"), titles(rows));
		rows.performItemClick(AppTestSupport.row(rows, 1), 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("109", detail.getStringExtra("INTENT_ARTICLE_ID"));

		drag((View) rows.getParent(), 10, 400);  // pull down: the list cleared, page 1 again
		// The rows are cleared at once, before the reload answers.
		assertTrue(titles(rows).isEmpty());
		waitUntil(() -> titles(rows).size() > 0);
		assertEquals("1", StubServer.lastParams("article/UserArticleList").get("page"));
		assertEquals(List.of("C", "B", "A", "Bronze Heron"), titles(rows));
		// Dragging from near the bottom to the top scrolls to the end, which asks for page 2 and
		// appends its one row.
		drag(rows, rows.getHeight() - 10, 10);  // up to the end: page 2 appended
		waitUntil(() -> titles(rows).size() == 5);
		assertEquals("2", StubServer.lastParams("article/UserArticleList").get("page"));
		assertEquals("Red Poppies", titles(rows).get(4));
		AppTestSupport.assertRecycledRowShowsOneTagRow(rows, R.id.mainfeed_item_tags);
	}

	@Test
	public void j19NewArtworkTipsInOrderThenUploadsWithItsPhoto() throws Exception {
		UploadListActivity list = openMyUploads();
		// Action-bar child 3 on the list is its camera action, which starts an empty form.
		UploadDetailActivity form = openForm(list, action(list, 3));
		View save = form.findViewById(R.id.upload_detail_save_btn);
		for (Map.Entry<String, Runnable> field : fields(form).entrySet()) {
			// Worked through: the first Save shows the tag tip and the test types a tag. The next
			// Save shows the artist tip, and so on until all six are set.
			save.performClick();
			assertEquals(field.getKey(), tip());
			field.getValue().run();
		}
		type(form, R.id.upload_detail_title, "Night Sea");
		GridView grid = form.findViewById(R.id.upload_detail_select_gridview);
		// With no photos, cell 0 is the add cell; tapping it opens the popup with the camera
		// button.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		popupButton(R.id.upload_select_photo_camera_btn).performClick();
		takePhoto(form);
		idle(100);
		assertEquals(2, grid.getChildCount());  // the photo and the add cell
		save.performClick();
		waitUntil(form::isFinishing);
		assertEquals("Upload complete.", tip());
		Map<String, String> sent = StubServer.lastParams("article/Upload");
		// Eight values give eight parts: a single tag, night, and imageCount 1 for the one photo.
		assertEquals("Night Sea|night|Ann Lee|Japan|Under $500|Oil|Painting|1", String.join("|", sent.get("title"), sent.get("tags"),
				sent.get("artist"), sent.get("country"), sent.get("price"), sent.get("media"), sent.get("channel"), sent.get("imageCount")));
		assertTrue(StubServer.lastFiles("article/Upload").get("usericon0").length > 0);

		backToList(list, form);
		// After the result the list reloads to three rows: the new upload plus the two the server
		// already had.
		waitUntil(() -> titles(listOf(list)).size() == 3);
		assertEquals(List.of("Night Sea", "Bronze Heron", "Red Poppies"), titles(listOf(list)));
		assertEquals(StubServer.IMAGE_BASE + "u1.jpg", ((UploadArticle) listOf(list).getAdapter().getItem(1)).getCoverUrl());
	}

	@Test
	public void j19EditLoadsTheArtworkAndSendsItBackWithItsImage() throws Exception {
		UploadListActivity list = openMyUploads();
		UploadDetailActivity form = openForm(list, AppTestSupport.row(listOf(list), 1).findViewById(R.id.mainfeed_item_edit));
		waitUntil(() -> visibleTexts(form).contains("Bronze Heron"));
		// Seventeen texts from index 2 on: the loaded artwork's fields in screen order, ending
		// with the Save and Delete buttons.
		assertEquals(List.of("Bronze Heron", "A heron cast in bronze, standing on one leg.", "Tags", "bird", "bronze", "Alice Stone",
				"Country", "Italy", "Medium", "Bronze", "Price", "Over $10,000", "Channel", "Sculpture", "Receive email", "Save", "Delete"),
				visibleTexts(form).subList(2, 19));
		assertTrue(((Checkable) form.findViewById(R.id.upload_detail_rec_email_switch)).isChecked());
		pick(form, R.id.upload_detail_country_layout, "Japan");
		type(form, R.id.upload_detail_title, "Heron at Rest");
		String image = StubServer.IMAGE_BASE + "a105-1.png";
		// Editing sends the existing image again, taken from the image loader's disk cache, so it
		// must be cached before Save.
		waitUntil(() -> ImageLoader.getInstance().getDiskCache().get(image) != null);  // the grid shows the photo

		form.findViewById(R.id.upload_detail_save_btn).performClick();
		waitUntil(form::isFinishing);
		Map<String, String> sent = StubServer.lastParams("article/EditUpload");
		// Five values but six parts, because the tags value itself reads bird|bronze.
		assertEquals("105|Heron at Rest|bird|bronze|Japan|1", String.join("|", sent.get("productid"), sent.get("title"), sent.get("tags"),
				sent.get("country"), sent.get("imageCount")));
		assertArrayEquals(Files.readAllBytes(ImageLoader.getInstance().getDiskCache().get(image).toPath()), StubServer.lastFiles("article/EditUpload").get("usericon0"));
		backToList(list, form);
		waitUntil(() -> titles(listOf(list)).equals(List.of("Heron at Rest", "Red Poppies")));
		assertEquals(List.of("bird", "bronze"), ((UploadArticle) listOf(list).getAdapter().getItem(1)).getTags());
	}

	@Test
	public void j20DeleteRemovesTheUploadAndTheListReloads() throws Exception {
		UploadListActivity list = openMyUploads();
		UploadDetailActivity form = openForm(list, AppTestSupport.row(listOf(list), 1).findViewById(R.id.mainfeed_item_edit));
		form.findViewById(R.id.upload_detail_delete_btn).performClick();
		waitUntil(form::isFinishing);
		assertEquals("Deleted.", tip());
		// Delete sends the same artwork id, 105, that edit sends.
		assertEquals("105", StubServer.lastParams("article/MyUploadDel").get("productid"));
		backToList(list, form);
		waitUntil(() -> titles(listOf(list)).equals(List.of("Red Poppies")));
	}

	@Test
	public void uploadErrorShowsTheFormsErrorTipAndKeepsTheForm() throws Exception {
		UploadListActivity list = openMyUploads();
		UploadDetailActivity form = openForm(list, action(list, 3));
		// All six fields are filled at once; order matters only when Save runs between them.
		fields(form).values().forEach(Runnable::run);
		String port = System.getProperty("http.proxyPort");
		// Port 0 binds a free port. Closing the socket at the end of the try leaves that port with
		// no listener, so connections through it are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {  // the network is down
			form.findViewById(R.id.upload_detail_save_btn).performClick();
			waitUntil(() -> "Upload failed.".equals(tip()));
		} finally {
			// Restored in finally, so later tests reach the server even if the wait fails.
			System.setProperty("http.proxyPort", port);
		}
		assertFalse(form.isFinishing());
		// Null because the request never reached the server.
		assertNull(StubServer.lastParams("article/Upload"));
	}

	@Test
	public void j21PhotosPickedFromTheDeviceFillTheGridAndOneCanBeRemoved() throws Exception {
		List<File> photos = deviceWithPhotos(3);
		Activity feed = AppTestSupport.openTab(AppTestSupport.startApp(), 1);
		action(feed, 1).performClick();  // the feed's camera
		UploadDetailActivity form = openNext(feed);
		GridView grid = form.findViewById(R.id.upload_detail_select_gridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		pickFromAlbum(form, 0, 2);
		assertEquals(Set.of("file://" + photos.get(0), "file://" + photos.get(2)), selectedPaths());
		assertEquals(3, grid.getChildCount());  // two photos and the add cell

		// Tapping a photo cell opens the popup with a delete button instead.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		popupButton(R.id.upload_select_delete_btn).performClick();
		idle(100);
		assertEquals(1, SelectedPhotos.selected.size());
		assertEquals(2, grid.getChildCount());
	}

	@Test
	public void atMostFourPhotosCanBeChosen() throws Exception {
		deviceWithPhotos(5);
		UploadListActivity list = openMyUploads();
		UploadDetailActivity form = openForm(list, action(list, 3));
		GridView grid = form.findViewById(R.id.upload_detail_select_gridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Five taps: the fifth is refused with a plain toast and four stay chosen.
		pickFromAlbum(form, 0, 1, 2, 3, 4);
		assertEquals("Choose at most four pictures", ShadowToast.getTextOfLatestToast());
		assertEquals(4, SelectedPhotos.selected.size());
		// Cell 4 follows the four photos, and its content is GONE.
		assertEquals(View.GONE, ((ViewGroup) grid.getChildAt(4)).getChildAt(0).getVisibility());  // no add cell
	}

	@Test
	public void j22PreviewPagesDeletesAndConfirms() throws Exception {
		List<File> photos = deviceWithPhotos(3);
		// Fills the selection directly, without the picker.
		for (File photo : photos) {  // the form's chosen photos
			UploadPic pic = new UploadPic();
			pic.setFilePath(photo.getPath());
			SelectedPhotos.selected.add(pic);
		}
		// ID 1 opens the preview on the second photo.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class).putExtra("ID", 1);
		Activity preview = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
		assertEquals("file://" + photos.get(1), shownPage(preview));
		preview.findViewById(R.id.photo_bt_del).performClick();
		idle(0);
		// After the delete, the next photo takes the deleted one's place in view.
		assertEquals("file://" + photos.get(2), shownPage(preview));
		assertEquals(3, SelectedPhotos.selected.size());  // kept until Done
		// Done applies the deletion and closes the preview.
		preview.findViewById(R.id.photo_bt_enter).performClick();
		assertTrue(preview.isFinishing());
		assertEquals(Set.of("file://" + photos.get(0), "file://" + photos.get(2)), selectedPaths());
	}

	/** The path of the pager page in view. */
	private static String shownPage(Activity preview) {
		ViewGroup pager = preview.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The ViewPager lays the current page at its left padding, 0 here, and the others a
			// whole width away, so the page at 0 is the one in view; each page's tag holds its
			// path.
			if (pager.getChildAt(i).getLeft() == 0) {
				return (String) pager.getChildAt(i).getTag();
			}
		}
		return null;
	}
}
