package com.selviro.yinpage.data.response;

/**
 * Answer of the white-noise list query.
 */
public class MusicListResponse extends CommonResponse<MusicListData> {
}
