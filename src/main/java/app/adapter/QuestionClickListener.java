/*
 * A callback with one method that receives a QuestionData item.
 */
package app.adapter;

import com.selviro.yinpage.data.response.QuestionData;

public interface QuestionClickListener {
    void onQuestionClick(QuestionData questionData);
}
