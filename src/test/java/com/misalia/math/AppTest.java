package com.misalia.math;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.misalia.math.framework.Constant;
import com.misalia.math.framework.RequestApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the replacement server of stubs/ runs on this machine, and the app is
 * pointed at it by its settings (the saved source's urlKey, RequestApi.API_ANALYTICS).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static PlatformServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new PlatformServer(0);
            RequestApi.API_ANALYTICS = server.analyticsUrl();
        }
        server.reset();
        RequestApi.API_BASE = "";
        Constant.user_id = "";
        Constant.spName = "";
    }

    /**
     * Saves the picked source (1 to 5) as SourcePresenter does, with its address on this machine,
     * and the credentials a past login kept, if any.
     */
    protected void saveSource(int index, String ab, String user, String password) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(Constant.sourceSp, Context.MODE_PRIVATE).edit().putString(Constant.sourceKey, ab).commit();
        context.getSharedPreferences(ab, Context.MODE_PRIVATE).edit().putString(Constant.urlKey, server.platformUrl())
                .putInt(Constant.index, index).putString(Constant.userId_key, user).putString(Constant.userPwd_key, password).commit();
    }

    /**
     * What a login as this user leaves behind, for jobs that start after it.
     */
    protected void signedIn(String user) {
        Constant.spName = "gongwang";
        Constant.user_id = user;
        RequestApi.API_BASE = server.platformUrl();
    }

    /**
     * An address on this machine where nothing answers, as when the network is down.
     */
    protected static String unreachable() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort() + PlatformServer.PLATFORM;
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Runs the main looper until the condition holds, while the requests run on their own threads.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * The next screen the activity opened, started as Android would.
     */
    protected static <T extends Activity> T next(Activity from, final Class<T> type) throws Exception {
        final Intent[] intent = new Intent[1];
        final org.robolectric.shadows.ShadowActivity shadow = shadowOf(from);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = shadow.getNextStartedActivity();
                return intent[0] != null;
            }
        });
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return start(type, intent[0]);
    }

    /**
     * The user's answer in the system's dialog to the storage request that the activity made.
     */
    protected static void answerStorage(Activity activity, boolean allow) {
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A request to the platform server made aside from the app, as another device would.
     */
    protected static String post(String endpoint) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.platformUrl() + "app/" + endpoint).openConnection();
        connection.setRequestMethod("POST");
        return new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * The user's pull on a SwipeRefreshLayout: its refresh listener runs.
     */
    protected static void pull(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * The list of the popup opened last (grades, chapters, stages).
     */
    protected static android.widget.ListView popupList() {
        return (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lsvMore);
    }

    protected static void waitForToast(final String message) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
