/*
 * Records voice to an MP3 file through AndroidLameRecorder and stores the result in the app cache.
 * startRecord picks a new millisecond-timestamp file name in the cache path and starts recording
 * on a background thread. stopRecording then caches that file under the same name, which hasFile,
 * getVoicePath and delete use later, so those calls reflect the most recent start.
 */
package com.ixvirio.app.utils;

import android.annotation.TargetApi;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.zallalor.androidlame.AndroidLameRecorder;
import com.ixvirio.app.utils.extras.PermissionCheckUtils;

import java.io.File;

public class VoiceRecorder
{

	private AndroidLameRecorder lameRecorder;
	
	//录音文件
	private String	fileName = "";
	private String	path = "";
	
	public VoiceRecorder(){
		lameRecorder = new AndroidLameRecorder();
		// Sends the encoder's log messages to the app log.
		lameRecorder.setOnLogLameListener(new AndroidLameRecorder.OnLogLameListener() {
			@Override
			public void onLogLame(String message)
			{
				LogUtil.d(message);
			}
		});
	}

	// 初始化录音的Recorder
	@TargetApi(10)
	private void initRecorder()
	{
	}
	
	// 开始录音
	public boolean startRecord()
	{
		// Ends any recording still running before a new file name is chosen.
		if(lameRecorder.isRecording()){
			lameRecorder.stopRecording();
		}
		
		// 开启录音权限判定
		if(!PermissionCheckUtils.isAudioCanUse()){
			// Returns before changing fileName and path, so a refused start leaves the previous
			// recording's name in place.
			return false;
		}
		
		fileName = System.currentTimeMillis() + ".mp3";
		path = AppTools.getFileCachePath()+ File.separator + fileName;
		
		boolean success = true;
		LogUtil.d(true, "path:{}", new Object[]{path});
		
		try{
			// The catch only covers submitting the task, so true means the start was queued, not
			// that recording began.
			AppTools.getAppExecutors().backThread().execute(new Runnable() {
				@Override
				public void run()
				{
					lameRecorder.startRecording(path);
				}
			});
			
		}catch (Exception ex){
			lameRecorder.stopRecording();
			ex.printStackTrace();
			LogUtil.e(true, "exception:{}", new Object[]{ex.getMessage()});
			success = false;
		}
		
		return success;
	}

	public void stopRecording(){
		lameRecorder.stopRecording();
		// The file is cached under its bare name, which the later lookups use.
		AppTools.getAppCache().cacheToDisc(fileName, new File(path));
	}
	
	public int getVolumeLevel()
	{
		return lameRecorder.getVolumeLevel();
	}

	public boolean hasFile(){
		byte[] data = AppTools.getAppCache().getBytes(fileName);
		// Requires more than 6 bytes, so an empty or header-only file counts as having no
		// recording.
		return data != null && data.length > 6;
	}

	public String getVoicePath(){
		return AppTools.getAppCache().getPath(fileName);
	}

	public void delete(){
		// Removes both the raw file and its cached copy.
		File file = new File(path);
		if(file.exists()){
			file.delete();
		}
		AppTools.getAppCache().remove(fileName);
	}
}
