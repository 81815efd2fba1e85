/*
 * Exposes music playback to the route protocol under the music group. Its routes start an album,
 * report whether music is playing, stop playback, list downloaded albums, read the configured
 * welcome album id and play a welcome album by numeric id. Most routes forward to
 * MusicAlbumManager, but the welcome player route goes to AudioAlbumPlayer instead. Each route
 * that needs an album id checks it first and answers with a param error when it is unusable.
 */
package com.jalnoren.route.routetable;

import android.text.TextUtils;

import com.jalnoren.config.ConfigKeys;
import com.jalnoren.plugins.pao.AudioAlbumPlayer;
import com.jalnoren.plugins.pao.MusicAlbumManager;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteFunction;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * 音乐相关路由表
 */
public class MusicRouteTable {

    public static BBRouteResponse isMusicPlaying(BBRouteRequest request) {
        return BBRoute.getJsonResult(MusicAlbumManager.getPlayingState());
    }


    public static BBRouteResponse openMusicPlayPage(BBRouteRequest request) {
        String albumId = request.getStringParam("albumId", "");
        // The albumName parameter is passed on as the identity argument of playAlbum.
        String identity = request.getStringParam("albumName", "");
        //指定音频ID
        String specifyId = request.getStringParam("specifyId", "");
        // Only albumId is required; identity and specifyId may be empty strings.
        if (TextUtils.isEmpty(albumId)) {
            return BBRoute.getRequestParamError("");
        } else {
            MusicAlbumManager.playAlbum(albumId, identity, specifyId);
            return BBRoute.getRequestSuccess();
        }
    }

    public static BBRouteResponse getDownloadedList(BBRouteRequest request) {
        return BBRoute.getJsonResult(MusicAlbumManager.getDownloadedAlbums());
    }

    public static BBRouteResponse getWelcomeAlbumId(BBRouteRequest request) {
        String albumId = ConfigManager.getInstance().getConfig(ConfigKeys.MUSIC_CONFIG_GROUP, "audioAlbum", "");

        if (TextUtils.isEmpty(albumId)) {
            // With no configured album, the route returns a plain success with no data rather than
            // a JSON result.
            return BBRoute.getRequestSuccess();
        } else {
            return BBRoute.getJsonResult(albumId);
        }
    }

    /**
     * 停止音乐播放
     */
    public static BBRouteResponse stopMusicPlay(BBRouteRequest request) {
        MusicAlbumManager.stopPlay();
        return BBRoute.getRequestSuccess();
    }


    public static BBRouteResponse openWelcomeAudioPlayPage(BBRouteRequest request) {
        String albumId = request.getStringParam("albumId", "");
        if (TextUtils.isEmpty(albumId)) {
            return BBRoute.getRequestParamError("");
        } else {
            int albumIdInt = 0;
            try {
                // A non-numeric id leaves albumIdInt at 0, so the check below rejects it: abc
                // gives 0 and a param error, -5 is rejected as well, and 12 plays album 12.
                albumIdInt = Integer.parseInt(albumId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (albumIdInt <= 0) {
                return BBRoute.getRequestParamError("");
            }
            AudioAlbumPlayer.INSTANCE.playAlbum(albumIdInt);
            return BBRoute.getRequestSuccess();
        }
    }

    private static void addAction(String actionName, BBRouteFunction function) {
        BBRoute.addAction("music", actionName, function);
    }

    /**
     * 注册路由表
     */
    public static void registerRoutes() {
        addAction("openMusicPlayPage", MusicRouteTable::openMusicPlayPage);
        addAction("isMusicPlaying", MusicRouteTable::isMusicPlaying);
        addAction("stopMusicPlay", MusicRouteTable::stopMusicPlay);
        addAction("getDownloadedList", MusicRouteTable::getDownloadedList);
        //获取欢迎音频的albumId
        addAction("getWelcomeAlbumID", MusicRouteTable::getWelcomeAlbumId);
        //打开欢迎音频播放页
        addAction("openWelcomeAudioPlayPage", MusicRouteTable::openWelcomeAudioPlayPage);
    }
}
