package com.garlavan.mopen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.garlavan.mopen.constant.Role;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.newlogin.model.LoginResponseResult;
import com.garlavan.mopen.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs each manager test against a fresh API server stand-in on a free loopback port.
 */
@Config(application = Application.class)
public abstract class ManagerTestBase {

	protected ApiServer server;
	protected Context context;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer(0, "stubs/seed.json");
		server.start();
		MOpenManager.SERVER_URL = server.getUrl();
		MOpenManager.logout();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Logs in through the login manager; the answer says whether it was refused.
	 */
	protected Result<LoginResponseResult> login(String phone, String password) {
		Result<LoginResponseResult> r = new Result<LoginResponseResult>();
		LoginManager.getInstance().login(context, phone, password, Role.TEACHER, r);
		return r.await();
	}

	/**
	 * One answer of a manager, waited for on the main looper.
	 */
	public static class Result<T> implements OnDataResultListener<T> {
		public String success;
		public String failure;
		public T data;

		@Override
		public void onSuccess(String msg) {
			success = msg;
		}

		@Override
		public void onFailure(String msg) {
			failure = msg;
		}

		@Override
		public void onDataResult(T bean) {
			data = bean;
		}

		public Result<T> await() {
			long end = System.currentTimeMillis() + 10000;
			while (success == null && failure == null) {
				assertTrue("no answer in time", System.currentTimeMillis() < end);
				ShadowLooper.idleMainLooper();
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
			return this;
		}

		/** The data of an accepted call. */
		public T ok() {
			await();
			assertNull(failure, failure);
			return data;
		}

		/** The message of a refused call. */
		public String refused() {
			await();
			assertNotNull("not refused", failure);
			return failure;
		}
	}
}
