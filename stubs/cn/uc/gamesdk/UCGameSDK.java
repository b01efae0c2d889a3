// Stand-in for the UC game SDK, a sign-in and billing service that no registry serves. It keeps the SDK's
// state here and answers each call later on the main Looper, as the real service answers over the network.
// It answers payments unpaid (-500); only a test's own call to answerNext sets another answer.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UCGameSDK
{
	private static final UCGameSDK sdk = new UCGameSDK();

	private final Map<String, Integer> nextAnswers = new HashMap<String, Integer>();
	private UCCallbackListener<String> logoutListener;
	private UCOrientation orientation;
	private UCLoginFaceType loginFace;
	private boolean initialized;
	private boolean floatButtonCreated;
	private boolean floatButtonShown;
	private String sid;

	public static UCGameSDK defaultSDK()
	{
		return sdk;
	}

	/** For tests only: the next call of that name (initSDK, login, logout or pay) answers this code. */
	public void answerNext(String call, int code)
	{
		nextAnswers.put(call, code);
	}

	public boolean isInitialized()
	{
		return initialized;
	}

	public boolean isFloatButtonShown()
	{
		return floatButtonShown;
	}

	public void setOrientation(UCOrientation orientation)
	{
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFace)
	{
		this.loginFace = loginFace;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		check(listener);
		logoutListener = listener;
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo params,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		check(listener);
		int code = answer("initSDK", 0);
		initialized = code == 0;
		post(listener, code, initialized ? "initialized" : "init failed");
	}

	public void exitSDK()
	{
		initialized = false;
		destoryFloatButton(null);
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		check(listener);
		int code = answer("login", initialized ? 0 : -10);
		if (code == 0)
		{
			sid = UUID.randomUUID().toString();
		}
		post(listener, code, code == 0 ? sid : "not logged in");
	}

	public String getSid()
	{
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException
	{
		check(logoutListener);
		sid = null;
		post(logoutListener, answer("logout", 0), "logged out");
	}

	public void pay(Context context, PaymentInfo payment, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException
	{
		check(listener);
		int code = answer("pay", initialized ? -500 : -10);
		post(listener, code,
				code == 0 ? new OrderInfo(UUID.randomUUID().toString(), payment.getAmount(), 1, "stand-in") : null);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException
	{
		check(listener);
		if (!initialized)
		{
			throw new UCFloatButtonCreateException();
		}
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException
	{
		floatButtonShown = floatButtonCreated && visible;
	}

	public void destoryFloatButton(Activity activity)
	{
		floatButtonCreated = false;
		floatButtonShown = false;
	}

	private int answer(String call, int normal)
	{
		Integer code = nextAnswers.remove(call);
		return code == null ? normal : code;
	}

	private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException
	{
		if (listener == null)
		{
			throw new UCCallbackListenerNullException();
		}
	}

	private static <T> void post(final UCCallbackListener<T> listener, final int code, final T data)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				listener.callback(code, data);
			}
		});
	}
}
