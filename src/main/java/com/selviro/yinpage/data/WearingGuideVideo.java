/*
 * Carries the setup of one wearing-guide video screen between Android components as a Parcelable.
 * It holds the video source, given either as a file path or as a Uri, string resource ids for the
 * title, each content line and the button, and an array of durations. writeToParcel and the Parcel
 * constructor must write and read the fields in the same order, and CREATOR hands that constructor
 * to the Parcelable mechanism.
 */
package com.selviro.yinpage.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class WearingGuideVideo implements Parcelable {

    /**
     * Each of the two main constructors sets only one of videoPath and videoUri, so the other
     * stays null.
     */
    private String videoPath;
    private Uri videoUri;

    /**
     * 佩戴指南内容文本数组
     */
    private int[] guideContentResIdArray;

    /**
     * 标题文字内容
     */
    private int guideTitleResId;

    /**
     * 按钮文字
     */
    private int buttonTextResId;

    /**
     * 时间数组
     */
    private long[] durationArray;

    /**
     * The caller's arrays are stored as they are, not copied, so later changes the caller makes to
     * them show up here.
     */
    public WearingGuideVideo(String videoPath, int guideTitleResId, int[] guideContentResIdArray, long[] durationArray, int buttonTextResId) {
        this.videoPath = videoPath;
        this.guideTitleResId = guideTitleResId;
        this.guideContentResIdArray = guideContentResIdArray;
        this.buttonTextResId = buttonTextResId;
        this.durationArray = durationArray;
    }

    public WearingGuideVideo(Uri videoUri, int guideTitleResId, int[] guideContentResIdArray, long[] durationArray, int buttonTextResId) {
        this.videoUri = videoUri;
        this.guideTitleResId = guideTitleResId;
        this.guideContentResIdArray = guideContentResIdArray;
        this.buttonTextResId = buttonTextResId;
        this.durationArray = durationArray;
    }

    /**
     * Reads in exactly the order writeToParcel writes: path, Uri, content id array, title id,
     * button id, durations. Reordering only one side shifts every later field.
     */
    public WearingGuideVideo(Parcel in) {
        videoPath = in.readString();
        // Uri's class loader lets the Uri be rebuilt, and a Uri written as null reads back as
        // null.
        videoUri = in.readParcelable(Uri.class.getClassLoader());
        guideContentResIdArray = in.createIntArray();
        guideTitleResId = in.readInt();
        buttonTextResId = in.readInt();
        durationArray = in.createLongArray();
    }

    public static final Creator<WearingGuideVideo> CREATOR = new Creator<WearingGuideVideo>() {
        @Override
        public WearingGuideVideo createFromParcel(Parcel in) {
            return new WearingGuideVideo(in);
        }

        @Override
        public WearingGuideVideo[] newArray(int size) {
            return new WearingGuideVideo[size];
        }
    };

    public int getButtonTextResId() {
        return buttonTextResId;
    }

    public long[] getDurationArray() {
        return durationArray;
    }

    public int[] getGuideContentResIdArray() {
        return guideContentResIdArray;
    }

    public int getGuideTitleResId() {
        return guideTitleResId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setButtonTextResId(int buttonTextResId) {
        this.buttonTextResId = buttonTextResId;
    }

    public void setDurationArray(long[] durationArray) {
        this.durationArray = durationArray;
    }

    public void setGuideContentResIdArray(int[] guideContentResIdArray) {
        this.guideContentResIdArray = guideContentResIdArray;
    }

    public void setGuideTitleResId(int guideTitleResId) {
        this.guideTitleResId = guideTitleResId;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(videoPath);
        parcel.writeParcelable(videoUri, i);
        parcel.writeIntArray(guideContentResIdArray);
        parcel.writeInt(guideTitleResId);
        parcel.writeInt(buttonTextResId);
        parcel.writeLongArray(durationArray);
    }
}
