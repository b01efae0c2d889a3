/*
 * Shows a splash screen, starts the UC game SDK, runs its login and hands the session to the dkz
 * activity. onCreate calls initSDK. The init callback passes its code to initResult, which on 0
 * starts login on the UI thread. The login callback's code goes to analyzeLoginCode: on 0 it
 * starts dkz and finishes this activity, and on -10 it restarts init.
 */
package com.talralia.dkz.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;

import com.talralia.dkz.dkz;
import com.talralia.dkz.platformHelper;

public class BeginActivity extends Activity{

	// Set once dkz is started: dkz then owns the SDK, so onDestroy leaves it alone.
	private boolean isGameStarted = false;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		initSDK();
	}
	private void ucSdkDestoryFloatButton() {

		runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(BeginActivity.this);

			}
		});
	}
	
	private void ucSdkLogout(){
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}
	private void initResult(int statusCode) {

		switch (statusCode) {
		case -100:
			this.finish();
			System.exit(0);
			break;
		case 0:
			callPlatformLogin();
			break;
		default:
			this.finish();
			System.exit(0);
			break;
		}
	}
	
	private void initSDK() {
		try {
			// The feature switch is set on the platform instance before initSDK receives that same
			// instance.
			platformHelper.getPlatformInstance().setFeatureSwitch(
					new FeatureSwitch(true, false));
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			// The init result comes back through the callback, not as a return value, so the next
			// step starts from there.
			UCGameSDK.defaultSDK().initSDK(getApplicationContext(),
					UCLogLevel.ERROR, false,
					platformHelper.getPlatformInstance(),
					new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg
									+ ",code:" + code + ",debug:true\n");
							// 0 goes on to login; any other init result quits.
							initResult(code);
						}
					});

		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
			this.finish();
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
			System.exit(0);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void analyzeLoginCode(int code) {
		if (code == 0) { 
			String uinid="";
			// The session id from the completed login is what dkz receives as its password extra.
			String sessionId=UCGameSDK.defaultSDK().getSid();
			Intent intent=new Intent();
			intent.setClass(this, dkz.class);
			intent.putExtra("userid", uinid);
			intent.putExtra("password", sessionId);
			// Set before exitSDK and finish, so the onDestroy that follows skips a second exitSDK
			// call.
			isGameStarted = true;
			UCGameSDK.defaultSDK().exitSDK();
			startActivity(intent);
			this.finish();

		}
		
		// Restarts the whole init-then-login sequence, not just the login.
		if (code == -10) {
			initSDK();
		}
		
		if (code == -600) {
			this.finish();
			System.exit(0);
		}
	}
	
	private void callPlatformLogin() {

		// Login is posted to the UI thread because it is started from inside the init callback.
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().login(BeginActivity.this,
							new UCCallbackListener<String>() {

								@Override
								public void callback(int code, String msg) {
									Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code="
											+ code + ",msg=" + msg);
									analyzeLoginCode(code);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});

	}
	
	@Override
	protected void onDestroy() {

		// True only when login never reached code 0, because otherwise analyzeLoginCode has
		// already called exitSDK.
		if (!isGameStarted)
			UCGameSDK.defaultSDK().exitSDK();
		super.onDestroy();
	}
}
