package com.selviro.yinpage.data.response;

/**
 * Answer of the tutorial video query: one page of videos.
 */
public class VideoListResponse extends CommonResponse<PageData<VideoData>> {
}
