// Stand-in for com.lzx.starrysky.SongInfo (EspoirX StarrySky, not served): one playable track.
// Parcelled in constructor order: five strings, the duration, the decode flag, then the optional
// header map.
package com.lzx.starrysky;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Equality and hashing rest on songId alone, so two tracks with the same id but different URLs
 * compare equal, and a track whose id is null equals no other track.
 */
public class SongInfo implements Parcelable {
    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String artist = "";
    private String songCover = "";
    private long duration = -1;
    private boolean decode;
    private HashMap<String, String> headData;

    public SongInfo() {
    }

    public SongInfo(String songId, String songUrl, String songName, String artist, String songCover,
                    long duration, boolean decode, HashMap<String, String> headData) {
        this.songId = songId;
        this.songUrl = songUrl;
        this.songName = songName;
        this.artist = artist;
        this.songCover = songCover;
        this.duration = duration;
        this.decode = decode;
        this.headData = headData;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songId);
        dest.writeString(songUrl);
        dest.writeString(songName);
        dest.writeString(artist);
        dest.writeString(songCover);
        dest.writeLong(duration);
        dest.writeInt(decode ? 1 : 0);
        if (headData == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(headData.size());
            for (Map.Entry<String, String> e : headData.entrySet()) {
                dest.writeString(e.getKey());
                dest.writeString(e.getValue());
            }
        }
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            String id = in.readString();
            String url = in.readString();
            String name = in.readString();
            String artist = in.readString();
            String cover = in.readString();
            long duration = in.readLong();
            boolean decode = in.readInt() != 0;
            HashMap<String, String> head = null;
            if (in.readInt() != 0) {
                int n = in.readInt();
                head = new HashMap<>(n);
                for (int i = 0; i < n; i++) {
                    head.put(in.readString(), in.readString());
                }
            }
            return new SongInfo(id, url, name, artist, cover, duration, decode, head);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        return o instanceof SongInfo && songId != null && songId.equals(((SongInfo) o).songId);
    }

    @Override
    public int hashCode() {
        return songId == null ? 0 : songId.hashCode();
    }
}
