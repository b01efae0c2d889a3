/*
 * Builds the SDK game parameters once and caches them in a public static field, which later
 * initSDK calls reuse.
 */
package com.talralia.dkz;

import cn.uc.gamesdk.info.GameParamInfo;

public class platformHelper
{
	public static GameParamInfo mPlatform ;
	public static GameParamInfo getPlatformInstance()
	{
		if(mPlatform == null)
		{
			mPlatform = new GameParamInfo() ;
			mPlatform.setCpId(21090);
			mPlatform.setGameId(536976);
			mPlatform.setServerId(2644);
		}
		return mPlatform;
	}
}
