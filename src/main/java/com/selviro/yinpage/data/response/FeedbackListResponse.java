package com.selviro.yinpage.data.response;

import java.util.List;

/**
 * Answer of the feedback list query: the feedback the user has sent.
 */
public class FeedbackListResponse extends CommonResponse<List<FeedbackData>> {
}
