package com.selviro.yinpage.data.response;

/**
 * Answer of the FAQ query: one page of questions.
 */
public class QuestionListResponse extends CommonResponse<PageData<QuestionData>> {
}
