// Stand-in for the Cocos2d-x engine's game view, which is not part of this project: a plain surface that
// draws nothing and logs under the tag "cocos2d" when the engine is paused and resumed.
package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

public class Cocos2dxGLSurfaceView extends SurfaceView
{
	public Cocos2dxGLSurfaceView(Context context)
	{
		super(context);
	}

	public void onPause()
	{
		Log.i("cocos2d", "paused");
	}

	public void onResume()
	{
		Log.i("cocos2d", "resumed");
	}
}
