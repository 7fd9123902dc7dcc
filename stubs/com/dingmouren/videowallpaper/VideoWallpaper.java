// Replacement of the VideoWallpaper library (com.dingmouren.videowallpaper), written for this project.
package com.dingmouren.videowallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class VideoWallpaper {

    /**
     * Keeps the video path for VideoLiveWallpaperService and asks the system to set that service
     * as the live wallpaper.
     */
    public void setToWallPaper(Context context, String path) {
        context.getSharedPreferences(VideoLiveWallpaperService.PREFS, Context.MODE_PRIVATE)
                .edit().putString(VideoLiveWallpaperService.KEY_PATH, path).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoLiveWallpaperService.class));
        context.startActivity(intent);
    }
}
