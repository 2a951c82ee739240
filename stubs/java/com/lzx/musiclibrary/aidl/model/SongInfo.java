// Stand-in for MusicLibrary (com.lzx.musiclibrary, not served by any registry):
// the track to play.
package com.lzx.musiclibrary.aidl.model;

public class SongInfo {

    private String songId;
    private String songName;
    private String songUrl;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
