/*
 * Plays one asset video on this view's own surface. The MediaPlayer exists only from
 * surfaceCreated until playback ends, fails to start, or the surface is destroyed. setVideo and
 * setOnFinishListener must both be called before the surface is created, because surfaceCreated
 * and onCompletion use their values without a null check.
 */
package com.talralia.dkz;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays one video from the assets on its own surface and tells its listener when the video ends.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener
{
	public interface OnFinishListener
	{
		void onVideoFinish();
	}

	private AssetFileDescriptor mVideo;
	private OnFinishListener mListener;
	private MediaPlayer mPlayer;

	public VideoView(Context context)
	{
		super(context);
		// Registering for surface callbacks is what starts playback; nothing plays until
		// surfaceCreated runs.
		getHolder().addCallback(this);
	}

	public void setVideo(AssetFileDescriptor afd)
	{
		mVideo = afd;
	}

	public void setOnFinishListener(OnFinishListener listener)
	{
		mListener = listener;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		mPlayer = new MediaPlayer();
		mPlayer.setDisplay(holder);
		mPlayer.setOnCompletionListener(this);
		try
		{
			// The offset and length pick out this asset's bytes, since the descriptor can point
			// into a larger packed file.
			mPlayer.setDataSource(mVideo.getFileDescriptor(), mVideo.getStartOffset(), mVideo.getLength());
			mPlayer.prepare();
			mPlayer.start();
		}
		catch (Exception e)
		{	//	no video to play: finish at once
			e.printStackTrace();
			// Reusing onCompletion releases the player and still tells the listener, so the caller
			// moves on as if the video had ended.
			onCompletion(mPlayer);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (mPlayer != null)
		{
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		mp.release();
		// Cleared so that a later surfaceDestroyed does not release the same player a second time.
		mPlayer = null;
		mListener.onVideoFinish();
	}
}
