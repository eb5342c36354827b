/*
 * Keeps the app's login state in static fields and runs login, auto-login and check-code calls on
 * background threads, reporting results as Android Handler messages. login and autoLogin call
 * LoginWorker synchronously on their own thread. login stores a successful result in LoginSetting;
 * both then set the session token through onLogin or clear everything through logout. Login and
 * auto-login results go to the caller's Handler and to each Handler registered for that kind of
 * event, with a TYPE_* code in what and the response in obj. The registration lists are guarded by
 * the class lock, and notification iterates a snapshot array.
 */
package com.garlavan.mopen.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.login.model.AutoLoginResponse;
import com.garlavan.mopen.newlogin.LoginSetting;
import com.garlavan.mopen.newlogin.model.CheckCodeResponse;
import com.garlavan.mopen.newlogin.model.LoginResponse;
import com.garlavan.mopen.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public class LoginManager {
    /**
     * Activity opened by the loginBy...ForResult helpers; until registerLoginActivity sets it,
     * those helpers do nothing.
     */
    private static Class<? extends Activity> mLoginActivityClass;
    /**
     * Session token of the current login; it is set by onLogin, reset to null by logout, and
     * treated as logged out by isLogin when blank.
     */
    private static String mSessionToken;
    /**
     * Created on first use by getWorker and then reused by every login, auto-login and check-code
     * thread.
     */
    private static LoginWorker mWorker;
    /**
     * Handlers told of each auto-login result; add does not check for duplicates, so a handler
     * added twice is kept twice and gets two messages.
     */
    private static List<Handler> mAutoLoginHandlerList = new LinkedList<Handler>();
    /**
     * Handlers told of each password login result; every access goes through the synchronized
     * methods at the end of the class.
     */
    private static List<Handler> mLoginHandlerList = new LinkedList<Handler>();

    /**
     * Message.what codes run consecutively from 1000: login success 1000, login error 1001,
     * auto-login success 1002, auto-login from the stored session 1003, auto-login error 1004,
     * check-code success 1005, check-code error 1006.
     */
    public final static int TYPE_LOGIN_SUCCESS = 1000;
    public final static int TYPE_LOGIN_ERROR = TYPE_LOGIN_SUCCESS + 1;
    public final static int TYPE_AUTO_LOGIN_SUCCESS = TYPE_LOGIN_ERROR + 1;
    public final static int TYPE_AUTO_LOGIN_HISTORY_SUCCESS = TYPE_AUTO_LOGIN_SUCCESS + 1;
    public final static int TYPE_AUTO_LOGIN_ERROR = TYPE_AUTO_LOGIN_HISTORY_SUCCESS + 1;
    public final static int TYPE_GET_CHECK_SUCCESS = TYPE_AUTO_LOGIN_ERROR + 1;
    public final static int TYPE_GET_CHECK_ERROR = TYPE_GET_CHECK_SUCCESS + 1;

    public static void registerLoginActivity(Class<? extends Activity> loginActivityClass) {
        mLoginActivityClass = loginActivityClass;
    }

    public static Class<? extends Activity> getLoginActivityClass() {
        return mLoginActivityClass;
    }

    public static boolean isCanAutoLogin(Context context) {
        // Auto-login is possible exactly when the stored LoginSetting reports itself valid;
        // autoLogin makes the same test before starting its thread.
        LoginSetting set = LoginSetting.getPreferences(context);
        return set.isValid();
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        // Only the in-memory token counts. Stored settings are not consulted, so this stays false
        // until onLogin runs, even if a valid login is stored.
        return !StringUtil.isNullOrEmptyOrSpace(mSessionToken);
    }

    /**
     * 获取当前session ID
     */
    public static String getSid() {
        return mSessionToken;
    }

    public static LoginWorker getWorker() {
        if(mWorker == null) {
            mWorker = new LoginWorker();
        }
        return mWorker;
    }

    //登出
    public static void logout(Context context) {
        // Clears the in-memory token first, then the stored login, then MOpenManager's session.
        mSessionToken = null;
        LoginSetting set = LoginSetting.getPreferences(context);
        set.logout();

        MOpenManager.logout();
    }

    public static void login(final Context context, final LoginParams params, final Handler handler) {
        // A null params throws here, before any thread starts.
        login(context, params.getName(), params.getPassword(), params.getCheckCodeId(), params.getCheckCode(), handler);
    }

    public static void login(final Context context, final String name, final String password, final String checkCodeId, final String checkCode, final Handler handler) {
        // The arguments are packed into an Object[] by position and run() casts them back by the
        // same indexes, so the order here and in run() must match.
        new Thread(new RunableWithParams(new Object[] {context, name, password, checkCodeId, checkCode, handler}) {
            @Override
            public void run() {
                Object[] items = (Object[])getArgs();
                Context _context = (Context) items[0];
                final String _name = (String)items[1];
                final String _password = (String)items[2];
                final String _checkCodeId = (String)items[3];
                final String _checkCode = (String)items[4];
                final Handler _handler = (Handler)items[5];
                // A null context falls back to MOpenManager's shared context, so the settings can
                // still be read and written.
                if(_context == null) {
                    _context = MOpenManager.getContext();
                }
                final Context context = _context;

                // The call runs on this background thread, so the caller's thread is never blocked
                // by it.
                LoginResponse response = getWorker().login(_name, _password, _checkCodeId, _checkCode);
                Message msg = Message.obtain();
                msg.obj = response;

                if(response.isSuccess()) {
                    LoginSetting set = LoginSetting.getPreferences(context);
                    // The result must be stored before onLogin, because onLogin reads the session
                    // token and user id back from these settings.
                    set.setLoginResult(response);

                    onLogin(context);

                    msg.what = TYPE_LOGIN_SUCCESS;
                } else {
                    // A failed login also wipes any earlier session and stored login.
                    logout(context);

                    msg.what = TYPE_LOGIN_ERROR;
                }
                // The direct handler and registered handlers each get a copy. A
                // Message already sent cannot be enqueued again.
                if(_handler != null) {
                    _handler.sendMessage(copyMessage(msg));
                }

                notifyLoginResult(msg);
            }
        }).start();
    }
    //登录Activity
    public static void loginByActivityForResult(Activity context, int requestCode) {
        // Returns silently when there is no activity or no registered login activity class, so no
        // activity result will follow.
        if(context == null || getLoginActivityClass() == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, getLoginActivityClass());
        context.startActivityForResult(intent, requestCode);
    }
    //登录Fragment
    public static void loginByFragmentForResult(Fragment fragment, int requestCode) {
        // Also needs the fragment to be attached to an activity; the result then goes to the
        // fragment rather than to its host activity.
        if(fragment == null || fragment.getActivity() == null || getLoginActivityClass() == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), getLoginActivityClass());
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void autoLogin(Context context, final Handler handler) {
        LoginSetting set = LoginSetting.getPreferences(context);
        // With no valid stored login, the error is reported at once on the caller's thread and no
        // worker thread starts.
        if(!set.isValid()) {
            Message msg = Message.obtain();
            msg.what = TYPE_AUTO_LOGIN_ERROR;

            if(handler != null) {
                // The caller's handler gets the original message here; notifyAutoLoginResult only
                // reads it to make copies, so each message is enqueued only once.
                handler.sendMessage(msg);
            }

            notifyAutoLoginResult(msg);
            return;
        }

        new Thread(new RunableWithParams(new Object[]{context, handler}) {
            @Override
            public void run() {
                Object[] items = (Object[])getArgs();
                Context _context = (Context) items[0];
                final Handler _handler = (Handler)items[1];
                if(_context == null) {
                    _context = MOpenManager.getContext();
                }
                final Context context = _context;

                LoginSetting set = LoginSetting.getPreferences(context);

                // Authenticates with the token kept in LoginSetting instead of a name and
                // password.
                AutoLoginResponse response = getWorker().autoLogin(set.getToken());

                Message msg = Message.obtain();
                msg.obj = response;
                if(response.isSuccess()) {
                    onLogin(context);

                    msg.what = TYPE_AUTO_LOGIN_SUCCESS;
                } else if(response.isNetError()) {
                    onLogin(context);

                    msg.what = TYPE_AUTO_LOGIN_HISTORY_SUCCESS;
                } else {
                    // Any other failure clears both the in-memory login and the stored login, as a
                    // failed password login does.
                    logout(context);
                    msg.what = TYPE_AUTO_LOGIN_ERROR;
                }
                if(_handler != null) {
                    _handler.sendMessage(copyMessage(msg));
                }

                notifyAutoLoginResult(msg);
            }
        }).start();
    }

    public static void getCheckCode(final Context context, final Handler handler) {
        // A check code is asked for before logging in, so no stored login is needed. Its errors go
        // only to the direct handler; registered handlers are never notified.
        new Thread(new RunableWithParams(new Object[]{context, handler}) {
            @Override
            public void run() {
                Object[] items = (Object[])getArgs();
                Context _context = (Context) items[0];
                final Handler _handler = (Handler)items[1];
                if(_context == null) {
                    _context = MOpenManager.getContext();
                }

                CheckCodeResponse response = getWorker().getCheckCode();

                Message msg = Message.obtain();
                msg.obj = response;
                // Success here means only that a response object came back; the response's own
                // success flag is not read.
                if(response != null) {
                    msg.what = TYPE_GET_CHECK_SUCCESS;
                } else {
                    msg.what = TYPE_GET_CHECK_ERROR;
                }
                if(_handler != null) {
                    _handler.sendMessage(msg);
                }
            }
        }).start();
    }

    //登录成功回调
    protected static void onLogin(Context context) {
        // Only a valid stored login sets the token and registers the session with MOpenManager;
        // otherwise the previous in-memory token is left unchanged.
        LoginSetting set = LoginSetting.getPreferences(context);
        if(set.isValid()) {
            mSessionToken = set.getSessionToken();
            MOpenManager.registerSessionInfo(set.getSessionToken(), set.getUserId());
        }
    }

    /**
     * Runnable that carries one argument object into the thread; its three callers pass an
     * Object[] and unpack it by index in run().
     */
    protected abstract static class RunableWithParams implements Runnable {
        protected Object mArgs;

        protected Object getArgs() {
            return mArgs;
        }

        protected RunableWithParams(Object args) {
            mArgs = args;
        }

        public abstract void run();
    }

    //通知自动登录结果
    protected static void notifyAutoLoginResult(Message msg) {
        // Iterates a snapshot taken under the class lock, so handlers registered or removed
        // meanwhile do not disturb this loop.
        Handler[] handlers = getAutoLoginHandlers();
        if(handlers == null || handlers.length == 0) {
            return;
        }

        int len = handlers.length;
        for(int i = 0; i < len; i ++) {
            Message _msg = copyMessage(msg);
            Handler handler = handlers[i];

            handler.sendMessage(_msg);
        }
    }

    //通知登录结果
    protected static void notifyLoginResult(Message msg) {
        // Same fan-out as notifyAutoLoginResult, over the password-login handler list; with no
        // registered handlers nothing is sent.
        Handler[] handlers = getLoginHandlers();
        if(handlers == null || handlers.length == 0) {
            return;
        }

        int len = handlers.length;
        for(int i = 0; i < len; i ++) {
            Message _msg = copyMessage(msg);
            Handler handler = handlers[i];

            handler.sendMessage(_msg);
        }
    }

    protected static Message copyMessage(Message msg) {
        // Copies only what, obj, arg1 and arg2. Any Bundle data or replyTo on the source is
        // dropped, and obj is the same shared reference, not a clone.
        Message m = Message.obtain();
        m.what = msg.what;
        m.obj = msg.obj;
        m.arg1 = msg.arg1;
        m.arg2 = msg.arg2;

        return m;
    }

    public synchronized static void addAutoLoginHandler(Handler handler){
        if(handler != null){
            mAutoLoginHandlerList.add(handler);
        }
    }

    public synchronized static void delAutoLoginHanlder(Handler handler){
        // remove drops only the first occurrence, so a handler added twice must be removed twice;
        // unknown and null handlers are ignored.
        if(handler != null && mAutoLoginHandlerList.contains(handler)){
            mAutoLoginHandlerList.remove(handler);
        }
    }

    public synchronized static Handler[] getAutoLoginHandlers() {
        // Returns a new array on each call, so callers can iterate it without holding the lock.
        return mAutoLoginHandlerList.toArray(new Handler[0]);
    }

    public synchronized static void addLoginHandler(Handler handler) {
        if(handler != null) {
            mLoginHandlerList.add(handler);
        }
    }

    public synchronized static void delLoginHanlder(Handler handler) {
        // Same rules as delAutoLoginHanlder, applied to the login list.
        if(handler != null && mLoginHandlerList.contains(handler)) {
            mLoginHandlerList.remove(handler);
        }
    }

    public synchronized static  Handler[] getLoginHandlers() {
        return mLoginHandlerList.toArray(new Handler[0]);
    }
}
