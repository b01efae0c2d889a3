/*
 * Static native hooks through which the activity reports login, payment results and exit to the
 * engine, plus a lazily created shared instance.
 */
package com.talralia.dkz;

class jniNativeHelper
{
	/**	成功登陆 */
	public static native void loginSuccess(String user,String pwd);	//	登陆成功
	/**	退出程序 */
	public static native void exitApp();	//	退出程序

	//	支付回调
	public static native void payResultCallback(int nCode);	
    
	private static jniNativeHelper mJniHelper = null;
	
    public static jniNativeHelper getInstance()
    {
        if (mJniHelper == null)
        {
            mJniHelper = new jniNativeHelper();
        }
        
        return mJniHelper;
    }
}
