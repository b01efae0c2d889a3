/*
 * Game activity that hosts the native engine and ties it to the UC game SDK. onCreate registers
 * the logout listener and then initialises the SDK. On success the init callback creates and shows
 * the float button and starts login. Login, payment and exit results go to native code through
 * jniNativeHelper, and the static instance field lets static entry points and UI-thread runnables
 * reach the activity. The static mPayData holds the current order from payAsyn until the pay
 * result listener clears it on success, cancel or failure.
 */
package com.talralia.dkz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class dkz extends Cocos2dxActivity implements VideoView.OnFinishListener
{
	public static final int SHOW_DIALOG = 1;
	/**
	 * The handler is created as a field while the activity is built, so it runs on the UI thread
	 * and the exit dialog is built there. Only SHOW_DIALOG, sent by the back key, is acted on; any
	 * other message code is ignored.
	 */
	private  Handler mHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			case SHOW_DIALOG:
				{
					new AlertDialog.Builder(dkz.this)
							////	设置标题  
									.setTitle("退出游戏")
							////	设置提示信息  
									.setMessage("是否退出游戏？")
							////	设置取消按钮
									.setNegativeButton("取消", new DialogInterface.OnClickListener() 
									{	//	响应取消按钮
										@Override
										public void onClick(
												DialogInterface dialog, int which)
										{	//	关闭对话框
											dialog.dismiss();
										}
									})
									//	设置确定按钮  
									.setPositiveButton("确定", new DialogInterface.OnClickListener()
									{	//	响应确定按钮  
										@Override
										public void onClick(DialogInterface dialog, int which)
										{	//	关闭对话框并退出程序
											dialog.dismiss();
											// Confirming exits through native code, while
											// cancelling only dismisses the dialog and the game
											// keeps running.
											jniNativeHelper.exitApp();
										}
									})
									//	创建对话框  
									.create()
									//	显示对话框  
									.show();
				}
				break;

			default:
				break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle b)
	{
		super.onCreate(b);
		// Set before the SDK calls below, because their callbacks and the float-button runnables
		// read dkz.instance.
		instance = this;
		group = (ViewGroup) getWindow().getDecorView();


		// Registers the logout listener first; initSDK then drives float button creation and login
		// from its own callback.
		setSDKLogout();
		initSDK();
		
		//屏幕常亮
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		Intent intent = getIntent();
		// The launching intent supplies userid and password. analyzeLoginCode later replaces the
		// stored password with the SDK session id.
		Bundle bundle = intent.getExtras();
		mStrUserId = bundle.getString("userid");
		mStrPassword = bundle.getString("password");
	}

	@Override
	public void onBackPressed()
	{
		// Back never closes the activity directly; it only asks the handler to show the confirm
		// dialog.
		mHandler.sendEmptyMessage(SHOW_DIALOG);
	}
//-------------------------  javascript call android
    //平台
    public static int getPlatformType()
    {
    	// Constant result: always platformType.Platform_Android_UC, which is 5.
    	return platformType.g_nPlatformType;
    }
    
    public static Object GetActivity()
    {
    	// Returns the most recently created activity, or null before any onCreate has run.
    	return instance;
    }
	
//	------------------------ end javascript call android 
    
    private void loadingFile(String assetName)
    {
        Log.i("", "name="+assetName);    	
    	// A new VideoView is made on each call. An IOException while opening the asset is only
    	// printed, and the view is still attached below.
    	videoView = new VideoView(this);
    	
        try{    
            AssetFileDescriptor afd = getAssets().openFd(assetName);    
            videoView.setVideo(afd);
        }catch(IOException e){    
            e.printStackTrace();
        }

        group.addView(videoView);
		// The finish listener and media-overlay z-order are set after the view is attached;
		// onVideoFinish detaches it again.
		videoView.setOnFinishListener(this);
		videoView.setZOrderMediaOverlay(true);
    }

	public  void playVideo(final String assetName)
	{
		if(dkz.instance != null)
		{
			// The GL surface is paused on the calling thread before the view work is posted to the
			// UI thread; onVideoFinish resumes it.
			mGLSurfaceView.onPause();
			instance.runOnUiThread(new Runnable()
			{
	    	    @Override
	    	    public void run()
	    	    {	
	    	    	instance.loadingFile(assetName);	    	    	
	    	    }
	    	});			
		}
	}


	
	@Override
	public void onVideoFinish()
	{
		// Reverses loadingFile: detaches the view, drops the reference and restarts the GL
		// rendering that playVideo paused.
		group.removeView(videoView);
		videoView = null;
		mGLSurfaceView.onResume();		
	}
	//end video 

	private void showTipDialog(String title, String text)
	{
		// Tears down the float button and the SDK before asking native code to exit.
		ucSdkDestoryFloatButton();
		ucSdkExit();
		jniNativeHelper.exitApp();
	}
	
	private String getUserId_2()
	{
		return mStrUserId;
	}
	private String getPassword()
	{
		return mStrPassword;
	}
	private void changeAccount()
	{
		try {
			// Only requests a logout. Any resulting notice is handled by the listener set in
			// setSDKLogout.
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}		
		
	}
	private void callAccountCenter()
	{
	}
	private void payAsyn(payAllData PayData)
	{
		// The caller's order is copied into the shared static mPayData so the pay listener can
		// clear it later. Only productPrice is passed on, narrowed to float, e.g. 6.0 becomes
		// 6.0f.
		mPayData.clearData();
		mPayData.payAllDataCopy(PayData); 
		ucSdkPay((float) mPayData.productPrice);
	}
	
	
	@Override
	protected void onDestroy()
	{
		// onDestroy runs on the UI thread, so runOnUiThread inside ucSdkDestoryFloatButton
		// destroys the button at once, before exitSDK.
		ucSdkDestoryFloatButton();
		ucSdkExit();  
		super.onDestroy();
	}
	
	static dkz instance;
	
	/**
	 * Codes for payResultCallback. Only PAY_SUCCESS, PAY_CANCEL and PAY_FAIL are sent by the
	 * listener in this class.
	 */
	public static final int PAY_SUCCESS = 3000 ;
	public static final int PAY_SUCCESS_WAITTING = 3001 ;
	public static final int PAY_ORDER_NO_PAY = 3002 ;
	public static final int PAY_FAIL = 3003 ;
	public static final int PAY_CANCEL = 3004 ;
		
	ViewGroup	group;
	VideoView	videoView;
	String mStrUserId;
	String mStrPassword;
	static
	{
		// Runs once when the class is initialised, before onCreate, so the native methods called
		// from this class can resolve.
		System.loadLibrary("game");
	}
	/**
	 * Static and shared: payAsyn fills it, and payResultListener clears it.
	 */
	public static payAllData mPayData = new payAllData();
	
	
	private boolean isAppForeground = true;//当前程序是否活着在前台

	private void setSDKLogout(){
		try
		{
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String msg) {
					// Status -10 re-runs initSDK and -11 restarts login. Status 0 destroys the
					// float button, clears the stored credentials and restarts login. Any other
					// status is only logged.
					Log.e("UCGameSDK", "游戏接收到用户退出通知。" + msg + statuscode);
					if (statuscode == -10) {	//需要重新调用SDK的初始化接口
						initSDK();
					}
					if (statuscode == -11) {	//session过期，需要重新调用SDK的登录接口
						callPlatformLogin();
					}
					if (statuscode == 0) {	//成功登出
						ucSdkDestoryFloatButton();
						mStrUserId = "";
						mStrPassword = "";
						callPlatformLogin();						
					}
				}
			});
		} catch (UCCallbackListenerNullException e1) {
			// Failing to register the listener is fatal: native exit, then finish, then process
			// exit, in that order.
			jniNativeHelper.exitApp();
			this.finish();
			System.exit(0);
		}
	}
	
	private void ucSdkCreateFloatButton(){
		// Both the destroy and the create go through runOnUiThread in this order, so creation
		// always follows removal of any earlier button.
		ucSdkDestoryFloatButton();
        dkz.this.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(dkz.instance,//Activity
			                new UCCallbackListener<String>() {
	
			                    @Override
			                    public void callback(int statusCode, String data) {
			                        Log.d("SelectServerActivity`floatButton Callback",
			                              "statusCode == " + statusCode + "  data == " + data);
			                    }
			                });
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
        });
		
	}
	private void ucSdkShowFloatButton() {
		dkz.this.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Called right after ucSdkCreateFloatButton in initResult; both are run on the
					// UI thread in that order, so the button is shown only after it is created.
					UCGameSDK.defaultSDK().showFloatButton(dkz.instance,
					                                       100,
					                                       50,
					                                       true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}	
			}
		});

	}


    private void ucSdkExit() {
		UCGameSDK.defaultSDK().exitSDK();
	}
	
    
    private void ucSdkDestoryFloatButton() 
    {	
    	dkz.this.runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(dkz.instance);
			}
    	});

	}
    private void ucSdkPay(float value)
    {
    	PaymentInfo pInfo = new PaymentInfo();
    	pInfo.setCustomInfo(mPayData.serial);//商品自定义信息，服务端获取支付通知时回传给游戏服务器，也可用做商家订单号
    	pInfo.setServerId(2644);//游戏大区ID，若有则填，无则不须填写
		pInfo.setRoleId("102");//游戏内角色ID，若有则填，无则不须填写
		pInfo.setRoleName("游戏角色名");//游戏内角色名，若有则填，无则不须填写
		pInfo.setGrade("12");//游戏内角色等级，若有则填，无则不须填写
		pInfo.setNotifyUrl("http://payments.example/uc/pay_callback");
		// The amount is the float price from payAsyn. Server, role and grade values are fixed and
		// do not depend on the order.
		pInfo.setAmount(value);
		try
		{
			// A null-listener exception is swallowed, so no payResultCallback is sent and mPayData
			// keeps the order.
			UCGameSDK.defaultSDK().pay(getApplicationContext(), pInfo, payResultListener);
		}catch (UCCallbackListenerNullException e)
		{
			
		}
    	
    }
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() 
	{
			// The status checks are separate ifs. Status -500 reports PAY_CANCEL, and any other
			// non-zero code, including -10 after its initSDK call, reports PAY_FAIL. Status 0 with
			// a null orderInfo reports nothing and leaves mPayData filled.
			public void callback(int statuscode, OrderInfo orderInfo)
			{
				if(statuscode == -10)
				{
					//[必须]调用初始化接口
					initSDK();
				}

				if (statuscode == 0 && orderInfo != null) {
					// These getter results are discarded; only the success code reaches native
					// code.
					orderInfo.getOrderId();//获取订单ID
					orderInfo.getOrderAmount();
					orderInfo.getPayWay(); //获取支付方式类型
					orderInfo.getPayWayName();	//获取支付方式名称	
					jniNativeHelper.payResultCallback(PAY_SUCCESS) ;
					mPayData.clearData();
				}
				
				if(statuscode == -500)
				{
					//用户取消支付
					mPayData.clearData();
					jniNativeHelper.payResultCallback(PAY_CANCEL) ;
				}

				if(statuscode != 0 && statuscode != -500)
				{
					//支付失败
					mPayData.clearData();
					jniNativeHelper.payResultCallback(PAY_FAIL) ;
				}
			
			}
	};

    private void initResult(int statusCode) {
        // -100 ends the process, 0 starts the float button and login, and any other code is
        // ignored.
        switch (statusCode) {
	        case -100:
	            //[初始化]异常，此时不能继续SDK的流程
	            jniNativeHelper.exitApp();
	            finish();
	            System.exit(0);
	            break;    	
        	case 0:
        		//[初始化]成功，才可继续调用SDK其他接口
        		ucSdkCreateFloatButton();
        		ucSdkShowFloatButton();
        		callPlatformLogin();
        	    break;
        	default:
        	    break;
        }
    }

    private void initSDK() {
        try {
        	// Initialises with log level ERROR and debug mode off. The callback logs the code and
        	// message, then hands the code to initResult. A later -10 status from login, logout or
        	// pay re-enters here.
        	UCGameSDK.defaultSDK().initSDK(getApplicationContext(),
                UCLogLevel.ERROR,//日志级别
                false,//是否在接入调试阶段
                platformHelper.getPlatformInstance(),
                //开发者需要填入自己的游戏信息以及回调代码、
                new UCCallbackListener<String>() {
                    @Override
                    public void callback(int code, String msg) {
                        Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据"
                            + " msg:" + msg
                            + ",code:" + code
                            + ",debug:" + "true\n");
                        initResult(code);
                    }
                });

        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
            // Any exception while starting initialisation ends the process.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
    	}
    }
	private void analyzeLoginCode(int code) {
		// On 0 the stored password is replaced by the SDK session id, so loginSuccess receives the
		// user id from the intent and the sid.
		if (code == 0) {//登录成功
			//cp游戏调用sdk取得sid，然后走cp再写的接口通知游戏服务器
			mStrPassword = UCGameSDK.defaultSDK().getSid();
			jniNativeHelper.loginSuccess(mStrUserId,mStrPassword);	
		}
		
		if (code == -10) {
			//需要重新调用SDK的初始化接口
			initSDK();
		}
		
		// -600 ends the process only when the stored password is empty, e.g. after a status-0
		// logout cleared it; otherwise it is ignored.
		if (code == -600) {
			if("".equals(mStrPassword))
			{
				this.finish();
				System.exit(0);
			}
		}	
	}
    private void callPlatformLogin() {
        try
        {
            // Passes this activity to the SDK; every callback code goes to analyzeLoginCode.
            UCGameSDK.defaultSDK().login(dkz.this, new UCCallbackListener<String>() {
                @Override
                public void callback(int code, String msg) {
                    Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:" 
    	                       + "code="+code+",msg="+msg);
                    analyzeLoginCode(code);
                }
            });
        } catch (UCCallbackListenerNullException e)
        {
            e.printStackTrace();
        }
    }
}
