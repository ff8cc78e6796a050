/*
 * Robolectric tests of the account screens, driven by real view clicks against a local stub server
 * that is started and reset before each test. Helpers open the login screen from a tab, type into
 * fields, log in and wait for the login broadcast, read the latest toast's text and replay finger
 * drags. Each test checks what the screens show, what the server received and what the app stored
 * in its settings.
 */
package com.bravoro.art;

import static com.bravoro.art.AppTestSupport.visibleTexts;
import static com.bravoro.art.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.compat.Util;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoro.art.ui.base.MainTabActivity;
import com.bravoro.art.ui.base.MyApplication;
import com.bravoro.art.ui.profile.ProfileActivity;
import com.bravoro.art.ui.recent.RecentActivity;
import com.bravoro.art.ui.setting.LoginActivity;
import com.bravoro.art.ui.setting.RegisterActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J10-J14: log in, register, profile, receive-email switch, log out and delete account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * Text each tab shows in place of its content while no one is logged in.
	 */
	static final String LOGGED_OUT = "You are not logged in.";

	@Before
	public void startServer() {
		StubServer.start();
		StubServer.reset();
	}

	static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	static LoginActivity openLogin(Activity tab) {
		tab.findViewById(R.id.user_unlogin_heard_login_btn).performClick();
		return AppTestSupport.openNext(tab);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Logs in through the tab's login button and waits for the login broadcast. */
	static LoginActivity logIn(Activity tab, String name, String password) {
		LoginActivity login = openLogin(tab);
		type(login, R.id.login_name_input, name);
		type(login, R.id.login_passwd_input, password);
		login.findViewById(R.id.login_login_btn).performClick();
		// Login is treated as handled once the last broadcast the app sent is the login action.
		waitUntil(() -> lastBroadcast().equals("BROADCAST_ACTION_LOGIN"));
		return login;
	}

	static String lastBroadcast() {
		List<Intent> sent = shadowOf(app()).getBroadcastIntents();
		// An empty string stands for no broadcast sent yet.
		return sent.isEmpty() ? "" : sent.get(sent.size() - 1).getAction();
	}

	static String tip() {
		// Only the latest toast is read, so each tip check must follow the action that shows that
		// tip.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	/** A finger drag on the view through the given heights (down, moves, up). */
	static void drag(View view, int... ys) {
		// All events share the down time t and follow each other 20 ms apart.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < ys.length; i++) {
			// The first height is the down, the last is the up and the rest are moves; a single
			// height sends only a down.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// x stays at 50; dispatchTouchEvent lets the pull view intercept as it would with a
			// real finger.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 50, ys[i], 0));
		}
	}

	static void pull(View view) {
		// The finger travels 390 px from 10 to 400, so the header gets 195 px. That is above the
		// 60 px threshold at Robolectric's default density of 1, and the final 400 is the up in
		// place.
		drag(view, 10, 150, 300, 400, 400);
	}

	private static ProfileActivity loggedInProfile(MainTabActivity tabs) {
		ProfileActivity profile = AppTestSupport.openTab(tabs, 2);
		logIn(profile, "alice", "alice123");
		// The stub user's liked count marks the profile as loaded.
		waitUntil(() -> visibleTexts(profile).contains("Liked: 3"));
		return profile;
	}

	@Test
	public void j10LogInStoresTheUserAndShowsProfileAndRecent() {
		MainTabActivity tabs = AppTestSupport.startApp();
		ProfileActivity profile = AppTestSupport.openTab(tabs, 2);
		RecentActivity recent = AppTestSupport.openTab(tabs, 3);
		assertTrue(visibleTexts(profile).contains(LOGGED_OUT));
		LoginActivity login = logIn(profile, "alice", "alice123");
		waitUntil(() -> visibleTexts(profile).contains("Liked: 3") && visibleTexts(recent).contains("Bronze Heron"));
		assertFalse(visibleTexts(profile).contains(LOGGED_OUT) || visibleTexts(recent).contains(LOGGED_OUT));
		// The login request carries the typed name and password and no other fields.
		assertEquals(Map.of("username", "alice", "password", "alice123"), StubServer.lastParams("user/login"));
		assertEquals("1", Util.getString(app(), "userid", ""));
		assertEquals("", Util.getString(app(), "password", ""));  // not kept on the device
		// A successful login starts MainTabActivity and finishes the login screen.
		assertEquals(MainTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginTipsAndAWrongPasswordKeepTheUserLoggedOut() {
		RecentActivity recent = AppTestSupport.openTab(AppTestSupport.startApp(), 3);
		assertTrue(visibleTexts(recent).contains(LOGGED_OUT));
		LoginActivity login = openLogin(recent);
		View button = login.findViewById(R.id.login_login_btn);
		button.performClick();
		assertEquals("Please enter a user name.", tip());
		type(login, R.id.login_name_input, "alice");
		type(login, R.id.login_passwd_input, "abc");
		button.performClick();
		assertEquals("Please enter a password of at least 4 characters.", tip());
		// Both tips appear before any request is sent, so the server never saw a login.
		assertNull(StubServer.lastParams("user/login"));

		type(login, R.id.login_passwd_input, "alice999");
		button.performClick();
		// A wrong password does reach the server; its answer comes back as a toast, and the login
		// screen stays open.
		waitUntil(() -> tip().equals("Wrong user name or password"));
		assertFalse(app().isLoggedIn());
		assertFalse(login.isFinishing());
	}

	@Test
	public void j11RegisterShowsItsTipsInTheCodesOrder() {
		LoginActivity login = openLogin(AppTestSupport.openTab(AppTestSupport.startApp(), 2));
		login.findViewById(R.id.login_register_btn).performClick();
		// Register finishes the login screen; RegisterActivity is the activity it started.
		assertTrue(login.isFinishing());
		RegisterActivity register = AppTestSupport.openNext(login);
		View button = register.findViewById(R.id.register_register_btn);
		button.performClick();
		assertEquals("Please enter a user name.", tip());
		type(register, R.id.register_name_input, "carol");
		type(register, R.id.register_phone_input, "1380000000");
		button.performClick();
		// A 10-digit phone fails on length before the other fields are checked.
		assertEquals("Please enter an 11-digit phone number.", tip());
		// The phone and email patterns are emptied in the code as given: every non-empty value fails.
		type(register, R.id.register_phone_input, "13800000009");
		type(register, R.id.register_email_input, "carol@mail.example");
		type(register, R.id.register_passwd_input, "carol123");
		button.performClick();
		assertEquals("Please enter a valid phone number.", tip());
		// No register request is sent while a tip is shown.
		assertNull(StubServer.lastParams("user/register"));
	}

	@Test
	public void j12ProfileShowsTheUserAndAPullReloadsIt() throws Exception {
		ProfileActivity profile = loggedInProfile(AppTestSupport.startApp());
		assertTrue(visibleTexts(profile).containsAll(
				List.of("Uploads: 2", "Liked: 3", "Shared: 2", "13800000001", "alice@mail.example")));
		assertTrue(((CompoundButton) profile.findViewById(R.id.profile_title_switch)).isChecked());
		// the portrait is the server's 16 px image, not the 48 px placeholder
		ImageView portrait = profile.findViewById(R.id.profile_item_usericon);
		// The portrait is replaced asynchronously, so the test waits for the width instead of
		// asserting at once.
		waitUntil(() -> ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth() == 16);
		// another device deletes one of alice's uploads; a pull shows the new count
		new URL("http://api.service.example/app/index.php?r=appv1/article/MyUploadDel&productid=104&userid=1")
				.openStream().close();
		pull(profile.findViewById(R.id.pull_refresh_scrollview));
		// The loading text shows right after the release and must be gone once the new count
		// appears.
		assertTrue(visibleTexts(profile).contains("Loading..."));
		waitUntil(() -> visibleTexts(profile).contains("Uploads: 1") && !visibleTexts(profile).contains("Loading..."));
	}

	@Test
	public void j13TheSwitchPostsTheFlagAndTheProfileKeepsIt() {
		MainTabActivity tabs = AppTestSupport.startApp();
		CompoundButton receive = loggedInProfile(tabs).findViewById(R.id.profile_title_switch);
		receive.performClick();
		// The result is checked only after both the request has arrived and the latest dialog has
		// closed.
		waitUntil(() -> StubServer.lastParams("user/recieveemail") != null && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Map.of("userid", "1", "isRecieveEmail", "0"), StubServer.lastParams("user/recieveemail"));
		assertFalse(receive.isChecked());
		// the tab opened again shows the flag the server kept
		ProfileActivity again = AppTestSupport.openTab(tabs, 2);
		waitUntil(() -> visibleTexts(again).contains("Liked: 3"));
		assertFalse(((CompoundButton) again.findViewById(R.id.profile_title_switch)).isChecked());
	}

	@Test
	public void aFailedSwitchPostPutsTheSwitchBack() throws Exception {
		CompoundButton receive = loggedInProfile(AppTestSupport.startApp()).findViewById(R.id.profile_title_switch);
		// Port 0 lets the system pick a free port; every request here gets 503 with no body.
		HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		down.createContext("/", exchange -> { exchange.sendResponseHeaders(503, -1); exchange.close(); });
		down.start();
		// The app's HTTP is expected to go through this proxy port, so its next requests reach the
		// failing server.
		System.setProperty("http.proxyPort", String.valueOf(down.getAddress().getPort()));
		try {
			receive.performClick();
			// The switch flips at once on click, before any reply, and comes back once the 503
			// arrives.
			assertFalse(receive.isChecked());
			waitUntil(receive::isChecked);
		} finally {
			// Restored in finally, so a failed assertion does not leave later tests pointed at the
			// failing server; the port comes from StubServer.start().
			System.setProperty("http.proxyPort", String.valueOf(StubServer.start()));
			down.stop(0);
		}
		assertEquals("Could not load data. Please try again.", tip());
		// The stub never saw the post, since it went to the failing server.
		assertNull(StubServer.lastParams("user/recieveemail"));
	}

	@Test
	public void j14LogOutAndDeleteAccountShowTheLoginButtonOnBothTabs() {
		MainTabActivity tabs = AppTestSupport.startApp();
		ProfileActivity profile = loggedInProfile(tabs);
		RecentActivity recent = AppTestSupport.openTab(tabs, 3);
		waitUntil(() -> visibleTexts(recent).contains("Bronze Heron"));
		profile.findViewById(R.id.profile_item_logout_btn).performClick();
		AppTestSupport.idle(0);
		assertTrue(visibleTexts(profile).contains(LOGGED_OUT) && visibleTexts(recent).contains(LOGGED_OUT));
		assertEquals("BROADCAST_ACTION_LOGINOUT", lastBroadcast());
		// The default "none" would show if the key were removed; the empty string shows that
		// logout writes it empty.
		assertEquals("", Util.getString(app(), "userid", "none"));
		// log out keeps the account name for the next login; delete account does not
		assertEquals("alice", ((EditText) openLogin(recent).findViewById(R.id.login_name_input)).getText().toString());

		// Logging in again from the other tab also updates the profile tab.
		logIn(recent, "alice", "alice123");
		waitUntil(() -> visibleTexts(profile).contains("Liked: 3"));
		profile.findViewById(R.id.profile_item_del_account_btn).performClick();
		AppTestSupport.idle(0);
		assertTrue(visibleTexts(profile).contains(LOGGED_OUT) && visibleTexts(recent).contains(LOGGED_OUT));
		assertEquals("", Util.getString(app(), "userid", "none"));
		// Delete account leaves the login name field empty, unlike logout above.
		assertEquals("", ((EditText) openLogin(profile).findViewById(R.id.login_name_input)).getText().toString());
	}
}
