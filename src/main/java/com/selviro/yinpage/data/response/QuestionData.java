/*
 * Holds one FAQ entry. QuestionListResponse delivers these one page at a time inside PageData, so
 * a caller reaches them through getData().getAllData() once isSuccess is true.
 */
package com.selviro.yinpage.data.response;

/**
 * One FAQ entry; questionPage is the answer page URL.
 */
public class QuestionData {

    private String id;

    private String question;

    private String questionPage;

    /**
     * Text id under the same name as the pid of ProductInfo, VideoData and FeedbackData; nothing
     * in this class links them.
     */
    private String pid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionPage() {
        return questionPage;
    }

    public void setQuestionPage(String questionPage) {
        this.questionPage = questionPage;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "QuestionData{id=" + id + ", question=" + question + ", questionPage=" + questionPage + ", pid=" + pid + "}";
    }
}
